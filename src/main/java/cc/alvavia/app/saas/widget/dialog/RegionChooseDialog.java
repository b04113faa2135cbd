/*
 * Builds a dialog with three non-cyclic wheel pickers backed by string lists. It remembers each
 * wheel's selected index and forwards wheel changes, cancel and confirm to one listener. The
 * layout is inflated and wired in the constructor, so the data and selection setters can be called
 * straight away. create() must then run to capture the AlertDialog, which restDiaglog() positions
 * and which the cancel and confirm callbacks receive. Neither button dismisses the dialog itself;
 * that is left to the listener.
 */
package cc.alvavia.app.saas.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.alvavia.app.saas.R;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.List;

public class RegionChooseDialog extends AlertDialog.Builder implements View.OnClickListener {


    /**
     * Assigned only in create(); until then it is null, and the cancel and confirm callbacks
     * receive null.
     */
    private AlertDialog mDialog;
    private RegionChooseDialogListener regionChooseDialogListener;
    /**
     * A null list makes its column report an empty string instead of an item.
     */
    private List<String> wLData1;
    private List<String> wLData2;
    private List<String> wLData3;

    private TextView tvCancel, tvSure, tvTitle;
    private WheelView wLView1, wLView2, wLView3;

    /**
     * Selected positions, kept in step by the wheel listeners and the setters, and read when
     * confirming.
     */
    private int wLIndex1 = 0;
    private int wLIndex2 = 0;
    private int wLIndex3 = 0;

    public RegionChooseDialog(Context context) {
        super(context);
        init();
    }


    public RegionChooseDialog setRegionChooseDialogListener(RegionChooseDialogListener regionChooseDialogListener) {
        this.regionChooseDialogListener = regionChooseDialogListener;
        return this;
    }

