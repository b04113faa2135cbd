/*
 * Collects a feedback text, shows a live character count beside it, and sends the text through the
 * presenter once the user confirms a dialog. A remark read from the launching intent goes along
 * with the text. The presenter answers through onError or saveOrUpdateProblemSuccess, and both
 * hide the loading dialog that submitting shows. On success a dialog appears, and its confirm
 * button closes the screen.
 */
package cc.alvavia.app.saas.module.msg.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.alvavia.app.baselib.constant.CommonConstants;
import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.ui.dialog.DefaultDialogBuilder;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.module.msg.mvp.presenter.SaveProblemViewPresenter;
import cc.alvavia.app.saas.module.msg.mvp.view.SaveProblemView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * <pre>
 *     desc   :意见反馈
 * </pre>
 */
public class SaveProblemActivity extends BaseActivity<SaveProblemViewPresenter> implements SaveProblemView {

    @BindView(R.id.etProblemDesc)EditText etProblemDesc;
    @BindView(R.id.tvTextSize) TextView tvTextSize;

    /**
     * Comes from the launching intent, so it is null when that extra was not supplied. It is
     * passed to the presenter unchanged.
     */
    private String remark;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_save_problem;
    }

    @Override
    protected void initViewAndEvent() {
        // Show the current character count of the feedback text
        etProblemDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputed after every edit from the field's current length. For example, 12
                // characters shows "12/200". The 200 is only part of the label text here.
                tvTextSize.setText(etProblemDesc.getText().length()+"/200");
            }
        });
    }

    @Override
    protected void initData() {
       remark = getIntent().getStringExtra(CommonConstants.INTENT_CONTENT);
    }

    @OnClick(R.id.btnSubmit)
    public void save(View view) {
        // Read once at click time, so edits made while the dialog is open are not what gets
        // submitted.
        String content = etProblemDesc.getText().toString();
        // StringUtils.isEmpty is true only for null or zero length, so text made only of spaces
        // still goes on to the confirmation dialog.
        if (StringUtils.isEmpty(content)) {
            ToastUtils.showShort("请数输入反馈内容");
            return;
        }
        new DefaultDialogBuilder(this).setDialogType("TITLE_ONLY").setTitle("确认提交吗？")
                .setCustomizedNegativeButton(R.string.btn_text_cancel, (v, dialog) -> {
                    dialog.dismiss();
                })
                .setCustomizedPositiveButton(R.string.btn_text_confirm, (v, dialog) -> {
                    dialog.dismiss();
                    // The loading dialog stays up until one of the two presenter callbacks below
                    // hides it.
                    showLoadDialog("提交中,请稍后..");
                    mvpPresenter.saveOrUpdateProblem(content, remark);
                }).create().show();
    }

    @Override
    protected SaveProblemViewPresenter createPresenter() {
        return new SaveProblemViewPresenter();
    }

    @Override
    public void onError(String errorMsg) {
        hideLoadingDialog();
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void saveOrUpdateProblemSuccess() {
        hideLoadingDialog();
        new DefaultDialogBuilder(this).setDialogType("TITLE_ONLY").setTitle("提交成功！")
                .setCustomizedPositiveButton(R.string.btn_text_confirm, (v, dialog) -> {
                    dialog.dismiss();
                   // The screen closes only after the user confirms the success dialog, not as
                   // soon as the save succeeds.
                   finish();
                }).setOperateState(DefaultDialogBuilder.DIALOG_OPERATE_STATE_SUCCESS).create().show();
    }

}
