/*
 * Wraps a deferred call as a Kotlin Function0. The constructor captures a live-call fragment, its
 * container component, the bottom navigation view and a tab index. Each invoke() passes all four
 * to LiveCallFragment.startEntryFromAnimation and returns its result. Both members first consult
 * the static changeQuickRedirect hook through PatchProxy.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView;
import com.pelrilia.leopard.livecall.container.LiveCallContainerComponent;
import com.pelrilia.leopard.ui.LiveCallFragment;

import kotlin.jvm.functions.Function0;

public final class LiveCallInvoker implements Function0 {
    /**
     * When set, every member offers its call to PatchProxy before running its own body; null keeps
     * the plain behaviour.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public LiveCallFragment fragment;
    public LiveCallContainerComponent containerComponent;
    public LeopardBottomNavView bottomNavView;
    public int tabIndex;

    public LiveCallInvoker(LiveCallFragment liveCallFragment, LiveCallContainerComponent liveCallContainerComponent, LeopardBottomNavView leopardBottomNavView, int tabIndex) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{liveCallFragment, liveCallContainerComponent, leopardBottomNavView, Integer.valueOf(tabIndex)});
            // If the hook supplies constructor code, afterSuper runs on this instance and the four
            // assignments below are skipped.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = liveCallFragment;
        this.containerComponent = liveCallContainerComponent;
        this.bottomNavView = leopardBottomNavView;
        this.tabIndex = tabIndex;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // A supported result replaces the call entirely, so startEntryFromAnimation is not
            // reached.
            if (result.isSupported) {
                return result.result;
            }
        }
        return LiveCallFragment.startEntryFromAnimation(this.fragment, this.containerComponent, this.bottomNavView, this.tabIndex);
    }
}
