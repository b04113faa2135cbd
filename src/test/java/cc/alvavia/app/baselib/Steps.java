package cc.alvavia.app.baselib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import cc.alvavia.app.baselib.ui.activity.LoginActivity;
import cc.alvavia.app.baselib.utils.AntiShakeUtils;
import cc.alvavia.app.saas.Harness;

import com.alvavia.hardware.ui.NfcReadActivity;
import com.andrognito.patternlockview.PatternLockView;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

/** What a user does on the account screens, shared by the account tests. */
public final class Steps {
    private Steps() {
    }

    /** The password form, as the one-tap screen's "account login" button opens it. */
    public static LoginActivity loginScreen() {
        Intent intent = new Intent(Harness.app(), LoginActivity.class).putExtra("INTENT_LOGIN_ONLY_ACCOUNT", true);
        return Harness.launch(LoginActivity.class, intent);
    }

    /** Types the account and password, agrees to the privacy policy and taps log in. */
    public static void submit(LoginActivity login, String account, String password, boolean remember) {
        Harness.waitFor(() -> true); // a tap right after another is dropped by the screen's click guard
        type(login, R.id.et_userName, account);
        type(login, R.id.et_pwd, password);
        ((CheckBox) login.findViewById(R.id.rbCheck)).setChecked(true);
        ((CheckBox) login.findViewById(R.id.rememberPasswordCb)).setChecked(remember);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** Logs in on the password form (the first organisation for a user with several) until the main screen is asked for. */
    public static void logIn(String account, String password) {
        LoginActivity login = loginScreen();
        ShadowToast.reset(); // only a message about this attempt counts
        submit(login, account, password, false);
        Harness.waitFor(() -> BaseApp.getInstance().getUserInfo() != null || toast() != null
                || list(ShadowDialog.getLatestDialog()) != null);
        if (BaseApp.getInstance().getUserInfo() == null && toast() != null) {
            throw new AssertionError("login failed: " + toast());
        }
        if (BaseApp.getInstance().getUserInfo() == null) {
            pick(0);
        }
        started("MainActivity");
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static ListView list(Dialog dialog) {
        if (dialog instanceof AlertDialog && dialog.isShowing()) {
            return ((AlertDialog) dialog).getListView();
        }
        return dialog instanceof android.app.AlertDialog && dialog.isShowing() ? ((android.app.AlertDialog) dialog).getListView() : null;
    }

    /** Picks an item of the list dialog on screen (the organisation choice). */
    public static void pick(int which) {
        Harness.waitFor(() -> list(ShadowDialog.getLatestDialog()) != null);
        ListView list = list(ShadowDialog.getLatestDialog());
        list.performItemClick(list.getAdapter().getView(which, null, list), which, which);
    }

    /** Waits until an activity whose class name ends with the given name is started; returns its intent. */
    public static Intent started(String name) {
        Intent[] found = new Intent[1];
        Harness.waitFor(() -> {
            for (Intent i; (i = shadowOf(Harness.app()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().endsWith(name)) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The text of the latest toast (utilcode's toasts carry their own view). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast() : String.join("", Harness.texts(toast.getView()));
    }

    public static void waitToast(String text) {
        Harness.waitFor(() -> text.equals(toast()));
    }

    /** Draws a pattern through the given cells (0..8, row by row) of a 3x3 lock view. */
    public static void draw(PatternLockView view, int... cells) {
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 600, 600);
        }
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = (view.getWidth() - cell * 3) / 2 + cell * (cells[i] % 3 + 0.5f);
            float y = (view.getHeight() - cell * 3) / 2 + cell * (cells[i] / 3 + 0.5f);
            view.onTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /**
     * Taps a view that the app guards with AntiShakeUtils, whose last-click time is static and may come from an
     * earlier test in this JVM (each test's clock starts anew).
     */
    public static void tapGuarded(View view) throws ReflectiveOperationException {
        Field last = AntiShakeUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        Field id = AntiShakeUtils.class.getDeclaredField("lastViewId");
        id.setAccessible(true);
        id.setInt(null, 0);
        view.performClick();
    }

    /**
     * The reader screen the app just started (NfcReadActivity, for a result) reads a badge held to the phone;
     * hands its result back to the caller as the system does.
     */
    public static void swipeBadge(Activity caller, byte[] badgeId) {
        Intent request = started("NfcReadActivity");
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(Harness.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(Harness.app())).setEnabled(true);
        ActivityController<NfcReadActivity> reader = Robolectric.buildActivity(NfcReadActivity.class, request).setup();
        Tag tag = Tag.createMockTag(badgeId, new int[]{1}, new Bundle[]{new Bundle()}, 0L);
        reader.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        shadowOf(caller).receiveResult(request, shadowOf(reader.get()).getResultCode(), shadowOf(reader.get()).getResultIntent());
    }
}
