/*
 * Fills a task row with its name and its waiting, completed, singular and expired counts. The
 * singular and expired counts arrive as text. Zero or missing values are drawn as a black "0", and
 * nonzero values are highlighted with the color for that column. All three colors are resolved
 * once in the constructor.
 */
package cc.alvavia.app.saas.main.ui.adapter;

import android.content.Context;

import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.model.entity.response.WebTaskSingularResponse;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ConXjAdapter extends BaseQuickAdapter<WebTaskSingularResponse.TaskListBean, BaseViewHolder> {

    private int color000000;
    private int colorFB6B53;
    private int colorFBAE02;

    public ConXjAdapter(int layoutResId, Context context) {
        super(layoutResId);
        color000000 = context.getResources().getColor(R.color.color000000, null);
        colorFB6B53 = context.getResources().getColor(R.color.colorFB6B53, null);
        colorFBAE02 = context.getResources().getColor(R.color.colorFBAE02, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, WebTaskSingularResponse.TaskListBean item) {
        helper.setText(R.id.tvTaskName, item.getTaskName());
        helper.setText(R.id.tvWaitCount, item.getWaitCount()+"");
        helper.setText(R.id.tvCompletedCount, item.getCompletedCount()+"");

        // Null, empty and "0" all display as "0" in black. Any other text, for example "3", is
        // shown unchanged in the FB6B53 color.
        if (StringUtils.isEmpty(item.getSingularCount()) || "0".equals(item.getSingularCount())){
            helper.setText(R.id.tvSingularCount, "0");
            helper.setTextColor(R.id.tvSingularCount, color000000);
        }else {
            helper.setText(R.id.tvSingularCount, item.getSingularCount()+"");
            helper.setTextColor(R.id.tvSingularCount, colorFB6B53);
        }

        // The expired count follows the same rule as the singular count, but highlights nonzero
        // values with the FBAE02 color.
        if (StringUtils.isEmpty(item.getExpireCount()) || "0".equals(item.getExpireCount())){
            helper.setText(R.id.tvExpireCount, "0");
            helper.setTextColor(R.id.tvExpireCount, color000000);
        }else {
            helper.setText(R.id.tvExpireCount, item.getExpireCount()+"");
            helper.setTextColor(R.id.tvExpireCount, colorFBAE02);
        }
    }
}
