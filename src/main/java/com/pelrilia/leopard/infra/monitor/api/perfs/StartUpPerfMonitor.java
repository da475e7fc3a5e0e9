/*
 * Reports app start-up timing under the fixed code "4003" and a trace id made unique per instance
 * by adding the construction time. Parameters passed through the PerfMonitor calls build up in
 * params. parseMapToDimesion rebuilds extParams from params, context parameters and freshly read
 * values (isLogin, isColdStart, isCoverInstallation, isbFirstInstalled), then wraps extParams in a
 * DefaultDimension.
 */
package com.pelrilia.leopard.infra.monitor.api.perfs;

import com.alipay.android.phone.mobilesdk.monitorsdk.dim.DefaultDimension;
import com.alipay.android.phone.mobilesdk.monitorsdk.dim.Dimension;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.LauncherApplication;
import com.alipay.mobile.quinox.startup.UpgradeHelper;
import com.alipay.mobile.quinox.utils.SystemUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.infra.monitor.api.service.LPMonitorService;
import com.pelrilia.leopard.infra.monitor.api.util.MonitorUtil;
import com.evdetra.account.manager.SmartAssistantUserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class StartUpPerfMonitor extends PerfMonitor {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Becomes "StartUpPerfMonitor" followed by the construction time in milliseconds, so every
     * start, step and end of this instance shares one trace id.
     */
    String traceId = "StartUpPerfMonitor";
    String code = "4003";
    List<String> corKeys = new ArrayList<>();
    /**
     * Caller parameters for the current session. putAllParams merges into it, and clearParams
     * empties it at each start and each reported end.
     */
    Map<String, String> params = new HashMap<>();

    public StartUpPerfMonitor() {
        super();
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.traceId += System.currentTimeMillis();
        this.corKeys.add("entrance");
        this.corKeys.add("appStartLinkId");
    }

    @Override // com.pelrilia.leopard.infra.monitor.api.perfs.PerfMonitor
    public void clearParams() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "1", void.class).isSupported) {
            this.params.clear();
        }
    }

    @Override // com.pelrilia.leopard.infra.monitor.api.perfs.PerfMonitor
    public String getCode() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "2", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.code;
    }

    @Override // com.pelrilia.leopard.infra.monitor.api.perfs.PerfMonitor
    public String getTraceId() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "3", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.traceId;
    }

    @Override // com.pelrilia.leopard.infra.monitor.api.perfs.PerfMonitor
    public Dimension parseMapToDimesion() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "4", Dimension.class);
            if (proxy.isSupported) {
                return (Dimension) proxy.result;
            }
        }
        // Missing keys get defaults: entrance "0", appStartLinkId "default_appStartLinkId" and
        // chInfo "default_ChInfo". A key present with a null value yields null here, not the
        // default.
        String str = this.params.containsKey("entrance") ? this.params.get("entrance") : "0";
        String str2 = this.params.containsKey("appStartLinkId") ? this.params.get("appStartLinkId") : "default_appStartLinkId";
        String str3 = this.params.containsKey("chInfo") ? this.params.get("chInfo") : "default_ChInfo";
        // isLogin is "false" while SmartAssistantUserManager.isLoginBegin is set, and "true"
        // otherwise.
        String str4 = SmartAssistantUserManager.isLoginBegin ? "false" : "true";
        // Both lookups below keep "default" if they throw, so a failure in either one still lets
        // the dimension be built.
        String str5 = "default";
        try {
            str5 = SystemUtil.isUIEntryLaunch(LauncherApplication.getInstance().getApplicationContext()) ? "true" : "false";
        } catch (Throwable th) {
            LogCatLog.e(TAG, "get coldStart flag error:" + th.getMessage(), th);
        }
        String str6 = "default";
        try {
            str6 = UpgradeHelper.getInstance(LoggerFactory.getLogContext().getApplicationContext()).getUpgrade().equals(UpgradeHelper.UpgradeEnum.UPGRADE) ? "true" : "false";
        } catch (Throwable th2) {
            LogCatLog.e(TAG, "get upgrade type e:" + th2.getMessage(), th2);
        }
        DefaultDimension defaultDimension = new DefaultDimension();
        try {
            // extParams is rebuilt on every call. Context parameters from LPMonitorService are
            // added only when params is non-empty, and after params, so on a shared key the
            // context value replaces the caller's. The fixed keys put afterwards replace both.
            this.extParams.clear();
            if (this.params != null && this.params.size() > 0) {
                this.extParams.putAll(this.params);
                this.extParams.putAll(LPMonitorService.getContextParam());
            }
            this.extParams.put("appStartLinkId", str2);
            this.extParams.put("entrance", str);
            this.extParams.put("chInfo", str3);
            this.extParams.put("isLogin", str4);
            this.extParams.put("isColdStart", str5);
            this.extParams.put("isCoverInstallation", str6);
            this.extParams.put("isbFirstInstalled", MonitorUtil.isFirstInstall() ? "true" : "false");
            // If anything in this block throws, the error is logged and the DefaultDimension is
            // still returned, possibly without ext info.
            defaultDimension.setExtInfo(this.extParams);
            LogCatLog.d(TAG, "parseMap Dimension extParams: " + this.extParams.toString() + "  appStartLinkId: " + str2);
        } catch (Exception e) {
            LogCatLog.e(TAG, "get parseMap error:" + e.getMessage(), e);
        }
        return defaultDimension;
    }

    @Override // com.pelrilia.leopard.infra.monitor.api.perfs.PerfMonitor
    public void putAllParams(Map<String, String> map) {
        if (patchRedirect != null && PatchProxy.proxy(map, this, patchRedirect, "5", Map.class, void.class).isSupported) {
            return;
        }
        // A later value replaces an earlier one for the same key, and a null or empty map changes
        // nothing.
        if (map != null && !map.isEmpty()) {
            this.params.putAll(map);
        }
    }
}
