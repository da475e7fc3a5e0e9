/*
 * Listens for the end of one breath animation phase on a WaterDropTextLayoutV2 and decides what
 * runs next. Phase 0 chains straight into the layout's second breath phase, passing the same track
 * data and a duration argument of 400. Any other phase ends the sequence: the layout expands if it
 * is focused, or switches to state 2 if not. The listener only holds the layout and track data to
 * pass them along; it reads the layout's focused, state and mid fields but changes none of them
 * itself.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldLiveCardTrackData;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropTextLayoutV2;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class BreathPhaseAnimatorListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect quickRedirect;
    public final int phase;
    public final EmeraldLiveCardTrackData trackData;
    public final WaterDropTextLayoutV2 layout;

    /**
     * When a patch redirect returns constructor code, the three final fields come from that code
     * rather than the arguments, read in the order phase, track data, layout. Otherwise the
     * arguments are stored directly.
     */
    public BreathPhaseAnimatorListener(WaterDropTextLayoutV2 layout, EmeraldLiveCardTrackData trackData, int phase) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{layout, trackData, Integer.valueOf(phase)});
            if (code != null) {
                this.phase = (Integer) code.getFieldValue(0);
                this.trackData = (EmeraldLiveCardTrackData) code.getFieldValue(1);
                this.layout = (WaterDropTextLayoutV2) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.phase = phase;
        this.layout = layout;
        this.trackData = trackData;
    }

    @Override
    public final void onAnimationEnd(Animator anim) {
        ChangeQuickRedirect redirect = quickRedirect;
        // A patch redirect that reports the call as supported replaces the whole body.
        if (redirect != null && PatchProxy.proxy(anim, this, redirect, "1", Animator.class, void.class).isSupported) {
            return;
        }
        // Phase 0 is the first of the two phases; any nonzero value is handled as the second.
        if (this.phase == 0) {
            LogCatLog.d("WaterDropTextLayoutV2", "startBreathPhase1, onAnimationEnd");
            int breathInterval = WaterDropTextLayoutV2.BREATH_INTERVAL;
            this.layout.startBreathPhase2(this.trackData, 400);
            return;
        }
        LogCatLog.d("WaterDropTextLayoutV2", "startBreathPhase2, onAnimationEnd, mIsFocus=" + this.layout.focused + ", mState=" + this.layout.state + ", mid=" + this.layout.mid);
        // A focused layout expands using the same track data; an unfocused one falls back to state
        // 2.
        if (this.layout.focused) {
            this.layout.expand(this.trackData);
        } else {
            this.layout.changeState(2);
        }
    }
}
