/*
 * A stateless no-argument Kotlin function that returns FlashAppUserRelationActivity.a(), unless a
 * patch installed through changeQuickRedirect claims invoke and supplies its own result.
 */
package com.pelrilia.leopard.relation;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.user.relation.FlashAppUserRelationActivity;

import kotlin.jvm.functions.Function0;

public final class RelationActivitySupplier
        implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RelationActivitySupplier() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Nothing is stored, so an accepted ConstructorCode only runs afterSuper before
            // returning.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        // Each call reaches a() again, because no result is cached in this object.
        return FlashAppUserRelationActivity.a();
    }
}
