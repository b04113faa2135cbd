/*
 * Offers a list of items the user can check and uncheck, then reports the whole selection at once.
 * Callers open it through start with an item list, a request id and a title. Tapping a row flips
 * that item's check flag. The confirm button posts a GeneralChecksResultEntity on EventBus with
 * the comma-joined ids and names of the checked items, the list itself and the request id, then
 * closes the screen.
 */
package cc.alvavia.app.baselib.ui.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.R2;
import cc.alvavia.app.baselib.model.entity.GeneralChecksItemEntity;
import cc.alvavia.app.baselib.model.entity.GeneralChecksResultEntity;
import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.baselib.ui.adapter.GeneralChecksAdapter;

import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class GeneralChecksActivity extends BaseActivity {
    @BindView(R2.id.rc)
    RecyclerView rc;
    private ArrayList<GeneralChecksItemEntity> list = new ArrayList<>();

    private GeneralChecksAdapter adapter;

    /**
     * Starts from the application context, which is why NEW_TASK is added; the ArrayList travels
     * as a Serializable extra, so every item must be serializable.
     */
    public static void start(ArrayList<GeneralChecksItemEntity> list, int request, String title) {
        Intent intent = new Intent(BaseApp.getInstance(), GeneralChecksActivity.class);
        intent.putExtra("INTENT_GENERAL_SELECT_REQUEST", request);
        intent.putExtra("INTENT_GENERAL_SELECT_TITLE", title);
        intent.putExtra("INTENT_GENERAL_SELECT_LIST", list);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApp.getInstance().startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_general_checks;
    }

    @Override
    protected void initViewAndEvent() {
        rc.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GeneralChecksAdapter(R.layout.item_general_checks);
        rc.setAdapter(adapter);
        // Flips only the tapped item's flag and redraws just that row rather than the whole list.
        adapter.setOnItemClickListener((adapter, view, i) -> {
            this.adapter.getData().get(i).setCheck(!this.adapter.getData().get(i).isCheck());
            this.adapter.notifyItemChanged(i);
        });

    }

    @Override
    protected void initData() {

        String title = getIntent().getStringExtra("INTENT_GENERAL_SELECT_TITLE");
        if (!StringUtils.isEmpty(title)) {
            setTitleText(title);
        }

        // When the extra is absent, list becomes null and the adapter stays empty; onClick then
        // posts empty id and name strings.
        list = (ArrayList<GeneralChecksItemEntity>) getIntent().getSerializableExtra("INTENT_GENERAL_SELECT_LIST");
        if (list != null) {
            adapter.setNewData(list);
        }
    }


    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    /**
     * The separator is empty for the first checked item and "," afterwards; for checked items with
     * ids 3 and 7 the id string becomes "3,7", and with none checked both strings stay empty.
     */
    @OnClick(R2.id.button)
    public void onClick() {
        String id = "";
        String name = "";
        if(list != null && list.size() > 0){
            String separator = "";
            for (GeneralChecksItemEntity e : list) {
                if (e.isCheck()) {
                    id += separator;
                    id += e.getId();
                    name += separator;
                    name += e.getName();
                    separator = ",";
                }

            }
        }

        GeneralChecksResultEntity entity = new GeneralChecksResultEntity();
        // The request id defaults to 0 when the caller did not pass one, which lets subscribers
        // tell which request a result answers.
        entity.setRequestId(getIntent().getIntExtra("INTENT_GENERAL_SELECT_REQUEST", 0));
        entity.setObj(list);
        entity.setResultIdStr(id);
        entity.setResultNameStr(name);
        EventBus.getDefault().post(entity);
        finish();
    }
}
