/*
 * Full-size overlay that shows loading, empty or failure feedback above a page and hides itself
 * once content has loaded. Callers drive it with setState codes 0 to 3, which switch the spinner,
 * message, image and the overlay's own visibility. The code is recorded twice: in state for
 * getState and in currentStates for click handling. A click on the inflated layout or on the
 * reload button calls the retry listener only while failure code 3 is current.
 */
package cc.alvavia.app.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cc.alvavia.app.baselib.R;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;

public class StatesView extends FrameLayout implements View.OnClickListener {
    private TextView tvState;
    private TextView tvEmptyMsg;
    private ImageView noDataImg;
    private Button btnReload;
    private ImageView tvPb;

    //当前页面状态,0--正在加载，1--成功加载，2--空数据，3--失败，点击重试
    private int currentStates = 1;

    /**
     * 是否显示简洁View，默认显示全部
     */
    private boolean isSimpleMode = false;

    public int getState() {
        return state;
    }

    /**
     * Holds any code passed to setState, even one outside 0 to 3, while currentStates changes only
     * for the four handled codes.
     */
    private int state = 1;

    public StatesView(Context context) {
        super(context);
        init();
    }

    public StatesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StatesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated without a parent, then added with MATCH_PARENT params so the state layout fills
        // this frame.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.base_layout_state_view, null);
        tvState = view.findViewById(R.id.tv_state);
        tvEmptyMsg = view.findViewById(R.id.tvEmptyMsg);
        btnReload = view.findViewById(R.id.btn_reload);
        tvPb = view.findViewById(R.id.tv_pb);
        noDataImg = view.findViewById(R.id.nodataImg);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Glide, tied to this view's lifecycle, loads the loading drawable into the spinner image.
        Glide.with(this).load(R.drawable.ic_state_load).into(tvPb);

        btnReload.setOnClickListener(this);
        view.setOnClickListener(this);
    }

    /**
     * Affects only later setState calls for codes 2 and 3, so it must be called before those
     * states are set.
     */
    public void setSimpleMode() {
        isSimpleMode = true;
    }

    public void setState(int state, String dscr) {
        // A non-empty description replaces the default text that setState has just written; null
        // or empty keeps the default.
        setState(state);
        if (!StringUtils.isEmpty(dscr))
            tvState.setText(dscr);
    }

    public void setStateMsg(String msg) {
        if (!StringUtils.isEmpty(msg))
            tvState.setText(msg);
    }

    public void setState(int state) {
        this.state = state;

        // Codes other than 0 to 3 match no case, so the child views and the overlay's visibility
        // stay as they were.
        switch (state) {
            case 0: //正在加载
                tvState.setText(getContext().getString(R.string.state_view_loading));
                tvState.setVisibility(VISIBLE);
                tvPb.setVisibility(View.VISIBLE);
                btnReload.setVisibility(View.INVISIBLE);
                noDataImg.setVisibility(View.GONE);
                tvEmptyMsg.setVisibility(View.GONE);
                this.setVisibility(View.VISIBLE);
                currentStates = 0;
                break;
            case 1:
                // Content has loaded, so the whole overlay is removed from layout while the child
                // views keep their last settings.
                this.setVisibility(View.GONE);
                currentStates = 1;
                break;
            case 2: //无数据
                tvState.setText(getContext().getString(R.string.state_view_empty));
                tvPb.setVisibility(View.INVISIBLE);
                btnReload.setVisibility(View.INVISIBLE);
                noDataImg.setVisibility(View.GONE);
                this.setVisibility(View.VISIBLE);
                currentStates = 2;
                // Simple mode swaps the state text for tvEmptyMsg, whose text is not set here.
                if (isSimpleMode) {
                    noDataImg.setVisibility(View.GONE);
                    tvEmptyMsg.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.GONE);
                } else {
                    tvEmptyMsg.setVisibility(View.GONE);
                    tvState.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                tvState.setText(getContext().getString(R.string.state_view_fail_click_retry));
                tvState.setVisibility(VISIBLE);
                tvPb.setVisibility(View.INVISIBLE);
                // The reload button stays invisible, so in this state a retry comes from a click
                // on the inflated layout itself.
                btnReload.setVisibility(View.INVISIBLE);
                noDataImg.setVisibility(View.VISIBLE);
                this.setVisibility(View.VISIBLE);
                currentStates = 3;
                tvEmptyMsg.setVisibility(View.GONE);
                if (isSimpleMode)
                    noDataImg.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks in states 0, 1 and 2 are ignored; with no listener set, a retry click does
        // nothing.
        if (currentStates == 3) {
            if (onRetryListener != null)
                onRetryListener.onRetry();
        }
    }

    private OnRetryListener onRetryListener;

    public OnRetryListener getOnRetryListener() {
        return onRetryListener;
    }

    public void setOnRetryListener(OnRetryListener onRetryListener) {
        this.onRetryListener = onRetryListener;
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
