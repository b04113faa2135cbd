/*
 * Renders a problem row with the title and the severity, which is red only for "重要" and grey
 * otherwise. It also shows the source name, a status tag and a time line whose label and date
 * depend on the business status. Four action buttons are gated by status and by whether the
 * current user is the confirm user or one of the handle users. typeCode, read on every bind,
 * switches the row between showing tags (type "4") and showing buttons (any other type). Button
 * taps are registered as child clicks for the adapter's item-child listener.
 */
package cc.alvavia.app.saas.main.v3.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.utils.DateUtil;
import cc.alvavia.app.saas.MyApp;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.v3.model.entity.HomeProblemEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeProblemAdapter extends BaseQuickAdapter<HomeProblemEntity, BaseViewHolder> {
    /**
     * Null until setTypeCode is called; null or any value other than "4" takes the button path.
     */
    private String typeCode;
    /**
     * Resolved from application resources when the adapter is created.
     */
    private int red = BaseApp.getInstance().getResources().getColor(R.color.red);
    private int color606266 = BaseApp.getInstance().getResources().getColor(R.color.color606266);

    public HomeProblemAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Only stores the value; rows already bound keep their old mode until they are bound again.
     */
    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeProblemEntity item) {
        Button btnDistribute = helper.getView(R.id.btnDistribute);
        Button btnReDistribute = helper.getView(R.id.btnReDistribute);
        Button btnHandle = helper.getView(R.id.btnHandle);
        Button btnExamine = helper.getView(R.id.btnExamine);

        TextView tvTagPrimary = helper.getView(R.id.tvTagPrimary);
        TextView tvTagYellow = helper.getView(R.id.tvTagYellow);
        TextView tvTagGreen = helper.getView(R.id.tvTagGreen);

        // All tags are hidden first because row views are recycled; the switch then shows exactly
        // one of them.
        tvTagPrimary.setVisibility(View.GONE);
        tvTagYellow.setVisibility(View.GONE);
        tvTagGreen.setVisibility(View.GONE);

        helper.setText(R.id.tvTitle, item.getProblemTitle());
        helper.setText(R.id.tvLevel, item.getSeverityName());
        helper.setTextColor(R.id.tvLevel, "重要".equals(item.getSeverityName()) ? red : color606266);

        helper.setText(R.id.tvContent, item.getProblemSourceName());

        String busiStatus = item.getBusiStatus();
        String endText;
        String levelText = "截止时间：";
        // Status "1" and "2" show the reform deadline with the default deadline label, and "3"
        // shows the handle time to the minute. Status "0" and any unknown code show the creation
        // time. Tag text falls back to the raw code when the status name is null, so status "3"
        // with no name shows the tag "3".
        switch (busiStatus) {
            case "1":
                tvTagPrimary.setVisibility(View.VISIBLE);
                tvTagPrimary.setText(item.getBusiStatusName() == null ? item.getBusiStatus() : item.getBusiStatusName());
                endText = DateUtil.getDateSimplifiedEndWithDay(item.getReformDeadline());

                break;
            case "2":
                tvTagYellow.setVisibility(View.VISIBLE);
                tvTagYellow.setText(item.getBusiStatusName() == null ? item.getBusiStatus() : item.getBusiStatusName());
                endText = DateUtil.getDateSimplifiedEndWithDay(item.getReformDeadline());
                break;
            case "3":
                tvTagGreen.setVisibility(View.VISIBLE);
                tvTagGreen.setText(item.getBusiStatusName() == null ? item.getBusiStatus() : item.getBusiStatusName());
                endText = DateUtil.getDateSimplifiedMin(item.getHandleTime());
                levelText = "处理时间：";
                break;
            case "0":
                tvTagYellow.setVisibility(View.VISIBLE);
                tvTagYellow.setText(item.getBusiStatusName() == null ? item.getBusiStatus() : item.getBusiStatusName());
                endText = DateUtil.getDateSimplifiedMin(item.getCreateTime());
                levelText = "创建时间：";
                break;
            default:
                endText = DateUtil.getDateSimplifiedMin(item.getCreateTime());
                tvTagPrimary.setVisibility(View.VISIBLE);
                tvTagPrimary.setText(item.getBusiStatusName() == null ? item.getBusiStatus() : item.getBusiStatusName());
                levelText = "创建时间：";
                break;
        }

        helper.setText(R.id.tvEndTimeTitle, levelText);
        helper.setText(R.id.tvEndTime, endText);

        // Buttons are reset for recycled rows before the status rules below decide which ones to
        // show.
        btnDistribute.setVisibility(View.GONE);
        btnReDistribute.setVisibility(View.GONE);
        btnHandle.setVisibility(View.GONE);
        btnExamine.setVisibility(View.GONE);
        // inHandleMember stops at the first matching handle user and stays false when the handle
        // list is null.
        boolean isConfirmUser = MyApp.getInstance().getUserInfo().getUserId().equals(item.getConfirmUserId());
        boolean inHandleMember = false;
        if (item.getHandleUserList() != null) {
            for (HomeProblemEntity.HandleUser handleUser : item.getHandleUserList()) {
                if (MyApp.getInstance().getUserInfo().getUserId().equals(handleUser.getUserId())) {
                    inHandleMember = true;
                    break;
                }
            }
        }
        // Status "1" can show both Redistribute and Handle when the current user is both the
        // confirm user and a handle user. Status "3" and unknown codes show no button.
        if ("0".equals(busiStatus) && isConfirmUser) btnDistribute.setVisibility(View.VISIBLE);
        if ("1".equals(busiStatus)) {
            if (isConfirmUser) btnReDistribute.setVisibility(View.VISIBLE);
            if (inHandleMember) btnHandle.setVisibility(View.VISIBLE);
        }
        if ("2".equals(busiStatus) && isConfirmUser) btnExamine.setVisibility(View.VISIBLE);
        // Listeners are attached on every bind regardless of visibility; hidden buttons simply
        // cannot be tapped.
        helper.addOnClickListener(R.id.btnDistribute);
        helper.addOnClickListener(R.id.btnReDistribute);
        helper.addOnClickListener(R.id.btnHandle);
        helper.addOnClickListener(R.id.btnExamine);

        // Tags and buttons are mutually exclusive: type "4" clears every button and keeps the tag,
        // and any other type clears the tags and keeps the buttons.
        if ("4".equals(typeCode)) {
            btnDistribute.setVisibility(View.GONE);
            btnReDistribute.setVisibility(View.GONE);
            btnHandle.setVisibility(View.GONE);
            btnExamine.setVisibility(View.GONE);
        } else {
            tvTagPrimary.setVisibility(View.GONE);
            tvTagYellow.setVisibility(View.GONE);
            tvTagGreen.setVisibility(View.GONE);
        }
    }


}
