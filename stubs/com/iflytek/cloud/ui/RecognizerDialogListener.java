// Stand-in for the iFlytek MSC SDK (not served by the registry): the app never implements it.
package com.iflytek.cloud.ui;

public interface RecognizerDialogListener {
}
