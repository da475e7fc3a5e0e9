/*
 * Collects string parameters for one text-send measurement and turns them into a monitoring
 * dimension. Callers add entries with putAllParams, may wipe them with clearParams, then call
 * parseMapToDimesion to copy the current entries into the inherited extParams and attach them to a
 * new DefaultDimension. The trace id and code stay fixed per instance.
 */
package com.pelrilia.leopard.infra.monitor.api.perfs;

import com.alipay.android.phone.mobilesdk.monitorsdk.dim.DefaultDimension;
import com.alipay.android.phone.mobilesdk.monitorsdk.dim.Dimension;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class TextSendPerfMonitor extends PerfMonitor {
    String traceId = "TextSendSessionMonitor";
    String code = "4001";
    List<String> corKeys = new ArrayList<>();
    Map<String, String> params = new HashMap<>();

    public TextSendPerfMonitor() {
        // The creation time in milliseconds is appended, so two monitors built in the same
        // millisecond get the same trace id.
        traceId = traceId + System.currentTimeMillis();
        corKeys.add("entrance");
    }

    public void putAllParams(Map<String, String> extParams) {
        if (extParams != null && !extParams.isEmpty()) {
            // Entries accumulate across calls, and a key already present takes the new value; null
            // or empty input changes nothing.
            this.params.putAll(extParams);
        }
    }

    public void clearParams() {
        this.params.clear();
    }

    public String getCode() {
        return code;
    }

    public String getTraceId() {
        return traceId;
    }

    public Dimension parseMapToDimesion() {
        // Clearing first keeps entries from an earlier call out of this dimension.
        extParams.clear();
        DefaultDimension dimension = new DefaultDimension();
        try {
            if (params != null && params.size() > 0) {
                for (String key : params.keySet()) {
                    extParams.put(key, params.get(key));
                }
            }
            dimension.setExtInfo(extParams);
            LogCatLog.d("LP_SessionMonitor", "parseMapToDimesion extParams: " + extParams.toString()
                    + " traceId:" + traceId);
        } catch (Throwable t) {
            // On any failure the dimension is still returned, possibly without ext info.
            LogCatLog.e("LP_SessionMonitor", "parseMapToDimesion error:" + t.getMessage(), t);
        }
        return dimension;
    }

}
