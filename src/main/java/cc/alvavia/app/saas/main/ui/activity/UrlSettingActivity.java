/*
 * Lets the user choose the API server address and display name by typing, by tapping a saved
 * history entry, or by scanning a code. A scan result arrives as an EventBus event matched by
 * REQUEST_ID and is normalised in dealUrl before it fills the fields. Save validates the URL,
 * writes it to AppConfig's static fields and the "SP_NAME_CONFIG" preferences, calls
 * ApiCenter.reset(), records the entry in history and closes the screen. Three taps on the title
 * within three seconds call editUrl(), which shows the name and history views and enables URL
 * editing.
 */
package cc.alvavia.app.saas.main.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.constant.AppConfig;
import cc.alvavia.app.baselib.model.entity.ScannerResultEvent;
import cc.alvavia.app.baselib.model.net.ApiCenter;
import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.baselib.utils.MyStringUtils;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.model.entity.UrlConfigEntity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/UrlSettingActivity")
public class UrlSettingActivity extends BaseActivity {

    /**
     * These resource values are resolved by the binding and used to style the history entries
     * built in initData().
     */
    @BindDimen(R.dimen.dp_1)
    int dp1;
    @BindColor(R.color.colorPrimary)
    int colorPrimary;
    @BindDimen(R.dimen.sp_14)
    int sp14;
    @BindView(R.id.etUrlName)
    EditText etUrlName;
    @BindView(R.id.etUrl)
    EditText etUrl;
    @BindView(R.id.flHis)
    FlowLayout flHis;
    @BindView(R.id.llScan)
    View llScan;
    @BindView(R.id.tvServiceName)
    View tvServiceName;
    @BindView(R.id.llHis)
    View llHis;
    /**
     * The saved server history, keyed by name. initData() fills it, addUrl() updates it, and its
     * size gives default names. It is null until initData() runs.
     */
    private List<UrlConfigEntity> urls;

    /**
     * Returning true registers the screen with EventBus, which scannerResult needs in order to
     * receive scanner events.
     */
    @Override
    protected boolean isNeedEventBus() {
        return true;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_url_setting;
    }

    // 初始化view和事件
    @Override
    protected void initViewAndEvent() {
        /**
         * 扫描页面
         */
        llScan.setOnClickListener(view -> {
                Intent intent = new Intent(UrlSettingActivity.this, AllRoundScannerActivity.class);
                // The scanner carries this id back in its result event so that scannerResult can
                // ignore results meant for other screens.
                intent.putExtra("INTENT_REQUEST_ID", REQUEST_ID);
                ActivityUtils.startActivity(intent);
        });

        // The fields start with the current in-memory config, so saving without edits writes back
        // the same address and name.
        etUrl.setText(AppConfig.BASE_URL_API);
        etUrlName.setText(AppConfig.BASE_URL_API_NAME);
    }

