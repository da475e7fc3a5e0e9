/*
 * Wraps another Function0 and, when invoked, passes it to FlashAppUserRelationHelper.c and returns
 * what c returns. The wrapped function itself is not called here. A patch through
 * changeQuickRedirect can replace the constructor or invoke.
 */
package com.pelrilia.leopard.relation;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.user.relation.FlashAppUserRelationHelper;

import kotlin.jvm.functions.Function0;

public final class RelationHelperSupplier
        implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Function0 supplier;

    public RelationHelperSupplier(Function0 supplier) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A returned ConstructorCode leaves supplier null, which invoke then passes to c.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{supplier});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.supplier = supplier;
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
        // Nothing is cached, so each invoke calls c again with the same supplier.
        return FlashAppUserRelationHelper.c(this.supplier);
    }
}
