/*
 * Logs one behaviour event with seed push_msg_ack when a hierarchical URI carries tagfrom=push,
 * passing its tagid and the intent's schemeSourceFrom extra as the two params.
 */
package com.alipay.mobile.quinox;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;

/** Acknowledges a push message opened through a scheme (tagfrom=push, tagid = the message key). */
public class PushMsgReporter {
    public static void ackReport(Context context, Intent intent, Uri uri) {
        try {
            // Opaque URIs such as mailto:x are skipped first because getQueryParameter throws
            // UnsupportedOperationException on them.
            if (uri == null || uri.isOpaque() || !"push".equals(uri.getQueryParameter("tagfrom"))) {
                return;
            }
            Behavor behavor = new Behavor();
            behavor.setSeedID("push_msg_ack");
            behavor.setParam1(uri.getQueryParameter("tagid"));
            behavor.setParam2(intent == null ? null : intent.getStringExtra("schemeSourceFrom"));
            LoggerFactory.getBehavorLogger().event(null, behavor);
        } catch (Throwable t) {
            // Any failure is caught and traced rather than passed on to the caller.
            LoggerFactory.getTraceLogger().error("PushMsgReporter", "ackReport", t);
        }
    }
}
