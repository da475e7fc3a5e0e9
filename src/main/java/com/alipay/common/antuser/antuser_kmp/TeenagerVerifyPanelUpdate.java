/*
 * Captures the thirteen values of one ComposeCompanionHelper.VerifyPanel call plus three flag
 * ints, letting invoke repeat that call with the composer it is given. The fields are public and
 * mutable, and invoke reads them at call time, so any later assignment changes what the next
 * replay draws. A non-null static redirect lets PatchProxy answer the constructor or invoke first.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TeenagerVerifyPanelUpdate implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public String description;
    public boolean enabled;
    public String hint;
    public String primaryText;
    public String secondaryText;
    public String tag;
    public Function0 onPrimaryClick;
    public Function0 onSecondaryClick;
    public boolean expanded;
    public String icon;
    public String footer;
    public AgentType config;
    /**
     * VerifyPanel takes three trailing ints, and invoke treats each of them differently.
     */
    public int changedFlags;
    public int changedFlags2;
    public int layoutFlags;

    public TeenagerVerifyPanelUpdate(String title, String description, boolean enabled, String hint, String primaryText, String secondaryText, String tag, Function0 onPrimaryClick, Function0 onSecondaryClick, boolean expanded, String icon, String footer, AgentType config, int changedFlags, int changedFlags2, int layoutFlags) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{title, description, Boolean.valueOf(enabled), hint, primaryText, secondaryText, tag, onPrimaryClick, onSecondaryClick, Boolean.valueOf(expanded), icon, footer, config, Integer.valueOf(changedFlags), Integer.valueOf(changedFlags2), Integer.valueOf(layoutFlags)});
            if (code != null) {
                // A ConstructorCode supplied by the redirect finishes construction and returns, so
                // all sixteen fields keep their default values.
                code.afterSuper(this);
                return;
            }
        }

        this.title = title;
        this.description = description;
        this.enabled = enabled;
        this.hint = hint;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tag = tag;
        this.onPrimaryClick = onPrimaryClick;
        this.onSecondaryClick = onSecondaryClick;
        this.expanded = expanded;
        this.icon = icon;
        this.footer = footer;
        this.config = config;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.layoutFlags = layoutFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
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

        // The changed argument is unboxed only to be discarded.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the first flag word gets bit 0 set before updateChangedFlags, so 4 goes in as 5 and
        // 5 stays 5. The second word passes through updateChangedFlags as stored, and layoutFlags
        // reaches VerifyPanel untouched.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        String title = this.title;
        String description = this.description;
        boolean enabled = this.enabled;
        String hint = this.hint;
        String primaryText = this.primaryText;
        String secondaryText = this.secondaryText;
        AgentType config = this.config;
        int layoutFlags = this.layoutFlags;
        // Positional order matters here: title, description, hint, primaryText, secondaryText,
        // tag, icon and footer are all Strings, so a swap would compile and show the wrong text.
        ComposeCompanionHelper.VerifyPanel(title, description, enabled, hint, primaryText, secondaryText, this.tag, this.onPrimaryClick, this.onSecondaryClick, this.expanded, this.icon, this.footer, config, composer, updatedFlags, updatedFlags2, layoutFlags);
        return Unit.INSTANCE;
    }
}
