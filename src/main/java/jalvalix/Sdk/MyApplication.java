/*
 * Sets up the app process: after the base application's own startup, it opens a named preferences
 * store and registers the device for cloud push. Push setup first creates the notification
 * channel, then starts the push service, whose asynchronous success callback hands the device id
 * to the bridge layer. It then registers the vendor-specific push channels.
 */
package jalvalix.Sdk;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MeizuRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.evretro.official.XwApplication;
import com.xw.h2bridge.Common.SdkBridge;
import com.xw.h2bridge.Util.PreferencesHelper;

public class MyApplication extends XwApplication {

    private static final String TAG = "Init";
/**
 * Static so other classes, such as the privacy check in SDKImplementUser, can read the stored
 * consent flag; it stays null until onCreate has run.
 */
public static PreferencesHelper prefer;


    // 接入xw 初始化必须在app的onCreate中
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned right after super.onCreate and before push setup, so the store exists before
        // any other code reads it.
        prefer= new PreferencesHelper(this, "xwfy_zcyfk_data");
        initCloudChannel(this);
    }

    /**
     * 初始化云推送通道
     */
    private void initCloudChannel(final Context applicationContext) {
        // 创建notification channel
        createNotificationChannel();
        PushServiceFactory.init(applicationContext);
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // Registration finishes asynchronously; until onSuccess runs, SdkBridge.deviceId keeps its
        // earlier value, and on failure this code never sets it.
        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG,"init cloudchannel success");
                String deviceId = pushService.getDeviceId();
                Log.d(TAG, "onSuccess: "+deviceId);
                //保存 device id 供桥接层使用

                SdkBridge.deviceId=deviceId;

            }
            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d(TAG,"init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
		// 小米通道
        MiPushRegister.register(applicationContext, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        // 华为通道
        HuaWeiRegister.register(this);
        // 魅族通道
        MeizuRegister.register(applicationContext, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");

    }
    /**
     * 适配8.0以上推送，必须设置channel才能收到推送消息
     */
    private void createNotificationChannel() {
        // Channels exist only from API 26 on; on older versions the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);
            //优先级为最高，会震动、伴有声音
            NotificationChannel channel = new NotificationChannel("1", "消息通知", NotificationManager.IMPORTANCE_HIGH);
            // 渠道描述内容
            channel.setDescription("消息通知");
            channel.enableLights(true);  //设置指示灯，如果手机有指示灯，在有通知的时候会闪烁
            channel.setLightColor(Color.GREEN);  //设置指示灯颜色
            channel.enableVibration(true);  //设置是否应在通知到达时震动
            //震动时长
            long[] vibrationPattern = {100, 200, 300, 400, 500, 400, 300, 200, 400};
            channel.setVibrationPattern(vibrationPattern);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
