/*
 * Captures the arguments of an input field call so it can be replayed later as a two-argument
 * function. The constructor stores every argument. invoke treats its first argument as the
 * Composer, ignores the second, and forwards the stored values to LoginComposables.inputField
 * along with changed flags derived from $$changed. When a patch handles the constructor or invoke,
 * both the stored fields and the forwarding are bypassed.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBoxFocusState;
import com.alipay.multiplatform.kmp.widgets.antui.basic.RightIconController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InputBoxComposable implements Function2 {
    public static ChangeQuickRedirect changeRedirect;
    public InputPanelViewModel $viewModel;
    public Modifier $modifier;
    public AUInputBoxFocusState $focusState;
    public Function0 $onFocusClick;
    public Function1 $onValueChange;
    public boolean $readOnly;
    public RightIconController $rightIconController;
    /**
     * Changed flags from the original call; invoke sets bit 0 on them before passing them on.
     */
    public int $$changed;
    public boolean $enabled;
    /**
     * Holds the second constructor argument, which invoke passes as the second argument of
     * inputField.
     */
    public x.c3.o0 textFieldColors;

    public InputBoxComposable(InputPanelViewModel inputPanelViewModel, x.c3.o0 textFieldValue, Modifier modifier, boolean z, RightIconController rightIconController, Function1 function1, Function0 function0, AUInputBoxFocusState aUInputBoxFocusState, boolean z2, int i) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{inputPanelViewModel, textFieldValue, modifier, Boolean.valueOf(z), rightIconController, function1, function0, aUInputBoxFocusState, Boolean.valueOf(z2), Integer.valueOf(i)});
            // A patched constructor returns here and leaves every field at its default.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.$viewModel = inputPanelViewModel;
        this.textFieldColors = textFieldValue;
        this.$modifier = modifier;
        this.$enabled = z;
        this.$rightIconController = rightIconController;
        this.$onValueChange = function1;
        this.$onFocusClick = function0;
        this.$focusState = aUInputBoxFocusState;
        this.$readOnly = z2;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object num) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            // Slots 0 and 1 hold the call arguments, slots 2 and 3 their declared types, and slot
            // 4 the return type, all of them Object.
            Object[] os = new Object[5];
            os[0] = obj;
            os[2] = Object.class;
            os[1] = num;
            os[3] = Object.class;
            os[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // The second argument is never read on the normal path, and only the Composer is taken
        // from the call.
        Composer composer2 = (Composer) obj;
        // For example, a $$changed of 6 becomes 6 | 1 = 7 before updateChangedFlags, so bit 0 is
        // set on the value handed to it.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        InputPanelViewModel inputPanelViewModel = this.$viewModel;
        x.c3.o0 textFieldValue = this.textFieldColors;
        Modifier modifier = this.$modifier;
        boolean z = this.$enabled;
        RightIconController rightIconController = this.$rightIconController;
        Function1 function1 = this.$onValueChange;
        Function0 function0 = this.$onFocusClick;
        AUInputBoxFocusState aUInputBoxFocusState = this.$focusState;
        boolean z2 = this.$readOnly;
        LoginComposables.inputField(inputPanelViewModel, textFieldValue, modifier, z, rightIconController, function1, function0, aUInputBoxFocusState, z2, composer2, updateChangedFlags);
        // Returns Unit.INSTANCE because the forwarded call produces no value.
        return Unit.INSTANCE;
    }
}
