/*
 * Binds a ScreenShotObserver so that a String delivered later is passed with it to
 * ScreenShotObserver$mContentObserver$1.runFeedbackUpload, whose result invoke returns. Both the
 * constructor and invoke let the static changeRedirect take over when it is set and claims the
 * call.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.utils.ScreenShotObserver;
import com.pelrilia.leopard.utils.ScreenShotObserver$mContentObserver$1;

import kotlin.jvm.functions.Function1;

public final class ScreenShotStringCallback implements Function1 {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Assigned once in the constructor and read on each invoke; nothing in this class replaces it.
     */
    public ScreenShotObserver observer;

    public ScreenShotStringCallback(ScreenShotObserver screenShotObserver) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{screenShotObserver});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.observer = screenShotObserver;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object str) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(str, this, redirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The String cast throws ClassCastException for any non-String argument; a null is
        // forwarded as is.
        return ScreenShotObserver$mContentObserver$1.runFeedbackUpload(this.observer, (String) str);
    }
}
