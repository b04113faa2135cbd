/*
 * Shows one message fetched by id. initData reads the id from the launching intent, opens a wait
 * dialog and asks MsgDetailPresenter for the message. The presenter answers through getMsgSuccess
 * or onError, and each of them closes that dialog. getMsgSuccess fills the text fields and picks a
 * type label and icon from the message params. The settings link opens the security settings
 * screen.
 */
package cc.alvavia.app.saas.module.msg.ui.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.ui.activity.SecuritySettingActivity;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.module.msg.model.entity.MsgEntity;
import cc.alvavia.app.saas.module.msg.mvp.presenter.MsgDetailPresenter;
import cc.alvavia.app.saas.module.msg.mvp.view.MsgDetailView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

public class MsgDetailActivity extends BaseActivity<MsgDetailPresenter> implements MsgDetailView {

    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.ivMsgType)
    ImageView ivMsgType;
    @BindView(R.id.tvMsgType)
    TextView tvMsgType;
    @BindView(R.id.btnFeedBack)
    Button btnFeedBack;


    @Override
    protected void initViewAndEvent() {
    }

    @Override
    protected void initData() {
        // MsgListFragment puts the row's group id under this same key, so both sides must use the
        // same key.
        String msgId = getIntent().getStringExtra("messageId");
        // With no id there is nothing to fetch, so only a toast is shown and no wait dialog is
        // opened.
        if (StringUtils.isEmpty(msgId)) {
            ToastUtils.showShort("网络异常，请稍后再试");
            return;
        }
        showLoadDialog("请稍后..");
        mvpPresenter.getMsg(msgId);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_msg_detail;
    }

    @Override
    protected MsgDetailPresenter createPresenter() {
        return new MsgDetailPresenter();
    }

    @Override
    public void getMsgSuccess(MsgEntity msg) {
        hideLoadingDialog();
        // Appending an empty string turns each value into text for setText.
        tvContent.setText(msg.getContent() + "");
        tvCreateTime.setText(msg.getCreateTime() + "");
        tvTitle.setText(msg.getTemplateName() + "");

        // The type is chosen by substring of params, and the first match wins: empty params give
        // the plain notice, and params "wry_check" take the check branch because it is tested
        // before wry.
        if (StringUtils.isEmpty(msg.getParams())) {
            tvMsgType.setText("通知消息");
            ivMsgType.setImageResource(R.mipmap.ic_msg);
            return;
        }

        if (msg.getParams().contains("check")) {
            tvMsgType.setText("巡检管理预警");
            ivMsgType.setImageResource(R.mipmap.ic_menu_xj);
        } else if (msg.getParams().contains("wry")) {
            tvMsgType.setText("自动监控预警");
            ivMsgType.setImageResource(R.mipmap.ic_menu_wry);
        } else {
            tvMsgType.setText("通知消息");
            ivMsgType.setImageResource(R.mipmap.ic_msg);
        }
    }

    @Override
    public void onError(String msg) {
        hideLoadingDialog();
        ToastUtils.showShort(msg);
    }

    @OnClick(R.id.tvSetting)
    public void onViewClicked() {
        ActivityUtils.startActivity(SecuritySettingActivity.class);
    }
}
