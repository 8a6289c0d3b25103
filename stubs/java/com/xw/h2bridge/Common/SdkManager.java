package com.xw.h2bridge.Common;

import android.app.Activity;

/**
 * Stand-in for the host bridge's SdkManager: the game sets its main activity here before it calls
 * the channel adapter.
 */
public class SdkManager {

    public static Activity m_mainActivity;
}
