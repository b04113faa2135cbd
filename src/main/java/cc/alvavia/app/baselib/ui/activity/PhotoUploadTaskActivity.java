/*
 * Lists the photo upload tasks page by page and lets the user start or stop the upload service,
 * retry a task or cancel one. initData resets the page counter and asks the presenter for the
 * first page. The presenter calls back onListSuccess, and scrolling near the end requests the next
 * page. While the service runs, EventBus events arrive on the main thread: one removes the row of
 * each uploaded photo, and the completion event shows the start button again.
 */
package cc.alvavia.app.baselib.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.model.entity.BaseEvent;
import cc.alvavia.app.baselib.model.entity.event.PhotoUploadSuccessEvent;
import cc.alvavia.app.baselib.model.entity.sugar.PhotoUploadInfo;
import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.mvp.presenter.PhotoUploadTaskPresenter;
import cc.alvavia.app.baselib.mvp.view.PhotoUploadTaskView;
import cc.alvavia.app.baselib.service.PhotoUploadService;
import cc.alvavia.app.baselib.ui.adapter.PhotoUploadTaskAdapter;
import cc.alvavia.app.baselib.ui.dialog.DefaultDialogBuilder;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoUploadTaskActivity extends BaseActivity<PhotoUploadTaskPresenter> implements PhotoUploadTaskView {
    @BindView(R.id.rc)
    RecyclerView rc;
    @BindView(R.id.btnDo)
    Button btnDo;
    private PhotoUploadTaskAdapter mAdapter;
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_photo_upload_task;
    }

    @Override
    protected void initViewAndEvent() {
        initRecyclerView();

    }

    /**
     * Also turns on pull-to-refresh. The load-more listener bumps the inherited page counter
     * current before fetching, so each scroll to the bottom asks for the following page.
     */
    private void initRecyclerView() {
        setRefreshEnabled(true);
        rc.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PhotoUploadTaskAdapter(R.layout.item_photo_upload_task);
        mAdapter.setEnableLoadMore(true);
        // One item from the end, the next page starts loading before the last row is reached.
        mAdapter.setPreLoadNumber(1);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.default_empty, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tvMsg);
        tvEmpty.setText("暂无上传图片");
        mAdapter.setEmptyView(emptyView);
        mAdapter.openLoadAnimation(3);

        mAdapter.setOnLoadMoreListener(()->{
            current++;
            getData();
        }, rc);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.btnReUpload){
                PhotoUploadInfo item = mAdapter.getItem(position);
                // Puts the task's state back to 0 and saves it, then redraws only that row rather
                // than the whole list.
                item.setState(0);
                item.save();
                mAdapter.notifyItemChanged(position);
            }
        });

        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            new DefaultDialogBuilder(PhotoUploadTaskActivity.this).setDialogType("TITLE_ONLY")
                    .setTitle("确认取消上传任务【" + mAdapter.getData().get(position).getFilePath() + "】吗？")
                    .setCustomizedButtons((view1, dialog) -> dialog.dismiss(), (view1, dialog) -> {
                        dialog.dismiss();
                        // The stored record is deleted before the adapter row is removed, so both
                        // are taken from the same position while it still points at this item.
                        mAdapter.getData().get(position).delete();
                        adapter.remove(position);
                        ToastUtils.showShort("已删除");
                    }).setCancelable(false).show();
            return true;
        });
        rc.setAdapter(mAdapter);

    }

    @Override
    protected void initData() {
        current = 1;
        getData();
    }

    /**
     * The page size of 10 here must match the threshold in onListSuccess that ends load-more.
     */
    private void getData() {
        mvpPresenter.list(10, current);
    }

    @Override
    protected PhotoUploadTaskPresenter createPresenter() {
        return new PhotoUploadTaskPresenter();
    }

    @OnClick(R.id.btnDo)
    public void onViewClicked() {
        // The button's label decides the action: a label holding the stop word stops the service,
        // and any other label tries to start it.
        if (btnDo.getText().toString().contains("停止")){
            stopService(new Intent(this,PhotoUploadService.class));
            ToastUtils.showLong("上传中，请稍后..");
        }else {
            // Starting is refused when the list is empty or the device has no connection. Once the
            // service starts, the button is hidden until the completion event shows it again.
            if (mAdapter.getData() == null || mAdapter.getData().size() == 0){
                ToastUtils.showShort("暂无待上传的图片！");
                return;
            }
            if (!NetworkUtils.isConnected()){
                ToastUtils.showShort("暂无网络，请连接网络后上传！");
                return;
            }
            startService(new Intent(this,PhotoUploadService.class));
            ToastUtils.showShort("开始上传中，请稍后");
            btnDo.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isNeedEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadResult(BaseEvent<PhotoUploadInfo> event){
        if (event.isSuccess()){
            for (int i=0;i<mAdapter.getData().size();i++){
                if (mAdapter.getData().get(i).getId() == event.getObj().getId()){
                    mAdapter.remove(i);
                    return;
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadResult(PhotoUploadSuccessEvent event){
        ToastUtils.showLong("上传完成");
        btnDo.setVisibility(View.VISIBLE);
    }

    @Override
    public void onListSuccess(List<PhotoUploadInfo> result) {
        setRefreshing(false);
        mAdapter.loadMoreComplete();
        // Page 1 replaces the adapter's data and later pages append to it. With 25 tasks, pages 1
        // and 2 return 10 each and page 3 returns 5; since 5 is less than 10, load-more ends
        // there.
        if (current == 1){
            if (result.size() == 0){
                mAdapter.setNewData(result);
            }else{
                mAdapter.setNewData(result);
            }
        } else{
            mAdapter.getData().addAll(result);
        }
        if (result.size() < 10) {
            mAdapter.loadMoreEnd();
        }
        mAdapter.notifyDataSetChanged();
    }
}
