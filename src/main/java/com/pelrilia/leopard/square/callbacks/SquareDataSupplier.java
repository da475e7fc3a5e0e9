/*
 * Kotlin Function0 with no state whose invoke returns the result of
 * SquareDataManager.checkPagedFeedEnabled() on every call. When the static changeQuickRedirect is
 * set and PatchProxy reports the call as supported, invoke returns the proxy's result object
 * instead.
 */
package com.pelrilia.leopard.square.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.SquareDataManager;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the value of SquareDataManager.checkPagedFeedEnabled().
 */
public final class SquareDataSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SquareDataSupplier() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Any supplied constructor code runs after super. There are no fields, so returning
            // early leaves nothing unset.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * @return Result of SquareDataManager.checkPagedFeedEnabled().
     */
    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Unlike the void methods in the sibling classes, this keeps the proxy result, because
            // its result field becomes the return value.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The value comes back typed as Object, boxed if checkPagedFeedEnabled returns a
        // primitive.
        return SquareDataManager.checkPagedFeedEnabled();
    }
}
