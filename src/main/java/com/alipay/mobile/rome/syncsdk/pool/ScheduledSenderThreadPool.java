/*
 * Implements SenderThreadPool on a single ScheduledThreadPoolExecutor. It keeps two maps from each
 * returned future to the command that produced it: one for one-shot delayed commands and one for
 * fixed-rate commands. Schedule calls notify the optional monitor, submit to the executor, then
 * record the future and trim finished entries. Lookup and cancel calls scan the matching map,
 * comparing commands by identity or equals and ignoring futures that are already done. Each map is
 * its own lock, so the static helpers work for either map and the two maps never block each other.
 */
package com.alipay.mobile.rome.syncsdk.pool;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncsdk.executor.SenderThreadPool;
import com.alipay.mobile.rome.syncsdk.executor.SyncExecutorMonitor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 基于ScheduledThreadPoolExecutor的命令队列实现SenderThreadPool接口
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-syncsdk", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncsdk")
public class ScheduledSenderThreadPool implements SenderThreadPool {

    public static ChangeQuickRedirect redirectTarget;
    
    /**
     * Read once into a local in each schedule call, so a concurrent setMonitor cannot make it null
     * between the check and the call; null means no notification.
     */
    public SyncExecutorMonitor monitor;
    public ScheduledThreadPoolExecutor executor;
    /**
     * Keys are the futures returned by executor.schedule and values are the submitted commands;
     * entries stay after their task finishes until purgeDone or cancelMatching drops the done
     * ones.
     */
    public HashMap<ScheduledFuture, Runnable> delayedFutures;
    public HashMap<ScheduledFuture, Runnable> periodFutures;
    public String name;

