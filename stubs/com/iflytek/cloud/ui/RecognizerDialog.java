// Stand-in for the iFlytek MSC SDK (not served by the registry): an empty dialog.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;

import com.iflytek.cloud.InitListener;

public class RecognizerDialog extends Dialog {

    public RecognizerDialog(Context context, InitListener listener) {
        super(context);
    }

    public void setListener(RecognizerDialogListener listener) {
    }
}
