/*
 * Backs a grid of picked photos that can end with a trailing add-icon entry, a PhotoSelectEdInfo
 * whose resId equals addResId. setNewData and notifyDataSetChangedAdapter add or drop that entry
 * according to isEnabled and maxImageNumber. convert draws the icon alone, while real photos get
 * image loading plus delete and doodle buttons whose visibility follows the two flags.
 */
package cc.alvavia.app.baselib.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.model.entity.PhotoSelectEdInfo;
import cc.alvavia.app.baselib.utils.MyFileUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends BaseQuickAdapter<PhotoSelectEdInfo, BaseViewHolder> {

    public boolean isEnabled = true;
    public boolean isDoodle = false;

    private int maxImageNumber;//最大的图片数量

    public int addResId;//新增图标的图片资源

    public GridImageAdapter(int layoutResId, int maxImageNumber, int addResId) {
        super(layoutResId);
        this.maxImageNumber = maxImageNumber;
        this.addResId = addResId;
    }

    /**
     * Stores the flags, then reconciles the add icon and redraws, e.g. disabling removes a
     * trailing icon and hides every delete button.
     */
    public void setEnabled(boolean enabled,boolean isDoodle) {
        isEnabled = enabled;
        this.isDoodle = isDoodle;
        notifyDataSetChangedAdapter();
    }

    @Override
    public void setNewData(@Nullable List<PhotoSelectEdInfo> data) {
        // A null list becomes an empty one, which gets just the icon when enabled; a non-null list
        // gets the icon appended to that same list object, e.g. 3 photos with a limit of 9 become
        // 4 entries.
        if(data == null) data = new ArrayList<>();
        if (isEnabled && data.size() < maxImageNumber) {
            PhotoSelectEdInfo bean = new PhotoSelectEdInfo();
            bean.setResId(addResId);
            data.add(bean);
        }
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PhotoSelectEdInfo entity) {
        // The icon entry and photos are told apart only by comparing resId with addResId.
        if(entity.getResId() == addResId){
            holder.setImageResource(R.id.ivImage, addResId);
            holder.setVisible(R.id.ivDel, false);
            holder.setVisible(R.id.tvDoodle, false);
            holder.addOnClickListener(R.id.ivImage);
        }else{
            MyFileUtils.loadImage(entity, (ImageView) holder.getView(R.id.ivImage));
            holder.setVisible(R.id.ivDel, isEnabled);
            holder.setVisible(R.id.tvDoodle, isDoodle);
            holder.addOnClickListener(R.id.ivImage);
            holder.addOnClickListener(R.id.ivDel);
            holder.addOnClickListener(R.id.tvDoodle);
        }
    }

    public void notifyDataSetChangedAdapter() {
        // Example with maxImageNumber 3: three photos plus the icon make 4 > 3, so the icon is
        // removed; two photos without it get one added; two photos plus the icon give size 3,
        // neither over nor under the limit, so nothing changes.
        if (isEnabled) {
            //isEnabled 可用，图片的数量大于设置的数量，删除新增的图片图标
            //isEnabled 可用，图片的数量不大于设置的数量,增加
            //isEnabled 可用，图片的数量等于0，增加
            if (mData.size() > maxImageNumber) {
                //mData.size() > maxImageNumber， 删除新增的图片图标
                if (mData.get(mData.size() - 1).getResId() == addResId) {
                    mData.remove(mData.size() - 1);
                }
            } else {
                //mData.size() <= maxImageNumber 或 mData.size() =0
                if (mData.size() == 0 || (mData.size() < maxImageNumber && mData.get(mData.size() - 1).getResId() != addResId)) {
                    PhotoSelectEdInfo bean = new PhotoSelectEdInfo();
                    bean.setResId(addResId);
                    mData.add(bean);
                }
            }
        } else {
            //不可用，删除新增的图片图标
            if (!mData.isEmpty() && mData.get(mData.size() - 1).getResId() == addResId) {
                mData.remove(mData.size() - 1);
            }
        }
        notifyDataSetChanged();
    }

}
