/*
 * Keeps one Android TextToSpeech engine bound to the application: getInstance creates it lazily,
 * its init listener sets Chinese as the language, and speak queues each utterance after those
 * already pending. getInstance returns null whenever BaseApp.isSupportTTS is false. stop shuts the
 * engine down and clears the singleton, so a later getInstance builds a new engine if speech is
 * still marked as supported.
 */
package cc.alvavia.app.baselib.utils;

import android.speech.tts.TextToSpeech;

import cc.alvavia.app.baselib.BaseApp;

import com.blankj.utilcode.util.LogUtils;

import java.util.Locale;
import java.util.UUID;

public class VoiceUtils {

    private static VoiceUtils instance;

    private TextToSpeech tts;


    private VoiceUtils() {
        tts = new TextToSpeech(BaseApp.getInstance(), new listener());
    }

    public static VoiceUtils getInstance() {
        if (!BaseApp.isSupportTTS) {
            return null;
        }
        // The class lock makes concurrent first calls build one engine rather than several.
        if (instance == null) {
            synchronized (VoiceUtils.class) {
                if (instance == null) {
                    instance = new VoiceUtils();
                }
            }
        }
        return instance;
    }

    public void speak(CharSequence charSequence) {
        if (tts==null)return;
        // QUEUE_ADD appends instead of cutting off current speech; a random UUID is the utterance
        // id because nothing tracks utterance progress.
        tts.speak(charSequence, TextToSpeech.QUEUE_ADD, null, UUID.randomUUID().toString());
    }


    public void stop() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        // Clearing instance even when tts was already null lets the next getInstance start over.
        instance = null;
    }


    private class listener implements TextToSpeech.OnInitListener {

        @Override
        public void onInit(int status) {
            if (status == TextToSpeech.SUCCESS) {
                // A failed init status does nothing here, and results other than the three checked
                // leave isSupportTTS unchanged.
                int result = tts.setLanguage(Locale.CHINESE);
                if (result == TextToSpeech.LANG_MISSING_DATA
                        || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    LogUtils.d("tts", "该设备不支持语音！");
                    BaseApp.isSupportTTS = false;
                    // Unsupported or missing language data shuts the engine down; with
                    // isSupportTTS now false, later getInstance calls return null.
                    stop();
                } else if (result == TextToSpeech.LANG_AVAILABLE) {
                    BaseApp.isSupportTTS = true;
                    LogUtils.d("tts", "语音准备就绪！");
                }
            }
        }


    }


}
