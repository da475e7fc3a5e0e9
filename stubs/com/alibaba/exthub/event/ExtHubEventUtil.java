package com.alibaba.exthub.event;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.exthub.base.ExtHubEventContext;
import com.alibaba.fastjson.JSONObject;

/* Stand-in for the ExtHub SDK (JS extension event hub of the mini-app container, not in this build). */
/* No event hub runs here: an event is answered "not delivered" through the callback, if any. */
public final class ExtHubEventUtil {
    /** Outcome of one event send. */
    public interface SendCallback {
        void onResult(boolean delivered, JSONObject response);
    }

    private ExtHubEventUtil() {
    }

    public static void sendEvent(Page page, ExtHubEventContext context, String eventName, JSONObject data, SendCallback callback) {
        if (callback != null) {
            callback.onResult(false, null);
        }
    }
}
