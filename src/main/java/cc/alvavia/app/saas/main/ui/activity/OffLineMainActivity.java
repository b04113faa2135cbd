/*
 * Offline home screen: a three-column grid of fixed local entries, each opening a page by its
 * class name. initViewAndEvent builds the list with menu, which stores the target class's fully
 * qualified name as the entry path. The item click turns that path back into a class by reflection
 * and starts it. No presenter or network data is involved.
 */
package cc.alvavia.app.saas.main.ui.activity;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.baselib.ui.activity.PhotoUploadTaskActivity;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.model.entity.MenuEntity;
import cc.alvavia.app.saas.main.ui.adapter.OffLineMenuAdapter;
import cc.alvavia.app.saas.module.waste.ui.activity.BluetoothReceiverActivity;
import cc.alvavia.app.saas.module.waste.ui.activity.BluetoothServiceActivity;
import cc.alvavia.app.saas.module.waste.ui.activity.OffLineComPackageActivity;
import cc.alvavia.app.saas.module.waste.ui.activity.OfflineConPackageUploadActivity;
import cc.alvavia.app.saas.module.waste.ui.activity.PreLabelOffLineActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvavia.hardware.setting.DeviceSettingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线模式主页：本地的离线功能菜单。回到在线模式在"设置"中切换
 */
@Route(path = "/app/OffLineMainActivity")
public class OffLineMainActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_off_line_main;
    }

    @Override
    protected void initViewAndEvent() {
        setTitleText(getString(R.string.app_name) + "-离线模式");
        // The back button is hidden on this home screen.
        setBtnBackShow(false);

        RecyclerView rc = findViewById(R.id.rc);
        rc.setLayoutManager(new GridLayoutManager(this, 3));
        OffLineMenuAdapter adapter = new OffLineMenuAdapter(R.layout.item_off_line_menu);
        rc.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            // Class.forName needs a fully qualified name, which every path built by menu has
            // because it comes from Class.getName. A path that does not resolve only logs the
            // exception, and nothing opens.
            try {
                // path 为页面类名
                startActivity(new Intent(this, Class.forName(adapter.getData().get(position).getPath())));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        });

        List<MenuEntity> menus = new ArrayList<>();
        menus.add(menu("离线打包", "ic_menu_wry", PreLabelOffLineActivity.class));
        menus.add(menu("离线包管理", "ic_todo", OffLineComPackageActivity.class));
        menus.add(menu("离线包上传", "ic_new_version", OfflineConPackageUploadActivity.class));
        menus.add(menu("蓝牙发送", "ic_msg", BluetoothServiceActivity.class));
        menus.add(menu("蓝牙接收", "ic_msg_se", BluetoothReceiverActivity.class));
        menus.add(menu("离线照片任务", "ic_menu_xj", PhotoUploadTaskActivity.class));
        menus.add(menu("设备设置", "ic_sacn_code_demo", DeviceSettingActivity.class));
        menus.add(menu("设置", "ic_setting", SettingActivity.class));
        adapter.setNewData(menus);
    }

    /**
     * Builds one grid entry. The icon is kept as a plain string name, and the path holds
     * page.getName(), for example the fully qualified name of SettingActivity, which the click
     * handler resolves.
     */
    private MenuEntity menu(String name, String icon, Class<?> page) {
        MenuEntity entity = new MenuEntity();
        entity.setName(name);
        entity.setIcon(icon);
        entity.setPath(page.getName());
        return entity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
