/*
 * A ScheduledThreadPoolExecutor that swaps each scheduled task for the object returned by
 * AnalysedRunnable.obtainRunnable or AnalysedCallable.obtainCallable. Before scheduling, it
 * records the submit time and the calling thread's name on that object. Tasks that are currently
 * running are tracked in an identity set, filled in beforeExecute and emptied in afterExecute.
 * While the static changingRegion flag is set, all four scheduling overrides return an EmptyFuture
 * and queue nothing. checkRemainTask snapshots the running tasks and arms a CountDownLatch that
 * afterExecute counts down, and an optional listener, set at most once, is told before and after
 * each run.
 */
package com.alipay.mobile.framework.pipeline;

import android.os.SystemClock;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.pipeline.analysis.AnalysedCallable;
import com.alipay.mobile.framework.pipeline.analysis.AnalysedRunnable;

import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-framework", ExportJarName = "api", Level = "framework", Product = "基础框架")
public class AnalysedScheduledThreadPool extends ScheduledThreadPoolExecutor {
    /**
     * Shared by every pool instance because it is static. It is volatile so a flag set by
     * changingRegion() on one thread is seen by scheduling calls on other threads.
     */
    public static volatile boolean changingRegion = false;
    /**
     * Keyed by identity, so tasks that override equals or hashCode are still added and removed by
     * reference. All access synchronizes on this set.
     */
    public Set runnableSet = Collections.newSetFromMap(new IdentityHashMap<Runnable, Boolean>());
    /**
     * Created by checkRemainTask and nulled once its count reaches zero. Example: three running
     * tasks give a latch of 3, and the third afterExecute brings it to 0 and clears the field.
     */
    public CountDownLatch mCountDownLatch;
    // 记录ScheduledThreadPool的调度类型
    Object mScheduleType;


    /**
     * Set only through setExecuteListener, which keeps the first non-null value. Called outside
     * the runnableSet lock.
     */
    public IExecuteListener mExecuteListener;

    public AnalysedScheduledThreadPool(int corePoolSize) {
        super(corePoolSize);
    }

    public AnalysedScheduledThreadPool(int corePoolSize, ThreadFactory threadFactory) {
        super(corePoolSize, threadFactory);
    }

    public AnalysedScheduledThreadPool(int corePoolSize, RejectedExecutionHandler handler) {
        super(corePoolSize, handler);
    }

    public AnalysedScheduledThreadPool(int corePoolSize, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        super(corePoolSize, threadFactory, handler);
    }

    /**
     * Same flow as the Runnable overloads, except that only a direct AnalysedCallable is stamped.
     */
    @Override
    public <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {

        if (changingRegion) {
            return new EmptyFuture<V>();
        }
        // obtainCallable may return an object that is not an AnalysedCallable, so stamping is
        // guarded by instanceof. The wrapper, not the original callable, is what gets scheduled.
        Callable wrapperCallable = AnalysedCallable.obtainCallable(callable);
        // Any throwable from stamping is swallowed, so a failure in the analysis calls never stops
        // the task from being scheduled.
        try {
            if (wrapperCallable instanceof AnalysedCallable) {
                ((AnalysedCallable) wrapperCallable).setSubmitTime(SystemClock.uptimeMillis());
                ((AnalysedCallable) wrapperCallable).setOriginThreadName(Thread.currentThread().getName());
                ((AnalysedCallable) wrapperCallable).printLag(false);
            }
        } catch (Throwable t) {
        }
        return super.schedule(wrapperCallable, delay, unit);
    }

    @Override
    public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        if (changingRegion) {
            return new EmptyFuture<Object>();
        }
        Runnable wrapperRunnable = AnalysedRunnable.obtainRunnable(command);

