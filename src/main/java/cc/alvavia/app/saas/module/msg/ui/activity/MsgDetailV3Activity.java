package cc.alvavia.app.saas.module.msg.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.v3.activity.MsgToTodoActivity;
import cc.alvavia.app.saas.module.msg.model.entity.CreateTodoRequsetEntity;
import cc.alvavia.app.saas.module.msg.model.entity.MsgV3Entity;
import cc.alvavia.app.saas.module.msg.mvp.presenter.MsgDetailV3Presenter;
import cc.alvavia.app.saas.module.msg.mvp.view.MsgDetailV3View;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgDetailV3Activity extends BaseActivity<MsgDetailV3Presenter> implements MsgDetailV3View {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.btnTo)
    Button btnTo;
    @BindView(R.id.ivTodoEd)
    View ivTodoEd;
    /**
     * The message being shown; it stays null when the intent has no msgInfo.
     */
    private MsgV3Entity msgInfo;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_msg_detail_v3;
    }

    @Override
    protected void initViewAndEvent() {

    }

    @Override
    protected boolean isNeedEventBus() {
        return true;
    }


    @Override
    protected void initData() {

        msgInfo = (MsgV3Entity) getIntent().getSerializableExtra("msgInfo");
        if (msgInfo == null) {
            ToastUtils.showShort("网络异常，请稍后再试");
            return;
        }
        // The message is rendered before readOne is called, so the screen fills without waiting
        // for the read call.
        showMsg();
        mvpPresenter.readOne(msgInfo.getMessageId(), msgInfo.getMsgLevel());
    }

    @Override
    protected MsgDetailV3Presenter createPresenter() {
        return new MsgDetailV3Presenter();
    }

    private void showMsg() {
        hideLoadingDialog();
        tvTitle.setText(msgInfo.getTag());
        tvTime.setText(String.format("时间：%s", msgInfo.getCreateTime()));
        tvContent.setText(msgInfo.getContent() + "");

        if (StringUtils.isEmpty(msgInfo.getTodoId())) {
            btnTo.setVisibility(View.VISIBLE);
            ivTodoEd.setVisibility(View.GONE);
        } else {
            btnTo.setVisibility(View.GONE);
            ivTodoEd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String msg) {
        hideLoadingDialog();
        ToastUtils.showShort(msg);
    }

    /**
     * Passes the held message on under the same "msgInfo" key this screen reads.
     */
    @OnClick(R.id.btnTo)
    public void onViewClicked() {
        Intent intent = new Intent(this, MsgToTodoActivity.class);
        intent.putExtra("msgInfo", msgInfo);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateTodoSuccess(CreateTodoRequsetEntity msg) {
        if (msgInfo != null) {
            msgInfo.setTodoId("----");
        }
        showMsg();
    }
}
