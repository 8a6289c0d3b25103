/*
 * Robolectric test that starting the application stores the preferences, creates the notification
 * channel and sets a device id.
 */
package jalvalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.xw.h2bridge.Common.SdkBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jalvalix.Sdk.MyApplication;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartMakesPrefsChannelAndPushDeviceId() {
        Context app = RuntimeEnvironment.getApplication();
        // Running the main looper lets work posted during startup finish before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(MyApplication.prefer);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channel "1" must exist; if it does not, getNotificationChannel returns null and the test
        // fails.
        assertEquals("消息通知", nm.getNotificationChannel("1").getName());
        assertNotNull(SdkBridge.deviceId);
        // The device id must be exactly 32 characters long.
        assertEquals(32, SdkBridge.deviceId.length());
    }
}
