package com.evretro.official.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.evretro.official.common.SdkState;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.UUID;

public class AndroidUtil {

    /**
     * True when the permission is held. Otherwise the game activity (SdkState.context) asks for it
     * under this request code, and the answer arrives in Api.onRequestPermissionsResult.
     */
    public static boolean checkPermission(String permission, int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || SdkState.context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ((Activity) SdkState.context).requestPermissions(new String[]{permission}, requestCode);
        return false;
    }

    /**
     * This device's first IPv4 address that is not a loopback one, else 127.0.0.1.
     */
    public static String getNetIp() {
        try {
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "127.0.0.1";
    }

    /**
     * An id made on first use and kept, so it stays the same for this install.
     */
    public static String getUniqueId(Context context) {
        PreferencesHelper helper = new PreferencesHelper(context, "xw_device");
        String id = helper.getString("unique_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            helper.setString("unique_id", id);
        }
        return id;
    }

    /**
     * The time in seconds, as text.
     */
    public static String getCurrentTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
