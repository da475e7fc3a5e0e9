/*
 * Bridges a composer and changed value, as received by invoke, to one of two AtticListKt item
 * functions, chosen by mode. block and content are held as plain Object so that one class can
 * serve both targets, and each branch casts them to the types its function takes. PatchProxy is
 * asked first whenever changeQuickRedirect is set.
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

public final class AtticBlockLambda implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Object block;
    public final int changed;
    public final Object content;
    public final int mode;

    public AtticBlockLambda(Object block, Object content, int changed, int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0",
                    new Object[]{block, content, Integer.valueOf(changed), Integer.valueOf(mode)});
            // The slot order here is mode, changed, block, content, unlike the neighbouring
            // block-content class, so each class's indices have to be read on their own.
            if (constructorCode != null) {
                this.mode = (Integer) constructorCode.getFieldValue(0);
                this.changed = (Integer) constructorCode.getFieldValue(1);
                this.block = constructorCode.getFieldValue(2);
                this.content = constructorCode.getFieldValue(3);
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
        // Mode 0 needs block to be a CallbackResultTask and content a Function1 for
        // AtticListBlockItem, and any other mode needs a CallbackLookupTask and an x.m0.o for
        // BlockEmpty. A mismatch surfaces as a ClassCastException when invoke runs, not at
        // construction.
        switch (this.mode) {
            case 0:
                // As in the three-way adapter, changedObj is ignored and the stored changed value
                // is passed on with bit 0 set.
                AtticListKt.AtticListBlockItem((CallbackResultTask) this.block, (Function1) this.content, (Composer) composerObj, x.b1.l2.a(this.changed | 1));
                return Unit.INSTANCE;
            default:
                AtticListKt.BlockEmpty((CallbackLookupTask) this.block, (x.m0.o) this.content, (Composer) composerObj, x.b1.l2.a(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
