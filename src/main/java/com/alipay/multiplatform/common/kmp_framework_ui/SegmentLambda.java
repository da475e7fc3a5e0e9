/*
 * Captures the arguments of a segment indicator call and replays them into AUSegmentKt.indicator
 * when the Compose runtime invokes the lambda with a Composer. Changed flags get bit 0 set and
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
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUSegmentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable restart lambda for the segment indicator.
 */
public final class SegmentLambda implements Function2 {
    public static ChangeQuickRedirect $redirectTarget;
    public boolean enable;
    /**
     * Float height and, below, float indicatorWidth and long indicatorColor are forwarded without
     * conversion.
     */
    public float lineHeight;
    public Modifier modifier;
    public float indicatorWidth;
    public long indicatorColor;
    /**
     * Changed flags from the caller; $default marks which parameters use their defaults.
     */
    public int $changed;
    public int $default;

    public SegmentLambda(boolean enable, float lineHeight, Modifier modifier, float indicatorWidth, long indicatorColor, int changed, int defaults) {
        ChangeQuickRedirect incrementalChange = $redirectTarget;
        if (incrementalChange != null) {
            // Constructor id "0"; a non-null result runs only afterSuper and skips the assignments
            // below.
            ConstructorCode proxy = PatchProxy.proxy(incrementalChange, "0",
                    new Object[]{Boolean.valueOf(enable), Float.valueOf(lineHeight), modifier, Float.valueOf(indicatorWidth), Long.valueOf(indicatorColor), Integer.valueOf(changed), Integer.valueOf(defaults)});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.enable = enable;
        this.lineHeight = lineHeight;
        this.modifier = modifier;
        this.indicatorWidth = indicatorWidth;
        this.indicatorColor = indicatorColor;
        this.$changed = changed;
        this.$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        ChangeQuickRedirect incrementalChange = $redirectTarget;
        if (incrementalChange != null) {
            Object[] copy = {composerObj, changedObj, Object.class, Object.class, Object.class};
            // Invoke id "1"; a supported result is returned instead of calling indicator.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(copy, this, incrementalChange, "1");
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        Composer $composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        float defaultHeight = AUSegmentKt.defaultHeight;
        // changed | 1 sets bit 0, so 0 becomes 1, before updateChangedFlags adjusts the flags.
        AUSegmentKt.indicator(this.enable, this.lineHeight, this.modifier, this.indicatorWidth, this.indicatorColor, $composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$default);
        return Unit.INSTANCE;
    }
}
