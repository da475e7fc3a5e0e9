/*
 * Kotlin one-argument callback that applies a ComponentBuilder by calling
 * FlashAppMyCreationActivity.applyComponentBuilder with the activity captured at construction. It
 * returns whatever that call returns. When the patch redirect is set and reports support under key
 * "1", the patch result is returned instead.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity;

import kotlin.jvm.functions.Function1;

public final class MyCreationBuilderInvoker implements Function1 {
    public FlashAppMyCreationActivity activity;
    // Hot-patch redirect; when set, a patch may take over the members below.
    public static ChangeQuickRedirect patchRedirect;

    public MyCreationBuilderInvoker(FlashAppMyCreationActivity flashAppMyCreationActivity) {
        if (patchRedirect != null) {
            // A ConstructorCode from the patch runs afterSuper and returns early, so activity is
            // not assigned by this constructor.
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0", new Object[]{flashAppMyCreationActivity});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.activity = flashAppMyCreationActivity;
    }

    @Override
    public final Object invoke(Object arg) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(arg, this, patchRedirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // An argument that is not a ComponentBuilder fails the cast with ClassCastException; null
        // passes through.
        return FlashAppMyCreationActivity.applyComponentBuilder(this.activity, (ComponentBuilder) arg);
    }
}
