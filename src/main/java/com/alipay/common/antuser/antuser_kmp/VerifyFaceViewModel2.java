/*
 * Hands data and a VerifyFaceViewBridge to AccountBaseViewModel. It then starts resultFlow at
 * false, derives stateFlow from that same object and builds a VerifyFaceViewModel handler around
 * this instance. onCreate registers that handler on the bridge and calls fadeIn, and onDispose
 * unregisters the same handler instance, so the two calls pair up on one object.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge;
import com.alipay.common.antuser.antuser_kmp.page.login.verifypage.face.VerifyFaceViewBridge;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.Map;

public final class VerifyFaceViewModel2 extends AccountBaseViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long startTime;
    public VerifyFaceViewBridge bridge;
    public x.p6.a0 resultFlow;
    public x.p6.o0 stateFlow;
    public VerifyFaceViewModel handler;

    public VerifyFaceViewModel2(VerifyFaceViewBridge verifyFaceViewBridge, Map data, long pageStartTime) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Object[] args = {verifyFaceViewBridge, data, pageStartTime};
        ConstructorCode code = redirect != null ? PatchProxy.proxy(redirect, "0", args) : null;
        // A patched constructor takes the super arguments from the proxied array
        super(code != null ? (Map) args[1] : data, code != null ? (BaseBridge) args[0] : verifyFaceViewBridge);
        if (code != null) {
            code.afterSuper(this);
            return;
        }

        startTime = pageStartTime;
        bridge = verifyFaceViewBridge;
        resultFlow = x.p6.q0.a(Boolean.FALSE);
        // stateFlow is built from this same resultFlow instance, which starts at Boolean.FALSE.
        stateFlow = x.p6.h.b(resultFlow);
        handler = new VerifyFaceViewModel(this, createHandler());
    }

    /**
     * Returns the model's resultFlow field directly; passing null fails with NullPointerException
     * when the redirect does not answer.
     */
    public static final x.p6.a0 getResultFlow(VerifyFaceViewModel2 model) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(model, null, redirect, "3", VerifyFaceViewModel2.class, x.p6.a0.class);
            if (result.isSupported) {
                return (x.p6.a0) result.result;
            }
        }
        return model.resultFlow;
    }

    @Override
    public final void onCreate() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }

        // super.onCreate runs before the handler is registered, and fadeIn runs even when bridge
        // is null and registration is skipped.
        super.onCreate();
        BaseBridge currentBridge = this.bridge;
        if (currentBridge != null) {
            currentBridge.registerHandler(handler);
        }
        fadeIn();
    }

    @Override
    public final void onDispose() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }

        // This unregisters the handler created in the constructor, matching the registration in
        // onCreate; with a null bridge neither side does anything.
        super.onDispose();
        BaseBridge currentBridge = this.bridge;
        if (currentBridge != null) {
            currentBridge.unregisterHandler(handler);
        }
    }
}
