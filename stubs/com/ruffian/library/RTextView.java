// Stand-in for RWidgetHelper's RTextView (not served by the registry): a TextView on a rounded
// (pill) background with a 1dp border, coloured by the setters. A plain colour background from the
// layout is kept as the fill; any other layout background stays until a setter is called.
package com.ruffian.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RTextView extends AppCompatTextView {

    private final GradientDrawable shape = new GradientDrawable();
    private final int borderWidth;
    private int borderColor = Color.TRANSPARENT;

    public RTextView(Context context) {
        this(context, null);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderWidth = Math.max(1, Math.round(getResources().getDisplayMetrics().density));
        shape.setCornerRadius(10000);
        shape.setStroke(borderWidth, borderColor);
        if (getBackground() == null || getBackground() instanceof ColorDrawable) {
            shape.setColor(getBackground() == null ? Color.TRANSPARENT : ((ColorDrawable) getBackground()).getColor());
            setBackground(shape);
        }
    }

    public void setBackgroundColorNormal(int color) {
        shape.setColor(color);
        setBackground(shape);
    }

    public void setBorderColorNormal(int color) {
        borderColor = color;
        shape.setStroke(borderWidth, borderColor);
        setBackground(shape);
    }

    public void setTextColorNormal(int color) {
        setTextColor(color);
    }
}
