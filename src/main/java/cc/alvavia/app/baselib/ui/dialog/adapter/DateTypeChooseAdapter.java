/*
 * Binds a list of plain strings into rows and paints the row at one adapter position in the
 * highlight color, while every other row gets the default dark text color.
 */
package cc.alvavia.app.baselib.ui.dialog.adapter;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DateTypeChooseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Both colors are resolved once from the application resources when the adapter is built.
     */
    private int clolor333333 = BaseApp.getInstance().getResources().getColor(R.color.color333333);
    private int colorPrimary = BaseApp.getInstance().getResources().getColor(R.color.color409EFF);

    /**
     * Starts at 0, so the first row is highlighted until setSelectPos is called.
     */
    private int dateTypePos;

    public DateTypeChooseAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Only stores the position; rows already on screen keep their color until they are bound
     * again.
     */
    public void setSelectPos(int pos) {
        this.dateTypePos = pos;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvEntName, item);
        if(helper.getAdapterPosition() == dateTypePos){
            helper.setTextColor(R.id.tvEntName, colorPrimary);
        }else{
            helper.setTextColor(R.id.tvEntName, clolor333333);
        }
    }
}
