/*
 * Kotlin three-argument function that hands a String and two Integers, with the stored component,
 * to PublishBottomComponent.dispatchCoverChanged and returns its result. When a patch is present,
 * all three arguments go to the proxy in one array before the default path runs.
 */
package com.pelrilia.leopard.publish.listeners;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.publish.component.PublishBottomComponent;

import kotlin.jvm.functions.Function3;

public final class BottomThreeArgFunction implements Function3 {
    // Set when a hot patch takes over methods of this class.
    public static ChangeQuickRedirect redirectTarget;
    public PublishBottomComponent component;

    public BottomThreeArgFunction(PublishBottomComponent component) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            // Non-null constructor code takes over construction, so component is not assigned on
            // that path.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // Arguments first, then their types, then the return type.
            Object[] args = new Object[7];
            // Final layout: indexes 0 to 2 hold p1 to p3, indexes 3 to 5 hold Object.class for
            // each of them, and index 6 holds the Object.class return type. The assignments are
            // interleaved, but only the final indexes matter.
            args[0] = p1;
            args[3] = Object.class;
            args[1] = p2;
            args[4] = Object.class;
            args[2] = p3;
            args[5] = Object.class;
            args[6] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            // A supported result is returned directly, and dispatchCoverChanged is skipped.
            if (result.isSupported) {
                return result.result;
            }
        }
        // The arguments are cast without checks, so a p1 that is not a String, or a p2 or p3 that
        // is not an Integer, throws ClassCastException here.
        return PublishBottomComponent.dispatchCoverChanged(this.component, (String) p1, (Integer) p2, (Integer) p3);
    }
}
