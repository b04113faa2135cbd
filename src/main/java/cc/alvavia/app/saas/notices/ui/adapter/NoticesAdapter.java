package cc.alvavia.app.saas.notices.ui.adapter;

import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.notices.model.entity.NoticesInfoEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class NoticesAdapter extends BaseQuickAdapter<NoticesInfoEntity, BaseViewHolder> {


    public NoticesAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, NoticesInfoEntity item) {
        helper.setText(R.id.tvTitle,item.getTitle());
        helper.setText(R.id.tvCreaterName,item.getEntName());
        helper.setText(R.id.tvCreateTime,item.getCreateTime());
        // The unread marker shows only when read is exactly "0"; null or any other value hides it,
        // and constant-first equals never throws.
        helper.setVisible(R.id.tvRead, "0".equals(item.getRead()));
    }
}
