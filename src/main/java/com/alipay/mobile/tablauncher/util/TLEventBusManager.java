/*
 * Listeners sit in registration order in a copy-on-write list, so registering or unregistering
 * during a dispatch only affects later events. notify dispatches inline when already on the main
 * thread and posts otherwise, so every onEvent call runs on the main thread.
 */
package com.alipay.mobile.tablauncher.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.common.logging.LogCatLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The tab launcher's event bus: events by name (HIDE_TAB_BAR, RESTORE_SHOW_TAB_BAR, SHOW_HOMEPAGE,
 * APP_RECEIVE_SCHEME, GRAY_MODE_CHANGE ...) with optional data, handed to the registered listeners
 * on the main thread.
 */
public final class TLEventBusManager {
    private static final String TAG = "TL_EventBusManager";
    private static final TLEventBusManager INSTANCE = new TLEventBusManager();

    public interface TLEventListener {
        void onEvent(String event, Bundle data);
    }

    private final List<TLEventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static TLEventBusManager getInstance() {
        return INSTANCE;
    }

    public void register(TLEventListener listener) {
        // Registering the same listener twice still gives one call per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(TLEventListener listener) {
        listeners.remove(listener);
    }

    public void notify(String event) {
        notify(event, null);
    }

    public void notify(final String event, final Bundle data) {
        LogCatLog.i(TAG, "notify: event=" + event + ",listeners=" + listeners.size());
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(event, data);
        } else {
            // The Bundle is passed as is, not copied, so changes made to it before the post runs
            // are seen by listeners.
            mainHandler.post(() -> dispatch(event, data));
        }
    }

    private void dispatch(String event, Bundle data) {
        for (TLEventListener listener : listeners) {
            // A throwing listener is logged and skipped, so later listeners still get the event.
            try {
                listener.onEvent(event, data);
            } catch (Throwable t) {
                LogCatLog.e(TAG, t);
            }
        }
    }
}
