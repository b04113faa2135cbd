/*
 * Binds each GeneralChecksItemEntity into a row of the given layout, writing its name into tvName
 * and its check flag into the cbCheck box.
 */
package cc.alvavia.app.baselib.ui.adapter;

import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.model.entity.GeneralChecksItemEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GeneralChecksAdapter extends BaseQuickAdapter<GeneralChecksItemEntity, BaseViewHolder> {

    public GeneralChecksAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, GeneralChecksItemEntity entity) {
        holder.setText(R.id.tvName, entity.getName());
        // Set on every bind so a recycled row never keeps another item's checked state.
        holder.setChecked(R.id.cbCheck,entity.isCheck());
    }

}
