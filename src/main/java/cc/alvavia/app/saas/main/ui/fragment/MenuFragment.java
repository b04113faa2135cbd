/*
 * Shows the signed-in user's menu as named groups of icon cells, four per row, and opens a tapped
 * entry either in WebViewActivity or as a native Activity found by class name. initData sets the
 * state view to loading and asks the presenter for the menu; the presenter answers through
 * listMenuByUserSuccess or onError, which switch the state view, and a non-empty result is stored
 * in menuList and drawn by initMenu. Each cell's listener captures its group and child index, and
 * onMenuClick reads menuList with them, so the cells on screen match only the menuList they were
 * built from.
 */
package cc.alvavia.app.saas.main.ui.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.mvp.base.BaseFragment;
import cc.alvavia.app.baselib.utils.GetResourcesUtils;
import cc.alvavia.app.baselib.widget.StatesView;
import cc.alvavia.app.baselib.constant.ViewIndicatorConstants;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.model.entity.MenuEntity;
import cc.alvavia.app.saas.main.model.entity.MenuParamsEntity;
import cc.alvavia.app.saas.main.mvp.presenter.MainMenuPresenter;
import cc.alvavia.app.saas.main.mvp.view.MainMenuView;
import cc.alvavia.app.saas.main.ui.activity.WebViewActivity;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ruffian.library.RTextView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MenuFragment extends BaseFragment<MainMenuPresenter> implements MainMenuView {

    @BindView(R.id.homeState)
    StatesView homeState;
    @BindView(R.id.llMenu)
    LinearLayout llMenu;
    @BindView(R.id.constraintLayout2)
    ConstraintLayout constraintLayout2;

    /**
     * Set only when a non-empty list arrives; click listeners index into it by group and child
     * position.
     */
    private List<MenuEntity> menuList;

    public static MenuFragment getInstance() {
        return new MenuFragment();
    }

    /**
     * Every state other than loading also stops the pull-to-refresh spinner; the state view
     * receives every state unchanged.
     */
    @Override
    public void setLoadingIndicator(int viewState) {
        // 0 = 加载中
        if (viewState != ViewIndicatorConstants.INDICATOR_LOADING) {
            setRefreshing(false);
        }
        homeState.setState(viewState);
    }

    /**
     * Moves constraintLayout2 down by the status bar height so its content starts below the status
     * bar, then turns on pull-to-refresh.
     */
    @Override
    protected void initViewAndEvent() {

        int statusBarHeight = BarUtils.getStatusBarHeight();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) constraintLayout2.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);

        setRefreshEnabled(true);
    }

    /**
     * 点击首页菜单
     *
     * @param groupId
     * @param childId
     */
    private void onMenuClick(int groupId, int childId) {

        // groupId indexes menuList and childId that group's children, both fixed when initMenu
        // built the cell.
        MenuEntity menuEntity = menuList.get(groupId).getChildren().get(childId);

        // The path is either empty, a JSON object, an http address, or an Activity class name with
        // an optional query.
        String url = menuEntity.getPath();//  应用地址
        Intent intent = new Intent();

        // An empty path only shows a toast; nothing is started.
        if (StringUtils.isEmpty(url)) {
            Toast.makeText(getActivity(), "请配置应用地址", Toast.LENGTH_SHORT).show();
            return;
        } else if (url.startsWith("{")) {
            // A path starting with "{" is parsed into MenuParamsEntity and replaced by its Android
            // address; a failed parse or an empty address stops with a toast.
            MenuParamsEntity menuParamsEntity = GsonUtils.fromJson(url, MenuParamsEntity.class);

            if (menuParamsEntity == null || StringUtils.isEmpty(menuParamsEntity.getAndroidUrl())) {
                Toast.makeText(getActivity(), "请配置应用地址（menuParams）", Toast.LENGTH_SHORT).show();
                return;
            }

            url = menuParamsEntity.getAndroidUrl();

        }

        // The web branch is taken for http addresses, and also for any path whose menu code
        // contains "_H5", even when that path is not http.
        if (url.startsWith("http") || menuEntity.getMenuCode().contains("_H5")) {

            // 判断是否是本地链接，还是，原生页面
            // 需要分开判断，本地链接还需要 启动时传递参数

            intent = new Intent(getActivity(), WebViewActivity.class);

            // WebViewActivity receives the address, the menu code and the menu name as its title.
            intent.putExtra("INTENT_WEB_URL", url);
            intent.putExtra("INTENT_WEB_MENU_CODE", menuEntity.getMenuCode());
            intent.putExtra("INTENT_WEB_TITLE", menuEntity.getName());

            startActivity(intent);// 直接启动


        } else {
            // Native branch: a query after "?" becomes string extras. For "com.x.A?id=5&type=2"
            // the class name is "com.x.A" and the extras are id="5" and type="2".
            if (url.contains("?")) {
                // 带有参数
                String[] urlAllString = url.split("\\?");
                if (urlAllString != null && urlAllString.length >= 2) {
                    url = urlAllString[0];
                    // 先出去route地址，再解析里面参数
                    String param = urlAllString[1];
                    String[] params = param.split("&");
                    if (params != null && params.length >= 0) {
                        for (String pair : params) {
                            if (pair != null && pair.length() != 0) {
                                String[] paramKeyValue = pair.split("=");
                                // Pairs that do not split into exactly two parts are skipped, such
                                // as "flag", "a=" or "a=b=c".
                                if (paramKeyValue != null && paramKeyValue.length == 2) {
                                    // 传多参想这样传递就可以了
                                    intent.putExtra(paramKeyValue[0], paramKeyValue[1]);
                                }
                            }
                        }
                    }
                }
            }

            // 本地链接
            try {
                // The part before "?" must name a concrete Activity class; the intent from above,
                // already holding the query extras, is aimed at it by reflection.
                Class cls = Class.forName(url);// 这个是一个具体的Activity类的名字，不能是AppCompatActivity  acitvity 无法实例化和多态创建
                intent.setClass(getActivity(), cls);
                // The menu code goes along so the opened screen knows which menu entry started it.
                intent.putExtra("INTENT_APP_CODE", menuEntity.getMenuCode());// 连网络菜单编码一起传给新界面
                startActivity(intent);// 直接启动
            } catch (ClassNotFoundException e) {
                // An unknown class name is only logged, so the tap does nothing visible.
                e.printStackTrace();
            }

        }
    }

    /**
     * Results come back asynchronously through listMenuByUserSuccess or onError.
     */
    @Override
    protected void initData() {

        setLoadingIndicator(ViewIndicatorConstants.INDICATOR_LOADING);

        mvpPresenter.listMenuByUser();

    }

    @Override
    protected MainMenuPresenter createPresenter() {
        return new MainMenuPresenter();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_main_menu;
    }

    /**
     * Hides any loading dialog, switches the state view to failure and shows the presenter's
     * message.
     */
    @Override
    public void onError(String msg) {
        hideLoadingDialog();
        setLoadingIndicator(ViewIndicatorConstants.INDICATOR_FAILURE);
        ToastUtils.showShort(msg);
    }


    // 获取数据成功，开始刷新页面
    @Override
    public void listMenuByUserSuccess(List<MenuEntity> data) {

        // On an empty or null result menuList and any cells already built stay as they were; only
        // the state view changes.
        if (data == null || data.size() == 0) {
            setLoadingIndicator(ViewIndicatorConstants.INDICATOR_EMPTY);
        } else {

            // The success state is set before the cells are built, so refreshing stops even if
            // building fails.
            setLoadingIndicator(ViewIndicatorConstants.INDICATOR_SUCCESS);
            menuList = data;

            initMenu();

        }

    }

    // 初始化菜单
    private void initMenu() {
        // 清除以前所有 layout
        llMenu.removeAllViews();

        // Guards the rebuild when no menu has been stored yet.
        if (menuList == null || menuList.size() == 0) {
            return;
        }

        // allPad is 8dp in pixels; cellWidth splits llMenu's width into four after taking off four
        // paddings. With a width of 1080 px and 1dp = 3 px: allPad 24, cellWidth (1080 - 96) / 4 =
        // 246. The result depends on llMenu already having a width from layout.
        int dp_1 = (int) getActivity().getResources().getDimension(R.dimen.dp_1);
        int allPad = 8 * dp_1;
        // 根据屏幕一行显示 4个计算
        int cellWidth = (llMenu.getWidth() - 4 * allPad) / 4;// 每格宽度

        for (int i = 0; i < menuList.size(); i++) {

            MenuEntity item = menuList.get(i);
            // Inflated without a parent; its layout params are supplied when it is added to
            // llMenu.
            View menuGroup = LayoutInflater.from(getContext()).inflate(R.layout.item_menu_group, null);

            TextView tvMenuName = menuGroup.findViewById(R.id.tvMenuName);//分组菜单名称
            LinearLayout llChilds = menuGroup.findViewById(R.id.llChilds);

            tvMenuName.setText(item.getName());

            // The current row of cells; reset for each group so rows never mix groups.
            LinearLayout llLine = null;
            // A group with null children shows only its name.
            if (item.getChildren() != null) {

                for (int j = 0; j < item.getChildren().size(); j++) {

                    MenuEntity childMenu = item.getChildren().get(j);

                    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_menu, null);
                    final int gId = i;
                    final int cId = j;

                    // gId and cId are per-iteration copies, so each listener keeps its own
                    // position.
                    view.setOnClickListener(v -> onMenuClick(gId, cId));// 点击事件

                    TextView tvName = view.findViewById(R.id.tvMenuName);
                    ImageView ivIco = view.findViewById(R.id.ivIco);
                    RTextView tvMsgNums = view.findViewById(R.id.tvMsgCount);

                    tvName.setText(childMenu.getName());

                    String imSourceUrl = childMenu.getIcon();

                    // Cells with no icon get the default logo as background.
                    if (imSourceUrl == null || imSourceUrl.length() <= 0) {
                        ivIco.setBackgroundResource(R.mipmap.ic_login_logo);
                    } else {
                        try {

                            if (!StringUtils.isEmpty(imSourceUrl)) {


                                // http icons load through Picasso at 150x150 with the logo on
                                // error; any other value is looked up as a drawable name and
                                // applied only when a positive id comes back.
                                if (imSourceUrl.startsWith("http")) {
                                    Picasso.with(BaseApp.getInstance()).load(imSourceUrl)
                                            .resize(150, 150)
                                            .error(R.mipmap.ic_login_logo)
                                            .into(ivIco);
                                } else {
                                    int drawId = GetResourcesUtils.getDrableId(getContext(), imSourceUrl);
                                    if (drawId > 0) {
                                        ivIco.setBackgroundResource(drawId);
                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // 是否显示下标
                    if (childMenu.getMsgCount() > 0) {
                        tvMsgNums.setVisibility(View.VISIBLE);
                        // The badge shows at most 99: a count of 150 displays "99".
                        int count = childMenu.getMsgCount() > 99 ? 99 : childMenu.getMsgCount();
                        tvMsgNums.setText(count + "");
                    } else {
                        tvMsgNums.setVisibility(View.GONE);
                    }

                    // A new row starts at children 0, 4, 8 and so on; six children give rows of
                    // four and two.
                    if (llLine == null || (j % 4) == 0) {// 英文下标是从0开始的，所以当 ==0才是第1个
                        llLine = new LinearLayout(getContext());
                        llLine.setOrientation(LinearLayout.HORIZONTAL);

                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        llChilds.addView(llLine, lp);
                    }

                    // Every cell gets the same fixed width computed above, whatever the row's
                    // length.
                    LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(cellWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                    llLine.addView(view, vlp);
                }
            }

            // Each group spans the full width of llMenu and stacks in list order.
            LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            llMenu.addView(menuGroup,vlp);

        }

    }

}
