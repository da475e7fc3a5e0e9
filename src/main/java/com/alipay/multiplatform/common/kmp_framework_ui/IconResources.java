/*
 * Stores the arguments of one AULoadingViewKt loading-view call and makes that call when invoked
 * with a Composer and a changed mask. The variant field chooses between two functions with the
 * same argument list: 0 calls lottieTitle, and any other value calls titleLottie. All fields are
 * final, set either from the constructor arguments or, when a patch is active, from the patch's
 * field values.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.load.AULoadingViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class IconResources implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final long tint;
    public final float size;
    /**
     * Boxed and nullable; passed through as is to either function.
     */
    public final Float progress;
    public final String label;
    public final String contentDesc;
    /**
     * On each invoke, changedFlags gets bit 0 set and goes through updateChangedFlags; extraFlags
     * is passed unchanged.
     */
    public final int changedFlags, extraFlags;
    /**
     * 0 selects lottieTitle; every other value, negatives included, selects titleLottie.
     */
    public final int variant;

    public IconResources(long tint, float size, Float progress, String label, String contentDesc, int changedFlags, int extraFlags, int variant) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the patch takes over, all eight final fields must still be assigned before
            // returning. They come from field values 0 to 7, with variant first rather than last
            // as in the parameter list, and a null for a primitive field fails on unboxing.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] {Long.valueOf(tint), Float.valueOf(size), progress, label, contentDesc, Integer.valueOf(changedFlags), Integer.valueOf(extraFlags), Integer.valueOf(variant)});
            if (code != null) {
                this.variant = (Integer) code.getFieldValue(0);
                this.tint = (Long) code.getFieldValue(1);
                this.size = (Float) code.getFieldValue(2);
                this.progress = (Float) code.getFieldValue(3);
                this.label = (String) code.getFieldValue(4);
                this.contentDesc = (String) code.getFieldValue(5);
                this.changedFlags = (Integer) code.getFieldValue(6);
                this.extraFlags = (Integer) code.getFieldValue(7);
                code.afterSuper(this);
                return;
            }
        }
        this.variant = variant;
        this.tint = tint;
        this.size = size;
        this.progress = progress;
        this.label = label;
        this.contentDesc = contentDesc;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[] {composer, changed, Object.class, Object.class, Object.class}, this, redirect, "1");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Example: variants 1 and -1 both take this branch; only 0 reaches lottieTitle.
        if (this.variant != 0) {
            ((Number) changed).intValue();
            // The received changed value is discarded after its cast; the mask passed on comes
            // from the stored changedFlags.
            AULoadingViewKt.titleLottie(this.tint, this.size, this.progress, this.label, this.contentDesc, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
            return Unit.INSTANCE;
        }
        ((Number) changed).intValue();
        // Same arguments as the other branch; only the called function differs.
        AULoadingViewKt.lottieTitle(this.tint, this.size, this.progress, this.label, this.contentDesc, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
