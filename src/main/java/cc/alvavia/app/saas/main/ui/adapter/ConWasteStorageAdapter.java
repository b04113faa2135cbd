/*
 * Fills one row per storage entry with its current stock, incoming amount and outgoing amount.
 * Current figures come straight from the entry. Incoming figures come from the first element of
 * its produce list. The outgoing quantity adds the first element of its out list to the first
 * element of its use list. A missing or empty list counts as zero, and each quantity is rendered
 * by MyStringUtils.getQtyStr from a weighed amount and a piece amount.
 */
package cc.alvavia.app.saas.main.ui.adapter;

import cc.alvavia.app.baselib.utils.MyStringUtils;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.model.entity.ConWasteStorageResponseEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;

public class ConWasteStorageAdapter extends BaseQuickAdapter<ConWasteStorageResponseEntity, BaseViewHolder> {

    public ConWasteStorageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConWasteStorageResponseEntity item) {
        helper.setText(R.id.tvStorageName,item.getStorageName());
        helper.setText(R.id.tvNowQty, MyStringUtils.getQtyStr(item.getWeighQty(),item.getPieceQty()));
        helper.setText(R.id.tvNowPackageNum,MyStringUtils.formatLimit0(item.getAllPkgNum())+"包");
        // Only the first produce element is read; any later elements are ignored. A null or empty
        // list writes a zero quantity and "0包", so a reused row never keeps the previous entry's
        // values.
        if(item.getProduce()!=null&&item.getProduce().size()>0){
            ConWasteStorageResponseEntity.ProduceBean produceBean=item.getProduce().get(0);
            helper.setText(R.id.tvInQty, MyStringUtils.getQtyStr(produceBean.getWeighQty(),produceBean.getPieceQty()));
            helper.setText(R.id.tvInPackageNum,MyStringUtils.formatLimit0(produceBean.getAllPkgNum())+"包");
        }else{
            helper.setText(R.id.tvInQty, MyStringUtils.getQtyStr(0d,0d));
            helper.setText(R.id.tvInPackageNum,"0包");
        }
        // Both sums start at zero, so either list may be absent. Adding through BigDecimal.valueOf
        // keeps decimal sums exact: for example, 0.1 out plus 0.2 use gives 0.3 rather than the
        // double result 0.30000000000000004.
        BigDecimal weighQty=BigDecimal.valueOf(0);
        BigDecimal pieceQty=BigDecimal.valueOf(0);
        if(item.getOut()!=null&&item.getOut().size()>0){
            ConWasteStorageResponseEntity.OutBean outBean=item.getOut().get(0);
            weighQty=weighQty.add(BigDecimal.valueOf(outBean.getWeighQty()));
            pieceQty=pieceQty.add(BigDecimal.valueOf(outBean.getPieceQty()));
        }
        if(item.getUse()!=null&&item.getUse().size()>0){
            ConWasteStorageResponseEntity.UseBean useBean=item.getUse().get(0);
            weighQty=weighQty.add(BigDecimal.valueOf(useBean.getWeighQty()));
            pieceQty=pieceQty.add(BigDecimal.valueOf(useBean.getPieceQty()));
        }
        helper.setText(R.id.tvOutQty, MyStringUtils.getQtyStr(weighQty.doubleValue(),pieceQty.doubleValue()));
    }
}
