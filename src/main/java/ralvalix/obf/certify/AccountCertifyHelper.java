/*
 * Keeps one shared helper that tracks certify business tasks by client trace id and moves them
 * forward. The constructor reads two switches from ConfigService and registers the static result
 * receiver for the certify result broadcast, and getInstance builds that single instance lazily.
 * jumpToCertifyContainer either finishes a task at once when its response is already complete, or
 * posts a CertifyJumpTask to the main handler. callbackCertifyError and clearTimeOutTask take
 * tasks out of the shared map, and clearTimeOutTask is bounded by a ten-slot queue of trace ids.
 * Each method first hands the call to PatchProxy when quickRedirect is set and the proxy reports
 * it as supported.
 */
package ralvalix.obf.certify;

import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.alipay.custweb.certify.CertifyBusinessTask;
import com.alipay.custweb.certify.IQueryCertifyPbResponse_DataPB;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.multiplatform.common.tecla_interface.callee.CertifyProcessResult;

import ralvalix.obf.util.CertifyUtils;
import ralvalix.task.MainHandlerHolder;
import ralvalix.task.SafeExitTask;

import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountCertifyHelper {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * helper to other threads.
     */
    public static volatile AccountCertifyHelper instance = null;
    /**
     * Static, so every instance shares it, and each constructor call registers it for the certify
     * result action.
     */
    public static final CertifyResultReceiver resultReceiver = new CertifyResultReceiver();
    /**
     * resetTimeout cancels this task before posting the progress dialog task, and the reference is
     * kept after cancelling.
     */
    public volatile TimerTask timeoutTask;
    /**
     * Maps a client trace id to its CertifyBusinessTask. An entry leaves through
     * callbackCertifyError, through the completed branch of jumpToCertifyContainer, or by eviction
     * in clearTimeOutTask.
     */
    public ConcurrentHashMap tasks;
    /**
     * Holds at most 10 trace ids in arrival order, so the oldest can be found and its task
     * evicted.
     */
    public ArrayBlockingQueue timeoutQueue;
    public boolean teclaEnabled;
    public long unrespondTimeout;

    public AccountCertifyHelper() {
        // If a patch supplies constructor code, that code runs instead and none of the fields
        // below are initialised here.
        if (quickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(quickRedirect, "1");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        // These defaults stay in force if the config service is missing, a key is empty, or
        // loading throws.
        this.tasks = new ConcurrentHashMap();
        this.timeoutQueue = new ArrayBlockingQueue(10);
        this.teclaEnabled = false;
        this.unrespondTimeout = 500L;
        try {
            ConfigService _configServiceToUse = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
            if (_configServiceToUse != null) {
                // Only the exact value "Y" turns this on, so a missing key leaves it false.
                this.teclaEnabled = TextUtils.equals(_configServiceToUse.getConfig("ACT_CERTIFY_TECLA_ENABLE"), "Y");
                String _timeout = _configServiceToUse.getConfig("ACT_CERTIFY_MAIN_UNRESPOND_TIMEOUT");
                if (!TextUtils.isEmpty(_timeout)) {
                    // A value that does not parse throws before this assignment, so the outer
                    // catch logs it and 500 is kept. A negative value such as -1 is replaced by
                    // 500 below.
                    this.unrespondTimeout = Long.parseLong(_timeout);
                    if (this.unrespondTimeout < 0) {
                        this.unrespondTimeout = 500L;
                    }
                }
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("AccountCertifyHelper", "loadConfig error: e = ", e);
        }
        try {
            // If registration throws, the failure is logged and construction still completes, but
            // the receiver gets no result broadcasts through this registration.
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext());
            DexAOPEntry.android_support_v4_content_LocalBroadcastManager_registerReceiver_proxy(localBroadcastManager, resultReceiver, new IntentFilter("NEBULANOTIFY_CUSTWEB_CERTIFY_RESULT"));
        } catch (Throwable throwable) {
            LoggerFactory.getTraceLogger().error("AccountCertifyHelper", "registerReceiver error:", throwable);
        }
    }

    public static AccountCertifyHelper getInstance() {
        if (quickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, quickRedirect, "5", AccountCertifyHelper.class);
            if (patchProxyResult.isSupported) {
                return (AccountCertifyHelper) patchProxyResult.result;
            }
        }
        // The unsynchronised check keeps later calls lock-free. The second check inside the lock
        // stops two threads that both saw null from building two helpers and registering the
        // receiver twice.
        if (instance == null) {
            synchronized (AccountCertifyHelper.class) {
                if (instance == null) {
                    instance = new AccountCertifyHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 清理业务队列
     * @param clientTraceId traceId
     */
    public final void clearTimeOutTask(String clientTraceId) {
        if ((quickRedirect != null && PatchProxy.proxy(clientTraceId, this, quickRedirect, "3", String.class, Void.TYPE).isSupported)) {
            return;
        }
        // Eviction happens only when the queue is full. With 10 ids already queued, an 11th id
        // polls the oldest, takes its place, and the oldest id's task is removed from tasks. A
        // null id makes offer throw NullPointerException, which is caught and logged.
        ArrayBlockingQueue<String> arrayBlockingQueue = this.timeoutQueue;
        try {
            // 队列已满时移除最早的任务
            if (!arrayBlockingQueue.offer(clientTraceId)) {
                String poll = arrayBlockingQueue.poll();
                arrayBlockingQueue.offer(clientTraceId);
                if (!TextUtils.isEmpty(poll)) {
                    this.tasks.remove(poll);
                }
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("AccountCertifyHelper", "clearTimeOutBusinessTask error: e = ", e);
        }
    }

    public final void callbackCertifyError(String clientTraceId, int code, String logMsg) {
        if ((quickRedirect != null && PatchProxy.proxy(new Object[]{clientTraceId, Integer.valueOf(code), logMsg, String.class, Integer.TYPE, String.class, Void.TYPE}, this, quickRedirect, "2").isSupported)) {
            return;
        }
        ConcurrentHashMap concurrentHashMap = this.tasks;
        // The error reaches the caller only if the task still exists and has callback events. The
        // entry is removed either way, so a second call for the same id has no effect on the map.
        CertifyBusinessTask certifyBusinessTask = (CertifyBusinessTask) concurrentHashMap.get(clientTraceId);
        if (certifyBusinessTask != null && certifyBusinessTask.mCertifyProcessCallbackEvents != null) {
            LoggerFactory.getTraceLogger().info("AccountCertifyHelper", "callBackCertifyProcessError: logMsg = ".concat(logMsg));
            // A null server message means the result carries only the fixed text for the code; for
            // example, 603 gives the backend-error text alone.
            certifyBusinessTask.mCertifyProcessCallbackEvents.onError(CertifyUtils.buildErrorResult(code, null));
        }
        concurrentHashMap.remove(clientTraceId);
    }

    public final void jumpToCertifyContainer(final CertifyBusinessTask task, final boolean isMainTask) {
        // Returns early for a null task or an empty trace id, so the map key used below is never
        // empty.
        if ((quickRedirect != null && PatchProxy.proxy(new Object[]{task, Boolean.valueOf(isMainTask), CertifyBusinessTask.class, Boolean.TYPE, Void.TYPE}, this, quickRedirect, "6").isSupported) || task == null || TextUtils.isEmpty(task.clientTraceId)) {
            return;
        }
        IQueryCertifyPbResponse_DataPB _responseDataPB = task.responseDataPB ;
        // Without response data or callback events nothing happens, and isUse is left unchanged.
        if (_responseDataPB != null && task.mCertifyProcessCallbackEvents != null) {
            task.isUse = true ;
            if (_responseDataPB.isComplete) {
                // reportRegisterEvent decrements both codes, so this call logs failureCode 0 and
                // processState 4.
                CertifyUtils.reportRegisterEvent(1, task.clientTraceId, task.bizCode, 5, true);
                LoggerFactory.getTraceLogger().info("AccountCertifyHelper", "jumpToCertifyContainer isComplete = true");
                CertifyProcessResult certifyProcessResult = new CertifyProcessResult();
                certifyProcessResult.setComplete(true);
                task.mCertifyProcessCallbackEvents.certifyProcessResultCallback(certifyProcessResult);
                // The task is removed only in this completed branch, and a task handed to
                // CertifyJumpTask stays in tasks.
                tasks.remove(task.clientTraceId);
                return;
            }
            // The jump runs later on the main thread, wrapped in SafeExitTask, so this method
            // returns before the jump starts.
            CertifyJumpTask autoJumpTask = new CertifyJumpTask(this, task, isMainTask);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(autoJumpTask);
            Handler mainHandler = MainHandlerHolder.mainHandler;
            SafeExitTask safeExitTask = new SafeExitTask(0, autoJumpTask);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(safeExitTask);
            DexAOPEntry.hanlerPostProxy(mainHandler, safeExitTask);
        }
    }

    public final void resetTimeout() {
        if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "4", Void.TYPE).isSupported) {
            // The old task is cancelled but the reference is kept, so a later call cancels it
            // again, which TimerTask permits.
            if (this.timeoutTask != null) {
                this.timeoutTask.cancel();
            }
            // Posted to the main thread through the same SafeExitTask wrapper that
            // jumpToCertifyContainer uses.
            ProgressDialogTask progressDialogTask = new ProgressDialogTask(1);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(progressDialogTask);
            Handler mainHandler = MainHandlerHolder.mainHandler;
            SafeExitTask safeExitTask = new SafeExitTask(0, progressDialogTask);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(safeExitTask);
            DexAOPEntry.hanlerPostProxy(mainHandler, safeExitTask);
        }
    }
}
