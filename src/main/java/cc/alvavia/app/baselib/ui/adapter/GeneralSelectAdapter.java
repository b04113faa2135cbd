/*
 * Lists GeneralSelectItemEntity rows with two text fields and highlights one row: the row whose
 * adapter position equals selectPosition gets the primary color on tvName, and every other row
 * gets the dark gray color.
 */
package cc.alvavia.app.baselib.ui.adapter;

import androidx.core.content.ContextCompat;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.model.entity.GeneralSelectItemEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GeneralSelectAdapter extends BaseQuickAdapter<GeneralSelectItemEntity, BaseViewHolder> {


    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Only stores the index; rows take the new color when they are next bound.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    private int selectPosition;
    private int colorPrimary ;
    private int color333333 ;

    public GeneralSelectAdapter(int layoutResId,int selectPosition) {
        super(layoutResId);
        this.selectPosition = selectPosition;
        // Both colors are resolved once here from the application instance, so each bind only
        // applies stored ints.
        colorPrimary = ContextCompat.getColor(BaseApp.getInstance(), R.color.colorPrimary);
        color333333 = ContextCompat.getColor(BaseApp.getInstance(), R.color.color333333);
    }

    @Override
    protected void convert(BaseViewHolder holder, GeneralSelectItemEntity entity) {
        holder.setText(R.id.tvName, entity.getName());
        holder.setText(R.id.tvName2, entity.getName2());
        if(holder.getAdapterPosition() == selectPosition){
            holder.setTextColor(R.id.tvName,colorPrimary);
        }else{
            holder.setTextColor(R.id.tvName,color333333);
        }
    }

}
