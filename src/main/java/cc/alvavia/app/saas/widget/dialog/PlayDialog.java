/*
 * Plays an audio file from a path in a centered dialog and counts down the remaining whole seconds
 * on screen. Each time the dialog is created, a new MediaPlayer is prepared synchronously and
 * started together with a CountDownTimer of the same length. When the timer ends it dismisses the
 * dialog, and any dismissal releases the player.
 */
package cc.alvavia.app.saas.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cc.alvavia.app.saas.R;

import java.io.IOException;

public class PlayDialog extends Dialog {
    private Context context;
    private String filePath;

    public PlayDialog(@NonNull Context context, String path) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.filePath = path;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.layout_microphone_play, null);
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        setCanceledOnTouchOutside(false);//点击外部是否消失
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        TextView recordingTv = view.findViewById(R.id.tv_recording_time);

        MediaPlayer mediaPlayer = new MediaPlayer();
        // The listener is registered before the data source is set, so the player is released on
        // any dismissal, including after a failed load.
        setOnDismissListener(dialog -> mediaPlayer.release());
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            // Milliseconds are truncated to whole seconds: a 3,700 ms clip gives 3, which is shown
            // as "3S" and gives a 3,000 ms timer.
            int duration = mediaPlayer.getDuration() / 1000;//秒
            recordingTv.setText(duration + "S");
            CountDownTimer countDownTimer = new CountDownTimer(duration * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division rounds down, so 2,450 ms left shows "2S".
                    int secondsLeft = (int) (millisUntilFinished / 1000);
                    recordingTv.setText(secondsLeft + "S");
                }

                @Override
                public void onFinish() {
                    dismiss();
                }
            };

            mediaPlayer.start();
            countDownTimer.start();
        } catch (IOException e) {
            // After a failed load the timer never starts, so nothing here dismisses the dialog.
            e.printStackTrace();
        }
    }
}
