/*
 * Kotlin Function0 that holds a session id and a Function1 and, when invoked, returns
 * SessionDBHelper.runQuerySessionStatusCC(sessionId, loader). The function is stored as given and
 * passed on unchanged. A hot-patch redirect can return its own value in place of the helper's
 * result.
 */
package com.pelrilia.leopard.chat.history.task;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.history.db.SessionDBHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SessionLoadCallable implements Function0 {

    /**
     * If a patch supplies ConstructorCode, the early return leaves sessionId and loader null
     * unless that code fills them.
     */
    public SessionLoadCallable(String sessionId, Function1 loader) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{sessionId, loader});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.sessionId = sessionId;
        this.loader = loader;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported result from patch id "1" is returned directly, and the helper is not
            // called.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The helper receives the stored loader, and whatever it returns is passed back as Object.
        return SessionDBHelper.runQuerySessionStatusCC(sessionId, loader);
    }

    // Hot-patch redirect, set by the patch framework.
    public static ChangeQuickRedirect changeQuickRedirect;
    public String sessionId;
    public Function1 loader;
}
