/*
 * One listener at a time: a later setStartListener replaces the earlier one, and null stops
 * delivery.
 */
package com.alipay.mobile.startfeature;

import com.alipay.mobile.uep.event.UEPAppInEvent;

/** Start feature: hands the app-in events of this process to the registered start listener. */
public final class StartUpManager {
    private static final StartUpManager INSTANCE = new StartUpManager();

    private volatile StartListener startListener;

    public interface StartListener {
        boolean filter(UEPAppInEvent event);

        void onEvent(UEPAppInEvent event);
    }

    public static StartUpManager getInstance() {
        return INSTANCE;
    }

    public void setStartListener(StartListener listener) {
        startListener = listener;
    }

    public void onAppIn(UEPAppInEvent event) {
        // Read once so the filter and onEvent calls go to the same listener even if it is swapped
        // meanwhile.
        StartListener listener = startListener;
        if (listener != null && listener.filter(event)) {
            listener.onEvent(event);
        }
    }
}
