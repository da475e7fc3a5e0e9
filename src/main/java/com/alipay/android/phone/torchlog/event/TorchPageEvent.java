package com.alipay.android.phone.torchlog.event;

import android.os.SystemClock;
import android.view.View;

import java.util.Collections;

/**
 * A page shown from pageAppear to pageDisAppear; each end is logged, the leave with the stay time.
 */
public class TorchPageEvent extends BaseSpmEvent<TorchPageEvent> {
    private long appearTime = -1;

    public TorchPageEvent(View view) {
        super(view);
    }

    public void pageAppear() {
        appearTime = SystemClock.elapsedRealtime();
        log("openPage", null);
    }

    public void pageDisAppear() {
        if (appearTime < 0) {
            return;
        }
        long stay = SystemClock.elapsedRealtime() - appearTime;
        appearTime = -1;
        log("leavePage", Collections.singletonMap("stay_time", String.valueOf(stay)));
    }
}
