/*
 * Turns a PayResponse into the URLs and message used for a payment, with the call URL made
 * absolute against BaseUrl.
 */
package com.evretro.official.vo;

import com.evretro.official.common.BaseUrl;
import com.evretro.official.dto.PayResponse;

public class PayUrlBean {
  private String payUrl;
  private String callUrl;
  private String refererUrl;
  private String message;


  public String getRefererUrl() {
    return refererUrl;
  }

  public void setRefererUrl(String refererUrl) {
    this.refererUrl = refererUrl;
  }

  public String getPayUrl() {
    return payUrl;
  }

  public void setPayUrl(String payUrl) {
    this.payUrl = payUrl;
  }

  public String getCallUrl() {
    return callUrl;
  }

  public void setCallUrl(String callUrl) {
    this.callUrl = callUrl;
  }

  public String getMessage() {
    return message;
  }



  public void setMessage(String message) {
    this.message = message;
  }

  public static PayUrlBean parseResponse(PayResponse payResponse) {
    PayUrlBean bean = new PayUrlBean();
    bean.payUrl = payResponse.pay;
    // callUrl is the relative call path joined to the base from BaseUrl.get(). A null call becomes
    // the text "null" in the URL.
    bean.callUrl = BaseUrl.get() + payResponse.call;
    bean.refererUrl = payResponse.refererUrl;
    // message is the only field given a default: null becomes an empty string, while payUrl and
    // refererUrl keep a null as it is.
    bean.message = payResponse.message == null ? "" : payResponse.message;
    return bean;
  }
}
