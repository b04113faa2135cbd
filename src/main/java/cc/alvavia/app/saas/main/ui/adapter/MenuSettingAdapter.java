/*
 * Fills each cell of a draggable menu list with a label and an icon; the list data is handed to
 * the constructor. The label falls back to getMenuName when the name is empty. An icon starting
 * with "http" is loaded by Picasso at 150 by 150 pixels. Any other non-empty string is looked up
 * as a drawable name, and a missing icon uses the launcher image. Unlike the other menu adapters,
 * it shows no unread badge.
 */
package cc.alvavia.app.saas.main.ui.adapter;

import android.widget.ImageView;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.utils.GetResourcesUtils;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.model.entity.MenuEntity;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MenuSettingAdapter extends BaseItemDraggableAdapter<MenuEntity, BaseViewHolder> {

    public MenuSettingAdapter(int layoutResId, List<MenuEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuEntity item) {
        String name = item.getName();
        helper.setText(R.id.tvMenuName, StringUtils.isEmpty(name) ? item.getMenuName() : name);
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
                    // A result of 0 or less means the name was not found, and the launcher image
                    // is used.
                    int icoId = GetResourcesUtils.getDrableId(mContext, ico);
                    if (icoId > 0) {
                        // A pending Picasso request for this reused view is cancelled and its
                        // drawable cleared before the resource background is set. Otherwise a
                        // remote image requested for an earlier item could finish later and cover
                        // the resource icon.
                        ImageView ivIco = helper.getView(R.id.ivIco);
                        Picasso.with(BaseApp.getInstance()).cancelRequest(ivIco);
                        ivIco.setImageDrawable(null);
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

    }
}
