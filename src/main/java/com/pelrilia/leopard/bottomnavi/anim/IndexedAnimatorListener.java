/*
 * Forwards each ValueAnimator frame to BottomNaviComponent.applyExpandWidthFrame together with the
 * nav view, a fixed index and an updater function captured at construction. While
 * changeQuickRedirect is set, PatchProxy may take over construction or any frame.
 */
package com.pelrilia.leopard.bottomnavi.anim;

import android.animation.ValueAnimator;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView;
import com.pelrilia.leopard.bottomnavi.component.BottomNaviComponent;

import kotlin.jvm.functions.Function1;

public final class IndexedAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int index;
    public LeopardBottomNavView navView;
    public Function1 updater;

    public IndexedAnimatorListener(LeopardBottomNavView v, int idx, Function1 u) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The int index is boxed with Integer.valueOf because PatchProxy takes constructor
            // arguments as an Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{v, Integer.valueOf(idx), u});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.navView = v;
        this.index = idx;
        this.updater = u;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator vAnim) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(vAnim, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        BottomNaviComponent.applyExpandWidthFrame(navView, index, updater, vAnim);
    }

}