    public ScheduledSenderThreadPool(int coreSchedulePoolSize, String threadName) {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{Integer.valueOf(coreSchedulePoolSize), threadName});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        executor = ThreadPoolFactory.createScheduledExecutor(coreSchedulePoolSize, threadName);
        delayedFutures = new HashMap<ScheduledFuture, Runnable>();
        periodFutures = new HashMap<ScheduledFuture, Runnable>();
        // Uses the same sync_ prefix that NamedThreadFactory puts on the worker threads, so
        // getName matches the threads' name prefix.
        name = ThreadPoolFactory.syncThreadName(threadName);
    }

    @Override
    public String getName() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "7", String.class);
            if(proxyResult.isSupported){
                return (String) proxyResult.result;
            }
        }
        return name;
    }

    @Override
    public void scheduleDelayCommand(Runnable command, long delay) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{command, delay, Runnable.class, long.class, void.class}, this, redirectTarget, "10");
            if(proxyResult.isSupported){
                return;
            }
        }
        SyncExecutorMonitor currentMonitor = monitor;
        if (currentMonitor != null) {
            // The monitor is told before the command is submitted, so it also sees a command that
            // the executor then rejects.
            currentMonitor.onExecute(name, command);
        }
        
        // The future is recorded only after schedule returns, and schedule throws
        // NullPointerException for a null command, so stored values are never null and the helpers
        // can call equals on them.
        ScheduledFuture future = executor.schedule(command, delay, TimeUnit.MILLISECONDS);
        synchronized (delayedFutures) {
            delayedFutures.put(future, command);
            // Trimming on each insert keeps done futures from piling up, but it only scans once
            // the map holds more than 15 entries.
            purgeDone(delayedFutures);
        }
    }

    @Override
    public boolean hasCommand(Runnable command) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(command, this, redirectTarget, "8", Runnable.class, boolean.class);
            if(proxyResult.isSupported){
                return  (Boolean) proxyResult.result;
            }
        }
        // Only the delayed map is checked; a command given to schedulePeriodCommand is found by
        // hasPeriodCommand instead.
        return containsCommand(delayedFutures, command);
    }

    @Override
    public boolean cancelDelayCommand(Runnable command) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(command, this, redirectTarget, "5", Runnable.class, boolean.class);
            if(proxyResult.isSupported){
                return  (Boolean) proxyResult.result;
            }
        }
        return cancelMatching(delayedFutures, command);
    }

    @Override
    public void schedulePeriodCommand(Runnable command, long delay) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{command, delay, Runnable.class, long.class, void.class}, this, redirectTarget, "11");
            if(proxyResult.isSupported){
                return;
            }
        }
        SyncExecutorMonitor currentMonitor = monitor;
        if (currentMonitor != null) {
            currentMonitor.onExecute(name, command);
        }
        
        // The first run starts at once (initial delay 0) and then repeats every delay
        // milliseconds. The future becomes done only when it is cancelled, when a run throws, or
        // when the executor shuts down, so these entries are seldom purged otherwise.
        ScheduledFuture future = executor.scheduleAtFixedRate(command, 0, delay, TimeUnit.MILLISECONDS);
        synchronized (periodFutures) {
            periodFutures.put(future, command);
            purgeDone(periodFutures);
        }
    }

    @Override
    public boolean hasPeriodCommand(Runnable command) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(command, this, redirectTarget, "9", Runnable.class, boolean.class);
            if(proxyResult.isSupported){
                return  (Boolean) proxyResult.result;
            }
        }
        return containsCommand(periodFutures, command);
    }

    @Override
    public boolean cancelPeriodCommand(Runnable command) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(command, this, redirectTarget, "6", Runnable.class, boolean.class);
            if(proxyResult.isSupported){
                return  (Boolean) proxyResult.result;
            }
        }
        return cancelMatching(periodFutures, command);
    }

    @Override
    public boolean cancel(Runnable command) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(command, this, redirectTarget, "4", Runnable.class, boolean.class);
            if(proxyResult.isSupported){
                return  (Boolean) proxyResult.result;
            }
        }
        // Both maps are searched before the results are combined, so a command present in both is
        // cancelled in both; a || across the two calls would skip the second search once the first
        // succeeded.
        boolean result1 = cancelMatching(periodFutures, command);
        boolean result2 = cancelMatching(delayedFutures, command);
        return result1 || result2;
    }

    /**
     * 判断Future队列中是否存在该Runnable
     * @param futureMap Future队列
     * @param command Runnable
     * @return boolean
     */
    public static boolean containsCommand(HashMap<ScheduledFuture, Runnable> futureMap, Runnable command) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{futureMap, command, HashMap.class, Runnable.class, boolean.class}, null, redirectTarget, "2");
            if(proxyResult.isSupported){
                return  (Boolean) proxyResult.result;
            }
        }
        // The empty check is a quick exit taken outside the lock; the scan itself holds the map's
        // lock, the same lock the schedule methods take while inserting.
        if (futureMap.isEmpty()) {
            return false;
        }

        synchronized (futureMap) {
            Set<HashMap.Entry<ScheduledFuture, Runnable>> entries = futureMap.entrySet();
            for (HashMap.Entry<ScheduledFuture, Runnable> entry : entries) {
                Runnable pendingCmd = entry.getValue();
                ScheduledFuture futureCmd = entry.getKey();

                // A match that is already done does not count, so a delayed command that has run,
                // or one that was cancelled, reads as absent even before purgeDone removes it.
                if ((pendingCmd == command || pendingCmd.equals(command))
                        && !futureCmd.isDone()) {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * 清除Future队列中已完成的Task
     * @param futureMap Future队列
     */
    public static void purgeDone(HashMap<ScheduledFuture, Runnable> futureMap) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(futureMap, null, redirectTarget, "3", HashMap.class, void.class);
            if(proxyResult.isSupported){
                return;
            }
        }
        // For example, with 15 entries the method returns without scanning; with 16 entries, 4 of
        // them done, the scan leaves 12.
        if (futureMap.size() <= 15) {
            // 队列中的任务不超过15个，不清理
            return;
        }

        synchronized (futureMap) {
            Set<HashMap.Entry<ScheduledFuture, Runnable>> entries = futureMap.entrySet();
            // Removal goes through the iterator because that is the only way to drop HashMap
            // entries during iteration without ConcurrentModificationException.
            for (Iterator<HashMap.Entry<ScheduledFuture, Runnable>> it = entries.iterator(); it.hasNext(); ) {
                HashMap.Entry<ScheduledFuture, Runnable> entry = it.next();
                if (entry.getKey().isDone()) {
                    it.remove();
                }
            }
        }
    }

    /**
     * 从Future队列中取消指定的Task
     * @param futureMap Future队列
     * @param command Runnable
     * @return boolean
     */
    public static boolean cancelMatching(HashMap<ScheduledFuture, Runnable> futureMap, Runnable command) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{futureMap, command, HashMap.class, Runnable.class, boolean.class}, null, redirectTarget, "1");
            if(proxyResult.isSupported){
                return  (Boolean) proxyResult.result;
            }
        }
        if (futureMap.isEmpty()) {
            return false;
        }

        boolean cancelSuc = false;
        // With more than 15 entries the scan also removes done entries, so cancelling and purging
        // happen in one pass.
        boolean purge = futureMap.size() > 15;
        synchronized (futureMap) {
            Set<HashMap.Entry<ScheduledFuture, Runnable>> entries = futureMap.entrySet();
            if (purge) {
                for (Iterator<HashMap.Entry<ScheduledFuture, Runnable>> it = entries.iterator(); it.hasNext(); ) {
                    HashMap.Entry<ScheduledFuture, Runnable> entry = it.next();
                    ScheduledFuture key = entry.getKey();
                    Runnable value = entry.getValue();
                    // Every live entry whose command matches is cancelled, not just the first, so
                    // all duplicates scheduled with the same command stop.
                    if (!key.isDone() && (value == command || value.equals(command))) {
                        // cancel(false) does not interrupt a run already in progress; it only
                        // stops later runs. The cancelled future then reports isDone, so the check
                        // below removes it in the same pass.
                        key.cancel(false);
                        cancelSuc = true;
                    }
                    if (key.isDone()) {
                        it.remove();
                    }
                }
            } else {
                for (HashMap.Entry<ScheduledFuture, Runnable> entry : entries) {
                    ScheduledFuture key = entry.getKey();
                    Runnable value = entry.getValue();
                    if (!key.isDone() && (value == command || value.equals(command))) {
                        key.cancel(false);
                        cancelSuc = true;
                    }
                }
            }
        }

        return cancelSuc;
    }

    @Override
    public void setMonitor(SyncExecutorMonitor monitor) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(monitor, this, redirectTarget, "12", SyncExecutorMonitor.class, void.class);
            if(proxyResult.isSupported){
                return;
            }
        }
        this.monitor = monitor;
    }

}
