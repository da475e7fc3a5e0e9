/*
 * Turns FlashAppPublishActivity.configureImagePreviewBuilder into a Kotlin Function1 that holds
 * one activity reference. The constructor and invoke first check the shared static redirect, and a
 * set redirect that accepts the call replaces the normal body.
 */
package com.pelrilia.leopard.callbacks14;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.publish.FlashAppPublishActivity;

import kotlin.jvm.functions.Function1;

public final class ActivityBuilderInitFunction implements Function1 {
    /**
     * Shared by every instance; while it is null, no redirect check succeeds and the plain code
     * runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public FlashAppPublishActivity activity;

    public ActivityBuilderInitFunction(FlashAppPublishActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(input, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Whatever configureImagePreviewBuilder returns is handed back unchanged; a
        // non-ComponentBuilder input fails the cast.
        return FlashAppPublishActivity.configureImagePreviewBuilder(this.activity, (ComponentBuilder) input);
    }
}