        try {
            // When obtainRunnable returns a BizSpecificRunnableWrapper, the stamps go to its inner
            // AnalysedRunnable, but the outer wrapper is what gets scheduled.
            if (wrapperRunnable instanceof AnalysedRunnable) {
                ((AnalysedRunnable) wrapperRunnable).setSubmitTime(SystemClock.uptimeMillis());
                ((AnalysedRunnable) wrapperRunnable).setOriginThreadName(Thread.currentThread().getName());
                ((AnalysedRunnable) wrapperRunnable).printLag(false);
            } else if (wrapperRunnable instanceof BizSpecificRunnableWrapper && ((BizSpecificRunnableWrapper) wrapperRunnable).getInnerTarget() instanceof AnalysedRunnable) {
                ((AnalysedRunnable) ((BizSpecificRunnableWrapper) wrapperRunnable).getInnerTarget()).setSubmitTime(SystemClock.uptimeMillis());
                ((AnalysedRunnable) ((BizSpecificRunnableWrapper) wrapperRunnable).getInnerTarget()).setOriginThreadName(Thread.currentThread().getName());
                ((AnalysedRunnable) ((BizSpecificRunnableWrapper) wrapperRunnable).getInnerTarget()).printLag(false);
            }
        } catch (Throwable t) {
        }
        return super.schedule(wrapperRunnable, delay, unit);
    }

    /**
     * The submit time is stamped once, at submission. Later periodic runs reuse the same wrapper
     * without new stamps.
     */
    @Override
    public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        if (changingRegion) {
            return new EmptyFuture<Object>();
        }
        Runnable wrapperRunnable = AnalysedRunnable.obtainRunnable(command);

        try {
            if (wrapperRunnable instanceof AnalysedRunnable) {
                ((AnalysedRunnable) wrapperRunnable).setSubmitTime(SystemClock.uptimeMillis());
                ((AnalysedRunnable) wrapperRunnable).setOriginThreadName(Thread.currentThread().getName());
                ((AnalysedRunnable) wrapperRunnable).printLag(false);
            } else if (wrapperRunnable instanceof BizSpecificRunnableWrapper && ((BizSpecificRunnableWrapper) wrapperRunnable).getInnerTarget() instanceof AnalysedRunnable) {
                ((AnalysedRunnable) ((BizSpecificRunnableWrapper) wrapperRunnable).getInnerTarget()).setSubmitTime(SystemClock.uptimeMillis());
                ((AnalysedRunnable) ((BizSpecificRunnableWrapper) wrapperRunnable).getInnerTarget()).setOriginThreadName(Thread.currentThread().getName());
                ((AnalysedRunnable) ((BizSpecificRunnableWrapper) wrapperRunnable).getInnerTarget()).printLag(false);
            }
        } catch (Throwable t) {
        }
        return super.scheduleAtFixedRate(wrapperRunnable, initialDelay, period, unit);
    }

    @Override
    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        if (changingRegion) {
            return new EmptyFuture<Object>();
        }
        Runnable wrapperRunnable = AnalysedRunnable.obtainRunnable(command);

        try {
            if (wrapperRunnable instanceof AnalysedRunnable) {
                ((AnalysedRunnable) wrapperRunnable).setSubmitTime(SystemClock.uptimeMillis());
                ((AnalysedRunnable) wrapperRunnable).setOriginThreadName(Thread.currentThread().getName());
                ((AnalysedRunnable) wrapperRunnable).printLag(false);
            } else if (wrapperRunnable instanceof BizSpecificRunnableWrapper && ((BizSpecificRunnableWrapper) wrapperRunnable).getInnerTarget() instanceof AnalysedRunnable) {
                ((AnalysedRunnable) ((BizSpecificRunnableWrapper) wrapperRunnable).getInnerTarget()).setSubmitTime(SystemClock.uptimeMillis());
                ((AnalysedRunnable) ((BizSpecificRunnableWrapper) wrapperRunnable).getInnerTarget()).setOriginThreadName(Thread.currentThread().getName());
                ((AnalysedRunnable) ((BizSpecificRunnableWrapper) wrapperRunnable).getInnerTarget()).printLag(false);
            }
        } catch (Throwable t) {
        }
        return super.scheduleWithFixedDelay(wrapperRunnable, initialDelay, delay, unit);
    }

    /**
     * Blocks scheduling on every pool until regionChanged() is called. Tasks that are already
     * queued or running are not affected.
     */
    public static void changingRegion() {
        changingRegion = true;
    }

    public static void regionChanged() {
        changingRegion = false;
    }

    @Override
    public void afterExecute(Runnable r, Throwable t) {
        // Removal and countdown share the lock with checkRemainTask, so a latch is never sized
        // from a set that is changing at the same moment.
        synchronized (runnableSet) {
            runnableSet.remove(r);
            // Every completion counts the latch down once, as long as a latch is armed.
            if (mCountDownLatch != null) {
                mCountDownLatch.countDown();
                // Nulling the field stops later completions from touching a latch that is already
                // open.
                if (mCountDownLatch.getCount() == 0) {
                    mCountDownLatch = null;
                }
            }
        }

        if (mExecuteListener != null) {
            mExecuteListener.onAfterExecute(r, t);
        }

        // The listener and super.afterExecute run after the lock is released, so a slow listener
        // does not block checkRemainTask or other completions.
        super.afterExecute(r, t);

    }

    @Override
    public void beforeExecute(Thread t, Runnable r) {
        // The Runnable passed here is the object the executor hands to its hooks. afterExecute
        // removes that same reference.
        synchronized (runnableSet) {
            runnableSet.add(r);
        }

        if (mExecuteListener != null) {
            mExecuteListener.onBeforeExecute(t, r);
        }

        super.beforeExecute(t, r);
    }

    /**
     * Replaces any latch already armed. With no running tasks, the latch is created with count 0
     * and is already open, and the field stays non-null until a later completion or another call.
     */
    public ChangingRegionChecker checkRemainTask() {
        synchronized (runnableSet) {
            int size = runnableSet.size();
            mCountDownLatch = new CountDownLatch(size);
            ChangingRegionChecker checker = new ChangingRegionChecker();
            checker.setLatch(mCountDownLatch);
            // The checker gets a copy, so later adds and removes do not change the list it holds.
            checker.setTaskList(new HashSet<Runnable>(runnableSet));
            return checker;
        }
    }

    /**
     * Returns a copy taken under the lock. Changing it does not affect the pool's tracking.
     */
    public Set<Runnable> dumpRemainTask() {
        synchronized (runnableSet) {
            return new HashSet<Runnable>(runnableSet);
        }
    }

    /**
     * Returned while changingRegion is set. It never blocks: get returns null at once, the delay
     * is 0, it compares equal to anything, it reports cancelled but not done, and cancel always
     * returns false.
     */
    @MpaasClassInfo(BundleName = "android-phone-mobilesdk-framework", ExportJarName = "api", Level = "framework", Product = "基础框架")
    public static class EmptyFuture<V> implements ScheduledFuture<V> {

        @Override
        public long getDelay(TimeUnit unit) {
            return 0;
        }

        @Override
        public int compareTo(Delayed o) {
            return 0;
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public boolean isCancelled() {
            return true;
        }

        @Override
        public boolean isDone() {
            return false;
        }

        @Override
        public V get() throws InterruptedException, ExecutionException {
            return null;
        }

        @Override
        public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
            return null;
        }
    }

    /**
     * Only stored and returned here. Nothing in this class reads it.
     */
    public Object getScheduleType() {
        return mScheduleType;
    }

    public void setScheduleType(Object scheduleType) {
        this.mScheduleType = scheduleType;
    }

    /**
     * Locks on the pool instance, not on runnableSet. A second listener is ignored instead of
     * replacing the first.
     */
    public void setExecuteListener(IExecuteListener listener) {
        synchronized (AnalysedScheduledThreadPool.this) {
            if (mExecuteListener == null) {
                mExecuteListener = listener;
            }
        }
    }
}
