/*
 * Draws the title of a CallbackLookupTask as text when invoked with a composer and a changed
 * value. invoke casts both arguments and then either calls composer.e() or emits the text. The
 * text call is wrapped in x.b1.o calls that run only when x.b1.o.M() is true, and PatchProxy may
 * answer first when changeQuickRedirect is set.
 */
package com.alipay.android.phone.wallet.openplatformapp_kmp;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.text.AUTextViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AtticTextLambda implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CallbackLookupTask block;

    public AtticTextLambda(CallbackLookupTask block) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{block});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.block = block;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = composerObj;
            args[1] = changedObj;
            args[2] = Object.class;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult proxy = PatchProxy.proxy(args, this, redirect, "1");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();
        // The text is left out only when the low two bits of changed equal 2 and composer.a()
        // returns true. For example, changed 6 has low bits 2 and takes this path if a() agrees,
        // while 7 has low bits 3 and always draws.
        if ((changed & 3) == 2 && composer.a()) {
            composer.e();
        } else {
            if (x.b1.o.M()) {
                x.b1.o.V(-666615228, changed, -1, "com.alipay.android.phone.wallet.openplatformapp_kmp.ui.AtticListBlock.<anonymous>.<anonymous>.<anonymous> (AtticList.kt:184)");
            }
            // title is read on each call, so the text follows the block's current title; a null
            // block throws here.
            String str = this.block.title;
            // The only values set are str, a modifier from x.v1.j0.q with 0.8f, and a size from
            // x.o3.h.g(12); the other arguments are null, zero or false, and the composer received
            // by invoke is passed through.
            AUTextViewKt.AUText_2yCfXXI(str, null, x.v1.j0.q(x.v1.j0.d.k(), 0.8f, 0.0f, 0.0f, 0.0f, 14, null), x.o3.h.d(x.o3.h.g(12)), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058);
            if (x.b1.o.M()) {
                x.b1.o.U();
            }
        }
        return Unit.INSTANCE;
    }
}
