/*
 * Supplies one derived value from a Compose State, chosen by a mode fixed at construction. Modes 0
 * and 1 read an InputPanelDataModel, modes 2 and 3 read a LaunchEmailDataModel, and any other mode
 * treats the value as a String. Modes 0 and 2 report whether the login history list is non-empty,
 * and modes 1 and 3 return the pre-content.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.common.antuser.antuser_kmp.page.login.inputpage.panel.InputPanelDataModel;
import com.alipay.common.antuser.antuser_kmp.page.login.launchpage.email.LaunchEmailDataModel;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class LoginDataSupplier implements Function0 {
    public static ChangeQuickRedirect redirectTarget;
    public final int mode;
    public final androidx.compose.runtime.State state;

    public LoginDataSupplier(androidx.compose.runtime.State state, int mode) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{state, Integer.valueOf(mode)});
            if (code != null) {
                // Slot order is mode then state, the reverse of the parameter order.
                this.mode = (Integer) code.getFieldValue(0);
                this.state = (androidx.compose.runtime.State) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The state's value type must match the mode, otherwise the cast throws
        // ClassCastException. For example, mode 3 needs a LaunchEmailDataModel.
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    if (mode != 3) {
                        // Fallback for every mode outside 0 to 3: true only for a non-empty
                        // string, so "" gives false and " " gives true.
                        return ((String) state.getValue()).length() > 0;
                    }
                    return ((LaunchEmailDataModel) state.getValue()).getPreContent();
                }
                return !((LaunchEmailDataModel) state.getValue()).getLoginHistoryList().isEmpty();
            }
            return ((InputPanelDataModel) state.getValue()).getPreContent();
        }
        return !((InputPanelDataModel) state.getValue()).getLoginHistoryList().isEmpty();
    }
}
