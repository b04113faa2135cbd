/*
 * Waits for an NFC tag and returns its ID to the calling activity. Each onResume calls initNFC,
 * which on its first run fetches the adapter; if there is none or it is disabled, the screen
 * speaks and toasts a message and finishes. Otherwise it enables foreground dispatch back to this
 * activity, and onPause turns dispatch off. A tag delivered to onNewIntent is returned as a
 * "result" extra with RESULT_OK.
 */
package com.alvavia.hardware.ui;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cc.alvavia.app.baselib.utils.AesUtils;
import cc.alvavia.app.baselib.utils.VoiceUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.alvavia.hardware.R;

public class NfcReadActivity extends AppCompatActivity {
    private NfcAdapter mNfcAdapter;
    private PendingIntent mPendingIntent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc_read);
    }

    /**
     * The body runs only while mNfcAdapter is null, so after the first success later resumes skip
     * it and rely on onResume to enable dispatch again.
     */
    public void initNFC() {
        if (mNfcAdapter == null) {
            // 1.设备支持是否nfc
            mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
            if (mNfcAdapter == null) {
                speak("当前设备不支持NFC！");
                ToastUtils.showShort("当前设备不支持刷卡功能！");
                finish();
                return;
            }
            // 2.设备nfc开启状态
            if (!mNfcAdapter.isEnabled()) {
                speak("设备NFC已关闭，请启用后再试！");
                ToastUtils.showShort("设备刷卡功能已关闭，请启用后再试！");
                finish();
                return;
            }
            // 3.前台分发设置,这里当nfc连接的时候可以回调到该app上
            mPendingIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, this.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
            // With null filters and tech lists, any tag that is detected is routed here.
            // SINGLE_TOP delivers it to onNewIntent of this instance instead of starting a new
            // one.
            mNfcAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without a tag finishes the screen with no result.
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) {
            setUhfResult(false, "");
            return;
        }
        setUhfResult(true, AesUtils.byteToHexString(tag.getId()));
    }

    @Override
    protected void onResume() {
        // 启动前台调度系统
        super.onResume();
        initNFC();
        if (mNfcAdapter != null && mNfcAdapter.isEnabled()) {
            mNfcAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
        }
    }

    @Override
    protected void onPause() {
        // 关闭前台调度系统
        if (mNfcAdapter != null) {
            mNfcAdapter.disableForegroundDispatch(this);
        }
        super.onPause();

    }

    /**
     * The failure path calls finish without setResult, so the caller gets RESULT_CANCELED and no
     * data.
     */
    private void setUhfResult(boolean success, String result) {
        if (success) {
            Intent intent = new Intent();
            intent.putExtra("result", result);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            finish();
        }
    }

    public void speak(CharSequence text) {
        // Speaks only when a VoiceUtils instance exists; otherwise the text is dropped without any
        // error.
        if (VoiceUtils.getInstance() != null) {
            VoiceUtils.getInstance().speak(text);
        }
    }
}
