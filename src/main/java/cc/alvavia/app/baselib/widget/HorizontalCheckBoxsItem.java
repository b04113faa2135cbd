/*
 * Builds a settings row that shows a label between optional top and bottom dividers, plus a
 * wrapping group of check boxes or, when the radio flag is set, radio buttons. The XML constructor
 * reads the label, the divider and text-size settings, and the comma-separated items, values and
 * checked attributes. init then inflates the layout and creates one button per item. The
 * programmatic constructor sets only the label and dividers, so it adds no buttons. checkedMap is
 * the selection state shared by click handling, setChecked and the getters, and it holds values,
 * not item labels. Each change updates checkedMap first, and the buttons are then brought in line
 * with it.
 */
package cc.alvavia.app.baselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cc.alvavia.app.baselib.R;

import com.blankj.utilcode.util.StringUtils;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HorizontalCheckBoxsItem extends FrameLayout implements View.OnClickListener {

    private TextView keyTextView;
    private View topDividerView;
    private View bottomDividerView;
    private String mKey;
    private int mKeyResId;
    private float mKeyTextSize;
    private boolean mTopDividerVisible;
    private boolean mBottomDividerVisible;
    private float mDividerMarginStart;

    private String itemsStr;
    private String valuesStr;
    private String checkedItemStr;
    private ArrayList<String> items = new ArrayList<>();
    /**
     * Used as a set of checked values: each key equals its value, so a duplicate value is stored
     * once.
     */
    private Map<String,String> checkedMap = new HashMap<>();
    private FlowLayout flCheckBox;
    private boolean isRadioButton;
    /**
     * Pixel size of the dp_1 dimension, truncated to int; each button gets five of these as its
     * left and top margin.
     */
    private int dp1;

    public HorizontalCheckBoxsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttrs(context, attrs);
        init();
    }

    public HorizontalCheckBoxsItem(Context context, String key, boolean topDividerVisible, boolean bottomDividerVisible) {
        super(context);
        mKey = key;
        mTopDividerVisible = topDividerVisible;
        mBottomDividerVisible = bottomDividerVisible;
        init();
    }

    private void parseAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalCheckBoxsItem);
        // The key attribute may be either a literal string or a string resource
        mKey = typedArray.getString(R.styleable.HorizontalCheckBoxsItem_key);
        // getResourceId gives 0 when the attribute holds a literal string, and init then falls
        // back to mKey.
        mKeyResId = typedArray.getResourceId(R.styleable.HorizontalCheckBoxsItem_key, 0);
        mTopDividerVisible = typedArray.getBoolean(R.styleable.HorizontalCheckBoxsItem_divider_top_visible, false);
        mBottomDividerVisible = typedArray.getBoolean(R.styleable.HorizontalCheckBoxsItem_divider_bottom_visible, false);
        mDividerMarginStart = typedArray.getDimension(R.styleable.HorizontalCheckBoxsItem_divider_margin_start, 0);
        // Falls back to the sp_14 dimension in pixels, so XML-inflated rows always set a text
        // size; the programmatic constructor leaves it 0, so the layout's own size stays.
        mKeyTextSize = typedArray.getDimension(R.styleable.HorizontalCheckBoxsItem_key_text_size, getContext().getResources().getDimensionPixelSize(R.dimen.sp_14));
        itemsStr = typedArray.getString(R.styleable.HorizontalCheckBoxsItem_items);
        valuesStr = typedArray.getString(R.styleable.HorizontalCheckBoxsItem_values);
        checkedItemStr = typedArray.getString(R.styleable.HorizontalCheckBoxsItem_checkedItem);
        isRadioButton = typedArray.getBoolean(R.styleable.HorizontalCheckBoxsItem_isRadioButton,false);
        typedArray.recycle();
    }

    private void init() {

        dp1 = (int) getResources().getDimension(R.dimen.dp_1);
        checkedMap.clear();
        items.clear();
        setClickable(true);
        setFocusable(true);
        setBackground(getContext().getDrawable(R.drawable.base_limited_ripple_white_bg));

        // Inflating with this view as root attaches the layout's children directly, so the
        // findViewById calls below search this view.
        LayoutInflater.from(getContext()).inflate(R.layout.base_layout_horizontal_checkboxs_item, this);

        keyTextView = findViewById(R.id.key);
        topDividerView = findViewById(R.id.top_divider);
        bottomDividerView = findViewById(R.id.bottom_divider);
        flCheckBox = findViewById(R.id.flCheckBox);
        flCheckBox.removeAllViews();

        if (mKeyResId != 0) {
            keyTextView.setText(mKeyResId);
        } else {
            keyTextView.setText(mKey);
        }
        if (mKeyTextSize > 0) {
            keyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mKeyTextSize);
        }
        // INVISIBLE, not GONE, so a hidden divider still takes up its space in the layout.
        topDividerView.setVisibility(mTopDividerVisible ? VISIBLE : INVISIBLE);
        bottomDividerView.setVisibility(mBottomDividerVisible ? VISIBLE : INVISIBLE);
        // The dividers' layout params are cast to ConstraintLayout params, so the inflated layout
        // must keep them inside a ConstraintLayout or the cast throws; margins change only for a
        // positive attribute.
        if (mDividerMarginStart > 0) {
            ((ConstraintLayout.LayoutParams) bottomDividerView.getLayoutParams()).setMarginStart((int) mDividerMarginStart);
            ((ConstraintLayout.LayoutParams) topDividerView.getLayoutParams()).setMarginStart((int) mDividerMarginStart);
        }

        // Checked entries are matched against values, not labels: with items "Yes,No", values
        // "1,0" and checkedItem "1", only Yes starts checked.
        if(!StringUtils.isEmpty(checkedItemStr)){
            String[] checkedItems = checkedItemStr.split(",");
            if(checkedItems != null) {
                for (String item : checkedItems) {
                    checkedMap.put(item,item);
                }
            }
        }

        if (!StringUtils.isEmpty(itemsStr)) {
            String[] array = itemsStr.split(",");
            // Values pair with items by index. With items "A,B,C" and values "1,2", C gets no tag,
            // so it is never checked and its clicks are ignored; without values no item gets one.
            String[] valueArray = valuesStr == null ? new String[0] : valuesStr.split(",");

            if(array != null){
                for(int i=0;i<array.length;i++){
                    String item = array[i];
                    items.add(item);
                    CompoundButton compoundButton;
                    if(isRadioButton ){
                        compoundButton = new RadioButton(getContext());
                    }else {
                        compoundButton = new CheckBox(getContext());
                    }
                    compoundButton.setText(item);
                    if(i < valueArray.length) {
                        compoundButton.setTag(valueArray[i]);
                        compoundButton.setChecked(checkedMap.containsKey(valueArray[i]));
                    }
                    compoundButton.setClickable(false);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(dp1*5,dp1*5,0,0);
                    compoundButton.setOnClickListener(this);
                    flCheckBox.addView(compoundButton,layoutParams);
                }
            }

        }

    }

    @Override
    public void onClick(View v) {
        // Untagged buttons, those past the end of the values list, are kept out of checkedMap.
        if(v.getTag() == null) return;

        CompoundButton checkBox = (CompoundButton) v;
        // Radio mode keeps a single value: the map is emptied, the clicked value is stored, and
        // resetCheck then unchecks every other tagged button.
        if(isRadioButton){
            checkedMap.clear();
            checkedMap.put(v.getTag().toString(),v.getTag().toString());
            resetCheck();
        }else {

            // The box toggles itself before onClick, so its earlier state is read from checkedMap.
            if (checkedMap.containsKey(checkBox.getTag().toString())) {
                checkBox.setChecked(false);
                checkedMap.remove(checkBox.getTag().toString());
            } else {
                checkBox.setChecked(true);
                checkedMap.put(checkBox.getTag().toString(), checkBox.getTag().toString());
            }
        }



    }

    /**
     * Sets each tagged button's checked state from checkedMap; untagged buttons keep whatever
     * state they have.
     */
    private void resetCheck(){
        for(int i=0;i<flCheckBox.getChildCount();i++){
            CompoundButton checkBox = (CompoundButton) flCheckBox.getChildAt(i);
            if(checkBox.getTag() != null){
                checkBox.setChecked(checkedMap.containsKey(checkBox.getTag()));
            }
        }
    }

    /**
     * A null or empty string yields an empty list, which clears every selection.
     */
    public void setChecked(String checked) {
        List<String> list = new ArrayList<>();
        if(!StringUtils.isEmpty(checked)) {
            list.add(checked);
        }
        setChecked(list);
    }

    /**
     * Replaces the whole selection, and a null list clears it. Strings that match no button's
     * value stay in checkedMap and are still returned by the getters.
     */
    public void setChecked(List<String> list) {
        checkedMap.clear();
        if(list != null){
            for(String s : list) {
                checkedMap.put(s,s);
            }
        }
        resetCheck();
    }

    /**
     * Builds a new list of checked values in HashMap iteration order, not item order, so values 1
     * and 3 may come back as 3, 1.
     */
    public List<String> getCheckedList() {
        List<String> list = new ArrayList<>();
        for(Map.Entry<String,String> stringStringEntry : checkedMap.entrySet()){
            list.add(stringStringEntry.getValue());
        }
        return list;
    }

    /**
     * Returns the value of the first entry the HashMap yields, or an empty string when nothing is
     * checked. In radio mode after a click the map holds one entry, so the result is that value.
     */
    public String getCheckedListOne() {
        List<String> list = new ArrayList<>();
        for(Map.Entry<String,String> stringStringEntry : checkedMap.entrySet()){
            return stringStringEntry.getValue();
        }
        return "";
    }
}
