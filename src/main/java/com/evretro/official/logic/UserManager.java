/*
 * Runs the account flows on top of RequestManager and keeps their outcome in SdkState. showLogin
 * builds a non-cancelable dialog whose two buttons share one listener. login stores the user in
 * SdkState and dismisses the dialog only on success. register shows and saves the new account,
 * then logs in with the credentials the server returned. logout clears the session only for the
 * LOGOUT type, role data and attribution events are sent with a callback that only logs, and
 * showRule shows the server's play-time text.
 */
package com.evretro.official.logic;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evretro.official.common.Constant;
import com.evretro.official.common.SdkState;
import com.evretro.official.d.RequestException;
import com.evretro.official.dto.LoginResponse;
import com.evretro.official.dto.RealNameRuleResponse;
import com.evretro.official.dto.RegisterResponse;
import com.evretro.official.dto.ReportResponse;
import com.evretro.official.dto.UploadResponse;
import com.evretro.official.g.RequestCallback;
import com.evretro.official.open.CallbackHandler;
import com.evretro.official.util.AndroidUtil;
import com.evretro.official.util.ReportHelper;
import com.evretro.official.util.ScreenShotUtil;
import com.evretro.official.util.StringUtils;
import com.evretro.official.util.UiUtil;
import com.evretro.official.vo.UploadDataBean;
import com.evretro.official.vo.UserBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's account flows: the login dialog with login and registration, logout, role data, the
 * attribution event and the play-time rule. Requests go through RequestManager.
 */
public class UserManager {

    private static final String TAG = "xw_user";

    private static UserManager instance;