    /**
     * 初始化界面控件
     */
    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_region_choose, null);
        tvCancel = view.findViewById(R.id.tvCancel);
        tvSure = view.findViewById(R.id.tvSure);
        tvTitle = view.findViewById(R.id.tvTitle);

        wLView1 = view.findViewById(R.id.wl1);
        wLView2 = view.findViewById(R.id.wl2);
        wLView3 = view.findViewById(R.id.wl3);
        // 不循环滚动
        wLView1.setCyclic(false);
        wLView2.setCyclic(false);
        wLView3.setCyclic(false);
        // Each wheel listener stores the new index and looks up its item, which is empty when the
        // list is null. It then passes this builder to the listener, which can refill the next
        // wheel through setWhData2 or setWhData3.
        wLView1.setOnItemSelectedListener(wLIndex1 -> {
            this.wLIndex1 = wLIndex1;
            String data="";
            if(this.wLData1!=null){
                data = this.wLData1.get(wLIndex1);
            }
            if(regionChooseDialogListener!=null){
                regionChooseDialogListener.onWLChange1(RegionChooseDialog.this,this.wLIndex1,data);
            }
        });
        wLView2.setOnItemSelectedListener(wLIndex2 -> {
            this.wLIndex2 = wLIndex2;
            String data="";
            if(this.wLData2!=null){
                data = this.wLData2.get(wLIndex2);
            }
            if(regionChooseDialogListener!=null){
                regionChooseDialogListener.onWLChange2(RegionChooseDialog.this,this.wLIndex2,data);
            }
        });
        wLView3.setOnItemSelectedListener(wLIndex3 -> {
            this.wLIndex3 = wLIndex3;
            String data="";
            if(this.wLData3!=null){
                data = this.wLData3.get(wLIndex3);
            }
            if(regionChooseDialogListener!=null){
                regionChooseDialogListener.onWLChange3(RegionChooseDialog.this,this.wLIndex3,data);
            }
        });

        tvCancel.setOnClickListener(v -> {
            if (regionChooseDialogListener != null) {
                regionChooseDialogListener.onCancel(mDialog);
            }
        });

        // Item strings are looked up only when a listener is set; for example, indices 1, 0, 2
        // send the second entry of the first list, the first of the second and the third of the
        // third.
        tvSure.setOnClickListener(v -> {
            if (regionChooseDialogListener != null) {
                String data1 = "";
                String data2 = "";
                String data3 = "";
                if (this.wLData1 != null) {
                    data1 = this.wLData1.get(wLIndex1);
                }
                if (this.wLData2 != null) {
                    data2 = this.wLData2.get(wLIndex2);
                }
                if (this.wLData3 != null) {
                    data3 = this.wLData3.get(wLIndex3);
                }
                regionChooseDialogListener.onSure(mDialog, wLIndex1, wLIndex2, wLIndex3, data1, data2, data3);
            }
        });

        // Attaches the inflated layout as the builder's custom view.
        setView(view);
    }

    /**
     * Sets the text of the layout's own title view, not the AlertDialog title.
     */
    public RegionChooseDialog setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        return this;
    }

    /**
     * Replaces all three lists and their adapters but leaves the stored indices unchanged.
     */
    public RegionChooseDialog setWhData(List<String> data1,List<String> data2,List<String> data3) {
        this.wLData1=data1;
        this.wLData2=data2;
        this.wLData3=data3;
        wLView1.setAdapter(new ArrayWheelAdapter<>(wLData1));
        wLView2.setAdapter(new ArrayWheelAdapter<>(wLData2));
        wLView3.setAdapter(new ArrayWheelAdapter<>(wLData3));
        return this;
    }


    /**
     * Unlike setWhData2 and setWhData3, it does not reset the stored index to 0.
     */
    public RegionChooseDialog setWhData1(List<String> data) {
        this.wLData1=data;
        wLView1.setAdapter(new ArrayWheelAdapter<>(wLData1));
        return this;
    }
    public RegionChooseDialog setWhCurrentItem1(int index) {
        // The index is applied only if it is below the list size; with 5 items, index 5 is ignored
        // and the old selection is kept.
        if(wLData1!=null&&wLData1.size()>0&&wLData1.size()>index){
            wLView1.setCurrentItem(index);
            this.wLIndex1 = index;
        }
        return this;
    }

    public RegionChooseDialog setWhData2(List<String> data) {
        this.wLData2=data;
        wLView2.setAdapter(new ArrayWheelAdapter<>(wLData2));
        // A non-empty list moves the wheel and the stored index back to the first item; a null or
        // empty list leaves the index as it was.
        if(data!=null&&data.size()>0){
            wLView2.setCurrentItem(0);
            this.wLIndex2 = 0;
        }
        return this;
    }

    public RegionChooseDialog setWhCurrentItem2(int index) {
        if(wLData2!=null&&wLData2.size()>0&&wLData2.size()>index){
            wLView2.setCurrentItem(index);
            this.wLIndex2 = index;
        }
        return this;
    }

    public RegionChooseDialog setWhData3(List<String> data) {
        this.wLData3=data;
        wLView3.setAdapter(new ArrayWheelAdapter<>(wLData3));
        if(data!=null&&data.size()>0){
            wLView3.setCurrentItem(0);
            this.wLIndex3 = 0;
        }
        return this;
    }

    public RegionChooseDialog setWhCurrentItem3(int index) {
        if(wLData3!=null&&wLData3.size()>0&&wLData3.size()>index){
            wLView3.setCurrentItem(index);
            this.wLIndex3 = index;
        }
        return this;
    }

    /**
     * Each index is checked against its own list, so one out-of-range index does not stop the
     * others from being applied.
     */
    public RegionChooseDialog setWhCurrentItem(int index1, int index2, int index3) {
        setWhCurrentItem1(index1);
        setWhCurrentItem2(index2);
        setWhCurrentItem3(index3);
        return this;
    }


    /**
     * 按钮单机事件监听
     * @param view
     */
    @Override
    public void onClick(View view) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public AlertDialog create() {
        // Keeps the created dialog so that restDiaglog() and the button callbacks can reach it.
        mDialog = super.create();
        return mDialog;
    }

    /**
     * Must follow create(), since it works on mDialog. It makes the dialog non-cancelable by back
     * press or outside touch and pins it full-width at the bottom of the screen.
     */
    public RegionChooseDialog restDiaglog() {
        // 设置触摸dialog之外的地方，dialog不消失
        mDialog.setCancelable(false);
        // 自定义弹出dialog的位置和宽高
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return this;
    }



    /**
     * 选择地区
     */
    public interface RegionChooseDialogListener {


        void onCancel(Dialog dialog);

        /**
         * Called on each wheel selection change with the new index and its item.
         */
        void onWLChange1(RegionChooseDialog whDialog, int index, String data);

        void onWLChange2(RegionChooseDialog whDialog, int index, String data);

        void onWLChange3(RegionChooseDialog whDialog, int index, String data);

        /**
         * Receives the three stored indices and their items, with an empty string for any column
         * whose list is null.
         */
        void onSure(Dialog dialog, int index1,int index2,int index3, String data1, String data2, String data3);


    }

}
