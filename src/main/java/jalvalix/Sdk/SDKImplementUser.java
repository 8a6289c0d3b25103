/*
 * Connects the game's bridge layer to a channel login and payment SDK. The game calls Login, Pay,
 * SubmitGameData and ExecuteSDKFunc, and each call becomes an SDK request on the main activity
 * held by SdkManager; results flow back as named events through SdkCallBack. Init and login are
 * linked by static flags, so a login requested before init succeeds is repeated once init reports
 * success. ExecuteSDKFunc gates a second SDK behind a privacy dialog whose consent is kept in
 * MyApplication.prefer. The SDK receives forwarded resume, pause, destroy and permission-result
 * events, while the other lifecycle hooks are accepted and ignored.
 */
package jalvalix.Sdk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.evretro.official.common.Constant;
import com.evretro.official.open.Api;
import com.evretro.official.open.CallbackHandler;
import com.evretro.official.util.LogUtil;
import com.evretro.official.vo.AppInfo;
import com.evretro.official.vo.PayBean;
import com.evretro.official.vo.UploadDataBean;
import com.xw.h2bridge.Common.SdkCallBack;
import com.xw.h2bridge.Common.SdkInterface;
import com.xw.h2bridge.Common.SdkManager;
import com.xw.h2bridge.Vo.XExtParmsVo;
import com.xw.h2bridge.Vo.XLoginResultVo;
import com.xw.h2bridge.Vo.XPayInfoVo;

