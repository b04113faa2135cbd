package cc.alvavia.app.saas.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import cc.alvavia.app.saas.Harness;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.ui.activity.MainActivity;
import cc.alvavia.app.saas.main.ui.activity.MainV3Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandinServer;

/** After login the app opens the home version the server configures (app.version.update): v1 by default, v3 when set to 3. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void v1ByDefault() {
        Activity main = Login.as("lisi", "Ls@123456", -1);
        assertEquals(MainActivity.class, main.getClass());
        ViewPager pages = main.findViewById(R.id.vp_content);
        Login.tab(main, R.id.llSetting).performClick();
        assertEquals(3, pages.getCurrentItem());
        Harness.waitFor(() -> true); // the bar ignores a second tap in the same frame
        Login.tab(main, R.id.llTodo).performClick();
        assertEquals(2, pages.getCurrentItem());
    }

    @Test
    public void v3WhenConfigured() {
        StandinServer.config("app.version.update", "3");
        Activity main = Login.as("lisi", "Ls@123456", -1);
        assertEquals(MainV3Activity.class, main.getClass());
        ViewPager pages = main.findViewById(R.id.vp_content);
        Login.tab(main, R.id.llMenu).performClick();
        assertEquals(2, pages.getCurrentItem());
    }
}
