/*
 * Carries a Bluetooth send request as a plain object: an event type string, a list of offline
 * packages and a device name. The constructor sets only the first two, so the device name stays
 * null until setDeviceName is called.
 */
package cc.alvavia.app.saas.module.waste.model.entity.event;

import cc.alvavia.app.baselib.model.entity.sugar.OffLineComPackage;

import java.util.List;

public class BluetoothSendEvent {
    private String deviceName;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * The list reference is stored as given, so later changes the caller makes to that list show
     * through getOffLineComPackages.
     */
    public BluetoothSendEvent(String eventType, List<OffLineComPackage> offLineComPackages) {
        this.eventType = eventType;
        this.offLineComPackages = offLineComPackages;
    }

    private  String eventType;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
    private  List<OffLineComPackage> offLineComPackages;

    public List<OffLineComPackage> getOffLineComPackages() {
        return offLineComPackages;
    }

    public void setOffLineComPackages(List<OffLineComPackage> offLineComPackages) {
        this.offLineComPackages = offLineComPackages;
    }
}
