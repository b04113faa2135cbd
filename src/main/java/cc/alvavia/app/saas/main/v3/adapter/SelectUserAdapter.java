/*
 * Binds user rows with the user's name and a checkbox reflecting the item's select flag, and hides
 * the divider under the last row.
 */
package cc.alvavia.app.saas.main.v3.adapter;

import cc.alvavia.app.baselib.model.entity.UserInfoEntity;
import cc.alvavia.app.saas.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SelectUserAdapter extends BaseQuickAdapter<UserInfoEntity, BaseViewHolder> {

    public SelectUserAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoEntity item) {
        helper.setText(R.id.tvName, item.getUserName());
        // The checkbox only mirrors the select flag; nothing here writes taps back to the item.
        helper.setChecked(R.id.cbSelect, item.isSelect());
        // Visibility is set in both branches because rows are recycled; the last position is
        // computed from the current data size at bind time.
        if (helper.getAdapterPosition() == getData().size() - 1)
            helper.setVisible(R.id.vLine, false);
        else
            helper.setVisible(R.id.vLine, true);
    }


}
