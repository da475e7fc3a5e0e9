/*
 * Defers a call to AccountFormKt.LoginHistoryItem. The constructor captures the row index,
 * LoginHistory entry, selection flag, two colour values, trailing content, selection callback,
 * enabled flag, modifier and changed mask. invoke replays them with the Composer it is given.
 * Unless PatchProxy handles the call, the changedArg passed to invoke is not used, and the flags
 * derive from the stored changed mask.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.common.antuser.antuser_kmp.provider.loginhistory.LoginHistory;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LoginHistoryComposable implements Function2 {
    public static ChangeQuickRedirect redirectTarget;
    public int index;
    public LoginHistory history;
    public boolean selected;
    /**
     * Both colours are held as raw long values and passed through without conversion.
     */
    public long textColor;
    public long backgroundColor;
    public Function2 trailingContent;
    public Function1 onHistorySelected;
    public boolean enabled;
    public Modifier modifier;
    public int changed;

    public LoginHistoryComposable(int index, LoginHistory history, boolean selected, long textColor,
            long backgroundColor, Function2 trailingContent, Function1 onHistorySelected, boolean enabled,
            Modifier modifier, int changed) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{Integer.valueOf(index), history, Boolean.valueOf(selected), Long.valueOf(textColor),
                    Long.valueOf(backgroundColor), trailingContent, onHistorySelected, Boolean.valueOf(enabled),
                    modifier, Integer.valueOf(changed)});
            // On the patched path only afterSuper runs, and none of the ten fields are assigned
            // here.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.index = index;
        this.history = history;
        this.selected = selected;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.trailingContent = trailingContent;
        this.onHistorySelected = onHistorySelected;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = composerArg;
            args[2] = Object.class;
            args[1] = changedArg;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        Composer composer = (Composer) composerArg;
        // Bit 0 is set on the captured mask before updateChangedFlags (changed 6 becomes 7). Every
        // invoke of one instance therefore passes the same input here.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        boolean enabled = this.enabled;
        Modifier modifier = this.modifier;
        AccountFormKt.LoginHistoryItem(this.index, history, this.selected, textColor, backgroundColor,
                trailingContent, onHistorySelected, enabled, modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
