/*
 * Shows a transfer manifest's state as colored text. setManifestStatus maps a status code to a
 * Chinese display name and a color, lets a sync status of "0" or "2" replace both, and then
 * applies a white border, the color and the text.
 */
package cc.alvavia.app.saas.module.reprint.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.constant.ColorsConstants;

import com.ruffian.library.RTextView;

public class TransferManifestStateLabel extends RTextView {

    private Context ctx;
    /**
     * Holds the last status passed in; it is only read inside setManifestStatus.
     */
    private String manifestStatus;

    public TransferManifestStateLabel(Context context) {
        super(context);
        this.ctx = context;
    }

    public TransferManifestStateLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.ctx = context;
    }

    /**
     * status must not be null because equals is called on it, while syncStatus may be null. An
     * unknown status gives empty text in the wait-confirm color. For example, WAIT_OUT with
     * syncStatus "2" shows the text and color chosen for sync status "2", not those for WAIT_OUT.
     */
    public void setManifestStatus(String status, String syncStatus) {
        String statusName = "";
        int colorNum = ctx.getResources().getColor(R.color.color_manifest_status_wait_confirm);
        manifestStatus = status;
        if (manifestStatus.equals("WAIT_CONFIRM")) {
            statusName = "待经营确认";
            // Most states take their color from PIE_CHAR_COLORS by index, and indexes 0 to 5 are
            // used, so that table needs at least six entries.
            colorNum = ColorsConstants.PIE_CHAR_COLORS[1];
        } else if (manifestStatus.equals("WAIT_OUT")) {
            statusName = "待运输出厂";
            colorNum = ColorsConstants.PIE_CHAR_COLORS[2];
        } else if (manifestStatus.equals("WAIT_SIGN")) {
            statusName = "待经营签收";
            colorNum = ColorsConstants.PIE_CHAR_COLORS[3];
        } else if (manifestStatus.equals("WAIT_CONSULT")) {
            statusName = "待产废协商";
            colorNum = ColorsConstants.PIE_CHAR_COLORS[4];
        } else if (manifestStatus.equals("CONSULT_AGREE")) {
            statusName = "协商同意待签收";
            colorNum = ColorsConstants.PIE_CHAR_COLORS[5];
        } else if (manifestStatus.equals("SIGNED")) {
            statusName = "已签收";
            colorNum = ColorsConstants.PIE_CHAR_COLORS[0];
        } else if (manifestStatus.equals("CANCEL")) {
            statusName = "已作废";
            colorNum = ctx.getResources().getColor(R.color.color_manifest_status_cancel);
        }

        // the sync state overrides the manifest state
        if ("0".equals(syncStatus)) {
            statusName = "同步中";
            colorNum = ctx.getResources().getColor(R.color.color_manifest_status_signed);
        } else if ("2".equals(syncStatus)) {
            statusName = "创建失败";
            colorNum = ctx.getResources().getColor(R.color.color_manifest_status_wait_consult);
        }

        setBorderColorNormal(ctx.getResources().getColor(R.color.colorWhite));
        setTextColor(colorNum);
        setText(statusName);
    }
}
