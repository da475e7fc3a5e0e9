/*
 * Supplies a do-nothing version of the Alipass subscriber service. Both the constructor and
 * getSubscriber first check a static hot-patch redirect. If a patch is installed and takes the
 * call, its result replaces the built-in behavior. Otherwise getSubscriber only writes a trace
 * line and returns null, so callers must handle a missing subscriber.
 */
package com.alipay.mobile.framework.minicore_compomentservices.noOp;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.minicore_compomentservices.api.AlipassBundle2hPreferSubsCompService;

import eventcenter.BaseEventSubscriber;

/**
 * Alipass BundlePrefer Subscriber
 */
@MpaasClassInfo(BundleName="multiplatform-common-minicore_compomentservices",ExportJarName="api",Level="framework",Product="客户端技术栈-框架-框架")
public class AlipassBundle2hPreferSubsNoOp implements AlipassBundle2hPreferSubsCompService {

    /**
     * Log tag
     */
    public static final String TAG  = "AlipassBundle2hPreferSubsNoOp";

    /**
     * Hot-patch redirect, installed by the patch loader by name
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public AlipassBundle2hPreferSubsNoOp() {
        // The static field is read once into a local, so the null check and the proxy call both
        // use the same redirect even if the field is reassigned in between.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Patch id "0" selects the constructor; a non-null ConstructorCode receives this
            // instance and the constructor returns early.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public BaseEventSubscriber getSubscriber() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Patch id "1" selects getSubscriber; the patched value is cast and returned only when
            // isSupported is true, otherwise the default path below runs.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", BaseEventSubscriber.class);
            if (result.isSupported) {
                return (BaseEventSubscriber) result.result;
            }
        }
        LoggerFactory.getTraceLogger().info(TAG,"getSubscriber...");
        // Null is the no-op result, so without a patch no subscriber is ever produced.
        return null;
    }

}
