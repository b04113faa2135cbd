/*
 * Fills one row per waste type with its name and a single amount text. That text is the getQtyStr
 * quantity, a " / " separator, then the package count from formatLimit0 followed by the 包 suffix.
 */
package cc.alvavia.app.saas.main.ui.adapter;

import cc.alvavia.app.baselib.utils.MyStringUtils;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.model.entity.response.ConWasteTypeResponseEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ConWasteWasteAdapter extends BaseQuickAdapter<ConWasteTypeResponseEntity, BaseViewHolder> {

    public ConWasteWasteAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConWasteTypeResponseEntity item) {
        helper.setText(R.id.tvWasteName,item.getWasteName());
        helper.setText(R.id.tvQty, MyStringUtils.getQtyStr(item.getWeighQty(),item.getPieceQty())+ " / " +MyStringUtils.formatLimit0(item.getAllPkgNum()) + "包");
    }
}
