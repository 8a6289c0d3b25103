package com.xw.h2bridge.Common;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

/**
 * Stand-in for the host bridge's SdkInterface: the activity events the bridge forwards to a channel
 * adapter.
 */
public interface SdkInterface {

    void onStart();

    void onStop();

    void onRestart();

    void onNewIntent(Intent intent);

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onConfigurationChanged(Configuration newConfig);

    void onWindowAttributesChanged(WindowManager.LayoutParams params);

    void onWindowFocusChanged(boolean hasFocus);

    boolean onKeyDown(int keyCode, KeyEvent event);
}
