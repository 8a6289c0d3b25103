/*
 * Robolectric tests of payment. A freshly registered player calls Pay, the PayActivity built from
 * the started Intent loads the pay page in a WebView, and outcomes reach the game through
 * CallbackHandler's pay listener. The tests act as the browser: they fetch the page or its
 * redirect over HTTP and pass the resulting URL to the WebView's client. Then they check which
 * listener method ran, whether OnPaySuc was handed on and whether the screen finished.
 */
package jalvalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evretro.official.activity.PayActivity;
import com.evretro.official.open.CallbackHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import jalvalix.example.GameActivity;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * Only the money field contains "600", so ORDER.replace("600", "0") changes just the amount;
     * "60元宝" and "g60" are untouched.
     */
    private static final String ORDER = "{\"roleId\":\"r7\",\"roleLv\":\"12\",\"roleName\":\"剑客\",\"serverId\":\"s1\",\"money\":\"600\","
            + "\"goodsId\":\"g60\",\"productName\":\"60元宝\",\"order\":\"cp-1\",\"extrainfo\":\"x\"}";

    /**
     * Listener calls in order. JUnit makes a new instance for each test, so the list starts empty
     * every time.
     */
    private final List<String> outcomes = new ArrayList<>();

    /** A new player pays as the game does; returns the pay screen once its request is answered. */
    private PayActivity pay(String order) throws Exception {
        GameActivity game = Harness.game();
        Harness.register(game);
        game.sdk.Pay(order);
        // The game's own listener is captured before it is wrapped, so success is still passed on
        // to it, which is what produces the OnPaySuc line. Failure and cancel are only recorded.
        final CallbackHandler.OnPayListener game_ = CallbackHandler.getOnPayListener();
        CallbackHandler.setOnPayListener(new CallbackHandler.OnPayListener() {
            public void onPaySuccess() {
                outcomes.add("success");
                game_.onPaySuccess();
            }

            public void onPayFailure(int code, String msg) {
                outcomes.add("failure " + code);
            }

            public void onPayCancle() {
                outcomes.add("cancel");
            }
        });
        // Robolectric does not launch started activities, so the Intent that Pay issued is taken
        // from the shadow and the PayActivity is built from it by hand.
        Intent started = shadowOf(game).getNextStartedActivity();
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, started).setup().get();
        // Returns once the WebView has loaded a URL or the activity is finishing, which is how a
        // refused order ends.
        Harness.waitFor(() -> shadowOf(web(pay)).getLastLoadedUrl() != null || pay.isFinishing());
        return pay;
    }

    private static WebView web(PayActivity pay) {
        // The WebView is taken to be the first child of the content view.
        return (WebView) ((ViewGroup) pay.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void paidOrderEndsInOnPaySuc() throws Exception {
        PayActivity pay = pay(ORDER);
        WebView web = web(pay);
        String page = shadowOf(web).getLastLoadedUrl();
        // The page must be loaded with a Referer header equal to the server's base URL plus "/".
        assertEquals(Harness.server.baseUrl() + "/", shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));

        // The order number is the page URL's "order" query parameter; it is marked paid before the
        // page is fetched.
        Harness.server.markPaid(Uri.parse(page).getQueryParameter("order"));
        HttpURLConnection browser = (HttpURLConnection) new URL(page).openConnection();
        // Redirects are not followed, so the 302's Location can go to the WebView client the way a
        // browser would pass it. shouldOverrideUrlLoading must return true, meaning the client
        // handles the URL itself.
        browser.setInstanceFollowRedirects(false);
        assertEquals(302, browser.getResponseCode());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, browser.getHeaderField("Location")));

        assertEquals(List.of("success"), outcomes);
        assertEquals(1, Harness.handed("OnPaySuc").size());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void backBeforeAnOutcomeCancels() throws Exception {
        PayActivity pay = pay(ORDER);
        pay.onBackPressed();
        assertEquals(List.of("cancel"), outcomes);
        assertTrue(pay.isFinishing());
        assertEquals(0, Harness.handed("OnPaySuc").size());
    }

    @Test
    public void closeLinkOfThePageCancels() throws Exception {
        PayActivity pay = pay(ORDER);
        WebView web = web(pay);
        String html = new String(new URL(shadowOf(web).getLastLoadedUrl()).openStream().readAllBytes(), "UTF-8");
        assertTrue(html.contains("待支付"));
        // The leading greedy (?s).* makes the capture the last href in the page, and the whole
        // page is replaced by that link.
        String close = html.replaceAll("(?s).*href=\"([^\"]+)\".*", "$1");
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, close));
        assertEquals(List.of("cancel"), outcomes);
    }

    @Test
    public void refusedOrderFailsAndCloses() throws Exception {
        // An amount of 0 must be refused with failure code 1008 and the 金额无效 toast, and the screen
        // must close.
        PayActivity pay = pay(ORDER.replace("600", "0"));
        assertEquals(List.of("failure 1008"), outcomes);
        assertEquals("金额无效", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void payWithoutLoginShowsTheTipAndStartsNothing() throws Exception {
        GameActivity game = Harness.game();
        game.sdk.Pay(ORDER);
        assertEquals("请先登录再支付", ShadowToast.getTextOfLatestToast());
        // Without a login, Pay only shows the tip toast, so no activity was started and
        // getNextStartedActivity returns null.
        assertNull(shadowOf(game).getNextStartedActivity());
    }
}
