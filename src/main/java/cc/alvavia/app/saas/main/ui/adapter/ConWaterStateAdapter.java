/*
 * Shows each monitoring site's connection status and reading status as two colored RTextView
 * badges. The badge colors are resolved once in the constructor and reused by every convert call.
 */
package cc.alvavia.app.saas.main.ui.adapter;

import android.content.Context;

import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.model.entity.response.SiteStateResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.RTextView;

public class ConWaterStateAdapter extends BaseQuickAdapter<SiteStateResponse, BaseViewHolder> {

    private final int colorN;
    private final int colorRed;
    private final int colorOffLine;

    public ConWaterStateAdapter(int layoutResId, Context context) {
        super(layoutResId);
        colorN = context.getResources().getColor(R.color.color17C59F, null);
        colorRed = context.getResources().getColor(R.color.colorFB6B53, null);
        colorOffLine = context.getResources().getColor(R.color.color768195, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, SiteStateResponse item) {
        helper.setText(R.id.tvMonitorSiteName, item.getMonitorSiteName());
        RTextView rTextView = helper.getView(R.id.tvOnlineState);
        // Only the exact string "1" selects the offline branch; null or any other value shows the
        // normal badge. The monitor time appears only when offline. The empty text in the other
        // branch clears a time left by an earlier binding.
        if ("1".equals(item.getOnlineState())){
            //离线
            rTextView.setText("离线");
            rTextView.setBackgroundColorNormal(colorOffLine);
            helper.setText(R.id.tvOffLineDate, item.getMonitorTime()!=null? item.getMonitorTime():"");
        }else{
            //在线
            rTextView.setText("正常");
            rTextView.setBackgroundColorNormal(colorN);
            helper.setText(R.id.tvOffLineDate, "");
        }
        // The reading-status text is shown exactly as delivered. Its background is green only for
        // an exact "正常" match and red for anything else, including null.
        RTextView rTextViewSingularState = helper.getView(R.id.tvSingularState);
        rTextViewSingularState.setText(item.getSingularState());
        if ("正常".equals(item.getSingularState())){
            rTextViewSingularState.setBackgroundColorNormal(colorN);
        }else {
            rTextViewSingularState.setBackgroundColorNormal(colorRed);
        }
    }
}
