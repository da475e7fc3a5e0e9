/*
 * Captures every argument of a pull-to-refresh composable at construction and replays them through
 * one of two library entry points when invoked with a Composer and an Int. The variant field
 * chooses the entry point: zero calls AUPullRefresh_o05iCJo and any other value calls
 * AUPullRefreshView_o05iCJo. Both receive the same eleven values plus the composer and three flag
 * words, in the same order. Every field is final, so an instance always replays the same call. A
 * static hot-patch hook can take over both construction and invocation.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.load.AUPullRefreshViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.load.RefreshTextOption;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PullRefreshContent implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Selects the entry point in invoke. It sits at index 0 of the patch field table even though
     * it is the constructor's last parameter.
     */
    public final int variant;
    public final RefreshTextOption refreshText;
    public final Modifier modifier;
    public final Boolean refreshing;
    public final Function0 onRefresh;
    public final Function2 indicator;
    public final Function1 onPull;
    public final float threshold;
    public final long backgroundColor;
    public final long textColor;
    public final long indicatorColor;
    public final Function2 content;
    /**
     * Two changed-flag words are kept because invoke hands both to the target; only the first one
     * receives the forced bit.
     */
    public final int changedFlags;
    public final int changedFlags2;
    /**
     * Forwarded to the target unchanged, with no normalization.
     */
    public final int defaultFlags;

    public PullRefreshContent(RefreshTextOption refreshText, Modifier modifier, Boolean refreshing, Function0 onRefresh, Function2 indicator, Function1 onPull, float threshold, long backgroundColor, long textColor, long indicatorColor, Function2 content, int changedFlags, int changedFlags2, int defaultFlags, int variant) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // An installed hot patch may take over construction and supply the field values.
        if (changeQuickRedirect2 != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{refreshText, modifier, refreshing, onRefresh, indicator, onPull, Float.valueOf(threshold), Long.valueOf(backgroundColor), Long.valueOf(textColor), Long.valueOf(indicatorColor), content, Integer.valueOf(changedFlags), Integer.valueOf(changedFlags2), Integer.valueOf(defaultFlags), Integer.valueOf(variant)});
            // Because the fields are final, Java requires each one to be assigned on this path
            // too. They are read from the patch table by index: 0 for variant, then 1 to 14 in
            // field declaration order. Each unboxing cast to float, long or int throws
            // NullPointerException if the table yields null.
            if (constructorCode != null) {
                this.variant = (Integer) constructorCode.getFieldValue(0);
                this.refreshText = (RefreshTextOption) constructorCode.getFieldValue(1);
                this.modifier = (Modifier) constructorCode.getFieldValue(2);
                this.refreshing = (Boolean) constructorCode.getFieldValue(3);
                this.onRefresh = (Function0) constructorCode.getFieldValue(4);
                this.indicator = (Function2) constructorCode.getFieldValue(5);
                this.onPull = (Function1) constructorCode.getFieldValue(6);
                this.threshold = (Float) constructorCode.getFieldValue(7);
                this.backgroundColor = (Long) constructorCode.getFieldValue(8);
                this.textColor = (Long) constructorCode.getFieldValue(9);
                this.indicatorColor = (Long) constructorCode.getFieldValue(10);
                this.content = (Function2) constructorCode.getFieldValue(11);
                this.changedFlags = (Integer) constructorCode.getFieldValue(12);
                this.changedFlags2 = (Integer) constructorCode.getFieldValue(13);
                this.defaultFlags = (Integer) constructorCode.getFieldValue(14);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.variant = variant;
        this.refreshText = refreshText;
        this.modifier = modifier;
        this.refreshing = refreshing;
        this.onRefresh = onRefresh;
        this.indicator = indicator;
        this.onPull = onPull;
        this.threshold = threshold;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.indicatorColor = indicatorColor;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // An installed hot patch may replace this call.
        if (changeQuickRedirect2 != null) {
            // Both invoke arguments, followed by three Object.class entries, go to the dispatcher
            // under id "1".
            Object[] args = new Object[5];
            args[0] = obj;
            args[2] = Object.class;
            args[1] = obj2;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult patchProxyResult = PatchProxy.proxy(args, this, changeQuickRedirect2, "1");
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        int variant = this.variant;
        Composer composer = (Composer) obj;
        // Example: variant 0 skips this branch and renders AUPullRefresh_o05iCJo, while variant 1
        // or -1 takes it and renders AUPullRefreshView_o05iCJo.
        if (variant != 0) {
            ((Integer) obj2).getClass();
            // The cast on the line above requires a non-null Integer second argument whose value
            // is unused. Only the first flag word gets the low force bit before normalizing; the
            // second is normalized as stored.
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
            AUPullRefreshViewKt.AUPullRefreshView_o05iCJo(this.refreshText, this.modifier, this.refreshing, this.onRefresh, this.indicator, this.onPull, this.threshold, this.backgroundColor, this.textColor, this.indicatorColor, this.content, composer, changed, changed2, this.defaultFlags);
            return Unit.INSTANCE;
        }
        ((Integer) obj2).getClass();
        // Same flag handling as the other branch, so the two entry points receive identically
        // prepared flags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        AUPullRefreshViewKt.AUPullRefresh_o05iCJo(this.refreshText, this.modifier, this.refreshing, this.onRefresh, this.indicator, this.onPull, this.threshold, this.backgroundColor, this.textColor, this.indicatorColor, this.content, composer, changed, changed2, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
