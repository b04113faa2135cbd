/*
 * Copies four text fields of a waste class entity (name, code, classify name, characteristic)
 * straight into a row. No formatting or visibility logic is applied.
 */
package cc.alvavia.app.saas.module.shared.ui.adapter;

import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.module.shared.model.entity.WasteClassEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class WasteClassAdapter  extends BaseQuickAdapter<WasteClassEntity, BaseViewHolder> {
    /**
     * The base adapter inflates this layout for each row, so it must contain the four text view
     * ids used in convert.
     */
    public WasteClassAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WasteClassEntity item) {
        //设置名称
        helper.setText(R.id.tvName, item.getName());
        //设置编号
        helper.setText(R.id.tvCode,item.getCode());
        //设置类别名称
        helper.setText(R.id.tvClassifyName,item.getClassifyName());
        //设置特征
        helper.setText(R.id.tvCharacteristic,item.getCharacteristic());
    }
}
