/*
 * Shows a list from which the user picks exactly one item, then reports the choice and closes.
 * start passes the items, a preselected position, a request id and a title. The adapter is built
 * in initViewAndEvent with the preselected position and filled in initData. A row tap posts a
 * GeneralSelectResponseEntity on EventBus carrying the item, its index and the request id, and
 * then finishes.
 */
package cc.alvavia.app.baselib.ui.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.R2;
import cc.alvavia.app.baselib.model.entity.GeneralSelectItemEntity;
import cc.alvavia.app.baselib.model.entity.GeneralSelectResponseEntity;
import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.baselib.ui.adapter.GeneralSelectAdapter;

import com.blankj.utilcode.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GeneralSelectActivity extends BaseActivity {
    @BindView(R2.id.rc)
    RecyclerView rc;
    private List<GeneralSelectItemEntity> list = new ArrayList<>();

    private GeneralSelectAdapter adapter;

    /**
     * -1 means no row is preselected; it is also the default when the extra is missing.
     */
    private int selectPosition = -1;

    public static void start(List<GeneralSelectItemEntity> list, int position, int request, String title) {
        Intent intent = new Intent(BaseApp.getInstance(), GeneralSelectActivity.class);
        intent.putExtra("INTENT_GENERAL_SELECT_REQUEST", request);
        intent.putExtra("INTENT_GENERAL_SELECT_TITLE", title);
        intent.putExtra("INTENT_GENERAL_SELECT_POSITION", position);
        // The cast is needed because List is not Serializable; a list object that is not
        // serializable fails here with a ClassCastException.
        intent.putExtra("INTENT_GENERAL_SELECT_LIST", (Serializable) list);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApp.getInstance().startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_general_select;

    }

    @Override
    protected void initViewAndEvent() {
        // Read before the adapter is created, because the adapter's constructor takes the selected
        // position.
        selectPosition = getIntent().getIntExtra("INTENT_GENERAL_SELECT_POSITION", -1);

        rc.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GeneralSelectAdapter(R.layout.item_general_select, selectPosition);
        rc.setAdapter(adapter);
        // The tap index is looked up in the list field that initData fills, so the click handler
        // depends on initData having set it.
        adapter.setOnItemClickListener((adapter, view, i) -> {
            setResult(list.get(i), i);
        });

    }

    @Override
    protected void initData() {

        String title = getIntent().getStringExtra("INTENT_GENERAL_SELECT_TITLE");
        if (!StringUtils.isEmpty(title)) {
            setTitleText(title);
        }

        list = (List<GeneralSelectItemEntity>) getIntent().getSerializableExtra("INTENT_GENERAL_SELECT_LIST");
        if (list != null) {
            // The selected position is applied again just before the data goes in, so the
            // preselected row is marked.
            adapter.setSelectPosition(selectPosition);
            adapter.setNewData(list);
        }
    }

    /**
     * The request id defaults to 0 when absent; posting then finishing means only one choice is
     * ever reported per opening.
     */
    private void setResult(GeneralSelectItemEntity entity,int position){
        GeneralSelectResponseEntity responseEntity = new GeneralSelectResponseEntity();
        responseEntity.setRequestId(getIntent().getIntExtra("INTENT_GENERAL_SELECT_REQUEST",0));
        responseEntity.setEntity(entity);
        responseEntity.setSelectPosition(position);
        EventBus.getDefault().post(responseEntity);
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
