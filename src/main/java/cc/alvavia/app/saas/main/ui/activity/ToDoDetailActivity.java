package cc.alvavia.app.saas.main.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.model.entity.ToDoEntity;

import com.alvavia.hardware.utils.HwDateUtils;

public class ToDoDetailActivity extends BaseActivity {

    @BindView(R.id.tvBusiCode)
    TextView tvBusiCode;
    @BindView(R.id.tvBusiContent)
    TextView tvBusiContent;
    @BindView(R.id.tvDeadline)
    TextView tvDeadline;
    @BindView(R.id.tvFrom)
    TextView tvFrom;
    @BindView(R.id.tvTo)
    TextView tvTo;
    @BindView(R.id.tvTodoType)
    TextView tvTodoType;
    @BindView(R.id.llFrom)
    LinearLayout llFrom;
    @BindView(R.id.llTo)
    LinearLayout llTo;
    @BindView(R.id.vFrom)
    View vFrom;
    @BindView(R.id.vTo)
    View vTo;

    /**
     * Read once in initData; it stays null when the extra is missing.
     */
    private ToDoEntity toDoEntity;

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_to_dodetail;
    }

    @Override
    protected void initViewAndEvent() {
    }

    @Override
    protected void initData() {
        // When the extra is missing the cast yields null, and the screen keeps its layout
        // defaults.
        toDoEntity = (ToDoEntity) getIntent().getSerializableExtra("INTENT_TODO_INFO");
        if (toDoEntity != null) {
            tvBusiCode.setText(toDoEntity.getTypeName());
            tvBusiContent.setText(toDoEntity.getTitle());
            // The end time is passed straight to HwDateUtils for display as year, month and day.
            tvDeadline.setText(HwDateUtils.toYyyyMmDdFormatChina(toDoEntity.getEndTime()));
            // The tag is always this fixed text, whatever the entity's type.
            tvTodoType.setText("[待办]");
        }
    }
}
