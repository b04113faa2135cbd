/*
 * Binds organisation tree nodes as rows showing the node name, with the divider hidden under the
 * last row.
 */
package cc.alvavia.app.saas.main.v3.adapter;

import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.module.msg.model.entity.OrgTreeEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SelectUserDpAdapter extends BaseQuickAdapter<OrgTreeEntity, BaseViewHolder> {

    public SelectUserDpAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgTreeEntity item) {
        helper.setText(R.id.tvName, item.getName());
        // With three nodes, positions 0 and 1 show the divider and position 2 hides it; both
        // branches are needed for recycled rows.
        if (helper.getAdapterPosition() == getData().size() - 1)
            helper.setVisible(R.id.vLine, false);
        else
            helper.setVisible(R.id.vLine, true);
    }


}
