/*
 * Image view that, when tapped, opens a dialog with a snapshot of what it has drawn on a
 * transparent window; tapping the picture or cancelling the dialog closes it.
 */
package cc.alvavia.app.baselib.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cc.alvavia.app.baselib.R;

/**
 * 带点击事件以及dialog的imageview，点击后在dialog中显示当前图片
 */

public class ImageViewWithDialog extends AppCompatImageView {
    public ImageViewWithDialog(Context context) {
        super(context);
        init();
    }

    public ImageViewWithDialog(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImageViewWithDialog(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The drawing cache must be enabled so that getDrawingCache returns a bitmap of this
        // view's last drawing, which the click handler puts into the dialog.
        setDrawingCacheEnabled(true);
        setOnClickListener(v -> {
            // A new dialog and image view are built on each click, and none are kept between
            // clicks.
            final Dialog dialog = new Dialog(getContext());
            ImageView imageView = new ImageView(getContext());
            imageView.setImageBitmap(getDrawingCache());
            imageView.setBackgroundColor(Color.argb(0, 0, 0, 0));
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(imageView);
            dialog.setCancelable(true);
            imageView.setOnClickListener(view -> dialog.dismiss());
            dialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);
            dialog.show();
        });
    }
}
