/*
 * Implements java.util.concurrent.ThreadFactory by handing every runnable to
 * CpuBoost.createThread, so executors given this factory get their threads from CpuBoost. The
 * factory holds no state of its own, so one instance can be shared by several executors.
 */
package com.alipay.multiplatform.common.kmp_framework_compose;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.perfopt.CpuBoost;

import java.util.concurrent.ThreadFactory;

public final class CpuBoostThreadFactory implements ThreadFactory {
    // Non-null when a patch redirects this class's methods.
    public static ChangeQuickRedirect $redirectTarget$;
    public CpuBoostThreadFactory() {
        ChangeQuickRedirect redirect = $redirectTarget$;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }
    @Override
    public final Thread newThread(Runnable runnable) {
        ChangeQuickRedirect redirect = $redirectTarget$;
        if (redirect != null) {
            // The proxy gets the runnable along with its Runnable parameter type and Thread return
            // type.
            PatchProxyResult warVal = PatchProxy.proxy(runnable, this, redirect, "1", Runnable.class, Thread.class);
            if (warVal.isSupported) {
                // The result is cast to Thread, so a patch returning another type throws
                // ClassCastException here.
                return (Thread)warVal.result;
            }
        }
        return CpuBoost.createThread(runnable);
    }
}
