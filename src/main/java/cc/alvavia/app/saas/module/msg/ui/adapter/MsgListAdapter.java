/*
 * Fills one message row from a MsgEntity: the title, the content, a simplified creation time, an
 * icon chosen from the params string, and an unread marker.
 */
package cc.alvavia.app.saas.module.msg.ui.adapter;

import cc.alvavia.app.baselib.utils.DateUtil;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.module.msg.model.entity.MsgEntity;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MsgListAdapter extends BaseQuickAdapter<MsgEntity, BaseViewHolder> {

    public MsgListAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, MsgEntity item) {
        helper.setText(R.id.tvTitle, item.getTemplateName());
        String time = item.getCreateTime();
        // The checks run in order. Empty params falls back to the generic icon. Params containing
        // "check" is tested before "wry", so a string holding both gets the first icon. Anything
        // matching neither also gets the generic icon.
        if (StringUtils.isEmpty(item.getParams())) {
            helper.setImageResource(R.id.ivMsgType, R.mipmap.ic_msg);
        } else if (item.getParams().contains("check")) {
            helper.setImageResource(R.id.ivMsgType, R.mipmap.ic_menu_xj);
        } else if (item.getParams().contains("wry")) {
            helper.setImageResource(R.id.ivMsgType, R.mipmap.ic_menu_wry);
        } else {
            helper.setImageResource(R.id.ivMsgType, R.mipmap.ic_msg);
        }
        helper.setText(R.id.tvCreaterName, item.getContent());
        helper.setText(R.id.tvCreateTime, item.getCreateTime());
        helper.setText(R.id.tvCreateTime,DateUtil.getDateSimplified(time));
        // The marker shows only when the read state is exactly "0". A null value or any other
        // value hides it.
        helper.setVisible(R.id.tvRead, "0".equals(item.getReadState()));
    }
}
