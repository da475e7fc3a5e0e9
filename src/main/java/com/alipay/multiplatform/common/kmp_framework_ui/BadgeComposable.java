/*
 * Wraps one badge call as a two-argument function: the constructor captures a count, a Modifier, a
 * Style, a BadgeShape, two Compose flag words and an isGray switch, and invoke later replays them
 * into AUBadgeViewKt. invoke takes its Composer from the first argument and chooses AUGrayBadge or
 * AUBadge from isGray. Both the constructor and invoke first offer the call to PatchProxy through
 * the static patchRedirect, and run their own body only when that field is null or the hook
 * declines.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.badge.AUBadgeViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.badge.BadgeShape;
import com.alipay.multiplatform.kmp.widgets.antui.badge.Style;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BadgeComposable implements Function2 {
    /**
     * Shared by every instance; while it is null, both the constructor and invoke skip PatchProxy
     * entirely.
     */
    public static com.alipay.instantrun.ChangeQuickRedirect patchRedirect;
    /**
     * Any nonzero value selects the gray badge; for example 1 draws AUGrayBadge and 0 draws
     * AUBadge.
     */
    public final int isGray;
    public final int count;
    public final Modifier modifier;
    public final Style style;
    public final BadgeShape shape;
    /**
     * Forwarded as the changed word after its lowest bit is set and it passes through
     * updateChangedFlags, while defaultFlags is forwarded unchanged.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public BadgeComposable(int count, Modifier modifier, Style style, BadgeShape shape, int changedFlags, int defaultFlags, int isGray) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode takes over construction: fields are read from it by index
            // and the constructor arguments are not stored.
            ConstructorCode patchConstructor = PatchProxy.proxy(redirect, "0", new Object[]{count, modifier, style, shape, changedFlags, defaultFlags, isGray});
            if (patchConstructor != null) {
                // Indices follow field declaration order, not parameter order: index 0 is isGray
                // although it is the last parameter, and index 1 is count although it is the
                // first, so adding or reordering a field shifts these indices.
                this.isGray = (Integer)patchConstructor.getFieldValue(0);
                this.count = (Integer)patchConstructor.getFieldValue(1);
                this.modifier = (Modifier)patchConstructor.getFieldValue(2);
                this.style = (Style)patchConstructor.getFieldValue(3);
                this.shape = (BadgeShape)patchConstructor.getFieldValue(4);
                this.changedFlags = (Integer)patchConstructor.getFieldValue(5);
                this.defaultFlags = (Integer)patchConstructor.getFieldValue(6);
                patchConstructor.afterSuper(this);
                return;
            }
        }
        this.isGray = isGray;
        this.count = count;
        this.modifier = modifier;
        this.style = style;
        this.shape = shape;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // The hook gets both arguments plus Object.class entries; its result is returned only
            // when isSupported is true.
            PatchProxyResult rst = PatchProxy.proxy(new Object[]{p1, p2, Object.class, Object.class, Object.class}, this, redirect, "1");
            if (rst.isSupported) {
                return rst.result;
            }
        }
        if (this.isGray != 0) {
            Composer composer = (Composer)p1;
            ((Number)p2).intValue();
            // OR-ing 1 sets the lowest bit of the changed word before updateChangedFlags, so
            // changedFlags 4 becomes 5 and 5 stays 5; the else branch repeats the same
            // computation.
            int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            AUBadgeViewKt.AUGrayBadge(count, this.modifier, this.style, this.shape, composer, changed, this.defaultFlags);
            return Unit.INSTANCE;
        }
        else {
            Composer composer = (Composer)p1;
            ((Number)p2).intValue();
            int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            AUBadgeViewKt.AUBadge(count, this.modifier, this.style, this.shape, composer, changed, defaultFlags);
            return Unit.INSTANCE;
        }
    }
}