    /**
     * Each flow takes the context it is given, so the singleton keeps none.
     */
    public static synchronized UserManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * The login dialog. An empty field is told in a toast and nothing is sent; a refused login
     * leaves the dialog open for another try.
     */
    public void showLogin(final Activity activity) {
        final EditText account = UiUtil.field(activity, "账号");
        final EditText password = UiUtil.field(activity, "密码");
        // Only the password is masked; the account field keeps plain text input.
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button login = UiUtil.button(activity, "登录");
        final Button register = UiUtil.button(activity, "注册");

        // Not cancelable, so neither the back key nor a touch outside closes it; only a successful
        // login dismisses it.
        final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("账号登录").setView(UiUtil.form(activity, account, password, login, register)).setCancelable(false).create();
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = account.getText().toString().trim();
                // The password is not trimmed, so any spaces in it are sent as typed, while the
                // account name is trimmed.
                String pwd = password.getText().toString();
                if (StringUtils.isEmpty(name) || StringUtils.isEmpty(pwd)) {
                    UiUtil.xwToast(activity, "请输入账号和密码");
                    return;
                }
                // Both buttons share this listener; the clicked view decides which request is
                // sent, and both requests need the same two fields.
                if (v == register) {
                    register(activity, dialog, name, pwd);
                } else {
                    login(activity, dialog, name, pwd);
                }
            }
        };
        login.setOnClickListener(onClick);
        register.setOnClickListener(onClick);
        dialog.show();
    }

    private void login(final Activity activity, final AlertDialog dialog, final String name, final String password) {
        RequestManager.getInstance().request(Constant.Api.LOGIN, account(name, password), LoginResponse.class, new RequestCallback<LoginResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(LoginResponse response) {
                UserBean user = UserBean.parseResponse(response);
                // The password typed or returned by registration is kept in the user object as
                // well.
                user.setPassword(password);
                // SdkState is set before the dialog closes and before the callbacks run, so a
                // listener already sees the user as logged in; onCallApiStart comes before
                // onLoginSuccess.
                SdkState.user = user;
                SdkState.isLogin = true;
                dialog.dismiss();
                CallbackHandler.onCallApiStart(user);
                CallbackHandler.onLoginSuccess(name, user.getUserId(), user.getLoginToken());
            }

            @Override
            public void onError(RequestException e) {
                // The failure callback gets the request's code and message before the toast shows.
                CallbackHandler.onLoginFailure(e.getErrorCode(), e.getMessage());
                UiUtil.xwToast(activity, e.getMessage());
            }
        });
    }

    /**
     * A new account is reported, shown with its password and saved as a picture, then logged in.
     */
    private void register(final Activity activity, final AlertDialog dialog, String name, String password) {
        RequestManager.getInstance().request(Constant.Api.REGISTER, account(name, password), RegisterResponse.class, new RequestCallback<RegisterResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(RegisterResponse response) {
                // The register callback and the attribution report run first, with the server's
                // user id and name.
                CallbackHandler.onRegisterSuccess(response.userId);
                ReportHelper.reportRegister(activity, Constant.UPLOAD_OPEN, Constant.UPLOAD_TYPE, response.userName, "account", true);
                TextView view = new TextView(activity);
                view.setPadding(40, 20, 40, 20);
                view.setText("账号：" + response.userName + "\n密码：" + response.password);
                // The view and the name are kept in SdkState, where the screenshot step can find
                // them.
                SdkState.accountView = view;
                SdkState.accountName = response.userName;
                new AlertDialog.Builder(activity).setTitle("请牢记您的账号").setView(view).setPositiveButton("确定", null).show();
                // The picture is saved now only when AndroidUtil.checkPermission returns true for
                // external storage.
                if (AndroidUtil.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Constant.PermissionCode.CAMERA)) {
                    ScreenShotUtil.doScreenShot(view, response.userName);
                }
                // Login uses the name and password the server returned, not the typed ones, and
                // the login dialog closes only if that login succeeds.
                login(activity, dialog, response.userName, response.password);
            }

            @Override
            public void onError(RequestException e) {
                // On a refused registration only a toast is shown, and the login dialog stays up.
                UiUtil.xwToast(activity, e.getMessage());
            }
        });
    }

    /**
     * Logout: type "1" ends the session and stops the play-time task before the listener hears.
     */
    public void logout(String type) {
        // Other types leave the session as it is and only notify the listener.
        if (Constant.logoutType.LOGOUT.equals(type)) {
            SdkState.user = null;
            SdkState.isLogin = false;
            CallbackHandler.onCallApiStop();
        }
        CallbackHandler.onLogoutSuccess(type);
    }

    /**
     * Sends one role report (create, login or level-up) with this device's address.
     */
    public void uploadRoleData(Activity activity, UploadDataBean data) {
        Map<String, String> params = new HashMap<>();
        // While netIp is null, RequestManager drops the ip field from the form.
        params.put("ip", SdkState.netIp);
        params.put("upLoadType", data.getUpLoadType());
        params.put("serverId", data.getServerId());
        params.put("serverName", data.getServerName());
        params.put("roleName", data.getRoleName());
        params.put("gameRoleId", data.getGameRoleId());
        params.put("level", data.getLevel());
        params.put("vipLevel", data.getVipLevel());
        params.put("money", data.getMoney());
        params.put("familyId", data.getFamilyId());
        params.put("familyName", data.getFamilyName());
        // The result is only logged; the caller hears nothing of success or failure.
        RequestManager.getInstance().request(Constant.Api.UPLOAD, params, UploadResponse.class, new Logged<UploadResponse>(Constant.Api.UPLOAD));
    }

    /**
     * The attribution event: eventType "1" register, "2" pay.
     */
    public void reportEvent(Context context, String uploadType, String eventType, String uniqueId, String userName, String price) {
        Map<String, String> params = new HashMap<>();
        params.put("uploadType", uploadType);
        params.put("eventType", eventType);
        params.put("uniqueId", uniqueId);
        params.put("userName", userName);
        params.put("price", price);
        // Sent the same way as the role upload, with a callback that only logs.
        RequestManager.getInstance().request(Constant.Api.CHECK_REPORT, params, ReportResponse.class, new Logged<ReportResponse>(Constant.Api.CHECK_REPORT));
    }

    /**
     * The play-time rule, from the server, in a dialog.
     */
    public void showRule(final Context context) {
        // No params of its own are sent; RequestManager still adds the common app and session
        // fields.
        RequestManager.getInstance().request(Constant.Api.LIMIT, new HashMap<String, String>(), RealNameRuleResponse.class, new RequestCallback<RealNameRuleResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(RealNameRuleResponse response) {
                // The rule text is shown as the server sent it.
                new AlertDialog.Builder(context).setTitle("防沉迷规则").setMessage(response.content).setPositiveButton("我知道了", null).show();
            }

            @Override
            public void onError(RequestException e) {
                UiUtil.xwToast(context, e.getMessage());
            }
        });
    }

    /**
     * Login and register send the same two fields.
     */
    private static Map<String, String> account(String name, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("userName", name);
        params.put("password", password);
        return params;
    }

    /**
     * A callback that only logs how a request ended.
     */
    private static class Logged<T> implements RequestCallback<T> {
        private final String path;

        Logged(String path) {
            this.path = path;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onComplete(T t) {
            // Only the api path is logged, not the reply.
            Log.d(TAG, path + " done");
        }

        @Override
        public void onError(RequestException e) {
            Log.d(TAG, path + " failed: " + e.getErrorCode() + " " + e.getMessage());
        }
    }
}
