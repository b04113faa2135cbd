/*
 * Removable tag: a text label plus a delete icon whose tap reports this tag to a listener, so the
 * owner can take it away. Text, colour and size come from XML attributes or fixed defaults, and
 * init applies them once; setValue later changes only the text.
 */
package cc.alvavia.app.baselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.alvavia.app.baselib.R;

/**
 * 标签textview
 */

public class TagTextView extends LinearLayout {
    private TextView tvText;
    private ImageView ivDel;
    private int textColor;
    private String textValue = "1111111111111111111";
    private float textSize;

    public TagTextView(Context context) {
        super(context);
        // With no attribute set, parseAttrs takes its default branch: black text, an empty string
        // and the sp_14 size.
        parseAttrs(context, null);
        init();
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttrs(context, attrs);
        init();
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttrs(context, attrs);
        init();
    }

    public interface OnDelTagListener {
        void del(TagTextView tagTextView);
    }

    private OnDelTagListener onDelTagListener;

    public void setOnDelTagListener(OnDelTagListener onDelTagListener) {
        this.onDelTagListener = onDelTagListener;
    }

    private void parseAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagTextView);
            textColor = typedArray.getColor(R.styleable.TagTextView_textColor, Color.BLACK);
            textValue = typedArray.getString(R.styleable.TagTextView_textValue);
            // Size stays in pixels to match COMPLEX_UNIT_PX in init; if the textValue attribute is
            // missing, getString yields null and the label shows nothing.
            textSize = typedArray.getDimension(R.styleable.TagTextView_textSize, getContext().getResources().getDimensionPixelSize(R.dimen.sp_14));
            typedArray.recycle();
        } else {
            textColor = Color.BLACK;
            textValue = "";
            textSize = getContext().getResources().getDimensionPixelSize(R.dimen.sp_14);
        }
    }

    private void init() {
        // Inflated without a parent and added with WRAP_CONTENT, so the tag takes the size of its
        // text and icon.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.base_tag_text_view, null);
        tvText = view.findViewById(R.id.tvText);
        ivDel = view.findViewById(R.id.ivDel);
        tvText.setText(textValue);
        tvText.setTextColor(textColor);
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        ivDel.setOnClickListener(v -> {
            // Passing the tag itself lets one listener serve many tags and know which to remove;
            // with no listener set, the tap does nothing.
            if (onDelTagListener != null) {
                onDelTagListener.del(TagTextView.this);
            }
        });
    }

    /**
     * 设置值
     */
    public void setValue(String value) {
        tvText.setText(value);
    }

}
