/*
 * Runs a full-screen, translucent voice input screen: while the microphone image is held, a
 * SpeechHelp recognizer listens, and the recognized text is inserted at the cursor of an editable
 * box. On open it shows an explanatory popup for the microphone permission and closes the screen
 * if the user declines there. Releasing the image stops listening, shows the clear, confirm and
 * message views again, and resizes the image depending on whether any text has been entered.
 * Confirming posts a VoiceInputEvent on the default EventBus that carries the text and the request
 * id from the launching intent; cancelling or destroying the screen finishes without posting.
 * openXunfei, which is true only while the image is held, gates volume updates and the restart of
 * listening after each final result.
 */
package cc.alvavia.app.baselib.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Selection;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.R2;
import cc.alvavia.app.baselib.model.entity.event.VoiceInputEvent;
import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.baselib.ui.dialog.PermissionsPopwindow;
import cc.alvavia.app.baselib.utils.SpeechHelp;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.ruffian.library.RTextView;

import org.greenrobot.eventbus.EventBus;

/**
 * 语音输入窗口
 */
public class VoiceInputActivity extends BaseActivity {

    @BindView(R2.id.ivSpeak)
    ImageView ivSpeak;
    @BindView(R2.id.ivSpeakVolume)
    RTextView ivSpeakVolume;
    @BindView(R2.id.autoEditText)
    EditText autoEditText;
    @BindView(R2.id.tvClear)
    TextView tvClear;
    @BindView(R2.id.tvSure)
    TextView tvSure;
    @BindView(R2.id.tvMsg)
    TextView tvMsg;

    @BindDimen(R2.dimen.dp_127)
    int dp115;
    @BindDimen(R2.dimen.dp_92)
    int dp100;
    @BindDimen(R2.dimen.dp_70)
    int dp45;

    private SpeechHelp speech;
    private boolean openXunfei = false;
    private RecognizerListener mRecognizerListener;

