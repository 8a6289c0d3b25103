package jalvalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.evretro.official.common.Constant;
import com.evretro.official.common.SdkState;
import com.evretro.official.open.Api;
import com.evretro.official.open.CallbackHandler;
import com.evretro.official.vo.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import jalvalix.Sdk.SDKImplementUser;
import jalvalix.example.GameActivity;

@RunWith(RobolectricTestRunner.class)
public class InitTest {

    @Test
    public void gameStartInitialisesAgainstTheServer() throws Exception {
        // Starts the game with both permissions granted and waits until init succeeds.
        Harness.game();
        assertTrue(SdkState.isInitDone());
        // The token must have changed from "0", its value before init.
        assertNotEquals("0", Constant.ACCESS_TOKEN);
        assertEquals("evretro", SdkState.appInfo.getSubChannel());
        assertEquals("jalvalix2024demo", SdkState.appInfo.getKey());
        assertTrue(Constant.UPLOAD_OPEN);
        assertEquals(1, Constant.UPLOAD_TYPE);
    }

    @Test
    public void unknownAppIsRefusedWithTheServersCode() throws Exception {
        GameActivity game = Harness.game();
        AppInfo app = new AppInfo();
        app.setAppId("999");
        app.setAppKey("nosuchappkey0000000");
        app.setGameId("1");
        // An array lets the anonymous listener write the result; 0 means no answer yet, and
        // success writes 1 so it cannot be mistaken for a failure code.
        final int[] code = {0};
        Api.getInstance(game).xwInit(game, app, new CallbackHandler.OnInitListener() {
            @Override
            public void onSuccess() {
                code[0] = 1;
            }

            @Override
            public void onFailure(int c, String msg) {
                code[0] = c;
                // This assert runs inside the callback, while waitFor runs the main looper on the
                // test thread, so a wrong message fails the test.
                assertEquals("应用不存在", msg);
            }
        });
        Harness.waitFor(() -> code[0] != 0);
        // The server's own refusal code must reach onFailure unchanged.
        assertEquals(1001, code[0]);
    }

    @Test
    public void permissionChainAsksPhoneThenStorageThenInits() throws Exception {
        // Only reset, with no grants, so the game has to ask for each permission itself.
        Harness.reset();
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(game);
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertEquals(10003, asked.requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);

        Harness.grant(Manifest.permission.READ_PHONE_STATE);
        // Robolectric does not answer permission requests, so the result is passed in by hand; 0
        // is PERMISSION_GRANTED.
        game.onRequestPermissionsResult(10003, asked.requestedPermissions, new int[]{0});
        asked = shadow.getLastRequestedPermission();
        assertEquals(10001, asked.requestCode);
        // With only the phone permission granted, init must not have run yet.
        assertFalse(SDKImplementUser.initSucc);

        Harness.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        game.onRequestPermissionsResult(10001, asked.requestedPermissions, new int[]{0});
        // Granting storage as well must lead to a successful init.
        Harness.waitFor(() -> SDKImplementUser.initSucc);
    }
}
