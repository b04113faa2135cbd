/*
 * Builds the home screen: an enterprise header, a four-column grid of quick menus, three counters,
 * and a vertical stack of summary cards. initData and onResume send presenter requests, and the
 * HomeV3View callbacks below fill the grid, badge, counters and cards from the results. Grid taps
 * and matching scan results both go through openMenu, which opens either a native activity named
 * by class or a web view. pandectStorageList holds the cards currently in llContent; initCards
 * rebuilds it, and onDestroy tears it down.
 */
package cc.alvavia.app.saas.main.v3.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.alvavia.app.baselib.constant.CommonConstants;
import cc.alvavia.app.baselib.model.entity.ScannerResultEvent;
import cc.alvavia.app.baselib.model.entity.UserInfoEntity;
import cc.alvavia.app.baselib.mvp.base.BaseFragment;
import cc.alvavia.app.baselib.ui.dialog.EntChoosePopwindow;
import cc.alvavia.app.baselib.utils.MyStringUtils;
import cc.alvavia.app.baselib.widget.StatesView;
import cc.alvavia.app.baselib.constant.ViewIndicatorConstants;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.model.entity.MenuEntity;
import cc.alvavia.app.saas.main.model.entity.MenuParamsEntity;
import cc.alvavia.app.saas.main.mvp.presenter.HomeV3Presenter;
import cc.alvavia.app.saas.main.mvp.view.HomeV3View;
import cc.alvavia.app.saas.main.ui.activity.AllRoundScannerActivity;
import cc.alvavia.app.saas.main.ui.activity.MainV3Activity;
import cc.alvavia.app.saas.main.ui.activity.MenuSettingActivity;
import cc.alvavia.app.saas.main.ui.activity.QrCodeLoginActivity;
import cc.alvavia.app.saas.main.ui.activity.WebViewActivity;
import cc.alvavia.app.saas.main.ui.adapter.MenuAdapter;
import cc.alvavia.app.saas.main.ui.home.PandectView;
import cc.alvavia.app.saas.main.v3.activity.HomeActionListActivity;
import cc.alvavia.app.saas.main.v3.activity.HomeProblemListActivity;
import cc.alvavia.app.saas.main.v3.activity.HomeWarningListActivity;
import cc.alvavia.app.saas.main.v3.activity.MsgV3Activity;
import cc.alvavia.app.saas.main.v3.model.entity.response.AppHomeCountResponse;
import cc.alvavia.app.saas.main.v3.view.ViewCardAir;
import cc.alvavia.app.saas.main.v3.view.ViewCardWater;
import cc.alvavia.app.saas.main.v3.view.ViewCardWf;
import cc.alvavia.app.saas.main.v3.view.ViewCardXj;
import cc.alvavia.app.saas.main.v3.view.ViewCardYw;
import cc.alvavia.app.saas.notices.model.entity.AdvertingInfoEntity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能介绍：主页面
 * 项目名：   saas
 */
public class HomeV3Fragment extends BaseFragment<HomeV3Presenter> implements HomeV3View {

    private static final String SPOT_CODE = "%";
    /**
     * Cards currently attached to llContent. initCards destroys and clears them before rebuilding,
     * onDestroy destroys them, and onResume treats a non-empty list as the sign that cards have
     * already been built.
     */
    private List<PandectView> pandectStorageList = new ArrayList<>();

    @Override
    protected int getContentViewLayoutId() {
        // The layout is chosen by orientation when the view is created, so both layouts must
        // contain every id bound below.
        return ScreenUtils.isLandscape() ? R.layout.fragment_home_land_v3 : R.layout.fragment_home_v3;
    }

    @Override
    public void setLoadingIndicator(int state) {
        // Any state other than loading also stops the pull-to-refresh spinner, so success and
        // failure both end a refresh; homeState receives every state.
        if (state != ViewIndicatorConstants.INDICATOR_LOADING) {
            setRefreshing(false);
        }
        homeState.setState(state);
    }

    public static HomeV3Fragment getInstance() {
        return new HomeV3Fragment();
    }

