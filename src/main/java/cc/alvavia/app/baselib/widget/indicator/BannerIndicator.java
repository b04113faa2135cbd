/*
 * Draws one dot per ViewPager page in a row centred in the view. The page count is read from the
 * adapter at every draw, and a page-change listener moves the highlight and redraws.
 */
package cc.alvavia.app.baselib.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 页面指示器：每页一个圆点，当前页为白色，其余为半透明白色
 */
public class BannerIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int selected;

    public BannerIndicator(Context context) {
        super(context);
    }

    public BannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 绑定ViewPager，需在ViewPager设置adapter之后调用
     */
    public void setUpWidthViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Starts from the pager's current item, so the right dot is lit before any page change.
        selected = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        // An empty adapter draws nothing, which also keeps the centring maths off a negative span.
        if (count == 0) {
            return;
        }
        // 圆点直径取高度的一半，间距等于直径，整体居中
        float radius = getHeight() / 4f;
        float step = radius * 4;
        // E.g. width 200, height 20 and 3 pages give radius 5 and step 20. startX is (200 - 40) /
        // 2 = 80, so the centres fall at 80, 100 and 120.
        float startX = (getWidth() - step * (count - 1)) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // 0x80FFFFFF is white at about half alpha for the pages that are not selected.
            paint.setColor(i == selected ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(startX + step * i, cy, radius, paint);
        }
    }
}
