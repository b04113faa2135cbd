/*
 * Fills a notice row with its title and its start date, which is formatted through
 * DateUtil.getDateSimplifiedEndWithDay. The title is concatenated with an empty string, so a null
 * title is written as the text "null".
 */
package cc.alvavia.app.saas.main.ui.adapter;

import cc.alvavia.app.baselib.utils.DateUtil;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.notices.model.entity.NoticesInfoEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeNoticesAdapter extends BaseQuickAdapter<NoticesInfoEntity, BaseViewHolder> {

    public HomeNoticesAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticesInfoEntity item) {
        helper.setText(R.id.tvTitle,item.getTitle()+"");
        helper.setText(R.id.tvCreateTime,DateUtil.getDateSimplifiedEndWithDay(item.getStartDate()));

    }
}
