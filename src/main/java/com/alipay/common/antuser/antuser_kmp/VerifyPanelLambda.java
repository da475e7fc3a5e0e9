/*
 * Function2 that redraws AccountFormKt.verifyPanel from three stored strings, three click
 * callbacks and an enabled flag. The Composer comes from the first argument, and the second
 * argument is ignored. The stored flags get bit 1 set and pass through updateChangedFlags. The
 * changeQuickRedirect hook can take over construction or the invoke result.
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
public final class VerifyPanelLambda implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String firstText;
    public String secondText;
    public String thirdText;
    public Function0 firstCallback;
    public Function0 secondCallback;
    public Function0 thirdCallback;
    public boolean enabled;
    public int flags;

    /**
     * Each text and callback is stored in the position it arrives in, and invoke passes them to
     * verifyPanel in that same order, so swapping arguments here swaps them in the panel.
     */
    public VerifyPanelLambda(final String firstTextRef, final String secondTextRef, final String thirdTextRef, final Function0 firstCallbackRef, final Function0 secondCallbackRef, final Function0 thirdCallbackRef, final boolean enabled, final int flags) {
        final ConstructorCode code;
        if (VerifyPanelLambda.changeQuickRedirect == null || (code = PatchProxy.proxy(VerifyPanelLambda.changeQuickRedirect, "0", new Object[] { firstTextRef, secondTextRef, thirdTextRef, firstCallbackRef, secondCallbackRef, thirdCallbackRef, Boolean.valueOf(enabled), Integer.valueOf(flags) })) == null) {

            this.firstText = firstTextRef;
            this.secondText = secondTextRef;
            this.thirdText = thirdTextRef;
            this.firstCallback = firstCallbackRef;
            this.secondCallback = secondCallbackRef;
            this.thirdCallback = thirdCallbackRef;
            this.enabled = enabled;
            this.flags = flags;
        } else {
            // Hook path: no field is assigned here, and afterSuper completes the object.
            code.afterSuper(this);
        }
    }

    @Override
        public final Object invoke(final Object o, final Object o2) {
        final PatchProxyResult proxy;
        if (VerifyPanelLambda.changeQuickRedirect == null || !(proxy = PatchProxy.proxy(new Object[]{o, o2, Object.class, Object.class, Object.class}, this, VerifyPanelLambda.changeQuickRedirect, "1")).isSupported) {
            // Example: flags 0x36 becomes 0x37 before updateChangedFlags.
            AccountFormKt.verifyPanel(this.firstText, this.secondText, this.thirdText, this.firstCallback, this.secondCallback, this.thirdCallback, this.enabled, (Composer) o, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1 | this.flags));
            return Unit.INSTANCE;
        }
        // Returned only when the hook reports isSupported.
        return proxy.result;
    }
}
