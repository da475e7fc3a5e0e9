/*
 * A one-argument Kotlin function. It receives a UserProfile and returns the result of
 * ChatHistoryComponent.onUserProfileLoaded for the component captured at construction. A supported
 * PatchProxy result from the static changeQuickRedirect replaces either step.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;
import com.pelrilia.leopard.middleware.api.account.model.UserProfile;

import kotlin.jvm.functions.Function1;

public final class ChatHistoryUserProfileFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null when the constructor takes the redirect path.
     */
    public ChatHistoryComponent chatHistoryComponent;

    public ChatHistoryUserProfileFunction(ChatHistoryComponent chatHistoryComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The component is wrapped in an Object array, the form PatchProxy takes for
            // constructor arguments.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{chatHistoryComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.chatHistoryComponent = chatHistoryComponent;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Object is given as both parameter and return type because invoke has the erased
            // Function1 signature.
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast fails with ClassCastException for a non-UserProfile argument; null is handed on
        // to onUserProfileLoaded.
        return ChatHistoryComponent.onUserProfileLoaded(this.chatHistoryComponent, (UserProfile) obj);
    }
}
