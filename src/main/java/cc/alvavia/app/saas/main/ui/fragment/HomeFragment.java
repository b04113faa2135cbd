/*
 * Drives the home screen. initData asks the presenter for the user's menus, notices, banner ads,
 * to-do count and approval count, and each presenter callback fills one area of the screen.
 * openMenu turns a menu entry into a launch of an installed app, a web page or an in-app activity
 * named by class. Some menu codes also add summary cards (PandectView) to llContent; these are
 * rebuilt on resume and destroyed before reuse. Scan results and offline-package upload progress
 * arrive over EventBus on the main thread, and isUploadIng with the three counters tracks one run
 * of OfflineConPackageUploadService.
 */
package cc.alvavia.app.saas.main.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.alvavia.app.baselib.constant.AppConfig;
import cc.alvavia.app.baselib.model.entity.BaseEvent;
import cc.alvavia.app.baselib.model.entity.ScannerResultEvent;
import cc.alvavia.app.baselib.model.entity.UserInfoEntity;
import cc.alvavia.app.baselib.model.entity.sugar.OffLineComPackage;
import cc.alvavia.app.baselib.mvp.base.BaseFragment;
import cc.alvavia.app.baselib.ui.dialog.EntChoosePopwindow;
import cc.alvavia.app.baselib.utils.MyStringUtils;
import cc.alvavia.app.baselib.widget.StatesView;
import cc.alvavia.app.baselib.constant.ViewIndicatorConstants;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.model.entity.MenuEntity;
import cc.alvavia.app.saas.main.model.entity.MenuParamsEntity;
import cc.alvavia.app.saas.main.mvp.presenter.HomePresenter;
import cc.alvavia.app.saas.main.mvp.view.HomeView;
import cc.alvavia.app.saas.main.ui.activity.AllRoundScannerActivity;
import cc.alvavia.app.saas.main.ui.activity.MainActivity;
import cc.alvavia.app.saas.main.ui.activity.QrCodeLoginActivity;
import cc.alvavia.app.saas.main.ui.activity.WebViewActivity;
import cc.alvavia.app.saas.main.ui.adapter.MenuAdapter;
import cc.alvavia.app.saas.main.ui.home.PandectView;
import cc.alvavia.app.saas.main.ui.home.ViewHomeWf;
import cc.alvavia.app.saas.main.ui.home.ViewHomeWry;
import cc.alvavia.app.saas.main.ui.home.ViewHomeXj;
import cc.alvavia.app.saas.module.shared.ui.activity.LawsActivity;
import cc.alvavia.app.saas.module.shared.ui.activity.WasteClassActivity;
import cc.alvavia.app.saas.module.waste.model.entity.event.OffLineComPackageUploadSuccessEvent;
import cc.alvavia.app.saas.module.waste.service.OfflineConPackageUploadService;
import cc.alvavia.app.saas.module.waste.ui.activity.BluetoothReceiverActivity;
import cc.alvavia.app.saas.module.waste.ui.activity.OfflineConPackageUploadActivity;
import cc.alvavia.app.saas.notices.model.entity.AdvertingInfoEntity;
import cc.alvavia.app.saas.notices.model.entity.NoticesInfoEntity;
import cc.alvavia.app.saas.notices.ui.activity.WebWithFilesActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：首页
 */

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeView {
    @BindView(R.id.rc)
    RecyclerView rc;
    @BindView(R.id.homeState)
    StatesView homeState;
    @BindView(R.id.bannerInformation)
    Banner bannerInformation;
    @BindView(R.id.llContent) LinearLayout llContent;
    @BindView(R.id.ivEntChange)
    ImageView ivEntChange;
    @BindView(R.id.tvEntName)
    TextView tvEntName;
    @BindView(R.id.llEntName)
    LinearLayout llEntName;
    @BindView(R.id.clMsg)
    View clMsg;
    /**
     * Holds one inflated row per notice. Flipping runs only between onStart and onStop, and it
     * restarts after each notice reload.
     */
    @BindView(R.id.vf)
    ViewFlipper vf;
    /**
     * Upload card. initCards hides it, and it shows again only when a menu with code
     * ELEC_PDA_ZB_HL_H5 sets SP_HL_FLAG to 1.
     */
    @BindView(R.id.cvUpload)
    View cvUpload;
    @BindView(R.id.tvUploadCount)
    TextView tvUploadCount;
    @BindView(R.id.tvUploadMsg)
    TextView tvUploadMsg;
    @BindView(R.id.tvApproveCount) TextView tvApproveCount;
    @BindView(R.id.tvTodoCount) TextView tvTodoCount;
    @BindView(R.id.tvAutoUploadTitle)
    TextView tvAutoUploadTitle;

    private MenuAdapter menuAdapter;
    private EntChoosePopwindow popwindow;
    private String entName;
    /**
     * Cards currently added to llContent, kept so each one gets initData and onDestroy. initCards
     * empties this list together with llContent so the two stay in step.
     */
    private List<PandectView> pandectStorageList = new ArrayList<>();
    /**
     * Counters for the current upload run. successCount and errorCount rise with each BaseEvent;
     * allCount is the pending package count, fixed while no run is active.
     */
    private int successCount;
    private int errorCount;
    private int allCount;
    /**
     * Notice content that starts with this prefix is treated as URL-encoded and decoded before it
     * is shown.
     */
    private static final String SPOT_CODE = "%";
    /**
     * True from the start of the upload service until OffLineComPackageUploadSuccessEvent arrives.
     * While it is true the counters are not reset and the upload entry click does nothing.
     */
    private boolean isUploadIng;
    @BindView(R.id.tvContentTitle)
    TextView tvContentTitle;
    @BindView(R.id.container)
    View container;
    public static HomeFragment getInstance() {
        return new HomeFragment();
    }
    @Override
    public void onStart() {
        super.onStart();
        vf.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        vf.stopFlipping();
    }
    @Override
    protected int getContentViewLayoutId() {
        // The layout is chosen by the orientation at view creation. Both layouts need every id
        // bound above, because ButterKnife fails on a missing required view.
        return ScreenUtils.isLandscape() ? R.layout.fragment_home_land : R.layout.fragment_home;
    }

    @Override
    public void setLoadingIndicator(int state) {
        // Any state other than loading, success or failure alike, also ends the pull-to-refresh
        // spinner.
        if (state != ViewIndicatorConstants.INDICATOR_LOADING) {
            // 先关闭SwipeRefreshLayout
            setRefreshing(false);
        }
        homeState.setState(state);
    }


    @Override
    protected void initViewAndEvent() {
        int statusBarHeight = BarUtils.getStatusBarHeight();
        ((ConstraintLayout.LayoutParams) llEntName.getLayoutParams()).setMargins(0,statusBarHeight,0,0);
        setRefreshEnabled(true);
        entName = SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.SP_ENT_NAME", "");

        tvEntName.setText(entName);

        vf.setInAnimation(getContext(),R.anim.notice_in);
        vf.setOutAnimation(getContext(),R.anim.notice_out);

        rc.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        menuAdapter = new MenuAdapter(R.layout.item_menu);
        rc.setAdapter(menuAdapter);
        // Errors from openMenu, such as malformed menu data, are caught here and shown as a toast,
        // so the fragment does not crash.
        menuAdapter.setOnItemClickListener(((adapter, view, position) -> {
            try {
                openMenu(menuAdapter.getData().get(position));
            }catch (Exception e){
                e.printStackTrace();
                ToastUtils.showShort("打开页面异常："+e.getMessage());
            }
        }));

        bannerInformation.setOnBannerClickListener(position -> {

        });

        // The switch-company icon is shown only when the stored JSON list holds more than one
        // company. A missing or empty value keeps it hidden.
        String userEnts = SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.SP_USER_ENTIS");
        ivEntChange.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(userEnts)) {
            List<UserInfoEntity> entList = GsonUtils.fromJson(userEnts, new TypeToken<List<UserInfoEntity>>() {
            }.getType());
            if (entList != null && entList.size() > 1) {
                ivEntChange.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Resolves a menu entry to a launch target. A path in JSON form is replaced by its androidUrl.
     * Codes ending in _NAP treat the path as a package name. Paths starting with http, or codes
     * containing _H5, open WebViewActivity. Anything else is taken as a class name. Every call
     * that passes the empty checks logs the app name and menu code through the presenter, whether
     * or not a screen opened.
     */
    private void openMenu(MenuEntity item) {
        String url = item.getPath();
        if (StringUtils.isEmpty(url)){
            Toast.makeText(getActivity(), "请配置应用地址", Toast.LENGTH_SHORT).show();
            return;
        }
        // A path beginning with "{" is parsed as MenuParamsEntity. An unparsable object, or one
        // without androidUrl, stops here with a toast.
        if (url.startsWith("{")) {
            MenuParamsEntity menuParams = GsonUtils.fromJson(url, MenuParamsEntity.class);
            if (menuParams != null && !StringUtils.isEmpty(menuParams.getAndroidUrl())) {
                url = menuParams.getAndroidUrl();
            }else {
                Toast.makeText(getActivity(), "请配置应用地址（menuParams）", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (item.getMenuCode().endsWith("_NAP")) { // 启动已安装的外部应用
            String packageName = url;
            // PackageManager returns null when the package is not installed or has no launcher
            // activity. That case is the else branch that toasts.
            Intent launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                try {
                    if (!StringUtils.isEmpty(item.getModuleName())) {
                        // Puts the module name on the clipboard before the external app is
                        // launched.
                        ClipboardUtils.copyText(item.getModuleName());
                    }
                    startActivity(launchIntent);
                }  catch (Exception e){
                    e.printStackTrace();
                    ToastUtils.showShort("打开应用失败"+e.getMessage());
                }
            } else {
                ToastUtils.showShort("未安装应用");
            }
        }else if (url.startsWith("http") || item.getMenuCode().contains("_H5")){ // H5页面
            Intent it = new Intent(getActivity(), WebViewActivity.class);
            it.putExtra("INTENT_WEB_URL", url);
            it.putExtra("INTENT_WEB_MENU_CODE", item.getMenuCode());
            it.putExtra("INTENT_WEB_TITLE", item.getName());
            startActivity(it);
        }else {
            Intent it = new Intent();
            if (url.contains("?")){
                // Example: "a.b.FooActivity?type=1&mode=x" becomes class "a.b.FooActivity" with
                // string extras type="1" and mode="x". Empty segments and pairs without exactly
                // one "=" (such as "k=" or "k=a=b") are skipped.
                String[] urls = url.split("\\?");
                if (urls != null && urls.length >= 2){
                    url = urls[0];

                    String[] params = urls[1].split("&");
                    if (params.length >= 0){
                        for (String param : params){
                            if (param == null || param.length() == 0){
                                continue;
                            }
                            String[] paramKeyValue = param.split("=");
                            if (paramKeyValue == null || paramKeyValue.length != 2){
                                continue;
                            }
                            it.putExtra(paramKeyValue[0], paramKeyValue[1]);
                        }
                    }
                }

            }

            try {
                // A missing class is only printed to the log and no screen opens; the usage log
                // below still runs.
                Class<?> clazz = Class.forName(url);
                it.setClass(getActivity(), clazz);
                // The menu code travels to the target activity as INTENT_APP_CODE.
                it.putExtra("INTENT_APP_CODE", item.getMenuCode());
                startActivity(it);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

        }

        mvpPresenter.addLog(item.getAppName(), item.getMenuCode());
    }



    /**
     * clTodoCount switches MainActivity to page index 2. The approval entry builds a synthetic
     * menu with an _H5 code, so openMenu routes its relative path to the web view. The upload
     * entry is ignored while a run is active.
     */
    @OnClick({R.id.btn_scan, R.id.clTodoCount,R.id.llBlueRe, R.id.llApproveCount, R.id.llStartUploadService})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_scan:
                Intent intent = new Intent(getContext(), AllRoundScannerActivity.class);
                // The fragment's REQUEST_ID goes with the scan request, so onSacnResult can ignore
                // results meant for other screens.
                intent.putExtra("INTENT_REQUEST_ID", REQUEST_ID);
                getActivity().startActivity(intent);
                break;
            case R.id.clTodoCount:
                ((MainActivity)getActivity()).setPage(2);
                break;
            case R.id.llApproveCount:
                MenuEntity mc = new MenuEntity();
                mc.setName("待审批");
                mc.setMenuCode("APPROVE_H5");
                mc.setIcon("");
                mc.setId("");
                mc.setPath("saas-h5/#/pages/approve/list");
                openMenu(mc);
                break;
            case R.id.llBlueRe:
                ActivityUtils.startActivity(BluetoothReceiverActivity.class);
                break;

            case R.id.llStartUploadService:
                if (!isUploadIng) {
                    ActivityUtils.startActivity(OfflineConPackageUploadActivity.class);
                }
                break;
        }
    }

    /**
     * Handles codes from the scanner started by btn_scan. Codes containing that host string are
     * login codes, and their qrCode query value goes to QrCodeLoginActivity. A 32-character code
     * is appended as id to the path of the CUS_PRODUCTS_QYZJ_H5_APP menu: path "p?x=1" becomes
     * "p?x=1&id=<code>", and path "p" becomes "p?id=<code>". Codes matching neither case are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSacnResult(ScannerResultEvent event) {
        if (event != null && event.getRequestId() == REQUEST_ID) {
            String codeStr = event.getCodeStr();
            if (!event.isSuccess() || StringUtils.isEmpty(codeStr)) {
                ToastUtils.showShort("扫描错误，请重新扫描");
                return;
            }
            if (codeStr.contains("platform.example")) {
                String qrCode =  MyStringUtils.getUrlValueByName(codeStr, "qrCode");
                if (StringUtils.isEmpty(qrCode)) {
                    ToastUtils.showShort("扫描错误，请重新扫描");
                    return;
                }
                Intent intent = new Intent(getContext(), QrCodeLoginActivity.class);
                intent.putExtra("INTENT_QR_LOGIN_CODE", qrCode);
                getActivity().startActivity(intent);

            }else if (codeStr.length() == 32){
                List<MenuEntity> menuList = menuAdapter.getData();
                if (menuList == null || menuList.isEmpty()){
                    return;
                }
                for (MenuEntity menu : menuList){
                    if ("CUS_PRODUCTS_QYZJ_H5_APP".equals(menu.getMenuCode())){
                        // A fresh MenuEntity is built, so appending the id does not change the
                        // path held in the adapter's menu list.
                        MenuEntity mc = new MenuEntity();
                        mc.setName(menu.getName());
                        mc.setMenuCode(menu.getMenuCode());
                        mc.setIcon(menu.getIcon());
                        mc.setId(menu.getId());
                        if (StringUtils.isEmpty(menu.getPath())){
                            mc.setPath(menu.getPath());
                        }else if (menu.getPath().contains("?")){
                            mc.setPath(menu.getPath()+"&id="+codeStr);
                        }else {
                            mc.setPath(menu.getPath()+"?id="+codeStr);
                        }
                        openMenu(mc);
                    }
                }
            }
        }
    }

    @Override
    protected void initData() {
        // The five requests start together. The loading state is cleared by listMenuByUserSuccess
        // or onError.
        setLoadingIndicator(ViewIndicatorConstants.INDICATOR_LOADING);
        mvpPresenter.listMenuByUser();
        mvpPresenter.getNoticesList();
        mvpPresenter.getAdvertingInfoList();
        mvpPresenter.getTodoTotal();
        mvpPresenter.getApproveCount();

    }

    /**
     * Shows the upload card and reloads the offline package list only when the last initCards
     * found the ELEC_PDA_ZB_HL_H5 menu. The label is reset only when no run is active, so live
     * progress is not overwritten. The title always follows the auto-upload preference.
     */
    private void autoUpload() {
        if (SPUtils.getInstance().getInt("SP_HL_FLAG", 0) == 1) {
            cvUpload.setVisibility(View.VISIBLE);
            if (!isUploadIng) {
                tvUploadMsg.setText("点击上传");
            }
            mvpPresenter.listOffLineData();
        }

        if (SPUtils.getInstance().getBoolean("SP_APP_AUTO_UPLOAD_OFF_LINE_PACKAGE", false)){
            tvAutoUploadTitle.setText("离线标签数据上传（自动上传）");
        }else {
            tvAutoUploadTitle.setText("离线标签数据上传（手动上传）");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Once any cards exist, they are rebuilt on every resume so they reload their data. Before
        // the first menu response the list is empty and nothing is built.
        if (pandectStorageList != null && pandectStorageList.size() > 0){
            initCards();
        }
        autoUpload();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A failure in one card's teardown is caught, so fragment destruction still completes.
        try {
            if (pandectStorageList != null){
                for (PandectView view: pandectStorageList){
                    view.onDestroy();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }
    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void onError(String message) {
        setLoadingIndicator(ViewIndicatorConstants.INDICATOR_FAILURE);
        hideLoadingDialog();
    }
    /**
     * Opens the company picker only when at least two companies are stored. The popup is created
     * once and reused, with its list and the current selection SP_USER_ENT_ID refreshed on each
     * open. Choosing a company shows a loading dialog and asks the presenter to switch.
     */
    @OnClick(R.id.llEntName)
    public void changeEnt(View view){
        String userEnts = SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.SP_USER_ENTIS");
        if (StringUtils.isEmpty(userEnts)){
            return;
        }
        List<UserInfoEntity> entList = GsonUtils.fromJson(userEnts, new TypeToken<List<UserInfoEntity>>() {
        }.getType());
        if (entList == null || entList.size() < 2){
            return;
        }
        if (popwindow == null){
            popwindow = new EntChoosePopwindow(getActivity());
            popwindow.setPopWinClickListener(((popwindow, itemData) -> {
                showLoadDialog("切换中，请稍后..");
                mvpPresenter.changeOrg(itemData);
                popwindow.dismiss();
            }));
        }
        popwindow.setEntsData(entList, SPUtils.getInstance().getString("SP_USER_ENT_ID"));
        popwindow.showAsDropDown(llEntName, 0, 20, Gravity.CENTER_HORIZONTAL);

    }
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void showChangeEntSuccess(UserInfoEntity result) {
        ((MainActivity) getActivity()).initViewAndEvent();
        hideLoadingDialog();

    }

    @Override
    public void listMenuByUserSuccess(List<MenuEntity> data) {
        setLoadingIndicator(ViewIndicatorConstants.INDICATOR_SUCCESS);
        // setNewData must come before initCards, because the cards are built from the adapter's
        // data. The list is also saved as JSON under SP_USER_MENU.
        menuAdapter.setNewData(data);
        SPUtils.getInstance().put("SP_USER_MENU", GsonUtils.toJson(data));
        initCards();
    }


    /**
     * Rebuilds the summary cards from the current menu list. Old cards are destroyed and removed
     * first. SP_HL_FLAG is reset to 0 and the upload card hidden, so both reflect only the present
     * menus. The WRY, QYZJ and ELEC_PDA_H5 codes each add a card. ELEC_PDA_ZB_HL_H5 adds no card;
     * it loads offline data and sets the flag to 1.
     */
    private void initCards(){
        for (PandectView view: pandectStorageList){
            view.onDestroy();
        }
        llContent.removeAllViews();
        pandectStorageList.clear();
        SPUtils.getInstance().put("SP_HL_FLAG", 0);
        cvUpload.setVisibility(View.GONE);
        // 添加首页卡片
        for (MenuEntity menu : menuAdapter.getData()) {
            String appUrl = menu.getPath();
            String name = menu.getMenuName();
            if ("CUS_PRODUCTS_WRY_H5_APP".equals(menu.getMenuCode())) {
                ViewHomeWry pandect = new ViewHomeWry(getContext());
                pandect.setAppUrl(appUrl, name);
                llContent.addView(pandect, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                pandectStorageList.add(pandect);
            }else if ("CUS_PRODUCTS_QYZJ_H5_APP".equals(menu.getMenuCode())) {
                ViewHomeXj pandect = new ViewHomeXj(getContext());
                pandect.setAppUrl(appUrl, name);
                llContent.addView(pandect, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                pandectStorageList.add(pandect);
            }else
            if ("ELEC_PDA_H5".equals(menu.getMenuCode())) {
                ViewHomeWf pandect = new ViewHomeWf(getContext());
                pandect.setAppUrl(appUrl, name);
                llContent.addView(pandect, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                pandectStorageList.add(pandect);

                // 只有这一个菜单时，特定型号设备直接进入
                if ((menuAdapter.getData().size() == 1)) {
                    // The model is uppercased, so the prefix check ignores case. Finishing the
                    // activity removes the home screen after the menu is opened.
                    String model = DeviceUtils.getModel().toUpperCase();
                    if (model.startsWith("SC55") || model.startsWith("SD55") || model.startsWith("SD60") ){
                        openMenu(menu);
                        getActivity().finish();
                    }
                }
            } else if ("ELEC_PDA_ZB_HL_H5".equals(menu.getMenuCode())) {
                // 获取离线数据
                mvpPresenter.getOffLineDate();
                mvpPresenter.getOffLineUser();
                mvpPresenter.getTempStorages();
                mvpPresenter.getWasteConfig();
                SPUtils.getInstance().put("SP_HL_FLAG", 1);
                // Because the card was hidden at the start, this check lets listMenuFuncByUser run
                // only once per rebuild. Its success then calls autoUpload.
                if (cvUpload.getVisibility() == View.GONE) {
                    cvUpload.setVisibility(View.VISIBLE);
                    mvpPresenter.listMenuFuncByUser("APP");
                }
            }
        }

        // With no cards, the title is hidden and both card loading and the refresh timeout are
        // skipped.
        if (pandectStorageList.size() == 0){
            tvContentTitle.setVisibility(View.GONE);
            return;
        }
        tvContentTitle.setVisibility(View.VISIBLE);
        // 初始化卡片数据
        try {
            // The refresh spinner is cleared after 3000 ms, whatever the cards' loading outcome.
            new Handler().postDelayed(() -> setRefreshing(false), 3000L);
            if (pandectStorageList != null){
                for (PandectView view : pandectStorageList){
                    view.initData();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void getNoticesListSuccess(List<NoticesInfoEntity> data) {

        // Old rows are removed first, so reloading the notices does not duplicate them.
        vf.removeAllViews();
        if (data == null || data.size() == 0) {
            vf.stopFlipping();
            clMsg.setVisibility(View.GONE);
            return;
        }
        clMsg.setVisibility(View.VISIBLE);

        for (NoticesInfoEntity entity : data) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_vf_msg, null);
            TextView tvMsg = view.findViewById(R.id.tvMsg);
            tvMsg.setText(entity.getTitle());
            vf.addView(view);
            view.setOnClickListener(v -> {
                // 打开详情页
                Intent it = new Intent(getActivity(), WebWithFilesActivity.class);
                String content = entity.getContent();
                // For example, content "%3Cp%3E" is URL-decoded to "<p>" before it is passed to
                // the detail page.
                if (!StringUtils.isEmpty(content) && content.startsWith(SPOT_CODE)) {
                    content = EncodeUtils.urlDecode(content);
                }

                it.putExtra("INTENT_WEB_CONTENT", content);
                it.putExtra("INTENT_WEB_TITLE", entity.getTitle());
                it.putExtra("INTENT_WEB_FILES", (Serializable) entity.getFileIds());
                startActivity(it);
                // The notice is marked read on the server right after its detail page is opened.
                mvpPresenter.noticeReadMarkUpdate(entity.getId());
            });

        }
        vf.startFlipping();
    }

    @Override
    public void getNoticesListError(String msg) {
        clMsg.setVisibility(View.GONE);
    }

    @Override
    public void getAdvertingInfoListSuccess(List<AdvertingInfoEntity> data) {
        List<String> urlList = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (AdvertingInfoEntity entity : data) {
                urlList.add(entity.getFilePath());
            }
        } else {
            // With no ads, the single "default" entry makes GlideImageLoader show the bundled
            // default banner.
            urlList.add("default");
        }

        bannerInformation.setImageLoader(new GlideImageLoader());
        // Autoplay is stopped before the images are replaced, and start() resumes it with the new
        // list.
        bannerInformation.stopAutoPlay();
        bannerInformation.setImages(urlList);
        bannerInformation.start();

    }

    @Override
    public void getAdvertingInfoListError(String msg) {

    }

    @Override
    public void getTodoTotalSuccess(int count) {
        // Concatenating with "" passes text. setText(int) would instead look the number up as a
        // string resource.
        tvTodoCount.setText(""+count);
    }

    @Override
    public void getApproveCountSuccess(int count) {
        tvApproveCount.setText(""+count);
    }

    /**
     * 获取离线数据
     */
    @Override
    public void onGetOffLineSuccess(List<OffLineComPackage> result) {
        // Receives the pending offline packages. When no run is active, allCount and both counters
        // are reset to this list. During a run only the displayed count changes, so progress keeps
        // its original total. An automatic run starts only when packages exist, the network is
        // connected and the auto-upload preference is on.
        if (!isUploadIng) {
            allCount = result.size();
        }
        tvUploadCount.setText("" + result.size());
        if (result.size() > 0) {
            if (!isUploadIng) {
                successCount = 0;
                errorCount = 0;
            }
            if (!NetworkUtils.isConnected()) {
                return;
            }
            boolean isAutoUpload = SPUtils.getInstance().getBoolean("SP_APP_AUTO_UPLOAD_OFF_LINE_PACKAGE", false);
            if (!isUploadIng && isAutoUpload){
                // 开始上传离线标签组合
                isUploadIng = true;
                Intent intent = new Intent(getContext(), OfflineConPackageUploadService.class);
                getActivity().startService(intent);
                tvUploadMsg.setText("正在上传，请稍后..");
            }
        }
    }

    @Override
    public void listMenuFuncByUserSuccess() {
        // Menu functions are loaded, so the upload card and title are refreshed.
        autoUpload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadResult(BaseEvent<OffLineComPackage> event) {
        // Each per-package result from the upload service bumps one counter and redraws the
        // progress.
        if (event.isSuccess()) {
            successCount++;
        } else {
            errorCount++;
        }
        updatePres();
    }

    /**
     * With 3 successes, 1 failure and allCount 5, this shows "已上传 3 / 5,失败1条". With no failures
     * the failure part is left out.
     */
    private void updatePres(){
        if (errorCount > 0) {
            tvUploadMsg.setText("已上传 " + successCount + " / " + allCount + ",失败" + errorCount + "条");
        } else {
            tvUploadMsg.setText("已上传 " + successCount + " / " + allCount);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadResult(OffLineComPackageUploadSuccessEvent event) {
        // End of a run. The list reloads to show the remaining count, and clearing isUploadIng
        // lets later list results reset the counters and start a new run.
        mvpPresenter.listOffLineData();
        isUploadIng = false;
    }

    /**
     * The EHS card opens a web page under AppConfig.BASE_URL_API. The other cards open fixed
     * activities or a fixed live-class page.
     */
    @OnClick({R.id.llEhs, R.id.llFlfg,R.id.llZsk, R.id.llKzkt})
    public void onMenuBottomCardClick(View view){
        switch (view.getId()){
            case R.id.llEhs:
                Intent cwIntent = new Intent(getActivity(), WebViewActivity.class);
                cwIntent.putExtra("INTENT_WEB_URL", AppConfig.BASE_URL_API+"saas-app-h5/#/ehsIndex");
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("INTENT_WEB_URL", AppConfig.BASE_URL_API+"saas-app-h5/#/ehsIndex");
                intent.putExtra("INTENT_WEB_TITLE", "EHS资料");
                startActivity(intent);
                break;
            case R.id.llFlfg:
                ActivityUtils.startActivity(LawsActivity.class);
                break;
            case R.id.llKzkt:
                Intent it = new Intent(getActivity(), WebViewActivity.class);
                it.putExtra("INTENT_WEB_URL", "http://live.platform.example/saas-sky-privatization-app/#/live?inApp=1&areaCode=");
                it.putExtra("INTENT_WEB_TITLE", "空中课堂");
                startActivity(it);
                break;
            case R.id.llZsk:
                ActivityUtils.startActivity(WasteClassActivity.class);
                break;

        }
    }
    /**
     * Banner image loader. The "default" marker loads the bundled default_banner resource; any
     * other value goes to Glide as a URL or path. Both use 20-pixel rounded corners.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            if ("default".equals(path)){
                Glide.with(imageView).load(R.mipmap.default_banner).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(imageView);
            }else {
                Glide.with(imageView).load(path).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(imageView);
            }
        }

        @Override
        public ImageView createImageView(Context context) {
            //图片加载自定义ImageView
            return new ImageView(context);
        }
    }
    @Override
    protected boolean isNeedEventBus() {
        // Returning true asks the base fragment to register with EventBus, which the @Subscribe
        // handlers here depend on.
        return true;
    }

    @Override
    protected boolean isAddStatusBar() {
        return false;
    }
}
