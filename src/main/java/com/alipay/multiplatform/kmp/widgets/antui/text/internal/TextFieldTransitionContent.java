/*
 * Replays a Transition call on a captured TextFieldTransitionScope, as a two-argument composable
 * body. The constructor stores the phase, the start and end values, the content and transition
 * builders, the animate flag and the caller's change flags. invoke takes the Composer and passes
 * it along with all of those to Transition_DTcfvLk. The fields are mutable and are read only when
 * invoke runs, so their values at that moment are what gets passed.
 */
package com.alipay.multiplatform.kmp.widgets.antui.text.internal;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function7;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TextFieldTransitionContent implements Function2 {
    /**
     * Hot-patch hook shared by every instance; while it is null, the constructor and invoke run
     * their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextFieldTransitionScope transitionScope;
    public InputPhase inputPhase;
    public long startValue;
    public long endValue;
    public Function3 contentBuilder;
    public boolean animate;
    public Function7 transitionBuilder;
    /**
     * Change flags from the original call; invoke sets bit 0 before passing them on.
     */
    public int flags;

    public TextFieldTransitionContent(TextFieldTransitionScope transitionScope, InputPhase inputPhase, long startValue, long endValue, Function3 contentBuilder, boolean animate, Function7 transitionBuilder, int flags) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // An installed hot patch may take over construction.
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{transitionScope, inputPhase, Long.valueOf(startValue), Long.valueOf(endValue), contentBuilder, Boolean.valueOf(animate), transitionBuilder, Integer.valueOf(flags)});
            if (code != null) {
                // When a patch takes over construction, only afterSuper runs, and the field
                // assignments below are skipped.
                code.afterSuper(this);
                return;
            }
        }
        this.transitionScope = transitionScope;
        this.inputPhase = inputPhase;
        this.startValue = startValue;
        this.endValue = endValue;
        this.contentBuilder = contentBuilder;
        this.animate = animate;
        this.transitionBuilder = transitionBuilder;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The change argument goes to the patch but is not read on the normal path below.
            Object[] args = new Object[]{composer, changed, Object.class, Object.class, Object.class};
            PatchProxyResult patchResult = PatchProxy.proxy(args, this, redirect, "1");
            if (patchResult.isSupported) {
                return patchResult.result;
            }
        }
        // ORing with 1 sets bit 0, which Compose restart lambdas use to force the call to run,
        // before updateChangedFlags adjusts the flags; for example, flags 6 become 7 before the
        // update.
        this.transitionScope.Transition_DTcfvLk(this.inputPhase, this.startValue, this.endValue, this.contentBuilder, this.animate, this.transitionBuilder, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        // Returns Unit so the object meets Function2's Object result type.
        return Unit.INSTANCE;
    }
}
