/*
 * Shows a labelled row with a grid of picked photos and videos. Attributes are read first, then
 * the layout is inflated and the grid adapter is built. Tapping the add entry launches
 * PhotoSelectorActivity tagged with this instance's request id. The picks come back as EventBus
 * events on the main thread, are filtered by that id and are then inserted into the adapter's
 * list. That list holds the picks plus an add entry, recognised by its image resource, which
 * getData strips out. The view registers with EventBus when it is built, so its owner must call
 * onDestroy to unregister it.
 */
package cc.alvavia.app.baselib.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.model.entity.BaseEvent;
import cc.alvavia.app.baselib.model.entity.PhotoSelectEdInfo;
import cc.alvavia.app.baselib.ui.activity.PhotoSelectorActivity;
import cc.alvavia.app.baselib.ui.adapter.GridImageAdapter;
import cc.alvavia.app.baselib.utils.MyFileUtils;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HorizontalImageUploadItem extends FrameLayout {


    private static final int COUNT_MAX = 10;
    private static final String TYPE_VIDEO = "video";
    /**
     * Seeded with the clock and advanced atomically, so each instance built in this process takes
     * a distinct REQUEST_ID. That id tags its selector launches and filters the events that come
     * back.
     */
    private static final AtomicLong NEXT_REQUEST_ID = new AtomicLong(System.currentTimeMillis());
    private final long REQUEST_ID = NEXT_REQUEST_ID.getAndIncrement();
    private String mKey;
    private String mBusinessCode;
    GridImageAdapter adapter;
    /**
     * Holds this widget's own enabled flag, which isEnabled() returns. It is first set from the
     * is_enabled attribute, before the adapter exists.
     */
    public boolean isEnabled = true;
    private int spanCount=4;

    private int mKeyResId;
    private int mAddBtnImg;

    private float mKeyTextSize;
    private float mDividerMarginStart;
    private boolean mBottomDividerVisible;
    private boolean mTopDividerVisible;
    /**
     * Photo limit, default 9. choosePhoto compares it against the adapter list, which also
     * contains the add entry.
     */
    private int mMaxCount;

    private TextView keyTextView;
    private View topDividerView;
    private View bottomDividerView;
    private RecyclerView rc;
    private boolean isShowCrop;
    private boolean isUpload;
    private boolean isDoodle;
    //当前涂鸦索引
    private int photoDoodleIndex;

    /**
     * The owner must call this when the view is discarded, because init registered this instance
     * with the default EventBus and the bus keeps a reference to it until then.
     */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    private String uploadType;

    /**
     * The order matters: parseAttrs fills the fields, init inflates the layout and finds rc, and
     * initRc needs both rc and the parsed span and max counts.
     */
    public HorizontalImageUploadItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttrs(context, attrs);
        init();
        initRc();
    }

    private void parseAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalImageUploadItem);
        mKey = typedArray.getString(R.styleable.HorizontalImageUploadItem_key);
        // The key attribute is read twice: once as text, and once as a resource id, which is 0
        // when the attribute is not a reference. init prefers the id when it is non-zero.
        mKeyResId = typedArray.getResourceId(R.styleable.HorizontalImageUploadItem_key, 0);
        mAddBtnImg = typedArray.getResourceId(R.styleable.HorizontalImageUploadItem_add_btn_img, R.mipmap.ic_add_border);

        mMaxCount = typedArray.getInteger(R.styleable.HorizontalImageUploadItem_max_count, 9);
        mTopDividerVisible = typedArray.getBoolean(R.styleable.HorizontalImageUploadItem_divider_top_visible, false);
        mBottomDividerVisible = typedArray.getBoolean(R.styleable.HorizontalImageUploadItem_divider_bottom_visible, false);
        mDividerMarginStart = typedArray.getDimension(R.styleable.HorizontalImageUploadItem_divider_margin_start, 0f);
        // The default is the sp_14 dimension already converted to pixels, which is why init
        // applies it with COMPLEX_UNIT_PX.
        mKeyTextSize = typedArray.getDimension(R.styleable.HorizontalImageUploadItem_key_text_size, getContext().getResources().getDimensionPixelSize(R.dimen.sp_14));

        mBusinessCode = typedArray.getString(R.styleable.HorizontalImageUploadItem_business_code);
        uploadType = typedArray.getString(R.styleable.HorizontalImageUploadItem_upload_type);
        isEnabled = typedArray.getBoolean(R.styleable.HorizontalImageUploadItem_is_enabled, true);
        isShowCrop = typedArray.getBoolean(R.styleable.HorizontalImageUploadItem_is_showCrop, false);
        isUpload = typedArray.getBoolean(R.styleable.HorizontalImageUploadItem_is_upload, true);
        isDoodle = typedArray.getBoolean(R.styleable.HorizontalImageUploadItem_is_doodle, false);
        spanCount = typedArray.getInt(R.styleable.HorizontalImageUploadItem_spanCount, 4);
        typedArray.recycle();
    }

    private void init() {
        // Every constructed instance receives selection events from here until onDestroy. Events
        // meant for other instances are dropped by the request-id check.
        EventBus.getDefault().register(this);
        setClickable(true);
        setFocusable(true);
        LayoutInflater.from(getContext()).inflate(R.layout.base_layout_horizontal_image_upload_item, this);
        keyTextView = findViewById(R.id.key);
        rc = findViewById(R.id.rc);
        topDividerView = findViewById(R.id.top_divider);
        bottomDividerView = findViewById(R.id.bottom_divider);
        if (mKeyResId != 0) {
            keyTextView.setText(mKeyResId);
        } else {
            keyTextView.setText(mKey);
        }
        if (mKeyTextSize > 0) {
            keyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mKeyTextSize);
        }

        // INVISIBLE rather than GONE keeps the divider's space in the layout.
        topDividerView.setVisibility(mTopDividerVisible ? View.VISIBLE : View.INVISIBLE);
        bottomDividerView.setVisibility(mBottomDividerVisible ? View.VISIBLE : View.INVISIBLE);
        // Only a positive margin is applied. This runs during construction, before the first
        // layout pass, so editing the params in place takes effect.
        if (mDividerMarginStart > 0) {
            ((ConstraintLayout.LayoutParams) bottomDividerView.getLayoutParams()).setMarginStart((int) mDividerMarginStart);
            ((ConstraintLayout.LayoutParams) topDividerView.getLayoutParams()).setMarginStart((int) mDividerMarginStart);
        }
    }

    private void initRc() {
        rc.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        // The add entry must carry mAddBtnImg as its resource id, because both click handling and
        // getData recognise it by that value.
        adapter = new GridImageAdapter(R.layout.item_grid_image, mMaxCount, mAddBtnImg);
        rc.setAdapter(adapter);
        adapter.bindToRecyclerView(rc);
        adapter.setEmptyView(R.layout.default_empty);
        // Child clicks are told apart by view id. The image opens the picker or a preview, the
        // delete icon removes entry i, and the doodle button records the index for a later result.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            if (view.getId() == R.id.ivImage) {
                PhotoSelectEdInfo edInfo = adapter.getData().get(i);
                // The add entry is recognised by its image resource, not by its position.
                if (edInfo.getResId() == mAddBtnImg) {
                    choosePhoto();
                } else {
                    String type = edInfo.getType();
                    // Videos get no preview; only non-video entries open the pager dialog.
                    if (!TYPE_VIDEO.equals(type)) {
                        Dialog dialog = new Dialog(getContext());
                        ViewPager viewPager = new ViewPager(getContext());
                        List<View> views = new ArrayList<>();
                        // One page is built per entry in the adapter list, so page positions match
                        // adapter indices and setCurrentItem(i) opens on the tapped item.
                        for (PhotoSelectEdInfo photoSelectEdInfo : adapter.getData()) {
                            ImageView imageView = new ImageView(getContext());
                            imageView.setBackgroundColor(Color.argb(0, 0, 0, 0));
                            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            dialog.setContentView(imageView);
                            MyFileUtils.loadImage(photoSelectEdInfo, imageView, false);
                            imageView.setOnClickListener(v -> dialog.dismiss());
                            views.add(imageView);
                        }
                        viewPager.setAdapter(new PagerAdapter() {
                            @Override
                            public int getCount() {
                                return adapter.getData().size();
                            }

                            @Override
                            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                                View view = views.get(position);
                                container.addView(view);
                                return view;
                            }

                            @Override
                            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                                container.removeView(views.get(position));
                            }

                            @Override
                            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                                return view == o;
                            }
                        });
                        viewPager.setCurrentItem(i);
                        viewPager.setBackgroundColor(Color.argb(0, 0, 0, 0));
                        viewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        dialog.setContentView(viewPager);
                        dialog.setCancelable(true);
                        // The dialog closes on a tap on an image, or on back because it is
                        // cancelable.
                        viewPager.setOnClickListener(v -> dialog.dismiss());
                        dialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);
                        dialog.show();
                    }
                }
            } else if (view.getId() == R.id.ivDel) {
                // Removes the entry at the clicked position and refreshes the whole grid.
                adapter.getData().remove(i);
                adapter.notifyDataSetChangedAdapter();
            } else if (view.getId() == R.id.tvDoodle) {
                // Remembers which entry a later doodle result should replace.
                photoDoodleIndex = i;
                PhotoSelectEdInfo edInfo = adapter.getData().get(i);
            }
        });
        adapter.setNewData(new ArrayList<>());
        // Doodle is passed alongside the enabled flag. setEnabled later forces doodle off whenever
        // the widget is disabled.
        adapter.setEnabled(isEnabled, isDoodle);
    }

    private void choosePhoto() {
        Intent intent = new Intent(getContext(), PhotoSelectorActivity.class);
        intent.putExtra("INTENT_REQUEST_ID", REQUEST_ID);
        intent.putExtra("INTENT_IS_NEED_UPLOAD", isUpload);
        intent.putExtra("INTENT_IS_VIDEO", true);
        intent.putExtra("INTENT_MBUSINESS_CODE", this.mBusinessCode);
        // The adapter list includes the add entry, hence the +1. With max 9 and three photos plus
        // the add entry (size 4), count is 9 - 4 + 1 = 6. The result is capped at 10, and zero or
        // less means the grid is already full.
        int count = mMaxCount - adapter.getData().size() + 1;
        if (count > COUNT_MAX) {
            count = 10;
        }
        if (count <= 0) {
            // The toast says that at most mMaxCount images can be added.
            ToastUtils.showShort("最大只能添加" + mMaxCount + "张图片");
            return;
        }
        intent.putExtra("INTENT_MAX_COUNT", count);
        // Started without a result callback. The selection returns as a BaseEvent carrying
        // REQUEST_ID and is handled in onSelectPhotoBack.
        getContext().startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectPhotoBack(BaseEvent<PhotoSelectEdInfo> event) {
        // Ignores failed selections and any event carrying another instance's request id.
        if (event.getRequestId() == REQUEST_ID && event.isSuccess()) {
            // A doodle result replaces the entry at photoDoodleIndex in place. The bounds check
            // drops the result if that index no longer exists.
            if (event.getObj().isPhotoDoodle()) {
                if (photoDoodleIndex < 0 || photoDoodleIndex >= adapter.getData().size()) {
                    return;
                }
                adapter.getData().remove(photoDoodleIndex);
                adapter.getData().add(photoDoodleIndex, event.getObj());
                adapter.notifyItemChanged(photoDoodleIndex);
            } else {
                // Inserts before the current last entry, so that entry stays at the end: [a, b,
                // add] plus c becomes [a, b, c, add].
                adapter.getData().add(adapter.getData().size() - 1, event.getObj());
                adapter.notifyDataSetChangedAdapter();
            }
        }
    }

    /**
     * Wraps one entry in a new list and replaces the whole grid with it.
     */
    public void setData(PhotoSelectEdInfo edInfo) {
        List<PhotoSelectEdInfo> list = new ArrayList<>();
        list.add(edInfo);
        setData(list);
    }

    /**
     * Appends after every existing entry, including the add entry if present. The picker path
     * differs: it inserts before the last entry.
     */
    public void addData(PhotoSelectEdInfo edInfo) {
        adapter.getData().add(edInfo);
        adapter.notifyDataSetChangedAdapter();
    }

    public void setData(List<PhotoSelectEdInfo> edInfoList) {
        this.adapter.setNewData(edInfoList);
        adapter.notifyDataSetChangedAdapter();
    }

    /**
     * Builds a new list that leaves out the add entry by its resource id, so callers get only real
     * picks. A null adapter list yields an empty list.
     */
    public List<PhotoSelectEdInfo> getData() {
        List<PhotoSelectEdInfo> list = new ArrayList<>();
        if (adapter.getData() != null) {
            for (PhotoSelectEdInfo edInfo: adapter.getData()) {
                if (edInfo.getResId() == mAddBtnImg) {
                    continue;
                }
                list.add(edInfo);
            }
        }
        return list;
    }

    /**
     * Only affects later picker launches, because choosePhoto reads the code when it builds the
     * intent.
     */
    public void setBusinessCode(String businessCode) {
        this.mBusinessCode = businessCode;
    }

    @Override
    public boolean isEnabled() {
        return isEnabled;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // super.setEnabled is not called, so the View's own enabled state is unchanged. Disabling
        // also clears doodle, and enabling again does not restore it.
        this.isEnabled = isEnabled;
        if (isDoodle && !isEnabled) {
            isDoodle = false;
        }
        this.adapter.setEnabled(this.isEnabled, isDoodle);
    }
}
