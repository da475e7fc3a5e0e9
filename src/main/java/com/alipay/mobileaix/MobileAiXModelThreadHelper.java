/*
 * Lazily created singleton for the algorithm worker thread: the holder class builds the instance
 * on its first use. No handler is provided, so getWorkerHandler gives null, and a thread counts as
 * the worker only when its id equals -1.
 */
package com.alipay.mobileaix;

import android.os.Handler;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * mobileaix算法能力提供者线程. </br>
 * tid：-1 </br>
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public final class MobileAiXModelThreadHelper {
    public MobileAiXModelThreadHelper() {
    }

    public static final MobileAiXModelThreadHelper getInstance() {
        return MobileAiXHelperHolder.instance;
    }

    /**
     * 内部类实现单例模式
     * 延迟加载，减少内存开销
     *
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
    public static class MobileAiXHelperHolder {
        /**
         * Built when the holder class is first loaded, which happens on the first getInstance
         * call.
         */
        public static final MobileAiXModelThreadHelper instance = new MobileAiXModelThreadHelper();
    }

    /**
     * mobileaix算法提供者线程Handler，当前未提供，返回null。
     */
    public static Handler getWorkerHandler() {
        // Called only to create the singleton, and the result is ignored; callers must accept a
        // null handler.
        getInstance();
        return null;
    }

    /**
     * tid为-1的线程视为mobileaix线程。
     */
    public boolean isMobileAixThread(){
       return Thread.currentThread().getId() == -1L;
    }
}
