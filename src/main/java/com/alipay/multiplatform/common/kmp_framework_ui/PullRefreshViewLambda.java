/*
 * Keeps the arguments of one PullRefreshInternal call and composes it again on each
 * invoke(composer, int). The constructor copies a pull-to-refresh state, text options, a content
 * slot and a callback, a float, a flag, three long values, a boxed Float and an indicator slot
 * into mutable public fields. invoke reads them back in the same order and converts the flag
 * masks. A static ChangeQuickRedirect lets a loaded patch replace the constructor or invoke.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.load.AUPullRefreshViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.load.RefreshTextOption;
import com.alipay.multiplatform.kmp.widgets.antui.load.internal.PullToRefreshState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PullRefreshViewLambda implements Function2 {

    public static ChangeQuickRedirect changeQuickRedirect;
    public PullToRefreshState refreshState;
    public RefreshTextOption textOption;
    public Modifier modifier;
    public Function2 content;
    public Function1 onRefresh;
    public float threshold;
    public boolean enabled;
    public long hideDelayMillis;
    public long showDelayMillis;
    public long dismissDelayMillis;
    /**
     * Kept as a boxed Float, so both the patch arguments and the final call pass this same object
     * without boxing.
     */
    public Float maxOffset;
    public Function2 indicatorContent;
    public int $changed;
    public int $default;
    public int $changed1;

    public PullRefreshViewLambda(PullToRefreshState pullToRefreshState, RefreshTextOption refreshTextOption, Modifier modifier, Function2 function2, Function1 function1, float f, boolean z, long j, long j4, long j5, Float f2, Function2 function22, int i, int i4, int i5) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A loaded hot patch may take over construction.
        if (redirect != null) {
            // The primitives are boxed for the Object[]. maxOffset is already a Float, so it goes
            // in as is.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{pullToRefreshState, refreshTextOption, modifier, function2, function1, Float.valueOf(f), Boolean.valueOf(z), Long.valueOf(j), Long.valueOf(j4), Long.valueOf(j5), f2, function22, Integer.valueOf(i), Integer.valueOf(i4), Integer.valueOf(i5)});
            if (code != null) {
                // When the patch handles construction, none of the assignments below run, and the
                // fields keep Java defaults unless afterSuper sets them.
                code.afterSuper(this);
                return;
            }
        }
        this.refreshState = pullToRefreshState;
        this.textOption = refreshTextOption;
        this.modifier = modifier;
        this.content = function2;
        this.onRefresh = function1;
        this.threshold = f;
        this.enabled = z;
        this.hideDelayMillis = j;
        this.showDelayMillis = j4;
        this.dismissDelayMillis = j5;
        this.maxOffset = f2;
        this.indicatorContent = function22;
        this.$changed = i;
        this.$default = i4;
        this.$changed1 = i5;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        PullToRefreshState pullToRefreshState;
        Function2 function2;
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
        // $changed gets its low bit set before conversion, for example 8 becomes 9. $default is
        // converted as is, and $changed1 is passed untouched.
        int changedFlagsOf = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int changedFlagsOf2 = RecomposeScopeImplKt.updateChangedFlags(this.$default);
        pullToRefreshState = this.refreshState;
        RefreshTextOption refreshTextOption = this.textOption;
        Modifier modifier = this.modifier;
        Function2 function22 = this.content;
        Function1 function1 = this.onRefresh;
        float f = this.threshold;
        boolean z = this.enabled;
        long j = this.hideDelayMillis;
        long j4 = this.showDelayMillis;
        long j5 = this.dismissDelayMillis;
        Float f2 = this.maxOffset;
        function2 = this.indicatorContent;
        // The twelve stored inputs go in field order, then the composer and the three masks. This
        // order must match PullRefreshInternal's parameters exactly.
        AUPullRefreshViewKt.PullRefreshInternal(pullToRefreshState, refreshTextOption, modifier, function22, function1, f, z, j, j4, j5, f2, function2, composer, changedFlagsOf, changedFlagsOf2, this.$changed1);
        return Unit.INSTANCE;
    }
}
