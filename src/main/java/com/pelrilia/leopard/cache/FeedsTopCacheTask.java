/*
 * Carries one cache key into a Runnable whose work is passing that key to
 * SquareFeedsTopCache.setCache. run first lets the static redirect hook take over. If the hook
 * does not, run hands the task to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, or else
 * calls runImpl itself. __run_stub is a separate route into runImpl with its own hook check, and
 * each path asks the hook under a different string id.
 */
package com.pelrilia.leopard.cache;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.data.cache.SquareFeedsTopCache;

/**
 * @description: feeds 缓存任务
 */
public final class FeedsTopCacheTask implements Runnable_run__stub, Runnable{

    /** 热修复入口，非空时由补丁接管调用 */
    public static ChangeQuickRedirect changeQuickRedirect;

    public String cacheKey;

    public FeedsTopCacheTask(String cacheKey) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{cacheKey});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // This line is skipped when the hook returns constructor code, so cacheKey then stays null
        // unless that code sets it.
        this.cacheKey = cacheKey;
    }

    private void runImpl() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        SquareFeedsTopCache.setCache(cacheKey);
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        runImpl();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // AOP 开启时交由切面代理执行
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FeedsTopCacheTask.class, this);
                return;
            }
            runImpl();
        } catch (Throwable throwable) {
            // Type erasure makes the cast in rethrow unchecked, so the original throwable, even a
            // checked one, leaves run unchanged.
            throw rethrow(throwable);
        }
    }

    /** 不声明受检异常地重新抛出 */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
