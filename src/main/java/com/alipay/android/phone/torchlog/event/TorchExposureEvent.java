package com.alipay.android.phone.torchlog.event;

import android.os.SystemClock;
import android.view.View;

import java.util.Collections;

/**
 * An exposure of a view from exposureStart to exposureEnd, logged at the end with its duration.
 * With exposeOnce(true) only the first full exposure is logged.
 */
public class TorchExposureEvent extends BaseSpmEvent<TorchExposureEvent> {
    private long startTime = -1;
    private boolean once;
    private boolean logged;

    public TorchExposureEvent(View view) {
        super(view);
    }

    public TorchExposureEvent exposeOnce(boolean once) {
        this.once = once;
        return this;
    }

    public void exposureStart() {
        if (startTime < 0) {
            startTime = SystemClock.elapsedRealtime();
        }
    }

    public void exposureEnd() {
        if (startTime < 0) {
            return;
        }
        long duration = SystemClock.elapsedRealtime() - startTime;
        startTime = -1;
        if (once && logged) {
            return;
        }
        logged = true;
        log("exposure", Collections.singletonMap("exposure_duration", String.valueOf(duration)));
    }
}
