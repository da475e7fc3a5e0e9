package com.alipay.mobile.rome.syncsdk.jni;

import android.annotation.SuppressLint;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.transport.utils.APNetworkStartupUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncsdk.config.SwitchStrategy;
import com.alipay.mobile.rome.syncsdk.util.DiagnoseInfo;
import com.alipay.mobile.rome.syncsdk.util.DiagnoseItem;
import com.alipay.mobile.rome.syncsdk.util.ErrorCode;
import com.alipay.mobile.rome.syncsdk.util.LogUtils;
import com.alipay.mobile.rome.syncsdk.util.NativeRunnable;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(BundleName = "android-phone-wallet-syncsdk", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncsdk")
public class SyncNativeDelegate {

    // Hot patch redirect, set by the patch framework.
    public static ChangeQuickRedirect changeQuickRedirect;

    @MpaasClassInfo(BundleName = "android-phone-wallet-syncsdk", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncsdk")
    public static final class InstanceHolder {
        // Hot patch redirect, set by the patch framework.
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The holder class is initialized on first use, so the single instance is created lazily,
         * and only once, even across threads.
         */
        public static final SyncNativeDelegate INSTANCE = new SyncNativeDelegate(null);

        public InstanceHolder() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "1");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    // The flag that indicates the delegate has been initialized.
    public AtomicBoolean initialized;

    // The backlog of runnable tasks.
    public Queue<NativeRunnable> backlog;

    // Ensures the initialization failure is reported only once.
    public AtomicBoolean initFailureReported;

    public SyncNativeDelegate() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // The delegate starts uninitialized, with an empty backlog and no failure reported.
        initialized = new AtomicBoolean(false);
        backlog = new LinkedList<>();
        initFailureReported = new AtomicBoolean(false);
    }

    public SyncNativeDelegate(SyncNativeDelegate$1 ignored) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{ignored});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        initialized = new AtomicBoolean(false);
        backlog = new LinkedList<>();
        initFailureReported = new AtomicBoolean(false);
    }

    public static void access$100(SyncNativeDelegate delegate) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(delegate, null, redirect, "3", SyncNativeDelegate.class, void.class).isSupported) {
            return;
        }
        delegate.flushBacklog();
    }

    /**
     * Runs the task now if initialized, otherwise suspends it in the backlog.
     */
    public static void execute(NativeRunnable task) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(task, null, redirect, "5", NativeRunnable.class, void.class).isSupported) {
            return;
        }
        SyncNativeDelegate instance = InstanceHolder.INSTANCE;

        // If initialization had been completed, it is safe to execute the
        // runnable without synchronization, with the caller thread blocked.
        if (instance.initialized.get()) {
            task.run();
            return;
        }

        boolean suspended = false;

        // If initialization had not been completed, it is tried to enter
        // the backlog in exclusive mode, in order to avoid the backlog
        // from being processed at the same time.
        synchronized (SyncNativeDelegate.class) {
            suspended = instance.enqueueWhileUninitialized(task);
        }

        // If runnable is not added into backlog, simply run the task directly.
        if (!suspended) {
            task.run();
        }
    }

    /**
     * To launch synchronized execution, blocking the caller thread while waiting for the result.
     * @throws Exception if the delegate is not initialized
     */
    public static <T> T executeSync(Callable<T> task) throws Exception {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(task, null, redirect, "6", Callable.class, Object.class);
            if (patchResult.isSupported) {
                return (T) patchResult.result;
            }
        }
        SyncNativeDelegate instance = InstanceHolder.INSTANCE;

        // If initialization had been completed, it executes the callable_task safely after initialized.
        // else, it throws.
        if (instance.initialized.get()) {
            T result = task.call();
            return result;
        }

        throw new Exception("SyncNativeDelegate not initialized");
    }

    /**
     * To launch synchronized execution, blocking the caller thread while waiting for the result.
     * @throws Exception if the delegate is not initialized
     */
    public static void executeSync(NativeRunnable task) throws Exception {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(task, null, redirect, "7", NativeRunnable.class, void.class).isSupported) {
            return;
        }
        SyncNativeDelegate instance = InstanceHolder.INSTANCE;

        // If initialization had been completed, it executes the runnable_task safely after initialized.
        // else, it throws.
        if (instance.initialized.get()) {
            task.run();
            return;
        }

        throw new Exception("SyncNativeDelegate not initialized");
    }

    /**
     * The initialization function will register a bifrost init callback.
     */
    public static void initialize() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(null, redirect, "8", void.class).isSupported) {
            return;
        }
        // When Bifrost loading succeeds, the listener flushes the backlog.
        APNetworkStartupUtil.registerNetworkStartupListener(new SyncNativeDelegate$1());

        // Bifrost may already have loaded before the listener was registered,
        // so an extra check is required here.
        if (APNetworkStartupUtil.isBifrostLoadSuccess()) {
            InstanceHolder.INSTANCE.flushBacklog();
        }
    }

    /**
     * Marks the delegate initialized and dispatches suspended tasks to execution.
     */
    public final void flushBacklog() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The holder instance is used, not this one. The two are the same object for every caller
        // in this class.
        SyncNativeDelegate instance = InstanceHolder.INSTANCE;

        // Checks to see if initialized.
        if (instance.initialized.get()) {
            return;
        }

        // Takes over the backlog once initialized.
        Queue<NativeRunnable> pending_flush_backlog = null;

        synchronized (SyncNativeDelegate.class) {
            // Asserts that it is initialized safely when in the exclusive.
            if (!instance.initialized.compareAndSet(false, true)) {
                return;
            }

            LogUtils.i("SyncNativeDelegate", "initialize native delegate success");

            pending_flush_backlog = instance.backlog;
            instance.backlog = null;
        }

        // The backlog is never null here, because only the caller that won the compare-and-set
        // reaches this line.
        LogUtils.i("SyncNativeDelegate", "start execute backlog tasks [task_num=" + pending_flush_backlog.size() + "]");

        // Tasks run outside the lock and on this thread. Once the flag is set, new execute calls
        // run their tasks at once on their own threads, so they may run before or alongside queued
        // tasks still being drained.
        for (NativeRunnable task : pending_flush_backlog) {
            task.run();
        }

        LogUtils.i("SyncNativeDelegate", "end execute backlog tasks");
    }

    /**
     * Enter the element of runnable into the backlog, and decide whether to suspend the runnable or not.
     * @return true if the task was suspended in the backlog
     */
    @SuppressLint("NewThreadDetector")
    public final boolean enqueueWhileUninitialized(NativeRunnable task) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(task, this, redirect, "4", NativeRunnable.class,
                    boolean.class);
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }
        }
        // Immediately returns false, if initialization has completed.
        if (initialized.get()) {
            return false;
        }

        backlog.add(task);
        int task_num = backlog.size();

        // Below 256 queued tasks the call only warns. Tasks 1 to 255 return here; task 256 and
        // every one after it are still queued and still return true, but each also sets the
        // downgrade switch.
        if (task_num < 256) {
            LogUtils.w("SyncNativeDelegate", "delegate not initialized, task temporarily suspended [task_num=" + task_num + "]");
            return true;
        }

        LogUtils.e("SyncNativeDelegate", "delegate not initialized, task queue reach limit [task_num=" + task_num + "][limit=64]");

        SwitchStrategy.setDowngradeSwitch(true);

        // The diagnostic goes out at most once for this instance, however many tasks go past the
        // limit.
        boolean isFirstReportInitFailed = initFailureReported.compareAndSet(false, true);

        if (isFirstReportInitFailed) {
            String tips = "INIT FAILED";

            new DiagnoseInfo()
                    .setType(DiagnoseItem.ITEM_TYPE_SERVICE)
                    .setErrorCode(ErrorCode.NATIVE_DELEGATE_INITIALIZE_FAIL)
                    .setParam(DiagnoseItem.ITEM_COMMON_PARAM_APP_NAME, SyncLinkInfo.getAppName())
                    .setParam(DiagnoseItem.ITEM_COMMON_PARAM_EXT_INFO, tips)
                    .setParam(DiagnoseItem.ITEM_COMMON_PARAM_ERR_MSG, ErrorCode.NATIVE_DELEGATE_INITIALIZE_FAIL.getErrMsg())
                    .logError();
        }

        return true;
    }
}
