/*
 * Entry point of an Android game SDK. A single instance is built from the first Activity passed
 * in. It loads channel.properties from assets and registers a login hook that shows real-name
 * verification, and may start a CertificationUtil task; logout and onDestroy stop that task.
 * Public xwInit stores app info and context in SdkState and derives the channel values. It stops
 * if AndroidUtil.checkPermission returns false for READ_PHONE_STATE; otherwise it fetches an OAID
 * and sends the init request, with results reported through CallbackHandler.
 * onRequestPermissionsResult resumes a stopped init, and login, pay and role uploads are gated on
 * SdkState.
 */
package com.evretro.official.open;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.hume.readapk.HumeSDK;
import com.gism.sdk.GismSDK;
import com.gism.sdk.callback.onOaidGetCallback;
import com.evretro.official.activity.CenterActivity;
import com.evretro.official.activity.PayActivity;
import com.evretro.official.c.RealNameDialog;
import com.evretro.official.common.Constant;
import com.evretro.official.common.SdkState;
import com.evretro.official.d.RequestException;
import com.evretro.official.dto.InitializeResponse;
import com.evretro.official.g.RequestCallback;
import com.evretro.official.logic.FloatViewManager;
import com.evretro.official.logic.RequestManager;
import com.evretro.official.logic.UserManager;
import com.evretro.official.util.AndroidUtil;
import com.evretro.official.util.CertificationUtil;
import com.evretro.official.util.EmptyUtil;
import com.evretro.official.util.FileUtils;
import com.evretro.official.util.LogUtil;
import com.evretro.official.util.LogUtils;
import com.evretro.official.util.OaidHelper;
import com.evretro.official.util.ReportHelper;
import com.evretro.official.util.ScreenShotUtil;
import com.evretro.official.util.StringUtils;
import com.evretro.official.util.UiUtil;
import com.evretro.official.vo.AppInfo;
import com.evretro.official.vo.PayBean;
import com.evretro.official.vo.UploadDataBean;
import com.evretro.official.vo.UserBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Api {
    private static final String TAG =Api.class.getSimpleName();

    /**
     * Created once by getInstance. Later calls ignore their activity argument, so mContext stays
     * the first Activity given.
     */
    private static Api instance;
    private Context mContext;
    private boolean isLogout = false;
    private CertificationUtil mCertificationUtil;
    /**
     * Stays empty if channel.properties cannot be opened or read. initSDK treats size zero as a
     * missing file and fails init.
     */
    private Properties paramProperties = new Properties();

    private Api(final Activity activity) {
        mContext = activity;
        try {
            InputStream input = activity.getAssets().open("channel.properties");
            paramProperties.load(input);
            if (null != input)
                input.close();
        } catch (IOException e) {
            // The exception is only printed, so a missing file shows up later as an init failure
            // with code -1.
            e.printStackTrace();
        }

        // CallbackHandler keeps a single OnApiListener, so this replaces any earlier one.
        // CallbackHandler.onCallApiStart and onCallApiStop invoke these two methods.
        CallbackHandler.setOnApiListener(new CallbackHandler.OnApiListener() {
            @Override
            public void onLogin(UserBean user) {
                // Runs on every login, before the anti-addiction check, so real-name handling
                // happens even when no task starts.
                toRealNameView(user);
                // The task starts only when anti-addiction is on and ageType is nonzero; for
                // example, ageType 0 returns here.
                if (!user.isOpenAntiAddiction() || user.getAgeType() == 0) {
                    return;
                }

                mCertificationUtil = new CertificationUtil(mContext);
                mCertificationUtil.startTask();
            }

            @Override
            public void onLogout() {
                if (mCertificationUtil != null) {
                    mCertificationUtil.stopTask();
                }
            }
        });
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public synchronized static Api getInstance(Activity activity) {
        if (instance == null) {
            instance = new Api(activity);
        }

        return instance;
    }

    /**
     * The channel string is "subChannel__cps". For example, "abc__t##x##y" gives sub-channel "abc"
     * and cps "t##x##y". With no channel, both values come from channel.properties or their
     * defaults; a channel without "__" is the sub-channel alone, and cps comes from there.
     */
    private void setAppChannel(Activity activity) {
        SdkState.appInfo.setSdkVersion(Constant.SDK_VERSION);
        // The main channel always comes from properties (default "evretro"), whatever the Hume
        // channel is.
        SdkState.appInfo.setChannel(paramProperties.getProperty("xw_channel", "evretro"));
        Log.d("xxx", "BVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVV");
        Log.d("xxx", "version: " + HumeSDK.getVersion());
        // An empty result makes both sub-channel and cps fall back to properties.
        String channel = HumeSDK.getChannel(activity.getApplicationContext());
        Log.d("xxx", "hume channel: " + channel);
        String subChannel;
        String cps;
        if (StringUtils.isEmpty(channel)){
            subChannel = paramProperties.getProperty("xw_subChannel", "evretro");
            cps = paramProperties.getProperty("xw_cps", "t##xingwan##xingwan");
        }else {
            // Splitting "a__b__c" gives ["a","b","c"], so cps is "b" and "c" is dropped. A channel
            // "__x" gives an empty sub-channel.
            String[] cSplit = channel.split("__");
            subChannel= cSplit[0];
            cps =cSplit.length > 1 ? cSplit[1] : paramProperties.getProperty("xw_cps", "t##xingwan##xingwan");
        }

        Log.d("xxx", "real channel: " + subChannel);
        Log.d("xxx", "real cps: " + cps);

        SdkState.appInfo.setSubChannel(subChannel);
        SdkState.appInfo.setCps(cps);
    }

    public void xwInit(Activity activity, AppInfo xwappInfo, CallbackHandler.OnInitListener init) {
        LogUtil.Info.i(TAG,"xwInit");

        // The key is the first 16 characters of the app key. A shorter key throws
        // StringIndexOutOfBoundsException, and a null key throws NullPointerException.
        xwappInfo.setKey(xwappInfo.getAppKey().substring(0, 16));
        // This must happen before setAppChannel, which writes into SdkState.appInfo.
        SdkState.appInfo = xwappInfo;//保存appinfo对象
        SdkState.context = activity;
        setAppChannel(activity);
        // Set before the permission check, so an init resumed later from
        // onRequestPermissionsResult still reports to this listener.
        CallbackHandler.setOnInitListener(init);

        Constant.Message.init(activity);
        // Any value other than "true" (case-insensitive) leaves debug logging off.
        LogUtils.isDebug = Boolean.parseBoolean(paramProperties.getProperty("log", "false"));

        // When this returns false, init continues only once the host forwards the permission
        // result to onRequestPermissionsResult.
        if (!AndroidUtil.checkPermission("android.permission.READ_PHONE_STATE", Constant.PermissionCode.READ_PHONE_STATE)) {
            return;
        }

        xwInit();
    }

    /**
     * Both OAID branches store the value in Constant.DEVICE_OAID and then call initSDK from the
     * callback. Init therefore waits for the OAID to arrive.
     */
    private void xwInit() {
        Log.d("api_Tag", "api:" + "  ----- initSDK() ");

        // 根据上报类型获取OAID
        if (Constant.REPORT_TYPE == 5) {
            GismSDK.getOaid(new onOaidGetCallback() {
                @Override
                public void onOaidGet(String oaid) {
                    Constant.DEVICE_OAID = oaid;
                    initSDK(oaid);
                }
            });
        } else {
            OaidHelper.getDeviceOaid(mContext, new OaidHelper.OnGetOaidListener() {
                @Override
                public void onGetOaid(String oaid) {
                    Constant.DEVICE_OAID = oaid;
                    initSDK(oaid);
                }
            });
        }
    }

    private void initSDK(String oaid) {
        // An empty or unreadable file gives size zero. The user sees a toast, failure code -1 is
        // reported, and no request is sent.
        if (paramProperties.size() == 0) {
            Toast.makeText(mContext, "缺少配置文件channel.properties", Toast.LENGTH_LONG).show();
            CallbackHandler.onInitFailure(-1, "缺少配置文件channel.properties");
            return;
        }


        // onStart does nothing. Success reports only onInitSuccess, and errors pass the request's
        // code and message through unchanged.
        RequestManager.getInstance().init(SdkState.context, oaid, new RequestCallback<InitializeResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(InitializeResponse mInitializeResponse) {
                CallbackHandler.onInitSuccess();

                Log.d("mainddd", "onSuccess:" + mInitializeResponse.accessToken);
            }

            @Override
            public void onError(RequestException e) {
                CallbackHandler.onInitFailure(e.getErrorCode(), e.getMessage());
            }
        });
    }


    public void xwLogout(Activity activity) {
        UserManager.getInstance(activity).logout(Constant.logoutType.LOGOUT);
    }

    /**
     * The listener is stored first, so it is in place on both the login path and the re-init path.
     */
    public void xwLogin(Activity activity, CallbackHandler.OnUserListener userListener) {
        CallbackHandler.setOnUserListener(userListener);
        // Once init is done, the login UI opens directly.
        if (SdkState.isInitDone()) {
            UserManager.getInstance(activity).showLogin(activity);
            return;
        }

        // 尚未初始化完成时重新走初始化流程
        if (SdkState.appInfo == null) {
            // A null appInfo means public xwInit never ran, so there is nothing to retry from.
            return;
        }
        Log.d("api_Tag", "login to init");
        // This reruns the OAID fetch and the init request only; it does not open the login UI
        // itself.
        xwInit();
    }

    public void xwPay(Activity activity, PayBean payBean, CallbackHandler.OnPayListener pay) {
        // Payment requires a logged-in user; otherwise the user sees a toast and nothing else
        // happens.
        if (!SdkState.isLogin) {
            UiUtil.xwToast(activity,UiUtil.getString(activity,"xwsdk_code_api_xwPay_tip"));
            return;
        }

        // The bean is stored before it is validated, so an empty bean still replaces the previous
        // one in SdkState.
        SdkState.payBean = payBean;
        if (EmptyUtil.isEmpty(SdkState.payBean)){
            UiUtil.xwToast(activity,UiUtil.getString(activity,"xwsdk_code_api_xwPay_params_err"));
            return ;
        }

        // The listener is set only after both checks pass, so a rejected call keeps the earlier
        // pay listener.
        CallbackHandler.setOnPayListener(pay);
        PayActivity.start(activity);
    }

    public void xwUploadData(final Activity activity, final UploadDataBean data) {
        // A new thread is started on every call. The IP is refreshed even when SdkState.user is
        // null and the upload is skipped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SdkState.netIp = AndroidUtil.getNetIp();
                if (SdkState.user == null) {
                    return ;
                }
                // uploadRoleData runs on this background thread, not the UI thread.
                UserManager.getInstance(activity).uploadRoleData(activity,data);
            }
        }).start();
    }

    /**
     * With no user, nothing happens. An already verified account gets a toast, and any other
     * account opens the real-name center page.
     */
    public void openCertification(Activity activity) {
        if (SdkState.user == null) return;
        if (SdkState.user.getIsRealName()) {
            UiUtil.xwToast(activity, "账号已通过实名认证");
            return;
        }
        CenterActivity.start(activity,Constant.ViewName.CENTER_REALNAME_CLOSE);
    }

    public void showRule(Context context){
        // Skipped when there is no user or ageType is zero or negative.
        if (SdkState.user == null || SdkState.user.getAgeType() <= 0) {
            return;
        }
        UserManager.getInstance(context).showRule(context);


    }

    public void writeLog(Context context,String content){
        FileUtils.writeLog(context,content);

    }


    /**
     * Meant to mirror the host Activity's onResume, showing the float view and reporting the
     * resume.
     */
    public void onResume(Context context) {
        FloatViewManager.getInstance().showFloatView(context);
        ReportHelper.reportOnResume(Constant.UPLOAD_OPEN,Constant.UPLOAD_TYPE,context);
    }

    /**
     * Mirrors onPause: hides the float view and reports the pause.
     */
    public void onPause(Context context) {
        FloatViewManager.getInstance().hideFloatView();
        ReportHelper.reportOnPause(Constant.UPLOAD_OPEN,Constant.UPLOAD_TYPE,context);
    }

    /**
     * Only stops the certification task. The singleton and its context remain.
     */
    public void onDestroy(Context context) {
        if (mCertificationUtil != null)
            mCertificationUtil.stopTask();
    }

    /**
     * 直接展示实名认证页面，如果已实名则不展示
     */
    private void toRealNameView(UserBean user) {
        // The dialog shows when real-name is enabled or forced and the user is not yet verified.
        // Otherwise the user's certification data goes straight to OnUserListener.
        if ((user.isOpenRealName() || user.isForceRealName()) && !user.getIsRealName()) {
            RealNameDialog dialog = new RealNameDialog(mContext);
            dialog.show();
        } else {
            CallbackHandler.onCertification(user.getBirthday(), user.getAge(), user.getAgeType());
        }
    }

    /**
     * 用于接收权限请求结果
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        Log.d("api_Tag", "onRequestPermissionsResult: " + requestCode);
        // Results for any other request code are ignored.
        if (requestCode!= Constant.PermissionCode.WRITE_EXTERNAL_STORAGE &&
                requestCode!=Constant.PermissionCode.CAMERA &&
                requestCode!=Constant.PermissionCode.READ_PHONE_STATE){
            return;
        }

        // Runtime permissions exist only from Android M (API 23), so older devices return here.
        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.M){
            //低于Android M时不处理
            return;
        }

        switch (requestCode) {
            case Constant.PermissionCode.WRITE_EXTERNAL_STORAGE:
                // grantResults is not read, so init is retried whether or not the permission was
                // granted, unless initState is 2. SdkState.context is cast to Activity, as xwInit
                // stored it.
                if (SdkState.initState != 2){
                    Log.d("api_Tag", "onRequestPermissionsResult: " +" ----- init ");
                    Api.getInstance((Activity) SdkState.context).xwInit();
                    return;
                }
                break;
            case Constant.PermissionCode.READ_PHONE_STATE:

                Log.d("api_Tag", "onRequestPermissionsResult: " +" ----- READ_PHONE_STATE ");
                // After READ_PHONE_STATE, storage permission is checked. If that call returns
                // false, init waits for the WRITE_EXTERNAL_STORAGE result, which is handled above.
                if (!AndroidUtil.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE",Constant.PermissionCode.WRITE_EXTERNAL_STORAGE)) {
                    return;
                }
                if (SdkState.initState != 2){
                    Api.getInstance((Activity) SdkState.context).xwInit();
                }
                break;
            case Constant.PermissionCode.CAMERA:
                // A camera result triggers the screenshot of the stored account view and name.
                ScreenShotUtil.doScreenShot(SdkState.accountView, SdkState.accountName);
                break;
            default:
                break;
        }
    }
}
