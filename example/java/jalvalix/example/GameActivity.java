package jalvalix.example;

import android.app.Activity;
import android.os.Bundle;

import com.xw.h2bridge.Common.SdkManager;

import jalvalix.Sdk.SDKImplementUser;

/**
 * The example game: it does the host bridge's part, setting itself as the main activity, starting
 * the channel adapter and forwarding its lifecycle and permission results to it.
 */
public class GameActivity extends Activity {

    public SDKImplementUser sdk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkManager.m_mainActivity = this;
        sdk = new SDKImplementUser();
        sdk.onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdk.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdk.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        sdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
