/*
 * Lists the phone's already paired Bluetooth devices, lets the user pick one and hands the chosen
 * device to the hosting BluetoothReceiverActivity to connect. A tap on a row marks every entry
 * whose address matches it and unmarks the rest, and the connect button reads the last tapped
 * entry. The device list comes from the activity's bluetoothAdapter, so this fragment only works
 * inside that activity.
 */
package cc.alvavia.app.saas.module.waste.ui.fragment;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.alvavia.app.baselib.mvp.base.BaseFragment;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.module.waste.model.entity.BluetoothDeviceEntity;
import cc.alvavia.app.saas.module.waste.ui.activity.BluetoothReceiverActivity;
import cc.alvavia.app.saas.module.waste.ui.adapter.DevicesAdapter;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BluetoothReceiverStep1Fragment extends BaseFragment {

    @BindView(R.id.rc)
    RecyclerView rc;

    private BluetoothReceiverActivity mActiviy;
    private DevicesAdapter mAdapter;
    /**
     * The last tapped row. It stays null until a row is tapped, and the connect button checks for
     * that before calling connect.
     */
    private BluetoothDeviceEntity slectDevice;

    @OnClick({R.id.bntCon, R.id.tvToSetting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvToSetting:
                // Opens the system Bluetooth settings screen so that a device not yet paired can
                // be paired there.
                startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                break;
            case R.id.bntCon:
                if (slectDevice == null) {
                    ToastUtils.showShort("\u8bf7\u9009\u62e9\u8bbe\u5907");
                    return;
                }
                mActiviy.connect(slectDevice.getBluetoothDevice());
                break;
        }
    }

    @BindView(R.id.tvToSetting)
    TextView tvToSetting;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragemen_bluetooth_receiver_step_1;
    }

    @Override
    protected void initViewAndEvent() {
        rc.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new DevicesAdapter(R.layout.item_bluetooth_device);
        rc.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Marks each row with the same address as the tapped row and clears every other row.
            // The whole list is then redrawn, so the previous highlight disappears.
            slectDevice = mAdapter.getData().get(position);

            for (BluetoothDeviceEntity entity : mAdapter.getData()) {
                if (entity.getAdds().equals(slectDevice.getAdds())) {
                    entity.setSlect(true);
                } else {
                    entity.setSlect(false);
                }
            }
            mAdapter.notifyDataSetChanged();
        });

        // This cast throws ClassCastException if any other activity hosts the fragment. initData
        // reads this field, so it must run after this assignment.
        mActiviy = (BluetoothReceiverActivity) getActivity();
        setRefreshEnabled(true);
    }

    @Override
    protected void initData() {
        setRefreshing(false);

        // Only bonded devices are listed; no discovery scan is started. The list is rebuilt from
        // scratch on each call and replaces the adapter's data.
        Set<BluetoothDevice> bondedDevices = mActiviy.bluetoothAdapter.getBondedDevices();
        List<BluetoothDeviceEntity> list = new ArrayList<>();
        for (BluetoothDevice bondedDevice : bondedDevices) {
            list.add(new BluetoothDeviceEntity(bondedDevice.getName(), bondedDevice.getAddress(), bondedDevice));
        }
        mAdapter.setNewData(list);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
