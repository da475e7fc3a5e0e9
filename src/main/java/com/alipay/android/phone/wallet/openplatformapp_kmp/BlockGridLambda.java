/*
 * Implements Function2 so that, when invoked with a composer and a changed value, it draws either
 * BlockMore for a CallbackLookupTask (mode 0) or AtticListBlockItem for a CallbackResultTask (any
 * other mode), both with the captured Function1 content. Unlike the three-way block-content
 * adapter, it keeps no changed field and passes 0 as the inner changed argument. The drawing call
 * is wrapped in x.b1.o calls that run only when x.b1.o.M() is true, and PatchProxy answers first
 * when changeQuickRedirect is set.
 */
package com.alipay.android.phone.wallet.openplatformapp_kmp;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BlockGridLambda implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Object block;
    public final Function1 content;
    public final int mode;

    public BlockGridLambda(Object block, Function1 content, int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{block, content, Integer.valueOf(mode)});
            // Slots are read in the order mode, content, block.
            if (constructorCode != null) {
                this.mode = (Integer) constructorCode.getFieldValue(0);
                this.content = (Function1) constructorCode.getFieldValue(1);
                this.block = constructorCode.getFieldValue(2);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.block = block;
        this.content = content;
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
        // Both branches have the same shape; they differ only in the function called, the cast
        // applied to block, and the key and label given to x.b1.o.V.
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                // When the low two bits of changed are 2 (for example 2 or 6) and composer.a() is
                // true, composer.e() is called and nothing is drawn; any other value, such as 0 or
                // 3, draws.
                if ((changed & 3) == 2 && composer.a()) {
                    composer.e();
                } else {
                    if (x.b1.o.M()) {
                        x.b1.o.V(1354770157, changed, -1, "com.alipay.android.phone.wallet.openplatformapp_kmp.ui.AtticListBlock.<anonymous>.<anonymous>.<anonymous> (AtticList.kt:201)");
                    }
                    // 0 is passed rather than the incoming changed value, so the inner function
                    // receives none of this caller's bits.
                    AtticListKt.BlockMore((CallbackLookupTask) this.block, this.content, composer, 0);
                    if (x.b1.o.M()) {
                        x.b1.o.U();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((changed & 3) == 2 && composer.a()) {
                    composer.e();
                } else {
                    if (x.b1.o.M()) {
                        x.b1.o.V(454864770, changed, -1, "com.alipay.android.phone.wallet.openplatformapp_kmp.ui.BlockGrid.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AtticList.kt:235)");
                    }
                    // block must be a CallbackResultTask on this path; a CallbackLookupTask here
                    // fails the cast.
                    AtticListKt.AtticListBlockItem((CallbackResultTask) this.block, this.content, composer, 0);
                    if (x.b1.o.M()) {
                        x.b1.o.U();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
