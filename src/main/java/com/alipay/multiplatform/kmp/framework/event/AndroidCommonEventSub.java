/*
 * Subscribes to AndroidCommonEvent and forwards each event's type name, pipeline flag and business
 * context to EventUtils.sendPlatformEventToKt. The generic onEvent casts its arguments and
 * delegates to the typed overload, which logs any failure instead of throwing and returns null.
 * Each method first checks the shared changeQuickRedirect and returns a supported proxy result in
 * place of its own body.
 */
package com.alipay.multiplatform.kmp.framework.event;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.aspect.events.AndroidCommonEvent;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

import eventcenter.BaseEventSubscriber;
import eventcenter.EventCallback;

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework", ExportJarName = "unknown", Level = "framework", Product = "基础框架")
public class AndroidCommonEventSub extends BaseEventSubscriber {
    public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Log tag for the warning written when forwarding fails.
	 */
	static final String TAG = "AndroidCommonEventSub";

    public AndroidCommonEventSub() {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    @Override
    public String getBizcode() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Business code identifying this subscriber unless the proxy supplies another.
        return "kmp_android_common_event";
    }

    @Override
    public Object onEvent(Object event, Object callback) {
        // Because the casts happen here, a wrong event or callback type throws ClassCastException
        // outside the try block of the overload, so it is not logged.
        return onEvent((AndroidCommonEvent) event, (EventCallback) callback);
    }

    public Void onEvent(AndroidCommonEvent commonEvent, EventCallback back) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{commonEvent, back, AndroidCommonEvent.class, EventCallback.class, Void.class};
            // The proxy receives both arguments together with their types and the Void return type
            // under identifier "4".
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "4");
            if (result.isSupported) {
                return (Void) result.result;
            }
        }

        try {
            // The pipeline flag is negated, so a pipeline event sends false in the second position
            // and a non-pipeline event sends true; the third argument is always false.
            EventUtils.sendPlatformEventToKt(commonEvent.getContext().getEventTypeName(),
                    !commonEvent.getContext().getIsPipeLine(), false,
                    commonEvent.getContext().getBizEventContext());
        } catch (Throwable e) {
            // Any Throwable, including one from a null context or from sendPlatformEventToKt, is
            // logged as a warning and not rethrown.
            LoggerFactory.getTraceLogger().warn(TAG, "onEvent error", e);
        }
        return null;
    }

    @Override
    public boolean shouldRunImmediately() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Returns true unless the proxy supplies a value.
        return true;
    }
}
