/*
 * Holds the Android-specific part of event registration. Unless the redirect hook takes the call,
 * registerPlatform returns without registering anything, so the registry's ChatRTCEvent
 * subscription is the only one it makes.
 */
package com.alipay.multiplatform.common.event;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-common-product_eventregistry", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
public final class EventSubscriberRegistry_androidKt {
    public static ChangeQuickRedirect quickRedirect;

    public static final void registerPlatform() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            boolean isSupported = PatchProxy.proxy(null, redirect, "0", void.class).isSupported;
        }
    }
}
