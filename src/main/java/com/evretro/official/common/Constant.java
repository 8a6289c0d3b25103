/*
 * Central store of SDK-wide values: changeable static settings at the top, then nested groups of
 * fixed codes for payment results, permission requests, storage names, screen ids, API paths,
 * security questions, logout types and role-upload types. Message is the only group filled at run
 * time, and its strings stay null until Message.init reads them from resources. Api.getHosts links
 * the API paths to a host by reading SdkState.hostLang and picking a list from ServerHosts.
 */
package com.evretro.official.common;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;

import com.evretro.official.util.ResourcesUtil;

import java.util.List;

/**
 * The top-level fields are public, static and not final, so any code can overwrite them while the
 * app runs; the values written here are only their starting values.
 */
public class Constant {

    /**
     * 文件保存路径
     */
    public static String FILEPATH = Environment.getExternalStorageDirectory() + "/xinwan/";

    public static boolean SDK_DEBUG = false;

    public static String SDK_VERSION = "2.2.2";

    public static boolean UPLOAD_OPEN = false;

    public static boolean REPORT_PAY = false;

    public static int UPLOAD_TYPE = 0;

    public static int REPORT_TYPE = 0;

    /**
     * Starts as the string "0", not null, so code that reads it before it is replaced gets a
     * non-null value.
     */
    public static String ACCESS_TOKEN = "0";

    /**
     * Holds a fixed non-empty default until other code assigns a real device value.
     */
    public static String DEVICE_OAID = "000000-000000";

    public static String TEMP_USER = "";

    public static boolean CREATE_USER = false;

    /**
     * Payment outcome codes are ints but payment type codes are strings, so compare each with a
     * value of the matching kind.
     */
    public static final class Const {

        /**
         * 支付结果，失败
         */
        public static final int PAY_STATUS_FAIL = 0;

        /**
         * 支付结果，成功
         */
        public static final int PAY_STATUS_SUCC = 1;

        /**
         * Differs from fail (0) and success (1), so a check for either of those results does not
         * match a closed payment.
         */
        public static final int PAY_STATUS_CLOSE = 99;

        public static final String PAY_TYPE_WX = "1";

        public static final String PAY_TYPE_ALI = "2";

    }

    /**
     * Distinct codes, 10001 to 10003, so each permission can be told apart by its code.
     */
    public static final class PermissionCode {
        public static final int WRITE_EXTERNAL_STORAGE = 10001;

        public static final int CAMERA = 10002;

        public static final int READ_PHONE_STATE = 10003;

    }

    public static final class Persistence {
        public static final String DATA_BASE = "xinwan.db";
        public static final String IS_LOGOUT = "is_logout";
    }


    /**
     * Every field here is null until init runs; after that each holds text read from the app's
     * resources.
     */
    public static final class Message {

        /**
         * 未知错误
         */
        public static String HTTP_UNKNOW_ERROR;

        /**
         * 网络请求失败
         */
        public static String HTTP_ERROR;

        /**
         * 连接错误
         */
        public static String HTTP_CONNECT_ERROR;

        /**
         * 服务器内部错误
         */
        public static String HTTP_SERVER_ERROR;

        /**
         * 返回结果异常
         */
        public static String HTTP_PARSE_ERROR;

        /**
         * 返回数据异常
         */
        public static String HTTP_JSON_ERROR;

        /**
         * 重试标题
         */
        public static String HTTP_TIPS_TITLE;

        /**
         * 重试内容
         */
        public static String HTTP_TIPS_MESSAGE;

        /**
         * 是按钮
         */
        public static String HTTP_TIPS_RETRY;

        /**
         * 取消按钮
         */
        public static String HTTP_TIPS_CANCEL;

        /**
         * 没有初始化
         */
        public static String INIT_NOT_INIT;
        /**
         * 网络请求失败
         */
        public static String Http_STATUS_ERROR;
        /**
         * Set by init and used by getResourceString, which throws NullPointerException if it is
         * called before init.
         */
        private static ResourcesUtil resourcesUtil;
        private static Resources resources;


        /**
         * Takes the ResourcesUtil instance for the context and its Resources first, because every
         * later lookup needs both; calling init again overwrites each field with freshly read
         * text.
         */
        public static void init(Context context) {
            resourcesUtil = ResourcesUtil.getInstance(context);
            resources = resourcesUtil.getResources();
            HTTP_UNKNOW_ERROR = getResourceString("xwsdk_http_unknow_error");
            HTTP_ERROR = getResourceString("xwsdk_http_error");
            HTTP_CONNECT_ERROR = getResourceString("xwsdk_http_connect_error");
            HTTP_SERVER_ERROR = getResourceString("xwsdk_http_server_error");
            HTTP_PARSE_ERROR = getResourceString("xwsdk_http_parse_error");
            HTTP_JSON_ERROR = getResourceString("xwsdk_http_json_error");
            HTTP_TIPS_TITLE = getResourceString("xwsdk_http_tips_title");
            HTTP_TIPS_MESSAGE = getResourceString("xwsdk_http_tips_message");
            HTTP_TIPS_RETRY = getResourceString("xwsdk_http_tips_retry");
            HTTP_TIPS_CANCEL = getResourceString("xwsdk_http_tips_cancel");
            INIT_NOT_INIT = getResourceString("xwsdk_init_not_init");
            Http_STATUS_ERROR = getResourceString("xwsdk_http_status_error");

        }

