package cc.alvavia.app.saas.notices.ui.adapter;

import android.widget.ImageView;

import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.notices.model.entity.AdvertingInfoEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AdvertingAdapter extends BaseQuickAdapter<AdvertingInfoEntity, BaseViewHolder> {

    public AdvertingAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, AdvertingInfoEntity item) {
        ImageView imageView = helper.getView(R.id.iv_pic);
        // Glide tied to the view follows its screen's lifecycle and cancels any earlier load on a
        // recycled row; the transform rounds corners by 30 pixels.
        Glide.with(imageView).load(item.getCover_url())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(30))).into(imageView);
    }


}
