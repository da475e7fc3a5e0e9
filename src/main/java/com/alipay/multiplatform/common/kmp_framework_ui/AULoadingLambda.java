/*
 * Captures one AULoading_pAZo6Ak_2 call and replays it when invoked with a Composer and an int
 * flag value. The constructor stores the style, modifier, two colors, an optional progress, two
 * strings and two masks. invoke forwards them after giving the hot-patch hook first refusal.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.load.AULoadingViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.load.LoadingStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AULoadingLambda implements Function2 {

    // Set by the hot-patch runtime; when present, a loaded patch may take over the call.
    public static ChangeQuickRedirect changeQuickRedirect;
    public LoadingStyle style;
    public Modifier modifier;
    public String hint;
    public String label;
    public int changed;
    public int defaultFlags;
    public long primaryColor;
    public long secondaryColor;
    /**
     * This is boxed so it can be null. It is forwarded as is and never unboxed here, so a null
     * does not throw in this class.
     */
    public Float progress;

    /**
     * The constructor takes label before hint, and invoke forwards them in that same order
     * regardless of how the fields are declared. A patch answering id "0" leaves every field at
     * its default.
     */
    public AULoadingLambda(LoadingStyle style, Modifier modifier, long primaryColor, long secondaryColor, Float progress, String label, String hint, int changed, int defaultFlags) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{style, modifier, Long.valueOf(primaryColor), Long.valueOf(secondaryColor), progress,
                    label, hint, Integer.valueOf(changed), Integer.valueOf(defaultFlags)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.style = style;
        this.modifier = modifier;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.progress = progress;
        this.label = label;
        this.hint = hint;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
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
        Composer composer = (Composer) composerArg;
        int ignoredChanged = ((Number) changedArg).intValue();
        int changedFlags = this.changed;
        // The two long color values and the progress go through unchanged. Only the changed mask
        // is altered: it gains its low bit (8 becomes 9) before updateChangedFlags, while
        // defaultFlags is passed raw.
        AULoadingViewKt.AULoading_pAZo6Ak_2(this.style, this.modifier, this.primaryColor, this.secondaryColor, this.progress, this.label, this.hint, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
