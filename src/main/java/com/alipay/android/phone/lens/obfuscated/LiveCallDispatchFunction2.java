/*
 * Implements a one-argument Kotlin function that forwards to one of five static callbacks, chosen
 * by kind, passing the two captured values plus the invocation argument. The general constructor
 * stores any kind with target and argument as given. The second constructor fixes kind 1 and
 * stores the session as argument and the component as target. invoke first offers the call to
 * PatchProxy, then casts the captured fields and the argument to the types the chosen callback
 * expects.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.camera.LiveCallVideoController;
import com.pelrilia.leopard.livecall.container.LiveCallComponentState;
import com.pelrilia.leopard.livecall.container.LiveCallContainerComponent;
import com.pelrilia.leopard.livecall.container.VideoStateListener;
import com.pelrilia.leopard.livecall.model.SuggestedQueryItem;
import com.pelrilia.leopard.livecall.session.LiveCallSession;
import com.pelrilia.leopard.livecall.ui.LiveCallCreateRoleDialog;

import kotlin.jvm.functions.Function1;

public final class LiveCallDispatchFunction2 implements Function1 {
    public static ChangeQuickRedirect redirectTarget;

    /**
     * Kinds 0 to 3 match explicit cases; every other value, including negatives, falls to the
     * drawable callback.
     */
    public final int kind;
    /**
     * The runtime types of target and argument must match the casts done for the chosen kind, or
     * invoke throws ClassCastException.
     */
    public Object target;
    public Object argument;

    public LiveCallDispatchFunction2(Object obj, Object obj2, int i) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            // On the patch path all three fields are taken from the returned field values in the
            // order kind, target, argument.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "1", new Object[]{obj, obj2, Integer.valueOf(i)});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                this.target = code.getFieldValue(1);
                this.argument = code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    public LiveCallDispatchFunction2(LiveCallSession liveCallSession, LiveCallContainerComponent liveCallContainerComponent) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{liveCallSession, liveCallContainerComponent});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        // The session goes into argument and the component into target, which is the order the
        // kind 1 case casts them back in.
        this.kind = 1;
        this.argument = liveCallSession;
        this.target = liveCallContainerComponent;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "2", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // kind selects which captured callback this function forwards to
        switch (this.kind) {
            case 0:
                // obj must be a non-null Boolean, since unboxing null throws NullPointerException.
                return LiveCallContainerComponent.handleBooleanResult((LiveCallContainerComponent) this.target, (String) this.argument, ((Boolean) obj).booleanValue());
            case 1:
                LiveCallSession liveCallSession = (LiveCallSession) this.argument;
                return LiveCallContainerComponent.loadTopicGuideTagSuggestion(liveCallSession, (LiveCallContainerComponent) this.target, (SuggestedQueryItem) obj);
            case 2:
                // Both captured values are cast to Boolean here, so this kind must be built with
                // Boolean target and argument.
                return LiveCallContainerComponent.exitVideoChromeState((Boolean) this.target, (Boolean) this.argument, (LiveCallComponentState) obj);
            case 3:
                return VideoStateListener.videoStateToComponentState((LiveCallContainerComponent) this.target, (LiveCallVideoController.VideoState) this.argument, (LiveCallComponentState) obj);
            default:
                // Reached for kind 4 and for any other unmatched kind.
                return LiveCallCreateRoleDialog.onDrawableLoaded((LiveCallCreateRoleDialog) this.target, (ImageView) this.argument, (Drawable) obj);
        }
    }
}
