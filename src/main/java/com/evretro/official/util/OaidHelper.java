package com.evretro.official.util;

import android.content.Context;

import com.evretro.official.common.Constant;

/**
 * Reads the device's OAID. A device without an OAID provider, as here, gets the placeholder id.
 */
public class OaidHelper {

    private static final String NO_OAID = Constant.DEVICE_OAID;

    public interface OnGetOaidListener {
        void onGetOaid(String oaid);
    }

    public static void getDeviceOaid(Context context, OnGetOaidListener listener) {
        listener.onGetOaid(NO_OAID);
    }
}
