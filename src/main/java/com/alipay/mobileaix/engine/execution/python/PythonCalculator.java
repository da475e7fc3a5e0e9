/*
 * Runs tangram solutions as Python scripts on one PythonEngine shared by all instances. The
 * calculator stages download and prepare the biz lib, check its signature, execute the script and
 * map the result to a SolutionOutput. downloadModelImpl stores the prepared lib config on the
 * SolutionContext, and checkSign reads it back. calculateImpl screens for global degradation and
 * pending async init, wraps a PythonScriptCallable in a FutureTask, posts it to a worker thread
 * and waits up to a timeout; buildOutput then turns the EngineExecResult into success or failure.
 * The engine, the lock guarding its creation and the circuit-break state are static, so every
 * calculator and callable sees the same values.
 */
package com.alipay.mobileaix.engine.execution.python;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobileaix.Util;
import com.alipay.mobileaix.common.CostTracker;
import com.alipay.mobileaix.control.degradation.DegradationControlInner;
import com.alipay.mobileaix.control.monitor.CrashMonitor;
import com.alipay.mobileaix.control.taskinvoke.ScheduleManager;
import com.alipay.mobileaix.engine.config.EngineState;
import com.alipay.mobileaix.engine.config.GlobalEngineConfigProvider;
import com.alipay.mobileaix.engine.config.LibState;
import com.alipay.mobileaix.engine.config.SolutionConfigCenter;
import com.alipay.mobileaix.engine.dynamic.PythonBundleChecker;
import com.alipay.mobileaix.engine.execution.EngineExecResult;
import com.alipay.mobileaix.engine.model.GPyScheduleConfig;
import com.alipay.mobileaix.engine.model.IModelConfig;
import com.alipay.mobileaix.engine.model.PythonLibConfig;
import com.alipay.mobileaix.engine.monitor.PythonEngineMonitor;
import com.alipay.mobileaix.engine.pkgmng.PythonPackageManager;
import com.alipay.mobileaix.engine.preload.TaskPreprocessor;
import com.alipay.mobileaix.engine.schedule.EngineInitManager;
import com.alipay.mobileaix.engine.schedule.GlobalEngineDegradation;
import com.alipay.mobileaix.engine.schedule.ScheduleCenter;
import com.alipay.mobileaix.engine.thread.PythonEngineThread;
import com.alipay.mobileaix.engine.utils.PackageSignUtils;
import com.alipay.mobileaix.maiconfig.utils.MaiConfig;
import com.alipay.mobileaix.tangram.api.SolutionOutput;
import com.alipay.mobileaix.tangram.api.TangramInner;
import com.alipay.mobileaix.tangram.calculator.ScriptCalculator;
import com.alipay.mobileaix.tangram.framework.SolutionContext;
import com.alipay.mobileaix.tangram.misc.TangramLogger;
import com.alipay.mobileaix.thread.MobileAixFutureTask;
import com.alipay.mobileaix.thread.RunningMonitor;
import com.alipay.mobileaix.thread.ThreadHelper;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@MpaasClassInfo(ExportJarName = "unknown", Level = "container", BundleName = "android-phone-wallet-mobileaix", Product = "MaiDecision")
public class PythonCalculator extends ScriptCalculator {
    /**
     * Log tag, also used by PythonScriptCallable.
     */
    public static final String TAG = "MobileAiX-Engine-PyCal";

    /**
     * The one engine used by every calculator instance and callable. getEngine creates it lazily.
     * importModule and importModuleLib read it without creating it, so they do nothing until some
     * getEngine call has run.
     */
    public static volatile PythonEngine engine = null;
    /**
     * When set, each method first offers its call to this redirect through PatchProxy and returns
     * the redirect's result if it reports the call as supported; when null, the method body runs
     * as written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // -1: crash history not checked yet, 0: no circuit break, 1: circuit break
    public static int circuitBreakState = -1;
    /**
     * Lock for engine creation, shared by all calculators. getEngine takes it in both engine
     * modes.
     */
    public static Object engineLock = new Object();

