/*
 * Kotlin Function0 whose invoke returns the result of SessionDBHelper.runUpdateStatusCC for one
 * session id. A hot-patch redirect can replace the call and supply its own return value instead.
 */
package com.pelrilia.leopard.chat.history.task;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.history.db.SessionDBHelper;

import kotlin.jvm.functions.Function0;

public final class SessionFetchCallable implements Function0 {

    /**
     * If the patch returns ConstructorCode, sessionId is left unset by this constructor.
     */
    public SessionFetchCallable(String sessionId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{sessionId});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.sessionId = sessionId;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Patch id "1" covers invoke; when supported, result.result is returned as is and the
            // database helper is not called.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Runs on the calling thread and returns the helper's value unchanged, typed as Object.
        return SessionDBHelper.runUpdateStatusCC(sessionId);
    }

    // Hot-patch redirect, set by the patch framework.
    public static ChangeQuickRedirect changeQuickRedirect;
    public String sessionId;
}
