/*
 * Stores the arguments of one AULineProgressBarKt.AULineProgressBar__5eSR_E call so Compose can
 * repeat it when the recompose scope is invalidated. The constructor copies the float, the
 * modifier, two long values and three int masks into fields. invoke passes them back in the same
 * order on the composer it is given and returns Unit.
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
 * Recompose lambda that calls AULineProgressBar again with the captured arguments.
 */
public final class LineProgressBarContent implements Function2 {
    /**
     * Static hot-patch hook. While it is non-null, construction and invoke are first offered to
     * PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public float progress;
    public Modifier modifier;
    public long trackColor;
    public long fillColor;
    /**
     * Passed to the progress bar as a plain int argument ahead of the composer, unlike
     * defaultFlags, which becomes the change mask.
     */
    public int changedFlags;
    public int defaultFlags;
    /**
     * Forwarded unchanged in the final position, after the change mask.
     */
    public int extraFlags;

    public LineProgressBarContent(float progress,
            Modifier modifier,
            long trackColor,
            long fillColor,
            int changedFlags,
            int defaultFlags,
            int extraFlags) {
        // Hot-patch redirect, if one is installed
        if (changeQuickRedirect != null) {
            ConstructorCode patchProxy = PatchProxy.proxy(
                    changeQuickRedirect, "0", new Object[] {
                            Float.valueOf(progress), modifier, Long.valueOf(trackColor),
                            Long.valueOf(fillColor), changedFlags, defaultFlags, extraFlags
                    });
            // On the patched path no field is assigned here. progress and the long values stay 0,
            // and modifier stays null, unless the patch sets them.
            if (patchProxy != null) {
                patchProxy.afterSuper(this);
                return;
            }
        }
        this.progress = progress;
        this.modifier = modifier;
        this.trackColor = trackColor;
        this.fillColor = fillColor;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[] { composer, changed, Object.class, Object.class, Object.class },
                    this, changeQuickRedirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        Composer $composer = (Composer) composer;
        int $changed = ((Integer) changed).intValue();
        float f = AULineProgressBarKt.defaultWidth;
        // Bit 0 is forced on defaultFlags so the replayed call runs in full. For example, a stored
        // mask of 6 is passed on as 7.
        AULineProgressBarKt.AULineProgressBar__5eSR_E(progress, modifier, trackColor, fillColor,
                        changedFlags, $composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(defaultFlags | 1), extraFlags);
        return Unit.INSTANCE;
    }

}
