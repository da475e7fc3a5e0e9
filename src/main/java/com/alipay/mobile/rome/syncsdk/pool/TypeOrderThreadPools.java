/*
 * Spreads keyed periodic tasks over a fixed set of slots, each with its own single-thread
 * scheduled executor, so all tasks sharing a key run on one thread and never overlap.
 * schedulePeriodic picks a slot through selectSlot, wraps the task in a CommandRunnable tied to
 * that slot and key, and returns a DelegatingScheduledFuture. Each slot's key list is the shared
 * state: selectSlot adds to it, and CommandRunnable on failure and the returned future on cancel
 * remove from it. The list therefore counts the live registrations that drive load balancing.
 */
package com.alipay.mobile.rome.syncsdk.pool;

import android.support.annotation.NonNull;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/***
 * 类型有序的线程池
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-syncsdk", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncsdk")
public class TypeOrderThreadPools {

    public static ChangeQuickRedirect redirectTarget;
    public boolean shutdown;

    public List<PoolSlot> slots;

    public TypeOrderThreadPools(int coreSchedulePoolSize, String threadName) {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{Integer.valueOf(coreSchedulePoolSize), threadName});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        shutdown = false;
        slots = new ArrayList<PoolSlot>();
        // Each slot gets its own thread named from threadName plus "-" and the slot index. For
        // example, "net" slot 1 gives a thread named sync_net-11, because NamedThreadFactory
        // appends its counter.
        for (int i = 0; i < coreSchedulePoolSize; i++) {
            slots.add(new PoolSlot(i, threadName));
        }
    }

    public final PoolSlot selectSlot(String key) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(key, this, redirectTarget, "1", String.class, PoolSlot.class);
            if(proxyResult.isSupported){
                return (PoolSlot) proxyResult.result;
            }
        }
        // Locking on this makes the search and the add one step, so two callers with a new key
        // cannot both see it missing and place it in different slots.
        synchronized (this) {
            PoolSlot slot = null;
            for (PoolSlot aslot : slots) {
                if (aslot.keys.contains(key)) {
                    slot = aslot;
                    break;
                }
            }
            // For a new key, the choice is the first slot with no keys, otherwise the slot with
            // the fewest keys, with the earliest winning ties. For example, sizes [2, 1, 3] pick
            // slot 1: slot 0 sets minSize to 2, slot 1 with 1 replaces it, and slot 2 with 3 is
            // skipped.
            if (slot == null) {
                int minSize = 0;
                for (PoolSlot aslot : slots) {
                    int size = aslot.keys.size();
                    if (size <= 0) {
                        slot = aslot;
                        break;
                    }
                    // minSize 0 stands for not yet set; this holds because a slot with size 0 has
                    // already ended the loop above.
                    if (minSize != 0 && size >= minSize) {
                        continue;
                    }
                    slot = aslot;
                    minSize = size;
                }
            }

            // The key is added even when it is already present, so the list holds one entry per
            // call and each List.remove drops just one. With no slots, slot is still null here and
            // this line throws NullPointerException.
            slot.keys.add(key);

            return slot;
        }
    }

    public ScheduledFuture<?> schedulePeriodic(String key, Runnable command, int interval) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, command, interval, String.class, Runnable.class, int.class, ScheduledFuture.class}, this, redirectTarget, "2");
            if(proxyResult.isSupported){
                return (ScheduledFuture<?>) proxyResult.result;
            }
        }
        PoolSlot slot = selectSlot(key);

        ScheduledExecutorService executor = slot.executor;
        CommandRunnable commandRunnable = new CommandRunnable(slot, command, key);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(commandRunnable);
        
        // interval is in seconds and the first run is immediate. The wrapper is returned instead
        // of the raw future so that cancelling also releases the key from the slot.
        return new DelegatingScheduledFuture<>(slot.keys, key, executor.scheduleAtFixedRate(commandRunnable, 0, interval, TimeUnit.SECONDS));
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-syncsdk", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncsdk")
    public static class DelegatingScheduledFuture<V> implements ScheduledFuture<V> {

        public static ChangeQuickRedirect redirectTarget;
        
        public String key;
        public ScheduledFuture<V> future;
        public List<String> keys;

        public DelegatingScheduledFuture(List<String> keys, String key, ScheduledFuture<V> future) {
            if (redirectTarget != null) {
                ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{keys, key, future});
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            this.key = key;
            this.future = future;
            this.keys = keys;
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            if (redirectTarget != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(Boolean.valueOf(mayInterruptIfRunning), this, redirectTarget, "1", boolean.class, boolean.class);
                if(proxyResult.isSupported){
                    return (Boolean) proxyResult.result;
                }
            }
            // The key is released before the underlying cancel, and it is released even when the
            // task already finished and cancel returns false.
            keys.remove(key);
            return future.cancel(mayInterruptIfRunning);
        }

        @Override
        public int compareTo(@NonNull Delayed o) {
            if (redirectTarget != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(o, this, redirectTarget, "2", Object.class, int.class);
                if(proxyResult.isSupported){
                    return (Integer) proxyResult.result;
                }
            }
            // Compares the underlying future's delay with o; the wrapper itself carries no timing.
            return future.compareTo(o);
        }

        @Override
        public V get() throws InterruptedException, ExecutionException {
            if (redirectTarget != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "3", Object.class);
                if(proxyResult.isSupported){
                    return (V) proxyResult.result;
                }
            }
            return future.get();
        }

        @Override
        public V get(long timeout, @NonNull TimeUnit unit) throws InterruptedException
            , ExecutionException, TimeoutException {
            if (redirectTarget != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{timeout, unit, long.class, TimeUnit.class, Object.class}, this, redirectTarget, "4");
                if(proxyResult.isSupported){
                    return (V) proxyResult.result;
                }
            }
            return future.get(timeout, unit);
        }

        @Override
        public long getDelay(@NonNull TimeUnit unit) {
            if (redirectTarget != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(unit, this, redirectTarget, "5", TimeUnit.class, long.class);
                if(proxyResult.isSupported){
                    return (Long) proxyResult.result;
                }
            }
            return future.getDelay(unit);
        }

        @Override
        public boolean isCancelled() {
            if (redirectTarget != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "6", boolean.class);
                if(proxyResult.isSupported){
                    return (Boolean) proxyResult.result;
                }
            }
            return future.isCancelled();
        }

        @Override
        public boolean isDone() {
            if (redirectTarget != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "7", boolean.class);
                if(proxyResult.isSupported){
                    return (Boolean) proxyResult.result;
                }
            }
            return future.isDone();
        }

    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-syncsdk", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncsdk")
    public class PoolSlot {

        public static ChangeQuickRedirect redirectTarget;
        
        public List<String> keys;
        public ScheduledExecutorService executor;

        public PoolSlot(int index, String threadName) {
            if (redirectTarget != null) {
                ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{TypeOrderThreadPools.this, Integer.valueOf(index), threadName});
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            // Synchronized because it is changed from caller threads under the pools' lock and,
            // without that lock, from this slot's worker thread and from any thread that cancels a
            // returned future.
            keys = Collections.synchronizedList(new ArrayList<String>());
            // One thread per slot makes the tasks in the slot run one at a time.
            executor = ThreadPoolFactory.createScheduledExecutor(1, threadName + "-" + index);
        }

    }
}
