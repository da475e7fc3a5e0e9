package com.alipay.android.phone.torchlog.api;

import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;

/**
 * The event about to be logged, as handed to a TorchLogEventListener.
 */
public class TorchLogEvent {
    private final LogEvent<?> event;

    public TorchLogEvent(LogEvent<?> event) {
        this.event = event;
    }

    public LogEvent<?> getLogEvent() {
        return event;
    }
}
