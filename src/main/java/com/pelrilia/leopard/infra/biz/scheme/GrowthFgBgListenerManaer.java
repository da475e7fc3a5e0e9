/*
 * A single shared instance keeps at most one foreground/background listener at a time. Each
 * registration replaces the previous listener on the application's FgBgMonitor with one bound to
 * the new launch URI. The listener posts a delayed task on the main looper when the app goes to
 * the background and clears all its pending tasks when the app returns. Only a background stay
 * longer than the delay reaches the task. processToBgEvent logs a behaviour event with the URI and
 * the given stay time.
 */
package com.pelrilia.leopard.infra.biz.scheme;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.alipay.mobile.common.fgbg.FgBgMonitor;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;

/**
 * Growth tracking of a scheme launch: when the app goes to the background after it was opened by a scheme and is
 * still there a while later, the to-background event is logged with the scheme and the time spent.
 */
public class GrowthFgBgListenerManaer {
    private static final GrowthFgBgListenerManaer INSTANCE = new GrowthFgBgListenerManaer();
    /**
     * The delay is in milliseconds; returning to the foreground sooner cancels the pending task.
     */
    private static final long CHECK_DELAY_MS = 3000;
    private GrowthFgBgListener listener;

    public static GrowthFgBgListenerManaer getInstance() {
        return INSTANCE;
    }

    /**
     * The method is synchronized, so two registrations cannot interleave. The old listener is
     * unregistered before the new one is added, so only one receives events.
     */
    public synchronized void registGrowthFgBgListener(Activity activity, Uri uri) {
        FgBgMonitor monitor = FgBgMonitor.getInstance(activity.getApplicationContext());
        if (listener != null) {
            monitor.unregisterFgBgListener(listener);
        }
        listener = new GrowthFgBgListener(uri);
        monitor.registerFgBgListener(listener);
    }

    public static class GrowthFgBgListener implements FgBgMonitor.FgBgListener {
        private final Uri uri;
        /**
         * Each listener owns its handler, so removeCallbacksAndMessages(null) clears only this
         * listener's pending tasks.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        GrowthFgBgListener(Uri uri) {
            this.uri = uri;
        }

        @Override
        public void onMoveToForeground(FgBgMonitor.ProcessInfo processInfo) {
            handler.removeCallbacksAndMessages(null);
        }

        @Override
        public void onMoveToBackground(FgBgMonitor.ProcessInfo processInfo) {
            // The task receives this listener and the elapsedRealtime timestamp taken at the move
            // to background. That clock keeps counting during sleep and is not affected by
            // wall-clock changes.
            handler.postDelayed(new GrowthFgBgListenerManaer$GrowthFgBgListener$1(this, SystemClock.elapsedRealtime()), CHECK_DELAY_MS);
        }

        void processToBgEvent(long stayTime) {
            Behavor behavor = new Behavor();
            behavor.setSeedID("scheme_to_background");
            // A null URI is logged as an empty string, and stayTime is written as decimal text.
            behavor.setParam1(uri == null ? "" : uri.toString());
            behavor.setParam2(String.valueOf(stayTime));
            LoggerFactory.getBehavorLogger().event(null, behavor);
        }
    }
}
