/*
 * Adapts one of three composable drawing functions of AtticListKt to the two-argument Function2
 * shape, which receives a composer and a changed value. The constructor captures a
 * CallbackLookupTask block, a Function1 content, a changed bit set and a mode, and invoke uses the
 * mode to pick the function to call. When the static changeQuickRedirect is set, the constructor
 * and invoke both ask PatchProxy first and use its result when it applies.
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

public final class AtticBlockContentLambda implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CallbackLookupTask block;
    public final int changed;
    public final Function1 content;
    /**
     * Selects the target in invoke: 0 is AtticListBlock, 1 is BlockGrid, and any other value,
     * negative ones included, is BlockMore.
     */
    public final int mode;

    public AtticBlockContentLambda(CallbackLookupTask block, Function1 content, int changed, int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0",
                    new Object[]{block, content, Integer.valueOf(changed), Integer.valueOf(mode)});
            // A non-null ConstructorCode supplies all four fields from its slots in the order
            // mode, block, content, changed, which differs from the parameter order, and
            // afterSuper then finishes construction.
            if (constructorCode != null) {
                this.mode = (Integer) constructorCode.getFieldValue(0);
                this.block = (CallbackLookupTask) constructorCode.getFieldValue(1);
                this.content = (Function1) constructorCode.getFieldValue(2);
                this.changed = (Integer) constructorCode.getFieldValue(3);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.block = block;
        this.content = content;
        this.changed = changed;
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
        // Each branch ignores changedObj and passes the stored changed value, with bit 0 forced
        // on, through x.b1.l2.a; for example a stored 6 becomes 7, while 7 stays 7.
        switch (this.mode) {
            case 0:
                AtticListKt.AtticListBlock(this.block, this.content, (Composer) composerObj, x.b1.l2.a(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                AtticListKt.BlockGrid(this.block, this.content, (Composer) composerObj, x.b1.l2.a(this.changed | 1));
                return Unit.INSTANCE;
            default:
                AtticListKt.BlockMore(this.block, this.content, (Composer) composerObj, x.b1.l2.a(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
