/*
 * A generic dropdown list anchored to a view. Items supply their label through
 * ISpinnerPopupItem.getName, a ListView shows them through an inner adapter, and taps go straight
 * to the caller's OnItemClickListener. Each show call first sizes the popup from the anchor width
 * and the item count. It then places the popup below the anchor, or above it when it would run
 * past the bottom of the screen. The variant that takes an ImageView also rotates that arrow on
 * opening and picks the matching close animation, which the shared dismiss listener plays when the
 * popup closes.
 */
package cc.alvavia.app.baselib.ui.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cc.alvavia.app.baselib.R;

import com.blankj.utilcode.util.AdaptScreenUtils;

import java.util.List;

/**
 * 通用选择下拉框
 */

public class SpinnerPopupWindow<T extends SpinnerPopupWindow.ISpinnerPopupItem> extends PopupWindow {

    private Context ctx;
    private ListView mListView;
    private List<T> list;
    private MyAdapter myAdapter;
    private LayoutInflater inflater;
    private Animation animClockwiseOpen;
    private Animation animClockwiseClose;
    private Animation animAntiClockwiseopen;
    private Animation animAntiClockwiseClose;
    private Animation selectOpenAnim;
    private Animation selectCloseAnim;
    /**
     * Fraction of the screen height above which the list height is capped.
     */
    private static final float HEIHT_SP = 0.5F;
    private ImageView arrow;
    /**
     * Plays whichever close animation the last arrow-taking show selected. It relies on arrow and
     * selectCloseAnim having been set by that show.
     */
    private PopupWindow.OnDismissListener dismissListener = new OnDismissListener() {
        @Override
        public void onDismiss() {
            arrow.startAnimation(selectCloseAnim);
        }
    };

    public SpinnerPopupWindow(FragmentActivity context, List<T> list, AdapterView.OnItemClickListener onItemClickListener) {
        super(context);
        this.ctx = context;
        this.inflater = LayoutInflater.from(this.ctx);
        this.list = list;
        init(onItemClickListener);
    }

    private void init(AdapterView.OnItemClickListener onItemClickListener) {
        View contentView = this.inflater.inflate(R.layout.base_spiner_window_layout, null);
        setContentView(contentView);
        // The width is replaced with the anchor's width on every show.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A transparent background, so only the list's own shape drawable is visible.
        setBackgroundDrawable(new ColorDrawable(0));
        this.mListView = contentView.findViewById(R.id.listview);
        this.myAdapter = new MyAdapter();
        this.mListView.setAdapter(this.myAdapter);
        // The caller's listener gets the row position, which is also the index into the list.
        this.mListView.setOnItemClickListener(onItemClickListener);
        this.mListView.setBackgroundResource(R.drawable.base_shape_spinner_window_bg);
        initAnim();
    }

    /**
     * Loads the four rotation animations. Each arrow-taking show picks one open and one close
     * animation from these according to where the list opens.
     */
    private void initAnim() {
        this.animClockwiseOpen = AnimationUtils.loadAnimation(this.ctx, R.anim.base_icon_clockwise_open);
        this.animClockwiseClose = AnimationUtils.loadAnimation(this.ctx, R.anim.base_icon_clockwise_close);
        this.animAntiClockwiseopen = AnimationUtils.loadAnimation(this.ctx, R.anim.base_icon_anti_clockwise_open);
        this.animAntiClockwiseClose = AnimationUtils.loadAnimation(this.ctx, R.anim.base_icon_anti_clockwise_close);
    }

    /**
     * Defaults to no horizontal offset and a 4 pt gap, both converted to pixels by
     * AdaptScreenUtils.
     */
    public void show(View anchor) {
        show(anchor, 0.0F, 4.0F);
    }

    public void show(View anchor, ImageView imageView) {
        show(anchor, 0.0F, 4.0F, imageView);
    }

