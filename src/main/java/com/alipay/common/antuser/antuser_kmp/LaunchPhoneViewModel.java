/*
 * Holds the state of a phone-number entry page and forwards the main-button action to a
 * LaunchPhoneViewBridge. The constructor sets up the holders for the phone data model, agreement,
 * submitting and checking. Each holder is made with x.p6.q0.a, and its companion field is made
 * with x.p6.h.b. onCreate registers a LaunchPhoneBridgeHandler on the bridge and onDispose removes
 * the same instance. The static access methods and setChecking give outside code the holders.
 * Every method except the constructor first offers the call to PatchProxy when instantRunRedirect
 * is set.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge;
import com.alipay.common.antuser.antuser_kmp.page.login.launchpage.inputphone.LaunchPhoneDataModel;
import com.alipay.common.antuser.antuser_kmp.page.login.launchpage.inputphone.LaunchPhoneViewBridge;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.Map;

public final class LaunchPhoneViewModel extends BaseViewModel {
    /**
     * Nothing in this class assigns it. When it is set, each method passes its own id string ("1"
     * to "9") to PatchProxy and returns early on isSupported.
     */
    public static ChangeQuickRedirect instantRunRedirect;
    public x.p6.o0 agreement;
    public x.p6.a0 agreementState;
    public LaunchPhoneViewBridge bridge;
    public x.p6.o0 checking;
    public x.p6.a0 checkingState;
    public LaunchPhoneBridgeHandler bridgeHandler;
    public x.p6.o0 phoneModel;
    public x.p6.a0 phoneModelState;
    public long sessionId;
    public x.p6.o0 submitting;
    public x.p6.a0 submittingState;

    /**
     * The map and bridge go to the superclass. Only the bridge and this view model, not the map,
     * reach the bridge handler.
     */
    public LaunchPhoneViewModel(LaunchPhoneViewBridge launchPhoneViewBridge, Map map, long sessionId) {
        super(map, launchPhoneViewBridge);
        this.sessionId = sessionId;
        // The phone model starts as a LaunchPhoneDataModel built from its default arguments. The
        // agreement, submitting and checking flags start FALSE.
        this.phoneModelState = x.p6.q0.a(new LaunchPhoneDataModel(null, null, null, 0, 0, 31, null));
        this.phoneModel = x.p6.h.b(this.phoneModelState);
        this.agreementState = x.p6.q0.a(Boolean.FALSE);
        this.agreement = x.p6.h.b(this.agreementState);
        this.submittingState = x.p6.q0.a(Boolean.FALSE);
        this.submitting = x.p6.h.b(this.submittingState);
        this.checkingState = x.p6.q0.a(Boolean.FALSE);
        this.checking = x.p6.h.b(this.checkingState);
        x.p6.h.b(x.p6.q0.a(Boolean.FALSE));
        this.bridge = launchPhoneViewBridge;
        // The bridge is assigned before the handler is created, and the handler gets this view
        // model and createHandler().
        this.bridgeHandler = new LaunchPhoneBridgeHandler(this, createHandler());
    }

    // Static accessors to the mutable state flows.
    public static final x.p6.a0 accessSubmittingState(LaunchPhoneViewModel viewModel) {
        // Returns submittingState unless PatchProxy handles id "3" and supplies the result.
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(viewModel, null, redirect, "3", LaunchPhoneViewModel.class, x.p6.a0.class);
            if (result.isSupported) {
                return (x.p6.a0) result.result;
            }
        }
        return viewModel.submittingState;
    }

    /**
     * Returns checkingState unless PatchProxy handles id "4".
     */
    public static final x.p6.a0 accessCheckingState(LaunchPhoneViewModel viewModel) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(viewModel, null, redirect, "4", LaunchPhoneViewModel.class, x.p6.a0.class);
            if (result.isSupported) {
                return (x.p6.a0) result.result;
            }
        }
        return viewModel.checkingState;
    }

    /**
     * Returns agreementState unless PatchProxy handles id "5".
     */
    public static final x.p6.a0 accessAgreementState(LaunchPhoneViewModel viewModel) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(viewModel, null, redirect, "5", LaunchPhoneViewModel.class, x.p6.a0.class);
            if (result.isSupported) {
                return (x.p6.a0) result.result;
            }
        }
        return viewModel.agreementState;
    }

    /**
     * Returns phoneModelState unless PatchProxy handles id "6".
     */
    public static final x.p6.a0 accessPhoneModelState(LaunchPhoneViewModel viewModel) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(viewModel, null, redirect, "6", LaunchPhoneViewModel.class, x.p6.a0.class);
            if (result.isSupported) {
                return (x.p6.a0) result.result;
            }
        }
        return viewModel.phoneModelState;
    }

    @Override // com.alipay.common.antuser.antuser_kmp.BaseViewModel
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

    @Override // com.alipay.common.antuser.antuser_kmp.BaseViewModel
    public final void onDispose() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Unregisters the handler registered in onCreate, after the superclass has disposed.
        super.onDispose();
        BaseBridge baseBridge = this.bridge;
        if (baseBridge != null) {
            baseBridge.unregisterHandler(this.bridgeHandler);
        }
    }

    /**
     * Returns the checking field built from checkingState, not the holder itself. setChecking is
     * the method that writes checkingState.
     */
    public final x.p6.o0 getChecking() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "7", x.p6.o0.class);
            if (result.isSupported) {
                return (x.p6.o0) result.result;
            }
        }
        return this.checking;
    }

    /**
     * Forwards the button action and typed account to the bridge unchanged. Both strings may be
     * null, since nothing here checks them.
     */
    public final void onMainButtonClick(String buttonAction, String inputAccount) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // The proxy array holds the two argument values at 0 and 1, their types at 2 and 3,
            // and the return type at 4.
            Object[] args = new Object[5];
            args[0] = buttonAction;
            args[2] = String.class;
            args[1] = inputAccount;
            args[3] = String.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "8").isSupported) {
                return;
            }
        }
        LaunchPhoneViewBridge launchPhoneViewBridge = this.bridge;
        // The debug line is written on every call, even when the bridge is null and nothing is
        // forwarded.
        Kitty.debug("LaunchPhoneViewModel", "onMainBtnClick: " + buttonAction + ", inputAccount: " + inputAccount + ", bridge: " + launchPhoneViewBridge);
        if (launchPhoneViewBridge != null) {
            launchPhoneViewBridge.onMainBtnClick(buttonAction, inputAccount);
        }
    }

    public final void setChecking(boolean checking) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(checking), this, redirect, "9", boolean.class, void.class).isSupported) {
            return;
        }
        // Reads the current value, then calls a(value, checking). If a returns false it reads
        // again and retries, and it stops once a returns true.
        x.p6.a0 mutableStateFlow = this.checkingState;
        Object value;
        // Retry until the compare-and-set succeeds.
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.a(value, checking));
    }
}
