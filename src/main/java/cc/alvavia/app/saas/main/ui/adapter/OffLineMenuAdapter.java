package cc.alvavia.app.saas.main.ui.adapter;

import android.widget.ImageView;

import cc.alvavia.app.baselib.utils.GetResourcesUtils;
import cc.alvavia.app.saas.MyApp;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.model.entity.MenuEntity;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OffLineMenuAdapter extends BaseQuickAdapter<MenuEntity, BaseViewHolder> {

    public OffLineMenuAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuEntity item) {
        helper.setText(R.id.tvMenuName, item.getName());
        String ico = item.getIcon();
        ImageView ivIco = helper.getView(R.id.ivIco);
        if (ico != null && ico.length() > 0) {
            try {
                // The explicit scheme check means a string such as "httpicon" is treated as a
                // resource name, not a URL.
                if (ico.startsWith("http://") || ico.startsWith("https://")) {
                    Glide.with(MyApp.getInstance())
                            .load(ico)
                            .apply(new RequestOptions()
                                    .priority(Priority.HIGH)
                                    .fitCenter()
                            .override(AdaptScreenUtils.pt2Px(45f),AdaptScreenUtils.pt2Px(45f)))
                            .into(ivIco);
                } else {
                    // A result of 0 or less leaves the ImageView unchanged.
                    int icoId = GetResourcesUtils.getMipmapId(mContext, ico);
                    if (icoId > 0) {
                        helper.setImageResource(R.id.ivIco, icoId);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // When there is no icon, the background is removed, any Glide load for this view is
            // cleared and the drawable is emptied. This keeps a reused cell from showing the
            // previous item's icon.
            helper.setBackgroundRes(R.id.ivIco, 0);
            Glide.with(MyApp.getInstance()).clear(ivIco);
            ivIco.setImageDrawable(null);
        }
        String bgColor = item.getBgColor();
        if(bgColor != null&&bgColor.length()>0){
            try {
                // A color string that ColorUtils.string2Int cannot parse is only printed, so the
                // cell keeps its earlier background.
                helper.setBackgroundColor(R.id.cl, ColorUtils.string2Int(bgColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            helper.setBackgroundColor(R.id.cl, MyApp.getInstance().getResources().getColor(R.color.colorPrimary));
        }
    }
}
