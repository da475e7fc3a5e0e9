/*
 * Function0 whose invoke runs one of four actions, chosen by mode, over the states and target
 * object captured at construction. Mode 0 calls clearFocus on an AUInputBoxFocusState target,
 * flips a Boolean primary state, logs, and calls m(1) on the secondary state. Mode 1 passes the
 * primary string and the secondary's h() text to LaunchPhoneViewModel.onMainButtonClick. Mode 2
 * returns a Boolean computed from three states. Any other mode calls
 * RegisterInputViewModel.handleMainBtnClick the same way as mode 1. The target's runtime type must
 * match what the chosen mode casts it to.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBoxFocusState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** @noinspection all*/
public final class HistoryStateCombiner implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int mode;
    public androidx.compose.runtime.MutableState primaryState;
    /**
     * Held as Object because its type depends on mode: a focus state for 0, a view model for 1 and
     * for 3 or above, and a MutableState holding a List for 2.
     */
    public Object target;
    public androidx.compose.runtime.MutableState secondaryState;

    public HistoryStateCombiner(final androidx.compose.runtime.MutableState primaryRef, final androidx.compose.runtime.MutableState valueRef, final androidx.compose.runtime.MutableState secondaryRef) {
        // Fixed mode for this constructor's normal path, so instances built here take the Boolean
        // branch in invoke.
        final int n = 2;
        final ConstructorCode code;
        if (HistoryStateCombiner.changeQuickRedirect == null || (code = PatchProxy.proxy(HistoryStateCombiner.changeQuickRedirect, "0", new Object[]{primaryRef, valueRef, secondaryRef})) == null) {

            this.mode = n;

            this.primaryState = primaryRef;
            this.target = valueRef;
            this.secondaryState = secondaryRef;
        } else {
            // The hook path only restores mode; the three state fields are not assigned here.
            this.mode = (Integer) code.getFieldValue(0);
            code.afterSuper(this);
        }
    }

    @Override
        public final Object invoke() {
        final PatchProxyResult proxy;
        if (HistoryStateCombiner.changeQuickRedirect == null || !(proxy = PatchProxy.proxy(this, HistoryStateCombiner.changeQuickRedirect, "2", Object.class)).isSupported) {
            final int mode = this.mode;
            // Log tag, used only by the mode-0 branch.
            final String s = "InputView";
            boolean b = true;
            if (mode != 0) {
                if (mode != 1) {
                    if (mode != 2) {
                        final String value = (String)this.primaryState.getValue();
                        final String text = ((x.c3.o0)secondaryState.getValue()).h();
                        final RegisterInputViewModel registerInputViewModel = (RegisterInputViewModel)this.target;
                        registerInputViewModel.handleMainBtnClick(value, text);
                        return Unit.INSTANCE;
                    }
                    // The result is true only when the primary list is empty, the target's list is
                    // non-empty and the secondary Boolean is true. Example: primary [], target
                    // [a], secondary true gives true; primary [x] gives false.
                    if (!((List)this.primaryState.getValue()).isEmpty() || ((List)((androidx.compose.runtime.MutableState)target).getValue()).isEmpty() || !((Boolean)this.secondaryState.getValue()).booleanValue()) {
                        b = false;
                    }
                    return b;
                } else {
                    final String value = (String)this.primaryState.getValue();
                    final String text = ((x.c3.o0)secondaryState.getValue()).h();
                    final LaunchPhoneViewModel launchPhoneViewModel = (LaunchPhoneViewModel)this.target;
                    launchPhoneViewModel.onMainButtonClick(value, text);
                    return Unit.INSTANCE;
                }
            } else {
                ((AUInputBoxFocusState)this.target).clearFocus();
                final androidx.compose.runtime.MutableState primaryState = this.primaryState;
                // XOR with true inverts the stored Boolean, so false becomes true and true becomes
                // false.
                primaryState.setValue(((boolean)primaryState.getValue() ^ true));
                KmpLogger.d(s, "rightDropdownAction");
                ((x.b1.p1)secondaryState).m(1);
                return Unit.INSTANCE;
            }
        }
        return proxy.result;
    }

    /**
     * General constructor: mode comes from the caller. Its argument order differs from the field
     * order restored on the hook path below (mode, primary, target, secondary).
     */
    public HistoryStateCombiner(final Object targetRef, final androidx.compose.runtime.MutableState primaryRef, final androidx.compose.runtime.MutableState secondaryRef, final int mode) {
        final ConstructorCode code;
        if (HistoryStateCombiner.changeQuickRedirect == null || (code = PatchProxy.proxy(HistoryStateCombiner.changeQuickRedirect, "1", new Object[]{targetRef, primaryRef, secondaryRef, Integer.valueOf(mode)})) == null) {

            this.mode = mode;
            this.target = targetRef;
            this.primaryState = primaryRef;
            this.secondaryState = secondaryRef;
        } else {
            this.mode = (Integer) code.getFieldValue(0);
            this.primaryState = (androidx.compose.runtime.MutableState) code.getFieldValue(1);
            this.target = code.getFieldValue(2);
            this.secondaryState = (androidx.compose.runtime.MutableState) code.getFieldValue(3);
            code.afterSuper(this);
        }
    }
}