    /**
     * If a redirect is installed and supplies constructor code, that code runs after super();
     * otherwise only super() runs.
     */
    public PythonCalculator() {
        super();
        ChangeQuickRedirect changeQuickRedirect = PythonCalculator.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "1");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
            }
        }
    }

    /**
     * Maps an engine result to output three ways: null gives the empty output, success marks the
     * flow successful and wraps mPythonResult, and failure passes the engine's own error code or
     * falls back to 104003 when that code is empty.
     */
    @Override
    public SolutionOutput buildOutput(SolutionContext solutionContext, EngineExecResult engineExecResult) {
        ChangeQuickRedirect changeQuickRedirect = PythonCalculator.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{solutionContext, engineExecResult, SolutionContext.class, EngineExecResult.class, SolutionOutput.class}, this, changeQuickRedirect, "2");
            if (proxyResult.isSupported) {
                return (SolutionOutput) proxyResult.result;
            }
        }
        // A null result comes from calculateImpl's timeout and exception paths, so those end as
        // the empty output rather than a fail result.
        if (engineExecResult == null) {
            return buildEmptyOutput(solutionContext);
        } else {
            if (engineExecResult.mSuccess) {
                solutionContext.setFlowSuccess();
                return TangramInner.makeSuccessResult(solutionContext, engineExecResult.mPythonResult, null);
            } else if (!TextUtils.isEmpty(engineExecResult.mErrorCode)) {
                // An empty message becomes no_error_message, so a fail result in this branch
                // always carries some text.
                String str = engineExecResult.mErrorMessage;
                if (TextUtils.isEmpty(engineExecResult.mErrorMessage)) {
                    str = "no_error_message";
                }
                return TangramInner.makeFailResult(solutionContext, engineExecResult.mErrorCode, str);
            } else {
                String str2 = engineExecResult.mErrorMessage;
                if (TextUtils.isEmpty(engineExecResult.mErrorMessage)) {
                    str2 = "no_error_message";
                }
                // No error code from the engine: for example, a result with mSuccess false and
                // mErrorCode null is reported under the generic code 104003.
                return TangramInner.makeFailResult(solutionContext, "104003", str2);
            }
        }
    }

    /**
     * Builds a failed result with the given code and message. calculateImpl and
     * PythonScriptCallable pass a non-empty code, so buildOutput later reports that code rather
     * than 104003.
     */
    public final EngineExecResult makeErrorResult(String str, String str2) {
        ChangeQuickRedirect changeQuickRedirect = PythonCalculator.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str, str2, String.class, String.class, EngineExecResult.class}, this, changeQuickRedirect, "3");
            if (proxyResult.isSupported) {
                return (EngineExecResult) proxyResult.result;
            }
        }
        EngineExecResult engineExecResult = new EngineExecResult();
        engineExecResult.mSuccess = false;
        engineExecResult.mErrorCode = str;
        engineExecResult.mErrorMessage = str2;
        return engineExecResult;
    }

    /**
     * Returns the callable's EngineExecResult, an early error result when degradation or a pending
     * init blocks the run, or null on timeout or exception. The wait happens on the calling thread
     * while the script runs on a Python worker thread.
     */
    @Override
    public EngineExecResult calculateImpl(@NonNull final SolutionContext solutionContext, @NonNull String str) {
        ChangeQuickRedirect changeQuickRedirect = PythonCalculator.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{solutionContext, str, SolutionContext.class, String.class, EngineExecResult.class}, this, changeQuickRedirect, "4");
            if (proxyResult.isSupported) {
                return (EngineExecResult) proxyResult.result;
            }
        }
        LoggerFactory.getTraceLogger().info(TAG, "PythonCalculator::calculateImpl > call start.");
        // When initABdegrade returns false, the monitor loads its AB config before the degradation
        // check below reads it.
        if (!EngineState.getInstance().initABdegrade()) {
            PythonEngineMonitor.initABConfig();
        }
        if (GlobalEngineDegradation.isPythonDegradation()) {
            // The context gets detail code 100, while the returned result carries 104008, which is
            // the code buildOutput reports.
            solutionContext.setScriptExecError("python engine global degradation.", "100");
            return makeErrorResult("104008", "python engine global degradation.");
        }
        // Records when and for which scene the engine was requested, for the monitor.
        PythonEngineMonitor.setEngineInitTimeBiz(System.currentTimeMillis());
        PythonEngineMonitor.setEngineInitSourceBiz(solutionContext.getSceneCode());
        // In multi-VM mode each scene is bound to a worker thread chosen by ScheduleCenter. The
        // thread name is stored on the context for the init checks and the post below, and the
        // lookup time is recorded as pool_find_thread.
        if (EngineState.getInstance().isMultiVM()) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            String workThread = ScheduleCenter.getInstance().getWorkThread(solutionContext.getSceneCode());
            long elapsedRealtime1 = SystemClock.elapsedRealtime();
            solutionContext.setWorkerThread(workThread);
            solutionContext.addCost("pool_find_thread", elapsedRealtime1 - elapsedRealtime);
        }
        // Set to true only when an async engine init is still needed or under way on this worker
        // thread; in that case the script is not run on this call.
        boolean z = false;
        // With INIT_ENGINE_ASYNC on, the call goes ahead when sync init is allowed for the scene,
        // when the bundle is absent or when init has finished. Otherwise init is started if it has
        // not started yet, and this call fails fast instead of waiting.
        if (solutionContext.getScheduleConfig("INIT_ENGINE_ASYNC")) {
            if (EngineInitManager.getInstance().engineInitSyncEnable(solutionContext.getSceneCode())) {
                LoggerFactory.getTraceLogger().info("engine_state_init", "isRunningInitializeTask >> sync not enable.");
            } else if (!PythonBundleChecker.getInstance().isBundleExist(LauncherApplicationAgent.getInstance().getApplicationContext())) {
                LoggerFactory.getTraceLogger().info("engine_state_init", "isRunningInitializeTask >> bundle not exist.");
            } else if (isInitializeEngineFinished(solutionContext.getWorkerThread())) {
                LoggerFactory.getTraceLogger().info("engine_state_init", "isRunningInitializeTask >> finished: " + solutionContext.getWorkerThread());
            } else {
                if (!isInitializeEngineStarted(solutionContext.getWorkerThread())) {
                    LoggerFactory.getTraceLogger().info("engine_state_init", "isRunningInitializeTask >> now start: " + solutionContext.getWorkerThread());
                    // Starts the engine init for this worker thread, passing false as the second
                    // argument.
                    TaskPreprocessor.getInstance().preloadInit(solutionContext.getWorkerThread(), false);
                } else {
                    LoggerFactory.getTraceLogger().info("engine_state_init", "isRunningInitializeTask >> had started: " + solutionContext.getWorkerThread());
                }
                z = true;
            }
        } else {
            LoggerFactory.getTraceLogger().info("engine_state_init", "isRunningInitializeTask >> not enable.");
        }
        // While init runs, the call fails with 104005, or with 202003 when EngineState records
        // python_thread_circuit as the circuit info.
        if (z) {
            solutionContext.setScriptExecError("python running init task.", "102");
            if (TextUtils.equals(EngineState.getInstance().getEngineCircuitInfo(), "python_thread_circuit")) {
                return makeErrorResult("202003", "Engine circuit break.");
            }
            return makeErrorResult("104005", "python running init task.");
        }
        // Time spent in ScheduleManager.delayCheck for the scene is recorded as delaySchedule.
        long elapsedRealtime2 = SystemClock.elapsedRealtime();
        ScheduleManager.getInstance().delayCheck(solutionContext.getSceneCode());
        solutionContext.addCost("delaySchedule", SystemClock.elapsedRealtime() - elapsedRealtime2);
        // Submission time; the callable subtracts it from its own start time to get the queueing
        // delay.
        long currentTimeMillis = System.currentTimeMillis();
        PythonScriptCallable scriptCallable = new PythonScriptCallable(this, "Python.executeTangramScript-" + solutionContext.getSceneCode(), solutionContext, currentTimeMillis);
        // Reports the new callable to DexAOP; the FutureTask is reported the same way below.
        DexAOPEntry.juc_Callable_newInstance_Created(scriptCallable);
        // Multi-VM mode uses MobileAixFutureTask, which is also given the calculate trace id.
        FutureTask futureTask = EngineState.getInstance().isMultiVM() ? new MobileAixFutureTask(scriptCallable, solutionContext.getCalculateTraceId()) : new FutureTask(scriptCallable);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(futureTask);
        // Single-VM mode: the running monitor is started here and ended in the finally block. The
        // task goes to aix-py2 for scenes that EngineState marks multi-thread, and to aix-pyengine
        // for all others.
        if (!EngineState.getInstance().isMultiVM()) {
            RunningMonitor.runningTaskReport(solutionContext);
            RunningMonitor.monitorStart(solutionContext);
            ThreadHelper.post(futureTask, EngineState.getInstance().isSceneMultiThread(solutionContext.getSceneCode()) ? "aix-py2" : "aix-pyengine");
        } else {
            // Multi-VM mode posts to the scene's worker thread and keeps both the post's return
            // value and the task on the context.
            String workerThread2 = solutionContext.getWorkerThread();
            solutionContext.setBlockingTasks(ThreadHelper.post(futureTask, workerThread2));
            solutionContext.setTask(futureTask);
            LoggerFactory.getTraceLogger().info("engine_state_init", "scene: " + solutionContext.getSceneCode() + " vm: " + workerThread2);
        }
        // Wait limit in ms, 10000 by default. The biz timeout replaces it when the context asks
        // for that. With PYTHON_STAIR_SCHEDULE_OPT on, only a timeout from 1 to 9999 replaces it;
        // for example, 3000 gives 3000, but 15000 keeps 10000.
        long j = 10000;
        if (solutionContext.isCalculateThreadUseBizTimeout()) {
            j = solutionContext.getTimeout();
        } else if (solutionContext.getScheduleConfig("PYTHON_STAIR_SCHEDULE_OPT") && solutionContext.getTimeout() > 0 && solutionContext.getTimeout() < 10000) {
            j = solutionContext.getTimeout();
        }
        // calculateUseSelfTimeout in the extra info overrides every choice above with the context
        // timeout, whatever its value.
        if (solutionContext.getExtraInfo() != null && solutionContext.getExtraInfo().calculateUseSelfTimeout) {
            j = solutionContext.getTimeout();
        }
        try {
            // Blocks until the callable returns or the limit passes. A timeout only ends this
            // wait; nothing here cancels the task.
            return (EngineExecResult) futureTask.get(j, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            solutionContext.setStairExecErrpr("Python execute timeout", "101");
            GPyScheduleConfig configV2 = GlobalEngineConfigProvider.getInstance().getConfigV2();
            if (configV2 != null && configV2.isRepCostDelay() && configV2.isFsPipeScenes(solutionContext.getSceneCode())) {
                solutionContext.setReportCostDelay(true);
            }
            return null;
        } catch (Throwable th) {
            solutionContext.setStairExecErrpr("Python execute got exception: " + th.toString(), "102");
            TangramLogger.reportFlowException(solutionContext.getSceneCode(), solutionContext.getCloudId(), "202001", "JavascriptCalculator.calculate", th);
            return null;
        } finally {
            CrashMonitor.removeScene(PythonEngineMonitor.getMaiPythonCloudId());
            CrashMonitor.removeScene(solutionContext.getCloudId());
            RunningMonitor.monitorEnd(solutionContext);
        }
    }

    /**
     * Does nothing unless the global config enables cache clearing. Otherwise it queues removal of
     * overdue biz libs, so the caller does not wait for file work.
     */
    @Override
    public void clearEngineCache() {
        ChangeQuickRedirect changeQuickRedirect = PythonCalculator.changeQuickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "5", void.class).isSupported) {
            return;
        }
        if (GlobalEngineConfigProvider.getInstance().isClearEngineCache()) {
            final ClearEngineCacheTask clearEngineCacheTask = new ClearEngineCacheTask(this);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(clearEngineCacheTask);
            // Uses the aix-pyengine thread when ThreadHelper is on, otherwise the
            // PythonEngineThread handler.
            if (ThreadHelper.isOpenThreadHelper()) {
                ThreadHelper.post(clearEngineCacheTask, "aix-pyengine");
            } else {
                PythonEngineThread.getWorkerHandler().post(clearEngineCacheTask);
            }
        }
    }

    /**
     * Runnable that asks PythonPackageManager to clear overdue biz libs using the application
     * context. The calculator passed to its constructor goes only to the redirect and is not
     * stored.
     */
    @MpaasClassInfo(ExportJarName = "unknown", Level = "container", BundleName = "android-phone-wallet-mobileaix", Product = "MaiDecision")
    static class ClearEngineCacheTask implements Runnable_run__stub, Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ClearEngineCacheTask(PythonCalculator pythonCalculator) {
            ChangeQuickRedirect changeQuickRedirect = ClearEngineCacheTask.changeQuickRedirect;
            if (changeQuickRedirect != null) {
                ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{pythonCalculator});
                if (constructorCode != null) {
                    constructorCode.afterSuper(this);
                }
            }
        }

        /**
         * The actual work, reached from both run and __run_stub.
         */
        private void __run_stub_private() {
            ChangeQuickRedirect changeQuickRedirect = ClearEngineCacheTask.changeQuickRedirect;
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
                return;
            }
            LoggerFactory.getTraceLogger().info(TAG, "PythonCalculator::clearEngineCache");
            Application applicationContext = LauncherApplicationAgent.getInstance().getApplicationContext();
            PythonPackageManager.getInstance().clearOverdueBizLib(applicationContext);
        }

        /**
         * Stub entry point that goes straight to the work, without the DexAOP flag check that run
         * makes.
         */
        @Override
        public void __run_stub() {
            ChangeQuickRedirect changeQuickRedirect = ClearEngineCacheTask.changeQuickRedirect;
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
                return;
            }
            __run_stub_private();
        }

        /**
         * If bit 1 of DexAOPCenter.sFlag is set and this object is exactly this class, the run
         * goes to the DexAOP proxy instead; any throwable is rethrown unchanged.
         */
        @Override
        public void run() {
            try {
                ChangeQuickRedirect changeQuickRedirect = ClearEngineCacheTask.changeQuickRedirect;
                if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                    return;
                }
                if ((DexAOPCenter.sFlag & 1) != 0 && getClass() == ClearEngineCacheTask.class) {
                    DexAOPEntry.bg_java_lang_Runnable_run_proxy(ClearEngineCacheTask.class, this);
                    return;
                }
                __run_stub_private();
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }
    }

    /**
     * Returns true when the script files may be used. With the sign-check module option on, a
     * missing bundle or an already loaded module passes at once. Otherwise the stored real model
     * config decides: null fails, a PythonLibConfig with an empty sign passes, and any other
     * config has its lib directory's .py and .pyc files checked against the context's sign
     * version.
     */
    public final boolean checkSign(SolutionContext solutionContext) {
        ChangeQuickRedirect changeQuickRedirect = PythonCalculator.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(solutionContext, this, changeQuickRedirect, "6", SolutionContext.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        Application applicationContext = LauncherApplicationAgent.getInstance().getApplicationContext();
        if (GlobalEngineConfigProvider.getInstance().isSignCheckModuleLoaded()) {
            if (!PythonBundleChecker.getInstance().isBundleExist(applicationContext)) {
                LoggerFactory.getTraceLogger().info(TAG, "checkSign: mai bundle not loaded.");
                return true;
            } else if (getEngine().isModuleLoaded(applicationContext, solutionContext)) {
                LoggerFactory.getTraceLogger().info(TAG, "checkSign: already loaded " + solutionContext.getSceneCode());
                return true;
            }
        }
        // downloadModelImpl stores this config on the context after a successful prepare.
        IModelConfig realModelConfig = solutionContext.getRealModelConfig();
        if (realModelConfig == null) {
            LoggerFactory.getTraceLogger().info(TAG, "checkSign: config is null.");
            return false;
        } else if ((realModelConfig instanceof PythonLibConfig) && TextUtils.isEmpty(((PythonLibConfig) realModelConfig).sign)) {
            return true;
        } else {
            // The directory is the biz lib subdirectory for the config's package id, inside the
            // Python lib environment.
            return PackageSignUtils.checkDir(PythonPackageManager.getInstance().getPythonLibEvn().getBizLibSubDir(applicationContext, realModelConfig.getPackageID()), new String[]{".py", ".pyc"}, solutionContext.getSignVersion());
        }
    }

    /**
     * Builds a PythonLibConfig from the context and asks PythonPackageManager to prepare it. It
     * returns an OperateResult with a null output on success and a fail output otherwise. An
     * exception during preparing is logged and marked as stair error 201, yet still returns a null
     * output.
     */
    @Override
    public ScriptCalculator.OperateResult downloadModelImpl(SolutionContext solutionContext) {
        ChangeQuickRedirect changeQuickRedirect = PythonCalculator.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(solutionContext, this, changeQuickRedirect, "7", SolutionContext.class, ScriptCalculator.OperateResult.class);
            if (proxyResult.isSupported) {
                return (ScriptCalculator.OperateResult) proxyResult.result;
            }
        }
        PythonLibConfig pythonLibConfig = new PythonLibConfig();
        pythonLibConfig.libName = solutionContext.getSceneCode();
        pythonLibConfig.blockInit = true;
        pythonLibConfig.cloudId = solutionContext.getCloudId();
        pythonLibConfig.md5 = solutionContext.getMd5();
        pythonLibConfig.sign = solutionContext.getSign();
        pythonLibConfig.forceUpdate = solutionContext.getForceUpdate();
        pythonLibConfig.signVersion = solutionContext.getSignVersion();
        // version is always empty here; fileVersion comes from the context and may be replaced
        // below.
        pythonLibConfig.version = "";
        pythonLibConfig.fileVersion = solutionContext.getFileVersion();
        pythonLibConfig.triggerSource = "normal";
        SolutionConfigCenter.ExtraInfo extraInfo = solutionContext.getExtraInfo();
        // Extra info overrides: a fileVersion of 2.0 is replaced by the extra info's value, and
        // forceUpdate becomes 1 or 0 from its boolean, replacing the context value.
        if (extraInfo != null) {
            if (TextUtils.equals(pythonLibConfig.fileVersion, "2.0")) {
                pythonLibConfig.fileVersion = extraInfo.fileVersion;
            }
            pythonLibConfig.forceUpdate = extraInfo.forceUpdate ? 1 : 0;
            pythonLibConfig.isSyncDownload = extraInfo.syncDownload;
            pythonLibConfig.llm = extraInfo.llm;
        }
        Application applicationContext = LauncherApplicationAgent.getInstance().getApplicationContext();
        SolutionOutput solutionOutput = null;
        try {
            // May download or reuse the lib on this thread; the returned config, not the request,
            // is what gets stored.
            PythonLibConfig prepareBizLib = PythonPackageManager.getInstance().prepareBizLib(applicationContext, pythonLibConfig);
            if (prepareBizLib != null) {
                // An llm lib that fails its integrity check is rejected with 102004, even though
                // preparing returned a config.
                if (prepareBizLib.llm && !prepareBizLib.intact) {
                    solutionContext.setStairExecErrpr("llm integrity check fail", "202");
                    solutionOutput = TangramInner.makeFailResult(solutionContext, "102004", "llm integrity check fail");
                    LoggerFactory.getTraceLogger().info(TAG, "llm integrity check fail");
                } else if (!TextUtils.isEmpty(prepareBizLib.currentState)) {
                    if ("local_file_exist".equals(prepareBizLib.currentState)) {
                        solutionContext.setRealModelConfig(prepareBizLib);
                        LibState.getInstance().initBizLibState(solutionContext.getSceneCode(), prepareBizLib);
                        GPyScheduleConfig configV2 = GlobalEngineConfigProvider.getInstance().getConfigV2();
                        // With biz execution time logging on, the lib's last use time is set to
                        // now and saved through the package manager.
                        if (configV2 != null && configV2.getLogBizExetime()) {
                            prepareBizLib.lastUseTime = System.currentTimeMillis();
                            PythonPackageManager.getInstance().updateBizConfigLastUseTime(prepareBizLib, prepareBizLib.lastUseTime);
                        }
                        return new ScriptCalculator.OperateResult(null, "");
                    }
                    solutionContext.setScriptExecErrorCode("306");
                    solutionContext.setScriptErrMessage("local file is " + prepareBizLib.currentState);
                    solutionOutput = TangramInner.makeFailResult(solutionContext, "102004", "Python biz lib dl failed");
                    LoggerFactory.getTraceLogger().info(TAG, "local file state: " + prepareBizLib.currentState);
                } else {
                    // No state was set: the prepared lib is recorded and the method falls through
                    // to the null-output result.
                    LibState.getInstance().initBizLibState(solutionContext.getSceneCode(), prepareBizLib);
                    solutionContext.setRealModelConfig(prepareBizLib);
                }
            } else {
                // A null prepare result fails with 104002.
                solutionContext.setStairExecErrpr("Python biz lib dl failed", "202");
                solutionOutput = TangramInner.makeFailResult(solutionContext, "104002", "Python biz lib dl failed");
            }
        } catch (Throwable th) {
            solutionContext.setStairExecErrpr("Python biz lib dl ex: " + th.toString(), "201");
            LoggerFactory.getTraceLogger().error(TAG, th);
        }
        return new ScriptCalculator.OperateResult(solutionOutput, "");
    }

    /**
     * Creates the shared engine on first use. In multi-thread mode it uses double-checked locking
     * on engineLock, which depends on engine being volatile. Otherwise every call takes the lock
     * on engineLock.
     */
    public final PythonEngine getEngine() {
        ChangeQuickRedirect changeQuickRedirect = PythonCalculator.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "8", PythonEngine.class);
            if (proxyResult.isSupported) {
                return (PythonEngine) proxyResult.result;
            }
        }
        if (EngineState.getInstance().isEngineMultiThread()) {
            if (engine == null) {
                synchronized (engineLock) {
                    if (engine == null) {
                        LoggerFactory.getTraceLogger().info(TAG, "getEngineSync: new engine");
                        engine = new PythonEngine(LauncherApplicationAgent.getInstance().getApplicationContext());
                    }
                }
            }
            return engine;
        } else {
            PythonEngine pythonEngine;
            synchronized (engineLock) {
                if (engine == null) {
                    LoggerFactory.getTraceLogger().info(TAG, "getEngineOld: new engine");
                    engine = new PythonEngine(LauncherApplicationAgent.getInstance().getApplicationContext());
                }
                pythonEngine = engine;
            }
            return pythonEngine;
        }
    }

    /**
     * Both init queries create the engine on first use through getEngine, then ask it about the
     * named worker thread.
     */
    public boolean isInitializeEngineFinished(String str) {
        ChangeQuickRedirect changeQuickRedirect = PythonCalculator.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(str, this, changeQuickRedirect, "11", String.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return getEngine().isInitializeEngineFinished(str);
    }

    public boolean isInitializeEngineStarted(String str) {
        ChangeQuickRedirect changeQuickRedirect = PythonCalculator.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(str, this, changeQuickRedirect, "12", String.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return getEngine().isInitializeEngineStarted(str);
    }

    /**
     * Only a context whose sign is the string 1 is checked; any other value, including null,
     * passes with a null output.
     */
    @Override
    public ScriptCalculator.OperateResult loadModelImpl(SolutionContext solutionContext) {
        ChangeQuickRedirect changeQuickRedirect = PythonCalculator.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(solutionContext, this, changeQuickRedirect, "13", SolutionContext.class, ScriptCalculator.OperateResult.class);
            if (proxyResult.isSupported) {
                return (ScriptCalculator.OperateResult) proxyResult.result;
            }
        }
        if ("1".equals(solutionContext.getSign())) {
            long currentTimeMillis = System.currentTimeMillis();
            boolean z = false;
            // An exception during the check is logged and recorded as error 401; z stays false, so
            // the load fails with 104006.
            try {
                z = checkSign(solutionContext);
            } catch (Exception e) {
                TangramLogger.e(TAG, "python check sign except: " + e.getLocalizedMessage());
                solutionContext.setScriptExecError("python check sign except:" + e.getLocalizedMessage(), "401");
            }
            // The check's time is recorded as script_sign_check whether it passed or failed.
            solutionContext.addCost("script_sign_check", System.currentTimeMillis() - currentTimeMillis);
            if (!z) {
                return new ScriptCalculator.OperateResult(TangramInner.makeFailResult(solutionContext, "104006", "Script check sign failed"), "");
            }
        }
        return new ScriptCalculator.OperateResult(null, "");
    }

    /**
     * Queues native library loading when the aix_preload_so config is 1 and EngineState does not
     * report it as preloaded. thread_opt_90 set to 1 picks the urgent task pool; otherwise the
     * aix-loadso thread is used. It returns before the load runs and does not set the preloaded
     * flag itself.
     */
    public void preLoadPythonSO() throws Throwable {
        ChangeQuickRedirect changeQuickRedirect = PythonCalculator.changeQuickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "14", void.class).isSupported) {
            return;
        }
        if (!EngineState.getInstance().isPythonSoPreloaded() && "1".equals(Util.getConfig("aix_preload_so"))) {
            PythonSoPreloadRunnable soPreloadRunnable = new PythonSoPreloadRunnable(this);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(soPreloadRunnable);
            if ("1".equals(MaiConfig.getInstance().getInitOnceSwitch("thread_opt_90"))) {
                ThreadHelper.execute(soPreloadRunnable, TaskScheduleService.ScheduleType.URGENT);
            } else {
                ThreadHelper.post(soPreloadRunnable, "aix-loadso");
            }
        }
    }

    /**
     * Prepares the engine lib on the caller's thread. A failure is logged, and the elapsed time is
     * added as pycPrepareLibPL either way.
     */
    public void preloadEngineLib(Context context, CostTracker costTracker) {
        ChangeQuickRedirect changeQuickRedirect = PythonCalculator.changeQuickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{context, costTracker, Context.class, CostTracker.class, void.class}, this, changeQuickRedirect, "15").isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().info(TAG, "PythonCalculator::preloadEngineLib >> start.");
        long elapsedRealtime = SystemClock.elapsedRealtime();
        boolean z = false;
        try {
            z = PythonPackageManager.getInstance().prepareEngineLib(context);
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error(TAG, th);
        }
        costTracker.addCost("pycPrepareLibPL", SystemClock.elapsedRealtime() - elapsedRealtime);
        LoggerFactory.getTraceLogger().info(TAG, "PythonCalculator::preloadEngineLib >> end:" + z);
    }

    /**
     * Creates the engine if needed and has it preload its VM, adding costs to the given tracker.
     */
    public void preloadEngineVM(Context context, CostTracker costTracker) {
        ChangeQuickRedirect changeQuickRedirect = PythonCalculator.changeQuickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{context, costTracker, Context.class, CostTracker.class, void.class}, this, changeQuickRedirect, "16").isSupported) {
            return;
        }
        getEngine().preloadEngineVM(context, costTracker);
    }

    public void preloadScript(Context context, CostTracker costTracker) {
        ChangeQuickRedirect changeQuickRedirect = PythonCalculator.changeQuickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{context, costTracker, Context.class, CostTracker.class, void.class}, this, changeQuickRedirect, "17").isSupported) {
            return;
        }
        try {
            // Scripts are preloaded only when the engine reports it is initialised; any throwable
            // is logged, not thrown.
            if (getEngine() == null || getEngine().isEngineInited()) {
                getEngine().preloadScriptSync(context, costTracker);
            }
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error("PythonCalculator.preloadScript", th);
        }
    }

    /**
     * Creates the engine if needed and returns its result of loading the xnn native library.
     */
    public boolean preloadXNNSO(CostTracker costTracker) {
        ChangeQuickRedirect changeQuickRedirect = PythonCalculator.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(costTracker, this, changeQuickRedirect, "18", CostTracker.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return getEngine().loadXnnSo(costTracker);
    }

    public static void importModule(String str, String str2) {
        ChangeQuickRedirect changeQuickRedirect = PythonCalculator.changeQuickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{str, str2, String.class, String.class, void.class}, null, changeQuickRedirect, "9").isSupported) {
            return;
        }
        // Forwards only if the engine already exists and DegradationControlInner is not degraded;
        // otherwise the import is dropped, not queued.
        if (engine != null && !DegradationControlInner.getInstance().isDegrade()) {
            engine.importModule(str, str2);
        }
    }

    public static void importModuleLib(String str, String str2) {
        ChangeQuickRedirect changeQuickRedirect = PythonCalculator.changeQuickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{str, str2, String.class, String.class, void.class}, null, changeQuickRedirect, "10").isSupported) {
            return;
        }
        // Same guard as importModule, applied to importModuleLib.
        if (engine != null && !DegradationControlInner.getInstance().isDegrade()) {
            engine.importModuleLib(str, str2);
        }
    }

    // Rethrows any throwable unchanged, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
