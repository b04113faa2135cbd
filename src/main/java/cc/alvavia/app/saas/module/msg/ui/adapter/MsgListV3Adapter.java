/*
 * Fills one message row from a MsgV3Entity: tag, content and simplified time. It also sets two
 * markers to VISIBLE or GONE, so no row keeps them from an earlier item.
 */
package cc.alvavia.app.saas.module.msg.ui.adapter;

import android.view.View;

import cc.alvavia.app.baselib.utils.DateUtil;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.module.msg.model.entity.MsgV3Entity;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MsgListV3Adapter extends BaseQuickAdapter<MsgV3Entity,BaseViewHolder> {

    public MsgListV3Adapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgV3Entity item) {
        helper.setText(R.id.tvTitle,item.getTag());
        helper.setText(R.id.tvContent,item.getContent());
        helper.setText(R.id.tvCreateTime, DateUtil.getDateSimplified(item.getCreateTime()));
        // Only the exact string "UNREAD" shows the marker. A null value or a different case hides
        // it.
        helper.getView(R.id.tvRead).setVisibility("UNREAD".equals(item.getReadStatus())?View.VISIBLE:View.GONE);
        // The to-do link appears only when the item carries a non-empty to-do id.
        helper.getView(R.id.rtToTodoEd).setVisibility(StringUtils.isEmpty(item.getTodoId())?View.GONE:View.VISIBLE);
    }
}
