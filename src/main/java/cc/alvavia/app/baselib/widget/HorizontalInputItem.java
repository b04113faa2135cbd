/*
 * Shows a form row with a label, a clearable text field, an optional right-hand icon and text, and
 * top and bottom dividers. Its content comes either from the programmatic constructor or from XML
 * attributes. init then inflates the layout and pushes the stored fields into the views. After
 * construction, the getters and setters work on the views directly, so the fields hold only the
 * initial state.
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

public class HorizontalInputItem extends FrameLayout {
    private String mKey;
    private String mValue;
    private String mValueHint;
    /**
     * True by default only for the programmatic constructor. parseAttrs replaces it with the
     * attribute value, which defaults to false.
     */
    private boolean mIconRightVisible = true;
    private boolean mTopDividerVisible;
    private boolean mBottomDividerVisible;

    private int mKeyResId;
    private int mValueResId;
    private int mValueHintResId;
    private int mIconRightResId;
    private float mKeyTextSize;
    private float mDividerMarginStart;
    private boolean mTvRightVisible;
    private int mTvRightTextRes;
    private String mTvRightText;
    private int mValueBg;

    private TextView keyTextView;
    private ClearEditText valueTextView;
    private ImageView rightIconImageView;
    private TextView tvRight;

    private View topDividerView;
    private View bottomDividerView;

    /**
     * Leaves every resource id, the text size, the right-text flag and the value background at
     * zero or false. So init uses the string arguments, keeps the layout's key text size, hides
     * the right text and sets no value background.
     */
    public HorizontalInputItem(Context context, String key, String value, String hint, @DrawableRes int iconRight, boolean topDividerVisible, boolean bottomDividerVisible) {
        super(context);
        mKey = key;
        mValue = value;
        mValueHint = hint;
        mIconRightResId = iconRight;
        mTopDividerVisible = topDividerVisible;
        mBottomDividerVisible = bottomDividerVisible;
        init();
    }

    public HorizontalInputItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttrs(context, attrs);
        init();
    }


    private void parseAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalInputItem);
        mKey = typedArray.getString(R.styleable.HorizontalInputItem_key);
        // Key, value and hint are each read both as a resource id and as a string. init uses the
        // id whenever it is non-zero.
        mKeyResId = typedArray.getResourceId(R.styleable.HorizontalInputItem_key, 0);
        mValue = typedArray.getString(R.styleable.HorizontalInputItem_value);
        mValueResId = typedArray.getResourceId(R.styleable.HorizontalInputItem_value, 0);
        mValueHint = typedArray.getString(R.styleable.HorizontalInputItem_value_hint);
        mValueHintResId = typedArray.getResourceId(R.styleable.HorizontalInputItem_value_hint,0);
        mIconRightResId = typedArray.getResourceId(R.styleable.HorizontalInputItem_icon_right, R.mipmap.ic_arrow_right);
        mIconRightVisible = typedArray.getBoolean(R.styleable.HorizontalInputItem_icon_right_visible, false);
        mTopDividerVisible = typedArray.getBoolean(R.styleable.HorizontalInputItem_divider_top_visible, false);
        mBottomDividerVisible = typedArray.getBoolean(R.styleable.HorizontalInputItem_divider_bottom_visible, false);
        mDividerMarginStart = typedArray.getDimension(R.styleable.HorizontalInputItem_divider_margin_start, 0f);
        mKeyTextSize = typedArray.getDimension(R.styleable.HorizontalInputItem_key_text_size, getContext().getResources().getDimensionPixelSize(R.dimen.sp_14));
        mTvRightVisible = typedArray.getBoolean(R.styleable.HorizontalInputItem_tv_right_visible, false);
        mTvRightTextRes = typedArray.getResourceId(R.styleable.HorizontalInputItem_tv_right_text, 0);
        mTvRightText = typedArray.getString(R.styleable.HorizontalInputItem_tv_right_text);
        // Defaults to the transparent colour, which init applies as the field's background.
        mValueBg = typedArray.getResourceId(R.styleable.HorizontalInputItem_value_bg, R.color.colorTransparent);
        typedArray.recycle();
    }

    public ClearEditText getValueTextView() {
        return valueTextView;
    }

    private void init() {
        setClickable(true);
        setFocusable(true);
        // Set in code after the super constructor, so it overrides any background given in XML.
        setBackground(getContext().getDrawable(R.drawable.base_limited_ripple_white_bg));
        LayoutInflater.from(getContext()).inflate(R.layout.base_layout_horizontal_input_item, this);
        keyTextView = findViewById(R.id.key);
        valueTextView = findViewById(R.id.value);
        rightIconImageView = findViewById(R.id.icon_right);
        tvRight = findViewById(R.id.tv_right);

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
        if (mKeyTextSize > 0) {
            keyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mKeyTextSize);
        }

        rightIconImageView.setImageResource(mIconRightResId);
        // Hidden views use INVISIBLE, so they still take up their layout space.
        rightIconImageView.setVisibility(mIconRightVisible ? View.VISIBLE : View.INVISIBLE);
        topDividerView.setVisibility(mTopDividerVisible ? View.VISIBLE : View.INVISIBLE);
        bottomDividerView.setVisibility(mBottomDividerVisible ? View.VISIBLE : View.INVISIBLE);
        if (mDividerMarginStart > 0) {
            ((ConstraintLayout.LayoutParams) bottomDividerView.getLayoutParams()).setMarginStart((int) mDividerMarginStart);
            ((ConstraintLayout.LayoutParams) topDividerView.getLayoutParams()).setMarginStart((int) mDividerMarginStart);
        }

        tvRight.setVisibility(mTvRightVisible ? View.VISIBLE : View.INVISIBLE);
        if (mTvRightTextRes != 0) {
            tvRight.setText(mTvRightTextRes);
        } else {
            tvRight.setText(mTvRightText);
        }

        // Resource ids are positive, so the zero left by the programmatic constructor skips this
        // call.
        if (mValueBg > 0) {
            valueTextView.setBackgroundResource(mValueBg);
        }
    }

    public String getValue() {
        // Reads the field's live text rather than mValue, which holds only the initial value.
        // setValue below likewise writes only to the view.
        return valueTextView.getText().toString();
    }

    public void setValue(String value) {
        valueTextView.setText(value);
    }

    public ImageView getRightIconImageView() {
        return rightIconImageView;
    }

    /**
     * Makes the right label visible whatever tv_right_visible said.
     */
    public void setRightValue(String value) {
        this.mTvRightText = value;
        tvRight.setText(value);
        tvRight.setVisibility(VISIBLE);
    }

    public String getRightValue() {
       return tvRight.getText().toString();
    }

    /**
     * Also reveals the right label, so setting only a colour shows it, even when it has no text.
     */
    public void setRightTextColor(int color) {
        tvRight.setTextColor(color);
        tvRight.setVisibility(VISIBLE);
    }
}
