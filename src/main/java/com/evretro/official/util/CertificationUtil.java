/*
 * Anti-addiction play-time timer: one Runnable is re-posted on a main-looper Handler. Each beat
 * either schedules the next beat through check and next, or ends the chain in timeUp. The user is
 * re-read from SdkState.user on every beat, so a logout or an age change stops the chain at the
 * next beat. startTask must be called after SdkState.user is set, since next schedules nothing
 * while it is null.
 */
package com.evretro.official.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evretro.official.common.Constant;
import com.evretro.official.common.SdkState;
import com.evretro.official.d.RequestException;
import com.evretro.official.dto.ReportResponse;
import com.evretro.official.g.RequestCallback;
import com.evretro.official.logic.RequestManager;
import com.evretro.official.logic.UserManager;
import com.evretro.official.vo.UserBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The play-time limit of a user under anti-addiction. Every beatReportGap seconds the online time
 * grows by the gap and, with openBeatReport, is reported. At limitLoginTime, or when the server
 * refuses the report, the player is told and logged out. Once the user's age type is 0 (adult), the
 * task ends.
 */
public class CertificationUtil {

    private final Context context;

    /**
     * Beats run on the main thread; removeCallbacks(beat) clears the single pending copy of the
     * one beat Runnable.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable beat = new Runnable() {
        @Override
        public void run() {
            onBeat();
        }
    };

    public CertificationUtil(Context context) {
        this.context = context;
    }

    public void startTask() {
        // Clearing first stops a second startTask from starting a second timer, which would
        // otherwise add two gaps per period.
        handler.removeCallbacks(beat);
        next();
    }

    public void stopTask() {
        handler.removeCallbacks(beat);
    }

    private void next() {
        if (SdkState.user != null) {
            // The gap is in seconds; a gap of 60 posts the beat after 60000 ms, and the long
            // literal keeps the product in long.
            handler.postDelayed(beat, SdkState.user.getBeatReportGap() * 1000L);
        }
    }

    private void onBeat() {
        final UserBean user = SdkState.user;
        // Returning without next ends the chain: no user, or age type 0.
        if (user == null || user.getAgeType() == 0) {
            return;
        }
        // Time is counted locally before any report, so the limit holds even with reporting off;
        // online 3540 plus gap 60 gives 3600.
        user.setOnlineTime(user.getOnlineTime() + user.getBeatReportGap());
        if (!user.isOpenBeatReport()) {
            check(user);
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Only the increment is sent, not the running total.
        params.put("onlineTime", String.valueOf(user.getBeatReportGap()));
        RequestManager.getInstance().request(Constant.Api.REPORT, params, ReportResponse.class, new RequestCallback<ReportResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(ReportResponse response) {
                // The response body is not read; any completed request goes on to the local limit
                // check.
                check(user);
            }

            @Override
            public void onError(RequestException e) {
                // A failed report ends play just as reaching the limit does.
                timeUp();
            }
        });
    }

    private void check(UserBean user) {
        // With limit 3600, online 3600 ends play; online 3540 schedules one more beat.
        if (user.getOnlineTime() >= user.getLimitLoginTime()) {
            timeUp();
        } else {
            next();
        }
    }

    private void timeUp() {
        // Stopping first means no pending beat fires after the logout.
        stopTask();
        UiUtil.xwToast(context, "您今日的游戏时间已用完，请注意休息");
        UserManager.getInstance(context).logout(Constant.logoutType.LOGOUT);
    }
}
