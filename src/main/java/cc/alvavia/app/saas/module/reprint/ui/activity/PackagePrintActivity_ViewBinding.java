/*
 * Connects a PackagePrintActivity to its layout. The constructors look up each required view by
 * resource id, store it in the activity's fields, and wire three buttons to the activity's single
 * onViewClicked handler through debouncing listeners. unbind reverses this by nulling those fields
 * and detaching the listeners. It may run only once per binding, because a second call finds
 * target already null and throws. The three view fields keep the clicked views so that unbind can
 * reach their listeners.
 */
package cc.alvavia.app.saas.module.reprint.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.module.reprint.ui.widget.TransferManifestStateLabel;

import com.ruffian.library.RTextView;

public class PackagePrintActivity_ViewBinding implements Unbinder {
    private PackagePrintActivity target;

    /**
     * Each of these three views gets a click listener in the constructor and is held here only so
     * that unbind can detach it.
     */
    private View view7f090091;
    private View view7f0900a9;
    private View view7f090281;

    @UiThread
    public PackagePrintActivity_ViewBinding(PackagePrintActivity target) {
        // Searches from the window's decor view, so the activity must already have its content
        // view set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PackagePrintActivity_ViewBinding(final PackagePrintActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws an exception naming the field when the id is missing from the
        // layout or the view has another type, so a field is never left silently null.
        target.etBatchCode = Utils.findRequiredViewAsType(source, R.id.etBatchCode, "field 'etBatchCode'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The status label is found under rtv_status and cast to TransferManifestStateLabel, so
        // the layout must declare that class for this id.
        target.rtvTransferStatus = Utils.findRequiredViewAsType(source, R.id.rtv_status, "field 'rtvTransferStatus'", TransferManifestStateLabel.class);
        target.tvTransferManifestNo = Utils.findRequiredViewAsType(source, R.id.tvTransferManifestNo, "field 'tvTransferManifestNo'", TextView.class);
        target.tvTransEnterpriseName = Utils.findRequiredViewAsType(source, R.id.tv_trans_enterprise_name, "field 'tvTransEnterpriseName'", TextView.class);
        target.tvReceiveEnterpriseName = Utils.findRequiredViewAsType(source, R.id.tv_receive_enterprise_name2, "field 'tvReceiveEnterpriseName'", TextView.class);
        target.llWasteInfos = Utils.findRequiredViewAsType(source, R.id.llWasteInfos, "field 'llWasteInfos'", LinearLayout.class);
        target.cvTransfer = Utils.findRequiredView(source, R.id.cvTransfer, "field 'cvTransfer'");
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
        target.rtState = Utils.findRequiredViewAsType(source, R.id.rtState, "field 'rtState'", RTextView.class);
        // All three buttons call the same onViewClicked, which must tell them apart by the clicked
        // view's id. The debouncing listener drops rapid repeat taps.
        view = Utils.findRequiredView(source, R.id.btnPrint, "method 'onViewClicked'");
        view7f090091 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_scan, "method 'onViewClicked'");
        view7f0900a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llReConPrint, "method 'onViewClicked'");
        view7f090281 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local before the field is cleared, so the nulling below still reaches
        // the activity.
        PackagePrintActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etBatchCode = null;
        target.recyclerView = null;
        target.rtvTransferStatus = null;
        target.tvTransferManifestNo = null;
        target.tvTransEnterpriseName = null;
        target.tvReceiveEnterpriseName = null;
        target.llWasteInfos = null;
        target.cvTransfer = null;
        target.tvDeviceName = null;
        target.rtState = null;

        // Each listener captures the activity, so they are removed here; leaving them in place
        // would keep the activity reachable through these views.
        view7f090091.setOnClickListener(null);
        view7f090091 = null;
        view7f0900a9.setOnClickListener(null);
        view7f0900a9 = null;
        view7f090281.setOnClickListener(null);
        view7f090281 = null;
    }
}
