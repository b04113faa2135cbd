/*
 * Shows yearly discharge progress per item: the yearly amount, the current actual amount and the
 * percent used. The percent is colored by how close it is to its limit. The three colors are
 * resolved once in the constructor from the given Context and reused by every convert call.
 */
package cc.alvavia.app.saas.main.ui.adapter;

import android.content.Context;

import cc.alvavia.app.baselib.utils.MyStringUtils;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.model.entity.response.WaterYearScheduleResponse;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ConWaterScheduleAdapter extends BaseQuickAdapter<WaterYearScheduleResponse, BaseViewHolder> {

    private final int colorGreen;
    private final int colorRed;
    private final int colorOrg;

    public ConWaterScheduleAdapter(int layoutResId, Context context) {
        super(layoutResId);
        colorGreen = context.getResources().getColor(R.color.color15A340, null);
        colorRed = context.getResources().getColor(R.color.colorFB6B53, null);
        colorOrg = context.getResources().getColor(R.color.colorFBAE02, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, WaterYearScheduleResponse item) {
        helper.setText(R.id.tvName, item.getIgName());
        helper.setText(R.id.tvYearQty, item.getYearPlanCou() + "吨");
        // formatLimit2 formats the current amount before the 吨 suffix is appended; the yearly
        // amount is appended unformatted.
        helper.setText(R.id.tvTotalQty, MyStringUtils.formatLimit2(item.getCurrentRealCou()) + "吨");
        // A null percent leaves only the "%" sign in the text.
        helper.setText(R.id.tvSchedule, (item.getCurrentRealPercent() == null ? "" : item.getCurrentRealPercent()) + "%");

        // The title label depends on an exact match of the item name with "流量"; every other name,
        // including null, gets the other title.
        if("流量".equals(item.getIgName())){
            helper.setText(R.id.tvYearTitle,"年计划排放量");
        }else{
            helper.setText(R.id.tvYearTitle,"年许可排放量");
        }
        // A null, empty or "-" percent counts as no data and is drawn green.
        if (StringUtils.isEmpty(item.getCurrentRealPercent()) || "-".equals(item.getCurrentRealPercent())){
            helper.setTextColor(R.id.tvSchedule, colorGreen);
        }else {
            double percent=0;
            // If parsing fails, percent stays 0 and the text is drawn green.
            try {
                percent = Double.parseDouble(item.getCurrentRealPercent());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The thresholds are strict: 90.5 is red, 90 is orange, 86 is orange and 85 is green.
            if (percent>90){
                helper.setTextColor(R.id.tvSchedule, colorRed);
            }else if (percent>85){
                helper.setTextColor(R.id.tvSchedule, colorOrg);
            }else {
                helper.setTextColor(R.id.tvSchedule, colorGreen);
            }
        }
    }
}
