/*
 * Supplies the Tianyan logging SDK with mPaaS app settings by answering each IMpaasSettings query
 * at call time. App mode, edition id, language and text size come from the MpaasSettingHelper
 * singleton, and the QoS level comes from AlipayQosService, with nothing stored in the instance.
 * Each getter first lets PatchProxy answer when redirectTarget is set and returns the proxy's
 * value if it is supported.
 */
package com.alipay.mobile.tianyanadapter.logging;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.transport.monitor.networkqos.AlipayQosService;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.tianyan.mobilesdk.TianyanLoggingDelegator;

@MpaasClassInfo(ExportJarName = "unknown", Level = "framework", Product = "性能", BundleName = "android-phone-mobilesdk-tianyanadapter")
public final class LoggingReflectedEntry$3 implements TianyanLoggingDelegator.IMpaasSettings {
    /**
     * Shared by all instances; when null, every getter goes straight to its settings source.
     */
    public static ChangeQuickRedirect redirectTarget;

    public LoggingReflectedEntry$3() {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0");
            if (code != null) {
                code.afterSuper(this);
                // The class has no fields, so after afterSuper there is nothing left to set up.
                return;
            }
        }
    }

    @Override // com.alipay.tianyan.mobilesdk.TianyanLoggingDelegator.IMpaasSettings
    public final String getAppMode() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectTarget, "1", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // The helper is asked again on every call rather than its value being kept here, so the
        // logger sees whatever the helper currently returns.
        return MpaasSettingHelper.getInstance().getAppMode();
    }

    @Override // com.alipay.tianyan.mobilesdk.TianyanLoggingDelegator.IMpaasSettings
    public final String getEditionId() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectTarget, "2", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return MpaasSettingHelper.getInstance().getEditionId();
    }

    @Override // com.alipay.tianyan.mobilesdk.TianyanLoggingDelegator.IMpaasSettings
    public final int getLanguage() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectTarget, "3", Integer.TYPE);
            if (proxy.isSupported) {
                // The proxy returns a boxed value, which is unboxed to the int the interface
                // requires.
                return ((Integer) proxy.result).intValue();
            }
        }
        return MpaasSettingHelper.getInstance().getLanguage();
    }

    @Override // com.alipay.tianyan.mobilesdk.TianyanLoggingDelegator.IMpaasSettings
    public final String getQosLevel() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectTarget, "4", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // Appending to an empty StringBuilder gives the String.valueOf form of whatever
        // getQosLevel returns, so the interface's String type is met whatever the level's own
        // type.
        return new StringBuilder().append(AlipayQosService.getInstance().getQosLevel()).toString();
    }

    @Override // com.alipay.tianyan.mobilesdk.TianyanLoggingDelegator.IMpaasSettings
    public final int getTextSize() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectTarget, "5", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        return MpaasSettingHelper.getInstance().getTextSize();
    }
}
