/*
 * Captures the twelve widget arguments and three flag words of one AUPullRefreshView_KHFPcmA call
 * and replays it with a Composer when invoked. Nothing branches: the constructor copies each
 * argument into a field, and invoke passes them back in the same order followed by the Composer
 * and the flags. As in the sibling classes, the static changeRedirect can replace construction or
 * supply the invoke result.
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
import com.alipay.multiplatform.kmp.widgets.antui.load.internal.PullToRefreshState;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PullRefreshContent2 implements Function2 {
    public static ChangeQuickRedirect changeRedirect;
    public long animationDuration;
    /**
     * Second changed word; unlike changedFlags, it is forwarded without bit 0 being set.
     */
    public int changedDefaults;
    public int changedFlags;
    public long delayMillis;
    public long dragOffset;
    /**
     * A boxed Boolean forwarded as is, so a null value reaches the widget unchanged.
     */
    public Boolean enabled;
    /**
     * Passed through untranslated as the final argument of the widget call.
     */
    public int extraFlags;
    public Function2 footer;
    public Function2 indicator;
    public Function0 onRefresh;
    public Function1 onPullChange;
    public PullToRefreshState pullState;
    public RefreshTextOption textOption;
    public float threshold;
    public Modifier modifier;

    /**
     * Parameter order mirrors the widget call exactly; swapping the adjacent longs
     * animationDuration, delayMillis and dragOffset at a call site would still compile but send
     * each value into the wrong slot.
     */
    public PullRefreshContent2(RefreshTextOption textOption, Modifier modifier, PullToRefreshState pullState, Boolean enabled, Function0 onRefresh, Function2 indicator, Function1 onPullChange, float threshold, long animationDuration, long delayMillis, long dragOffset, Function2 footer, int changedFlags, int changedDefaults, int extraFlags) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{textOption, modifier, pullState, enabled, onRefresh, indicator, onPullChange, Float.valueOf(threshold), Long.valueOf(animationDuration), Long.valueOf(delayMillis), Long.valueOf(dragOffset), footer, Integer.valueOf(changedFlags), Integer.valueOf(changedDefaults), Integer.valueOf(extraFlags)});
            // On the patch path this constructor assigns no field itself.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.textOption = textOption;
        this.modifier = modifier;
        this.pullState = pullState;
        this.enabled = enabled;
        this.onRefresh = onRefresh;
        this.indicator = indicator;
        this.onPullChange = onPullChange;
        this.threshold = threshold;
        this.animationDuration = animationDuration;
        this.delayMillis = delayMillis;
        this.dragOffset = dragOffset;
        this.footer = footer;
        this.changedFlags = changedFlags;
        this.changedDefaults = changedDefaults;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{composerArg, changedArg, Object.class, Object.class, Object.class}, this, changeQuickRedirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        Composer composer = (Composer) composerArg;
        // Twelve arguments need two changed words at Compose's ten parameters per word; only the
        // first gets bit 0 before updateChangedFlags. For example 0 and 0 become
        // updateChangedFlags(1) and updateChangedFlags(0), while extraFlags is passed raw.
        AUPullRefreshViewKt.AUPullRefreshView_KHFPcmA(this.textOption, this.modifier, this.pullState, this.enabled, this.onRefresh, this.indicator, this.onPullChange, this.threshold, this.animationDuration, this.delayMillis, this.dragOffset, this.footer, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedDefaults), this.extraFlags);
        return Unit.INSTANCE;
    }
}
