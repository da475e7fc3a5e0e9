/*
 * Function2 that re-invokes LoginComposables.AccountBackIcon with the interaction source, text,
 * modifier, size and click handler captured at construction. It takes the Composer from the first
 * argument and ignores the second. The stored flags are ORed with 1 and passed through
 * updateChangedFlags before the call. Both the constructor and invoke yield to the
 * changeQuickRedirect hook when PatchProxy takes over.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** @noinspection all*/
public final class CallbackLookupTask implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MutableInteractionSource interactionSource;
    public String text;
    public Modifier modifier;
    public float size;
    public Function0 onClick;
    public int flags;

    public CallbackLookupTask(final MutableInteractionSource interactionSourceRef, final String textRef, final Modifier modifierRef, final float size, final Function0 onClickRef, final int flags) {
        final ConstructorCode code;
        if (CallbackLookupTask.changeQuickRedirect == null || (code = PatchProxy.proxy(CallbackLookupTask.changeQuickRedirect, "0", new Object[]{interactionSourceRef, textRef, modifierRef, Float.valueOf(size), onClickRef, Integer.valueOf(flags)})) == null) {

            this.interactionSource = interactionSourceRef;
            this.text = textRef;
            this.modifier = modifierRef;
            this.size = size;
            this.onClick = onClickRef;
            this.flags = flags;
        } else {
            // When the hook takes over construction, none of the fields are assigned here;
            // afterSuper alone completes the object.
            code.afterSuper(this);
        }
    }

    @Override
        public final Object invoke(final Object o, final Object o2) {
        final PatchProxyResult proxy;
        if (CallbackLookupTask.changeQuickRedirect == null || !(proxy = PatchProxy.proxy(new Object[]{o, o2, Object.class, Object.class, Object.class}, this, CallbackLookupTask.changeQuickRedirect, "1")).isSupported) {
            // Example: flags 0x30 becomes 0x31 before updateChangedFlags. The second invoke
            // argument is never read.
            LoginComposables.AccountBackIcon(this.interactionSource, this.text, this.modifier, this.size, this.onClick, (Composer) o, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1 | this.flags));
            return Unit.INSTANCE;
        }
        return proxy.result;
    }
}
