/*
 * Wraps a Function0 action in another Function0 whose invoke passes the stored action to
 * VideoChatViewKt$TopBtnView$1.invokeTopBtnAction and returns that call's result. Both the
 * constructor and invoke first offer the call to the static changeQuickRedirect patch hook.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.composeview;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class TopBtnInvoker implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Function0 action;

    public TopBtnInvoker(Function0 action) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{action});
            if (code != null) {
                code.afterSuper(this);
                // Patched constructor code returns early, so action is left unset.
                return;
            }
        }
        this.action = action;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                // When a patch supports the call, its result is returned and invokeTopBtnAction is
                // skipped.
                return result.result;
            }
        }
        return VideoChatViewKt$TopBtnView$1.invokeTopBtnAction(this.action);
    }
}
