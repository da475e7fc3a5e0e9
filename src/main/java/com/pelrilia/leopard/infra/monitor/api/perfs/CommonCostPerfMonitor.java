/*
 * Collects string parameters for a cost measurement named by a caller-given code and turns them
 * into a DefaultDimension for reporting. Callers add entries with putAllParams, which build up
 * across calls, then call parseMapToDimesion to copy them into the inherited extParams map and
 * attach that map as ext info. clearParams empties the collected entries. The constructor and each
 * overridden method first consult PatchProxy through patchRedirect; when it returns a constructor
 * handler or reports the call as supported, its result is used or the body is skipped.
 */
package com.pelrilia.leopard.infra.monitor.api.perfs;

import com.alipay.android.phone.mobilesdk.monitorsdk.dim.DefaultDimension;
import com.alipay.android.phone.mobilesdk.monitorsdk.dim.Dimension;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class CommonCostPerfMonitor extends PerfMonitor {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The constructor appends the creation time in milliseconds, so a monitor created at 12345 ms
     * reports the traceId CommonCostPerfMonitor12345.
     */
    String traceId = "CommonCostPerfMonitor";
    String code = "0";
    List<String> corKeys = new ArrayList();
    Map<String, String> params = new HashMap();

    public CommonCostPerfMonitor(String str) {
        ConstructorCode codeProxy;
        // When PatchProxy returns a constructor handler, only afterSuper runs, so code, traceId
        // and corKeys keep their field defaults.
        if (patchRedirect != null && (codeProxy = PatchProxy.proxy(patchRedirect, "0", new Object[]{str})) != null) {
            codeProxy.afterSuper(this);
        } else {
            this.code = str;
            this.traceId += System.currentTimeMillis();
            this.corKeys.add("entrance");
        }
    }

    @Override // com.pelrilia.leopard.infra.monitor.api.perfs.PerfMonitor
    public String getCode() {
        PatchProxyResult patchProxyResultProxy;
        return (patchRedirect == null || !(patchProxyResultProxy = PatchProxy.proxy(this, patchRedirect, "2", String.class)).isSupported) ? this.code : (String) patchProxyResultProxy.result;
    }

    @Override // com.pelrilia.leopard.infra.monitor.api.perfs.PerfMonitor
    public String getTraceId() {
        PatchProxyResult patchProxyResultProxy;
        return (patchRedirect == null || !(patchProxyResultProxy = PatchProxy.proxy(this, patchRedirect, "3", String.class)).isSupported) ? this.traceId : (String) patchProxyResultProxy.result;
    }

    @Override // com.pelrilia.leopard.infra.monitor.api.perfs.PerfMonitor
    public void putAllParams(Map<String, String> param) {
        if (patchRedirect != null && PatchProxy.proxy(param, this, patchRedirect, "5", Map.class, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty map leaves the collected parameters unchanged, and a later entry
        // overwrites an earlier one with the same key.
        if (param == null || param.isEmpty()) {
            return;
        }
        this.params.putAll(param);
    }

    @Override // com.pelrilia.leopard.infra.monitor.api.perfs.PerfMonitor
    public Dimension parseMapToDimesion() {
        PatchProxyResult patchProxyResultProxy;
        if (patchRedirect != null && (patchProxyResultProxy = PatchProxy.proxy(this, patchRedirect, "4", Dimension.class)).isSupported) {
            return (Dimension) patchProxyResultProxy.result;
        }
        // extParams is cleared first, so keys from an earlier call that have since been removed
        // from params do not carry over.
        this.extParams.clear();
        DefaultDimension defaultDimension = new DefaultDimension();
        try {
            if (this.params != null && this.params.size() > 0) {
                for (String str : this.params.keySet()) {
                    this.extParams.put(str, this.params.get(str));
                }
            }
            defaultDimension.setExtInfo(this.extParams);
            LogCatLog.d("LP_SessionMonitor", "parseMapToDimesion extParams: " + this.extParams.toString() + " traceId:" + this.traceId);
        } catch (Throwable th) {
            LogCatLog.e("LP_SessionMonitor", "parseMapToDimesion error:" + th.getMessage(), th);
        }
        return defaultDimension;
    }

    @Override // com.pelrilia.leopard.infra.monitor.api.perfs.PerfMonitor
    public void clearParams() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "1", Void.TYPE).isSupported) {
            return;
        }
        this.params.clear();
    }
}
