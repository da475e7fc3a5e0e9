/*
 * Acts as the fallback implementation of the MiniToB 2H prefer-bundle subscriber service and
 * deliberately provides no subscriber. The constructor and getSubscriber both check a static
 * hot-patch redirect first, and a patch that accepts the call overrides them. In the normal case
 * the constructor has no effect, while getSubscriber emits one trace log entry and returns null,
 * which every caller has to tolerate.
 */
package com.alipay.mobile.framework.minicore_compomentservices.noOp;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.minicore_compomentservices.api.MiniToB2HPreferBundleSubscriberCompService;

import eventcenter.BaseEventSubscriber;

/**
 * MiniToB2HPreferBundleSubscriberNoOp
 */
@MpaasClassInfo(BundleName="multiplatform-common-minicore_compomentservices",ExportJarName="api",Level="framework",Product="客户端技术栈-框架-框架")
public class MiniToB2HPreferBundleSubscriberNoOp implements MiniToB2HPreferBundleSubscriberCompService {

    /**
     * Log tag
     */
    public static final String TAG  = "MiniToB2HPreferBundleSubscriberNoOp";

    /**
     * Hot-patch redirect, installed by the patch loader by name
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MiniToB2HPreferBundleSubscriberNoOp() {
        // The static field is read once, so a concurrent reassignment cannot slip in between the
        // check and the use.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Constructor patch id "0": a non-null ConstructorCode is applied to this instance and
            // the constructor exits early.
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
            // Method patch id "1": only a supported PatchProxyResult replaces the default, and its
            // value is cast to BaseEventSubscriber.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", BaseEventSubscriber.class);
            if (result.isSupported) {
                return (BaseEventSubscriber) result.result;
            }
        }
        LoggerFactory.getTraceLogger().info(TAG,"getSubscriber...");
        // The default outcome is no subscriber at all.
        return null;
    }

}
