/*
 * Lets the user edit the home screen's quick-app set using two four-column grids: the top grid
 * holds the chosen apps and the bottom grid holds the rest. A tap on either grid shows a blocking
 * dialog and sends the tapped item's menu code to MenuSettingPresenter to remove or save it.
 * listMenuByUserSuccess fills both grids from the full list and the chosen list. The two error
 * callbacks close the dialog and show a toast.
 */
package cc.alvavia.app.saas.main.ui.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.constant.ViewIndicatorConstants;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.model.entity.MenuEntity;
import cc.alvavia.app.saas.main.mvp.presenter.MenuSettingPresenter;
import cc.alvavia.app.saas.main.mvp.view.MenuSettingView;
import cc.alvavia.app.saas.main.ui.adapter.MenuSettingAdapter;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页快捷应用设置：点上方已添加的应用移除，点下方其余应用添加
 */
public class MenuSettingActivity extends BaseActivity<MenuSettingPresenter> implements MenuSettingView {

    private MenuSettingAdapter selectedAdapter;
    private MenuSettingAdapter otherAdapter;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_menu_setting;
    }

    @Override
    protected void initViewAndEvent() {
        setTitleText("应用设置");
        RecyclerView rcSelected = findViewById(R.id.rcSelected);
        rcSelected.setLayoutManager(new GridLayoutManager(this, 4));
        selectedAdapter = new MenuSettingAdapter(R.layout.item_menu, new ArrayList<>());
        rcSelected.setAdapter(selectedAdapter);
        selectedAdapter.setOnItemClickListener((adapter, view, position) -> {
            showLoadDialog("操作中，请稍后..");
            // The item is read from the adapter's current data at tap time, so the code always
            // matches what is on screen after the latest setNewData.
            mvpPresenter.removeAppQuick(selectedAdapter.getData().get(position).getMenuCode());
        });

        RecyclerView rcAll = findViewById(R.id.rcAll);
        rcAll.setLayoutManager(new GridLayoutManager(this, 4));
        otherAdapter = new MenuSettingAdapter(R.layout.item_menu, new ArrayList<>());
        rcAll.setAdapter(otherAdapter);
        otherAdapter.setOnItemClickListener((adapter, view, position) -> {
            showLoadDialog("操作中，请稍后..");
            mvpPresenter.saveAppQuick(otherAdapter.getData().get(position).getMenuCode());
        });
    }

    @Override
    protected void initData() {
        // Page-level loading state, replaced by success in listMenuByUserSuccess or by failure in
        // onError.
        setLoadingIndicator(ViewIndicatorConstants.INDICATOR_LOADING);
        mvpPresenter.listMenuByUser();
    }

    @Override
    protected MenuSettingPresenter createPresenter() {
        return new MenuSettingPresenter();
    }

    @Override
    public void listMenuByUserSuccess(List<MenuEntity> allMenu, List<MenuEntity> selecedMenu) {
        // Also closes any dialog opened by a tap before the grids are refilled.
        hideLoadingDialog();
        setLoadingIndicator(ViewIndicatorConstants.INDICATOR_SUCCESS);
        // 下方只列出未添加的应用(按菜单编码比较)
        List<String> selectedCodes = new ArrayList<>();
        for (MenuEntity entity : selecedMenu) {
            selectedCodes.add(entity.getMenuCode());
        }
        List<MenuEntity> others = new ArrayList<>();
        // For example, with all menus A, B and C and only B chosen, A and C go to the bottom grid.
        // A chosen code absent from allMenu still shows at the top. Matching is by menu code only,
        // so every entry sharing a chosen code is left out.
        for (MenuEntity entity : allMenu) {
            if (!selectedCodes.contains(entity.getMenuCode())) {
                others.add(entity);
            }
        }
        selectedAdapter.setNewData(selecedMenu);
        otherAdapter.setNewData(others);
    }

    @Override
    public void onError(String error) {
        hideLoadingDialog();
        setLoadingIndicator(ViewIndicatorConstants.INDICATOR_FAILURE);
        ToastUtils.showShort(error);
    }

    @Override
    public void onActionError(String error) {
        hideLoadingDialog();
        ToastUtils.showShort(error);
    }
}