    // 初始化data
    @Override
    protected void initData() {
        // History is stored as a JSON list. When the string is empty, a new empty list is used and
        // the history layout is left as it is.
        String hisJson = SPUtils.getInstance("SP_NAME_CONFIG")
                .getString("SP_URL_API_HIS");
        if (StringUtils.isEmpty(hisJson)) {
            urls=new ArrayList<UrlConfigEntity>();
        } else {
            urls = GsonUtils.fromJson(hisJson,
                    new TypeToken<List<UrlConfigEntity>>() {
                    }.getType());
            flHis.removeAllViews();
            if (urls.size() > 0) {
                for (UrlConfigEntity urlConfigEntity : urls) {
                    // Each entry becomes a tappable text view. A tap copies that entry's URL and
                    // name into the fields, and nothing is saved until Save.
                    TextView tv = new TextView(this);
                    tv.setText(urlConfigEntity.getName());
                    tv.setTextColor(colorPrimary);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,sp14);
                    // Padding is 4 dp on top and 8 dp on the right, computed in pixels. For
                    // example, with dp1 = 3 px this gives 12 px and 24 px.
                    tv.setPadding(0, dp1 * 4, dp1 * 8, 0);
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tv.setOnClickListener(v -> {
                        etUrl.setText(urlConfigEntity.getUrl());
                        etUrlName.setText(urlConfigEntity.getName());

                    });
                    flHis.addView(tv, lp);
                }
            }
        }

    }

    private void dealUrl(String result) {
        String serviceUrl= MyStringUtils.getUrlValueByName(result,"serviceUrl");
        String serviceUrlName= MyStringUtils.getUrlValueByName(result,"urlName");
        if(!StringUtils.isEmpty(serviceUrl)){
            result=serviceUrl;
        }
        if(result.contains("%")){
            String decodeUrl= EncodeUtils.urlDecode(result);//url解码，中文
            result=decodeUrl;
        }
        // The lookbehind keeps the suffix when "sc" comes just before it, so "…/scsaas/" stays
        // unchanged.
        result=result.replaceAll("(?<!sc)saas/$","");//去除saas
        if(!StringUtils.isEmpty(serviceUrlName)){
            serviceUrlName=EncodeUtils.urlDecode(serviceUrlName);//url解码，中文
        }else{
            // With no urlName in the scan, a numbered default is used. For example, with two saved
            // entries the name is "服务器3".
            serviceUrlName="服务器"+(urls.size()+1);
        }


        etUrl.setText(result);
        etUrlName.setText(serviceUrlName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scannerResult(ScannerResultEvent event) {
        // Events whose request id differs are dropped, and failed scans leave the fields
        // untouched.
        if (event.getRequestId() != REQUEST_ID) return;

        if(event.isSuccess()){
            dealUrl(event.getCodeStr());
        }
    }

    @OnClick({R.id.btnSave,R.id.tvUrlTitle})
    public void onViewClicked(View view) {
        // Checks run in order and stop at the first failure: empty URL, http/https prefix,
        // RegexUtils.isURL, then a trailing "/". An empty name gets a numbered default instead of
        // an error.
        if(view.getId()==R.id.btnSave){
            String name = etUrlName.getText().toString();
            String url = etUrl.getText().toString();
            if (StringUtils.isEmpty(name)){
                name="服务器"+(urls.size()+1);
            }
            if (StringUtils.isEmpty(url)){
                ToastUtils.showShort("请输入服务器地址！");
                return;
            }
            if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                ToastUtils.showShort("服务器格式地址不正确，请重新输入！");
                return;
            }

            if (!RegexUtils.isURL(url)) {
                ToastUtils.showShort("服务器地址格式不正确，请重新输入！");
                return;
            }
            if (!url.endsWith("/")) {
                ToastUtils.showShort("服务器地址格式不正确，地址请以 / 结尾！");
                return;
            }

            // The in-memory config and the preferences are both updated before ApiCenter.reset().
            // After that the entry is saved to history and the screen closes.
            AppConfig.BASE_URL_API = url;
            AppConfig.BASE_URL_API_NAME=name;
            SPUtils.getInstance("SP_NAME_CONFIG")
                    .put("SP_URL_API", url);
            SPUtils.getInstance("SP_NAME_CONFIG")
                    .put("BASE_URL_API_NAME", name);

            ApiCenter.reset();
            //保存历史URL
            addUrl(name,url);
            finish();
        }else if(view.getId()==R.id.tvUrlTitle){
            // The first tap schedules a reset of clickCount after 3000 ms. Taps at 0 s, 1 s and 2
            // s reach 3 and call editUrl(). Taps at 0 s, 1 s and 3.5 s do not, because the count
            // is zeroed at 3 s.
            if (isClickable) {
                clickCount++;
                if (clickCount >= 3) {
                    editUrl();
                    clickCount = 0;
                }
                if (clickCount == 1) {
                    handler.postDelayed(() -> {
                        //3秒后清零
                        clickCount = 0;
                    }, DOUBLE_CLICK_DELAY);
                }
            }
        }
    }

    /**
     * Tap-counting state for the title. The Handler is created on the activity's thread, so the
     * delayed reset runs there too.
     */
    private int clickCount = 0;
    private Handler handler = new Handler();
    private static final long DOUBLE_CLICK_DELAY = 3000; // 设置时间间隔为3000ms
    private static final int MAX_CLICKS = 3; // 设置允许的最大点击次数
    private boolean isClickable = true;
    /**
     * Shows the name, server label and history views, enables editing of the URL field, and sets
     * BaseApp's isWebConLog flag.
     */
    private void editUrl() {
        tvServiceName.setVisibility(View.VISIBLE);
        etUrlName.setVisibility(View.VISIBLE);
        etUrl.setEnabled(true);
        llHis.setVisibility(View.VISIBLE);
        BaseApp.getInstance().isWebConLog=true;

    }
    /**
     * Entries are matched by name, so saving an existing name replaces its URL and a new name is
     * appended. The whole list is then written back as JSON.
     */
    private void addUrl(String name,String url){
        boolean isContains=false;
        if(urls!=null&&urls.size()>0){
            for(UrlConfigEntity urlConfigEntity:urls){
                if(urlConfigEntity.getName().equals(name)){
                    //已经存在 则修改Url
                    urlConfigEntity.setUrl(url);
                    isContains=true;
                    break;
                }
            }
        }
        if(!isContains){
            urls.add(new UrlConfigEntity(name,url));
        }

        SPUtils.getInstance("SP_NAME_CONFIG")
                .put("SP_URL_API_HIS",GsonUtils.toJson(urls));

    }

    /**
     * Shows a sample image in a cancelable dialog with a transparent window background. A tap on
     * the image or a back press dismisses it.
     */
    public void showImageDialog(View v) {
        Dialog dialog = new Dialog(this);
        ImageView imageView = new ImageView(this);
        //设置图片资源
        imageView.setImageResource(R.mipmap.ic_sacn_code_demo);
        // An alpha of 0 makes the image view's own background fully transparent.
        imageView.setBackgroundColor(Color.argb(0, 0, 0, 0));//第一个参数为透明度
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(layoutParams);
        dialog.setContentView(imageView);
        dialog.setCancelable(true);
        imageView.setOnClickListener(v12 -> dialog.dismiss());
        dialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);
        dialog.show();

    }

    /**
     * This screen uses no presenter, so it returns null.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
