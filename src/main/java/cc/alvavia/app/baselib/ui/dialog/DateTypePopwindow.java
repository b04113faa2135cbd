/*
 * A dropdown that lists date-type strings in a RecyclerView and reports the tapped one. Filling it
 * through setEntsData dims the host activity's window to 0.9 alpha, and the dismiss listener
 * restores full alpha, so each fill should be followed by a dismiss. Tapping an item passes the
 * string and its position to the listener and then closes the popup. setSelectPos only tells the
 * adapter which row to mark.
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
import cc.alvavia.app.baselib.ui.dialog.adapter.DateTypeChooseAdapter;

import java.util.List;

public class DateTypePopwindow extends PopupWindow {
    private RecyclerView rc;
    private DateTypeChooseAdapter entChooseAdapter;
    private Activity activity;
    private PopWinClickListener listener;

    public DateTypePopwindow(Activity activity) {
        this.activity = activity;
        initPopWindow();
    }

    private void initPopWindow() {
        View view = LayoutInflater.from(activity).inflate(R.layout.ppopwin_date_type_choose, null);
        rc = view.findViewById(R.id.rc);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches and focus let a tap outside or the back key close the popup, and that
        // close also restores the window alpha.
        setOutsideTouchable(true);
        setFocusable(true);
        setOnDismissListener(() -> backgroundAlpha(activity, 1f));
        initRv();
    }

    /**
     * Sets the whole activity window's alpha, for example 0.9f for the dimmed state and 1f to
     * restore it. It also adds FLAG_DIM_BEHIND on every call.
     */
    public static void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void initRv() {
        entChooseAdapter = new DateTypeChooseAdapter(R.layout.item_date_type_dialog);
        rc.setLayoutManager(new LinearLayoutManager(activity));
        rc.setAdapter(entChooseAdapter);
        View emptyView = activity.getLayoutInflater().inflate(R.layout.default_empty_card, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tvMsg);
        tvEmpty.setText("暂无数据");
        entChooseAdapter.setEmptyView(emptyView);
        entChooseAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes the adapter's current data, which is the list last passed to
            // setEntsData.
            String dateType = entChooseAdapter.getData().get(position);
            if (listener != null) {
                listener.onSelect(this, dateType, position);
            }
            dismiss();
        });
    }

    public void setEntsData(List<String> datas) {
        if (entChooseAdapter == null) {
            return;
        }
        entChooseAdapter.setNewData(datas);
        //dim the background
        backgroundAlpha(activity, 0.9f);
    }

    /**
     * 设置选中项位置
     *
     * @param pos
     */
    public void setSelectPos(int pos) {
        entChooseAdapter.setSelectPos(pos);
        // A full refresh redraws every row, so both the previously marked row and the newly marked
        // row update.
        entChooseAdapter.notifyDataSetChanged();
    }

    public void setPopWinClickListener(PopWinClickListener listener) {
        this.listener = listener;
    }

    public interface PopWinClickListener {
        void onSelect(DateTypePopwindow popwindow, String dateType, int pos);
    }
}
