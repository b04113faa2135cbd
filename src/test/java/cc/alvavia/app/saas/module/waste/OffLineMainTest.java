/*
 * Checks that switching to offline from the settings stores load mode 1, shows the offline menu's
 * entries in order, and that the offline packing entry opens the offline labelling screen.
 */
package cc.alvavia.app.saas.module.waste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cc.alvavia.app.saas.Harness;
import cc.alvavia.app.saas.main.ui.activity.OffLineMainActivity;
import cc.alvavia.app.saas.module.waste.ui.activity.PreLabelOffLineActivity;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The offline main screen, reached by the settings' offline switch after a login. */
@RunWith(RobolectricTestRunner.class)
public class OffLineMainTest {

    @Test
    public void settingsSwitchOpensTheOfflineMenu() {
        OffLineMainActivity home = Offline.offlineMain();
        // The offline switch is expected to persist load mode 1 in the shared preferences.
        assertEquals(1, SPUtils.getInstance().getInt("SP_LOAD_MODE"));
        assertEquals("[固废管家-离线模式, 离线打包, 离线包管理, 离线包上传, 蓝牙发送, 蓝牙接收, 离线照片任务, 设备设置, 设置]",
                Harness.texts(home.getWindow().getDecorView()).toString());
        assertTrue(Offline.open(home, "离线打包") instanceof PreLabelOffLineActivity);
    }
}
