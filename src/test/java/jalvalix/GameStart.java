package jalvalix;

import android.app.Dialog;
import android.widget.TextView;

import com.evretro.official.common.SdkState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

import jalvalix.example.GameActivity;

/**
 * The README's start: the platform stand-in and the example game under Robolectric. The game
 * starts, the SDK initialises with its permissions granted, the game asks for login, and a new
 * player registers in the login dialog. The run prints what the SDK hands the game and the dialog
 * on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        GameActivity game = Harness.game();
        System.out.println("== init done: " + SdkState.isInitDone() + ", host " + System.getProperty("xw.host"));
        game.sdk.Login();
        Dialog login = Harness.dialog();
        System.out.println("== on screen:");
        for (TextView view : Harness.views(login.getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
            if (!view.isShown()) {
                continue;
            }
            System.out.println("   [" + view.getClass().getSimpleName() + "] " + (view.getText().length() > 0 ? view.getText() : view.getHint()));
        }
        Harness.submit(login, "注册", "player" + System.currentTimeMillis() % 100000, "secret1");
        Harness.waitFor(() -> !Harness.handed("OnLoginSuc").isEmpty());
        System.out.println("== handed to the game:");
        for (String result : Harness.handed("On")) {
            System.out.println("   " + result);
        }
    }
}
