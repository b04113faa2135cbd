/*
 * Wraps the iFlytek speech SDK for one Context: initSpeech registers the SDK, then builds a cloud
 * text-to-speech synthesizer, a dictation recognizer and a recognizer dialog, all sharing
 * mTtsInitListener. Dictation runs either through the dialog via starWrite or straight through the
 * recognizer via startListen, and each result chunk can be passed to printResult, which parses it
 * with parseIatResult and accumulates the text in mIatResults. The no-argument constructor skips
 * initSpeech and leaves mContext unset, so the engines stay null and the speaking and dictation
 * methods cannot be used on such an instance.
 */
package cc.alvavia.app.baselib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.ruffian.library.RTextView;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SpeechHelp {

    private Context mContext;
    // 语音听写对象
    private SpeechRecognizer mIat;
    // 语音听写UI
    private RecognizerDialog iatDialog;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    //语音合成
    private SpeechSynthesizer mTts;

    /**
     * The listener last given to starWrite, stored even when null; it is only read back through
     * its getter.
     */
    private RecognizerDialogListener mRecognizerDialogListener;
    private InitListener mTtsInitListener = new InitListener() {
        @SuppressLint("ShowToast")
        @Override
        public void onInit(int code) {
            // This listener is also given to the recognizer and the dialog, so an init failure in
            // any of the three shows the same toast with the SDK error code.
            if (code != ErrorCode.SUCCESS) {
                Toast.makeText(mContext, "初始化失败,错误码：" + code, Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * All callbacks are empty; startSpeech passes it to the synthesizer, but no progress,
     * completion or error is acted on.
     */
    private SynthesizerListener mSynListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        }

        // 合成进度
        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }

        @Override
        public void onCompleted(SpeechError error) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    public SpeechHelp() {
    }

    public SpeechHelp(Context context) {
        this.mContext = context;
        initSpeech();
    }

    public void initSpeech() {
        SpeechUtility.createUtility(mContext, SpeechConstant.APPID +"=YOUR_IFLYTEK_APP_ID");
        //语音合成
        mTts = SpeechSynthesizer.createSynthesizer(mContext, mTtsInitListener);
        mTts.setParameter(SpeechConstant.VOICE_NAME, "xiaoyan");
        //设置合成语速
        mTts.setParameter(SpeechConstant.SPEED, "50");
        //设置合成音量
        mTts.setParameter(SpeechConstant.VOLUME, "100");
        mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);// 设置云端
        mTts.setParameter(SpeechConstant.TTS_AUDIO_PATH, "./sdcard/iflytek.pcm");


        // 语音听写
        mIat = SpeechRecognizer.createRecognizer(mContext, mTtsInitListener);
        // These dictation settings hold until setLisenParam clears all parameters and sets its
        // own, with punctuation on and much different silence timeouts.
        mIat.setParameter(SpeechConstant.DOMAIN, "iat");
        // 设置语言
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置语言区域
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin");
        // 设置语音引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, "cloud");
        // 设置语音前端点
        mIat.setParameter(SpeechConstant.VAD_BOS, "4000");
        // 设置语音后端点
        mIat.setParameter(SpeechConstant.VAD_EOS, "3000");
        // 设置标点符号，设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter(SpeechConstant.ASR_PTT, "0");
        mIat.setParameter(SpeechConstant.ASR_DWA, "1");
        // 初始化听写Dialog，如果只使用有UI听写功能，无需创建SpeechRecognizer
        // 使用UI听写功能，请根据sdk文件目录下的notice.txt,放置布局文件和图片资源
        iatDialog = new RecognizerDialog(mContext, mTtsInitListener);
    }

    /**
     * 发音方法
     *
     * @param content 要发声的文字
     */
    public void startSpeaking(String content) {
        // No listener is given and the returned code is not checked, so failures go unreported;
        // startSpeech checks and shows them.
        mTts.startSpeaking(content, null);
    }

    /**
     * Setting PARAMS to null clears every recognizer parameter, so DOMAIN and ASR_DWA from
     * initSpeech are dropped; call this before startListen for these values to apply.
     */
    public void setLisenParam() {
        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);
        // 设置语言
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置语言区域
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin");
        // 设置语音引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, "cloud");
        // 设置标点符号，设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter(SpeechConstant.ASR_PTT, "1");
        // 前端点
        mIat.setParameter(SpeechConstant.VAD_BOS, "400000");
        // 后端点
        mIat.setParameter(SpeechConstant.VAD_EOS, "10");
    }


    /**
     * Closes the dialog if it is showing, stores this chunk, and returns all stored chunks joined
     * together. starWrite and startListen with a listener clear mIatResults, so the text includes
     * every chunk of the current session.
     */
    public String printResult(RecognizerResult results) {
        if (null != iatDialog && iatDialog.isShowing()) {
            iatDialog.dismiss();
        }
        String text = SpeechHelp.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            // The same JSON is parsed a second time for "sn", which numbers the chunk. A missing
            // field gives "" and invalid JSON leaves sn null, so such chunks share one key and
            // each replaces the one before.
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // LinkedHashMap keeps first-insertion order, so e.g. sn 1 "hello" then sn 2 " world" join
        // to "hello world", and a repeated sn overwrites its text in its original place.
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        return resultBuffer.toString();
    }


    /**
     * 开始说话
     */
    public void starWrite(RecognizerDialogListener mRecognizerDialogListener) {
        // Only a non-null listener clears earlier results and shows the dialog; with null nothing
        // is shown.
        this.mRecognizerDialogListener = mRecognizerDialogListener;
        if (mRecognizerDialogListener != null) {
            mIatResults.clear();
            iatDialog.setListener(mRecognizerDialogListener);
            iatDialog.show();
            Toast.makeText(mContext, "请开始说话…", Toast.LENGTH_SHORT).show();
        }
    }

    public void startListen(RecognizerListener mRecognizerDialogListener) {
        if (mIat == null) {
            // 创建单例失败
            Toast.makeText(mContext, "语音功能开启失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Unlike starWrite there is no dialog; a null listener keeps earlier results and is still
        // passed to startListening.
        if (mRecognizerDialogListener != null) {
            mIatResults.clear();
        }
        mIat.startListening(mRecognizerDialogListener);
    }

    /**
     * 停止语音听写
     */
    public void stopListening() {
        if (mIat == null) return;
        // cancel runs only while the recognizer reports that it is listening; otherwise the call
        // does nothing.
        if (mIat.isListening()) {// 控件状态判定
            mIat.cancel();
        }
    }

    public void startSpeech(String content) {
        // Null or empty content is skipped with no toast.
        if (!StringUtils.isEmpty(content)) {
            mTts.startSpeaking(content, mSynListener);

            //合成监听器
            int code = mTts.startSpeaking(content, mSynListener);

            // ERROR_COMPONENT_NOT_INSTALLED gets its own message; any other non-success code is
            // shown as a number in the toast.
            if (code != ErrorCode.SUCCESS) {
                if (code == ErrorCode.ERROR_COMPONENT_NOT_INSTALLED) {
                    Toast.makeText(mContext, "语音组件未安装", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "语音合成失败,错误码: " + code, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    public SpeechRecognizer getmIat() {
        return mIat;
    }

    public void setmIat(SpeechRecognizer mIat) {
        this.mIat = mIat;
    }

    public RecognizerDialog getIatDialog() {
        return iatDialog;
    }

    public void setIatDialog(RecognizerDialog iatDialog) {
        this.iatDialog = iatDialog;
    }

    public RecognizerDialogListener getmRecognizerDialogListener() {
        return mRecognizerDialogListener;
    }

    public SpeechSynthesizer getmTts() {
        return mTts;
    }

    /**
     * For each entry of the "ws" array, appends the "w" text of the first candidate in its "cw"
     * array, e.g. {"ws":[{"cw":[{"w":"a"}]},{"cw":[{"w":"b"}]}]} gives "ab". Empty input returns
     * "", and a parse error partway keeps the words read before it.
     */
    public static String parseIatResult(String json) {
        if(TextUtils.isEmpty(json))
            return "";

        StringBuffer ret = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);

            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 转写结果词，默认使用第一个结果
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    /**
     * Sizes the view to a square of base times (1 + volume/20), e.g. volume 10 and base 100 give
     * 150 pixels; the view must sit in a ConstraintLayout or the cast throws ClassCastException.
     */
    public void changeSoundUi(int volume, int base, RTextView view) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        double j = 1 + volume * 1.0 / 20;
        if(j>1){
            LogUtils.d("------"+j);
        }
        params.height = params.width = (int) (base * j);
        view.setLayoutParams(params);
    }
}
