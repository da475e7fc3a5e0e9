/*
 * Holds the arguments for one of two pull-to-refresh composables and replays the chosen one when
 * invoked with a Composer and an int. The constructor taking a Boolean sets variant 0, which leads
 * to AUPullRefreshView_Gs3lGvM. The constructor taking a PullToRefreshState sets variant 1, which
 * leads to AUPullRefresh_Gs3lGvM. Both kinds of state share the Object-typed state field, so its
 * runtime type has to match variant. Both constructors and invoke consult the hot-patch hook
 * first, under ids "0", "1" and "2".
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

public final class AUPullRefreshLambda implements Function2 {

    // Set by the hot-patch runtime; when present, a loaded patch may take over the call.
    public static ChangeQuickRedirect changeQuickRedirect;
    // 0: Boolean-driven AUPullRefreshView, 1: PullToRefreshState-driven AUPullRefresh.
    public final int variant;
    public RefreshTextOption textOption;
    public Modifier modifier;
    /**
     * Holds a Boolean for variant 0 or a PullToRefreshState for variant 1; invoke casts it
     * according to variant.
     */
    public Object state;
    public Function2 content;
    public Function1 onRefresh;
    public int changed;
    public int defaultFlags;
    public float threshold;
    public long backgroundColor;
    public long contentColor;
    public long indicatorColor;
    public Function2 indicator;

    /**
     * In this Boolean-driven constructor, state sits third, after textOption and modifier. Because
     * it is a boxed Boolean, nothing here stops it from being null, and the cast in invoke passes
     * a null through.
     */
    public AUPullRefreshLambda(RefreshTextOption textOption, Modifier modifier, Boolean state, Function2 content, Function1 onRefresh, float threshold, long backgroundColor, long contentColor, long indicatorColor, Function2 indicator, int changed, int defaultFlags) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{textOption, modifier, state, content, onRefresh, Float.valueOf(threshold),
                    Long.valueOf(backgroundColor), Long.valueOf(contentColor), Long.valueOf(indicatorColor), indicator,
                    Integer.valueOf(changed), Integer.valueOf(defaultFlags)});
            // variant is final and must be assigned on this path, so it comes from the patch's
            // field value 0. The other fields stay at their defaults, which means state is then
            // null.
            if (code != null) {
                variant = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        variant = 0;
        this.textOption = textOption;
        this.modifier = modifier;
        this.state = state;
        this.content = content;
        this.onRefresh = onRefresh;
        this.threshold = threshold;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.indicatorColor = indicatorColor;
        this.indicator = indicator;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = composerArg;
            args[2] = Object.class;
            args[1] = changedArg;
            args[3] = Object.class;
            args[4] = Object.class;
            // Uses id "2", distinct from the constructors' "0" and "1". A supported result
            // replaces the whole render.
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "2");
            if (result.isSupported) {
                return result.result;
            }
        }
        // Any non-zero variant takes the PullToRefreshState path, so a patched variant of 3, say,
        // behaves like 1.
        if (variant != 0) {
            Composer composer = (Composer) composerArg;
            int ignoredChanged = ((Number) changedArg).intValue();
            int changedFlags = this.changed;
            // Here state goes first, cast to PullToRefreshState, so a Boolean in state would throw
            // ClassCastException. Otherwise both branches pass the same values. The changed mask
            // gets its low bit set (2 becomes 3) before updateChangedFlags, and defaultFlags is
            // passed as stored.
            AUPullRefreshViewKt.AUPullRefresh_Gs3lGvM((PullToRefreshState) state, textOption, modifier, content, onRefresh, threshold, backgroundColor, contentColor, indicatorColor, indicator, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
            return Unit.INSTANCE;
        } else {
            Composer composer = (Composer) composerArg;
            int ignoredChanged = ((Number) changedArg).intValue();
            int changedFlags = this.changed;
            // Here state moves to third place, after textOption and modifier, and is cast to
            // Boolean.
            AUPullRefreshViewKt.AUPullRefreshView_Gs3lGvM(textOption, modifier, (Boolean) state, content, onRefresh, threshold, backgroundColor, contentColor, indicatorColor, indicator, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
            return Unit.INSTANCE;
        }

    }

    /**
     * In this PullToRefreshState-driven constructor, state is the first parameter. Everything
     * after it follows the other constructor's order with the Boolean removed.
     */
    public AUPullRefreshLambda(PullToRefreshState state, RefreshTextOption textOption, Modifier modifier, Function2 content, Function1 onRefresh, float threshold, long backgroundColor, long contentColor, long indicatorColor, Function2 indicator, int changed, int defaultFlags) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1",
                    new Object[]{state, textOption, modifier, content, onRefresh, Float.valueOf(threshold),
                    Long.valueOf(backgroundColor), Long.valueOf(contentColor), Long.valueOf(indicatorColor), indicator,
                    Integer.valueOf(changed), Integer.valueOf(defaultFlags)});
            if (code != null) {
                // Same rule as the other constructor: the final variant comes from the patch, and
                // the remaining fields keep their defaults.
                variant = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        variant = 1;
        this.state = state;
        this.textOption = textOption;
        this.modifier = modifier;
        this.content = content;
        this.onRefresh = onRefresh;
        this.threshold = threshold;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.indicatorColor = indicatorColor;
        this.indicator = indicator;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }
}
