/*
 * Wraps a record key as a one-argument function. invoke casts its argument to
 * LiveCallHistoryController, hands it with the stored key to
 * ChatHistoryComponent$queryHistoryChatRecord$2.applyController, and returns that call's result.
 * The constructor and invoke both check the static redirectTarget first, so a patch redirect that
 * is set can replace either step.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent$queryHistoryChatRecord$2;
import com.pelrilia.leopard.livecall.LiveCallHistoryController;

import kotlin.jvm.functions.Function1;

public final class HistoryRecordQuery implements Function1 {
    public static ChangeQuickRedirect redirectTarget;
    public String recordKey;

    public HistoryRecordQuery(String recordKey) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // A patch may take over construction entirely
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{recordKey});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.recordKey = recordKey;
    }

    @Override
    public final Object invoke(Object obj) {
        // When the proxy reports isSupported, its result is returned as is and applyController is
        // never reached. Otherwise the normal path runs.
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirectTarget, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The cast throws ClassCastException if the argument is anything other than a
        // LiveCallHistoryController. A null argument passes the cast.
        return ChatHistoryComponent$queryHistoryChatRecord$2.applyController(this.recordKey, (LiveCallHistoryController) obj);
    }
}
