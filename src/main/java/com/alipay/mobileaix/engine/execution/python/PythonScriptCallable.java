/*
 * Runs one scheduled Python script call on a worker thread and returns its EngineExecResult to the
 * FutureTask that PythonCalculator.calculateImpl waits on. Before running, it sets the thread's
 * trace id, records the queueing cost and crash-monitor scenes, and refuses the call if the bundle
 * is not ready, the engine is unavailable, the schedule already timed out, or a circuit breaker
 * trips. configV2 chooses between two breaker modes: a per-call PythonEngineCircuitBreak, or a
 * crash-history query run once and cached in PythonCalculator.circuitBreakState. The owner
 * calculator supplies the shared engine and the error result builder.
 */
package com.alipay.mobileaix.engine.execution.python;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.util.concurrent.Callable_call__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.control.monitor.CrashMonitor;
import com.alipay.mobileaix.control.taskinvoke.ScheduleManager;
import com.alipay.mobileaix.engine.config.EngineState;
import com.alipay.mobileaix.engine.config.GlobalEngineConfigProvider;
import com.alipay.mobileaix.engine.dynamic.PythonBundleChecker;
import com.alipay.mobileaix.engine.execution.EngineExecResult;
import com.alipay.mobileaix.engine.monitor.PythonEngineMonitor;
import com.alipay.mobileaix.engine.schedule.EngineCircuitBreak;
import com.alipay.mobileaix.engine.schedule.PythonEngineCircuitBreak;
import com.alipay.mobileaix.tangram.framework.SolutionContext;
import com.alipay.mobileaix.tangram.misc.TangramLogger;
import com.alipay.mobileaix.thread.DelayReportCallable;
import com.alipay.mobileaix.tracert.MaiTracertManager;
import com.alipay.stability.Stability;
import com.alipay.stability.abnormal.api.model.Abnormal;
import com.alipay.stability.abnormal.api.model.AbnormalReq;
import com.alipay.stability.abnormal.api.model.abnormal.Crash;

import java.util.List;
import java.util.Map;

@MpaasClassInfo(ExportJarName = "unknown", Level = "container", BundleName = "android-phone-wallet-mobileaix", Product = "MaiDecision")
public class PythonScriptCallable extends DelayReportCallable implements Callable_call__stub {
    /**
     * Same per-method redirect hook as in PythonCalculator.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The solution being run; inputs are read from it, and costs and errors are written to it.
     */
    public final SolutionContext context;
    /**
     * Submission time in ms from System.currentTimeMillis, used for the calculator_schedule cost.
     */
    public final long startTime;
    /**
     * Supplies the shared engine through getEngine and the failed results through makeErrorResult.
     */
    public final PythonCalculator owner;

    /**
     * If a redirect supplies constructor code, the final fields are read from it as context,
     * startTime and owner, and the arguments are ignored.
     */
    public PythonScriptCallable(PythonCalculator pythonCalculator, String str, SolutionContext solutionContext, long j) {
        super(str);
        ChangeQuickRedirect changeQuickRedirect = PythonScriptCallable.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{pythonCalculator, str, solutionContext, j});
            if (constructorCode != null) {
                this.context = (SolutionContext) constructorCode.getFieldValue(0);
                this.startTime = (Long) constructorCode.getFieldValue(1);
                this.owner = (PythonCalculator) constructorCode.getFieldValue(2);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.owner = pythonCalculator;
        this.context = solutionContext;
        this.startTime = j;
    }

    private Object __call_stub_private() {
        return callImpl();
    }

