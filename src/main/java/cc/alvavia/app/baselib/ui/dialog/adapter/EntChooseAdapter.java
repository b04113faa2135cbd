/*
 * Binds user entries into rows showing the organization name. The entry whose root organization id
 * matches the stored selection gets the highlight color and a visible right-hand indicator.
 */
package cc.alvavia.app.baselib.ui.dialog.adapter;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.model.entity.UserInfoEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class EntChooseAdapter extends BaseQuickAdapter<UserInfoEntity, BaseViewHolder> {

    private int clolor333333 = BaseApp.getInstance().getResources().getColor(R.color.color333333);
    private int colorPrimary = BaseApp.getInstance().getResources().getColor(R.color.color409EFF);


    /**
     * Null means nothing is selected, so every row gets the default color and a hidden indicator.
     */
    private String selectEntId;

    public EntChooseAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setSelectEntId(String selectEntId) {
        this.selectEntId = selectEntId;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoEntity item) {
        helper.setText(R.id.tvEntName, item.getOrgName());
        // Matching is by id, not position, so the mark stays with the entry if the list is
        // reordered.
        if(selectEntId!=null && selectEntId.equals(item.getRootOrgId())){
            helper.setTextColor(R.id.tvEntName, colorPrimary);
            helper.setVisible(R.id.tvRight, true);
        }else{
            helper.setTextColor(R.id.tvEntName, clolor333333);
            helper.setVisible(R.id.tvRight, false);
        }
    }
}
