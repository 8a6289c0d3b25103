/*
 * Robolectric tests of the SDK's lifecycle hooks. They cover the floating account button that
 * resume and pause show and hide once a player is logged in, the resume and pause calls forwarded
 * to AppLog, and the dated lines writeLog appends to its log file. Each test builds its game
 * through Harness, then checks views, log tags or the file itself.
 */
package jalvalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.Button;

import com.evretro.official.common.Constant;
import com.evretro.official.open.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import jalvalix.example.GameActivity;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    /**
     * Walks every Button under the activity's content view and keeps those labelled 账号, so the
     * size of the list is the number of floating account buttons attached; the label text is the
     * only thing matched.
     */
    private static List<Button> floatButtons(GameActivity game) {
        List<Button> found = new ArrayList<>();
        for (Button b : Harness.views(game.findViewById(android.R.id.content), Button.class, new ArrayList<>())) {
            if (b.getText().toString().equals("账号")) {
                found.add(b);
            }
        }
        return found;
    }

    @Test
    public void floatButtonFollowsResumeAndPauseAfterLogin() throws Exception {
        GameActivity game = Harness.game();
        game.sdk.onResume();
        // Before any login, resume must add no button.
        assertEquals(0, floatButtons(game).size());
        Harness.register(game);
        game.sdk.onResume();
        // Resuming twice after login checks that a second resume does not attach a second button:
        // the count stays at 1.
        game.sdk.onResume();
        assertEquals(1, floatButtons(game).size());
        game.sdk.onPause();
        assertEquals(0, floatButtons(game).size());
    }

    @Test
    public void resumeAndPauseReachTheAdPlatformOfTheReportType() throws Exception {
        GameActivity game = Harness.game();
        game.sdk.onResume();
        game.sdk.onPause();
        // AppLog logs "onResume " and "onPause " followed by the context's simple class name under
        // the tag AppLog, so these exact messages show both calls were forwarded with the game
        // activity as context.
        assertTrue(ShadowLog.getLogsForTag("AppLog").stream().anyMatch(l -> l.msg.equals("onResume GameActivity")));
        assertTrue(ShadowLog.getLogsForTag("AppLog").stream().anyMatch(l -> l.msg.equals("onPause GameActivity")));
    }

    @Test
    public void writeLogAppendsEachLine() throws Exception {
        GameActivity game = Harness.game();
        File log = new File(Constant.FILEPATH, "xw_sdk.log");
        // Deleting the file first makes the line count depend only on the two writes below.
        log.delete();
        Api.getInstance(game).writeLog(game, "first");
        Api.getInstance(game).writeLog(game, "second");
        List<String> lines = Files.readAllLines(log.toPath());
        assertEquals(2, lines.size());
        // Each line must be a timestamp in yyyy-MM-dd HH:mm:ss form, one space, then the message.
        assertTrue(lines.get(0).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d first"));
        assertTrue(lines.get(1).endsWith(" second"));
    }
}
