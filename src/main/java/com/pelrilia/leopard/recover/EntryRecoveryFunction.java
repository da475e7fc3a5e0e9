/*
 * Function1 with no fields that casts its argument to Map.Entry and returns
 * QueryRecovery.entryToString for it. The static redirect may take over construction and invoke
 * first. Because it holds no state, one instance can serve any number of calls.
 */
package com.pelrilia.leopard.recover;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.recover.QueryRecovery;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class EntryRecoveryFunction implements Function1 {
    // hot-patch hook; when set, a patch may take over the methods below
    public static ChangeQuickRedirect patchRedirect;

    public EntryRecoveryFunction() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // Called with no argument array because the constructor takes none. A non-null result
            // runs afterSuper and returns.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object entry) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(entry, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Raw Map.Entry cast: an argument that is not an entry throws ClassCastException, and key
        // and value types are not checked here.
        return QueryRecovery.entryToString((Map.Entry) entry);
    }
}
