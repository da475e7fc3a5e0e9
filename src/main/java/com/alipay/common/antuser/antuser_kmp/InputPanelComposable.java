/*
 * Captures every argument of InputPanelViewKt.InputPanel so the call can be replayed later as a
 * Function2 that takes a Composer and a changed value. The constructor copies the eleven arguments
 * into mutable fields. invoke passes them back unchanged, together with the supplied Composer and
 * flags derived from the stored changed value. The stored defaults value is forwarded as is. A
 * static redirectTarget lets PatchProxy replace either step.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InputPanelComposable implements Function2 {
    public static ChangeQuickRedirect redirectTarget;
    public String placeholder;
    public Modifier modifier;
    public boolean enabled;
    public boolean secure;
    public boolean autoFocus;
    public boolean showClear;
    public Map extraParams;
    public Function2 onValueChange;
    public androidx.compose.runtime.internal.ComposableLambda content;
    public int changed;
    public int defaults;

    public InputPanelComposable(String placeholder, Modifier modifier, boolean enabled, boolean secure,
            boolean autoFocus, boolean showClear, Map extraParams, Function2 onValueChange, androidx.compose.runtime.internal.ComposableLambda content,
            int changed, int defaults) {
        ChangeQuickRedirect redirect = redirectTarget;
        // When the redirect yields a ConstructorCode, only afterSuper runs. None of the
        // assignments below happen on that path, so at that point the fields still hold null,
        // false or 0.
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{placeholder, modifier, Boolean.valueOf(enabled), Boolean.valueOf(secure),
                    Boolean.valueOf(autoFocus), Boolean.valueOf(showClear), extraParams, onValueChange, content,
                    Integer.valueOf(changed), Integer.valueOf(defaults)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.placeholder = placeholder;
        this.modifier = modifier;
        this.enabled = enabled;
        this.secure = secure;
        this.autoFocus = autoFocus;
        this.showClear = showClear;
        this.extraParams = extraParams;
        this.onValueChange = onValueChange;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // Slots 0 and 1 carry the two arguments, slots 2 and 3 their declared types, and slot
            // 4 the return type. All of them are Object because Function2 is used raw.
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
        // Outside the patch path, changedArg is not used. Flags come from the captured changed
        // value with bit 0 set, so 0 becomes 1.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        String placeholder = this.placeholder;
        androidx.compose.runtime.internal.ComposableLambda content = this.content;
        int defaults = this.defaults;
        InputPanelViewKt.InputPanel(placeholder, modifier, this.enabled, secure, autoFocus, showClear, extraParams,
                onValueChange, content, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
