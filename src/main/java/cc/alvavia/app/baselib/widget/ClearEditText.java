/*
 * An edit text that puts a clear icon in the right compound drawable slot. The constructor, focus
 * changes, text changes and setEnabled all call updateClearIcon, which shows the icon only when
 * the field is enabled, focused and non-empty. onTouchEvent treats a finger lifted over the icon
 * area as a tap on it.
 */
package cc.alvavia.app.baselib.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import cc.alvavia.app.baselib.R;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示清除图标，点击图标清空内容
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.base_ic_clear);
        // Bounds must be set by hand, because setCompoundDrawables draws with the drawable's own
        // bounds rather than its intrinsic size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        // Only the up event is checked, and any x from the icon's left edge rightward counts. E.g.
        // width 300, right padding 20 and icon width 40 make taps at x >= 240 clear the field.
        if (right != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
            setText("");
            // The up event is consumed so it is not also handled as a normal tap. The emptied text
            // fires onTextChanged, which hides the icon.
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void updateClearIcon() {
        // 父类构造期间也会回调，此时图标尚未创建
        if (clearDrawable == null) {
            return;
        }
        // Each condition is read fresh at every call, so whichever event changed last decides the
        // result.
        boolean show = isEnabled() && hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Left, top and bottom drawables are carried over; only the right slot is rewritten.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }
}
