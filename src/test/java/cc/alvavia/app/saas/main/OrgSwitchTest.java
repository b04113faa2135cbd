/*
 * Logs in with an account that belongs to two organisations, answering the login dialog with the
 * first one, then opens the organisation list from the home header and taps the second entry. The
 * test first waits for the stored user info to carry the new root organisation id, then waits for
 * the home view to be replaced. Only after that does it read the header name, so it checks the
 * reloaded page rather than the old one.
 */
package cc.alvavia.app.saas.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cc.alvavia.app.saas.Harness;
import cc.alvavia.app.saas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** zhangsan works for two companies: the home header switches between them (changeOrg) and the home reloads for the new one. */
@RunWith(RobolectricTestRunner.class)
public class OrgSwitchTest {

    @Test
    public void switchFromHomeHeader() {
        // Index 0 picks the first entry of the organisation dialog that this account gets at
        // login.
        FragmentActivity main = (FragmentActivity) Login.as("zhangsan", "Zs@123456", 0);
        View home = HomeV1Test.home(main);
        assertEquals("绿源化工有限公司", ((TextView) home.findViewById(R.id.tvEntName)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ivEntChange).getVisibility());

        home.findViewById(R.id.llEntName).performClick();
        PopupWindow choose = shadowOf(Harness.app()).getLatestPopupWindow();
        RecyclerView ents = choose.getContentView().findViewById(R.id.rc);
        // The popup's list may not have bound its second row right after the click, so the test
        // waits until a holder exists before tapping it.
        Harness.waitFor(() -> ents.findViewHolderForAdapterPosition(1) != null);
        ents.findViewHolderForAdapterPosition(1).itemView.performClick();

        Harness.waitFor(() -> "ent-2".equals(Harness.app().getUserInfo().getRootOrgId()));
        // This is an identity comparison. The old home view stays readable, so the name must be
        // read from a new view only after it has replaced the old one.
        Harness.waitFor(() -> HomeV1Test.home(main) != home);
        assertEquals("蓝海再生资源有限公司", ((TextView) HomeV1Test.home(main).findViewById(R.id.tvEntName)).getText().toString());
    }
}
