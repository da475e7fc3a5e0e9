package com.alibaba.exthub.base;

import java.lang.ref.WeakReference;

/* Stand-in for the ExtHub SDK (JS extension event hub of the mini-app container, not in this build). */
public class ExtHubContext {
    private WeakReference<ExtHubEventContext> eventContext = new WeakReference<>(null);

    public WeakReference<ExtHubEventContext> getEventContext() {
        return eventContext;
    }

    public void setEventContext(ExtHubEventContext context) {
        this.eventContext = new WeakReference<>(context);
    }
}
