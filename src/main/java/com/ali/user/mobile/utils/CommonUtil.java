package com.ali.user.mobile.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicBoolean;

/** Small helpers of the sign-in screens: dp sizes, click debounce, network check, one-at-a-time tasks. */
public class CommonUtil {
    private static final long FAST_CLICK_MS = 500;
    private static long lastClickTime;
    private static final AtomicBoolean running = new AtomicBoolean(false);

    public static int dp2Px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2Px(Context context, float dp) {
        Resources res = context == null ? Resources.getSystem() : context.getResources();
        return (int) (dp * res.getDisplayMetrics().density + 0.5f);
    }

    /** True when called again within 500 ms of the last call (the second tap is ignored). */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < FAST_CLICK_MS;
        lastClickTime = now;
        return fast;
    }

    /** Runs the task unless another one handed here is still running. */
    public static void runForbidRepeat(Runnable task) {
        if (task == null || !running.compareAndSet(false, true)) {
            return;
        }
        try {
            task.run();
        } finally {
            running.set(false);
        }
    }

    /** True (and tells the user) when the device has no network connection. */
    public static boolean checkShowNoNetWorkDialog(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return false;
        }
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            new AlertDialog.Builder(context).setMessage("网络无法连接，请检查网络设置").setPositiveButton("确定", null).show();
        }
        return true;
    }
}
