/*
 * Adapts a LiveCallContainerComponent into a Kotlin no-argument function. invoke runs one of seven
 * static callbacks of the component, or LiveCallFragment.checkRtcDisconnected for any other type,
 * and returns that method's result unchanged. One class thus stands in for several distinct
 * functions, told apart only by the type given to the constructor.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.container.LiveCallContainerComponent;
import com.pelrilia.leopard.ui.LiveCallFragment;

import kotlin.jvm.functions.Function0;

public final class LiveCallContainerFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int type;
    /**
     * Passed as the only argument to whichever static method type selects.
     */
    public final LiveCallContainerComponent component;

    public LiveCallContainerFunction(LiveCallContainerComponent component, int type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supplied ConstructorCode provides type at index 0 and component at index 1 in
            // place of the arguments.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, Integer.valueOf(type)});
            if (code != null) {
                this.type = (Integer) code.getFieldValue(0);
                this.component = (LiveCallContainerComponent) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.type = type;
        this.component = component;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (proxy.isSupported) {
                // When the redirect is supported, its result is returned and no callback runs.
                return proxy.result;
            }
        }
        // type selects which callback of the container component runs
        switch (this.type) {
            case 0:
                return LiveCallContainerComponent.containerCallback0(this.component);
            case 1:
                return LiveCallContainerComponent.containerCallback1(this.component);
            case 2:
                return LiveCallContainerComponent.containerCallback2(this.component);
            case 3:
                return LiveCallContainerComponent.containerCallback3(this.component);
            case 4:
                return LiveCallContainerComponent.containerCallback4(this.component);
            case 5:
                return LiveCallContainerComponent.containerCallback5(this.component);
            case 6:
                return LiveCallContainerComponent.containerCallback6(this.component);
            // Any type outside 0 to 6, negative values included, ends here with the component as
            // the argument.
            default:
                return LiveCallFragment.checkRtcDisconnected(this.component);
        }
    }
}
