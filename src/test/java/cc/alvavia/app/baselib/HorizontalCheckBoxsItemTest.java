/*
 * Builds the widget from an attribute set and checks that tapping its boxes adds and removes
 * values in getCheckedList. A row with items but no values still shows its boxes, but a tap
 * selects nothing.
 */
package cc.alvavia.app.baselib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import cc.alvavia.app.baselib.widget.HorizontalCheckBoxsItem;
import cc.alvavia.app.saas.Harness;

import com.nex3z.flowlayout.FlowLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The check-box row that a layout fills from its items and values attributes. */
@RunWith(RobolectricTestRunner.class)
public class HorizontalCheckBoxsItemTest {

    /**
     * The values attribute is left out when null, so the widget sees no values at all rather than
     * an empty string.
     */
    private static HorizontalCheckBoxsItem row(String items, String values) {
        Robolectric.AttributeSetBuilder attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.items, items);
        if (values != null) {
            attrs.addAttribute(R.attr.values, values);
        }
        return new HorizontalCheckBoxsItem(Harness.app(), attrs.build());
    }

    @Test
    public void tappedBoxesAreTheSelection() {
        // values is a string reference: the first box takes its text as value
        HorizontalCheckBoxsItem row = row("甲,乙", "@string/btn_text_confirm");
        // The expected value is resolved from the same string resource the attribute points at.
        String value = Harness.app().getString(R.string.btn_text_confirm);
        FlowLayout boxes = row.findViewById(R.id.flCheckBox);
        // The FlowLayout's children are the check boxes, in item order.
        CheckBox first = (CheckBox) boxes.getChildAt(0);
        first.performClick();
        assertTrue(first.isChecked());
        assertEquals(List.of(value), row.getCheckedList());
        // A second tap unchecks the box and removes its value, leaving an empty list.
        first.performClick();
        assertFalse(first.isChecked());
        assertEquals(List.of(), row.getCheckedList());
    }

    @Test
    public void itemsWithoutValuesAreShownAndInert() {
        HorizontalCheckBoxsItem row = row("甲,乙", null);
        FlowLayout boxes = row.findViewById(R.id.flCheckBox);
        // Two comma-separated items give two boxes, even without values.
        assertEquals(2, boxes.getChildCount());
        boxes.getChildAt(0).performClick();
        // With no values, a tap contributes nothing to the selection.
        assertEquals(List.of(), row.getCheckedList());
    }
}
