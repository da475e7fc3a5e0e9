package com.alipay.mobile.security.gesture.util;

import android.net.Uri;
import android.os.Bundle;

import com.alipay.mobile.base.config.SimpleConfigGetter;

/**
 * Gesture-lock state the scheme launch reads: the time the user last left the app, the leave time after which the
 * lock is asked again (config gesture_leave_hint_timeout, ms, default 5 min) and the biz codes that skip the lock
 * (config gesture_skip_biz_codes, comma-separated).
 */
public class GestureDataCenter {
    private static final GestureDataCenter INSTANCE = new GestureDataCenter();
    private volatile long mLastUserLeavehint;
    private volatile boolean mNeedAuthGesture;

    public static GestureDataCenter getInstance() {
        return INSTANCE;
    }

    public boolean isNeedAuthGesture() {
        return mNeedAuthGesture;
    }

    public boolean isOverrangingLeavehintTime() {
        long timeout = 5 * 60 * 1000L;
        try {
            String config = SimpleConfigGetter.INSTANCE.getConfig("gesture_leave_hint_timeout");
            if (config != null) {
                timeout = Long.parseLong(config.trim());
            }
        } catch (NumberFormatException ignored) {
        }
        return mLastUserLeavehint > 0 && System.currentTimeMillis() - mLastUserLeavehint > timeout;
    }

    public boolean isSkipGestureEnabled(String bizCode) {
        String codes = SimpleConfigGetter.INSTANCE.getConfig("gesture_skip_biz_codes");
        return bizCode != null && !bizCode.isEmpty() && codes != null && ("," + codes + ",").contains("," + bizCode + ",");
    }

    /** Whether the lock is shown for this launch: not when the gesture service lets it pass. */
    public boolean gestureStrategyLaunch(boolean canPassGesture, Uri uri, Bundle params) {
        mNeedAuthGesture = !canPassGesture;
        return !canPassGesture;
    }

    public void setLastUserLeavehint(long time) {
        mLastUserLeavehint = time;
    }
}
