/*
 * Kotlin Function0 that returns FlashAppPublishActivity.createTitleBarComponent for the activity
 * bound at construction. The constructor and invoke first offer the call to the static redirect
 * hook, which can supply the result instead.
 */
package com.pelrilia.leopard.callbacks14;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.publish.FlashAppPublishActivity;

import kotlin.jvm.functions.Function0;

public final class TitleBarComponentSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FlashAppPublishActivity activity;

    public TitleBarComponentSupplier(FlashAppPublishActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Reached only when the hook is null or returns no ConstructorCode.
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Nothing is cached, so every invoke calls the factory afresh.
        return FlashAppPublishActivity.createTitleBarComponent(this.activity);
    }
}