    /**
     * 获取<p>视图</p>资源文件ID
     *
     * @return
     */
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_voice_input;
    }

    /**
     * 视图和事件初始化
     */
    @Override
    protected void initViewAndEvent() {

        // Must run before the touch listener below is installed, because the first press calls
        // into speech and mRecognizerListener.
        initSpeech();

        //设置dialog窗口宽高
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window is made to fill the screen in both directions instead of taking its default
        // translucent size.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        // Runtime permission checks exist only from Android 6.0 (API 23) onward; on older versions
        // the grant from the install is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {

                PermissionsPopwindow _popwindow = new PermissionsPopwindow(this);

                // isPass true sends the system permission request with request code 1; false
                // closes the screen without ever starting the recognizer.
                _popwindow.setPopWinClickListener((isPass) -> {
                    if (isPass) {
                        //请求权限
                        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                    } else {
                        finish();
                    }
                });
                _popwindow.show();
                _popwindow.setMsgAndTitlte("该功能开启后将用于预约识别，巡检视频录制，如在系统授弹框中取消后再次使用相关功能，需要您自行设置权限使用。",
                        "麦克权限申请");

            }
        }

        //按下开始听写，抬起停止
        ivSpeak.setOnTouchListener((v, event) -> {
            // Returning true on DOWN keeps the rest of the gesture coming to this listener; CANCEL
            // is handled like UP, so a gesture taken over by a parent still stops listening.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startLisening();
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                stopLisening();
                return true;
            }
            return false;
        });
    }

    @Override
    protected boolean isNeedTitleBar() {
        return false;
    }

    @Override
    protected boolean isWindowIsTranslucent() {
        return true;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Stops the recognizer whenever the screen goes away, not just through the buttons; false
        // means no result event is posted from here.
        finishListen(false);
        super.onDestroy();
    }

    private void initSpeech() {
        speech = new SpeechHelp(this);
        speech.setLisenParam();
        mRecognizerListener = new RecognizerListener() {
            //音量改变
            @Override
            public void onVolumeChanged(int i, byte[] bytes) {
                // Volume events that arrive after release are ignored, so the volume view, which
                // is hidden on release, is not updated.
                if (speech != null && openXunfei) {
                    speech.changeSoundUi(i, dp115, ivSpeakVolume);
                }
            }

            @Override
            public void onBeginOfSpeech() {
            }

            @Override
            public void onEndOfSpeech() {
            }

            //语音识别结果
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean isLast) {

                String text = speech.printResult(recognizerResult);
                // Only the final chunk of a recognition is inserted; if the image is still held,
                // listening starts again so that speech after a pause keeps being captured.
                if (isLast) {
                    setListenResult(text);
                    if (openXunfei)
                        speech.startListen(mRecognizerListener);
                }
            }

            //语音识别异常
            @Override
            public void onError(SpeechError speechError) {

                ToastUtils.showShort("语音识别初始化异常：" + speechError.getErrorCode());
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {
            }
        };
    }

    /**
     * 开始听写
     */
    protected void startLisening() {

        // A 100 ms vibration confirms the press.
        VibrateUtils.vibrate(100);

        openXunfei = true;
        speech.startListen(mRecognizerListener);
        tvClear.setVisibility(View.GONE);
        tvSure.setVisibility(View.GONE);
        tvMsg.setVisibility(View.GONE);
        // While recording, the image is enlarged to dp115 by changing its existing layout params
        // in place.
        ViewGroup.LayoutParams params = ivSpeak.getLayoutParams();
        params.height = dp115;
        params.width = dp115;
        ivSpeakVolume.setVisibility(View.VISIBLE);
    }


    protected void stopLisening() {
        openXunfei = false;
        speech.startListen(null);
        tvClear.setVisibility(View.VISIBLE);
        tvSure.setVisibility(View.VISIBLE);
        tvMsg.setVisibility(View.VISIBLE);
        ivSpeakVolume.setVisibility(View.GONE);

        // After release the image takes the dp100 size when the box is empty and the dp45 size
        // once any text is present.
        if (StringUtils.isEmpty(autoEditText.getText().toString())) {
            ViewGroup.LayoutParams params = ivSpeak.getLayoutParams();
            params.height = dp100;
            params.width = dp100;
        } else {
            ViewGroup.LayoutParams params = ivSpeak.getLayoutParams();
            params.height = dp45;
            params.width = dp45;
        }

    }

    @OnClick({R2.id.tvSure, R2.id.tvClear, R2.id.vCancel})
    public void onClick(View v) {
        // Cancel closes the screen without a result, confirm posts the current text, and clear
        // only empties the box and keeps listening state as it is.
        if (v.getId() == R.id.vCancel) {
            finishListen(false);

        } else if (v.getId() == R.id.tvSure) {
            finishListen(true);

        } else if (v.getId() == R.id.tvClear) {
            autoEditText.setText("");
        }
    }

    /**
     * Stops the recognizer and clears openXunfei before finishing, so a final result that arrives
     * late cannot restart listening.
     */
    protected void finishListen(boolean hasResult) {
        speech.stopListening();
        speech.startListen(null);
        openXunfei = false;
        if (hasResult) {
            VoiceInputEvent event = new VoiceInputEvent();
            event.setSuccess(hasResult);
            // Without the extra in the launching intent, the request id is -1.
            event.setRequestId(getIntent().getLongExtra("INTENT_REQUEST_ID", -1));
            event.setResult(autoEditText.getText().toString());
            EventBus.getDefault().post(event);
        }
        finish();
    }

    protected void setListenResult(String result) {
        // Example: with text "ab", the cursor at 1 and result "X", the box becomes "aXb" and the
        // cursor moves to 2, just after the inserted text.
        int index = autoEditText.getSelectionStart();
        StringBuffer sb = new StringBuffer(autoEditText.getText().toString());
        sb.insert(index, result);
        autoEditText.setText(sb.toString());
        Selection.setSelection(autoEditText.getText(), index + result.length());
    }
}
