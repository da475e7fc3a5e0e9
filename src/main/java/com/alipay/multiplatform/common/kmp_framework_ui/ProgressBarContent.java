/*
 * Holds the arguments of one AUProgressBar_ZO3OeZo call and replays it each time it is invoked
 * with a Composer. The constructor stores two long colour words, the progress value and the
 * modifier. invoke forwards them in that order, followed by the composer, the adjusted changed
 * flags and defaultBits.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUProgressBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressBarContent implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * trackColor and progressColor are stored and forwarded as raw long words, with no conversion
     * here.
     */
    public long trackColor;
    public long progressColor;
    /**
     * progress is forwarded as stored, without clamping.
     */
    public float progress;
    public Modifier modifier;
    public int changedBits;
    public int defaultBits;

    public ProgressBarContent(long trackColor, long progressColor, float progress, Modifier modifier, int changedBits, int defaultBits) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Long.valueOf(trackColor), Long.valueOf(progressColor), Float.valueOf(progress), modifier, Integer.valueOf(changedBits), Integer.valueOf(defaultBits)});
            if (code != null) {
                // A ConstructorCode from the proxy skips every assignment, so the colours and
                // progress stay 0 and modifier stays null.
                code.afterSuper(this);
                return;
            }
        }
        this.trackColor = trackColor;
        this.progressColor = progressColor;
        this.progress = progress;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported proxy result is returned in place of drawing the progress bar.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{composerArg, changedArg, Object.class, Object.class, Object.class}, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        composer = (Composer) composerArg;
        // Bit 0 of changedBits is forced on each replay, so 4 becomes 5 before updateChangedFlags sees it.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        long trackColor = this.trackColor;
        long progressColor = this.progressColor;
        float progress = this.progress;
        Modifier modifier = this.modifier;
        // The two longs come first and must keep their order, since swapping them would still
        // compile.
        AUProgressBarKt.AUProgressBar_ZO3OeZo(trackColor, progressColor, progress, modifier, composer, updateChangedFlags, this.defaultBits);
        return Unit.INSTANCE;
    }
}
