/*
 * Adapts a ChatHistoryComponent into a one-argument Kotlin function. invoke casts its argument to
 * String and passes it, with the stored component, to ChatHistoryComponent.onUploadLogResult, then
 * returns that result. Before running its own body, the constructor and invoke each ask
 * PatchProxy, through the static patchRedirect, whether replacement code should run instead.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;

import kotlin.jvm.functions.Function1;

public final class ChatHistoryFunction implements Function1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set only when the constructor's patch check returns no ConstructorCode; otherwise it stays
     * null.
     */
    public ChatHistoryComponent chatComponent;

    public ChatHistoryFunction(ChatHistoryComponent chatHistoryComponent) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{chatHistoryComponent});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.chatComponent = chatHistoryComponent;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // A non-String argument makes the cast throw ClassCastException, while null passes the
        // cast unchanged.
        return ChatHistoryComponent.onUploadLogResult(this.chatComponent, (String) obj);
    }
}
