/*
 * Wraps the no-argument static call ChatTextItemFactory.a in a Kotlin Function0 so it can be
 * passed where a lambda is expected. Each invoke makes that call again rather than caching a
 * result.
 */
package com.pelrilia.leopard.chat.textfactory;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.factory.ChatTextItemFactory;

import kotlin.jvm.functions.Function0;

public final class ChatTextItemDefaultSupplier implements Function0 {
    /**
     * Static hook shared by all instances. While it is null, both the constructor and invoke run
     * their plain code with no interception.
     */
    public static ChangeQuickRedirect patchRedirect;

    public ChatTextItemDefaultSupplier() {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        if (patchRedirect2 != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect2, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        if (patchRedirect2 != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect2, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return ChatTextItemFactory.a();
    }
}
