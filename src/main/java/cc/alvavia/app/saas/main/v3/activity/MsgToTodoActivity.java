package cc.alvavia.app.saas.main.v3.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import cc.alvavia.app.baselib.model.entity.GeneralSelectItemEntity;
import cc.alvavia.app.baselib.model.entity.GeneralSelectResponseEntity;
import cc.alvavia.app.baselib.model.entity.UserInfoEntity;
import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.ui.activity.GeneralSelectActivity;
import cc.alvavia.app.baselib.ui.dialog.DefaultDialogBuilder;
import cc.alvavia.app.baselib.utils.DateUtil;
import cc.alvavia.app.baselib.widget.TagTextView;
import cc.alvavia.app.saas.MyApp;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.v3.presenter.MsgToTodoPresenter;
import cc.alvavia.app.saas.main.v3.view.MsgToTodoView;
import cc.alvavia.app.saas.module.msg.model.entity.CreateTodoRequsetEntity;
import cc.alvavia.app.saas.module.msg.model.entity.MsgV3Entity;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgToTodoActivity extends BaseActivity<MsgToTodoPresenter> implements TagTextView.OnDelTagListener, MsgToTodoView {
    @BindView(R.id.etTemplateParams)
    EditText etTemplateParams;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvTitle)
    EditText etTitle;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvTextSize)
    TextView tvTextSize;
    @BindView(R.id.flReceivers)
    FlowLayout flReceivers;
    @BindColor(R.color.color000000)
    int color000000;
    @BindColor(R.color.red)
    int colorRed;
    /**
     * Receivers shown as tags and sent on submit. onSelcetSuccess replaces the whole list and del
     * removes one entry; each is followed by restUsers.
     */
    private List<UserInfoEntity> selectUserList = new ArrayList<>();
    private MsgV3Entity msgInfo;
    /**
     * Level choices, each using the same text as id and name. The chosen name is what submitDate
     * sends as the level.
     */
    private List<GeneralSelectItemEntity> listLevel;

    @Override
    protected void initViewAndEvent() {
        etTemplateParams.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = etTemplateParams.getText().toString();
                // Shows the content length against 500, so 12 characters display "12 / 500". It
                // runs after every edit, including the setText in initData.
                tvTextSize.setText(value.length() + " / 500");
            }
        });
    }

    @Override
    protected void initData() {
        msgInfo = (MsgV3Entity) getIntent().getSerializableExtra("msgInfo");
        // Without the message extra the form stays empty and none of the defaults below are set.
        if (msgInfo == null) {
            ToastUtils.showShort("网络异常，请稍后再试");
            return;
        }
        etTitle.setText(msgInfo.getTag());
        etTemplateParams.setText(msgInfo.getContent());
        // The end time is left blank, so submit makes the user pick one.
        tvStartTime.setText(DateUtil.todayYyyyMmDdHhMmSs());
        tvLevel.setText("普通");
        selectUserList.clear();
        // The current user is the default, and only, receiver until a selection comes back.
        selectUserList.add(MyApp.getInstance().getUserInfo());
        restUsers();
        listLevel = new ArrayList<>();
        listLevel.add(new GeneralSelectItemEntity("普通", "普通"));
        listLevel.add(new GeneralSelectItemEntity("较低", "较低"));
        listLevel.add(new GeneralSelectItemEntity("紧急", "紧急"));
    }

    private void restUsers() {
        // Rebuilds every tag from selectUserList. Each tag carries the user id as its view tag,
        // which is how del finds the user.
        flReceivers.removeAllViews();
        int space = (int) getResources().getDimension(R.dimen.dp_1);
        for (UserInfoEntity user : selectUserList) {
            TagTextView tag = new TagTextView(this);
            tag.setValue(user.getUserName());
            tag.setOnDelTagListener(this);
            tag.setTag(user.getUserId());
            // 子View在flReceivers中按内容自适应宽高
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Five dp_1 units on the left and right only, so tags sit apart horizontally with no
            // vertical gap.
            params.setMargins(5 * space, 0 * space, 5 * space, 0); // 子View布局的外边界
            flReceivers.addView(tag, params);
        }
    }

    @Override
    protected MsgToTodoPresenter createPresenter() {
        return new MsgToTodoPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the shared selection key when the screen closes, so a later screen does not read
        // this selection.
        SPUtils.getInstance().put("SP_USER_LIST", "");
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_msg_to_todo;
    }

    @Override
    protected boolean isNeedEventBus() {
        return true;
    }

    @OnClick({R.id.btnCancel, R.id.btnSave, R.id.clStartTime, R.id.clEndTime, R.id.clReceivers, R.id.clLevel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                finish();
                break;
            case R.id.btnSave:
                submit();
                break;
            case R.id.clReceivers:
                Intent intent = new Intent(this, SelectUserActivity.class);
                // The current selection is written as JSON before SelectUserActivity starts, and
                // the chosen users come back through onSelcetSuccess.
                SPUtils.getInstance().put("SP_USER_LIST", GsonUtils.toJson(selectUserList));
                startActivity(intent);
                break;
            case R.id.clStartTime:
                DateUtil.chooseTime(this, tvStartTime);
                break;
            case R.id.clEndTime:
                DateUtil.chooseTime(this, tvEndTime);
                break;
            case R.id.clLevel:
                // The clicked view's id is used as the request id, which onBatchChange compares
                // with R.id.clLevel to recognise this answer.
                GeneralSelectActivity.start(listLevel, -1, view.getId(), "选择紧急程度");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatchChange(GeneralSelectResponseEntity entity) {
        if (entity == null) {
            return;
        }
        // Answers to other request ids are ignored. "紧急" turns the level text red and any other
        // level black.
        if (entity.getRequestId() == R.id.clLevel) {
            tvLevel.setText(entity.getEntity().getName());
            if ("紧急".equals(tvLevel.getText().toString())) {
                tvLevel.setTextColor(colorRed);
            } else {
                tvLevel.setTextColor(color000000);
            }
        }
    }

    @Override
    public void del(TagTextView tag) {
        // The view tag holds the user id set in restUsers; a tag without one is ignored.
        String id = (String) tag.getTag();
        if (StringUtils.isEmpty(id)) {
            return;
        }
        UserInfoEntity delEntity = null;
        // Removes only the first user with that id, then redraws the tags whether or not a user
        // was found.
        for (UserInfoEntity item : selectUserList) {
            if (id.equals(item.getUserId())) {
                delEntity = item;
                break;
            }
        }
        if (delEntity != null) {
            selectUserList.remove(delEntity);
        }
        restUsers();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelcetSuccess(List<UserInfoEntity> users) {
        // Takes the posted list itself as the new selection, replacing the previous one.
        selectUserList = users;
        restUsers();
    }

    private void submit() {
        // Spaces are stripped before the emptiness test, so a title made only of spaces is
        // rejected. The checks run in order, and the first failure stops with its own toast.
        if (StringUtils.isEmpty(etTitle.getText().toString().replaceAll(" ", ""))) {
            ToastUtils.showShort("请输入消息名称！");
            return;
        }
        if (StringUtils.isEmpty(etTemplateParams.getText().toString().replaceAll(" ", ""))) {
            ToastUtils.showShort("请输入消息描述!");
            return;
        }
        if (StringUtils.isEmpty(tvStartTime.getText().toString())) {
            ToastUtils.showShort("请选择开始时间!");
            return;
        }
        if (StringUtils.isEmpty(tvEndTime.getText().toString())) {
            ToastUtils.showShort("请选择结束时间!");
            return;
        }
        if (selectUserList == null || selectUserList.size() == 0) {
            ToastUtils.showShort("请选择人员!");
            return;
        }
        if (StringUtils.isEmpty(tvLevel.getText().toString())) {
            speak("请选择紧急程度");
            ToastUtils.showShort("请选择部门");
            return;
        }
        // Nothing is sent until the user confirms; cancelling only closes the dialog.
        new DefaultDialogBuilder(this).setDialogType("TITLE_ONLY")
                .setTitle("确认提交吗？")
                .setCustomizedPositiveButton(R.string.btn_text_confirm, (view, dialog) -> {
                    dialog.dismiss();
                    submitDate();
                })
                .setCustomizedNegativeButton(R.string.btn_text_cancel, (view, dialog) -> {
                    dialog.dismiss();
                })
                .create().show();

    }

    private void submitDate() {
        CreateTodoRequsetEntity request = new CreateTodoRequsetEntity();
        request.setBusinessId(msgInfo.getBusinessId());
        request.setMessageId(msgInfo.getId());

        List<CreateTodoRequsetEntity.ReceiversBean> receivers = new ArrayList<>();
        // One receiver entry per selected user, with the user's root org id used as the ent id.
        for (UserInfoEntity item : selectUserList) {
            CreateTodoRequsetEntity.ReceiversBean receiversBean = new CreateTodoRequsetEntity.ReceiversBean();
            receiversBean.setReceiverId(item.getUserId());
            receiversBean.setReceiverName(item.getUserName());
            receiversBean.setEntId(item.getRootOrgId());
            receivers.add(receiversBean);
        }
        request.setReceivers(receivers);
        request.setTitle(etTitle.getText().toString());
        request.setStartTime(tvStartTime.getText().toString());
        request.setEndTime(tvEndTime.getText().toString());
        //合规事项模板 TODO0001，其他为自定义模板 TODO0004
        if (msgInfo.getTag().contains("合规事项")) {
            request.setTemplateCode("TODO0001");
            request.setTag("COMPLIANCE");
        } else {
            request.setTemplateCode("TODO0004");
            request.setTag("CUSTOMIZE");
        }

        // The content is sent as a one-element parameter list.
        List<String> values = new ArrayList<>();
        values.add(etTemplateParams.getText().toString());
        request.setTemplateParams(values);
        request.setLevel(tvLevel.getText().toString());
        // The loader stays up until submitSuccess or onError hides it.
        showLoadDialog("提交中，请稍后");
        mvpPresenter.submit(request);
    }

    @Override
    public void submitSuccess() {
        hideLoadingDialog();
        new DefaultDialogBuilder(this).setDialogType("TITLE_ONLY")
                .setTitle("提交成功")
                .setCustomizedPositiveButton(R.string.btn_text_confirm, (view, dialog) -> {
                    dialog.dismiss();
                    // An empty CreateTodoRequsetEntity is posted as a completion signal before the
                    // screen closes. The dialog can't be cancelled, so confirming is the only way
                    // out.
                    EventBus.getDefault().post(new CreateTodoRequsetEntity());
                    finish();
                })
                .setOperateState(1)
                .setCancelable(false)
                .create().show();
    }

    @Override
    public void onError(String message) {
        hideLoadingDialog();
        // The form stays open with its input intact, so the user can submit again.
        ToastUtils.showShort(message);
    }
}
