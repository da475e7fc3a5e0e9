/*
 * Pairs a ScreenShotObserver with a screenshot Uri and, when later given a Boolean, calls
 * ScreenShotObserver$mContentObserver$1.runTriggerScreenshotShare with all three, returning its
 * result. The constructor and invoke first defer to the static changeRedirect when it claims the
 * call.
 */
package com.pelrilia.leopard.callbacks10;

import android.net.Uri;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.utils.ScreenShotObserver;
import com.pelrilia.leopard.utils.ScreenShotObserver$mContentObserver$1;

import kotlin.jvm.functions.Function1;

public final class ScreenShotUriCallback implements Function1 {
    public static ChangeQuickRedirect changeRedirect;
    public ScreenShotObserver observer;
    /**
     * Fixed at construction, so every invoke on one instance uses the same Uri whatever Boolean
     * arrives.
     */
    public Uri uri;

    public ScreenShotUriCallback(ScreenShotObserver screenShotObserver, Uri uri) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{screenShotObserver, uri});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.observer = screenShotObserver;
        this.uri = uri;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object bool) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(bool, this, redirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // A non-Boolean argument fails the cast with ClassCastException; null is passed on
        // unchanged.
        return ScreenShotObserver$mContentObserver$1.runTriggerScreenshotShare(this.observer, this.uri, (Boolean) bool);
    }
}
