/*
 * Fills a row with an instrument name and its waiting, done and delayed counts, each turned into
 * text by concatenating it with an empty string. It reuses the same view ids as the task rows,
 * such as tvTaskName and tvExpireCount.
 */
package cc.alvavia.app.saas.main.ui.adapter;

import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.model.entity.response.ConYwResonse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ConYwAdapter extends BaseQuickAdapter<ConYwResonse, BaseViewHolder> {

    public ConYwAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConYwResonse item) {
        helper.setText(R.id.tvTaskName, item.getInstrumentName());
        helper.setText(R.id.tvWaitCount, item.getWaitDoneCount()+"");
        helper.setText(R.id.tvCompletedCount, item.getHasDoneCount()+"");
        helper.setText(R.id.tvExpireCount, item.getDelayCount()+"");
    }
}
