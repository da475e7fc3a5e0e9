/*
 * Stores the arguments of a line progress bar call and, when the Compose runtime invokes it with a
 * Composer, calls AULineProgressBar_2cYBFYY with them. The stored changed flags get bit 0 set and
 * pass through updateChangedFlags, while $default is forwarded as stored. The static
 * $redirectTarget, when non-null, lets PatchProxy handle construction or invoke first.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.load.AULineProgressBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable restart lambda for the line progress bar.
 */
public final class LineProgressBarLambda implements Function2 {
    public static ChangeQuickRedirect $redirectTarget;
    public Modifier modifier;
    /**
     * Colours held as raw longs and strokeWidth as an int, forwarded in the order the bar function
     * takes them.
     */
    public long progressColor;
    public long trackColor;
    public int strokeWidth;
    /**
     * Changed flags from the caller; $default is the bitmask of parameters left at their defaults.
     */
    public int $changed;
    public int $default;

    public LineProgressBarLambda(Modifier modifier, long progressColor, long trackColor, int strokeWidth, int changed, int defaults) {
        ChangeQuickRedirect incrementalChange = $redirectTarget;
        if (incrementalChange != null) {
            // Constructor id "0"; when it returns non-null only afterSuper runs and the
            // assignments below are skipped.
            ConstructorCode proxy = PatchProxy.proxy(incrementalChange, "0",
                    new Object[]{modifier, Long.valueOf(progressColor), Long.valueOf(trackColor), Integer.valueOf(strokeWidth), Integer.valueOf(changed), Integer.valueOf(defaults)});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.modifier = modifier;
        this.progressColor = progressColor;
        this.trackColor = trackColor;
        this.strokeWidth = strokeWidth;
        this.$changed = changed;
        this.$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        ChangeQuickRedirect incrementalChange = $redirectTarget;
        if (incrementalChange != null) {
            Object[] copy = {composerObj, changedObj, Object.class, Object.class, Object.class};
            // Invoke id "1"; a supported result is returned instead of drawing the bar.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(copy, this, incrementalChange, "1");
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        Composer $composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        float defaultHeight = AULineProgressBarKt.defaultHeight;
        // changed | 1 sets bit 0, so 2 becomes 3, before updateChangedFlags; Unit is returned as a
        // (Composer, Int) lambda requires.
        AULineProgressBarKt.AULineProgressBar_2cYBFYY(this.modifier, this.progressColor, this.trackColor, this.strokeWidth, $composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$default);
        return Unit.INSTANCE;
    }
}
