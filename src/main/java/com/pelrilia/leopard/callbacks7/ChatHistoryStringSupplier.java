/*
 * A Kotlin Function0 that, when invoked, returns the result of
 * ChatHistoryComponent.setLastChatSessionIdInternal for a component and a string key captured at
 * construction. A supported patchRedirect result is returned in its place. The call is made again
 * on every invoke.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;

import kotlin.jvm.functions.Function0;

public final class ChatHistoryStringSupplier implements Function0 {
    public static ChangeQuickRedirect patchRedirect;
    public ChatHistoryComponent historyComponent;
    public String key;

    public ChatHistoryStringSupplier(ChatHistoryComponent historyComponent, String key) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // The key is passed to the redirect as given, with no null or empty check.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{historyComponent, key});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.historyComponent = historyComponent;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // When the redirect handles the call, its result.result is returned and
            // setLastChatSessionIdInternal is not called.
            if (result.isSupported) {
                return result.result;
            }
        }

        // The static method's return value becomes invoke's return value, typed only as Object.
        return ChatHistoryComponent.setLastChatSessionIdInternal(this.historyComponent, this.key);
    }
}
