// Stand-in for the iFlytek MSC SDK (not served by the registry): speaks nothing, reports success.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechSynthesizer {

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer();
    }

    public void setParameter(String key, String value) {
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        return ErrorCode.SUCCESS;
    }
}
