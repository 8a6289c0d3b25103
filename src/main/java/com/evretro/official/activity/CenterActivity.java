package com.evretro.official.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.evretro.official.c.RealNameDialog;
import com.evretro.official.common.Constant;

/**
 * The account centre, opened on one view. View 16 is the real-name form; the screen closes when
 * the form is done or dismissed.
 */
public class CenterActivity extends Activity {

    private static final String VIEW = "view";

    public static void start(Activity activity, int view) {
        activity.startActivity(new Intent(activity, CenterActivity.class).putExtra(VIEW, view));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getIntExtra(VIEW, 0) != Constant.ViewName.CENTER_REALNAME_CLOSE) {
            finish();
            return;
        }
        RealNameDialog dialog = new RealNameDialog(this);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();
    }
}
