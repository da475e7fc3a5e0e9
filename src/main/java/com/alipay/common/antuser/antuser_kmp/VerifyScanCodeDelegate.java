/*
 * View model for the scan-code verify page that ties its lifetime to a VerifyScanCodeViewBridge:
 * the constructor builds a loading state and a MainButtonViewModel handler, onCreate registers
 * that handler with the bridge and loads data, and onDispose unregisters it. Registration and
 * removal both read the messageHandler field, so it must hold the same object between the two
 * calls for the removal to match.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge;
import com.alipay.common.antuser.antuser_kmp.page.login.verifypage.scancode.VerifyScanCodeViewBridge;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.Map;

public final class VerifyScanCodeDelegate extends AccountBaseViewModel {
    public static ChangeQuickRedirect $redirectTarget;
    public VerifyScanCodeViewBridge scanCodeBridge;
    public x.p6.a0 loadingState2;

    // Static accessor for the mutable loading flow.
    public static final x.p6.a0 getLoadingState(VerifyScanCodeDelegate delegate) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(delegate, null, redirect, "3", VerifyScanCodeDelegate.class, x.p6.a0.class);
            if (result.isSupported) {
                return (x.p6.a0) result.result;
            }
        }
        return delegate.loadingState2;
    }
    public x.p6.o0 loading;
    public MainButtonViewModel messageHandler;
    public long sceneId;
    /**
     * Order matters here: loadingState2 is created before loading is derived from it, and
     * messageHandler is built now so it exists before onCreate registers it.
     */
    public VerifyScanCodeDelegate(VerifyScanCodeViewBridge scanCodeBridge, Map initParams, long sceneId) {
        super(initParams, scanCodeBridge);
        this.sceneId = sceneId;
        this.scanCodeBridge = scanCodeBridge;
        // The loading state starts from Boolean.FALSE.
        this.loadingState2 = x.p6.q0.a(Boolean.FALSE);
        this.loading = x.p6.h.b(this.loadingState2);
        BridgeContext2 bridgeContext =  this.createHandler();
        this.messageHandler = new MainButtonViewModel(this, bridgeContext);
    }

    @Override
    public final void onCreate() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // super.onCreate runs before the handler is registered and before initData.
        super.onCreate();
        BaseBridge baseBridge = this.scanCodeBridge;
        // With a null bridge no handler is registered, but initData still runs.
        if (baseBridge != null) {
            baseBridge.registerHandler(this.messageHandler);
        }
        this.initData();
    }

    @Override
    public final void onDispose() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // super.onDispose runs first; the handler is then removed from the same bridge, and
        // removal is skipped when the bridge is null.
        super.onDispose();
        BaseBridge baseBridge = this.scanCodeBridge;
        if (baseBridge != null) {
            baseBridge.unregisterHandler(this.messageHandler);
        }
    }
}
