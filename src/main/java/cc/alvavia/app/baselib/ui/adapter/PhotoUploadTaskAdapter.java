/*
 * Lists PhotoUploadInfo records as file name, status and creation time, treating state 0 as
 * waiting to upload and every other state as a failure that shows the error message and a
 * re-upload button.
 */
package cc.alvavia.app.baselib.ui.adapter;

import android.view.View;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.model.entity.sugar.PhotoUploadInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PhotoUploadTaskAdapter extends BaseQuickAdapter<PhotoUploadInfo, BaseViewHolder> {

    private int color333333 ;
    private int red ;

    public PhotoUploadTaskAdapter(int layoutResId ) {
        super(layoutResId);
        // Colors are read once from the application resources: dark gray for pending rows, red for
        // failed ones.
        color333333 = BaseApp.getInstance().getResources().getColor(R.color.color333333);
        red = BaseApp.getInstance().getResources().getColor(R.color.red);
    }

    @Override
    protected void convert(BaseViewHolder holder, PhotoUploadInfo puInfo) {
        holder.setText(R.id.tvFileName, puInfo.getFileName());
        if(puInfo.getState() == 0){
            //待上传
            holder.setText(R.id.tvState, "待上传");
            // Message and button are hidden explicitly so a recycled row from a failed item does
            // not keep showing them.
            holder.getView(R.id.tvMsg).setVisibility(View.GONE);
            holder.getView(R.id.btnReUpload).setVisibility(View.GONE);
            holder.setTextColor(R.id.tvState,color333333);
        }else{
            holder.setText(R.id.tvState, "上传失败");
            holder.setTextColor(R.id.tvState,red);
            holder.setText(R.id.tvMsg, "异常：" + puInfo.getMsg());
            holder.getView(R.id.tvMsg).setVisibility(View.VISIBLE);
            holder.getView(R.id.btnReUpload).setVisibility(View.VISIBLE);
            // Only failed rows register the re-upload click, which reaches the adapter's
            // child-click listener.
            holder.addOnClickListener(R.id.btnReUpload);
        }
        holder.setText(R.id.tvCreateTime, puInfo.getCreateTime());
    }
}