        private static String getResourceString(String name) {
            // Two-step lookup: resourcesUtil turns the resource name into an int id, and
            // Resources.getString turns that id into text; an id that matches no string makes
            // Resources.getString throw Resources.NotFoundException.
            return resources.getString(resourcesUtil.getString(name));
        }
    }

    /**
     * Screen ids from 1 to 17 for the login, user-center, payment and dialog views.
     */
    public static final class ViewName {
        public static final int LOGIN_VIEW_HOME = 1;

        public static final int LOGIN_VIEW_REGISTER = 2;

        public static final int LOGIN_VIEW_QUESTION = 3;

        public static final int LOGIN_VIEW_CHANGE_PASSWORD = 4;

        public static final int LOGIN_VIEW_TIP = 5;

        public static final int LOGIN_VIEW_SCREENSHOT = 6;

        public static final int CENTER_USER = 7;

        public static final int CENTER_GUEST = 8;

        public static final int CENTER_GIFT = 9;

        public static final int CENTER_BIND = 10;

        public static final int CENTER_REALNAME = 11;

        public static final int CENTER_CHANGE_PASSWORD = 12;

        public static final int CENTER_BIND_TIP = 13;

        public static final int PAY_INFO = 14;

        public static final int PAY_WEB = 15;

        public static final int DIALOG_TIME = 16;

        public static final int CENTER_REALNAME_CLOSE = 16;

        public static final int CENTER_DEBUG_VIEW = 17;
    }

    /**
     * Relative request paths, each starting with a slash and carrying no host; CHECK_REPORT is the
     * only path without the /v1 prefix.
     */
    public static final class Api {

        public static final String LIMIT = "/v1/limit";

        public static final String INIT = "/v1/inits";

        public static final String REGISTER = "/v1/users";

        public static final String ONE_KEY = "/v1/users/one-key";

        public static final String CHECK_REPORT = "/report-log";

        public static final String AUTO_LOGIN = "/v1/users/auto-login";

        public static final String SECURITY_QUESTION = "/v1/users/security-question";

        public static final String SECURITY_VALIDATE = "/v1/users/security-validate";

        public static final String LOGIN = "/v1/users/login";

        public static final String RESET_PASSWORD = "/v1/users/reset-password";

        public static final String CHANGE_PASSWORD = "/v1/users/change-password";

        public static final String PAY = "/v1/pays/xing-wan";

        public static final String GIFT_BAG = "/v1/gift-bag";

        public static final String GIFT_GET = "/v1/gift-bag/receive";

        public static final String GIFT_BOX = "/v1/gift-bag/storage-box";

        public static final String CUSTOMER_SERVICE = "/v1/customer-service";

        public static final String REAL_NAME = "/v1/users/real-name";

        public static final String REPORT = "/v1/users/report-user-info";

        public static final String UPLOAD = "/v1/game-role/receive";

        /**
         * Looks up the host list stored under the key held in SdkState.hostLang. Any key that is
         * not in HOSTS_BY_LANG, including null, falls back to the cn list.
         */
        public static List<ServerHosts.HostInfo> getHosts() {
            String lang = SdkState.hostLang;
            List<ServerHosts.HostInfo> list = null;


            // For example, hostLang "cn" finds the list that ServerHosts stores under "cn", while
            // null or a key that was never put in the map, such as "en", goes to getCnHosts and
            // gets that same cn list.
            if (ServerHosts.HOSTS_BY_LANG.containsKey(lang)) {
                list = ServerHosts.HOSTS_BY_LANG.get(lang);
            } else {
                list = ServerHosts.getCnHosts();
            }
            // The list returned is the one held in HOSTS_BY_LANG, not a copy, so changing it
            // changes what later calls see.
            return list;
        }
    }

    public static final class DataBase {

        /**
         * Ten security-question prompts in a fixed order, at indexes 0 to 9.
         */
        public static final String[] question = {"您母亲的姓名", "您父亲的姓名", "您配偶的姓名", "您的出生地是", "您高中班主任的名字", "您初中班主任的名字", "您小学班主任的名字", "您父亲的生日", "您母亲的生日", "您配偶的生日"};

    }

    /**
     * Logout types are string codes, not ints.
     */
    public static final class logoutType {
        public static final String LOGOUT = "1";

        public static final String EXIT = "2";

    }

    /**
     * Role upload types are string codes "1" to "3", not ints.
     */
    public static final class UploadType {
        public static final String ROLE_CREATE = "1";

        public static final String ROLE_LOGIN = "2";

        public static final String UPDATE_LEVEL = "3";

    }

}
