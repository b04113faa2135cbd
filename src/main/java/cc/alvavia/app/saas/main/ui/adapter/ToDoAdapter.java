/*
 * Fills a to-do row with the type name and title, a fixed "[待办]" tag, and the end time followed by
 * " 截止". The read marker is hidden on every row.
 */
package cc.alvavia.app.saas.main.ui.adapter;

import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.model.entity.ToDoEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ToDoAdapter extends BaseQuickAdapter<ToDoEntity, BaseViewHolder> {

    public ToDoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToDoEntity item) {
        helper.setText(R.id.tvBusiName,item.getTypeName());
        helper.setText(R.id.tvBusiContent,item.getTitle());
        helper.setText(R.id.tvTodoType,"[待办]");
        helper.setText(R.id.tvCreateTime,item.getEndTime()+" 截止");
        helper.setVisible(R.id.tvRead,false);
    }
}
