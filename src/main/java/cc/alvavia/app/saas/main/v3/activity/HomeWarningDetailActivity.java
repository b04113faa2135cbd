/*
 * Shows one warning passed in through the intent and lets the current user record how it was
 * handled. initData parses the warning's params JSON into a MonitorInfo, picks one of two layouts
 * from the warning's base URL, fills the matching list of handling types, and hides the editing
 * area when the user has no message id of their own. Tapping the type row opens
 * GeneralSelectActivity, whose choice comes back over EventBus to onBatchChange and is stored in
 * handleType. Save checks that value, asks for confirmation and hands the data to the presenter,
 * which answers through submitSuccess or onError.
 */
package cc.alvavia.app.saas.main.v3.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.model.entity.GeneralSelectItemEntity;
import cc.alvavia.app.baselib.model.entity.GeneralSelectResponseEntity;
import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.ui.activity.GeneralSelectActivity;
import cc.alvavia.app.baselib.ui.dialog.DefaultDialogBuilder;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.v3.model.entity.HomeWarningEntity;
import cc.alvavia.app.saas.main.v3.presenter.HomeWarningDetaiPresenter;
import cc.alvavia.app.saas.main.v3.view.HomeWarningDetaiView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeWarningDetailActivity extends BaseActivity<HomeWarningDetaiPresenter> implements HomeWarningDetaiView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTagName)
    TextView tvTagName;
    @BindView(R.id.tvMonitorSiteName)
    TextView tvMonitorSiteName;
    @BindView(R.id.llLot)
    LinearLayout llLot;
    @BindView(R.id.tvFactoryArea)
    TextView tvFactoryArea;
    @BindView(R.id.tvWarningType)
    TextView tvWarningType;
    @BindView(R.id.llMor)
    LinearLayout llMor;
    @BindView(R.id.tvMonitorTime)
    TextView tvMonitorTime;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvMonitorFlag)
    TextView tvMonitorFlag;
    @BindView(R.id.llMonitorFlag)
    LinearLayout llMonitorFlag;
    @BindView(R.id.tvIgName)
    TextView tvIgName;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.tvTextSize)
    TextView tvTextSize;
    @BindView(R.id.cdEditInfo)
    View cdEditInfo;
    @BindView(R.id.llBtn)
    View llBtn;
    /**
     * Set once in initData from the intent extra; when it is null, initData leaves every view
     * unfilled.
     */
    private HomeWarningEntity warningEntity;
    /**
     * Options offered by the type selector, filled by initData: ids 1, 2 and 3 for an "IOT"
     * warning, only ids 1 and 3 otherwise.
     */
    private List<GeneralSelectItemEntity> listLevel;
    /**
     * Id of the chosen handling type, written only by onBatchChange; submit refuses to go on while
     * it is empty.
     */
    private String handleType;

    @Override
    protected void initViewAndEvent() {
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = etRemark.getText().toString();
                // Reads the field again rather than using s; typing 12 characters shows "12 /
                // 500". The 500 is only displayed here, and nothing in this class trims the text.
                tvTextSize.setText(text.length() + " / 500");
            }

        });
    }

    @Override
    protected void initData() {
        warningEntity = (HomeWarningEntity) getIntent().getSerializableExtra("INTENT_WARNING_INFO");
        listLevel = new ArrayList<>();
        if (warningEntity != null) {
            // If parsing yields null, an empty MonitorInfo is used instead, so the getters below
            // need no null checks.
            HomeWarningEntity.MonitorInfo info = GsonUtils.fromJson(warningEntity.getParams(), HomeWarningEntity.MonitorInfo.class);
            if (info == null) {
                info = new HomeWarningEntity.MonitorInfo();
            }
            // Exact, case-sensitive match; any other value, including null, takes the else branch.
            if ("IOT".equals(warningEntity.getBaseUrl())) {
                llLot.setVisibility(View.VISIBLE);
                llMor.setVisibility(View.GONE);
                llMonitorFlag.setVisibility(View.GONE);
                String tag = "";
                if (!StringUtils.isEmpty(warningEntity.getTag())) {
                    // Only the part before the first "@" is shown, so "A@4" shows "A" and a tag
                    // without "@" is shown whole.
                    String[] lzTags = warningEntity.getTag().split("@");
                    if (lzTags.length > 0) {
                        tag = lzTags[0];
                    }
                }
                tvTagName.setText(tag);
                tvMonitorSiteName.setText(info.getMonitorSiteName());
                listLevel.add(new GeneralSelectItemEntity("1", "接收处理"));
                listLevel.add(new GeneralSelectItemEntity("2", "标记原因"));
                listLevel.add(new GeneralSelectItemEntity("3", "系统误报"));
            } else {
                llLot.setVisibility(View.GONE);
                llMor.setVisibility(View.VISIBLE);
                llMonitorFlag.setVisibility(View.VISIBLE);
                tvMonitorFlag.setText(info.getMonitorFlag());
                // Appending "" turns the value into a String for setText; a null value becomes the
                // text "null".
                tvFactoryArea.setText(info.getFactoryArea() + "");
                tvWarningType.setText(info.getWarningType());
                listLevel.add(new GeneralSelectItemEntity("1", "接收处理"));
                listLevel.add(new GeneralSelectItemEntity("3", "系统误报"));
            }
            tvTitle.setText(info.getMonitorSiteName());
            tvMonitorTime.setText(info.getMonitorTime());
            tvCreateTime.setText(warningEntity.getCreateTime());
            tvIgName.setText(info.getIgName());
            tvContent.setText(warningEntity.getContent());
            // "-" is findMsgId's result when no message id belongs to the current user, so the
            // remark card and buttons are hidden and the warning is only viewed.
            if ("-".equals(findMsgId())) {
                cdEditInfo.setVisibility(View.GONE);
                llBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected HomeWarningDetaiPresenter createPresenter() {
        return new HomeWarningDetaiPresenter();
    }

    @Override
    protected boolean isNeedEventBus() {
        return true;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_home_warning_detail;
    }

    @OnClick({R.id.clLevel, R.id.btnCancel, R.id.btnSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clLevel:
                // The clicked view's id is the request id, and onBatchChange compares against it
                // to know the answer is meant for this row.
                GeneralSelectActivity.start(listLevel, -1, view.getId(), "选择处理类型");
                break;
            case R.id.btnCancel:
                finish();
                break;
            case R.id.btnSave:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        // An empty handleType means nothing has been picked yet; the user is told by voice and by
        // toast, and no dialog opens.
        if (StringUtils.isEmpty(handleType)) {
            speak("请选择处理类型");
            ToastUtils.showShort("请选择处理类型！");
            return;
        }
        new DefaultDialogBuilder(this).setDialogType("TITLE_ONLY").setTitle("确认提交吗？")
                .setCustomizedPositiveButton(R.string.btn_text_confirm, (view, dlg) -> {
                    dlg.dismiss();
                    showLoadDialog("提交中，请稍后");
                    String tag = "";
                    // The tag's second "@" segment picks the category label: "A@4" gives "4" and
                    // the first label, while a tag with one segment, or any other value, gives the
                    // second label.
                    if (!StringUtils.isEmpty(warningEntity.getTag())) {
                        String[] lzTags = warningEntity.getTag().split("@");
                        if (lzTags.length > 1) {
                            tag = lzTags[1];
                        }
                    }
                    // findMsgId is worked out again here from the same entity and current user, so
                    // it matches the value checked in initData.
                    mvpPresenter.submit("4".equals(tag) ? "工况" : "自动监控", findMsgId(), warningEntity.getMsgLevel(), etRemark.getText().toString(), handleType);
                }).setCustomizedNegativeButton(R.string.btn_text_cancel, (view, dlg) -> {
            dlg.dismiss();
        }).create().show();
    }


    /**
     * Pairs the comma-separated message ids with the comma-separated user ids and
     * returns the message id of the current user, or "-" if there is none.
     */
    private String findMsgId() {
        String userId = BaseApp.getInstance().getUserInfo().getUserId();
        String messageIds = warningEntity.getMessageId();
        String msgIds = warningEntity.getUserId();
        if (!StringUtils.isEmpty(messageIds) && !StringUtils.isEmpty(msgIds)) {
            String[] msgIdArr = messageIds.split(",");
            String[] usrIdArr = msgIds.split(",");
            // The two lists pair up by position, so unequal lengths mean no pairing can be
            // trusted: "m1,m2" with "u1" gives "-".
            if (msgIdArr.length != usrIdArr.length) {
                return "-";
            }
            for (int i = 0; i < usrIdArr.length; i++) {
                // Example: messageId "m1,m2", userId "u1,u2" and current user "u2" give "m2"; the
                // first match wins if an id repeats.
                if (userId.equals(usrIdArr[i])) {
                    return msgIdArr[i];
                }
            }
        }
        return "-";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatchChange(GeneralSelectResponseEntity response) {
        if (response == null) {
            return;
        }
        // Answers meant for other selectors carry a different request id and are ignored.
        if (response.getRequestId() == R.id.clLevel) {
            handleType = response.getEntity().getId();
            tvLevel.setText(response.getEntity().getName());
        }

    }

    @Override
    public void onError(String msg) {
        // Closes the loading dialog that submit opened before calling the presenter.
        hideLoadingDialog();
        ToastUtils.showShort(msg);
    }

    @Override
    public void submitSuccess() {
        hideLoadingDialog();
        // The dialog cannot be cancelled, so the only way out is confirming, which closes the
        // screen.
        new DefaultDialogBuilder(this).setDialogType("TITLE_ONLY").setTitle("提交成功")
                .setCustomizedPositiveButton(R.string.btn_text_confirm, (view, dlg) -> {
                    dlg.dismiss();
                    finish();
                }).setOperateState(1).setCancelable(false).create().show();
    }
}
