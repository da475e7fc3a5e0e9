/*
 * Holds the state of a certificate-number entry page and connects it to a
 * LaunchCertificateNumberViewBridge. The constructor builds each *State holder from an initial
 * value with x.p6.q0.a. It then builds the matching public field from that holder with x.p6.h.b.
 * Last, it creates a bridge handler that receives the map and this view model. onCreate registers
 * that handler on the bridge and onDispose unregisters the same instance, so the two calls belong
 * in pairs. Every method except the constructor first offers the call to PatchProxy when
 * instantRunRedirect is set.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge;
import com.alipay.common.antuser.antuser_kmp.page.login.launchpage.certificatenumber.LaunchCertificateNumberViewBridge;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.Map;

public final class LaunchCertificateNumberViewModel extends BaseViewModel {
    /**
     * Nothing in this class assigns it. While it is null, every method runs its own body. When it
     * is set, each method passes its own id string ("1" to "8" here) to PatchProxy and returns
     * early if the result reports isSupported.
     */
    public static ChangeQuickRedirect instantRunRedirect;
    public LaunchCertificateNumberViewBridge bridge;
    public x.p6.o0 busy;
    public x.p6.a0 busyState;
    public x.p6.o0 certificateNumber;
    public x.p6.a0 certificateNumberState;
    public LaunchCertificateNumberBridgeHandler bridgeHandler;
    public long sessionId;
    public x.p6.a0 backClicked;
    public x.p6.a0 nextEnabledState;
    public x.p6.o0 nextEnabled;
    public x.p6.a0 loadingState;
    public x.p6.o0 loading;

    /**
     * The map and bridge go to the superclass first. The bridge may be null, and then onCreate,
     * onDispose and onBackPressed skip their bridge calls.
     */
    public LaunchCertificateNumberViewModel(ComposeCompanionViews composeCompanionViews, LaunchCertificateNumberViewBridge launchCertificateNumberViewBridge, Map map, long sessionId) {
        super(map, launchCertificateNumberViewBridge);
        this.sessionId = sessionId;
        this.bridge = launchCertificateNumberViewBridge;
        // A null companion-views argument is replaced with a fresh ComposeCompanionViews before it
        // is wrapped.
        if (composeCompanionViews == null) {
            composeCompanionViews = new ComposeCompanionViews();
        }
        x.p6.h.b(x.p6.q0.a(composeCompanionViews));
        this.backClicked = x.p6.q0.a(Boolean.FALSE);
        x.p6.h.b(this.backClicked);
        // The certificate number starts as the empty string. backClicked, nextEnabled, loading and
        // busy all start FALSE.
        this.certificateNumberState = x.p6.q0.a("");
        this.certificateNumber = x.p6.h.b(this.certificateNumberState);
        this.nextEnabledState = x.p6.q0.a(Boolean.FALSE);
        this.nextEnabled = x.p6.h.b(this.nextEnabledState);
        this.loadingState = x.p6.q0.a(Boolean.FALSE);
        this.loading = x.p6.h.b(this.loadingState);
        this.busyState = x.p6.q0.a(Boolean.FALSE);
        this.busy = x.p6.h.b(this.busyState);
        // This is built after every state field is assigned, so the handler receives this view
        // model, the map and createHandler() with all fields set.
        this.bridgeHandler = new LaunchCertificateNumberBridgeHandler(map, this, createHandler());
    }

    // Static accessors to the mutable state flows.
    public static final x.p6.a0 accessBusyState(LaunchCertificateNumberViewModel viewModel) {
        // Returns busyState unless PatchProxy handles id "3" and supplies the result instead.
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(viewModel, null, redirect, "3", LaunchCertificateNumberViewModel.class, x.p6.a0.class);
            if (result.isSupported) {
                return (x.p6.a0) result.result;
            }
        }
        return viewModel.busyState;
    }

    /**
     * Returns nextEnabledState unless PatchProxy handles id "4".
     */
    public static final x.p6.a0 accessNextEnabledState(LaunchCertificateNumberViewModel viewModel) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(viewModel, null, redirect, "4", LaunchCertificateNumberViewModel.class, x.p6.a0.class);
            if (result.isSupported) {
                return (x.p6.a0) result.result;
            }
        }
        return viewModel.nextEnabledState;
    }

    /**
     * Returns certificateNumberState unless PatchProxy handles id "5".
     */
    public static final x.p6.a0 accessCertificateNumberState(LaunchCertificateNumberViewModel viewModel) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(viewModel, null, redirect, "5", LaunchCertificateNumberViewModel.class, x.p6.a0.class);
            if (result.isSupported) {
                return (x.p6.a0) result.result;
            }
        }
        return viewModel.certificateNumberState;
    }

    /**
     * Returns loadingState unless PatchProxy handles id "6".
     */
    public static final x.p6.a0 accessLoadingState(LaunchCertificateNumberViewModel viewModel) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(viewModel, null, redirect, "6", LaunchCertificateNumberViewModel.class, x.p6.a0.class);
            if (result.isSupported) {
                return (x.p6.a0) result.result;
            }
        }
        return viewModel.loadingState;
    }

    @Override // com.alipay.common.antuser.antuser_kmp.BaseViewModel
    public final void onCreate() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // The superclass runs first, then the handler is registered, then fadeIn runs. With a null
        // bridge only the superclass call and fadeIn run.
        super.onCreate();
        BaseBridge baseBridge = this.bridge;
        if (baseBridge != null) {
            baseBridge.registerHandler(this.bridgeHandler);
        }
        fadeIn();
    }

    @Override // com.alipay.common.antuser.antuser_kmp.BaseViewModel
    public final void onDispose() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Removes the same bridgeHandler instance that onCreate registered, after the superclass
        // has disposed.
        super.onDispose();
        BaseBridge baseBridge = this.bridge;
        if (baseBridge != null) {
            baseBridge.unregisterHandler(this.bridgeHandler);
        }
    }

    public final void onBackPressed() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "7", void.class).isSupported) {
            return;
        }
        // backClicked is set TRUE before the bridge is told, and nothing in this class sets it
        // back to FALSE. Repeated presses therefore leave it TRUE and call onBackClick each time.
        this.backClicked.setValue(Boolean.TRUE);
        LaunchCertificateNumberViewBridge launchCertificateNumberViewBridge = this.bridge;
        if (launchCertificateNumberViewBridge != null) {
            launchCertificateNumberViewBridge.onBackClick();
        }
    }

    public final void setBusy(boolean busy) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(busy), this, redirect, "8", boolean.class, void.class).isSupported) {
            return;
        }
        // Reads the current value, then calls a(value, busy). If a returns false it reads again
        // and retries, and it stops only when a returns true for the value just read.
        x.p6.a0 mutableStateFlow = this.busyState;
        Object value;
        // Retry until the compare-and-set succeeds.
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.a(value, busy));
    }
}
