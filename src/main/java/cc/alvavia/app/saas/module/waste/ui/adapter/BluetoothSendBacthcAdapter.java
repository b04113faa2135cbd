/*
 * Fills one list row per offline package record: batch number, waste code and name, creator and
 * department, pack time, a colored features badge, a transfer-state label, weight with its unit,
 * and a checkbox mirroring isSelect(). Badge colors are resolved once in the constructor and
 * reused for every row bound.
 */
package cc.alvavia.app.saas.module.waste.ui.adapter;

import android.content.Context;

import cc.alvavia.app.baselib.model.entity.sugar.OffLineComPackage;
import cc.alvavia.app.saas.R;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.RTextView;

public class BluetoothSendBacthcAdapter  extends BaseQuickAdapter<OffLineComPackage, BaseViewHolder>{
    /**
     * color0 is used only when the badge is hidden; color1 to color4 go with the four recognized
     * feature values.
     */
    private int color0,color1,color2,color3,color4;
    private final Context context;
    public BluetoothSendBacthcAdapter(int layoutResId, Context  context) {
        super(layoutResId);
        this.context = context;
        color0 = context.getResources().getColor(R.color.red);
        color1 = context.getResources().getColor(R.color.color_white_orange);
        color2 = context.getResources().getColor(R.color.colorEC808D);
        color3 = context.getResources().getColor(R.color.light_blue);
        color4 = context.getResources().getColor(R.color.color00CBA2);
    }

    @Override
    protected void convert(BaseViewHolder holder, OffLineComPackage olcp) {
        holder.setText(R.id.tvBatchNumber,olcp.getBatchNumber());
        holder.setText(R.id.tvWaste,olcp.getWasteCode()+" "+olcp.getWasteName());
        holder.setText(R.id.tvCreateBy,olcp.getCreateByName()+" "+olcp.getDeptName());
        // replaceAll takes a regex, so the plus sign is escaped; each literal '+' in the pack time
        // becomes a space.
        holder.setText(R.id.tvCreateTime,olcp.getPackTime().replaceAll("\\+"," "));
        // A null features value shows as empty text instead of "null".
        holder.setText(R.id.tvFeatures,""+(olcp.getFeatures()==null?"":olcp.getFeatures()));
        RTextView  tvFeatures = holder.getView(R.id.tvFeatures);
        // The four recognized feature strings each get their own background and show the badge.
        // Any other value, including null, hides it and resets it to color0, so a recycled row
        // doesn't keep the previous row's color.
        if ("酸".equals(olcp.getFeatures())){
            tvFeatures.setBackgroundColorNormal(color1);
            holder.setVisible(R.id.tvFeatures,true);
        }else if ("碱".equals(olcp.getFeatures())){
            tvFeatures.setBackgroundColorNormal(color2);
            holder.setVisible(R.id.tvFeatures,true);
        }else if ("有机".equals(olcp.getFeatures())){
            tvFeatures.setBackgroundColorNormal(color3);
            holder.setVisible(R.id.tvFeatures,true);
        }else if ("氧化".equals(olcp.getFeatures())){
            tvFeatures.setBackgroundColorNormal(color4);
            holder.setVisible(R.id.tvFeatures,true);
        }else{
            holder.setVisible(R.id.tvFeatures,false);
            tvFeatures.setBackgroundColorNormal(color0);
        }
        // State "1" and "2" have their own labels; any other value, including null, gets the third
        // label.
        holder.setText(R.id.tvState,""+("1".equals(olcp.getState())?"已蓝牙接收":("2".equals(olcp.getState())?"已批量上传(有网)":"待蓝牙传输")));
        // A null or empty weight shows "-". Otherwise the unit depends on valuation mode: with
        // weight "12.5" and a mode other than "1", the text is "12.5" followed by the second unit
        // label.
        if (StringUtils.isEmpty(olcp.getWeight())){
            holder.setText(R.id.tvWeight,"-");
        }else {
            String unit = "1".equals(olcp.getValuationMode())?"只":"千克";
            holder.setText(R.id.tvWeight,""+olcp.getWeight()+unit);
        }
        holder.setChecked(R.id.cbCheck,olcp.isSelect());
    }
}
