package jalvalix;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.evretro.official.common.SdkState;
import com.evretro.official.open.Api;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import jalvalix.Sdk.SDKImplementUser;
import jalvalix.example.GameActivity;
import platform.PlatformServer;

/**
 * Test helpers: the platform stand-in, a fresh start of the example game, and the dialogs' views.
 */
final class Harness {

    static PlatformServer server;

    /** Starts the stand-in once and points the SDK at it, then forgets the last game's SDK state. */
    static void reset() throws Exception {
        if (server == null) {
            server = new PlatformServer(0, "stubs/platform.properties");
            System.setProperty("xw.host", server.baseUrl());
        }
        java.lang.reflect.Field api = Api.class.getDeclaredField("instance");
        api.setAccessible(true);
        api.set(null, null);
        SDKImplementUser.initSucc = false;
        SDKImplementUser.isReinit = false;
        SdkState.initState = 0;
        SdkState.user = null;
        SdkState.isLogin = false;
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** The example game, started with its permissions granted and init done. */
    static GameActivity game() throws Exception {
        reset();
        grant(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        waitFor(() -> SDKImplementUser.initSucc);
        return game;
    }

    /** Runs the main looper until cond holds, while the requests' threads work. */
    static void waitFor(BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(5);
        }
    }

    /** The messages the game was handed under this name. */
    static List<String> handed(String name) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SdkCallBack")) {
            if (item.msg.startsWith(name)) {
                found.add(item.msg);
            }
        }
        return found;
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static <T extends View> List<T> views(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /** Types the texts into the dialog's fields, in order, and clicks the button with that word. */
    static void submit(Dialog dialog, String button, String... texts) {
        View root = dialog.getWindow().getDecorView();
        List<EditText> fields = views(root, EditText.class, new ArrayList<>());
        for (int i = 0; i < texts.length; i++) {
            fields.get(i).setText(texts[i]);
        }
        for (Button b : views(root, Button.class, new ArrayList<>())) {
            if (b.getText().toString().equals(button)) {
                b.performClick();
                return;
            }
        }
        fail("no button " + button);
    }

    /** Registers a new account through the login dialog and waits for its login. */
    static String register(Activity game) throws InterruptedException {
        String name = "p" + System.nanoTime();
        ((GameActivity) game).sdk.Login();
        int before = handed("OnLoginSuc").size();
        submit(dialog(), "注册", name, "secret1");
        waitFor(() -> handed("OnLoginSuc").size() > before);
        return name;
    }
}
