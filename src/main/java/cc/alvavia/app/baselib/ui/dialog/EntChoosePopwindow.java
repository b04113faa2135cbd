/*
 * A full-width popup that lists the user's enterprises or organizations so one can be switched to.
 * setEntsData hands the list to the adapter, passes the current companyId, and preselects the
 * entry whose root org id matches that id. It also dims the host window, and the dismiss listener
 * undoes the dimming. Tapping a row selects it, reports it and closes the popup at once. The
 * confirm button reports the current selection and closes, or only shows a toast when nothing is
 * selected yet.
 */
package cc.alvavia.app.baselib.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.model.entity.UserInfoEntity;
import cc.alvavia.app.baselib.ui.dialog.adapter.EntChooseAdapter;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

public class EntChoosePopwindow extends PopupWindow {
    private RecyclerView rc;
    private EntChooseAdapter entChooseAdapter;
    private Activity activity;
    private PopWinClickListener listener;
    /**
     * The selection is kept across setEntsData calls. It is not cleared when the new list has no
     * match, so an earlier selection remains.
     */
    private UserInfoEntity orgInfoEntitySelect;

    public EntChoosePopwindow(Activity activity) {
        this.activity = activity;
        initPopWindow();
    }

    private void initPopWindow() {
        View view = LayoutInflater.from(activity).inflate(R.layout.ppopwin_ent_choose, null);
        rc = view.findViewById(R.id.rc);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setOnDismissListener(() -> backgroundAlpha(activity, 1f));
        // Cancel only closes the popup; the listener is not called.
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tvSure).setOnClickListener(v -> {
            if (orgInfoEntitySelect == null) {
                ToastUtils.showShort("企业未切换");
                return;
            }
            if (listener != null) {
                listener.onSelect(this, orgInfoEntitySelect);
            }
            dismiss();
        });
        initRv();
    }

    /**
     * This is the same window-alpha helper as in the date-type popup: it sets alpha on the
     * activity window and adds FLAG_DIM_BEHIND.
     */
    public static void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void initRv() {
        entChooseAdapter = new EntChooseAdapter(R.layout.item_ent_dialog);
        rc.setLayoutManager(new LinearLayoutManager(activity));
        rc.setAdapter(entChooseAdapter);
        View emptyView = activity.getLayoutInflater().inflate(R.layout.default_empty_card, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tvMsg);
        tvEmpty.setText("暂无可选择的企业/机构");
        entChooseAdapter.setEmptyView(emptyView);
        entChooseAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Row taps skip the confirm button: selection, callback and dismissal all happen in
            // one step.
            orgInfoEntitySelect = entChooseAdapter.getData().get(position);
            if (listener != null) {
                listener.onSelect(this, orgInfoEntitySelect);
            }
            dismiss();
        });
    }

    public void setEntsData(List<UserInfoEntity> ents, String companyId) {
        if (entChooseAdapter == null) {
            return;
        }
        // The adapter receives both the current id and the list. The loop below picks the matching
        // entry so the confirm button can report it.
        entChooseAdapter.setSelectEntId(companyId);
        entChooseAdapter.setNewData(ents);
        // An empty id, or a null or empty list, skips the search. For example, companyId "A" picks
        // the first entry whose getRootOrgId() equals "A"; the break means later entries with the
        // same id are ignored.
        if (!StringUtils.isEmpty(companyId) && ents != null && ents.size() > 0) {
            for (UserInfoEntity ent : ents) {
                if (companyId.equals(ent.getRootOrgId())) {
                    orgInfoEntitySelect = ent;
                    break;
                }
            }
        }
        //dim the background
        backgroundAlpha(activity, 0.9f);
    }

    public void setPopWinClickListener(PopWinClickListener listener) {
        this.listener = listener;
    }

    public interface PopWinClickListener {
        void onSelect(EntChoosePopwindow popwindow, UserInfoEntity entUnitInfo);
    }
}
