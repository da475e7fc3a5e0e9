/*
 * Runs received-data tasks on a single executor created by ThreadPoolFactory with size argument 1
 * and the given name, and behaves like HandleRpcThreadPoolImpl. execute tells the optional
 * SyncExecutorMonitor about each task before it is queued. getName returns the syncThreadName form
 * of the name. Each method yields to changeRedirect when PatchProxy reports the call as supported.
 */
package com.alipay.mobile.rome.syncsdk.pool;

import android.support.annotation.NonNull;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncsdk.executor.ReceiveThreadPool;
import com.alipay.mobile.rome.syncsdk.executor.SyncExecutorMonitor;

import java.util.concurrent.ExecutorService;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncsdk", BundleName = "android-phone-wallet-syncsdk")
public class ReceiveThreadPoolImpl implements ReceiveThreadPool {
    public static ChangeQuickRedirect changeRedirect;
    public ExecutorService executor;
    /**
     * Null until setMonitor assigns it. A null monitor only skips the notification and does not
     * block execution.
     */
    public SyncExecutorMonitor monitor;
    public String name;

    public ReceiveThreadPoolImpl(String name) {
        super();
        if(ReceiveThreadPoolImpl.changeRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(ReceiveThreadPoolImpl.changeRedirect, "0", new Object[]{name});
            if(code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // The raw name is passed to the executor, while the display name kept for monitoring and
        // getName is the syncThreadName result.
        this.executor = ThreadPoolFactory.createThreadPoolExecutor(1, name);
        this.name = ThreadPoolFactory.syncThreadName(name);
    }

    @Override
    public void execute(@NonNull Runnable runnable) {
        if(ReceiveThreadPoolImpl.changeRedirect == null || !PatchProxy.proxy(runnable, this, ReceiveThreadPoolImpl.changeRedirect, "1", Runnable.class, Void.TYPE).isSupported) {
            // The field is read once, so a setMonitor call made at the same time cannot make the
            // monitor null after the null check.
            SyncExecutorMonitor currentMonitor = this.monitor;
            if(currentMonitor != null) {
                currentMonitor.onExecute(this.name, runnable);
            }

            // Submission is not wrapped in a catch, so any exception the executor raises on
            // submission propagates to whoever called execute.
            this.executor.execute(runnable);
        }
    }

    @Override
    public String getName() {
        if(ReceiveThreadPoolImpl.changeRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, ReceiveThreadPoolImpl.changeRedirect, "2", String.class);
            if(result.isSupported) {
                return (String) result.result;
            }
        }

        return this.name;
    }

    @Override
    public void setMonitor(SyncExecutorMonitor monitor) {
        if(ReceiveThreadPoolImpl.changeRedirect == null || !PatchProxy.proxy(monitor, this, ReceiveThreadPoolImpl.changeRedirect, "3", SyncExecutorMonitor.class, Void.TYPE).isSupported) {
            this.monitor = monitor;
        }
    }
}
