/*
 * Keeps at most one account button, added over an activity's content at the left edge, halfway
 * down. showFloatView adds it only when SdkState.user is set and the context is an Activity. A
 * call for the activity that already holds the button does nothing, while a call for another
 * activity first takes the button off the old one. hideFloatView detaches the button and forgets
 * it, so the next show builds a new one.
 */
package com.evretro.official.logic;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.evretro.official.common.SdkState;
import com.evretro.official.open.Api;
import com.evretro.official.util.UiUtil;

/**
 * The float button over the game activity while a user is logged in. A click opens the account's
 * real-name page.
 */
public class FloatViewManager {

    private static FloatViewManager instance;

    /**
     * The button now shown; its context is the activity it was added to.
     */
    private Button floatView;

    public static synchronized FloatViewManager getInstance() {
        if (instance == null) {
            instance = new FloatViewManager();
        }
        return instance;
    }

    /**
     * Shown once per activity, and only while SdkState.user holds a user.
     */
    public void showFloatView(Context context) {
        if (SdkState.user == null || !(context instanceof Activity)) {
            return;
        }
        if (floatView != null) {
            // Activities are compared by identity, so a new instance of the same activity class
            // gets a new button.
            if (floatView.getContext() == context) {
                return;
            }
            hideFloatView();
        }
        final Activity activity = (Activity) context;
        floatView = UiUtil.button(activity, "账号");
        floatView.setTextColor(Color.WHITE);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.rgb(160, 70, 0)));
        // The empty state set matches every state, so it must come after the pressed entry,
        // because the first matching entry wins.
        background.addState(new int[0], new ColorDrawable(Color.rgb(230, 120, 20)));
        floatView.setBackground(background);
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click goes through Api with the activity the button sits on.
                Api.getInstance(activity).openCertification(activity);
            }
        });
        activity.addContentView(floatView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public void hideFloatView() {
        if (floatView == null) {
            return;
        }
        // The parent is null if the button was never attached or has already been removed.
        ViewGroup parent = (ViewGroup) floatView.getParent();
        if (parent != null) {
            parent.removeView(floatView);
        }
        floatView = null;
    }
}
