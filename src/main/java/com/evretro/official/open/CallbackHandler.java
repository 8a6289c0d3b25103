/*
 * Static registry holding one listener of each of four kinds: init, user, pay and internal api.
 * Setters replace the previous listener, and the static on* methods forward each event to the
 * current one. When no listener is set, the event is silently dropped. Api registers the init,
 * user, pay and api listeners, and other SDK code fires the events.
 */
package com.evretro.official.open;

import com.evretro.official.vo.UserBean;

public class CallbackHandler {

    /**
     * Static and process-wide, so only one listener of each kind exists at a time. Each stays null
     * until set.
     */
    private static CallbackHandler.OnInitListener onInitListener;
    private static CallbackHandler.OnUserListener onUserListener;
    private static CallbackHandler.OnPayListener onPayListener;
    private static CallbackHandler.OnApiListener onApiListener;

    /**
     * Returns the same field as getOnInitListener below.
     */
    public static CallbackHandler.OnInitListener getOnInitLister() {
        return onInitListener;
    }

    public static CallbackHandler.OnUserListener getOnUserListener() {
        return onUserListener;
    }

    public static CallbackHandler.OnPayListener getOnPayListener() {
        return onPayListener;
    }

    public static void setOnPayListener(CallbackHandler.OnPayListener listener) {
        onPayListener = listener;
    }

    public static void setOnUserListener(CallbackHandler.OnUserListener listener) {
        onUserListener = listener;
    }

    public static CallbackHandler.OnInitListener getOnInitListener() {
        return onInitListener;
    }

    public static void setOnInitListener(CallbackHandler.OnInitListener listener) {
        onInitListener = listener;
    }

    public static void setOnApiListener(CallbackHandler.OnApiListener listener) {
        onApiListener = listener;
    }

    /**
     * Internal hook, invoked through onCallApiStart and onCallApiStop. Api uses it to start and
     * stop the certification task.
     */
    public interface OnApiListener  {
        void onLogin(UserBean user);

        void onLogout();
    }

    public interface OnPayListener {
        void onPaySuccess();

        void onPayFailure(int code, String msg);

        void onPayCancle();
    }

    public interface OnUserListener {
        void onRegister(String uid);

        void onLoginSuccess(String account, String userId, String token);

        void onLoginFailure(int code, String msg);

        void onCertification(String birthday, int age, int ageType);

        /**
         * Receives the logout type string passed to onLogoutSuccess.
         */
        void onLogout(String type);
    }

    public interface OnInitListener {
        void onSuccess();

        void onFailure(int code, String msg);
    }

    /**
     * If the game has not yet called xwLogin to set a user listener, this event is lost.
     */
    public static void onLoginSuccess(String account, String userId, String token){
        if (onUserListener!=null){
            onUserListener.onLoginSuccess(account,userId,token);
        }

    }

    public static void onRegisterSuccess(String uid){
        if (onUserListener!=null){
            onUserListener.onRegister(uid);
        }
    }

    public static void onCertification(String birthday, int age, int ageType){
        if (onUserListener!=null){
            onUserListener.onCertification(birthday,age,ageType);
        }
    }


    public static void onLoginFailure(int code,String msg){
        if (onUserListener!=null){
            onUserListener.onLoginFailure(code, msg);
        }
    }

    public static void onLogoutSuccess(String type){
        if (onUserListener!=null){
            onUserListener.onLogout(type);
        }
    }

    public static void onInitSuccess(){
        if (onInitListener!=null){
            onInitListener.onSuccess();
        }
    }

    public static void onInitFailure(int code,String msg){
        if (onInitListener!=null){
            onInitListener.onFailure(code,msg);
        }
    }

    public static void onPaySuccess(){
        if (onPayListener!=null){
            onPayListener.onPaySuccess();
        }
    }

    public static void onPayFailure(int code,String msg){
        if (onPayListener!=null){
            onPayListener.onPayFailure(code,msg);
        }
    }

    public static void onPayCancle(){
        if (onPayListener!=null){
            onPayListener.onPayCancle();
        }
    }

    /**
     * Maps to onLogin of the listener Api registers in its constructor, which starts real-name
     * handling.
     */
    public static void onCallApiStart(UserBean user) {
        if (onApiListener != null) {
            onApiListener.onLogin(user);
        }
    }

    /**
     * Maps to onLogout of the same listener, which stops the certification task.
     */
    public static void onCallApiStop() {
        if (onApiListener != null) {
            onApiListener.onLogout();
        }
    }
}
