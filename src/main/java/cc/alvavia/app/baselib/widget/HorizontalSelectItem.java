/*
 * A clickable row that shows a key label on the left and a value, or its hint, on the right, with
 * optional left and right icons and top and bottom divider lines. Both constructors only fill the
 * configuration fields, from XML attributes or from arguments, and then call init, which inflates
 * the row layout into this frame and applies those fields once. After construction the public
 * setters and getters work directly on the inflated views, so the fields no longer matter.
 */
package cc.alvavia.app.baselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import cc.alvavia.app.baselib.R;

/**
 * 横向选择视图
 */

public class HorizontalSelectItem extends FrameLayout {

    private TextView keyTextView;
    private TextView valueTextView;
    private ImageView rightIconImageView;
    private ImageView leftIconImageView;
    private View topDividerView;
    private View bottomDividerView;

    /**
     * Non-zero only when the key attribute references a string resource; init then prefers it over
     * the literal mKey.
     */
    private int mKeyResId;

    private int mValueResId;

    private int mValueHintResId;

    private String mKey;

    private String mValue;

    // 右侧图标图片
    private int mIconRightResId;

    // 右侧图标图片显示
    private boolean mIconRightVisible = true;

    // 左侧图标图片
    private int mIconLeftResId;

    // 左侧图标图片显示
    private boolean mIconLeftVisible;

    private String mValueHint;

    // 上方分割线是否显示
    private boolean mTopDividerVisible;
    // 下方分割线是否显示
    private boolean mBottomDividerVisible;
    // 分割线起始边距
    private float mDividerMarginStart;
    // 字体大小
    private float mKeyTextSize;

