/*
 * A view model that keeps a sending flag starting at false, a value derived from that flag, a
 * resend delay, and an event handler built from the base class's bridge holder. onCreate registers
 * that handler on the view bridge before afterCreate runs, and onDispose unregisters the same
 * instance. On construction, a private constructor either hands over to the hook's code or fills
 * these fields itself.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge;
import com.alipay.common.antuser.antuser_kmp.page.login.verifypage.email.VerifyEmailSendViewBridge;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.Map;

public final class VerifyEmailSendPresenter extends AccountBaseViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public VerifyEmailSendEventHandler bridgeHandler;
    public long resendDelay;
    public x.p6.o0 sendingFlow;
    public x.p6.a0 sendingState;
    public VerifyEmailSendViewBridge viewBridge;

    /**
     * Reads the field directly to give static callers access to sendingState. It throws
     * NullPointerException for a null presenter unless a patch handles the call.
     */
    public static final x.p6.a0 getSendingState(VerifyEmailSendPresenter verifyEmailSendPresenter) {
        ChangeQuickRedirect redirector = changeQuickRedirect;
        if (redirector != null) {
            PatchProxyResult proxy = PatchProxy.proxy(verifyEmailSendPresenter, null, redirector, "3", VerifyEmailSendPresenter.class, x.p6.a0.class);
            if (proxy.isSupported) {
                return (x.p6.a0) proxy.result;
            }
        }
        return verifyEmailSendPresenter.sendingState;
    }

    public VerifyEmailSendPresenter(VerifyEmailSendViewBridge viewBridge, Map pageData, long resendDelay) {
        this(proxyConstructor(viewBridge, pageData, resendDelay), viewBridge, resendDelay);
    }

    // The patch hook has to run before the superclass constructor, so it is resolved in a static step first.
    private VerifyEmailSendPresenter(Object[] construction, VerifyEmailSendViewBridge viewBridge, long resendDelay) {
        // On the patched path the map and bridge passed to super come from the array handed to the
        // hook rather than from the raw arguments.
        super((Map) construction[1], (BaseBridge) construction[2]);
        ConstructorCode code = (ConstructorCode) construction[0];
        if (code != null) {
            code.afterSuper(this);
            return;
        }
        this.resendDelay = resendDelay;
        this.viewBridge = viewBridge;
        // sendingFlow is built from sendingState, so sendingState has to be assigned first; it
        // starts from Boolean.FALSE.
        this.sendingState = x.p6.q0.a(Boolean.FALSE);
        this.sendingFlow = x.p6.h.b(this.sendingState);
        // getBridgeHolder is read only after super returns, and this single handler instance is
        // what onCreate registers and onDispose unregisters.
        BridgeHolder bridgeHolder = getBridgeHolder();
        this.bridgeHandler = new VerifyEmailSendEventHandler(this, bridgeHolder);
    }

    // Returns the patch code (or null) followed by the arguments for the superclass constructor.
    private static Object[] proxyConstructor(VerifyEmailSendViewBridge viewBridge, Map pageData, long resendDelay) {
        ChangeQuickRedirect redirector = changeQuickRedirect;
        if (redirector != null) {
            Object[] os = {viewBridge, pageData, resendDelay};
            ConstructorCode code = PatchProxy.proxy(redirector, "0", os);
            if (code != null) {
                // The hook's array holds viewBridge, pageData and resendDelay in that order, so
                // os[1] and os[0] are swapped into the superclass's map-then-bridge order.
                return new Object[]{code, os[1], os[0]};
            }
        }
        return new Object[]{null, pageData, viewBridge};
    }

    @Override
    public final void onCreate() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null && PatchProxy.proxy(this, changeQuickRedirect2, "1", void.class).isSupported) {
            return;
        }
        super.onCreate();
        // viewBridge is null when a patch took over construction without setting it or when null
        // was passed; registration is then skipped, but afterCreate still runs.
        BaseBridge baseBridge = this.viewBridge;
        if (baseBridge != null) {
            baseBridge.registerHandler(this.bridgeHandler);
        }
        afterCreate();
    }

    @Override
    public final void onDispose() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null && PatchProxy.proxy(this, changeQuickRedirect2, "2", void.class).isSupported) {
            return;
        }
        super.onDispose();
        // Removes the same handler instance that onCreate registered; with a null viewBridge
        // nothing is removed.
        BaseBridge baseBridge = this.viewBridge;
        if (baseBridge != null) {
            baseBridge.unregisterHandler(this.bridgeHandler);
        }
    }
}
