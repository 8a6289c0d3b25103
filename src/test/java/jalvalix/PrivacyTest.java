/*
 * Robolectric test of the first-run consent flow behind ExecuteSDKFunc("INIT_YSDK"). The first
 * call shows the privacy dialog, and agreeing stores hasAgreePer as YES and ends in a guest login.
 * A second call shows no dialog and logs the same guest in again.
 */
package jalvalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import jalvalix.Sdk.MyApplication;
import jalvalix.example.GameActivity;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    @Test
    public void firstRunAsksConsentThenLogsTheGuestIn() throws Exception {
        GameActivity game = Harness.game();
        game.sdk.ExecuteSDKFunc("INIT_YSDK");
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("隐私政策和用户协议", shadowOf(privacy).getTitle().toString());
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The flag is stored later than the click, so the test waits for it rather than asserting.
        Harness.waitFor(() -> "YES".equals(MyApplication.prefer.getString("hasAgreePer", "NO")));
        assertEquals(1, Harness.handed("OnLoginSuc userId=guest_").size());

        ShadowAlertDialog.reset();
        game.sdk.ExecuteSDKFunc("INIT_YSDK");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(2, Harness.handed("OnLoginSuc userId=guest_").size());
        // "OnLoginSuc userId=guest_" is 24 characters, and YSDKApi adds 16 more to form the guest
        // id, so comparing the first 40 characters compares the ids while the rest of each line
        // may differ.
        assertEquals(Harness.handed("OnLoginSuc").get(0).substring(0, 40), Harness.handed("OnLoginSuc").get(1).substring(0, 40));
    }

    /**
     * A local helper, so shadowOf(AlertDialog) yields a ShadowAlertDialog without a static import
     * of Shadows.shadowOf.
     */
    private static org.robolectric.shadows.ShadowAlertDialog shadowOf(AlertDialog dialog) {
        return org.robolectric.Shadows.shadowOf(dialog);
    }
}
