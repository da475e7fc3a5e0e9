/*
 * Adapts SHA1UtilKt.formatByteHex to a Kotlin Function1, so it can be passed wherever a
 * one-argument function is expected. A patch in changeQuickRedirect may supply the result instead.
 */
package com.pelrilia.leopard.chat.conversation.hashing;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.loader.SHA1UtilKt;

import kotlin.jvm.functions.Function1;

public final class ByteHasher implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ByteHasher() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(value, this, redirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The argument must be a Byte, and any other type throws ClassCastException. The result is
        // returned as Object to match the raw Function1 signature.
        return SHA1UtilKt.formatByteHex((Byte) value);
    }
}
