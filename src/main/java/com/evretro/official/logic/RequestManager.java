/*
 * Sends every SDK request as a form POST on its own thread and hands the outcome back on the main
 * thread. request() merges the caller's params with common app, device and session fields, calls
 * onStart on the caller's thread, then runs call() in a new thread. call() yields either the
 * decrypted dto or a RequestException, and a main-looper Handler passes that to onComplete or
 * onError. init() wraps request() for the INIT api and stores the server's settings in Constant
 * and SdkState before its caller's callback runs.
 */
package com.evretro.official.logic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evretro.official.common.BaseUrl;
import com.evretro.official.common.Constant;
import com.evretro.official.common.SdkState;
import com.evretro.official.d.RequestException;
import com.evretro.official.dto.AesBean;
import com.evretro.official.dto.InitializeResponse;
import com.evretro.official.g.RequestCallback;
import com.evretro.official.util.LogUtil;
import com.evretro.official.util.ReportHelper;
import com.evretro.official.util.StringUtils;
import com.evretro.official.vo.InitialResultBean;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The SDK's network layer. Each request is a form POST to BaseUrl.get() plus a Constant.Api path,
 * sent off the main thread; the reply is an AesBean whose data is the dto's JSON, AES-encrypted
 * with the app's key. The result comes back on the main thread.
 */
public class RequestManager {

    private static final String TAG = "xw_http";

    private static RequestManager instance;

    /**
     * Bound to the main looper, so callbacks run on the UI thread whatever thread sent the
     * request.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Gson gson = new Gson();

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /**
     * The INIT request. On success the access token and the server's settings are kept, the
     * reports are set up and init is marked done, before the callback hears of it.
     */
    public void init(final Context context, String oaid, final RequestCallback<InitializeResponse> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("oaid", oaid);
        request(Constant.Api.INIT, params, InitializeResponse.class, new RequestCallback<InitializeResponse>() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onComplete(InitializeResponse response) {
                // The settings are stored before initState becomes 2 and before the caller hears
                // of it, so that callback already sees isInitDone() as true and the new access
                // token in use.
                InitialResultBean bean = InitialResultBean.parse(response);
                Constant.ACCESS_TOKEN = bean.getAccessToken();
                Constant.SDK_DEBUG = bean.isDebug();
                Constant.REPORT_PAY = bean.isPayReport();
                // Uploads are on only when ttOpen is exactly 1.
                Constant.UPLOAD_OPEN = bean.getTtOpen() == 1;
                Constant.UPLOAD_TYPE = bean.getTtType();
                ReportHelper.initRecord();
                ReportHelper.reportInit(Constant.UPLOAD_OPEN, Constant.UPLOAD_TYPE, bean.getTtAppName(), bean.getTtAppId(), context);
                SdkState.initState = 2;
                callback.onComplete(response);
            }

            @Override
            public void onError(RequestException e) {
                callback.onError(e);
            }
        });
    }

    /**
     * Sends params with the app's ids, channel, OAID, access token and, while a user is logged in,
     * the login token.
     */
    public <T> void request(final String path, Map<String, String> params, final Class<T> type, final RequestCallback<T> callback) {
        // The caller's map is copied and left unchanged; the common fields below overwrite any
        // caller entry with the same name.
        final Map<String, String> all = new HashMap<>(params);
        all.put("appId", SdkState.appInfo.getAppId());
        all.put("gameId", SdkState.appInfo.getGameId());
        all.put("channel", SdkState.appInfo.getChannel());
        all.put("subChannel", SdkState.appInfo.getSubChannel());
        all.put("cps", SdkState.appInfo.getCps());
        all.put("sdkVersion", SdkState.appInfo.getSdkVersion());
        // An oaid from the caller, as in init, is kept; putIfAbsent also fills a key mapped to
        // null, so a null oaid falls back to Constant.DEVICE_OAID.
        all.putIfAbsent("oaid", Constant.DEVICE_OAID);
        all.put("accessToken", Constant.ACCESS_TOKEN);
        if (SdkState.user != null) {
            all.put("loginToken", SdkState.user.getLoginToken());
        }
        // The key is read now, on the calling thread, and the worker uses that value.
        final String key = SdkState.appInfo.getKey();
        // onStart runs synchronously on the caller's thread, before the worker thread starts.
        callback.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // call() returns the failures it catches as a RequestException instead of
                // throwing, which is how the branch below tells errors from results.
                final Object result = call(path, all, type, key);
                handler.post(new Runnable() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void run() {
                        if (result instanceof RequestException) {
                            callback.onError((RequestException) result);
                        } else {
                            callback.onComplete((T) result);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The reply's dto, or the RequestException that the request ended in.
     */
    private Object call(String path, Map<String, String> params, Class<?> type, String key) {
        // Error codes are the HTTP status for a non-200 reply, -1 for an I/O failure, -2 for a
        // body that is not an AesBean, the server's code when that code is non-zero, and -3 when
        // decrypting or reading the dto fails.
        String body;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(BaseUrl.get() + path).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form(params).getBytes("UTF-8"));
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                // For example, 503 gets HTTP_SERVER_ERROR and 404 gets Http_STATUS_ERROR, each
                // with the status as its code.
                return new RequestException(status, status >= 500 ? Constant.Message.HTTP_SERVER_ERROR : Constant.Message.Http_STATUS_ERROR);
            }
            body = read(connection.getInputStream());
        } catch (IOException e) {
            return new RequestException(-1, Constant.Message.HTTP_CONNECT_ERROR, e);
        }
        LogUtil.Info.i(TAG, path + " -> " + body);
        AesBean bean;
        try {
            bean = gson.fromJson(body, AesBean.class);
        } catch (RuntimeException e) {
            return new RequestException(-2, Constant.Message.HTTP_PARSE_ERROR, e);
        }
        if (bean == null) {
            return new RequestException(-2, Constant.Message.HTTP_PARSE_ERROR);
        }
        // A non-zero code is a refusal; its message is used unless it is empty.
        if (bean.code != 0) {
            return new RequestException(bean.code, StringUtils.isEmpty(bean.message) ? Constant.Message.Http_STATUS_ERROR : bean.message);
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
            // data is taken as text, Base64-decoded and AES-decrypted with the key's UTF-8 bytes
            // to give the dto's JSON; a key whose UTF-8 length is not 16, 24 or 32 bytes fails
            // here and also ends in -3.
            String json = new String(cipher.doFinal(Base64.getDecoder().decode(String.valueOf(bean.data))), "UTF-8");
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return new RequestException(-3, Constant.Message.HTTP_JSON_ERROR, e);
        }
    }

    private static String form(Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values are dropped, so an unset field is absent from the form rather than sent
            // empty.
            if (entry.getValue() == null) {
                continue;
            }
            // Keys and values are URL-encoded as UTF-8 and joined with & after the first pair,
            // e.g. a=1&b=x%26y.
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return form.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // The loop reads until the stream gives no more bytes, and the whole body is decoded as
        // UTF-8 at once, so a multi-byte character split across reads stays intact.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
