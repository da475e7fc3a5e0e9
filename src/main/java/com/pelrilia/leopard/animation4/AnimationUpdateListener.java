/*
 * Adapts a ValueAnimator's per-frame update callback to the animation engine. The constructor
 * captures an engine, a segment list and a play context. Each onAnimationUpdate passes those three
 * values and the animator to LpAnimEngine.dispatchUpdate. The constructor and the callback both
 * check changeQuickRedirect first, and a patch may replace either body.
 */
package com.pelrilia.leopard.animation4;

import android.animation.ValueAnimator;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimEngine;
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimPlayContext;

import java.util.List;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    // hot-patch hook: when set, a loaded patch may take over the members below
    public static ChangeQuickRedirect changeQuickRedirect;
    public LpAnimEngine engine;
    public List segments;
    public LpAnimPlayContext playContext;

    public AnimationUpdateListener(LpAnimEngine engine, List segments, LpAnimPlayContext playContext) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{engine, segments, playContext});
            // A non-null ConstructorCode means the patch builds the object: afterSuper runs it and
            // the three assignments below are skipped, so the fields stay null unless the patch
            // sets them.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.engine = engine;
        this.segments = segments;
        this.playContext = playContext;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When the patch reports call "1" as supported, this frame never reaches the engine.
        if (redirect != null
                && PatchProxy.proxy(valueAnimator, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        LpAnimEngine.dispatchUpdate(this.engine, this.segments, this.playContext, valueAnimator);
    }
}
