/*
 * Shows a to-do item passed in the intent and lets the user submit a written reason for it. The
 * remark field drives a live character counter. Save first checks that the remark is not blank,
 * then asks for confirmation, then sends the item's business id and the remark through the
 * presenter. On success a non-cancellable dialog finishes the screen and posts the item over
 * EventBus so other listeners can react.
 */
package cc.alvavia.app.saas.main.v3.activity;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.ui.dialog.DefaultDialogBuilder;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.model.entity.ToDoEntity;
import cc.alvavia.app.saas.main.v3.presenter.ToDoDetailPresenter;
import cc.alvavia.app.saas.main.v3.view.ToDoDetailView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 代办详情
 */
public class ToDoDetailActivity extends BaseActivity<ToDoDetailPresenter> implements ToDoDetailView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvUser)
    TextView tvUser;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.tvTextSize)
    TextView tvTextSize;

    /**
     * Read from the INTENT_TODO_INFO extra in initData; it stays null if that extra is absent.
     */
    private ToDoEntity toDoEntity;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_to_dodetail_v3;
    }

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
                String inputStr = etRemark.getText().toString();
                // The counter shows the current length against 200; typing "abc" shows "3 / 200".
                tvTextSize.setText(inputStr.length() + " / 200");
            }
        });
    }


    @Override
    protected void initData() {
        toDoEntity = (ToDoEntity) getIntent().getSerializableExtra("INTENT_TODO_INFO");
        if (toDoEntity != null) {
            tvTitle.setText(toDoEntity.getContent());
            tvEndTime.setText(toDoEntity.getEndTime() + " 截止");
            // Receiver names are joined with "、": the separator is empty before the first name, so
            // A and B give "A、B", and null receivers give "待办人：" alone.
            String userNames = "";
            String separator = "";
            if (toDoEntity.getReceivers() != null) {
                for (ToDoEntity.ReceiversBean receiversBean : toDoEntity.getReceivers()) {
                    userNames += separator;
                    userNames += receiversBean.getReceiverName();
                    separator = "、";
                }
            }
            tvUser.setText("待办人：" + userNames);
        }
    }


    @Override
    protected ToDoDetailPresenter createPresenter() {
        return new ToDoDetailPresenter();
    }

    @OnClick({R.id.btnCancel, R.id.btnSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                finish();
                break;
            case R.id.btnSave:
                // Only space characters are stripped, so a remark of spaces alone is rejected,
                // while text with other content is sent unchanged.
                if (StringUtils.isEmpty(etRemark.getText().toString().replaceAll(" ", ""))) {
                    ToastUtils.showShort("请输入逾期原因！");
                    return;
                }
                DefaultDialogBuilder defaultDialogBuilder = new DefaultDialogBuilder(this);
                AlertDialog alertDialog = defaultDialogBuilder.setDialogType("TITLE_ONLY").setTitle("确定提交吗？").setCustomizedNegativeButton(R.string.btn_text_cancel, (view1, dialog) -> {
                    dialog.dismiss();
                }).setCustomizedPositiveButton(R.string.btn_text_confirm, (view1, dialog) -> {
                    dialog.dismiss();
                    showLoadDialog("操作中，请稍后..");
                    // The loading dialog shown here is hidden in checkSingularSuccess or onError.
                    mvpPresenter.checkSingular(toDoEntity.getBusinessId(),etRemark.getText().toString());
                }).create();
                alertDialog.show();
                break;
        }
    }

    @Override
    public void checkSingularSuccess() {
        hideLoadingDialog();
        DefaultDialogBuilder defaultDialogBuilder = new DefaultDialogBuilder(this);
        // The dialog cannot be cancelled, so the user must confirm, and confirming is what closes
        // the screen and posts the event.
        AlertDialog alertDialog = defaultDialogBuilder.setDialogType("TITLE_ONLY").setTitle("标记成功").setCustomizedPositiveButton(R.string.btn_text_confirm, (view1, dialog) -> {
            dialog.dismiss();
            finish();
            // Posts the same entity that was passed in, after finish has been requested.
            EventBus.getDefault().post(toDoEntity);
        }).setOperateState(1).setCancelable(false).create();
        alertDialog.show();
    }

    @Override
    public void onError(String message) {
        hideLoadingDialog();
        ToastUtils.showShort(message);
    }
}
