/*
 * Fills a menu cell with a label, an icon and an unread-count badge. The icon path depends on the
 * icon string. A string starting with "http" is loaded by Picasso at 150 by 150 pixels, with the
 * launcher image as placeholder and error image. Any other non-empty string is looked up as a
 * drawable resource name. A missing icon gets the launcher image as background.
 */
package cc.alvavia.app.saas.main.ui.adapter;

import android.widget.ImageView;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.utils.GetResourcesUtils;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.model.entity.MenuEntity;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class MenuAdapter extends BaseQuickAdapter<MenuEntity, BaseViewHolder> {

    public MenuAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuEntity item) {
        String name = item.getName();
        // The label falls back to getMenuName when getName is null or empty.
        helper.setText(R.id.tvMenuName, StringUtils.isEmpty(name) ? item.getMenuName() : name);
        String ico = item.getIcon();
        if (ico != null && ico.length() > 0) {
            try {
                // The "http" prefix test covers both http and https URLs.
                if (ico.startsWith("http")) {
                    ImageView ivIco = helper.getView(R.id.ivIco);
                    Picasso.with(BaseApp.getInstance())
                            .load(ico)
                            .resize(150, 150)
                            .placeholder(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher)
                            .into(ivIco);
                } else {
                    // A lookup result of 0 or less means no drawable has that name, and the
                    // launcher image is used instead. An exception in either branch is only
                    // printed, and the view is left as it was.
                    int icoId = GetResourcesUtils.getDrableId(mContext, ico);
                    if (icoId > 0) {
                        helper.setBackgroundRes(R.id.ivIco, icoId);
                    } else {
                        helper.setImageResource(R.id.ivIco, R.mipmap.ic_launcher);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            helper.setBackgroundRes(R.id.ivIco, R.mipmap.ic_launcher);
        }

        // The badge is hidden for zero or negative counts. Counts above 99 are capped, so 150
        // shows "99".
        if (item.getMsgCount()>0){
            helper.setVisible(R.id.tvMsgCount,true);
            int msgCount=item.getMsgCount();
            msgCount=msgCount>99?99:msgCount;
            helper.setText(R.id.tvMsgCount,msgCount+"");
        }else{
            helper.setVisible(R.id.tvMsgCount,false);
        }
    }
}