    /**
     * Goes to the DexAOP proxy when bit 1 of sFlag is set and the object is exactly this class,
     * otherwise runs callImpl; throwables pass through unchanged.
     */
    @Override
    public Object call() {
        try {
            if ((DexAOPCenter.sFlag & 1) != 0 && getClass() == PythonScriptCallable.class) {
                return DexAOPEntry.bg_java_util_concurrent_Callable_call_proxy(PythonScriptCallable.class, this);
            }
            return __call_stub_private();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public EngineExecResult callImpl() {
        ChangeQuickRedirect changeQuickRedirect = PythonScriptCallable.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "3", EngineExecResult.class);
            if (proxyResult.isSupported) {
                return (EngineExecResult) proxyResult.result;
            }
        }
        Map<String, Object> inputParam = this.context.getInputParam();
        // The trace id from input _cTraceId goes into this worker thread's thread local. Any id left
        // by an earlier task on the same thread is cleared first.
        MaiTracertManager.threadLocalTraceId.remove();
        if (MaiTracertManager.getInstance().enableTracert() && inputParam != null) {
            String str2 = (String) inputParam.get("_cTraceId");
            if (!TextUtils.isEmpty(str2)) {
                MaiTracertManager.threadLocalTraceId.set(str2);
            }
        }
        // Queueing delay: for example, submitted at 1000 and started at 1250 gives 250 ms as
        // calculator_schedule.
        long currentTimeMillis = System.currentTimeMillis() - this.startTime;
        // Tells ScheduleManager the scene's task has started and marks the biz lib and third-party
        // lib scenes in CrashMonitor; calculateImpl's finally block removes both.
        ScheduleManager.getInstance().taskExecuted(this.context.getSceneCode());
        CrashMonitor.record(this.context.getCloudId(), "pyBizLib");
        CrashMonitor.record(PythonEngineMonitor.getMaiPythonCloudId(), "thirdLib");
        this.context.addCost("calculator_schedule", currentTimeMillis);
        // Runs the DelayReportCallable base call; its return value is not used.
        super.call();
        if (!PythonBundleChecker.getInstance().isBundleReady()) {
            this.context.setScriptExecError("python engine bundle not ready.", "305");
            return this.owner.makeErrorResult("104004", "python engine bundle not ready.");
        } else if (!this.owner.getEngine().isEngineAvailable()) {
            this.context.setScriptExecError(this.owner.getEngine().getEngineErrorMsg(), "104");
            PythonCalculator pythonCalculator2 = this.owner;
            return pythonCalculator2.makeErrorResult("104010", pythonCalculator2.getEngine().getEngineErrorMsg());
        } else if (this.context.getScheduleConfig("ENGINE_QUEUE_OPT") && this.context.getIsTimeOut()) {
            this.context.setScriptErrMessage("Engine Schedule Finished!");
            TangramLogger.i(PythonCalculator.TAG, "engine schedule Finished!, return null");
            this.context.setScriptExecErrorCode("202");
            return this.owner.makeErrorResult("104007", "Python engine dispatch timeout.");
        } else if (GlobalEngineConfigProvider.getInstance().getConfigV2() == null
                || !GlobalEngineConfigProvider.getInstance().getConfigV2().isNewBreakEnable()) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            EngineCircuitBreak pythonEngineCircuitBreak = new PythonEngineCircuitBreak();
            if (pythonEngineCircuitBreak.shouldBreak()) {
                this.context.setScriptErrMessage("Engine Circuit Break!");
                this.context.setScriptExecErrorCode("103");
                TangramLogger.i(PythonCalculator.TAG, "Engine Circuit Break!, return null");
                return this.owner.makeErrorResult("202003", "Python circuit break.");
            }
            pythonEngineCircuitBreak.recordStart();
            this.context.addCost("circuitBreak", SystemClock.elapsedRealtime() - elapsedRealtime);
            EngineExecResult executeScript = this.owner.getEngine().executeScript(this.context);
            pythonEngineCircuitBreak.recordEnd();
            // If isRunPythonGCDisabled is true, the engine posts a GC after the script returns.
            if (EngineState.getInstance().isRunPythonGCDisabled()) {
                this.owner.getEngine().postGC();
            }
            return executeScript;
        } else {
            long elapsedRealtime2 = SystemClock.elapsedRealtime();
            PythonEngineCircuitBreak pythonEngineCircuitBreak2 = new PythonEngineCircuitBreak();
            // New mode with breaking turned off: the script runs without any crash history check.
            if (!pythonEngineCircuitBreak2.isCircuitBreakEnabled()) {
                this.context.addCost("circuitBreak", SystemClock.elapsedRealtime() - elapsedRealtime2);
                EngineExecResult executeScript2 = this.owner.getEngine().executeScript(this.context);
                if (EngineState.getInstance().isRunPythonGCDisabled()) {
                    this.owner.getEngine().postGC();
                }
                return executeScript2;
            }
            // Check the recent crash history only once per process
            if (PythonCalculator.circuitBreakState == -1) {
                // Queries Crash abnormals on the breaker's check thread over the last break
                // period. A null list or fewer crashes than the max fail count gives state 0;
                // otherwise state 1. For example, a max of 3 with 3 crashes breaks.
                AbnormalReq abnormalReq = new AbnormalReq();
                abnormalReq.type = Crash.class;
                abnormalReq.startTime = System.currentTimeMillis() - pythonEngineCircuitBreak2.getBreakPeriod();
                abnormalReq.endTime = System.currentTimeMillis();
                abnormalReq.putExtra("threadName", pythonEngineCircuitBreak2.getCheckThreadName());
                List<Abnormal> queryAbnormalList = Stability.getAbnormalApi().queryAbnormalList(abnormalReq);
                if (queryAbnormalList == null || queryAbnormalList.size() < pythonEngineCircuitBreak2.getMaxFailCount()) {
                    PythonCalculator.circuitBreakState = 0;
                } else {
                    PythonCalculator.circuitBreakState = 1;
                    // Logs the crash count followed by each crash timestamp.
                    StringBuilder sb = new StringBuilder();
                    sb.append("crash count:");
                    sb.append(queryAbnormalList.size());
                    sb.append(",");
                    sb.append("times:");
                    for (int i = 0; i < queryAbnormalList.size(); i++) {
                        sb.append(queryAbnormalList.get(i).timestamp);
                        sb.append(",");
                    }
                    LoggerFactory.getTraceLogger().info(PythonCalculator.TAG, sb.toString());
                }
            }
            this.context.addCost("circuitBreak", SystemClock.elapsedRealtime() - elapsedRealtime2);
            // State 0 runs the script. State 1 fails with 202003, and since nothing in this class
            // resets it, later calls keep failing.
            if (PythonCalculator.circuitBreakState == 0) {
                EngineExecResult executeScript3 = this.owner.getEngine().executeScript(this.context);
                if (EngineState.getInstance().isRunPythonGCDisabled()) {
                    this.owner.getEngine().postGC();
                }
                return executeScript3;
            }
            this.context.setScriptErrMessage("Engine Circuit Break!");
            this.context.setScriptExecErrorCode("103");
            TangramLogger.i(PythonCalculator.TAG, "Engine new Circuit Break!, return null");
            return this.owner.makeErrorResult("202003", "Python circuit break.");
        }
    }

    /**
     * Stub entry point that runs callImpl directly.
     */
    @Override
    public Object __call_stub() {
        return __call_stub_private();
    }

    // Rethrows any throwable unchanged, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
