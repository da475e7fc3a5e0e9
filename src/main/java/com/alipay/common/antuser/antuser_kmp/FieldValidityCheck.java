/*
 * Answers whether an input held in a MutableState is acceptable, returning a Boolean from invoke
 * and choosing the rule by $mode. Modes 0 and 1 require non-blank text, mode 2 a non-empty list,
 * and every other mode non-blank text of exactly 18 characters.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class FieldValidityCheck implements Function0 {
    public static ChangeQuickRedirect $redirectTarget;
    public final int $mode;
    /**
     * Must hold a List when $mode is 2 and a TextFieldValue for every other mode; otherwise the
     * casts in invoke throw ClassCastException.
     */
    public final androidx.compose.runtime.MutableState $inputState;

    public FieldValidityCheck(androidx.compose.runtime.MutableState inputState, int mode) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{inputState, Integer.valueOf(mode)});
            if (code != null) {
                this.$mode = (Integer) code.getFieldValue(0);
                this.$inputState = (androidx.compose.runtime.MutableState) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.$mode = mode;
        this.$inputState = inputState;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        int mode = this.$mode;
        boolean valid = true;
        // StringsKt.isBlank treats whitespace-only text as blank, so "  " fails modes 0 and 1, and
        // eighteen spaces fail the length rule too because the blank test runs first.
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    // Valid only when the text is not blank and exactly 18 characters long
                    androidx.compose.runtime.State state = this.$inputState;
                    return StringsKt.isBlank(((androidx.compose.ui.text.input.TextFieldValue) state.getValue()).getText())
                            || ((androidx.compose.ui.text.input.TextFieldValue) state.getValue()).getText().length() != 18 ? false : valid;
                }
                // An empty list gives false; the list's contents are not inspected.
                return !((List) this.$inputState.getValue()).isEmpty();
            }
            return !StringsKt.isBlank(((androidx.compose.ui.text.input.TextFieldValue) this.$inputState.getValue()).getText());
        }
        return !StringsKt.isBlank(((androidx.compose.ui.text.input.TextFieldValue) this.$inputState.getValue()).getText());
    }
}
