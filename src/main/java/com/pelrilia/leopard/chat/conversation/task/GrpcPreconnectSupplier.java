/*
 * Kotlin Function0 whose invoke() returns whatever GrpcPreconnectManager.coldStartPreconnect()
 * returns, unless a patch registered under id "1" claims the call and supplies its own result.
 * Instances hold no state of their own.
 */
package com.pelrilia.leopard.chat.conversation.task;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.rpc.GrpcPreconnectManager;

import kotlin.jvm.functions.Function0;

public final class GrpcPreconnectSupplier implements Function0 {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public GrpcPreconnectSupplier() {
        // A hot patch may take over the constructor body
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Object.class is the expected return type. When isSupported is set, the patch's
            // result is returned as is and the manager is not called at all.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return GrpcPreconnectManager.coldStartPreconnect();
    }
}
