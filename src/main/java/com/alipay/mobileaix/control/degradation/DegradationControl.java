/*
 * Public entry point for asking whether the device is in degraded mode. getInstance hands out one
 * lazily created instance through the nested holder. isDegrade looks up the
 * DegradationControlCPService component on every call and returns its answer, so no degradation
 * state is kept here.
 */
package com.alipay.mobileaix.control.degradation;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;

/**
 * 设备降级控制模块，避免不必要的预处理
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix_api", ExportJarName = "unknown", Level = "base-component", Product = "MaiDecision")
public class DegradationControl {
    /**
     * When set, constructors and methods forward to PatchProxy first, and a supported result is
     * returned in place of the normal body.
     */
    public static ChangeQuickRedirect changeRedirect;

    public DegradationControl() {
        if(changeRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeRedirect, "0");
            if(constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    public static DegradationControl getInstance() {
        if(changeRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeRedirect, "1", new Class[0], DegradationControl.class);
            if (proxyResult.isSupported) {
                return (DegradationControl) proxyResult.result;
            }
        }
        return DegradationControlHolder.INSTANCE;
    }
    @MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix_api", ExportJarName = "unknown", Level = "base-component", Product = "MaiDecision")
    public static class DegradationControlHolder{
        public static ChangeQuickRedirect changeRedirect;
        /**
         * Created on first use of the holder class, so the JVM's class initialisation builds the
         * instance once and lazily.
         */
        private static final DegradationControl INSTANCE = new DegradationControl();

        public DegradationControlHolder() {
            if(changeRedirect != null) {
                ConstructorCode constructorCode = PatchProxy.proxy(changeRedirect, "1");
                if(constructorCode != null) {
                    constructorCode.afterSuper(this);
                    return;
                }
            }
        }
    }


    /**
     * 是否处于降级状态
     */
    public boolean isDegrade() {
        if(changeRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, "2", new Class[0], Boolean.TYPE);
            if(proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // The service is looked up on each call rather than kept in a field, so the answer always
        // comes from whichever implementation ComponentService returns at that moment.
        DegradationControlCPService degradationControlProvider = ComponentService.get(DegradationControlCPService.class);
        return degradationControlProvider.isDegrade();
    }
}
