/*
 * Function1 that receives an Intent and returns the value of
 * RewardPasswordQueryDispatcher.handleQueryIntent for it. It keeps no state. The constructor and
 * invoke each check the static patch redirect first and yield to it when it reports support.
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import android.content.Intent;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.share.sharetoken.RewardPasswordQueryDispatcher;

import kotlin.jvm.functions.Function1;

/**
 * Intent 回调，转发给 RewardPasswordQueryDispatcher
 */
public final class RewardQueryIntentFunction implements Function1 {
    /** 热修复补丁入口，非空时可由补丁接管方法 */
    public static ChangeQuickRedirect changeQuickRedirect;

    public RewardQueryIntentFunction() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The argument is offered to the patch uncast, with Object given as both its parameter
            // type and its return type.
            PatchProxyResult result = PatchProxy.proxy(it, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast happens after the patch check. A null argument is passed through as null, and
        // any other non-Intent value throws ClassCastException.
        return RewardPasswordQueryDispatcher.handleQueryIntent((Intent) it);
    }
}
