/*
 * Captures the arguments of one call to AccountFormKt.teenagerVerifyPanelWithoutTips so that the
 * call can be replayed later as a two-argument function taking a Composer and an Integer. The
 * constructor stores each argument in a public field. invoke reads those fields back, sets the low
 * bit of the stored change flags, and forwards everything together with the supplied Composer.
 * Both methods first check the static changeQuickRedirect, and while it is set PatchProxy may
 * handle the call instead.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import app.expr.ChangeFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionPanelComposable implements Function2 {
    /**
     * Shared by all instances; while it is null, neither method consults PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String $title;
    public String $subtitle;
    public boolean $enabled;
    public String $hint;
    public Function0 $onPrimaryClick;
    public Function0 $onSecondaryClick;
    public boolean $show;
    public String $primaryButtonText;
    public String $secondaryButtonText;
    public AccountOwner $model;
    /**
     * The change flags and the default-argument mask are kept exactly as given and are only read
     * back in invoke.
     */
    public int $changed;
    public int $default;

    public ActionPanelComposable(String title, String subtitle, boolean enabled, String hint, Function0 onPrimaryClick,
            Function0 onSecondaryClick, boolean show, String primaryButtonText, String secondaryButtonText,
            AccountOwner model, int changed, int defaults) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The proxy id "0" marks the constructor. When a ConstructorCode comes back, only
            // afterSuper runs and the field assignments below are skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{title, subtitle, Boolean.valueOf(enabled), hint, onPrimaryClick, onSecondaryClick,
                    Boolean.valueOf(show), primaryButtonText, secondaryButtonText, model, Integer.valueOf(changed),
                    Integer.valueOf(defaults)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.$title = title;
        this.$subtitle = subtitle;
        this.$enabled = enabled;
        this.$hint = hint;
        this.$onPrimaryClick = onPrimaryClick;
        this.$onSecondaryClick = onSecondaryClick;
        this.$show = show;
        this.$primaryButtonText = primaryButtonText;
        this.$secondaryButtonText = secondaryButtonText;
        this.$model = model;
        this.$changed = changed;
        this.$default = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The two arguments sit at indexes 0 and 1, their declared types at 2 and 3, and the
            // return type at 4. The id "1" selects invoke.
            Object[] os = new Object[5];
            os[0] = o;
            os[2] = Object.class;
            os[1] = o1;
            os[3] = Object.class;
            os[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // The cast just above throws if the second argument is not an Integer; its value is never
        // read. The stored flags get their low bit forced on, so a stored 0 is passed as 1 and a
        // stored 4 as 5.
        int changed = ChangeFlags.updateChangedFlags($changed | 1);
        String title = this.$title;
        AccountOwner model = this.$model;
        int defaults = this.$default;
        AccountFormKt.teenagerVerifyPanelWithoutTips(title, $subtitle, this.$enabled, $hint, $onPrimaryClick,
                $onSecondaryClick, $show, $primaryButtonText, $secondaryButtonText, model, composer, changed, defaults);
        return Unit.INSTANCE;
    }
}
