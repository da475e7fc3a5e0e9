/*
 * Function2 that draws one of two small composables from a stored click handler and enabled flag,
 * choosing by a mode fixed by which constructor built it. The constructor that takes the boolean
 * first sets mode 1, which calls AccountFormKt.eyeIcon. The one that takes the Function0 first
 * sets mode 0, which calls OtherVerifyBtnKt.otherVerifyBtn. Both branches set bit 1 of flags and
 * pass it through updateChangedFlags, and the changeQuickRedirect hook can take over construction
 * or invoke.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** @noinspection all*/
public final class OtherVerifyBtnUpdater implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 0 or 1 on the normal constructor paths. On the hook path, it is whatever the hook returns at
     * field index 0.
     */
    public final int mode;
    public Function0 onClick;
    public boolean enabled;
    public int flags;

    /**
     * The parameter order (boolean, Function0, int) is what separates this overload from the
     * mode-0 one below.
     */
    public OtherVerifyBtnUpdater(final boolean enabled, final Function0 onClickRef, final int flags) {
        final ConstructorCode code;
        if (OtherVerifyBtnUpdater.changeQuickRedirect == null || (code = PatchProxy.proxy(OtherVerifyBtnUpdater.changeQuickRedirect, "1", new Object[]{Boolean.valueOf(enabled), onClickRef, Integer.valueOf(flags)})) == null) {

            this.mode = 1;
            this.enabled = enabled;
            this.onClick = onClickRef;
            this.flags = flags;
        } else {
            // Hook path: only mode is restored from the ConstructorCode; the other fields are not
            // set here.
            this.mode = (Integer) code.getFieldValue(0);
            code.afterSuper(this);
        }
    }

    @Override
        public final Object invoke(final Object p1, final Object o) {
        final PatchProxyResult proxy;
        if (OtherVerifyBtnUpdater.changeQuickRedirect == null || !(proxy = PatchProxy.proxy(new Object[] { p1, o, Object.class, Object.class, Object.class }, this, OtherVerifyBtnUpdater.changeQuickRedirect, "2")).isSupported) {
            final int mode = this.mode;
            final Composer composer = (Composer) p1;

            // Any mode other than 0 reaches the eye icon, including values the hook supplies.
            if (mode != 0) {
                final int n2 = this.flags | 0x1;
                final Function0 onClick = this.onClick;
                final boolean enabled = this.enabled;
                // Arguments go in the order changed flags, composer, click handler, enabled flag.
                // Example: flags 0 becomes 1.
                AccountFormKt.eyeIcon(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(n2), composer, onClick, enabled);
                return Unit.INSTANCE;
            }
            final int n4 = this.flags | 0x1;
            final Function0 onClick2 = this.onClick;
            final boolean enabled2 = this.enabled;
            OtherVerifyBtnKt.otherVerifyBtn(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(n4), composer, onClick2, enabled2);
            return Unit.INSTANCE;
        }
        return proxy.result;
    }

    public OtherVerifyBtnUpdater(final Function0 onClickRef, final boolean enabled, final int flags) {
        final ConstructorCode code;
        if (OtherVerifyBtnUpdater.changeQuickRedirect == null || (code = PatchProxy.proxy(OtherVerifyBtnUpdater.changeQuickRedirect, "0", new Object[] { onClickRef, Boolean.valueOf(enabled), Integer.valueOf(flags) })) == null) {

            // Mode 0 routes invoke to otherVerifyBtn.
            this.mode = 0;
            this.onClick = onClickRef;
            this.enabled = enabled;
            this.flags = flags;
        }
        else {
            this.mode = (Integer) code.getFieldValue(0);
            code.afterSuper(this);
        }
    }
}