    @BindView(R.id.homeState)
    StatesView homeState;
    @BindView(R.id.tvEntName)
    TextView tvEntName;
    @BindView(R.id.ivEntChange)
    ImageView ivEntChange;
    @BindView(R.id.tvMsg)
    ImageView tvMsg;
    @BindView(R.id.rc)
    RecyclerView rc;
    @BindView(R.id.tvUnReadMsg)
    TextView tvUnReadMsg;
    @BindView(R.id.tvActionTodayCount)
    TextView tvActionTodayCount;
    @BindView(R.id.tvProblemTodayCount)
    TextView tvProblemTodayCount;
    @BindView(R.id.tvWarningTodayCount)
    TextView tvWarningTodayCount;
    @BindView(R.id.tvActionTodayCountTitle)
    TextView tvActionTodayCountTitle;
    @BindView(R.id.tvWarningTodayCountTitle)
    TextView tvWarningTodayCountTitle;
    @BindView(R.id.llEntName)
    LinearLayout llEntName;
    @BindView(R.id.container)
    View container;
    @BindView(R.id.llContent)
    LinearLayout llContent;

    /**
     * Created on the first enterprise-switch tap and reused afterwards; it only gets new data each
     * time.
     */
    private EntChoosePopwindow popwindow;
    private String entName;
    private MenuAdapter menuAdapter;
    /**
     * Last list received by listMenuByUserSuccess; initCards builds the cards from it.
     */
    private List<MenuEntity> allMenu;

    @Override
    protected boolean isNeedEventBus() {
        // Registration is needed so onSacnResult receives ScannerResultEvent posts.
        return true;
    }

    @Override
    protected boolean isAddStatusBar() {
        return false;
    }

    @Override
    protected void initViewAndEvent() {

        // Pushes the enterprise header down by the status bar height so it isn't drawn underneath
        // the status bar.
        int barHeight = BarUtils.getStatusBarHeight();
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) llEntName.getLayoutParams();
        lp.setMargins(0, barHeight, 0, 0);

        setRefreshEnabled(true);

        // Enterprise name saved in preferences; the empty default leaves the header blank until a
        // value is stored.
        entName = SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.SP_ENT_NAME", "");
        tvEntName.setText(entName);

