/*
 * Stores the seven arguments of AULoadingViewKt.loadingBody so the call can run later as a
 * Function2 of a Composer and a change value it ignores. The constructor and invoke both defer to
 * the static $stableRedir hook first. When the hook answers, the constructor assigns no field and
 * invoke returns the hook's result.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.load.AULoadingViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadingViewComposable implements Function2 {
    public static ChangeQuickRedirect $stableRedir;
    public boolean $animated;
    public int $$changedFlags;
    public Modifier $modifier;
    /**
     * This is a boxed Float, so null can be stored and passed on; nothing in this wrapper checks
     * it.
     */
    public Float $progress;
    public String $subtitle;
    public String $title;
    public boolean $visible;

    public LoadingViewComposable(String title, String subtitle, boolean visible,
            Modifier modifier, Float progress, boolean animated, int changedFlags) {
        ChangeQuickRedirect redirect = $stableRedir;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{title, subtitle, Boolean.valueOf(visible), modifier, progress, Boolean.valueOf(animated),
                    Integer.valueOf(changedFlags)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.$title = title;
        this.$subtitle = subtitle;
        this.$visible = visible;
        this.$modifier = modifier;
        this.$progress = progress;
        this.$animated = animated;
        // Only one flag word is kept, and there is no default mask, unlike the other wrappers.
        this.$$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ChangeQuickRedirect redirect = $stableRedir;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{composer, changed, Object.class, Object.class, Object.class}, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // Setting bit 0 turns stored flags of 4 into 5 before updateChangedFlags; the incoming
        // changed argument plays no part.
        AULoadingViewKt.loadingBody(this.$title, this.$subtitle, this.$visible, this.$modifier, this.$progress, this.$animated, (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changedFlags | 1));
        return Unit.INSTANCE;
    }
}
