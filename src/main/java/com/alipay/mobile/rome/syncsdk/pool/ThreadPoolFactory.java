/*
 * Builds the executors and worker threads used by the sync pools: a scheduled executor and a
 * fixed-size executor. In both, idle threads, core threads included, exit after 8 seconds, and all
 * threads come from NamedThreadFactory. Pool names and thread names follow one prefix rule,
 * syncThreadName, so a pool created for a name gets threads called by that name with a sync_
 * prefix and a running number.
 */
package com.alipay.mobile.rome.syncsdk.pool;

import android.support.annotation.NonNull;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * ThreadPool Factory
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-syncsdk", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncsdk")
public class ThreadPoolFactory {

    public static ChangeQuickRedirect redirectTarget;
    
    public static ScheduledThreadPoolExecutor createScheduledExecutor(
            int coreSchedulePoolSize,
            String threadName) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{coreSchedulePoolSize, threadName, int.class, String.class, ScheduledThreadPoolExecutor.class}, null, redirectTarget, "0");
            if(proxyResult.isSupported){
                return (ScheduledThreadPoolExecutor) proxyResult.result;
            }
        }
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(coreSchedulePoolSize,
                new NamedThreadFactory(threadName));
        // allowCoreThreadTimeOut(true) throws IllegalArgumentException while the keep-alive time
        // is zero, so the 8-second keep-alive is set first. Together they let an idle pool drop to
        // no threads and start threads again on the next task.
        executor.setKeepAliveTime(8, TimeUnit.SECONDS);
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static ThreadPoolExecutor createThreadPoolExecutor(
            int coreSchedulePoolSize,
            String threadName) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{coreSchedulePoolSize, threadName, int.class, String.class, ThreadPoolExecutor.class}, null, redirectTarget, "1");
            if(proxyResult.isSupported){
                return (ThreadPoolExecutor) proxyResult.result;
            }
        }
        // Core and maximum sizes are equal and the queue is unbounded, so tasks beyond
        // coreSchedulePoolSize wait in the queue rather than adding threads.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(coreSchedulePoolSize, coreSchedulePoolSize,
                8, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new NamedThreadFactory(threadName));
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }


    public static String syncThreadName(String name) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(name, null, redirectTarget, "2", String.class, String.class);
            if(proxyResult.isSupported){
                return (String) proxyResult.result;
            }
        }
        // For example, "net" becomes "sync_net".
        return "sync_" + name;
    }

    /**
     * NamedThreadFactory
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-syncsdk", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncsdk")
    public static class NamedThreadFactory implements ThreadFactory {

        public static ChangeQuickRedirect redirectTarget;
        
        /**
         * Starts at 1 for each factory, so a pool named "net" gets threads sync_net1, then
         * sync_net2. The atomic increment keeps the numbers unique when threads are created from
         * several callers at once.
         */
        public AtomicInteger threadNumber;
        public ThreadGroup group;
        public String namePrefix;

        public NamedThreadFactory(String threadName) {
            super();
            if (redirectTarget != null) {
                ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{threadName});
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            threadNumber = new AtomicInteger(1);
            // The group is taken from the thread that builds the factory, not from the thread that
            // later triggers newThread.
            group = Thread.currentThread().getThreadGroup();
            namePrefix = syncThreadName(threadName);
        }

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            if (redirectTarget != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(runnable, this, redirectTarget, "1", Runnable.class, Thread.class);
                if(proxyResult.isSupported){
                    return (Thread) proxyResult.result;
                }
            }
            // A stack size of 0 leaves the platform default in place.
            Thread threadWrapper = new Thread(group, runnable, namePrefix
                    + threadNumber.getAndIncrement(), 0);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(threadWrapper);
            // A new Thread inherits daemon status and priority from the thread that creates it,
            // which is whichever thread makes the executor add a worker; these resets make every
            // worker non-daemon at normal priority.
            if (threadWrapper.isDaemon()){
            	threadWrapper.setDaemon(false);
            }
            if (threadWrapper.getPriority() != Thread.NORM_PRIORITY) {
            	threadWrapper.setPriority( Thread.NORM_PRIORITY);
            }
            return threadWrapper;
        }
    }
}