        rc.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        menuAdapter = new MenuAdapter(R.layout.item_menu);
        rc.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View itemView, int position) {
                // The tapped position is looked up in the adapter data; any exception, whether
                // from the lookup or from inside openMenu, is caught and shown in a toast with its
                // message instead of crashing.
                try {
                    MenuEntity menuEntity = menuAdapter.getData().get(position);
                    openMenu(menuEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("打开页面异常：" + e.getMessage());
                }
            }
        });

        // Shown by the adapter whenever its data is empty, prompting the user to add apps through
        // the settings button.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.default_empty, null);
        TextView tvMsg = emptyView.findViewById(R.id.tvMsg);
        tvMsg.setText("暂无应用，请点击右上角设置按钮添加");
        menuAdapter.setEmptyView(emptyView);


        /*判断管理的企业数量，若多与1个则显示切换按钮*/
        String userEntis = SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.SP_USER_ENTIS");
        // Hidden by default and shown only when the stored JSON parses to more than one
        // enterprise; changeEnt uses the same threshold, so the button and the tap behaviour
        // agree.
        ivEntChange.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(userEntis)) {
            List<UserInfoEntity> list = GsonUtils.fromJson(userEntis, new TypeToken<List<UserInfoEntity>>() {
            }.getType());
            if (list != null && list.size() > 1) {
                ivEntChange.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * The target is resolved in a fixed order: the "MORE" code goes to the host activity, which
     * must be MainV3Activity; otherwise path, then menuUrl; JSON config text is replaced by its
     * androidUrl; finally the target opens as an activity class or in the web view.
     */
    private void openMenu(MenuEntity chooseData) {
        if ("MORE".equals(chooseData.getMenuCode())) {
            ((MainV3Activity) getActivity()).setPageCon();
            return;
        }

        // path takes precedence over menuUrl; if both are empty, only a toast appears and nothing
        // opens.
        String url = chooseData.getPath();
        if (StringUtils.isEmpty(url)) {
            url = chooseData.getMenuUrl();
        }
        if (StringUtils.isEmpty(url)) {
            Toast.makeText(getActivity(), "请配置应用地址", Toast.LENGTH_SHORT).show();
            return;
        }


        // A value starting with "{" is read as a MenuParamsEntity, and only its androidUrl is used
        // from then on.
        if (url.startsWith("{")) {
            MenuParamsEntity menuParams = GsonUtils.fromJson(url, MenuParamsEntity.class);
            if (menuParams == null || StringUtils.isEmpty(menuParams.getAndroidUrl())) {
                Toast.makeText(getActivity(), "请配置应用地址（menuParams）", Toast.LENGTH_SHORT).show();
                return;
            }
            url = menuParams.getAndroidUrl();
        }

        // A target that neither starts with "http" nor belongs to a code containing "_H5" is
        // treated as an activity class name with optional query parameters. For example,
        // "com.x.FooActivity?type=1&mode" opens com.x.FooActivity with the string extra type="1".
        // The part "mode" is dropped because splitting it gives one element, and "a=b=c" would be
        // dropped because it gives three.
        if (!url.startsWith("http") && !chooseData.getMenuCode().contains("_H5")) {
            Intent intent = new Intent();
            if (url.contains("?")) {
                // The "?" is escaped because split takes a regex; only the text before the first
                // "?" and the segment after it are used.
                String[] urls = url.split("\\?");
                if (urls != null && urls.length >= 2) {
                    url = urls[0];//获取url
                    String[] params = urls[1].split("&");
                    if (params != null && params.length >= 0) {
                        for (String p : params) {
                            if (p != null && p.length() != 0) {
                                String[] paramKeyValue = p.split("=");
                                if (paramKeyValue != null && paramKeyValue.length == 2) {
                                    intent.putExtra(paramKeyValue[0], paramKeyValue[1]);
                                }
                            }
                        }
                    }
                }
            }

            try {
                // Class.forName needs the fully qualified name. An unknown class is only printed
                // to the log, so the tap does nothing visible. INTENT_APP_CODE passes the menu
                // code to the opened screen.
                Class activityClass = Class.forName(url);
                intent.setClass(getActivity(), activityClass);
                intent.putExtra("INTENT_APP_CODE", chooseData.getMenuCode());
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

        } else {
            // Targets starting with "http", including "https", and any "_H5" menu open in
            // WebViewActivity with the URL, menu code and menu name as title.
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("INTENT_WEB_URL", url);
            intent.putExtra("INTENT_WEB_MENU_CODE", chooseData.getMenuCode());
            intent.putExtra("INTENT_WEB_TITLE", chooseData.getName());
            startActivity(intent);
        }
    }

    @OnClick({R.id.btn_scan, R.id.llActionTodayCount, R.id.llWarningTodayCount, R.id.llProblemTodayCount, R.id.tvMsg})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // REQUEST_ID travels with the scan so onSacnResult can tell this screen's results from
            // those started elsewhere.
            case R.id.btn_scan:
                intent = new Intent(getContext(), AllRoundScannerActivity.class);
                intent.putExtra("INTENT_REQUEST_ID", REQUEST_ID);
                getActivity().startActivity(intent);
                break;
            case R.id.llActionTodayCount://今日事项
                intent = new Intent(getContext(), HomeActionListActivity.class);
                // The current title text is passed along. listAppHomeCountSuccess switches it
                // between the today and plain wording, so the list opens in the mode the counter
                // shows; the same holds for the warning case.
                intent.putExtra("INTENT_TYPE", tvActionTodayCountTitle.getText().toString());
                getActivity().startActivity(intent);
                break;
            case R.id.llProblemTodayCount://隐患
                ActivityUtils.startActivity(HomeProblemListActivity.class);
                break;
            case R.id.llWarningTodayCount://今日预警
                intent = new Intent(getContext(), HomeWarningListActivity.class);
                intent.putExtra("INTENT_TYPE", tvWarningTodayCountTitle.getText().toString());
                getActivity().startActivity(intent);
                break;

            case R.id.tvMsg:
                intent = new Intent(getContext(), MsgV3Activity.class);
                getActivity().startActivity(intent);

                break;
        }
    }

    /**
     * 订阅扫码结果
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSacnResult(ScannerResultEvent event) {
        // Runs on the main thread; events with another request id belong to scans started from
        // other screens and are ignored.
        if (event == null || event.getRequestId() != REQUEST_ID) {
            return;//这里表示不是在当前页面扫码的结果
        }

        String codeStr = event.getCodeStr();
        if (event.isSuccess() && !StringUtils.isEmpty(codeStr)) {
            // Codes containing this marker are QR-login links; the qrCode query value is
            // extracted, and if it is missing the user is asked to scan again.
            if (codeStr.contains("scan-login.example")) {
                String qrCode = MyStringUtils.getUrlValueByName(codeStr, "qrCode");
                if (StringUtils.isEmpty(qrCode)) {
                    ToastUtils.showShort("扫描错误，请重新扫描");
                    return;
                }
                Intent intent = new Intent(getContext(), QrCodeLoginActivity.class);
                intent.putExtra("INTENT_QR_LOGIN_CODE", qrCode);
                getActivity().startActivity(intent);
            } else if (codeStr.length() == 32) {
                List<MenuEntity> data = menuAdapter.getData();
                if (data == null || data.isEmpty()) {
                    return;
                }
                for (MenuEntity entity : data) {
                    if ("CUS_PRODUCTS_QYZJ_H5_APP".equals(entity.getMenuCode())) {
                        // A new entity is built so the adapter's own item keeps its original path.
                        MenuEntity menuEntity = new MenuEntity();
                        menuEntity.setName(entity.getName());
                        menuEntity.setMenuCode(entity.getMenuCode());
                        menuEntity.setIcon(entity.getIcon());
                        menuEntity.setId(entity.getId());
                        String basePath = StringUtils.isEmpty(entity.getPath()) ? entity.getMenuUrl() : entity.getPath();
                        // An empty base stays empty, so openMenu reports the missing address
                        // instead of opening "?id=...".
                        if (StringUtils.isEmpty(basePath)) {
                            menuEntity.setPath(basePath);
                        } else if (basePath.contains("?")) {
                            menuEntity.setPath(basePath + "&id=" + codeStr);
                        } else {
                            menuEntity.setPath(basePath + "?id=" + codeStr);
                        }

                        openMenu(menuEntity);
                    }
                }

            }
        } else {
            // Failed scans and empty codes both end here.
            ToastUtils.showShort("扫描错误，请重新扫描");
        }
    }

    @Override
    protected void initData() {
        // Shows the loading state before sending the three presenter requests; one of the
        // callbacks or onError must later move the state on.
        setLoadingIndicator(ViewIndicatorConstants.INDICATOR_LOADING);
        mvpPresenter.listMenuByUser();
        mvpPresenter.getMsgList();
        mvpPresenter.listMenuFuncByUser("APP_ALL");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Message and menu-function requests repeat on every resume; the user menu request is
        // skipped while no cards have been built.
        if (pandectStorageList != null && pandectStorageList.size() > 0) {
            mvpPresenter.listMenuByUser();
        }
        mvpPresenter.getMsgList();
        mvpPresenter.listMenuFuncByUser("APP_ALL");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A card whose onDestroy throws stops the loop for the remaining cards but doesn't crash
        // the fragment.
        try {
            if (pandectStorageList != null) {
                for (PandectView pandectView : pandectStorageList) {
                    pandectView.onDestroy();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected HomeV3Presenter createPresenter() {
        return new HomeV3Presenter();
    }

    @Override
    public void onError(String error) {
        // Failure state also stops the refresh spinner, and the loading dialog, such as the one
        // shown during an enterprise switch, is hidden.
        setLoadingIndicator(ViewIndicatorConstants.INDICATOR_FAILURE);
        ToastUtils.showShort(error);
        hideLoadingDialog();
    }


    /*切换企业按钮点击*/
    @OnClick(R.id.llEntName)
    public void changeEnt(View view) {

        // Reads the same stored enterprise list as initViewAndEvent; with fewer than two entries
        // there is nothing to switch to and the tap is ignored.
        String userEntis = SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.SP_USER_ENTIS");
        if (StringUtils.isEmpty(userEntis)) {
            return;
        }
        List<UserInfoEntity> list = GsonUtils.fromJson(userEntis, new TypeToken<List<UserInfoEntity>>() {
        }.getType());
        if (list == null || list.size() < 2) {
            return;
        }
        if (popwindow == null) {
            popwindow = new EntChoosePopwindow(getActivity());
            // On selection, a blocking dialog appears, the presenter is asked to change
            // organisation, and the popup closes; showChangeEntSuccess or onError hides the dialog
            // again.
            popwindow.setPopWinClickListener((popwindow1, entity) -> {
                showLoadDialog("切换中，请稍后..");
                mvpPresenter.changeOrg(entity);
                popwindow1.dismiss();
            });
        }
        // Data is reset on each open with the current enterprise id, so the popup reflects any
        // switch made since it was created.
        popwindow.setEntsData(list, SPUtils.getInstance().getString("SP_USER_ENT_ID"));
        popwindow.showAsDropDown(llEntName, 0, 20, 1);
    }

    @RequiresApi(api = 26)
    @Override
    public void showChangeEntSuccess(UserInfoEntity info) {
        ((MainV3Activity) getActivity()).initViewAndEvent();
        hideLoadingDialog();
    }

    @Override
    public void getMsgListSuccess(int total) {
        // The unread badge shows only for a positive total; zero or negative hides it.
        tvUnReadMsg.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void listQuickMenu(List<MenuEntity> menuEntities) {
        // Marks loading as finished and replaces the grid contents; an empty list brings up the
        // empty view set in initViewAndEvent.
        setLoadingIndicator(ViewIndicatorConstants.INDICATOR_SUCCESS);
        menuAdapter.setNewData(menuEntities);
    }

    @Override
    public void listAppHomeCountSuccess(AppHomeCountResponse response) {
        // A null response shows "-" in all three counters. The problem counter always shows its
        // total, or "0" when the total is null.
        if (response == null) {
            tvActionTodayCount.setText("-");
            tvProblemTodayCount.setText("-");
            tvWarningTodayCount.setText("-");
            return;
        }
        //隐患
        if (response.getProblem() != null) {
            tvProblemTodayCount.setText(response.getProblem().getTotal() == null ? "0" : response.getProblem().getTotal());
        } else {
            tvProblemTodayCount.setText("0");
        }
        //预警
        if (response.getWarning() != null) {
            // A today value that is present and not "0" is shown under the "today" title;
            // otherwise the total is shown under the plain title. For example, today "3" and total
            // "10" shows 3, while today "0" and total "10" shows 10. A missing section shows "0"
            // and leaves the title from the previous response.
            if (response.getWarning().getToday() != null && !"0".equals(response.getWarning().getToday())) {
                tvWarningTodayCountTitle.setText("今日预警");
                tvWarningTodayCount.setText(response.getWarning().getToday());
            } else {
                tvWarningTodayCount.setText(response.getWarning().getTotal() == null ? "0" : response.getWarning().getTotal());
                tvWarningTodayCountTitle.setText("预警");
            }
        } else {
            tvWarningTodayCount.setText("0");
        }

        //事项
        if (response.getAction() != null) {
            if (response.getAction().getToday() != null && !"0".equals(response.getAction().getToday())) {
                tvActionTodayCountTitle.setText("今日事项");
                tvActionTodayCount.setText(response.getAction().getToday());
            } else {
                tvActionTodayCount.setText(response.getAction().getTotal() == null ? "0" : response.getAction().getTotal());
                tvActionTodayCountTitle.setText("事项");
            }
        } else {
            tvActionTodayCount.setText("0");
        }
    }

    /**
     * @param view
     */
    @OnClick(R.id.tvMenuSetting)
    public void onMenuSetting(View view) {
        // Opens the screen where the user chooses which apps appear in the grid.
        ActivityUtils.startActivity(MenuSettingActivity.class);
    }

    @Override
    public void listMenuByUserSuccess(List<MenuEntity> menus) {
        // Saves the menus as JSON under SP_USER_MENU, keeps them for initCards, then rebuilds the
        // cards.
        SPUtils.getInstance().put("SP_USER_MENU", GsonUtils.toJson(menus));
        allMenu = menus;
        initCards();
    }


    /**
     * Destroys and removes the old cards first, so a repeated call never stacks duplicates; a null
     * menu list leaves the area empty. Each menu code produces its card type, and menus with any
     * other code produce no card.
     */
    private void initCards() {
        try {
            for (PandectView pandectView : pandectStorageList) {
                pandectView.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        llContent.removeAllViews();
        pandectStorageList.clear();
        if (allMenu == null) {
            return;
        }
        for (MenuEntity menu : allMenu) {
            String url = menu.getPath();
            String title = menu.getMenuName();
            if (CommonConstants.MNUE_TYPE_WRY.equals(menu.getMenuCode())) {
                boolean isAirWry = true;
                boolean isWaterWry = true;
                // Flags come from the menu's function map. With no map, an empty map, or both
                // flags false, both cards are shown. For example, {"AIR_WRY":true} shows only the
                // air card.
                if (menu.getMenuFunc() != null && menu.getMenuFunc().size() > 0) {
                    isAirWry = menu.getMenuFunc().getOrDefault("AIR_WRY", false);
                    isWaterWry = menu.getMenuFunc().getOrDefault("WATER_WRY", false);
                }
                if (!isAirWry && !isWaterWry) {//都未开启时默认全部显示
                    isAirWry = true;
                    isWaterWry = true;
                }
                if (isWaterWry) {
                    ViewCardWater viewCardWater = new ViewCardWater(getContext());
                    // Water and air share one URL, differing only in the activeTab value (1 for
                    // water, 2 for air); the water card is always added above the air card.
                    viewCardWater.setAppUrl(url + "?activeTab=1", title, menu.getMenuCode());
                    llContent.addView(viewCardWater, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    pandectStorageList.add(viewCardWater);
                }
                if (isAirWry) {
                    ViewCardAir viewCardAir = new ViewCardAir(getContext());
                    viewCardAir.setAppUrl(url + "?activeTab=2", title, menu.getMenuCode());
                    llContent.addView(viewCardAir, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    pandectStorageList.add(viewCardAir);
                }

            } else if (CommonConstants.MNUE_TYPE_XJ.equals(menu.getMenuCode())
                    || CommonConstants.MNUE_TYPE_XJ_V2.equals(menu.getMenuCode())) {
                ViewCardXj viewCardXj = new ViewCardXj(getContext());
                viewCardXj.setAppUrl(url, title, menu.getMenuCode());
                llContent.addView(viewCardXj, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                pandectStorageList.add(viewCardXj);
            } else if (CommonConstants.MNUE_TYPE_YW.equals(menu.getMenuCode())) {
                ViewCardYw viewCardYw = new ViewCardYw(getContext());
                viewCardYw.setAppUrl(url, title, menu.getMenuCode());
                llContent.addView(viewCardYw, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                pandectStorageList.add(viewCardYw);
            } else if (CommonConstants.MNUE_TYPE_WF.equals(menu.getMenuCode())) {
                ViewCardWf viewCardWf = new ViewCardWf(getContext());
                viewCardWf.setAppUrl(url, title, menu.getMenuCode());
                llContent.addView(viewCardWf, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                pandectStorageList.add(viewCardWf);
            }
        }
        try {
            // The refresh spinner is stopped 3000 ms later no matter how the cards load; each card
            // then loads its own data in list order.
            new Handler().postDelayed(() -> setRefreshing(false), 3000);
            if (pandectStorageList != null) {
                for (PandectView pandectView : pandectStorageList) {
                    pandectView.initData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Banner image loader that never fetches the given path. The path object must be an
     * AdvertingInfoEntity; file paths "default", "default2" and "default3" map to bundled images,
     * and any other value gets the generic default banner.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            String filePath = ((AdvertingInfoEntity) path).getFilePath();
            if ("default".equals(filePath)) {
                imageView.setImageResource(R.mipmap.default_banner_1);
            } else if ("default2".equals(filePath)) {
                imageView.setImageResource(R.mipmap.default_banner_2);
            } else if ("default3".equals(filePath)) {
                imageView.setImageResource(R.mipmap.default_banner_3);
            } else {
                imageView.setImageResource(R.mipmap.default_banner);
            }
        }


        @Override
        public ImageView createImageView(Context context) {
            // Each banner page gets a plain ImageView with no scale type or size set here.
            return new ImageView(context);
        }
    }
}
