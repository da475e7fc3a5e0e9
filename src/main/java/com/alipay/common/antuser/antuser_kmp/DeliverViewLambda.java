/*
 * Function2 that redraws AccountFormKt.deliverSpacer from three stored floats, a modifier and two
 * int values, taking the Composer from its first argument. flags gets bit 1 set and passes through
 * updateChangedFlags, while mask is forwarded as it is. The changeQuickRedirect hook can take over
 * either the constructor or invoke.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** @noinspection all*/
public final class DeliverViewLambda implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public float first;
    public float second;
    public float third;
    public Modifier modifier;
    public int flags;
    public int mask;

    public DeliverViewLambda(float first, float second, float third, Modifier modifier, int flags, int mask) {
        final ConstructorCode code;
        if (DeliverViewLambda.changeQuickRedirect == null || (code = PatchProxy.proxy(DeliverViewLambda.changeQuickRedirect, "0", new Object[] { Float.valueOf(first), Float.valueOf(second), Float.valueOf(third), modifier, Integer.valueOf(flags), Integer.valueOf(mask) })) == null) {

            this.first = first;
            this.second = second;
            this.third = third;
            this.modifier = modifier;
            this.flags = flags;
            this.mask = mask;
        } else {
            // Hook path: no field is assigned here, and afterSuper completes the object.
            code.afterSuper(this);
        }
    }

    @Override
        public final Object invoke(final Object o, final Object o2) {
        final PatchProxyResult proxy;
        if (DeliverViewLambda.changeQuickRedirect == null || !(proxy = PatchProxy.proxy(new Object[]{o, o2, Object.class, Object.class, Object.class}, this, DeliverViewLambda.changeQuickRedirect, "1")).isSupported) {
            final int flags = this.flags;
            // Example: flags 4 becomes 5 before updateChangedFlags. The second invoke argument is
            // not read.
            final int n = 1 | flags;
            final Modifier modifier = this.modifier;
            final int mask = this.mask;
            AccountFormKt.deliverSpacer(this.first, this.second, this.third, modifier, (Composer) o, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(n), mask);
            return Unit.INSTANCE;
        }
        return proxy.result;
    }
}
