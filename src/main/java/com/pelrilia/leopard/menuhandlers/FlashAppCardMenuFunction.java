/*
 * Wraps an app card and a no-argument callback as a Kotlin Function0. Its invoke passes both to
 * FlashAppMenuHelper.unpublishCard and returns that call's result. The constructor and invoke each
 * check the shared static $redirectTarget first and hand control to PatchProxy whenever it is set.
 */
package com.pelrilia.leopard.menuhandlers;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.record.base.model.AppCardItem;
import com.pelrilia.leopard.flashApp.menu.FlashAppMenuHelper;

import kotlin.jvm.functions.Function0;

public final class FlashAppCardMenuFunction implements Function0 {
    // When non-null, calls are redirected through PatchProxy.
    public static ChangeQuickRedirect $redirectTarget;
    public AppCardItem card;
    public Function0 callback;

    public FlashAppCardMenuFunction(AppCardItem card, Function0 callback) {
        if ($redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy($redirectTarget, "0", new Object[]{card, callback});
            // A non-null ConstructorCode takes over: afterSuper runs on this instance, and the
            // card and callback fields are not assigned here.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.card = card;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        Object result;
        if ($redirectTarget != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, $redirectTarget, "1", Object.class);
            // When the proxy reports support, its result is returned in place of the unpublishCard
            // call.
            if (patchResult.isSupported) {
                Object patched = patchResult.result;
                return patched;
            }
        }

        result = FlashAppMenuHelper.unpublishCard(this.card, this.callback);
        return result;
    }
}
