/*
 * Gathers parameters that describe a launch into the first activity under the fixed code 4024 and
 * builds a DefaultDimension from them. Entries added through putAllParams build up in params until
 * clearParams is called. parseMapToDimesion reads entrance, appStartLinkId and chInfo from params,
 * falling back to defaults, and adds login, cold-start, cover-install and first-install flags
 * taken from app-wide state. It writes all of this into the inherited extParams map, which it
 * attaches as ext info. The constructor and each overridden method first consult PatchProxy
 * through patchRedirect and use its result when it returns one.
 */
package com.pelrilia.leopard.infra.monitor.api.perfs;

import android.content.Context;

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
import com.pelrilia.leopard.infra.monitor.api.util.MonitorUtil;
import com.evdetra.account.manager.SmartAssistantUserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class FirstActivityPerfMonitor extends PerfMonitor {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The constructor appends the creation time in milliseconds, for example
     * FirstActivityPerfMonitor12345.
     */
    String traceId = "FirstActivityPerfMonitor";
    String code = "4024";
    List<String> corKeys = new ArrayList();
    Map<String, String> params = new HashMap();

    public FirstActivityPerfMonitor() {
        ConstructorCode codeProxy;
        // When PatchProxy returns a constructor handler, only afterSuper runs, and the timestamp
        // suffix and corKeys entries are not added.
        if (patchRedirect != null && (codeProxy = PatchProxy.proxy(patchRedirect, "0")) != null) {
            codeProxy.afterSuper(this);
        } else {
            this.traceId += System.currentTimeMillis();
            this.corKeys.add("entrance");
            this.corKeys.add("appStartLinkId");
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
        // A null or empty map is ignored, and a repeated key takes the newest value.
        if (param == null || param.isEmpty()) {
            return;
        }
        this.params.putAll(param);
    }

    @Override // com.pelrilia.leopard.infra.monitor.api.perfs.PerfMonitor
    public Dimension parseMapToDimesion() {
        PatchProxyResult patchProxyResultProxy;
        String str;
        String str2;
        String str3;
        String str4;
        String str5;
        String str6;
        if (patchRedirect != null && (patchProxyResultProxy = PatchProxy.proxy(this, patchRedirect, "4", Dimension.class)).isSupported) {
            return (Dimension) patchProxyResultProxy.result;
        }
        // A missing key falls back to a fixed placeholder, so a params map holding only chInfo
        // yields entrance 0 and appStartLinkId default_appStartLinkId.
        if (this.params.containsKey("entrance")) {
            str = this.params.get("entrance");
        } else {
            str = "0";
        }
        if (this.params.containsKey("appStartLinkId")) {
            str2 = this.params.get("appStartLinkId");
        } else {
            str2 = "default_appStartLinkId";
        }
        if (this.params.containsKey("chInfo")) {
            str3 = this.params.get("chInfo");
        } else {
            str3 = "default_ChInfo";
        }
        // isLogin is reported as false while SmartAssistantUserManager.isLoginBegin is set, and as
        // true otherwise.
        if (SmartAssistantUserManager.isLoginBegin) {
            str4 = "false";
        } else {
            str4 = "true";
        }
        // If reading the launcher context throws, the flag becomes default instead of ending the
        // whole dimension build.
        try {
            Context applicationContext = LauncherApplication.getInstance().getApplicationContext();
            if (SystemUtil.isUIEntryLaunch(applicationContext)) {
                str5 = "true";
            } else {
                str5 = "false";
            }
        } catch (Throwable th) {
            LogCatLog.e("LP_SessionMonitor", "get coldStart flag error:" + th.getMessage(), th);
            str5 = "default";
        }
        try {
            // The flag is true only when UpgradeHelper reports UPGRADE. Any other upgrade value
            // gives false, and an exception gives default.
            str6 = UpgradeHelper.getInstance(LoggerFactory.getLogContext().getApplicationContext()).getUpgrade().equals(UpgradeHelper.UpgradeEnum.UPGRADE) ? "true" : "false";
        } catch (Throwable th2) {
            LogCatLog.e("LP_SessionMonitor", "get upgrade type e:" + th2.getMessage(), th2);
            str6 = "default";
        }
        DefaultDimension defaultDimension = new DefaultDimension();
        try {
            // The caller's params are copied first and the fixed keys are written afterwards. A
            // caller-supplied isLogin, isColdStart, isCoverInstallation or isbFirstInstalled is
            // therefore replaced by the computed flag.
            this.extParams.clear();
            if (this.params != null && this.params.size() > 0) {
                this.extParams.putAll(this.params);
            }
            this.extParams.put("appStartLinkId", str2);
            this.extParams.put("entrance", str);
            this.extParams.put("chInfo", str3);
            this.extParams.put("isLogin", str4);
            this.extParams.put("isColdStart", str5);
            this.extParams.put("isCoverInstallation", str6);
            Map<String, String> map = this.extParams;
            String str7 = "true";
            if (!MonitorUtil.isFirstInstall()) {
                str7 = "false";
            }
            map.put("isbFirstInstalled", str7);
            defaultDimension.setExtInfo(this.extParams);
            LogCatLog.d("LP_SessionMonitor", "parseMap Dimension extParams: " + this.extParams.size() + "  appStartLinkId: " + str2);
        } catch (Throwable th3) {
            LogCatLog.e("LP_SessionMonitor", "parseMap error:" + th3.getMessage(), th3);
        }
        return defaultDimension;
    }

    @Override // com.pelrilia.leopard.infra.monitor.api.perfs.PerfMonitor
    public void clearParams() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "1", Void.TYPE).isSupported) {
            return;
        }
        // Only params is emptied here, and extParams is rebuilt from it on the next
        // parseMapToDimesion.
        this.params.clear();
    }
}
