/*
 * Captures five arguments in a Runnable whose work is passing them, in constructor order, to
 * SquareFirstPageCache.storeFirstPageCache. run first lets the static redirect hook take over. If
 * the hook does not, run hands the task to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, or
 * else calls runImpl. __run_stub reaches runImpl through its own hook check, and each path
 * consults the hook under a different string id.
 */
package com.pelrilia.leopard.cache;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.data.cache.SquareFirstPageCache;

/**
 * @description: 首屏缓存任务
 */
public final class FirstPageCacheTask implements Runnable_run__stub, Runnable{

    /** 热修复入口，非空时由补丁接管调用 */
    public static ChangeQuickRedirect changeQuickRedirect;

    public String sectionId;
    public String pageKey;
    public String cacheKey;
    public boolean forceRefresh;
    public String tag;

    public FirstPageCacheTask(String sectionId, String pageKey, String cacheKey, boolean forceRefresh, String tag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // forceRefresh is boxed here because the hook receives the constructor arguments as an
            // Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{sectionId, pageKey, cacheKey, Boolean.valueOf(forceRefresh), tag});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // These assignments are skipped when the hook returns constructor code. Every field then
        // keeps its default of null or false unless that code sets it.
        this.sectionId = sectionId;
        this.pageKey = pageKey;
        this.cacheKey = cacheKey;
        this.forceRefresh = forceRefresh;
        this.tag = tag;
    }

    private void runImpl() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        SquareFirstPageCache.storeFirstPageCache(sectionId, pageKey, cacheKey, forceRefresh, tag);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(FirstPageCacheTask.class, this);
                return;
            }
            runImpl();
        } catch (Throwable throwable) {
            // The erased generic cast lets any throwable, checked ones included, leave run
            // unchanged, even though run declares no exceptions.
            throw rethrow(throwable);
        }
    }

    /** 不声明受检异常地重新抛出 */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
