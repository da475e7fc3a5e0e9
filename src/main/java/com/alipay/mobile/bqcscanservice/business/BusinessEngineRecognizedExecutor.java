/*
 * Wraps a one-thread ThreadPoolExecutor that runs at most one engine task at a time. executeTask
 * submits a task only when nothing is running or queued, and otherwise drops it. isExecutorIdle
 * compares the pool's counters under the same lock to decide. destroy shuts the pool down and
 * nulls it, after which executeTask does nothing and isExecutorIdle reports false.
 */
package com.alipay.mobile.bqcscanservice.business;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@MpaasClassInfo(BundleName = "android-phone-scancode-bqcscanservice", ExportJarName = "unknown", Level = "product", Product = "unknown")
public class BusinessEngineRecognizedExecutor {
    public static final String TAG = "BusinessEngineRecognizedExecutor";
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Package-private, so the thread factory can read it to name threads.
     */
    String engineType;
    private ThreadPoolExecutor executor;

    public BusinessEngineRecognizedExecutor(String engineType) {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "1", new Object[]{engineType});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.executor = null;
        this.engineType = engineType;
        // Builds the pool right away, so a new instance can accept a task at once.
        initExecutor();
    }

    public void destroy() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", Void.TYPE).isSupported) {
            synchronized (this) {
                if (this.executor != null && !this.executor.isShutdown()) {
                    // shutdown lets a task that is already running finish, and it still runs tasks
                    // that were queued, but it accepts no new ones.
                    this.executor.shutdown();
                }
                this.executor = null;
            }
        }
    }

    public void executeTask(Runnable runnable) {
        if (patchRedirect == null || !PatchProxy.proxy(runnable, this, patchRedirect, "3", Runnable.class, Void.TYPE).isSupported) {
            synchronized (this) {
                // The idle check and the submission share one lock (reentrant here), so two
                // callers cannot both see idle and each submit a task.
                if (runnable != null && isExecutorIdle() && this.executor != null) {
                    DexAOPEntry.executorExecuteProxy(this.executor, runnable);
                }
            }
        }
    }

    public final void initExecutor() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "4", Void.TYPE).isSupported) {
            // newFixedThreadPool(1) returns a ThreadPoolExecutor, so the cast holds, with a core
            // and maximum size of one thread.
            this.executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);
            // Replaced before any task is submitted, so even the first worker thread comes from
            // the named, high-priority factory.
            this.executor.setThreadFactory(new BusinessEngineRecognizedExecutor$1(this));
            this.executor.setKeepAliveTime(1, TimeUnit.SECONDS);
        }
    }

    public boolean isExecutorIdle() {
        boolean idle;
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "5", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // For example, after 3 submitted tasks have all finished, taskCount 3 equals
        // completedTaskCount 3 and activeCount is 0, giving idle. With a fourth task submitted but
        // unfinished, taskCount is 4 against 3, giving busy. The pool documents these counts as
        // approximate.
        synchronized (this) {
            // A task still waiting in the queue counts as busy too, though no thread runs it yet.
            if (this.executor == null || this.executor.getActiveCount() != 0
                    || this.executor.getTaskCount() != this.executor.getCompletedTaskCount()) {
                idle = false;
            } else {
                idle = true;
            }
        }
        return idle;
    }
}
