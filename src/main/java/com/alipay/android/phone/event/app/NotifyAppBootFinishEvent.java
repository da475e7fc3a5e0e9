package com.alipay.android.phone.event.app;

import android.app.Activity;

/**
 * Event-centre event posted once the launcher's tabs have booted, with the launcher activity.
 */
public class NotifyAppBootFinishEvent {
    public final Activity activity;

    public NotifyAppBootFinishEvent(Activity activity) {
        this.activity = activity;
    }
}
