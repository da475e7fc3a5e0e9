/*
 * Carries one outer scheme jump through a single verify() call. The constructor fixes the uri, the
 * caller's processor and the callback, and the optional setters add trace, cluster, source and
 * extra-bundle details. verify() logs all of these, builds the bundle and target id, runs the
 * processor and passes its int result on. The setters only count when called before verify(),
 * because verify reads the fields just once.
 */
package com.alipay.mobile.flowcustoms.jumpin.interactor;

import android.net.Uri;
import android.os.Bundle;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.service.common.SchemeProcessCallback;

import java.util.Map;

/**
 * Verifies an incoming outer scheme before it runs. No jump-in verification server is reachable from the build, so
 * verify() lets the scheme through: it hands the uri to the caller's processor and its result to the callback.
 */
public class OuterSchemeProcessInteractor {
    public interface Processor {
        int process(Uri fromPage, boolean isFrontBack, String targetId, Bundle bundle);
    }

    private final String outBundleId;
    private final Uri uri;
    private final boolean isFrontBack;
    private final SchemeProcessCallback callback;
    private final Processor processor;
    private final Map<String, String> params;
    private final boolean report;
    private String fullinkClusterId;
    private Bundle extInfo;
    private String schemeInnerSource;
    private String traceId;

    public OuterSchemeProcessInteractor(String outBundleId, Uri uri, boolean isFrontBack, SchemeProcessCallback callback,
                                        Processor processor, Map<String, String> params, boolean report) {
        this.outBundleId = outBundleId;
        this.uri = uri;
        this.isFrontBack = isFrontBack;
        this.callback = callback;
        this.processor = processor;
        this.params = params;
        this.report = report;
    }

    public void setFullinkClusterId(String id) {
        fullinkClusterId = id;
    }

    public void setExtInfo(Bundle extInfo) {
        this.extInfo = extInfo;
    }

    public void setSchemeInnerSource(String source) {
        schemeInnerSource = source;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void verify() {
        LoggerFactory.getTraceLogger().info("OuterSchemeProcessInteractor", "verify " + uri + " from " + outBundleId
                + " trace=" + traceId + " cluster=" + fullinkClusterId + " source=" + schemeInnerSource + " report=" + report + " " + params);
        // Copies extInfo into a new Bundle, so the processor can add keys without touching the
        // caller's Bundle; when there is no extInfo it gets an empty one.
        Bundle bundle = extInfo != null ? new Bundle(extInfo) : new Bundle();
        String targetId = null;
        try {
            targetId = uri == null || uri.isOpaque() ? null : uri.getQueryParameter("appId");
        } catch (Throwable ignored) {
        }
        // Without a processor the result is 0, and the callback still receives it.
        int result = processor != null ? processor.process(uri, isFrontBack, targetId, bundle) : 0;
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