import jalvalix.YSDKCallBack;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class SDKImplementUser implements SdkInterface {
    // 初始化完成前请求登录时置位，初始化成功后补做登录
    public static boolean isReinit;
    /**
     * Set only by the init success callback and never cleared, so it tells Login whether the SDK
     * is ready.
     */
    public static boolean initSucc;
    /**
     * Static handle that callbacks and the dialog use to reach the object; each constructor call
     * replaces it, so the most recently built one receives deferred logins and the YSDK init.
     */
    public static SDKImplementUser instance;

    public SDKImplementUser(){
        instance = this;
    }
    public void onCreate() {
        initSdk();
    }

    /**
     * SdkManager.m_mainActivity must already hold the activity, since both the Api lookup and
     * xwInit take it; the outcome arrives later through the listener.
     */
    public void initSdk() {
        AppInfo appInfo = new AppInfo();
        //设置游戏appid
        appInfo.setAppId("10086");
        //设置游戏appkey
        appInfo.setAppKey("janmvasu6026bhdzetr1i4u");
        //设置游戏id
        appInfo.setGameId("2001");
        Api.getInstance(SdkManager.m_mainActivity).xwInit(SdkManager.m_mainActivity, appInfo, new CallbackHandler.OnInitListener() {
            @Override
            public void onSuccess() {
                //初始化成功
                initSucc=true;
                // The flag is cleared before Login runs, so the replayed call, which now sees
                // initSucc true, does not raise it again.
                if( isReinit)
                {
                    isReinit=false;
                    instance.Login();
                }
                Log.d("xw sdk demo ", "OnInitSuccess");


            }

            @Override
            public void onFailure(int code, String msg) {
                //初始化失败
                Log.d("xw sdk demo ", "OnInitFail");

            }
        });
    }

    /**
     * Forwards the activity's resume to the SDK; pause, destroy and permission results below are
     * passed on the same way.
     */
    public void onResume() {
        Api.getInstance(SdkManager.m_mainActivity).onResume(SdkManager.m_mainActivity);

    }

    public void onPause() {
        Api.getInstance(SdkManager.m_mainActivity).onPause(SdkManager.m_mainActivity);
    }

    public void onDestroy() {
        Api.getInstance(SdkManager.m_mainActivity).onDestroy(SdkManager.m_mainActivity);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        Api.getInstance(SdkManager.m_mainActivity).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void Init() {
    }

    /**
     * 各个渠道 SDK 登录
     */
    public void Login() {
        // When init has not yet succeeded, the flag is raised but the request below still goes
        // out; once init succeeds, Login runs a second time from the init callback.
        if(!initSucc){
            isReinit=true;
        }
        Api.getInstance(SdkManager.m_mainActivity).xwLogin(SdkManager.m_mainActivity, new CallbackHandler.OnUserListener() {
            @Override
            public void onLoginSuccess(String account, String userId, String session) {
                //登录成功后 获取用户的id和sessionId
                Log.d("xw sdk demo ", "OnLoginSuccess 角色信息：账号-" + account + "，uid-" + userId);
                //设置游戏当前登陆的
                XLoginResultVo result = new XLoginResultVo();
                result.setUserId(userId);
                result.setSessionId(session);
                // The game receives only the user id and session; the account name is logged but
                // not passed on.
                SdkCallBack.onResultCallback("OnLoginSuc", result);

            }

            @Override
            public void onLoginFailure(int code, String msg) {
                // Login failures are only logged; the game receives no event for them.
                Log.d("xw sdk demo ", "OnLoginFail " + msg);

            }

            @Override
            public void onLogout(String operate) {
                /**
                 *
                 *  operate 1:登出      2：退出程序
                 */
                switch (operate){
                    case Constant.logoutType.LOGOUT:
                        SdkCallBack.onResultCallback("OnLogoutSuc", null);
                        //执行用户登出
                        Log.d("xw sdk demo ", "onLogout: logout -------");;
                        break;
                    case Constant.logoutType.EXIT:
                        //执行程序退出
                        Log.d("xw sdk demo ", "onLogout: exit -------");
                        // Ends the whole process at once, so the break and anything after it never
                        // run.
                        System.exit(0);
                        break;
                }

            }

            @Override
            public void onRegister(String uid) {
                //注册回调
                LogUtil.Info.i("xw sdk demo ", uid);
                // Signals registration with a null payload; the uid is only logged.
                SdkCallBack.onResultCallback("OnRegister", null);
            }

            @Override
            public void onCertification(String birthday, int age, int ageType) {
                LogUtil.Info.i("xw sdk demo ", "var1:" + birthday + " var2:" + age + " var3:" + ageType);
            }
        });

    }

    public void SwitchLogin() {

    }


    /**
     * 游戏退出登录
     */
    public void Logout() {
        Api.getInstance(SdkManager.m_mainActivity).xwLogout(SdkManager.m_mainActivity);
    }

    /**
     * 提交游戏数据接口
     *
     * @param cpRoleInfo 角色数据 JSON，按其中的 action 分别上报创建、登录、升级
     */
    public void SubmitGameData(String cpRoleInfo) {
        XExtParmsVo param=new XExtParmsVo();
        param.setJsonData(cpRoleInfo);

        // The action comes from the parsed JSON. An action matching none of the three cases
        // uploads nothing, and a null action makes the string switch throw NullPointerException.
        switch (param.action)
        {
            case "ACTION_CREATE_ROLE":
                submitCreateRoleData(param);
                break;
            case "ACTION_ROLE_LOGIN":
                submitLoginData(param);
                break;
            case "ACTION_ROLE_LEVELUP":
                submitLevelData(param);
                break;
        }
    }

    /**
     * Builds the upload record for a new role; the login and level-up variants below fill the same
     * fields and differ only in the upload type.
     */
    private void submitCreateRoleData(XExtParmsVo param)
    {
        UploadDataBean data = new UploadDataBean();
        data.setUpLoadType(Constant.UploadType.ROLE_CREATE);  //角色创建                       1创建  2登录  3升级
        data.setServerId(param.serverId);              //登录的角色服务器id
        data.setServerName(param.serverName); //登录的角色服务器名称
        data.setRoleName(param.roleName);                 //登录角色名
        data.setGameRoleId(param.roleId);                //游戏登录角色Id
        data.setLevel(param.roleLv);                       //登录角色等级
        data.setVipLevel(param.vipLv);                      //登录角色VIP等级
        data.setMoney(param.curGold);                     //登陆角色拥有货币
        // Both the family id and the family name take partyName, here and in the two variants
        // below.
        data.setFamilyId(param.partyName);                     // 帮派id
        data.setFamilyName(param.partyName);                     //帮派名称
        Api.getInstance(SdkManager.m_mainActivity).xwUploadData(SdkManager.m_mainActivity,data);
    }
    private void submitLoginData(XExtParmsVo param)
    {
        UploadDataBean data = new UploadDataBean();
        data.setUpLoadType(Constant.UploadType.ROLE_LOGIN);  //角色登录                       1创建  2登录  3升级
        data.setServerId(param.serverId);              //登录的角色服务器id
        data.setServerName(param.serverName); //登录的角色服务器名称
        data.setRoleName(param.roleName);                 //登录角色名
        data.setGameRoleId(param.roleId);                //游戏登录角色Id
        data.setLevel(param.roleLv);                       //登录角色等级
        data.setVipLevel(param.vipLv);                      //登录角色VIP等级
        data.setMoney(param.curGold);                     //登陆角色拥有货币
        data.setFamilyId(param.partyName);                     // 帮派id
        data.setFamilyName(param.partyName);                     //帮派名称
        Api.getInstance(SdkManager.m_mainActivity).xwUploadData(SdkManager.m_mainActivity,data);
    }

    private void submitLevelData( XExtParmsVo param) {

        UploadDataBean data = new UploadDataBean();
        data.setUpLoadType(Constant.UploadType.UPDATE_LEVEL);  //角色升级                       1创建  2登录  3升级
        data.setServerId(param.serverId);              //登录的角色服务器id
        data.setServerName(param.serverName); //登录的角色服务器名称
        data.setRoleName(param.roleName);                 //登录角色名
        data.setGameRoleId(param.roleId);                //游戏登录角色Id
        data.setLevel(param.roleLv);                       //登录角色等级
        data.setVipLevel(param.vipLv);                      //登录角色VIP等级
        data.setMoney(param.curGold);                     //登陆角色拥有货币
        data.setFamilyId(param.partyName);                     // 帮派id
        data.setFamilyName(param.partyName);                     //帮派名称
        Api.getInstance(SdkManager.m_mainActivity).xwUploadData(SdkManager.m_mainActivity,data);

    }

    /**
     * 各个渠道 SDK 支付
     */
    public void Pay(String payInfo) {
        XPayInfoVo info = new XPayInfoVo();
        info.setJsonData(payInfo);
        PayBean payBean = new PayBean();
        payBean.setRoleId(info.roleId);
        // roleLv and money arrive as strings and are parsed to int, so "12" becomes 12. An empty
        // or non-numeric value makes Integer.parseInt throw NumberFormatException before the pay
        // request is sent.
        payBean.setRoleLevel(Integer.parseInt(info.roleLv));
        payBean.setRoleName(info.roleName);
        payBean.setServerId(info.serverId);
        payBean.setAmount(Integer.parseInt(info.money));
        payBean.setGoodsId(info.goodsId);
        payBean.setGoodsName(info.productName);
        payBean.setOrderId(info.order);
        payBean.setExtension(info.extrainfo);
        Api.getInstance(SdkManager.m_mainActivity).xwPay(SdkManager.m_mainActivity, payBean, new CallbackHandler.OnPayListener() {
            @Override
            public void onPaySuccess() {
                // Only success reaches the game as an event; the cancel and failure callbacks
                // below are silent.
                SdkCallBack.onResultCallback("OnPaySuc", null);
            }

            @Override
            public void onPayCancle() {

            }

            @Override
            public void onPayFailure(int code, String msg) {

            }
        });
    }

    public void ExecuteSDKFunc(String cmd) {
        switch (cmd)
        {
            case "INIT_YSDK":
                // Consent is read from the store created in MyApplication.onCreate, with "NO" as
                // the default, so a first run shows the dialog and later runs go straight to YSDK
                // init; other commands are ignored.
                if(MyApplication.prefer.getString("hasAgreePer","NO").equals("NO"))
                    showSystemPrivacy();
                else
                    initYSDK();
                break;
        }
    }

    private void initYSDK()
    {
        YSDKApi.init();
        YSDKCallBack cb = new YSDKCallBack();
        // One YSDKCallBack object serves as both the user listener and the anti-addiction
        // listener. Both are attached before the guest login starts, so its results have a
        // receiver.
        YSDKApi.setUserListener(cb);
        YSDKApi.setAntiAddictListener(cb);
        YSDKApi.login(ePlatform.Guest);
    }
    public void showSystemPrivacy() {
        /**
         * 一个提示框,yes or no
         */
        AlertDialog.Builder builder = new AlertDialog.Builder(SdkManager.m_mainActivity);
        builder.setTitle("隐私政策和用户协议");
        TextView v=new TextView( SdkManager.m_mainActivity);
        v.setPadding(40,20,40,20);
        // The asset text is rendered as HTML, and LinkMovementMethod below makes its links
        // tappable.
        String cont=initAssets( "privacy.txt");
        v.setText(Html.fromHtml(cont));

        v.setMovementMethod(LinkMovementMethod.getInstance());
        builder.setView(v);

        builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Consent is stored before init so that later INIT_YSDK commands skip the dialog.
                MyApplication.prefer.setString("hasAgreePer","YES");
                instance.initYSDK();
            }
        });
        builder.setNegativeButton("暂不同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining ends the process without storing consent, so the dialog appears again
                // on the next launch.
                System.exit(0);


            }
        });
        builder.show();
    }

    /**
     * Returns null when the asset cannot be opened, because the catch leaves ret unchanged.
     */
    public String initAssets(String fileName) {
        InputStream is = null;
        String ret = null;
        try {
            is = SdkManager.m_mainActivity.getAssets().open(fileName);
            ret = getString(is);
            is.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return ret;
    }

    public static String getString(InputStream in) {
        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(in, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BufferedReader bf = new BufferedReader(reader);
        String line = "";
        StringBuffer stringBuffer = new StringBuffer();
        try {
            // Each line is written back with a trailing newline, so lines "a" and "b" give
            // "a\nb\n" even when the file lacks a final newline.
            while ((line = bf.readLine()) != null) {
                stringBuffer.append(line);
                stringBuffer.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


    /**
     * The remaining lifecycle hooks have empty bodies, so the SDK is told nothing about start,
     * stop, restart, new intents, saved state, configuration or window changes.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves the key event unhandled, so normal key processing continues.
        return false;
    }
}
