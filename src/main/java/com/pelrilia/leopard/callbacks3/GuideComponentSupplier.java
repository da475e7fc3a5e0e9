/*
 * Kotlin no-argument supplier bound to a CreateAppGuideComponent; invoke returns
 * MainFragment.guideComponentValue(guideComponent). A non-null static redirect that reports the
 * call supported returns its own result instead.
 */
package com.pelrilia.leopard.callbacks3;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.appwall.list.CreateAppGuideComponent;
import com.pelrilia.leopard.chat.MainFragment;

import kotlin.jvm.functions.Function0;

public final class GuideComponentSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CreateAppGuideComponent guideComponent;

    public GuideComponentSupplier(CreateAppGuideComponent createAppGuideComponent) {
        if (changeQuickRedirect != null) {
            // A returned ConstructorCode ends construction after afterSuper, leaving
            // guideComponent null.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{createAppGuideComponent});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.guideComponent = createAppGuideComponent;
    }

    @Override
    public final Object invoke() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The component is only passed through; this class never reads or changes it itself, so
        // what a null does is up to the delegate.
        return MainFragment.guideComponentValue(this.guideComponent);
    }
}
