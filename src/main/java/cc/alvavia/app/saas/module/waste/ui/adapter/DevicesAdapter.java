/*
 * Fills one list row per discovered Bluetooth device: the name with its address in parentheses, a
 * checkbox from the entity's selection flag, and a device-type icon. The icon shows only when the
 * upper-cased name contains one of seven DeviceSetting markers.
 */
package cc.alvavia.app.saas.module.waste.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.module.waste.model.entity.BluetoothDeviceEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvavia.hardware.setting.entity.DeviceSetting;

public class DevicesAdapter extends BaseQuickAdapter<BluetoothDeviceEntity, BaseViewHolder>{
    public DevicesAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder holder, BluetoothDeviceEntity entity) {
        // A null name prints as "null" here and is treated as empty below.
        holder.setText(R.id.tvDeviceName,entity.getName()+"("+entity.getAdds()+")");
        holder.setChecked(R.id.cbCheck,entity.isSlect());
        // A null name is replaced with an empty string so the upper-casing and contains() checks
        // below can run without a null check.
        String deviceName =   entity.getName() == null ? "" : entity.getName();
        ImageView imageView = holder.getView(R.id.ivDeviceType);
        // The name is upper-cased before each contains(), so the match ignores the name's case
        // when the markers are upper case. Visibility is set on both branches so a recycled row's
        // icon state is always reset.
        if (deviceName.toUpperCase().contains(DeviceSetting.SD55)||
                deviceName.toUpperCase().contains(DeviceSetting.SC55)||
                deviceName.toUpperCase().contains(DeviceSetting.SD60)||
                deviceName.toUpperCase().contains(DeviceSetting.SD10)||
                deviceName.toUpperCase().contains(DeviceSetting.LOT_)||
                deviceName.toUpperCase().contains(DeviceSetting.FG80)||
                deviceName.toUpperCase().contains(DeviceSetting.T60)) {
            imageView.setVisibility(View.VISIBLE);
        }else{
            imageView.setVisibility(View.GONE);
        }
    }

}
