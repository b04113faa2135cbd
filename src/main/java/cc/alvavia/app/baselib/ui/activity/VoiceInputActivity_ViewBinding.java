/*
 * Connects VoiceInputActivity to its layout: it looks up its views under a root view and stores
 * them in the activity's fields, sends clicks on the clear, confirm and cancel views to the
 * activity's single onClick, and reads three pixel sizes into the activity's int fields. The
 * one-argument constructor uses the window's decor view as the root. Every view lookup is
 * required, so a missing id or a view of the wrong type fails when the binding is built. unbind
 * clears the view fields and removes the three click listeners; the pixel sizes are left as they
 * are.
 */
package cc.alvavia.app.baselib.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.app.baselib.R;

import com.ruffian.library.RTextView;

public class VoiceInputActivity_ViewBinding implements Unbinder {
  private VoiceInputActivity target;

  private View tvClearView;

  private View tvSureView;

  /**
   * The cancel view has no field on the activity and is held only here, so that unbind can remove
   * its listener.
   */
  private View vCancelView;

  @UiThread
  public VoiceInputActivity_ViewBinding(VoiceInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceInputActivity_ViewBinding(final VoiceInputActivity target, View source) {
    this.target = target;

    View view;
    target.ivSpeak = Utils.findRequiredViewAsType(source, R.id.ivSpeak, "field 'ivSpeak'", ImageView.class);
    target.ivSpeakVolume = Utils.findRequiredViewAsType(source, R.id.ivSpeakVolume, "field 'ivSpeakVolume'", RTextView.class);
    target.autoEditText = Utils.findRequiredViewAsType(source, R.id.autoEditText, "field 'autoEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvClear, "field 'tvClear' and method 'onClick'");
    target.tvClear = Utils.castView(view, R.id.tvClear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    // Each of the three listeners is a debouncing listener, so a rapid second tap on any of them
    // is dropped before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vCancel, "method 'onClick'");
    vCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The sizes are read as whole pixels for the current screen density: dp_115 goes into dp115,
    // dp_80 into dp100 and dp_60 into dp45.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.dp115 = res.getDimensionPixelSize(R.dimen.dp_115);
    target.dp100 = res.getDimensionPixelSize(R.dimen.dp_80);
    target.dp45 = res.getDimensionPixelSize(R.dimen.dp_60);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceInputActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSpeak = null;
    target.ivSpeakVolume = null;
    target.autoEditText = null;
    target.tvClear = null;
    target.tvSure = null;
    target.tvMsg = null;

    // Listeners are removed through the views stored here, because the activity fields were
    // already set to null above.
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    vCancelView.setOnClickListener(null);
    vCancelView = null;
  }
}
