/*
 * Keeps one shared instance that creates a single-thread ExecutorService on first request and
 * returns that same service on later calls. get() hands out the holder's instance, and
 * localSingleExecutor() builds the service under mLocalSingleLock with a double check, so callers
 * racing on first use create only one pool. Each method first consults patchRedirect and returns a
 * hook's result when the hook reports support.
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

/**
 * 单线程管理类
 */
@MpaasClassInfo (ExportJarName = "unknown", BundleName = "android-phone-mobilecommon-multimediabiz", Product = ":android-phone-mobilecommon-multimediabiz",Level = "product")
public class SingleExecutor {
	// When non-null, the constructor and each method ask this first; when null, the plain code
	// paths run.
	public static ChangeQuickRedirect patchRedirect;
	// volatile so the unlocked first null check in localSingleExecutor sees a fully published
	// service.
	public volatile ExecutorService mLocalSingleExecutor; // 单线程的线程池
    public Object mLocalSingleLock;

    @MpaasClassInfo (ExportJarName = "unknown", BundleName = "android-phone-mobilecommon-multimediabiz", Product = ":android-phone-mobilecommon-multimediabiz",Level = "product")
    public static class InnerClass {
        public static ChangeQuickRedirect patchRedirect;
        // Built when InnerClass is first initialized, which the JVM does once and thread-safely,
        // so get() needs no lock.
        public static final SingleExecutor sManager = new SingleExecutor();
    }

    public SingleExecutor(){
    	if (patchRedirect != null) {
    		ConstructorCode patchProxy = PatchProxy.proxy(patchRedirect, "0");
    		if (patchProxy != null) {
    			patchProxy.afterSuper(this);
    			return;
    		}
    	}
         mLocalSingleLock = new Object();
    }

    public static SingleExecutor get(){
    	if (patchRedirect != null) {
    		PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "1", SingleExecutor.class);
    		if (patchProxyResult.isSupported) {
    			return (SingleExecutor) patchProxyResult.result;
    		}
    	}
        return InnerClass.sManager;
    }
	
	
	/**
     * 单线程运行的任务池，首次调用时创建
     * @return ExecutorService
     */
    public ExecutorService localSingleExecutor(){
    	if (patchRedirect != null) {
    		PatchProxyResult patchProxyResult = PatchProxy.proxy(this, patchRedirect, "2", ExecutorService.class);
    		if (patchProxyResult.isSupported) {
    			return (ExecutorService) patchProxyResult.result;
    		}
    	}
        // The outer check skips the lock once the pool exists; the inner check stops a second
        // racing caller from replacing the pool the first one made.
        if(mLocalSingleExecutor == null){
        	synchronized(mLocalSingleLock){
                if(mLocalSingleExecutor == null){
                	mLocalSingleExecutor = Executors.newSingleThreadExecutor();
                	// Lets the idle worker thread end, and is only tried when the service is a
                	// ThreadPoolExecutor; any Throwable is swallowed, so the pool is still
                	// returned.
                	if (mLocalSingleExecutor instanceof ThreadPoolExecutor){
						try {
							((ThreadPoolExecutor) mLocalSingleExecutor).allowCoreThreadTimeOut(true);
						} catch (Throwable e) {
							// 设置失败时忽略
						}
					}
                }
            }
        }
        return mLocalSingleExecutor;
    }
}
