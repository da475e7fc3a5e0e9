/*
 * Holds the arguments of one call to AccountFormKt.verifyPanelWithoutTips and replays that call
 * when invoked with a Composer and an Integer. Construction only copies the fifteen arguments into
 * public fields. invoke rebuilds the two change-flag words, then forwards the fields and the
 * Composer in the callee's order. While the static changeQuickRedirect is set, PatchProxy is
 * offered each call first and may replace its body.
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

public final class FormComposable implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String $ageNum;
    public String $title;
    public String $subtitle;
    public String $hint;
    public boolean $clear;
    public Function0 $onError;
    public Function0 $onSuccess;
    public Function0 $onClose;
    public boolean $showOverTip;
    public String $primaryButtonText;
    public String $secondaryButtonText;
    public AccountOwner $model;
    public int $changed;
    /**
     * This is the second change-flag word. Unlike $changed, it gets no low bit set before being
     * forwarded.
     */
    public int $changed1;
    public int $default;

    public FormComposable(String ageNum, String title, String subtitle, String hint, boolean clear, Function0 onError,
            Function0 onSuccess, Function0 onClose, boolean showOverTip, String primaryButtonText,
            String secondaryButtonText, AccountOwner model, int changed, int changed1, int defaults) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If PatchProxy returns a ConstructorCode for id "0", only afterSuper runs and none of
            // the fields below are assigned here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{ageNum, title, subtitle, hint, Boolean.valueOf(clear), onError, onSuccess, onClose,
                    Boolean.valueOf(showOverTip), primaryButtonText, secondaryButtonText, model,
                    Integer.valueOf(changed), Integer.valueOf(changed1), Integer.valueOf(defaults)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.$ageNum = ageNum;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$hint = hint;
        this.$clear = clear;
        this.$onError = onError;
        this.$onSuccess = onSuccess;
        this.$onClose = onClose;
        this.$showOverTip = showOverTip;
        this.$primaryButtonText = primaryButtonText;
        this.$secondaryButtonText = secondaryButtonText;
        this.$model = model;
        this.$changed = changed;
        this.$changed1 = changed1;
        this.$default = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The slots hold two arguments, then two parameter types, then the return type. Every
            // type is Object.class because Function2.invoke is erased to Object parameters and
            // result.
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
        // Only the first flag word is OR-ed with 1. A stored $changed of 8 goes into
        // updateChangedFlags as 9, while $changed1 goes in unchanged.
        int changed = ChangeFlags.updateChangedFlags($changed | 1);
        int changed1 = ChangeFlags.updateChangedFlags($changed1);
        String ageNum = this.$ageNum;
        String title = this.$title;
        AccountOwner model = this.$model;
        int defaults = this.$default;
        // The argument order must match verifyPanelWithoutTips exactly. The Composer comes after
        // the model and before the two flag words and the default mask.
        AccountFormKt.verifyPanelWithoutTips(ageNum, title, this.$subtitle, $hint, $clear, $onError, $onSuccess,
                $onClose, $showOverTip, $primaryButtonText, $secondaryButtonText, model, composer, changed, changed1,
                defaults);
        return Unit.INSTANCE;
    }
}
