package jalvalix;

import android.util.Log;

import com.tencent.ysdk.api.AntiAddictListener;
import com.tencent.ysdk.api.UserListener;
import com.tencent.ysdk.api.UserLoginRet;
import com.xw.h2bridge.Common.SdkCallBack;
import com.xw.h2bridge.Vo.XLoginResultVo;

/**
 * YSDK's listeners: a guest login is handed to the game as "OnLoginSuc", as SDKImplementUser.Login
 * hands its own; a failed one is logged.
 */
public class YSDKCallBack implements UserListener, AntiAddictListener {

    private static final String TAG = "xw ysdk";

    @Override
    public void onLoginNotify(UserLoginRet ret) {
        if (ret.flag != 0) {
            Log.d(TAG, "OnLoginFail " + ret.flag + " " + ret.msg);
            return;
        }
        XLoginResultVo result = new XLoginResultVo();
        result.setUserId(ret.openId);
        result.setSessionId(ret.accessToken);
        SdkCallBack.onResultCallback("OnLoginSuc", result);
    }

    @Override
    public void onTimeLimitNotify(String message) {
        Log.d(TAG, "onTimeLimitNotify " + message);
    }
}
