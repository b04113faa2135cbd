// Stand-in for the iFlytek MSC SDK (not served by the registry): there is no microphone, so what is
// "said" is the text the host side hands over with setNextResult. The next startListening delivers
// it once, on the main thread, as one final dictation result; without it the recognizer just keeps
// listening until cancel.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class SpeechRecognizer {

    private static String nextResult;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean listening;

    public static void setNextResult(String text) {
        nextResult = text;
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        return new SpeechRecognizer();
    }

    public void setParameter(String key, String value) {
    }

    /** A null listener only stops listening. */
    public int startListening(RecognizerListener listener) {
        handler.removeCallbacksAndMessages(null);
        listening = listener != null;
        if (listening && nextResult != null) {
            String json = "{\"sn\":1,\"ls\":true,\"ws\":[{\"cw\":[{\"w\":" + JSONObject.quote(nextResult) + "}]}]}";
            nextResult = null;
            handler.post(() -> {
                listening = false;
                listener.onBeginOfSpeech();
                listener.onEndOfSpeech();
                listener.onResult(new RecognizerResult(json), true);
            });
        }
        return ErrorCode.SUCCESS;
    }

    public boolean isListening() {
        return listening;
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
        listening = false;
    }
}
