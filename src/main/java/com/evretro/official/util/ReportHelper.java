/*
 * Sends registration, payment and lifecycle statistics to one of five per-vendor reporting
 * classes, picked by an integer type. Registration reports are limited to a first occurrence, and
 * so are payment reports unless Constant.REPORT_PAY is set. That once-only state sits in a
 * properties file under Constant.FILEPATH, named from the game id and Constant.UPLOAD_TYPE, or in
 * the "report_record" preferences. initRecord stores the install time there and isTodayPay reads
 * it, so a first payment counts only on the install day. Every public method except initRecord
 * does nothing when isOpenReport is false.
 */
package com.evretro.official.util;

import android.content.Context;

import com.evretro.official.common.Constant;
import com.evretro.official.common.SdkState;
import com.evretro.official.logic.UserManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Description  统计上报帮助类
 *
 */
public class ReportHelper {
    /**
     * 初始化(支持不同厂商)
     */
    public static void reportInit(boolean isOpenReport, int type, String appName, String aid,Context mContext) {
        // Types 1 to 5 each pick one class, and all of them get the same channel string; any other
        // type starts nothing.
        if (isOpenReport) {
            switch (type) {
                case 1:
                    ReportTtUtil.init(mContext, appName, aid, "shxw");
                    break;
                case 2:
                    ReportKsUtil.init(mContext, appName, aid, "shxw");
                    break;
                case 3:
                    ReportBdUtil.init(mContext, appName, aid, "shxw");
                    break;
                case 4:
                    ReportGdtUtil.init(mContext, appName, aid, "shxw");
                    break;
                case 5:
                    ReportUcUtil.init(mContext, appName, aid, "shxw");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The vendor report and a UserManager event with code "1" go out together, and the marker is
     * written only after both, so if either throws no marker is written. The file result picks
     * where the marker lives: "1" means the properties file and "0" means the preferences; any
     * other result reports nothing.
     */
    public static void reportRegister(Context context,boolean isOpenReport, int type, String userName, String method, boolean isOpenSuccess) {
        if (isOpenReport) {
            String gameId = SdkState.appInfo.getGameId();//游戏ID
            // This path must match the one in initRecord, isTodayPay and reportPay, because all of
            // them share one record.
            String time = FileUtils.getIsFirstRegister(Constant.FILEPATH + gameId + "_" + Constant.UPLOAD_TYPE + ".properties");
            if ("1".equals(time)) { //本地存在，并且上次注册时间记录为空，证明是渠道包首次注册,本地记录时间已为初始化时间
                reportRegisterDetail(type, userName, method, isOpenSuccess);
                // Code "1" marks a registration and "2" marks a payment; registration sends an
                // empty last argument where payment sends the price.
                UserManager.getInstance(context).reportEvent(context,String.valueOf(Constant.UPLOAD_TYPE),"1",AndroidUtil.getUniqueId(context),userName,"");

                FileUtils.writeFile(Constant.FILEPATH + gameId + "_" + Constant.UPLOAD_TYPE + ".properties",
                        "firstRegister=1\n", true);

            } else if ("0".equals(time)) {
                //如果渠道包已有使用记录，则判断是否为首次注册，并且SharePreferences有初始化记录
                String firstRegister = new PreferencesHelper(SdkState.context, "report_record").getString("firstRegister", "0");
                // A missing key reads as "0", so the first call reports and then sets "1", after
                // which this branch stays silent.
                if ("0".equals(firstRegister)) {
                    reportRegisterDetail(type, userName, method, isOpenSuccess);
                    UserManager.getInstance(context).reportEvent(context,String.valueOf(Constant.UPLOAD_TYPE),"1",AndroidUtil.getUniqueId(context),userName,"");
                    new PreferencesHelper(SdkState.context, "report_record").setString("firstRegister", "1");
                }
            }
        }
    }

    /**
     * 支付统计上报
     */
    public static void reportPay(Context context,boolean isOpenReport,
                                 int type,
                                 String orderId,
                                 String productId,
                                 String productName,
                                 int paySum,
                                 String payType,
                                 String payMethod,
                                 boolean paySuccess,
                                 int payCode,
                                 String payPrice) {
        // With Constant.REPORT_PAY true, every call is reported and nothing is recorded; otherwise
        // only a first payment is reported, and only while isTodayPay holds.
        if (isOpenReport) {
            if(Constant.REPORT_PAY) {
                reportPayDetail(type, orderId, productId, productName, paySum, payType, payMethod, paySuccess, payCode);
                // SdkState.user is dereferenced for the user id, so a payment report needs
                // SdkState.user to be set.
                UserManager.getInstance(context).reportEvent(context,String.valueOf(Constant.UPLOAD_TYPE),"2",AndroidUtil.getUniqueId(context),SdkState.user.getUserId(),payPrice);

            }else{
                //游戏ID
                String gameId = SdkState.appInfo.getGameId();

                //读取本地统计记录
                String time = FileUtils.isFirstPay(Constant.FILEPATH + gameId + "_" + Constant.UPLOAD_TYPE + ".properties");

                // A first payment after the install day is skipped without writing a marker, so
                // each later payment is checked again and, being later still, is also skipped.
                if ("1".equals(time)) { //本地存在，并且未记录过内购，证明是渠道包首次内购

                    //今日是否内购状态
                    if (isTodayPay()) {
                        reportPayDetail(type, orderId, productId, productName, paySum, payType, payMethod, paySuccess, payCode);
                        UserManager.getInstance(context).reportEvent(context,String.valueOf(Constant.UPLOAD_TYPE),"2",AndroidUtil.getUniqueId(context),SdkState.user.getUserId(),payPrice);
                        FileUtils.writeFile(Constant.FILEPATH + gameId + "_" + Constant.UPLOAD_TYPE + ".properties",
                                "firstPay=1\n", true);
                    }
                } else if ("0".equals(time)) {
                    //如果渠道包已有使用记录，则判断是否为首次内购
                    String firstPay = new PreferencesHelper(SdkState.context, "report_record").getString("firstPay", "0");
                    if ("0".equals(firstPay)) {
                        if (isTodayPay()) {
                            reportPayDetail(type, orderId, productId, productName, paySum, payType, payMethod, paySuccess, payCode);
                            UserManager.getInstance(context).reportEvent(context,String.valueOf(Constant.UPLOAD_TYPE),"2",AndroidUtil.getUniqueId(context),SdkState.user.getUserId(),payPrice);
                            new PreferencesHelper(SdkState.context, "report_record").setString("firstPay", "1");

                        }
                    }
                }
            }
        }
    }

    /**
     * 支付统计上报（各厂商详细统计信息上报）
     */
    private static void reportPayDetail(int type, String orderId, String productId, String productName, int paySum, String payType, String payMethod, boolean paySuccess, int payCode) {
        // Type 2 sends no vendor payment report, though reportPay still sends its UserManager
        // event for that type.
        switch (type) {
            case 1:
                ReportTtUtil.reportPay(orderId, productId, productName, paySum, payType, payMethod, paySuccess, payCode);
                break;
            case 2:
                break;
            case 3:
                ReportBdUtil.reportPay(orderId, productId, productName, paySum, payType, payMethod, paySuccess, payCode);
                break;
            case 5:
                ReportUcUtil.reportPay(orderId, productId, productName, paySum, payType, payMethod, paySuccess, payCode);
                break;
            case 4:
                ReportGdtUtil.reportPay(orderId, productId, productName, paySum, payType, payMethod, paySuccess, payCode);
                break;
            default:
                break;
        }
    }

    /**
     * 注册统计上报（各厂商详细统计信息上报）
     */
    private static void reportRegisterDetail(int type, String userName, String method, boolean isOpenSuccess) {
        // Type 2 sends no vendor registration report, while reportRegister still sends its event
        // and writes its marker.
        switch (type) {
            case 1:
                ReportTtUtil.reportRegister(method, isOpenSuccess);
                break;
            case 2:
                break;
            case 3:
                ReportBdUtil.reportRegister(method, isOpenSuccess);
                break;
            case 5:
                ReportUcUtil.reportRegister(method, isOpenSuccess);
                break;
            case 4:
                ReportGdtUtil.reportRegister(method, isOpenSuccess);
                break;
            default:
                break;
        }
    }

    /**
     * Type 5 calls onLaunchApp, which takes no context, in place of a resume method; type 2 does
     * nothing.
     */
    public static void reportOnResume(boolean isOpenReport, int type,  Context context) {
        if (isOpenReport) {
            switch (type) {
                case 1:
                    ReportTtUtil.reportResume(context);
                    break;
                case 2:
                    break;
                case 3:
                    ReportBdUtil.reportResume(context);
                    break;
                case 5:
                    ReportUcUtil.onLaunchApp();
                    break;
                case 4:
                    ReportGdtUtil.reportResume(context);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only type 1 has a pause call, so for the other types resume and pause are not paired.
     */
    public static void reportOnPause(boolean isOpenReport, int type,  Context context) {
        if (isOpenReport) {
            switch (type) {
                case 1:
                    ReportTtUtil.reportPause(context);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 判断当前时间是否仍在初始化当天之内
     */
    private static boolean isTodayPay(){
        boolean isTodayPay = false;

        // A file result of "0" falls back to the "init_time" preference, which initRecord writes
        // only when the file write failed.
        String initTime = FileUtils.getInitTime(Constant.FILEPATH + SdkState.appInfo.getGameId() + "_" + Constant.UPLOAD_TYPE + ".properties");

        if (initTime.equals("0")){ //防止用户初次启动未记录成功，此上次记录为sp初始化记录
            initTime = new PreferencesHelper(SdkState.context, "report_record").getString("init_time", "0");
        }

        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        // initTime is read as epoch milliseconds. If both stores give "0", this formats the epoch
        // day, whose end is long past, so the result is false. A non-numeric value throws
        // NumberFormatException, which the catch below does not cover.
        String formatTime = simpleDateFormat.format(Long.parseLong(initTime));
        // The deadline is 23:59:59.000 of the install day in the default time zone. After an
        // install at 10:00, a payment at 23:59:58 counts but one at 23:59:59.500 does not, because
        // the parsed deadline has no milliseconds.
        String resultTime = formatTime + " 23:59:59";

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date date = format.parse(resultTime);
            //精确到毫秒
            long resultTimeMillis = date.getTime();
            if (System.currentTimeMillis() <= resultTimeMillis){
                isTodayPay = true;
            }
        } catch (ParseException e) {
            // A parse failure leaves the result false, so the payment is not reported.
            e.printStackTrace();
        }
        return isTodayPay;
    }


    /**
     * Should run before any payment check, since it creates the install-time record that
     * isTodayPay reads. The file is written only when its name is missing from Constant.FILEPATH,
     * so an existing record keeps its first time. If the write fails, the time goes to preferences
     * from a second currentTimeMillis call.
     */
    public static void initRecord(){
        //游戏ID
        String gameId = SdkState.appInfo.getGameId();
        //判断文件记录存不存在
        List<String> fileList = FileUtils.getFileNames(Constant.FILEPATH);

        if (!fileList.contains( gameId + "_" + Constant.UPLOAD_TYPE + ".properties")) { //本地不存在，记录初始化时间
            boolean isSuccess= FileUtils.writeFile(Constant.FILEPATH + gameId + "_" + Constant.UPLOAD_TYPE + ".properties",
                    "init_time=" + System.currentTimeMillis() + "\n");
            if (!isSuccess){//若文件记录失败，则保存到sp中
                new PreferencesHelper(SdkState.context, "report_record").setString("init_time", "" + System.currentTimeMillis());
            }
        }

    }


}
