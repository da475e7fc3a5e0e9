/*
 * Adapts one member bar component to a Kotlin one-argument function. invoke hands the member bar
 * and the argument to one of three static LiveCallContainerComponent operations, picked by mode.
 * Mode 0 builds with a ComponentBuilder. Mode 1 removes and any other mode detaches, both with a
 * ComponentRemover. The argument must match the mode, or the cast throws ClassCastException.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.component.api.ComponentRemover;
import com.pelrilia.leopard.livecall.container.LiveCallContainerComponent;
import com.pelrilia.leopard.livecall.ui.LiveCallSceneMemberBarComponent;

import kotlin.jvm.functions.Function1;

public final class LiveCallMemberBarAction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once: 0 builds, 1 removes, and anything else, such as 2 or -1, detaches.
     */
    public final int mode;
    public final LiveCallSceneMemberBarComponent memberBar;

    public LiveCallMemberBarAction(LiveCallSceneMemberBarComponent memberBar, int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{memberBar, Integer.valueOf(mode)});
            if (code != null) {
                // A redirected constructor takes mode from slot 0 and the member bar from slot 1,
                // ignoring the arguments.
                this.mode = (Integer) code.getFieldValue(0);
                this.memberBar = (LiveCallSceneMemberBarComponent) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.memberBar = memberBar;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported redirect skips the whole dispatch, and its result.result becomes the
            // return value.
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        switch (this.mode) {
            case 0:
                // The container call's result is returned unchanged as the function's value.
                return LiveCallContainerComponent.buildMemberBar(this.memberBar, (ComponentBuilder) obj);
            case 1:
                return LiveCallContainerComponent.removeMemberBar(this.memberBar, (ComponentRemover) obj);
            default:
                return LiveCallContainerComponent.detachMemberBar(this.memberBar, (ComponentRemover) obj);
        }
    }
}
