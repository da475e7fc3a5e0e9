/*
 * Defers a database session query as a Kotlin Function0. The boolean and long given to the
 * constructor are stored and later passed to ChatHistoryComponent.querySessionsFromDb when invoke
 * is called. A supported patchRedirect result replaces the query result.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;

import kotlin.jvm.functions.Function0;

public final class ChatHistoryFlagSupplier implements Function0 {
    public static ChangeQuickRedirect patchRedirect;
    public boolean flag;
    public long timestamp;

    public ChatHistoryFlagSupplier(boolean flag, long timestamp) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(
                    redirect,
                    "0",
                    new Object[]{
                            Boolean.valueOf(flag), Long.valueOf(timestamp)
                    }
            );
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.flag = flag;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // When supported, result.result is returned as is and the database query is never
            // made.
            if (result.isSupported) {
                return result.result;
            }
        }

        // The query runs on whatever thread calls invoke, each time it is called; nothing here
        // caches the result.
        return ChatHistoryComponent.querySessionsFromDb(this.flag, this.timestamp);
    }
}
