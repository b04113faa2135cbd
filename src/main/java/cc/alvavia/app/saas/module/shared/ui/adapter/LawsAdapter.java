/*
 * Binds one law entry to a list row: title, level name, timeliness as text, and the release date
 * shortened to the day. Each of two icons shows only when its list (attachments or files) has at
 * least one element.
 */
package cc.alvavia.app.saas.module.shared.ui.adapter;

import android.view.View;

import cc.alvavia.app.baselib.utils.DateUtil;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.module.shared.model.entity.LawsEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LawsAdapter extends BaseQuickAdapter<LawsEntity, BaseViewHolder> {

    public LawsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LawsEntity item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvUnitName, item.getLevelName());
        // Appending an empty string turns the timeliness value into a String, whatever its type.
        helper.setText(R.id.tvImplementLevel, item.getTimeliness() + "");
        helper.setText(R.id.tvUpdateDate, DateUtil.getDateSimplifiedEndWithDay(item.getReleaseDate()));

        // A null list and an empty list both hide the icon, and GONE also drops its space from the
        // row layout.
        boolean hasImage = item.getAttachInfoList() != null && item.getAttachInfoList().size() > 0;
        helper.getView(R.id.ivLawAttach).setVisibility(hasImage ? View.VISIBLE : View.GONE);
        boolean hasFile = item.getFileList() != null && item.getFileList().size() > 0;
        helper.getView(R.id.ivLawFile).setVisibility(hasFile ? View.VISIBLE : View.GONE);
    }
}
