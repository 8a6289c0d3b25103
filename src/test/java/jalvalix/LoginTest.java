/*
 * Robolectric tests of sign-up, login, logout and a login made before init. Tests drive the game
 * activity and fill its dialogs through Harness.submit. They then check toasts, the lines handed
 * to the game, SdkState fields and the attribution events the platform server records. Results
 * that depend on a server answer arrive later than the call, so those checks go through
 * Harness.waitFor rather than asserting at once.
 */
package jalvalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.evretro.official.common.Constant;
import com.evretro.official.common.SdkState;
import com.evretro.official.vo.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jalvalix.Sdk.SDKImplementUser;
import jalvalix.example.GameActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** The accounts whose registration reached the attribution log. */
    private static List<String> registers() {
        List<String> names = new ArrayList<>();
        // Events are grouped under the key "10086"; a missing key gives an empty list. Only
        // entries with eventType "1" count, kept in the order the server holds them.
        for (Map<String, String> event : Harness.server.events.getOrDefault("10086", List.of())) {
            if ("1".equals(event.get("eventType"))) {
                names.add(event.get("userName"));
            }
        }
        return names;
    }

    @Test
    public void registerShowsAndSavesTheAccountThenLogsIn() throws Exception {
        new File(Constant.FILEPATH, "2001_1.properties").delete();
        GameActivity game = Harness.game();
        // The count is taken before registering, so the last assertion measures only what this
        // test adds, whatever earlier tests left on the server.
        int before = registers().size();
        String name = Harness.register(game);
        assertEquals(1, Harness.handed("OnRegister").size());
        // Registration must leave a non-empty image named after the account under
        // Constant.FILEPATH.
        assertTrue(new File(Constant.FILEPATH, name + ".png").length() > 0);
        assertEquals(name, SdkState.accountName);
        // The first OnLoginSuc line must carry exactly the user id and login token SdkState holds,
        // which shows that registering ends in a login.
        assertEquals("OnLoginSuc userId=" + SdkState.user.getUserId() + " sessionId=" + SdkState.user.getLoginToken(), Harness.handed("OnLoginSuc").get(0));
        Harness.waitFor(() -> registers().contains(name));
        // A second account is registered, and the sleep plus an always-true wait give any event
        // time to arrive. The count must still rise by only one, so this registration must add no
        // eventType 1 entry.
        Harness.register(game);
        Thread.sleep(200);
        Harness.waitFor(() -> true);
        assertEquals(before + 1, registers().size());
    }

    @Test
    public void loginThroughTheDialogAndLogout() throws Exception {
        GameActivity game = Harness.game();
        String name = Harness.register(game);
        game.sdk.Logout();
        assertEquals(1, Harness.handed("OnLogoutSuc").size());
        assertNull(SdkState.user);
        assertFalse(SdkState.isLogin);

        game.sdk.Login();
        Dialog login = Harness.dialog();
        // Empty fields are refused with a toast straight away, with no wait needed.
        Harness.submit(login, "登录", "", "");
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
        Harness.submit(login, "登录", name, "wrong");
        // A wrong password must end with the 密码错误 toast, the dialog still open, and an OnLoginFail
        // line with that message in the demo log.
        Harness.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(login.isShowing());
        assertTrue(ShadowLog.getLogsForTag("xw sdk demo ").stream().anyMatch(l -> l.msg.equals("OnLoginFail 密码错误")));

        Harness.submit(login, "登录", name, "secret1");
        // The correct password gives the second OnLoginSuc, because registration produced the
        // first, so the wait keys on a count of 2.
        Harness.waitFor(() -> Harness.handed("OnLoginSuc").size() == 2);
        assertFalse(login.isShowing());
        assertTrue(Harness.handed("OnLoginSuc").get(1).endsWith("sessionId=" + SdkState.user.getLoginToken()));
    }

    @Test
    public void takenNameIsRefused() throws Exception {
        GameActivity game = Harness.game();
        String name = Harness.register(game);
        game.sdk.Login();
        // Registering through the dialog's 注册 button with a name that already exists must end in
        // the 账号已存在 toast.
        Harness.submit(Harness.dialog(), "注册", name, "other");
        Harness.waitFor(() -> "账号已存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginBeforeInitIsReplayedOnceInitSucceeds() throws Exception {
        // After reset, a plain Robolectric build gives a game whose init has not yet succeeded.
        // Login then only sets SDKImplementUser.isReinit and shows no dialog.
        Harness.reset();
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        game.sdk.Login();
        assertTrue(SDKImplementUser.isReinit);
        assertNull(Harness.dialog());
        Harness.grant(android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The two permissions are granted and the result for request code 10003 is delivered. The
        // wait needs a second OnInitSuccess line in the demo log, after which exactly one dialog
        // has been shown, so the earlier login ran once.
        game.onRequestPermissionsResult(10003, new String[0], new int[0]);
        Harness.waitFor(() -> ShadowLog.getLogsForTag("xw sdk demo ").stream().filter(l -> l.msg.equals("OnInitSuccess")).count() == 2);
        assertTrue(SDKImplementUser.initSucc);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void loggedInUserWithoutPasswordReloadsWhole() throws Exception {
        Harness.register(Harness.game());
        // With the password cleared, a JSON round trip must still carry the login token and the
        // limit-login time.
        SdkState.user.setPassword(null);
        UserBean saved = UserBean.parseJsonString(SdkState.user.toJsonString());
        assertEquals(SdkState.user.getLoginToken(), saved.getLoginToken());
        assertEquals(SdkState.user.getLimitLoginTime(), saved.getLimitLoginTime());
    }
}
