/*
 * Fills a menu cell with a label, an icon and an unread-count badge. The label always comes from
 * getName, with no fallback. An icon string starting with "http" is loaded by Picasso at 150 by
 * 150 pixels, with the launcher image as placeholder and error image. Any other non-empty string
 * is resolved as a drawable name, and a missing icon falls back to the launcher image.
 */
package cc.alvavia.app.saas.main.ui.adapter;

import android.widget.ImageView;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.utils.GetResourcesUtils;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.model.entity.MenuEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class MenuAppCodeAdapter extends BaseQuickAdapter<MenuEntity, BaseViewHolder> {

    public MenuAppCodeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuEntity item) {

        helper.setText(R.id.tvMenuName, item.getName());
        String ico = item.getIcon();

        if (ico != null && ico.length() > 0) {
            try {
                if (ico.startsWith("http")) {
                    ImageView ivIco = helper.getView(R.id.ivIco);
                    Picasso.with(BaseApp.getInstance())
                            .load(ico)
                            .resize(150, 150)
                            .placeholder(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher)
                            .into(ivIco);
                } else {
                    // A result of 0 or less means no drawable has that name, so the launcher image
                    // is set as the image. A found drawable is applied as the background instead.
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

        // The badge shows only for positive counts and is capped at 99, so a count of 120 displays
        // "99".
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
