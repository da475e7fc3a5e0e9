/*
 * Holds its own process-wide single-thread ExecutorService, separate from the one in
 * SingleExecutor, created on first request and reused afterwards. get() returns the instance built
 * by the nested holder class, and localSingleExecutor() creates the pool under mLocalSingleLock
 * with a double check, then passes it to allTimeout so its idle core thread may expire. Each
 * method first checks patchRedirect and returns a hook's result when the hook reports support.
 */
package com.alipay.android.phone.mobilecommon.multimediabiz.biz.common;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

@MpaasClassInfo (ExportJarName = "unknown", BundleName = "android-phone-wallet-beevideo_player_api", Product = ":android-phone-wallet-beevideo_player_api",Level = "product")
public class XVideoSingleExecutor {
	public static ChangeQuickRedirect patchRedirect;
	private Object mLocalSingleLock;
	// volatile so the unlocked first null check in localSingleExecutor sees a fully built service.
	private volatile ExecutorService mLocalSingleExecutor; // 单线程的线程池

	@MpaasClassInfo (ExportJarName = "unknown", BundleName = "android-phone-wallet-beevideo_player_api", Product = ":android-phone-wallet-beevideo_player_api",Level = "product")
	public static class InnerClass {
        public static ChangeQuickRedirect patchRedirect;
        // Created once, thread-safely, when InnerClass is first initialized, which first happens
        // through get().
        private static XVideoSingleExecutor sManager = new XVideoSingleExecutor();

        public InnerClass(){
        	if (patchRedirect != null) {
        		ConstructorCode patchProxy = PatchProxy.proxy(patchRedirect, "2");
        		if (patchProxy != null) {
        			patchProxy.afterSuper(this);
        			return;
        		}
        	}
        }
    }

    public XVideoSingleExecutor(){
    	if (patchRedirect != null) {
    		ConstructorCode patchProxy = PatchProxy.proxy(patchRedirect, "0");
    		if (patchProxy != null) {
    			patchProxy.afterSuper(this);
    			return;
    		}
    	}
    	mLocalSingleLock = new Object();
    }
	
    public static XVideoSingleExecutor get(){
    	if (patchRedirect != null) {
    		PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "3", XVideoSingleExecutor.class);
    		if (patchProxyResult.isSupported) {
    			return (XVideoSingleExecutor) patchProxyResult.result;
    		}
    	}
        return InnerClass.sManager;
    }
	
    // Turns on core-thread timeout only for a ThreadPoolExecutor; null and other ExecutorService
    // types are left alone. Any Throwable is ignored, such as the IllegalArgumentException the
    // call throws when the pool's keep-alive time is zero.
    public final void allTimeout(ExecutorService singlePool){
		// A hook that reports support replaces the whole method body.
		if (patchRedirect != null && PatchProxy.proxy(singlePool, this, patchRedirect, "2", ExecutorService.class, Void.TYPE).isSupported) {
			return;
		}
		if (singlePool instanceof ThreadPoolExecutor) {
			try {
				((ThreadPoolExecutor) singlePool).allowCoreThreadTimeOut(true);
			} catch (Throwable e) {
				// 设置失败时忽略
			}
		}
    }
    
    /**
     * 单线程运行的任务池，首次调用时创建
     * @return ExecutorService
     */
    public ExecutorService localSingleExecutor(){
    	if (patchRedirect != null) {
    		PatchProxyResult patchProxyResult = PatchProxy.proxy(this, patchRedirect, "4", ExecutorService.class);
    		if (patchProxyResult.isSupported) {
    			return (ExecutorService) patchProxyResult.result;
    		}
    	}
        // The outer check avoids locking once the pool exists; the inner one keeps racing first
        // callers from creating two pools.
        if(mLocalSingleExecutor == null){
        	synchronized(mLocalSingleLock){
                if(mLocalSingleExecutor == null){
                	mLocalSingleExecutor = Executors.newSingleThreadExecutor();
                	// Applied while still holding the lock, before the creating caller returns the
                	// pool.
                	allTimeout(mLocalSingleExecutor);
    		}
		}
        }
        // Every call after the first returns this same pool.
        return mLocalSingleExecutor;
    }
}
