/*
 * Captures the arguments of one of two composable calls so Compose can replay it on recomposition.
 * The String constructor sets variant 1, and invoke then calls AUIconViewKt.AUIconView_mhOCef0.
 * The other constructor sets variant 0, and invoke calls AUBannerViewKt.pageIndicators. Both
 * constructors fill the same shared fields, but their parameter order differs and the two int
 * fields play different roles in each replay. invoke branches only on the final variant field,
 * which is set once per instance.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.banner.AUBannerViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.iconfont.AUIconViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recompose lambda shared by two composables, chosen by the constructor used:
 * variant 0 calls the banner page indicators again;
 * variant 1 calls AUIconView again with the captured string content.
 */
public final class IconOrBannerContent implements Function2 {
    /**
     * Static hot-patch hook. While it is non-null, both constructors and invoke are first offered
     * to PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Typed as Object because it holds a String in variant 1 and an x.r0.x0 value in variant 0.
     * invoke casts it back according to variant, so a content whose type does not match its
     * variant fails with ClassCastException.
     */
    public Object content;
    /**
     * In variant 1 this is the icon's change mask. In variant 0 it goes to pageIndicators as an
     * ordinary int argument placed before the two long values.
     */
    public int changedFlags;
    public long tintColor;
    public long backgroundColor;
    public Modifier modifier;
    /**
     * In variant 1 this is passed as the icon's default-argument mask. In variant 0 it becomes the
     * change mask for pageIndicators.
     */
    public int defaultFlags;
    /**
     * Holds 0 for the banner-indicator replay and 1 for the icon replay, unless a patch supplies
     * another value.
     */
    public final int variant;

    public IconOrBannerContent(x.r0.x0 content,
            int changedFlags,
            long tintColor,
            long backgroundColor,
            Modifier modifier,
            int defaultFlags) {
        // Hot-patch redirect, if one is installed
        if (changeQuickRedirect != null) {
            ConstructorCode patchProxy = PatchProxy.proxy(
                    changeQuickRedirect, "0", new Object[] {
                            content, changedFlags, Long.valueOf(tintColor),
                            Long.valueOf(backgroundColor), modifier, defaultFlags
                    });
            if (patchProxy != null) {
                // Because variant is final, this path reads it from the patch's first field value,
                // and the early return stops the constructor's own assignment from running a
                // second time. All other fields stay at their defaults.
                variant = ((Integer) patchProxy.getFieldValue(0)).intValue();
                patchProxy.afterSuper(this);
                return;
            }
        }
        variant = 0;
        this.content = content;
        this.changedFlags = changedFlags;
        this.tintColor = tintColor;
        this.backgroundColor = backgroundColor;
        this.modifier = modifier;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Takes the same kinds of values as the first constructor but in a different order. It uses
     * redirect key "1", leaving "2" for invoke.
     */
    public IconOrBannerContent(String content,
            Modifier modifier,
            long tintColor,
            long backgroundColor,
            int changedFlags,
            int defaultFlags) {
        if (changeQuickRedirect != null) {
            ConstructorCode patchProxy = PatchProxy.proxy(
                    changeQuickRedirect, "1", new Object[] {
                            content, modifier, Long.valueOf(tintColor), Long.valueOf(backgroundColor),
                            changedFlags, defaultFlags
                    });
            if (patchProxy != null) {
                variant = ((Integer) patchProxy.getFieldValue(0)).intValue();
                patchProxy.afterSuper(this);
                return;
            }
        }
        variant = 1;
        this.content = content;
        this.modifier = modifier;
        this.tintColor = tintColor;
        this.backgroundColor = backgroundColor;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[] { composer, changed, Object.class, Object.class, Object.class },
                    this, changeQuickRedirect, "2");
            if (result.isSupported) {
                return result.result;
            }
        }
        Composer $composer;
        // Any non-zero variant, including one returned by a patch, takes the icon path.
        if (variant != 0) {
            $composer = (Composer) composer;
            int $changed = ((Integer) changed).intValue();
            AUIconViewKt.AUIconView_mhOCef0((String) content, modifier, tintColor, backgroundColor,
                            $composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
            return Unit.INSTANCE;
        }
        $composer = (Composer) composer;
        int $changed = ((Integer) changed).intValue();
        x.b.i.a(content);
        // content is checked by x.b.i.a and then handed to the indicators as their state. On this
        // path bit 0 is set on defaultFlags, while the icon path sets it on changedFlags.
        AUBannerViewKt.pageIndicators((x.r0.x0) content, changedFlags, tintColor,
                        backgroundColor, modifier, $composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(defaultFlags | 1));
        return Unit.INSTANCE;
    }

}
