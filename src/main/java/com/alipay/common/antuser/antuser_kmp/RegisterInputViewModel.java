/*
 * View model for the account-input registration step. It holds a data model plus phone-valid,
 * agreement and submit-enabled booleans that start FALSE, each paired with a read flow built from
 * it, and it forwards main-button clicks to the RegisterInputViewBridge. A
 * RegisterInputEventHandler is created in the constructor but registered with the bridge only in
 * onStart and removed in onStop. The static getters hand a given instance's state holders to other
 * code, and setSubmitEnabled writes the submit state.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge;
import com.alipay.common.antuser.antuser_kmp.page.regist.main.phoneregister.RegisterInputDataModel;
import com.alipay.common.antuser.antuser_kmp.page.regist.main.phoneregister.RegisterInputViewBridge;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.Map;

/**
 * 账户输入
 */
public final class RegisterInputViewModel extends com.alipay.common.antuser.antuser_kmp.BaseViewModel {
    /**
     * super receives the params and bridge before the patch check; when a redirect supplies
     * constructor code, every field below stays unassigned. sessionTimeoutSeconds is only stored
     * here.
     */
    public RegisterInputViewModel(RegisterInputViewBridge bridgeContext, Map initParams, long sessionTimeoutSeconds) {
        super(initParams, bridgeContext);
        ChangeQuickRedirect changeQuickRedirect = $change;
        if (changeQuickRedirect != null) {
            ConstructorCode patchProxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{bridgeContext, initParams, Long.valueOf(sessionTimeoutSeconds)});
            if (patchProxy != null) {
                patchProxy.afterSuper(this);
                return;
            }
        }
        this.sessionTimeout = sessionTimeoutSeconds;
        // Seeds the data model with a default RegisterInputDataModel. The flow on the next line is
        // built from this same holder, so it has to come after it.
        this.dataModelState = x.p6.q0.a(new RegisterInputDataModel(null, null, null, 0, 0, 31, null));
        this.dataModelFlow = x.p6.h.b(dataModelState);
        // The same Boolean.FALSE starts all three boolean states.
        Boolean bool = Boolean.FALSE;
        this.phoneValidState = x.p6.q0.a(bool);
        this.phoneValidFlow = x.p6.h.b(phoneValidState);
        this.agreementState = x.p6.q0.a(bool);
        this.agreementFlow = x.p6.h.b(agreementState);
        this.submitEnabledState = x.p6.q0.a(bool);
        this.submitEnabledFlow = x.p6.h.b(submitEnabledState);
        this.bridge = bridgeContext;
        // The handler wraps the context from createHandler and is not attached to the bridge until
        // onStart.
        BridgeContext bridgeContext2 = createHandler();
        this.handler = new RegisterInputEventHandler(this, bridgeContext2);
    }

    /**
     * Each of these static accessors returns the passed instance's field, so a null argument
     * throws NullPointerException unless a patch redirect answers first.
     */
    public static final x.p6.a0 getAgreementState(RegisterInputViewModel registerInputViewModel) {
        ChangeQuickRedirect changeQuickRedirect = $change;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(registerInputViewModel, null, changeQuickRedirect, "3", RegisterInputViewModel.class, x.p6.a0.class);
            if (proxy.isSupported) {
                return (x.p6.a0) proxy.result;
            }
        }
        return registerInputViewModel.agreementState;
    }

    public static final x.p6.a0 getDataModelState(RegisterInputViewModel registerInputViewModel) {
        ChangeQuickRedirect changeQuickRedirect = $change;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(registerInputViewModel, null, changeQuickRedirect, "4", RegisterInputViewModel.class, x.p6.a0.class);
            if (proxy.isSupported) {
                return (x.p6.a0) proxy.result;
            }
        }
        return registerInputViewModel.dataModelState;
    }

    public static final x.p6.a0 getSubmitEnabledState(RegisterInputViewModel registerInputViewModel) {
        ChangeQuickRedirect changeQuickRedirect = $change;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(registerInputViewModel, null, changeQuickRedirect, "5", RegisterInputViewModel.class, x.p6.a0.class);
            if (proxy.isSupported) {
                return (x.p6.a0) proxy.result;
            }
        }
        return registerInputViewModel.submitEnabledState;
    }

    public static final x.p6.a0 getPhoneValidState(RegisterInputViewModel registerInputViewModel) {
        ChangeQuickRedirect changeQuickRedirect = $change;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(registerInputViewModel, null, changeQuickRedirect, "6", RegisterInputViewModel.class, x.p6.a0.class);
            if (proxy.isSupported) {
                return (x.p6.a0) proxy.result;
            }
        }
        return registerInputViewModel.phoneValidState;
    }

    @Override // com.alipay.common.antuser.antuser_kmp.BaseViewModel
    public final void onStart() {
        ChangeQuickRedirect changeQuickRedirect = $change;
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
                return;
            }
        }
        super.onStart();
        // A null bridge skips registration, but onDataUpdated below still runs after the base
        // start.
        BaseBridge baseBridge = this.bridge;
        if (baseBridge != null) {
            baseBridge.registerHandler(handler);
        }
        onDataUpdated();
    }

    @Override // com.alipay.common.antuser.antuser_kmp.BaseViewModel
    public final void onStop() {
        ChangeQuickRedirect changeQuickRedirect = $change;
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
                return;
            }
        }
        super.onStop();
        BaseBridge baseBridge = this.bridge;
        // Removes the same handler instance that onStart registered.
        if (baseBridge != null) {
            baseBridge.unregisterHandler(handler);
        }
    }

    public final void handleMainBtnClick(String action, String inputAccount) {
        ChangeQuickRedirect changeQuickRedirect = $change;
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{action, inputAccount, String.class, String.class, void.class}, this, changeQuickRedirect, "7").isSupported) {
                return;
            }
        }
        // The bridge is read once into a local so the log line and the call use the same
        // reference; with a null bridge the click is only logged.
        RegisterInputViewBridge registerInputViewBridge = this.bridge;
        AppLogger.debug("RegisterInputViewModel", "onMainBtnClick: " + action + ", inputAccount: " + inputAccount + ", bridge: " + registerInputViewBridge);
        if (registerInputViewBridge != null) {
            registerInputViewBridge.onMainBtnClick(action, inputAccount);
        }
    }

    public final void setSubmitEnabled(boolean enabled) {
        Object value2;
        ChangeQuickRedirect changeQuickRedirect = $change;
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(Boolean.valueOf(enabled), this, changeQuickRedirect, "8", boolean.class, void.class).isSupported) {
                return;
            }
        }
        // Retry loop: it reads the current value, checks that it is non-null through getClass, and
        // repeats until a(current, Boolean.valueOf(enabled)) returns true. The old value does not
        // change what is passed, so setSubmitEnabled(true) always passes Boolean.TRUE.
        x.p6.a0 mutableStateFlow = this.submitEnabledState;
        do {
            value2 = mutableStateFlow.getValue();
            ((Boolean) value2).getClass();
        } while (!mutableStateFlow.a(value2, Boolean.valueOf(enabled)));
    }
    public RegisterInputEventHandler handler;
    public RegisterInputViewBridge bridge;
    public long sessionTimeout;
    /**
     * Each State field is the writable holder, and the matching Flow field is built from it in the
     * constructor.
     */
    public x.p6.a0 phoneValidState;
    public x.p6.o0 phoneValidFlow;
    public x.p6.a0 agreementState;
    public x.p6.o0 agreementFlow;
    public x.p6.a0 submitEnabledState;
    public x.p6.o0 submitEnabledFlow;
    public x.p6.a0 dataModelState;
    public x.p6.o0 dataModelFlow;
    public static ChangeQuickRedirect $change;
}
