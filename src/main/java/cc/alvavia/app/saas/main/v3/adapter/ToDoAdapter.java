package cc.alvavia.app.saas.main.v3.adapter;

import android.content.Context;
import android.view.View;

import cc.alvavia.app.baselib.constant.CommonConstants;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.model.entity.ToDoEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.RTextView;
import com.alvavia.hardware.utils.HwDateUtils;

public class ToDoAdapter extends BaseQuickAdapter<ToDoEntity, BaseViewHolder> {
    /**
     * Color ints resolved once in the constructor and reused for every bound row; each field is
     * named after its color resource.
     */
    private final int colorRed;
    private final int color999999;
    private final int colorFB6D55;
    private final int colorFFE7E3;
    private final int colorF7AB00;
    private final int colorFBF1DB;
    private final int colorE5F1FF;
    private final int color1EBA7F;
    private final int color3D8AFF;

    /**
     * layoutResId is the row layout handed to BaseQuickAdapter; context is only read here to
     * resolve colors with a null theme and is not kept.
     */
    public ToDoAdapter(int layoutResId, Context context) {
        super(layoutResId);
        colorRed = context.getResources().getColor(R.color.red, null);
        color999999 = context.getResources().getColor(R.color.color999999, null);
        colorFB6D55 = context.getResources().getColor(R.color.colorFB6D55, null);
        colorFFE7E3 = context.getResources().getColor(R.color.colorFFE7E3, null);
        colorF7AB00 = context.getResources().getColor(R.color.colorF7AB00, null);
        colorFBF1DB = context.getResources().getColor(R.color.colorFBF1DB, null);
        color1EBA7F = context.getResources().getColor(R.color.color1EBA7F, null);
        color3D8AFF = context.getResources().getColor(R.color.color3D8AFF, null);
        colorE5F1FF = context.getResources().getColor(R.color.colorE5F1FF, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ToDoEntity item) {
        helper.setText(R.id.tvTitle, item.getContent());
        helper.getView(R.id.tvTag).setVisibility(View.VISIBLE);
        helper.getView(R.id.tvTagTimeOut).setVisibility(View.VISIBLE);
        RTextView rtLevel = helper.getView(R.id.rtLevel);
        String content = "";
        // Current time in whole seconds, the unit used for the comparisons with
        // dateTimeToTimeStamp below; for example 1700000000123 ms becomes 1700000000.
        long currentTimeMillis = System.currentTimeMillis() / 1000;


        helper.getView(R.id.tvEndTime).setVisibility(View.VISIBLE);
        helper.getView(R.id.tvLine).setVisibility(View.VISIBLE);
        // An entry is overdue only when its end is strictly before now, so an end equal to now is
        // not overdue. The color set just below is the default for every type, and the XJ and HG
        // branches set the same color again.
        boolean isOverdue = HwDateUtils.dateTimeToTimeStamp(item.getEndTime()) < currentTimeMillis;
        if (isOverdue) {
            helper.setTextColor(R.id.tvEndTime, colorRed);
        } else {
            helper.setTextColor(R.id.tvEndTime, color999999);
        }
        if (CommonConstants.TODO_TYPE_XJ.equals(item.getTypeCode())) {
            rtLevel.setVisibility(View.GONE);
            // The row shows the start time before the entry begins and the end time once it has
            // begun, each formatted by parseMMDDHhMmSs with 开始 or 截止 appended.
            if (HwDateUtils.dateTimeToTimeStamp(item.getStartTime()) > currentTimeMillis) {
                helper.setText(R.id.tvEndTime, HwDateUtils.parseMMDDHhMmSs(item.getStartTime()) + " 开始");
            } else {
                helper.setText(R.id.tvEndTime, HwDateUtils.parseMMDDHhMmSs(item.getEndTime()) + " 截止");
            }

            // An overdue XJ row swaps the 去处理 tag for the overdue tag; tvTagTimeOrg is hidden in
            // both cases.
            if (isOverdue) {
                helper.setTextColor(R.id.tvEndTime, colorRed);
                helper.setText(R.id.tvTagTimeOut, "逾期登记");
                helper.setVisible(R.id.tvTagTimeOut, true);
                helper.setVisible(R.id.tvTag, false);
                helper.setVisible(R.id.tvTagTimeOrg, false);
            } else {
                helper.setTextColor(R.id.tvEndTime, color999999);
                helper.setText(R.id.tvTag, "去处理");
                helper.setVisible(R.id.tvTagTimeOut, false);
                helper.setVisible(R.id.tvTag, true);
                helper.setVisible(R.id.tvTagTimeOrg, false);
            }

            content = "待办人：";

        } else if (CommonConstants.TODO_TYPE_HG.equals(item.getTypeCode())) {
            rtLevel.setVisibility(View.GONE);
            // HG rows always show the end date formatted by parseYyyyMmDd, without checking the
            // start time.
            helper.setText(R.id.tvEndTime, "截止日期：" + HwDateUtils.parseYyyyMmDd(item.getEndTime()));
            if (isOverdue) {
                helper.setTextColor(R.id.tvEndTime, colorRed);
                helper.setText(R.id.tvTagTimeOut, "逾期处理");
                helper.setVisible(R.id.tvTagTimeOut, true);
                helper.setVisible(R.id.tvTag, false);
                helper.setVisible(R.id.tvTagTimeOrg, false);
            } else {
                helper.setTextColor(R.id.tvEndTime, color999999);
                helper.setText(R.id.tvTag, "去处理");
                helper.setVisible(R.id.tvTagTimeOut, false);
                helper.setVisible(R.id.tvTag, true);
                helper.setVisible(R.id.tvTagTimeOrg, false);
            }

            content = "执行人：";
        } else if (CommonConstants.TODO_TYPE_YW.equals(item.getTypeCode())) {
            rtLevel.setVisibility(View.GONE);

            // The end time string is shown as it arrives, without formatting. Only tvTagTimeOrg is
            // visible here; the 待确认 text is written into tvTagTimeOut, which stays hidden.
            helper.setText(R.id.tvEndTime, "完成时间：" + item.getEndTime());

            helper.setText(R.id.tvTagTimeOut, "待确认");
            helper.setVisible(R.id.tvTagTimeOut, false);
            helper.setVisible(R.id.tvTag, false);
            helper.setVisible(R.id.tvTagTimeOrg, true);

            content = "待办人员：";
        } else if (CommonConstants.TODO_TYPE_RC.equals(item.getTypeCode())) {
            rtLevel.setVisibility(View.VISIBLE);
            helper.setText(R.id.tvTagTimeOut, "待确认");
            helper.setVisible(R.id.tvTagTimeOut, false);
            helper.setVisible(R.id.tvTag, false);
            helper.setVisible(R.id.tvTagTimeOrg, false);

            // The start-or-end choice follows the XJ branch, but the raw strings are shown.
            if (HwDateUtils.dateTimeToTimeStamp(item.getStartTime()) > currentTimeMillis) {
                helper.setText(R.id.tvEndTime, "开始时间：" + (item.getStartTime()));
            } else {
                helper.setText(R.id.tvEndTime, "截止时间：" + (item.getEndTime()));
            }
            // RC rows hide both tags and show the priority badge in their place.
            helper.getView(R.id.tvTag).setVisibility(View.GONE);
            helper.getView(R.id.tvTagTimeOut).setVisibility(View.GONE);
            rtLevel.setVisibility(View.VISIBLE);
            rtLevel.setText(item.getLevel());
            // Each known level sets the text and border to one color and the background to
            // another. A level with any other text is shown with whatever colors the badge view
            // already had.
            if ("紧急".equals(item.getLevel())) {
                rtLevel.setTextColorNormal(colorFB6D55);
                rtLevel.setBorderColorNormal(colorFB6D55);
                rtLevel.setBackgroundColorNormal(colorFFE7E3);
            } else if ("普通".equals(item.getLevel())) {
                rtLevel.setTextColorNormal(color3D8AFF);
                rtLevel.setBorderColorNormal(color3D8AFF);
                rtLevel.setBackgroundColorNormal(colorE5F1FF);
            } else if ("较低".equals(item.getLevel())) {
                rtLevel.setTextColorNormal(colorF7AB00);
                rtLevel.setBorderColorNormal(colorF7AB00);
                rtLevel.setBackgroundColorNormal(colorFBF1DB);
            }

            content = "参与人员：";
        }
        // Names are joined with 、 after the branch's label; for example, an XJ entry with
        // receivers A and B gives 待办人：A、B. A null receiver list leaves only the label, and an
        // unmatched type code leaves no label.
        String splicing = "";
        if (item.getReceivers() != null) {
            for (ToDoEntity.ReceiversBean receiversBean : item.getReceivers()) {
                content += splicing;
                content += receiversBean.getReceiverName();
                splicing = "、";
            }
        }
        helper.setText(R.id.tvUser, content);
    }
}
