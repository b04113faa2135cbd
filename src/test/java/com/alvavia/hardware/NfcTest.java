package com.alvavia.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;

import cc.alvavia.app.baselib.ui.activity.LoginByCardActivity;
import cc.alvavia.app.saas.Harness;

import com.alvavia.hardware.ui.NfcReadActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNfcAdapter;

/** NFC reading: the card-login screen opens NfcReadActivity for a result; a card held to the phone gives its id. */
@RunWith(RobolectricTestRunner.class)
public class NfcTest {

    @Before
    public void nfcOn() {
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(Harness.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(Harness.app())).setEnabled(true);
    }

    /** What the card-login screen's card button starts (for a result). */
    private static Intent request() {
        LoginByCardActivity card = Harness.launch(LoginByCardActivity.class);
        Intent[] request = new Intent[1];
        // A tap within a second of the last tap on this button (kept in a static, so also from an earlier test) is ignored.
        Harness.waitFor(() -> {
            card.findViewById(cc.alvavia.app.baselib.R.id.btn_uhf_login).performClick();
            ShadowActivity.IntentForResult started = shadowOf(card).getNextStartedActivityForResult();
            return (request[0] = started == null ? null : started.intent) != null;
        });
        return request[0];
    }

    private static ActivityController<NfcReadActivity> reader(Intent request) {
        return Robolectric.buildActivity(NfcReadActivity.class, request).setup();
    }

    @Test
    public void aCardHeldToThePhoneGivesItsId() throws Exception {
        ActivityController<NfcReadActivity> reader = reader(request());
        // As the phone does: the tag goes through the foreground-dispatch PendingIntent to the reader on top.
        Tag tag = Tag.createMockTag(new byte[]{0x04, (byte) 0xA1, (byte) 0xB2, (byte) 0xC3}, new int[]{1}, new Bundle[]{new Bundle()}, 0);
        shadowOf(NfcAdapter.getDefaultAdapter(Harness.app())).getIntent().send(Harness.app(), 0,
                new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag).putExtra(NfcAdapter.EXTRA_ID, tag.getId()));
        reader.newIntent(shadowOf(Harness.app()).getNextStartedActivity());

        assertTrue(reader.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(reader.get()).getResultCode());
        assertEquals("04A1B2C3", shadowOf(reader.get()).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void readerClosesWithoutNfcOrWithoutTag() {
        Intent request = new Intent(Harness.app(), NfcReadActivity.class);
        ActivityController<NfcReadActivity> reader = reader(request);
        reader.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED));
        assertTrue(reader.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(reader.get()).getResultCode());

        shadowOf(NfcAdapter.getDefaultAdapter(Harness.app())).setEnabled(false);
        assertTrue("NFC switched off", reader(request).get().isFinishing());

        ShadowNfcAdapter.setNfcHardwareExists(false);
        assertTrue("no NFC", reader(request).get().isFinishing());
    }
}
