package com.evretro.official.util;

import android.content.Context;

import com.evretro.official.common.Constant;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;

/**
 * Files under Constant.FILEPATH: the report record (a properties file of init_time, firstRegister
 * and firstPay lines) and the SDK's log.
 */
public class FileUtils {

    private static final String LOG_FILE = "xw_sdk.log";

    /**
     * Names of the files in dir; empty when dir does not exist.
     */
    public static List<String> getFileNames(String dir) {
        String[] names = new File(dir).list();
        return names == null ? new ArrayList<String>() : Arrays.asList(names);
    }

    public static boolean writeFile(String path, String text) {
        return writeFile(path, text, false);
    }

    /**
     * Writes text to path, making its folders; false when it could not.
     */
    public static boolean writeFile(String path, String text, boolean append) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(text.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The recorded init time, "0" when the record holds none.
     */
    public static String getInitTime(String path) {
        Properties record = readRecord(path);
        return record == null ? "0" : record.getProperty("init_time", "0");
    }

    /**
     * "1": the record exists and holds no registration yet; "0": there is no record; "2": the
     * registration is already recorded.
     */
    public static String getIsFirstRegister(String path) {
        return firstEvent(path, "firstRegister");
    }

    /**
     * As getIsFirstRegister, for the first pay.
     */
    public static String isFirstPay(String path) {
        return firstEvent(path, "firstPay");
    }

    /**
     * Appends the line, after the time, to the SDK's log file.
     */
    public static void writeLog(Context context, String content) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        writeFile(Constant.FILEPATH + LOG_FILE, time + " " + content + "\n", true);
    }

    private static String firstEvent(String path, String key) {
        Properties record = readRecord(path);
        if (record == null) {
            return "0";
        }
        return record.getProperty(key) == null ? "1" : "2";
    }

    private static Properties readRecord(String path) {
        Properties record = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            record.load(in);
            return record;
        } catch (IOException e) {
            return null;
        }
    }
}
