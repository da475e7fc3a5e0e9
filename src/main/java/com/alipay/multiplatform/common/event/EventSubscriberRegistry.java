/*
 * Keeps one shared registry whose register call sets up event subscriptions. It first subscribes a
 * ChatRTCEvent ability built on a new TeclaContext, then runs the Android platform step. Nothing
 * here guards against repeated calls, and each call builds a new context and ability and
 * subscribes again.
 */
package com.alipay.multiplatform.common.event;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.common.ObjCExport;
import com.alipay.multiplatform.common.tecla.base.TeclaContext;
import com.alipay.multiplatform.common.tecla_interface.callee.ChatRTCEvent;

import org.jetbrains.annotations.NotNull;

@MpaasClassInfo(BundleName = "multiplatform-common-product_eventregistry", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
@ObjCExport
public final class EventSubscriberRegistry {
    public static ChangeQuickRedirect quickRedirect;
    @NotNull
    public static final EventSubscriberRegistry INSTANCE = new EventSubscriberRegistry();

    public EventSubscriberRegistry() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public final void register() {
        ChangeQuickRedirect redirect = quickRedirect;
        // When the hook takes this call, neither the subscription nor the platform step runs.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The common subscription is made first and the platform step second.
        ChatRTCEvent.Companion.createAbility(new TeclaContext()).subscribe();
        EventSubscriberRegistry_androidKt.registerPlatform();
    }
}
