package cc.alvavia.app.saas;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;

import cc.alvavia.app.baselib.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): MyApp, then the launcher, against the stand-in server; a first-time user
 * agrees to the privacy policy; prints the screen reached and writes its screenshot under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Harness.launch(SplashActivity.class);
        Dialog privacy = Harness.dialog();
        ((CheckBox) privacy.findViewById(R.id.rbCheck)).setChecked(true);
        privacy.findViewById(R.id.tvSure).performClick();
        Activity screen = Harness.next();
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Texts: " + Harness.texts(screen.getWindow().getDecorView()));
        System.out.println("Screenshot: " + Harness.screenshot(screen, "start").getAbsolutePath());
    }
}
