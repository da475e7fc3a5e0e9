/*
 * Hands data and a LoginHelpDialogBridge to BaseViewModel, which implies the bridge is a
 * BaseBridge, then records the page start time. It then seeds stateFlow from a fresh AccountState
 * and keeps the bridge under its own narrower type.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge;
import com.alipay.common.antuser.antuser_kmp.page.dialog.loginhelp.LoginHelpDialogBridge;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import java.util.Map;

public final class LoginHelpDialogModel extends BaseViewModel{
    public static ChangeQuickRedirect changeQuickRedirect;
    public long startTime;
    public x.p6.o0 stateFlow;
    public LoginHelpDialogBridge bridge;

    public LoginHelpDialogModel(LoginHelpDialogBridge dialogBridge, Map data, long pageStartTime) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Object[] args = {dialogBridge, data, pageStartTime};
        ConstructorCode code = redirect != null ? PatchProxy.proxy(redirect, "0", args) : null;
        // A patched constructor takes the super arguments from the proxied array
        super(code != null ? (Map) args[1] : data, code != null ? (BaseBridge) args[0] : dialogBridge);
        // When the call is redirected, afterSuper finishes setup and startTime, stateFlow and
        // bridge stay at their default values.
        if (code != null) {
            code.afterSuper(this);
            return;
        }
        startTime = pageStartTime;
        // Each unredirected construction creates its own AccountState, so separate instances never
        // start from a shared state object.
        AccountState initialState = new AccountState();
        stateFlow = x.p6.h.b(x.p6.q0.a(initialState));
        bridge = dialogBridge;
    }
}
