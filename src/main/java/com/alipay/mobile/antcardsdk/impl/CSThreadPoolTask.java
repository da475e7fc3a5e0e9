/*
 * A thread-pool task bound to the pool that creates it, built through CSThreadPool.Task's
 * inner-class constructor. execute hands the timeout and payload straight to the pool's outExecute
 * and returns whatever it yields, so the work itself happens in the pool.
 */
package com.alipay.mobile.antcardsdk.impl;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-antcardsdk_api", Level = "container", Product = "卡片容器(CardSdk)")
public class CSThreadPoolTask extends CSThreadPool.Task {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CSThreadPool pool;

    public CSThreadPoolTask(CSThreadPool csThreadPool, int i, Object obj) {
        csThreadPool.super(i, obj);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] objArr = {csThreadPool, i, obj};
            ConstructorCode code = PatchProxy.proxy(redirect, "0", objArr);
            if (code != null) {
                // On the proxied construction path the final pool field is filled from the proxy's
                // first stored field value, because the normal assignment below is skipped.
                this.pool = (CSThreadPool) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.pool = csThreadPool;
    }

    @Override
    public Object execute(int timeout, Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{timeout, obj, int.class, Object.class, Object.class}, this, redirect, "1");
            if (patchResult.isSupported) {
                return patchResult.result;
            }
        }
        Object result = obj;

        // The payload passes through unchanged.
        return pool.outExecute(timeout, result);
    }
}
