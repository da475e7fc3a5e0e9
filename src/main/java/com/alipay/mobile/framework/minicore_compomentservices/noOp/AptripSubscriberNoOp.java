/*
 * Supplies a placeholder for the Aptrip subscriber service that yields no subscriber. Each entry
 * point reads the static hot-patch redirect first and gives control to a loaded patch that accepts
 * the call. Without such a patch the constructor does nothing, and getSubscriber logs a trace line
 * and returns null.
 */
package com.alipay.mobile.framework.minicore_compomentservices.noOp;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.minicore_compomentservices.api.AptripSubscriberCompService;

import eventcenter.BaseEventSubscriber;

/**
 * Aptrip BundlePrefer Subscriber
 */
@MpaasClassInfo(BundleName="multiplatform-common-minicore_compomentservices",ExportJarName="api",Level="framework",Product="客户端技术栈-框架-框架")
public class AptripSubscriberNoOp implements AptripSubscriberCompService {

    /**
     * Log tag
     */
    public static final String TAG  = "AptripSubscriberNoOp";

    /**
     * Hot-patch redirect, installed by the patch loader by name
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public AptripSubscriberNoOp() {
        // Copying the static redirect into a local keeps the null test and the proxy call on one
        // consistent reference.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Id "0" marks the constructor; when the patch returns code, afterSuper runs it on
            // this object and the default (empty) path is skipped.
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
            // Id "1" marks getSubscriber; a result with isSupported false falls through to the
            // logging default instead of being returned.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", BaseEventSubscriber.class);
            if (result.isSupported) {
                return (BaseEventSubscriber) result.result;
            }
        }
        LoggerFactory.getTraceLogger().info(TAG,"getSubscriber...");
        // Callers receive null here unless a patch supplied a subscriber.
        return null;
    }

}
