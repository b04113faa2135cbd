// Stand-in for the handheld's power control android.serialport.DeviceControlSpd (vendor ROM class, not in android-all
// and not served by the registry): keeps each request it gets in REQUESTS, one text line each, so a run can show it.
package android.serialport;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceControlSpd {
    public static final List<String> REQUESTS = new CopyOnWriteArrayList<>();

    private final PowerType powerType;
    private final int[] gpios;

    public enum PowerType {
        NEW_MAIN_FG, NEW_MAIN
    }

    /**
     * 设备上打开电源控制节点，失败时抛出 IOException
     */
    public DeviceControlSpd(PowerType powerType, int... gpios) throws IOException {
        this.powerType = powerType;
        this.gpios = gpios;
    }

    public void PowerOnDevice() {
        REQUESTS.add("PowerOnDevice " + powerType + " " + Arrays.toString(gpios));
    }

    public void PowerOffDevice() {
        REQUESTS.add("PowerOffDevice " + powerType + " " + Arrays.toString(gpios));
    }

    public void newSetDir(int gpio, int dir) {
        REQUESTS.add("newSetDir " + gpio + " " + dir);
    }
}
