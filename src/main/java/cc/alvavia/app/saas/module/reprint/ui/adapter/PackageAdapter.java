/*
 * Binds each PackageInfo to one list row showing its batch code, waste code and name, formatted
 * quantity, print count, unit and selection state. A row shows the container-count editor only
 * when the package has a count. The print-count controls are shown, and the checkbox enabled, only
 * while the item is in edit mode. Taps on the plus, minus and count views are registered as child
 * clicks, so any changes happen in whatever child-click listener the list owner sets.
 */
package cc.alvavia.app.saas.module.reprint.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import cc.alvavia.app.baselib.utils.MyStringUtils;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.module.reprint.model.entity.PackageInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PackageAdapter extends BaseQuickAdapter<PackageInfo, BaseViewHolder> {

    /**
     * The layout passed in must contain every view id used in convert.
     */
    public PackageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PackageInfo item) {
        helper.setText(R.id.tvBatchCode, item.getBatchcode());
        helper.setText(R.id.tvWasteName, item.getWasteCode() + " " + item.getWasteName());
        helper.setText(R.id.tvQuantity, MyStringUtils.format(item.getQuantity()));
        helper.setText(R.id.tvPrintCount, item.getPrintCount() + "");

        // a container count of -1 means the package has no container count to edit
        if (item.getContainerNum() == -1) {
            helper.getView(R.id.llContainerNum).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.llContainerNum).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvContainerNumCount, item.getContainerNum() + "");
            helper.addOnClickListener(R.id.hiContainerNumSub);
            helper.addOnClickListener(R.id.tvContainerNumAdd);
            helper.addOnClickListener(R.id.tvContainerNumCount);
        }

        helper.setText(R.id.tvUnit, item.getUnit());
        // The checked state comes from the item each time, so a recycled row shows its new item's
        // selection, not the old one's.
        helper.setChecked(R.id.checkBox, item.isSelect());

        // Registered in every row; when the item is not editable these views are made invisible
        // below rather than unregistered.
        helper.addOnClickListener(R.id.tvPrintAdd);
        helper.addOnClickListener(R.id.hiPrintSub);
        helper.addOnClickListener(R.id.tvPrintCount);

        CheckBox cb = helper.getView(R.id.checkBox);
        // Both branches set every state because recycled holders keep what the previous row set.
        if (item.isEdit()) {
            cb.setEnabled(true);
            helper.setVisible(R.id.tvPrintAdd, true);
            helper.setVisible(R.id.hiPrintSub, true);
            helper.setVisible(R.id.tvPrintCount, true);
        } else {
            cb.setEnabled(false);
            helper.setVisible(R.id.tvPrintAdd, false);
            helper.setVisible(R.id.hiPrintSub, false);
            helper.setVisible(R.id.tvPrintCount, false);
        }
    }
}
