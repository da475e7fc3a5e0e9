/*
 * Holds the arguments for one of two loading widgets and replays the chosen call with a Composer
 * when invoked. The constructor used fixes kind: the one taking a Float sets 1 and leads to
 * AULoadingView_pAZo6Ak, and the one taking a Function0 sets 0 and leads to AULoading_pAZo6Ak. The
 * Object field onDismiss carries whichever of those two values was given, and invoke casts it back
 * according to kind. The static changeRedirect is checked first in each constructor and in invoke.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.load.AULoadingViewKt;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LoadingContent implements Function2 {
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Set to 0 or 1 by the constructors alone; no argument chooses it.
     */
    public final int kind;
    public int changedFlags;
    public int defaultFlags;
    public Modifier modifier;
    /**
     * Holds a Float when kind is 1 and a Function0 when kind is 0; invoke casts by kind without
     * checking.
     */
    public Object onDismiss;
    /**
     * size and strokeWidth reach either widget as raw longs with no conversion.
     */
    public long size;
    public long strokeWidth;
    public String subText;
    public String text;
    public boolean visible;

    /**
     * Float constructor; here subText precedes visible, the order AULoadingView_pAZo6Ak takes them
     * in.
     */
    public LoadingContent(String text, Modifier modifier, long size, long strokeWidth, Float onDismiss, String subText, boolean visible, int changedFlags, int defaultFlags) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{text, modifier, Long.valueOf(size), Long.valueOf(strokeWidth), onDismiss, subText, Boolean.valueOf(visible), Integer.valueOf(changedFlags), Integer.valueOf(defaultFlags)});
            // Only kind is read from the patch code; the constructor assigns no other field on
            // this path.
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = 1;
        this.text = text;
        this.modifier = modifier;
        this.size = size;
        this.strokeWidth = strokeWidth;
        this.onDismiss = onDismiss;
        this.subText = subText;
        this.visible = visible;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Function0 constructor; here visible comes before onDismiss, the order AULoading_pAZo6Ak
     * expects.
     */
    public LoadingContent(String text, Modifier modifier, long size, long strokeWidth, boolean visible, Function0 onDismiss, String subText, int changedFlags, int defaultFlags) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "1", new Object[]{text, modifier, Long.valueOf(size), Long.valueOf(strokeWidth), Boolean.valueOf(visible), onDismiss, subText, Integer.valueOf(changedFlags), Integer.valueOf(defaultFlags)});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = 0;
        this.text = text;
        this.modifier = modifier;
        this.size = size;
        this.strokeWidth = strokeWidth;
        this.visible = visible;
        this.onDismiss = onDismiss;
        this.subText = subText;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{composerArg, changedArg, Object.class, Object.class, Object.class}, this, changeQuickRedirect, "2");
            if (result.isSupported) {
                return result.result;
            }
        }
        Composer composer = (Composer) composerArg;
        // Any nonzero kind takes this branch, though only the Float constructor produces 1.
        if (this.kind != 0) {
            int flags = this.changedFlags;
            AULoadingViewKt.AULoadingView_pAZo6Ak(this.text, this.modifier, this.size, this.strokeWidth, (Float) this.onDismiss, this.subText, this.visible, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.defaultFlags);
        } else {
            int flags = this.changedFlags;
            // kind 0: onDismiss is cast to Function0, and visible moves ahead of it in the
            // argument list.
            AULoadingViewKt.AULoading_pAZo6Ak(this.text, this.modifier, this.size, this.strokeWidth, this.visible, (Function0) this.onDismiss, this.subText, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.defaultFlags);
        }
        return Unit.INSTANCE;
    }
}
