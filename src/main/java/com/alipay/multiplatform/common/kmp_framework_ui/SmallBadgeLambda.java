/*
 * Composes one AUSmallBadge_iJQMabo call with a stored Style and a long color each time it is
 * invoked with a composer. A static ChangeQuickRedirect lets a loaded patch replace the
 * constructor or invoke.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.badge.AUBadgeViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.badge.Style;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SmallBadgeLambda implements Function2 {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Style style;
    /**
     * Kept as a raw long and passed straight through; nothing in this class converts or checks it.
     */
    public long color;
    public int $changed;
    public int $default;

    public SmallBadgeLambda(Style style, long j, int i, int i4) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A loaded hot patch may take over construction.
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{style, Long.valueOf(j), Integer.valueOf(i), Integer.valueOf(i4)});
            if (code != null) {
                // When a patch handles construction, style and color are not assigned here, and
                // they stay null and 0 unless afterSuper sets them.
                code.afterSuper(this);
                return;
            }
        }
        this.style = style;
        this.color = j;
        this.$changed = i;
        this.$default = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A loaded hot patch may replace this body.
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = obj;
            args[2] = Object.class;
            args[1] = obj2;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only $changed is converted, after its low bit is set, so 2 becomes 3. $default reaches
        // the badge unchanged.
        AUBadgeViewKt.AUSmallBadge_iJQMabo(this.style, this.color, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$default);
        return Unit.INSTANCE;
    }
}
