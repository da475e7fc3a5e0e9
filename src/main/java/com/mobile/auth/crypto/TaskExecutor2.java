/*
 * Runs background tasks for the process through one static thread pool. getInstance lazily creates
 * a single instance under a class lock. The constructor calls initExecutor, which creates the pool
 * and stores it in the static field. execute and submit pass runnables to that shared pool through
 * DexAOPEntry proxies. FlaggedRunnable is an abstract Runnable base that carries a boolean callers
 * can set and read. Errors go to ExceptionProcessor and become a silent return or null, so callers
 * never see an exception.
 */
package com.mobile.auth.crypto;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mobile.auth.gatewayauth.ExceptionProcessor;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@MpaasClassInfo(ExportJarName="unknown", Level="product", Product="登录", BundleName="com-pelrilia-android-phone-lifeassistant-leopardaccount")
public class TaskExecutor2 {
    /**
     * Created lazily in getInstance, under a lock on the class.
     */
    private static TaskExecutor2 instance;
    /**
     * Static and shared by all instances. Every unpatched constructor call runs initExecutor and
     * replaces it, so only getInstance keeps a single pool in use.
     */
    private static ThreadPoolExecutor executor;
    // Hot-patch hook; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;

    public final void initExecutor() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            return;
        }
        try {
            // With an unbounded LinkedBlockingQueue, extra tasks queue instead of starting new
            // threads. The pool therefore runs at most the 3 core threads, and the maximum of 5 is
            // not reached. Idle threads time out after 3 seconds.
            TaskExecutor2.executor = new ThreadPoolExecutor(3, 5, 3L, TimeUnit.SECONDS, new LinkedBlockingQueue());
            // Core threads also stop after 3 idle seconds, so an idle pool holds no threads and
            // the next task starts one again.
            executor.allowCoreThreadTimeOut(true);
            return;
        }
        catch (Throwable throwable) {
            try {
                ExceptionProcessor.processException(throwable);
                return;
            }
            catch (Throwable nested) {
                ExceptionProcessor.processException(nested);
                return;
            }
        }
    }

    public static TaskExecutor2 getInstance() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "1", TaskExecutor2.class);
            if (result.isSupported) {
                return (TaskExecutor2)result.result;
            }
        }
        try {
            // Holding the class lock for both the check and the assignment means concurrent first
            // calls create only one instance. The cost is taking the lock on every call.
            synchronized (TaskExecutor2.class) {
                if (instance == null) {
                    instance = new TaskExecutor2();
                }
                return instance;
            }
        }
        catch (Throwable throwable) {
            try {
                ExceptionProcessor.processException(throwable);
                return null;
            }
            catch (Throwable nested) {
                ExceptionProcessor.processException(nested);
                return null;
            }
        }
    }

    public void execute(Runnable runnable) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(runnable, this, redirect, "2", Runnable.class, void.class).isSupported) {
            return;
        }
        try {
            // Fire-and-forget: if the pool rejects the task or the proxy throws, the error goes to
            // ExceptionProcessor and the caller gets no signal.
            DexAOPEntry.executorExecuteProxy(executor, runnable);
            return;
        }
        catch (Throwable throwable) {
            try {
                ExceptionProcessor.processException(throwable);
                return;
            }
            catch (Throwable nested) {
                ExceptionProcessor.processException(nested);
                return;
            }
        }
    }

    public Future submit(Runnable runnable) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(runnable, this, redirect, "3", Runnable.class, Future.class);
            if (result.isSupported) {
                return (Future)result.result;
            }
        }
        try {
            // The Future tracks the runnable's completion. Callers receive null instead if
            // submitting throws.
            Future future = DexAOPEntry.executorServiceSubmitProxy(executor, runnable);
            return future;
        }
        catch (Throwable throwable) {
            try {
                ExceptionProcessor.processException(throwable);
                return null;
            }
            catch (Throwable nested) {
                ExceptionProcessor.processException(nested);
                return null;
            }
        }
    }

    public TaskExecutor2() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        // Runs only when no patch handles the constructor. A patched constructor therefore leaves
        // the static executor as it was.
        initExecutor();
    }

    // Runnable carrying a boolean flag that callers can set and read.
    @MpaasClassInfo(ExportJarName="unknown", Level="product", Product="登录", BundleName="com-pelrilia-android-phone-lifeassistant-leopardaccount")
    public abstract static class FlaggedRunnable implements Runnable {
        // Hot-patch hook; when set, calls may be served by a patch instead.
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Set to false by the unpatched constructor. Changed only through setFlag.
         */
        private boolean flag;

        public void setFlag(boolean value) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(Boolean.valueOf(value), this, redirect, "1", boolean.class, void.class).isSupported) {
                return;
            }
            try {
                flag = value;
                return;
            }
            catch (Throwable throwable) {
                try {
                    ExceptionProcessor.processException(throwable);
                    return;
                }
                catch (Throwable nested) {
                    ExceptionProcessor.processException(nested);
                    return;
                }
            }
        }

        public boolean getFlag() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", boolean.class);
                if (result.isSupported) {
                    // The patch's result is unboxed to boolean here.
                    return (Boolean)result.result;
                }
            }
            try {
                return flag;
            }
            catch (Throwable throwable) {
                try {
                    ExceptionProcessor.processException(throwable);
                    return false;
                }
                catch (Throwable nested) {
                    ExceptionProcessor.processException(nested);
                    return false;
                }
            }
        }

        public FlaggedRunnable() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0");
                if (constructorCode != null) {
                    constructorCode.afterSuper(this);
                    return;
                }
            }
            flag = false;
        }
    }
}