    public void show(View anchor, float xOffset, float yOffset) {
        setPopupWindowWidthAndHeight(this.ctx, anchor);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        Display display = ((WindowManager) this.ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int screenHeight = display.getHeight();
        // The test uses the anchor's top edge. With the anchor top at 1500 px, a popup 600 px high
        // and a 2000 px screen, 2100 > 2000, so the popup is drawn above at y = 1500 - 600 -
        // offset. Otherwise it drops down below the anchor with both offsets applied.
        if (location[1] + getHeight() > screenHeight) {
            showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], (location[1] - getHeight()) - AdaptScreenUtils.pt2Px(yOffset));
        } else {
            showAsDropDown(anchor, AdaptScreenUtils.pt2Px(xOffset), AdaptScreenUtils.pt2Px(yOffset));
        }
    }

    public void show(View anchor, float xOffset, float yOffset, ImageView imageView) {
        this.arrow = imageView;
        setPopupWindowWidthAndHeight(this.ctx, anchor);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        Display display = ((WindowManager) this.ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int screenHeight = display.getHeight();
        // Placement matches the three-argument show, except that an exact fit to the screen bottom
        // also flips the popup upward. The arrow turns anticlockwise when the list opens above and
        // clockwise when it opens below.
        if (location[1] + getHeight() >= screenHeight) {
            showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], (location[1] - getHeight()) - AdaptScreenUtils.pt2Px(yOffset));
            imageView.startAnimation(this.animAntiClockwiseopen);
            this.selectCloseAnim = this.animAntiClockwiseClose;
        } else {
            showAsDropDown(anchor, AdaptScreenUtils.pt2Px(xOffset), AdaptScreenUtils.pt2Px(yOffset));
            imageView.startAnimation(this.animClockwiseOpen);
            this.selectCloseAnim = this.animClockwiseClose;
        }
        // Registered on every call, so dismissal plays the close animation chosen just above.
        setOnDismissListener(this.dismissListener);
    }

    private void setPopupWindowWidthAndHeight(Context ctx, View anchor) {
        setWidth(anchor.getWidth());
        Display display = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int height = display.getHeight();
        // Each row counts as 45 pt, and the count is one fewer than the list holds, matching the
        // adapter's count. For example, 5 items give 4 * 45 = 180 pt before conversion to pixels.
        int listHeigh = (this.list.size() - 1) * 45;
        int sp = AdaptScreenUtils.pt2Px(listHeigh);
        Log.d("MainActivity", "init:动态计算得到的像素值是 " + sp);
        Log.d("MainActivity", "init:获取的屏幕的高度为 " + height);
        float h = height * HEIHT_SP;
        // On a 2000 px screen the limit is 1000 px. A longer list gets a fixed 800 px, that is 40
        // percent of the screen, and scrolls inside it.
        if (sp > h) {
            AdaptScreenUtils.pt2Px(h);
            setHeight((height * 4) / 10);
            return;
        }
        setHeight(sp);
    }

    /**
     * Adds nothing beyond the superclass; the ImageView variant of show calls it to install
     * dismissListener.
     */
    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
    }

    public interface ISpinnerPopupItem {
        String getName();
    }

    private class MyAdapter extends BaseAdapter {
        private MyAdapter() {
        }

        @Override
        public int getCount() {
            // The last entry of the list is never shown as a row.
            return list.size() - 1;
        }

        @Override
        public Object getItem(int position) {
            // Returns the item's label, which getView turns into the row text.
            return list.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view = convertView;
            // Rows are recycled. A new row is inflated only when none is passed in, and its
            // ViewHolder is kept in the tag so later calls skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.base_spiner_item_layout, null);
                holder.tvName = view.findViewById(R.id.tv_name);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.tvName.setText(getItem(position).toString());

            // The row whose label equals the can_not_find string resource is bold. The else branch
            // resets recycled rows to normal weight.
            if (getItem(position).toString().equals(ctx.getResources().getString(R.string.can_not_find))) {
                holder.tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                holder.tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            return view;
        }

        private class ViewHolder {
            TextView tvName;

            private ViewHolder() {
            }
        }
    }

    /**
     * Call this after changing the list passed to the constructor, since the adapter reads that
     * same list. The popup height is only recomputed on the next show.
     */
    public void adapterNotifyDataSetChanged() {
        MyAdapter myAdapter = this.myAdapter;
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }
    }
}