    /**
     * parseAttrs must run before init, because init reads every field that parseAttrs fills.
     */
    public HorizontalSelectItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttrs(context, attrs);
        init();
    }

    /**
     * parseAttrs is skipped here, so the other fields keep their defaults: left icon id 0 and
     * hidden, right icon shown, key text size 0 so the layout's own size stays, and no divider
     * margin.
     */
    public HorizontalSelectItem(Context context, String key, String value, String valueHitn,
                                @DrawableRes int rightIconResId, boolean topDividerVisible,
                                boolean bottomDividerVisible) {
        super(context);
        this.mKey = key;
        this.mValue = value;
        this.mValueHint = valueHitn;
        this.mIconRightResId = rightIconResId;
        this.mTopDividerVisible = topDividerVisible;
        this.mBottomDividerVisible = bottomDividerVisible;
        init();
    }

    /**
     * 解析属性
     */
    private void parseAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalSelectItem);
        // Each text attribute is read twice, as a literal string and as a resource id with 0
        // meaning none, so init can call setText(int) for references and setText(CharSequence) for
        // literals.
        mKey = typedArray.getString(R.styleable.HorizontalSelectItem_key);
        mKeyResId = typedArray.getResourceId(R.styleable.HorizontalSelectItem_key, 0);
        mValue = typedArray.getString(R.styleable.HorizontalSelectItem_value);
        mValueResId = typedArray.getResourceId(R.styleable.HorizontalSelectItem_value, 0);
        mValueHint = typedArray.getString(R.styleable.HorizontalSelectItem_value_hint);
        mValueHintResId = typedArray.getResourceId(R.styleable.HorizontalSelectItem_value_hint, 0);

        // A missing right or left icon attribute falls back to the same arrow drawable; the left
        // one stays hidden unless icon_left_visible is true.
        mIconRightResId = typedArray.getResourceId(R.styleable.HorizontalSelectItem_icon_right, R.mipmap.ic_arrow_right);
        mIconRightVisible = typedArray.getBoolean(R.styleable.HorizontalSelectItem_icon_right_visible, true);
        mIconLeftResId = typedArray.getResourceId(R.styleable.HorizontalSelectItem_icon_left, R.mipmap.ic_arrow_right);
        mIconLeftVisible = typedArray.getBoolean(R.styleable.HorizontalSelectItem_icon_left_visible, false);
        mTopDividerVisible = typedArray.getBoolean(R.styleable.HorizontalSelectItem_divider_top_visible, false);
        mBottomDividerVisible = typedArray.getBoolean(R.styleable.HorizontalSelectItem_divider_bottom_visible, false);
        mDividerMarginStart = typedArray.getDimension(R.styleable.HorizontalSelectItem_divider_margin_start, 0);
        // getDimension returns pixels; the fallback is the sp_14 dimension in whole pixels, so an
        // unset size is still positive and gets applied in init.
        mKeyTextSize = typedArray.getDimension(R.styleable.HorizontalSelectItem_key_text_size, getContext().getResources().getDimensionPixelSize(R.dimen.sp_14));
        typedArray.recycle();
    }

    private void init() {
        setClickable(true);
        setFocusable(true);
        setBackground(getContext().getDrawable(R.drawable.base_limited_ripple_white_bg));
        // Inflating with this as parent attaches the layout's views inside the frame, which the
        // findViewById calls below rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.base_layout_horizontal_select_item, this);
        keyTextView = findViewById(R.id.key);
        valueTextView = findViewById(R.id.value);
        rightIconImageView = findViewById(R.id.icon_right);
        leftIconImageView = findViewById(R.id.icon_left);
        topDividerView = findViewById(R.id.top_divider);
        bottomDividerView = findViewById(R.id.bottom_divider);
        if (mKeyResId != 0) {
            keyTextView.setText(mKeyResId);
        } else {
            keyTextView.setText(mKey);
        }
        if (mValueHintResId != 0) {
            valueTextView.setHint(mValueHintResId);
        } else {
            valueTextView.setHint(mValueHint);
        }
        if (mValueResId != 0) {
            valueTextView.setText(mValueResId);
        } else {
            valueTextView.setText(mValue);
        }
        // Sizes are held in pixels, hence COMPLEX_UNIT_PX; a size of 0, as the code constructor
        // leaves it, keeps the layout's size.
        if (mKeyTextSize > 0) {
            keyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mKeyTextSize);
        }

        rightIconImageView.setImageResource(mIconRightResId);
        // The right icon turns INVISIBLE and keeps its space, while the left icon turns GONE and
        // frees it; the dividers also use INVISIBLE, so the row height does not change.
        rightIconImageView.setVisibility(mIconRightVisible ? View.VISIBLE : View.INVISIBLE);
        leftIconImageView.setImageResource(mIconLeftResId);
        leftIconImageView.setVisibility(mIconLeftVisible ? View.VISIBLE : View.GONE);
        topDividerView.setVisibility(mTopDividerVisible ? View.VISIBLE : View.INVISIBLE);
        bottomDividerView.setVisibility(mBottomDividerVisible ? View.VISIBLE : View.INVISIBLE);

        if (mDividerMarginStart > 0) {
            // The casts need both dividers to sit in a ConstraintLayout; the params are edited in
            // place, and the margin is truncated to int, so 12.6px becomes 12px.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) bottomDividerView.getLayoutParams();
            params.setMarginStart((int) mDividerMarginStart);
            params = (ConstraintLayout.LayoutParams) topDividerView.getLayoutParams();
            params.setMarginStart((int) mDividerMarginStart);
        }
    }

    /**
     * 设置右侧图标图片
     */
    public void setRightIconImageViewRes(int resId) {
        // Shows the icon even when icon_right_visible hid it.
        rightIconImageView.setImageResource(resId);
        rightIconImageView.setVisibility(VISIBLE);
    }

    /**
     * 获取value值
     */
    public String getValue() {
        // Reads the displayed text and not the hint, so an item that shows only its hint returns
        // an empty string.
        return valueTextView.getText().toString();
    }

    /**
     * 设置value值
     */
    public void setValue(String value) {
        valueTextView.setText(value);
    }


    /**
     * 设置key值
     */
    public void setKey(String key) {
        keyTextView.setText(key);
    }

    /**
     * 获取key值
     */
    public String getkey() {
        return keyTextView.getText().toString();
    }

}
