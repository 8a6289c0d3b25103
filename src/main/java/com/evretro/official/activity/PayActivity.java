/*
 * Pays the order held in SdkState.payBean. onCreate sends the order to the PAY api and loads the
 * reply's pay url in a WebView with the Referer the server named. Every page the WebView is about
 * to open then passes through onPage, and once a page heads for the reply's call url, its status
 * decides which CallbackHandler pay callback fires. A request error or the back key also ends the
 * screen with a callback. end() marks the screen done and finishes it, so a later back key adds no
 * second callback.
 */
package com.evretro.official.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evretro.official.common.Constant;
import com.evretro.official.common.SdkState;
import com.evretro.official.d.RequestException;
import com.evretro.official.dto.PayResponse;
import com.evretro.official.g.RequestCallback;
import com.evretro.official.logic.RequestManager;
import com.evretro.official.open.CallbackHandler;
import com.evretro.official.util.ReportHelper;
import com.evretro.official.util.StringUtils;
import com.evretro.official.util.UiUtil;
import com.evretro.official.vo.PayBean;
import com.evretro.official.vo.PayUrlBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The pay screen: the order SdkState.payBean is sent, its pay page shown in a WebView, and the
 * outcome read when the page goes to the call url.
 */
public class PayActivity extends Activity {

    private WebView webView;

    /**
     * Null until the PAY reply arrives, so before then onPage treats no url as the call url.
     */
    private PayUrlBean payUrl;

    /**
     * Set by end(); once it is true, the back key does nothing more.
     */
    private boolean done;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PayActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the page itself; returning true stops the
                // load because the outcome has already been read.
                return onPage(url);
            }
        });
        setContentView(webView);

        PayBean pay = SdkState.payBean;
        // RequestManager leaves null values out of the form; the level and amount go as decimal
        // text.
        Map<String, String> params = new HashMap<>();
        params.put("roleId", pay.getRoleId());
        params.put("roleLevel", String.valueOf(pay.getRoleLevel()));
        params.put("roleName", pay.getRoleName());
        params.put("serverId", pay.getServerId());
        params.put("amount", String.valueOf(pay.getAmount()));
        params.put("goodsId", pay.getGoodsId());
        params.put("goodsName", pay.getGoodsName());
        params.put("orderId", pay.getOrderId());
        params.put("extension", pay.getExtension());
        RequestManager.getInstance().request(Constant.Api.PAY, params, PayResponse.class, new RequestCallback<PayResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(PayResponse response) {
                payUrl = PayUrlBean.parseResponse(response);
                // The server's note is shown only when it is non-empty; the pay page loads either
                // way.
                if (!StringUtils.isEmpty(payUrl.getMessage())) {
                    UiUtil.xwToast(PayActivity.this, payUrl.getMessage());
                }
                Map<String, String> headers = new HashMap<>();
                headers.put("Referer", payUrl.getRefererUrl());
                webView.loadUrl(payUrl.getPayUrl(), headers);
            }

            @Override
            public void onError(RequestException e) {
                UiUtil.xwToast(PayActivity.this, e.getMessage());
                // The screen is closed before the failure callback, which gets the request's own
                // error code and message.
                end();
                CallbackHandler.onPayFailure(e.getErrorCode(), e.getMessage());
            }
        });
    }

    /**
     * The call url carries the outcome as its "status" parameter; other pages load as usual.
     */
    private boolean onPage(String url) {
        if (payUrl == null || !url.startsWith(payUrl.getCallUrl())) {
            return false;
        }
        // The status is read from the url's query, for example a call url followed by ?status= and
        // the PAY_STATUS_SUCC value reports success; a status that matches none of the three
        // constants closes the screen with no callback.
        int status = Integer.parseInt(Uri.parse(url).getQueryParameter("status"));
        end();
        if (status == Constant.Const.PAY_STATUS_SUCC) {
            PayBean pay = SdkState.payBean;
            CallbackHandler.onPaySuccess();
            // Only success is reported, with the order's ids and its amount passed both as a
            // number and as text.
            ReportHelper.reportPay(this, Constant.UPLOAD_OPEN, Constant.UPLOAD_TYPE, pay.getOrderId(), pay.getGoodsId(),
                    pay.getGoodsName(), pay.getAmount(), "", "", true, status, String.valueOf(pay.getAmount()));
        } else if (status == Constant.Const.PAY_STATUS_FAIL) {
            // On failure the status itself is passed as the error code.
            CallbackHandler.onPayFailure(status, "支付失败");
        } else if (status == Constant.Const.PAY_STATUS_CLOSE) {
            CallbackHandler.onPayCancle();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Before an outcome the back key counts as a cancel; super is not called, so end() alone
        // closes the screen.
        if (!done) {
            end();
            CallbackHandler.onPayCancle();
        }
    }

    private void end() {
        done = true;
        finish();
    }
}
