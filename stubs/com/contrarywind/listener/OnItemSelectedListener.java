// Stand-in for WheelView (not served by the registry): the wheel's new index.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
