/*
 * Wraps a flag and a ChatHistoryComponent as a no-argument Kotlin function. invoke passes both to
 * ChatHistoryComponent$queryHistoryChatRecord$2.loadHistory and returns what that call returns.
 * Before its own body, the constructor and invoke each check the static patchRedirect. When it is
 * set, PatchProxy may supply a ConstructorCode or a supported result, and that replaces the body.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent$queryHistoryChatRecord$2;

import kotlin.jvm.functions.Function0;

public final class ChatHistoryLoadFunction implements Function0 {
    public static ChangeQuickRedirect patchRedirect;
    public boolean enabled;
    public ChatHistoryComponent chatComponent;

    public ChatHistoryLoadFunction(boolean enabled, ChatHistoryComponent chatHistoryComponent) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // The boolean is boxed because the patch hook takes its arguments as an Object array.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{Boolean.valueOf(enabled), chatHistoryComponent});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.enabled = enabled;
        this.chatComponent = chatHistoryComponent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
            // A supported proxy result is returned as it is, so loadHistory is not called at all.
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        return ChatHistoryComponent$queryHistoryChatRecord$2.loadHistory(this.enabled, this.chatComponent);
    }
}
