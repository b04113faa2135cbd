package cc.alvavia.app.saas.notices.ui.adapter;

import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.notices.model.entity.FileBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FilesAdapter  extends BaseQuickAdapter<FileBean, BaseViewHolder> {


    /**
     * The layout passed in must contain tvFileName, the only view this adapter fills.
     */
    public FilesAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, FileBean item) {
        helper.setText(R.id.tvFileName,item.getFileName());
    }
}
