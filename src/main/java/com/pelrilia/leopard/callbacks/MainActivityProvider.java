/*
 * Wraps a MainActivity in a Kotlin Function0 so that the activity's bottom navigation component is
 * built by MainActivity.createBottomNaviComponent only when invoke() is called, not when the
 * wrapper is created. A non-null static redirectPatch lets PatchProxy replace the constructor or
 * the invoke() result.
 */
package com.pelrilia.leopard.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.MainActivity;

import kotlin.jvm.functions.Function0;

public final class MainActivityProvider implements Function0 {
    public static ChangeQuickRedirect redirectPatch;
    public MainActivity activity;

    public MainActivityProvider(MainActivity activity) {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // This line is skipped when a patched constructor returns early, so activity can be null
        // when invoke() runs.
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return MainActivity.createBottomNaviComponent(this.activity);
    }
}
