/*
 * Dispatches sync tasks by type. Tasks of type CONFIGSDK-NOTIFY go to a one-thread exclusive
 * scheduled executor, and every other type goes to a slot chosen by TypeOrderThreadPools.
 * Immediate tasks are wrapped in a RemovingRunnable together with their slot and type before they
 * are submitted; periodic tasks are passed to the pools' schedulePeriodic. An optional
 * SyncExecutorMonitor, set through setMonitor, is told about each task under the pool's display
 * name before the task is queued.
 */
package com.alipay.mobile.rome.syncsdk.pool;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.utils.LogCatUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncsdk.executor.DispatchThreadPools;
import com.alipay.mobile.rome.syncsdk.executor.SyncExecutorMonitor;
import com.alipay.mobile.rome.syncsdk.util.LogUtils;

import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncsdk", BundleName = "android-phone-wallet-syncsdk")
public class DispatchThreadPoolsImpl implements DispatchThreadPools {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * A single-thread executor used only for CONFIGSDK-NOTIFY tasks, so those tasks are not queued
     * behind tasks of other types in the typed pools.
     */
    public ScheduledExecutorService exclusiveExecutor;
    public SyncExecutorMonitor monitor;
    public String name;
    public TypeOrderThreadPools pools;

    public DispatchThreadPoolsImpl(int corePoolSize, String name) {
        super();
        if(DispatchThreadPoolsImpl.changeRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(DispatchThreadPoolsImpl.changeRedirect, "0", new Object[]{Integer.valueOf(corePoolSize), name});
            if(code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // The pools receive the raw name, and the exclusive executor receives name plus
        // "-exclusive". Only the stored display name goes through syncThreadName.
        this.pools = new TypeOrderThreadPools(corePoolSize, name);
        this.exclusiveExecutor = ThreadPoolFactory.createScheduledExecutor(1, name + "-exclusive");
        this.name = ThreadPoolFactory.syncThreadName(name);
    }

    @Override
    public void execute(String type, Runnable runnable) {
        if(DispatchThreadPoolsImpl.changeRedirect == null || !PatchProxy.proxy(new Object[]{type, runnable, String.class, Runnable.class, Void.TYPE}, this, DispatchThreadPoolsImpl.changeRedirect, "1").isSupported) {
            // The monitor is read once into a local, so a concurrent setMonitor cannot turn it
            // null between the check and the call.
            SyncExecutorMonitor currentMonitor = this.monitor;
            if(currentMonitor != null) {
                currentMonitor.onExecute(this.name, runnable);
            }

            try {
                // Comparing against the literal handles null: a null type is not treated as
                // exclusive and is passed on to selectSlot.
                if("CONFIGSDK-NOTIFY".equals(type)) {
                    this.exclusiveExecutor.execute(runnable);
                    LogUtils.d("DispatchThreadPoolsImpl", "execute on exclusive pool for CONFIGSDK-NOTIFY " + runnable);
                    return;
                }

                TypeOrderThreadPools.PoolSlot slot = this.pools.selectSlot(type);
                ScheduledExecutorService executor = slot.executor;
                // The wrapper carries the slot and type along with the task. The
                // newInstance_Created call reports the wrapper to DexAOPEntry before it is queued.
                RemovingRunnable task = new RemovingRunnable(slot, runnable, type);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                executor.execute(task);
            }
            catch(Throwable e) {
                LogCatUtil.warn("DispatchThreadPools", "[execute] Exception = " + e.toString());
            }
        }
    }

    @Override
    public String getName() {
        if(DispatchThreadPoolsImpl.changeRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, DispatchThreadPoolsImpl.changeRedirect, "2", String.class);
            if(result.isSupported) {
                return (String) result.result;
            }
        }

        return this.name;
    }

    @Override
    public ScheduledFuture<?> schedulePeriodTask(String type, Runnable runnable, int time, boolean highPriIntoVip, Map<String, String> extParameter) {
        ScheduledFuture<?> future;
        if(DispatchThreadPoolsImpl.changeRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{type, runnable, Integer.valueOf(time), Boolean.valueOf(highPriIntoVip), extParameter, String.class, Runnable.class, Integer.TYPE, Boolean.TYPE, Map.class, ScheduledFuture.class}, this, DispatchThreadPoolsImpl.changeRedirect, "3");
            if(result.isSupported) {
                return (ScheduledFuture<?>) result.result;
            }
        }

        SyncExecutorMonitor currentMonitor = this.monitor;
        if(currentMonitor != null) {
            currentMonitor.onExecute(this.name, runnable);
        }

        // Unlike execute, this method has no catch, so scheduling exceptions reach the caller. An
        // exclusive task starts at once with delay 0 and then repeats every time seconds; with
        // time 30 it runs at 0 s, 30 s, 60 s and so on.
        if("CONFIGSDK-NOTIFY".equals(type)) {
            LogUtils.d("DispatchThreadPoolsImpl", "schedule period task on exclusive pool for CONFIGSDK-NOTIFY " + runnable);
            future = this.exclusiveExecutor.scheduleAtFixedRate(runnable, 0, ((long)time), TimeUnit.SECONDS);
        }
        else {
            future = this.pools.schedulePeriodic(type, runnable, time);
        }

        return future;
    }

    @Override
    public void setMonitor(SyncExecutorMonitor monitor) {
        // The monitor is replaced without synchronization. Readers copy the field into a local
        // before using it, so a null value only means no notification.
        if(DispatchThreadPoolsImpl.changeRedirect == null || !PatchProxy.proxy(monitor, this, DispatchThreadPoolsImpl.changeRedirect, "4", SyncExecutorMonitor.class, Void.TYPE).isSupported) {
            this.monitor = monitor;
        }
    }
}
