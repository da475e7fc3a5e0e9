/*
 * Holds a loading flag for a QR-code verification page on top of AccountBaseViewModel, along with
 * the start time it was given. The constructor builds the loading holder with x.p6.q0.a and its
 * companion field with x.p6.h.b, then creates a VerifyQrCodeBridgeHandler. onCreate registers that
 * handler on the bridge and onDispose unregisters the same instance. Every method except the
 * constructor first offers the call to PatchProxy when instantRunRedirect is set.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge;
import com.alipay.common.antuser.antuser_kmp.page.login.verifypage.qrcode.VerifyQrCodeViewBridge;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.Map;

public final class VerifyQrCodeViewModel extends AccountBaseViewModel {
    public static ChangeQuickRedirect instantRunRedirect;
    public VerifyQrCodeViewBridge bridge;
    public x.p6.o0 loading;
    public x.p6.a0 loadingState;
    public VerifyQrCodeBridgeHandler bridgeHandler;
    /**
     * Set once from the constructor argument and not read anywhere in this class.
     */
    public long startTime;

    public VerifyQrCodeViewModel(VerifyQrCodeViewBridge verifyQrCodeViewBridge, Map map, long startTime) {
        super(map, verifyQrCodeViewBridge);
        this.startTime = startTime;
        this.bridge = verifyQrCodeViewBridge;
        this.loadingState = x.p6.q0.a(Boolean.FALSE);
        this.loading = x.p6.h.b(this.loadingState);
        // The handler is created after loadingState is assigned and receives this view model with
        // createHandler().
        this.bridgeHandler = new VerifyQrCodeBridgeHandler(this, createHandler());
    }

    // Static accessor to the loading state flow.
    public static final x.p6.a0 accessLoadingState(VerifyQrCodeViewModel viewModel) {
        // Returns loadingState unless PatchProxy handles id "3" and supplies the result.
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(viewModel, null, redirect, "3", VerifyQrCodeViewModel.class, x.p6.a0.class);
            if (result.isSupported) {
                return (x.p6.a0) result.result;
            }
        }
        return viewModel.loadingState;
    }

    @Override
    public final void onCreate() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // The superclass runs first, then the handler is registered if a bridge exists, then
        // fadeIn runs.
        super.onCreate();
        BaseBridge baseBridge = this.bridge;
        if (baseBridge != null) {
            baseBridge.registerHandler(this.bridgeHandler);
        }
        fadeIn();
    }

    @Override
    public final void onDispose() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Removes the handler registered in onCreate, after the superclass has disposed.
        super.onDispose();
        BaseBridge baseBridge = this.bridge;
        if (baseBridge != null) {
            baseBridge.unregisterHandler(this.bridgeHandler);
        }
    }
}
