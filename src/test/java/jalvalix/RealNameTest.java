/*
 * Robolectric tests of real-name verification and the minor play-time limit. An ID number built
 * around a birth date ten years back makes the account a minor. It is submitted through the form
 * that follows login or the one CenterActivity opens, and the tests watch the demo log, toasts and
 * SdkState. Play time is simulated by advancing the main looper a minute at a time while the
 * server counts the account's online time.
 */
package jalvalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.evretro.official.activity.CenterActivity;
import com.evretro.official.common.SdkState;
import com.evretro.official.open.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Properties;

import jalvalix.example.GameActivity;
import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

    private static final LocalDate BIRTH = LocalDate.now().minusYears(10);
    /**
     * "110101", then the eight-digit yyyyMMdd birth date, then "123X", giving 18 characters.
     */
    private static final String MINOR = "110101" + BIRTH.format(DateTimeFormatter.BASIC_ISO_DATE) + "123X";

    private static boolean certified() {
        // Matches the demo log line with the ISO birth date, age 10 and var3 2; certified is true
        // once any line equals it exactly.
        String expected = "var1:" + BIRTH + " var2:10 var3:2";
        return ShadowLog.getLogsForTag("xw sdk demo ").stream().anyMatch(l -> l.msg.equals(expected));
    }

    /** A new account, verified as a ten-year-old in the real-name form that follows its login. */
    private static GameActivity minor() throws Exception {
        GameActivity game = Harness.game();
        Harness.register(game);
        Harness.submit(Harness.dialog(), "提交认证", "张三", MINOR);
        Harness.waitFor(RealNameTest::certified);
        return game;
    }

    @Test
    public void openCertificationFormReportsWhatTheNumberGives() throws Exception {
        GameActivity game = Harness.game();
        Harness.register(game);
        // The form shown after registration is dismissed, so the next dialog is the one
        // openCertification leads to.
        Harness.dialog().dismiss();
        Api.getInstance(game).openCertification(game);
        CenterActivity center = Robolectric.buildActivity(CenterActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        Harness.submit(Harness.dialog(), "提交认证", "张三", MINOR);
        Harness.waitFor(RealNameTest::certified);
        assertTrue(SdkState.user.getIsRealName());
        assertTrue(center.isFinishing());
    }

    @Test
    public void malformedNumberIsRefusedAndTheFormStays() throws Exception {
        Harness.register(Harness.game());
        Dialog form = Harness.dialog();
        // The date part here reads 20201301, and month 13 makes the number invalid.
        Harness.submit(form, "提交认证", "张三", "11010120201301123X");
        Harness.waitFor(() -> "身份证号码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isShowing());
    }

    @Test
    public void ruleDialogShowsTheServersText() throws Exception {
        GameActivity game = minor();
        Api.getInstance(game).showRule(game);
        Properties config = new Properties();
        // The expected text is the rule property of stubs/platform.properties, read as UTF-8 so
        // the Chinese text compares equal.
        config.load(new InputStreamReader(new FileInputStream("stubs/platform.properties"), "UTF-8"));
        Harness.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && config.getProperty("rule").equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
    }

    private static void playMinutes(int minutes) throws InterruptedException {
        // Stops early once the user is gone. Each step idles the main looper by 60 seconds, then
        // sleeps 10 ms of real time so requests made meanwhile can be answered.
        for (int minute = 0; minute < minutes && SdkState.user != null; minute++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
            Thread.sleep(10);
        }
    }

    @Test
    public void playTimeLimitLogsTheMinorOut() throws Exception {
        minor();
        PlatformServer.Account account = Harness.server.account(SdkState.user.getUserName());
        // 200 simulated minutes go past the limit, yet the account's online time must stop at 3600
        // seconds, which is 60 minutes.
        playMinutes(200);
        Harness.waitFor(() -> SdkState.user == null);
        assertEquals(1, Harness.handed("OnLogoutSuc").size());
        assertEquals("您今日的游戏时间已用完，请注意休息", ShadowToast.getTextOfLatestToast());
        assertEquals(3600, account.onlineTime);
    }

    @Test
    public void adultVerifiedAfterLoginIsNotLoggedOutAtTheLimit() throws Exception {
        Harness.register(Harness.game());
        Harness.submit(Harness.dialog(), "提交认证", "张三", "110101199005171234");
        // This number makes the account an adult, ageType 0, and 200 minutes of play must then
        // hand on no OnLogoutSuc.
        Harness.waitFor(() -> SdkState.user.getAgeType() == 0);
        playMinutes(200);
        Harness.waitFor(() -> true);
        assertEquals(0, Harness.handed("OnLogoutSuc").size());
    }
}
