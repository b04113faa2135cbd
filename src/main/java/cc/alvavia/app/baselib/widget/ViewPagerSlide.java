/*
 * ViewPager whose touch swiping is switched by setSlide and whose one-argument setCurrentItem
 * jumps to a page without animation; it also holds an adapter that serves a fixed list of
 * fragments.
 */
package cc.alvavia.app.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 可以控制是否可以滑动的ViewPager
 */
public class ViewPagerSlide extends ViewPager {
    private boolean isSlide = true;


    public ViewPagerSlide(Context context) {
        super(context);
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isSlide() {
        return isSlide;
    }

    public void setSlide(boolean slide) {
        isSlide = slide;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        ev.getAction();
        // Because of the short-circuit, super runs only when isSlide is false; when it is true,
        // the event is reported as unhandled and the pager does not swipe.
        return !isSlide && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The same rule applies to interception: while isSlide is true the pager never takes
        // touches from its children.
        return !isSlide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // One-argument calls go to the two-argument form with smoothScroll false, so page changes
        // skip the scroll animation.
        super.setCurrentItem(item, false);
    }


    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * The caller's list is held by reference, so getCount and getItem follow its current
         * contents; positions must lie between 0 and size minus 1.
         */
        private List<Fragment> views;

        public ViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            views = list;
        }

        @Override
        public int getCount() {
            return views.size();
        }


        @Override
        public Fragment getItem(int position) {
            return views.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }


    }
}
