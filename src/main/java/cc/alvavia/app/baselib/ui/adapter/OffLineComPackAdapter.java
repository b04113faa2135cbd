/*
 * Renders one row per OffLineComPackage record: batch number, source facility, waste, optional
 * storage point and handover person, operator, pack time, weight, a colored feature tag and a
 * status line. The string state code picks the status text and which of the delete and re-upload
 * buttons are shown. Clicks on both buttons are only registered here and reach the adapter's
 * child-click listener.
 */
package cc.alvavia.app.baselib.ui.adapter;

import android.content.Context;
import android.view.View;

import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.model.entity.sugar.OffLineComPackage;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.RTextView;

public class OffLineComPackAdapter extends BaseQuickAdapter<OffLineComPackage, BaseViewHolder> {

    /**
     * Tag background colors: color1 acid, color2 alkali, color3 organic, color4 oxidizing, and
     * color0 for any other feature, whose tag is then hidden.
     */
    private final Context context;
    private final int color1;
    private final int color2;
    private final int color3;
    private final int color0;
    private final int color4;

    public OffLineComPackAdapter(int layoutResId, Context context) {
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
        holder.setText(R.id.tvBatchNumber, olcp.getBatchNumber());
        holder.setText(R.id.tvFacilityName, "产生源：" + olcp.getFacilityName() + "(" + olcp.getFacilityCode() + ")");
        holder.setText(R.id.tvWaste, "废物名称：" + olcp.getWasteCode() + " " + olcp.getWasteName() + "");
        
        // A temporary storage id of "-1" hides the storage point and handover lines; any other
        // value, null included, shows them, with null names printed as empty text.
        if ("-1".equals(olcp.getTempStorageId())) {
            holder.getView(R.id.tempStorageName).setVisibility(View.GONE);
            holder.getView(R.id.tvHandoverUserName).setVisibility(View.GONE);
        } else {
            holder.setText(R.id.tempStorageName, "暂存点：" + (olcp.getTempStorageName() == null ? "" : olcp.getTempStorageName()));
            holder.setText(R.id.tvHandoverUserName, "交接人：" + (olcp.getHandoverUserName() == null ? "" : olcp.getHandoverUserName()));
            holder.getView(R.id.tempStorageName).setVisibility(View.VISIBLE);
            holder.getView(R.id.tvHandoverUserName).setVisibility(View.VISIBLE);
        }

        holder.setText(R.id.tvCreateBy, "操作人：" + olcp.getCreateByName() + " " + olcp.getDeptName());
        holder.setText(R.id.tvCreateTime, "产生时间：" + olcp.getPackTime());
        // Null features become an empty tag text rather than the word null.
        holder.setText(R.id.tvFeatures, "" + (olcp.getFeatures() != null ? olcp.getFeatures(): ""));

        String msg = null;

        // Both buttons are reset on every bind because rows are recycled; the branches below only
        // override them: state "7" hides re-upload, and an unknown or null state shows delete.
        holder.setVisible(R.id.btnDel, false);
        holder.setVisible(R.id.btnReUpload, true);

        // States "1" to "3" mean sent by Bluetooth, received by Bluetooth and uploaded; "4" to "6"
        // append the stored failure message, e.g. state "4" with msg "timeout" reads upload failed
        // with reason timeout; "7" is voided; anything else counts as offline.
        if ("1".equals(olcp.getState())) {
            msg = "已蓝牙发送";
        } else if ("2".equals(olcp.getState())) {
            msg = "已蓝牙接收";
        } else if ("3".equals(olcp.getState())) {
            msg = "已上传";
        } else if ("4".equals(olcp.getState())) {
            msg = "上传失败，原因：" + olcp.getMsg();
        } else if ("5".equals(olcp.getState())) {
            msg = "待重新上报，上报失败原因：" + olcp.getMsg();
        } else if ("6".equals(olcp.getState())) {
            msg = "上传失败，已忽略，上报失败原因：" + olcp.getMsg();
        } else if ("7".equals(olcp.getState())) {
            holder.setVisible(R.id.btnReUpload, false);
            msg = "已作废";
        } else {
            holder.setVisible(R.id.btnDel, true);
            msg = "离线";
        }

        holder.setText(R.id.tvState, "状态：" + msg);

        if (StringUtils.isEmpty(olcp.getWeight())) {
            holder.setText(R.id.tvWeight, "-");
        } else {
            // Valuation mode "1" labels the weight as a count, any other mode as kilograms, e.g.
            // weight "2.5" with mode "2" shows 2.5 kilograms; an empty or null weight shows "-"
            // instead.
            String valuationModel = "1".equals(olcp.getValuationMode()) ? "只" : "千克";
            holder.setText(R.id.tvWeight, olcp.getWeight() + valuationModel);
        }

        final RTextView tvFeatures = holder.getView(R.id.tvFeatures);
        if ("酸".equals(olcp.getFeatures())) {
            tvFeatures.setBackgroundColorNormal(color1);
            holder.setVisible(R.id.tvFeatures, true);
        } else if ("碱".equals(olcp.getFeatures())) {
            tvFeatures.setBackgroundColorNormal(color2);
            holder.setVisible(R.id.tvFeatures, true);
        } else if ("有机".equals(olcp.getFeatures())) {
            tvFeatures.setBackgroundColorNormal(color3);
            holder.setVisible(R.id.tvFeatures, true);
        } else if ("氧化".equals(olcp.getFeatures())) {
            tvFeatures.setBackgroundColorNormal(color4);
            holder.setVisible(R.id.tvFeatures, true);
        } else {
            tvFeatures.setBackgroundColorNormal(color0);
            holder.setVisible(R.id.tvFeatures, false);
        }

        holder.addOnClickListener(R.id.btnReUpload);
        holder.addOnClickListener(R.id.btnDel);
    }
}
