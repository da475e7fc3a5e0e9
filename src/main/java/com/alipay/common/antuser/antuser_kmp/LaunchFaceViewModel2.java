/*
 * Holds two Boolean states for a face launch page, a progress flag and a cancel flag, each
 * starting false in an x.p6.a0 holder, with a matching x.p6.o0 derived through x.p6.h.b. The map
 * is passed only to the base class and is not read here. onCreate registers a LaunchFaceViewModel
 * handler with the bridge and then calls notifyCreated; onDispose unregisters the same handler.
 * The static access$ methods hand the raw holders to outside callers, and clearCancelState resets
 * the cancel flag.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge;
import com.alipay.common.antuser.antuser_kmp.page.login.launchpage.face.LaunchFaceViewBridge;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.Map;

public final class LaunchFaceViewModel2 extends BaseViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long sequenceId;
    public LaunchFaceViewBridge bridge;
    /**
     * No shown method writes this after construction; the accessor below hands it out.
     */
    public x.p6.a0 progressState;
    public x.p6.o0 progressFlow;
    public x.p6.a0 cancelState;
    public x.p6.o0 cancelFlow;
    public LaunchFaceViewModel handler;

    public LaunchFaceViewModel2(LaunchFaceViewBridge bridge, Map map, long sequenceId) {
        this(new Object[]{bridge, map, sequenceId}, bridge, map, sequenceId);
    }

    // The patch proxy has to run before the super constructor, so it is resolved in a chained call.
    private LaunchFaceViewModel2(Object[] os, LaunchFaceViewBridge bridge, Map map, long sequenceId) {
        this(proxyConstructor(os), os, bridge, map, sequenceId);
    }

    private LaunchFaceViewModel2(ConstructorCode code, Object[] os, LaunchFaceViewBridge bridge, Map map,
            long sequenceId) {
        // With hook code, the map and bridge come from os[1] and os[0], which the public
        // constructor fills from the same parameters.
        super(code != null ? (Map) os[1] : map, code != null ? (BaseBridge) os[0] : bridge);
        if (code != null) {
            // afterSuper then finishes construction, and the states and handler below stay null.
            code.afterSuper(this);
            return;
        }
        this.sequenceId = sequenceId;
        this.bridge = bridge;
        // Both holders start from the same Boolean.FALSE, but they are separate holders, so
        // writing one leaves the other unchanged.
        Boolean initial = Boolean.FALSE;
        progressState = x.p6.q0.a(initial);
        progressFlow = x.p6.h.b(progressState);
        cancelState = x.p6.q0.a(initial);
        cancelFlow = x.p6.h.b(cancelState);
        HandlerScope handlerScope = createHandler();
        // Built last, after both state pairs, with this view model and the scope from
        // createHandler().
        handler = new LaunchFaceViewModel(this, handlerScope);
    }

    private static ConstructorCode proxyConstructor(Object[] os) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A null return tells the chained constructor to run its normal body.
        return redirect != null ? PatchProxy.proxy(redirect, "0", os) : null;
    }

    public static final x.p6.a0 access$getCancelState$p(LaunchFaceViewModel2 viewModel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Static method, so the hook gets null as the receiver and redirect id "3".
            PatchProxyResult result = PatchProxy.proxy(viewModel, null, redirect, "3", LaunchFaceViewModel2.class,
                    x.p6.a0.class);
            if (result.isSupported) {
                return (x.p6.a0) result.result;
            }
        }
        return viewModel.cancelState;
    }

    public static final x.p6.a0 access$getProgressState$p(LaunchFaceViewModel2 viewModel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(viewModel, null, redirect, "4", LaunchFaceViewModel2.class,
                    x.p6.a0.class);
            if (result.isSupported) {
                return (x.p6.a0) result.result;
            }
        }
        return viewModel.progressState;
    }

    @Override
    public final void onCreate() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        super.onCreate();
        BaseBridge bridge = this.bridge;
        if (bridge != null) {
            bridge.registerHandler(handler);
        }
        // Runs after registration, so the handler is already attached to the bridge when
        // notifyCreated is called.
        notifyCreated();
    }

    @Override
    public final void onDispose() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        super.onDispose();
        BaseBridge bridge = this.bridge;
        if (bridge != null) {
            // Removes the same handler instance that onCreate registered.
            bridge.unregisterHandler(handler);
        }
    }

    public final void clearCancelState() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported) {
            return;
        }
        x.p6.a0 cancelState = this.cancelState;
        Object current;
        // Retries until a(current, FALSE) returns true; writing false when it is already false
        // still goes through the loop.
        do {
            current = cancelState.getValue();
        } while (!cancelState.a(current, Boolean.FALSE));
    }
}
