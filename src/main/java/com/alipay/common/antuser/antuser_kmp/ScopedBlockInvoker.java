/*
 * Wraps a no-argument block as a Function0. When invoked, it passes the stored id, coroutine
 * scope, state holder and block to NoRippleDebounceClickableKt.debouncedClick and returns whatever
 * that call returns. The four fields are fixed at construction. Each invoke reuses the same
 * values, so repeated invokes reach debouncedClick with identical arguments.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class ScopedBlockInvoker implements Function0 {
    public static ChangeQuickRedirect instantRunRedirect;
    public Function0 block;
    public androidx.compose.runtime.MutableState context;
    public long id;
    public CoroutineScope scope;

    /**
     * If PatchProxy returns a ConstructorCode for id "0", afterSuper runs and the constructor
     * returns without setting any field here.
     */
    public ScopedBlockInvoker(long id, CoroutineScope coroutineScope, androidx.compose.runtime.MutableState context, Function0 function0) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Long.valueOf(id), coroutineScope, context, function0});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.id = id;
        this.scope = coroutineScope;
        this.context = context;
        this.block = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The fields are read into locals and handed on in the order id, scope, context, block.
        // Any result PatchProxy supplies for id "1" replaces this call.
        CoroutineScope coroutineScope = this.scope;
        androidx.compose.runtime.MutableState context = this.context;
        Function0 function0 = this.block;
        return NoRippleDebounceClickableKt.debouncedClick(this.id, coroutineScope, context, function0);
    }
}
