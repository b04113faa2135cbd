/*
 * Binds each HomeActionEntity to a list row showing its title, its measure description and its end
 * day after the "截止日期：" label. The deadline text turns red once the end day has passed and grey
 * otherwise. Both colors are resolved once in the constructor and reused for every row.
 */
package cc.alvavia.app.saas.main.v3.adapter;

import android.content.Context;

import cc.alvavia.app.baselib.utils.DateUtil;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.v3.model.entity.HomeActionEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvavia.hardware.utils.HwDateUtils;

public class HomeActionAdapter extends BaseQuickAdapter<HomeActionEntity, BaseViewHolder> {
    /**
     * Color ints are resolved from the context at construction, so convert does no resource
     * lookups per row.
     */
    private final int colorRed, color999999;

    public HomeActionAdapter(int layoutResId, Context context) {
        super(layoutResId);
        colorRed = context.getResources().getColor(R.color.red, null);
        color999999 = context.getResources().getColor(R.color.color999999, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeActionEntity item) {
        helper.setText(R.id.tvTitle, item.getActionTitle());
        helper.setText(R.id.tvContent, item.getMeasureDescription());
        helper.setText(R.id.tvEndTime, "截止日期：" + DateUtil.getDateSimplifiedEndWithDay(item.getEndDay()));

        //处理超时逻辑
        boolean endTimeDeep = HwDateUtils.dateTimeToTimeStamp(item.getEndDay()) < System.currentTimeMillis() / 1000;
        // The current time is divided by 1000, so the comparison treats the end-day timestamp as
        // seconds; an end equal to the current second is still not overdue. Both branches set a
        // color because recycled rows would otherwise keep the previous item's color.
        if (endTimeDeep)
            helper.setTextColor(R.id.tvEndTime, colorRed);
        else
            helper.setTextColor(R.id.tvEndTime, color999999);

    }

}
