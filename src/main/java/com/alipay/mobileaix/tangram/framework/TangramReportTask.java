/*
 * Gathers the outcome, timings, schedule switches, device state and memory snapshots of one
 * finished solution run, held in a SolutionContext, and reports them as monitoring events. run
 * calls reportSolution. It builds three strings: a main argument string of key%value| pairs made
 * through appendPair, a cost string and an ext-info string. It hands them to MobileAiXLoggerInner
 * only when ReportConfig allows the scene code. buildMonitorParams supplies background state,
 * session, app id and trigger, both for the argument string and for the AI collect feature. A
 * throwable from reportSolution is caught in run and logged with the scene code.
 */
package com.alipay.mobileaix.tangram.framework;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.fgbg.FgBgMonitor;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.MicroApplication;
import com.alipay.mobile.monitor.api.MonitorFactory;
import com.alipay.mobileaix.Util;
import com.alipay.mobileaix.control.degradation.DegradationControlInner;
import com.alipay.mobileaix.edgecompute.EdgeExtention;
import com.alipay.mobileaix.edgecompute.bean.AbsFeature;
import com.alipay.mobileaix.edgecompute.bean.TerminalFeature;
import com.alipay.mobileaix.engine.config.EngineState;
import com.alipay.mobileaix.engine.config.MultiVmManager;
import com.alipay.mobileaix.engine.dynamic.PythonBundleChecker;
import com.alipay.mobileaix.engine.model.IModelConfig;
import com.alipay.mobileaix.engine.monitor.PythonEngineMonitor;
import com.alipay.mobileaix.engine.preload.TaskPreprocessor;
import com.alipay.mobileaix.logger.LogLevel;
import com.alipay.mobileaix.logger.MobileAiXLoggerInner;
import com.alipay.mobileaix.provider.IDInfoProvider;
import com.alipay.mobileaix.resources.config.aixmodel.MobileaixConfigProvider;
import com.alipay.mobileaix.thread.DelayReportRunnable;
import com.alipay.mobileaix.thread.MobileAixFutureTask;
import com.alipay.mobileaix.utils.PerformanceUtils;
import com.alipay.mobileaix.utils.ReportConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.FutureTask;

/**
 * Tangram 监控日志上报
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix",ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public class TangramReportTask extends DelayReportRunnable {

    /**
     * Context of the run being reported, set in the constructor and read throughout
     * reportSolution; it is public, so it can be replaced before run executes.
     */
    public SolutionContext solutionContext;

    public TangramReportTask(@NonNull SolutionContext solutionContext) {
        // Passes the label TangramDelayReport to the base runnable.
        super("TangramDelayReport");
        this.solutionContext = solutionContext;
    }

    @Override
    public void run() {
        // The base run is called before reporting, outside the try, so only failures from
        // reportSolution are caught below.
        super.run();

        try {
            reportSolution();
        } catch (Throwable t) {
            // A failure anywhere in reportSolution ends the report at that point, so no event is
            // logged for this run, and the exception is recorded against the scene code instead.
            MobileAiXLoggerInner.logCommonException("TangramReportTask.run", t.toString(), null, t,
                solutionContext.getSceneCode());
        }
    }

    /**
     * Writes one entry as key, percent sign, value, pipe; for example appendPair(sb, "runCount",
     * "3") adds runCount%3|. Values are not escaped, and a null value is written as the text null
     * by StringBuilder.
     */
    public final void appendPair(StringBuilder sb, String key, String value) {
        sb.append(key).append("%").append(value).append("|");
    }


    /**
     * Returns a map with isBackground, sessionId, appId and trigger. All lookups happen before the
     * first put, so a throwable leaves the map empty, which reportSolution treats as nothing to
     * add.
     */
    public final Map<String, String> buildMonitorParams(SolutionContext sc) {
        Map<String, String> extra = new HashMap<String, String>();
        try {
            boolean isBackground = FgBgMonitor.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext()).isInBackground();
            String sessionId = IDInfoProvider.getInstance().getCurrentSessionId();
            MicroApplication microApplication = LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopApplication();

            // The context's own app id wins when non-empty; otherwise the top micro application's
            // id is used, or an empty string when there is no top application.
            String appId = TextUtils.isEmpty(sc.getCurrentAppid()) ? (microApplication == null ? "" : microApplication.getAppId()) : sc.getCurrentAppid();
            Map<String, Object> inputParam = sc.getInputParam();
            String trigger = "";
            // triggerId takes precedence over triggerType; when neither is present, or the input
            // map is null, trigger stays empty.
            if (inputParam != null) {
                if (inputParam.get("triggerId") != null) {
                    trigger = inputParam.get("triggerId").toString();
                } else if (inputParam.get("triggerType") != null) {
                    trigger = inputParam.get("triggerType").toString();
                }
            }

            // Background state is encoded as 1 or 0 rather than true or false.
            extra.put("isBackground", isBackground ? "1" : "0");
            extra.put("sessionId", sessionId);
            extra.put("appId", appId);
            extra.put("trigger", trigger);

        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().error("MobileAiX", t);
        }
        return extra;
    }


    /**
     * 汇总方案执行信息并上报日志
     */
    public final void reportSolution() {

        String errCode = solutionContext.getErrorCode();
        // Runs whose error code is one of these three values produce no report at all; every other
        // code, including null, continues.
        if (!"102005".equals(errCode) && !"101001".equals(errCode) && !"102001".equals(errCode)) {
        } else {
            return;
        }

        StringBuilder args = new StringBuilder();

        // The cloud id of the real model config is preferred; the context's cloud id is used only
        // when no model config is set.
        String cloudId;
        IModelConfig modelConfig = solutionContext.getRealModelConfig();
        if (modelConfig == null) {
            cloudId = solutionContext.getCloudId();
        } else {
            cloudId = modelConfig.getCloudId();
        }

        // Milliseconds since client startup; this value goes only into the cost string, not into
        // the argument string.
        long appStartToCurTime = System.currentTimeMillis()
                - MonitorFactory.getTimestampInfo().getClientCurrentStartupTime();

        appendPair(args, "sceneCode", String.valueOf(solutionContext.getSceneCode()));
        appendPair(args, "cloudId", cloudId);
        appendPair(args, "success", String.valueOf(solutionContext.isFlowSuccess()));
        appendPair(args, "fileVersion", String.valueOf(solutionContext.getFileVersion()));
        appendPair(args, "extra", String.valueOf(solutionContext.getErrorDetail()));
        appendPair(args, "startTime", String.valueOf(solutionContext.getStartTime()));
        appendPair(args, "aptsdb", String.valueOf(MobileaixConfigProvider.getInstance().isAptsdbEnabled()));
        appendPair(args, "errorCode", String.valueOf(solutionContext.getErrorCode()));
        appendPair(args, "errorMsg", String.valueOf(solutionContext.getErrorMessage()));
        appendPair(args, "jobExtInfo", String.valueOf(solutionContext.getJobExtInfo()));
        appendPair(args, "isTimeout", String.valueOf(solutionContext.getIsTimeOut()));
        appendPair(args, "source", String.valueOf(solutionContext.getSource()));
        appendPair(args, "stairScheduleOpt", String.valueOf(solutionContext.getScheduleConfig("STAIR_SCHEDULE_OPT")));
        appendPair(args, "engineQueueOpt", String.valueOf(solutionContext.getScheduleConfig("ENGINE_QUEUE_OPT")));
        appendPair(args, "scriptOpt", String.valueOf(solutionContext.getScheduleConfig("SCRIPT_OPT")));
        appendPair(args, "bkgOpt", String.valueOf(solutionContext.getScheduleConfig("BKG_OPT")));
        appendPair(args, "stairExecEC", String.valueOf(solutionContext.getStairExecErrorCode()));
        appendPair(args, "scriptExecEC", String.valueOf(solutionContext.getScriptExecErrorCode()));
        appendPair(args, "taskType", String.valueOf(solutionContext.getTaskType()));
        appendPair(args, "modelCheckStatus", String.valueOf(solutionContext.getModelCheckStatus()));
        appendPair(args, "coldStartTask", solutionContext.isColdStartTask() ? "1" : "0");
        appendPair(args, "scriptType", String.valueOf(solutionContext.getScriptType()));
        appendPair(args, "runCount", String.valueOf(solutionContext.getRunCount()));
        appendPair(args, "isFirstRun", solutionContext.isFirstRun() ? "1" : "0");
        // Reports -1 when either the background time or the control time is unknown (-1);
        // otherwise control time minus background time, so 5000 and 2000 give 3000.
        appendPair(args, "appBKGToCurTime", IDInfoProvider.getInstance().getBackGroundTime() == -1 || solutionContext.getControlTime() == -1 ? String.valueOf(-1) : String.valueOf(solutionContext.getControlTime() - IDInfoProvider.getInstance().getBackGroundTime()));
        appendPair(args, "experimentKey", String.valueOf(PythonEngineMonitor.getExperimentKey()));
        appendPair(args, "multivm", String.valueOf(EngineState.getInstance().isMultiVM() ? "1" : "0"));

        appendPair(args, "threadName", String.valueOf(solutionContext.getWorkerThread()));
        // Despite the key memory used below, this value is the dispatch duration taken from the
        // task's memTracker, and it stays 0 when it cannot be read.
        long dispatchTime = 0;
        try {
            FutureTask futureTask = solutionContext.getTask();
            if (futureTask instanceof MobileAixFutureTask) {
                HashMap mapA = ((MobileAixFutureTask) futureTask).memTracker;
                // Both dispatchStart and dispatchEnd must be present; for example 100 and 130 give
                // 30. A missing key or a non-Long value leaves 0, because the catch swallows the
                // cast failure.
                if (mapA.containsKey("dispatchStart") && mapA.containsKey("dispatchEnd")) {
                    long start = ((Long) (((MobileAixFutureTask) futureTask).memTracker.get("dispatchStart"))).longValue();
                    long end = ((Long) (((MobileAixFutureTask) futureTask).memTracker.get("dispatchEnd"))).longValue();
                    dispatchTime = end - start;
                }
            }
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().error("getMemoryCost", t);
        }
        appendPair(args, "memory", String.valueOf(dispatchTime));
        appendPair(args, "threadCount", String.valueOf(MultiVmManager.getInstance().getCount()));

        if (solutionContext.getInputParam() != null && solutionContext.getInputParam().containsKey("triggerExtInfo")) {
            // The value is cast to String, so a non-String triggerExtInfo throws here and the
            // whole report is abandoned through run's catch.
            appendPair(args, "triggerExtInfo", (String) solutionContext.getInputParam().get("triggerExtInfo"));
        }

        // Only an explicit Boolean.TRUE enables these extras; a missing or non-Boolean setting
        // skips them.
        if (Boolean.TRUE.equals(solutionContext.getScheduleConfig("MONITOR_ENABLE"))) {
            Map<String, String> monitorMap = buildMonitorParams(solutionContext);

            // The Python bundle version is added only for Python runs, into the same map whose
            // entries are then appended.
            if (solutionContext.isPython()) {
                String pythonBundleVersion = PythonBundleChecker.getInstance().getBundleVersion();
                monitorMap.put("pythonBundle", pythonBundleVersion);
            }

            if (!monitorMap.isEmpty()) {
                for (String key : monitorMap.keySet()) {
                    String value = monitorMap.get(key);
                    appendPair(args, key, value);
                }
            }
        }

        // Python runs also carry the versions of four engine libraries, each under its library
        // name.
        if (solutionContext.isPython()) {
            String maiPythonVersion = PythonEngineMonitor.getLibVersion("maipython");
            appendPair(args, "maipython", maiPythonVersion);

            String maideVersion = PythonEngineMonitor.getLibVersion("maidecision");
            appendPair(args, "maidecision", maideVersion);

            String maifeatureVersion = PythonEngineMonitor.getLibVersion("maifeature");
            appendPair(args, "maifeature", maifeatureVersion);

            String mindsporeVersion = PythonEngineMonitor.getLibVersion("mflib");
            appendPair(args, "mflib", mindsporeVersion);
        }

        // The device degradation flag and the device score are omitted when the config value is
        // true, compared without regard to case.
        if (!"true".equalsIgnoreCase(Util.getConfig("mai_engine_log_lowdev_down"))) {
            String deviceStr = java.lang.Boolean.toString(DegradationControlInner.getInstance().isDegrade());
            appendPair(args, "isLowDev", deviceStr);

            String score = Integer.toString(PythonEngineMonitor.getDeviceScore());
            appendPair(args, "devscore", score);
        }

        // Running task names are joined with a trailing comma each, so values a and b give a,b,
        // under waitFor.
        if (solutionContext.getRunningTask() != null && solutionContext.getRunningTask().size() > 0) {
            String tasks = "";
            for (Iterator<Map.Entry<Long, String>> it = solutionContext.getRunningTask().entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<Long, String> item = it.next();
                tasks = tasks + item.getValue() + ",";
            }
            appendPair(args, "waitFor", tasks);
        }

        // Blocking tasks are also written as waitFor; when both lists are present, the key appears
        // twice in the argument string.
        if (solutionContext.getBlockingTasks() != null && !solutionContext.getBlockingTasks().isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            ArrayList<String> blockingTasks = solutionContext.getBlockingTasks();
            for (String blockingTask : blockingTasks) {
                stringBuilder.append(blockingTask).append(",");
            }
            String tasks = stringBuilder.toString();
            appendPair(args, "waitFor", tasks);
        }

        // g1 is written only when the import option is on; it is absent rather than 0 otherwise.
        if (PythonEngineMonitor.getImportOpt()) {
            appendPair(args, "g1", "1");
        }

        String costs = null;
        // The cost string is built only for successful or Python runs; otherwise costs stays null
        // when passed to the logger.
        if (solutionContext.isFlowSuccess() || solutionContext.isPython()) {
            // Turns recorded timestamps into the cost map. It must run before getCosts is read
            // here, and it also feeds the TerminalFeature timings further down.
            solutionContext.processTimestampToCost(solutionContext.getSceneCode());

            StringBuilder bufferC = new StringBuilder();

            for (String key : solutionContext.getCosts().keySet()) {
                Long value = solutionContext.getCosts().get(key);
                bufferC.append(key).append("%").append(value).append("|");
            }

            // appStartToCurTime ends the base cost string without a trailing pipe, which is why
            // the entries appended next are prefixed with a pipe instead.
            bufferC.append("appStartToCurTime").append("%").append(appStartToCurTime);

            if (Boolean.TRUE.equals(solutionContext.getScheduleConfig("MONITOR_ENABLE"))) {
                HashMap<String, Long> monitorMap = new HashMap<String, Long>();
                Map<String, Long> graphMap = TaskPreprocessor.getInstance().getCosts();
                if (graphMap != null) {
                    monitorMap.putAll(graphMap);
                }
                // The preprocessor's shared costs are cleared right after copying, so each batch
                // is reported by only one run, and a run without MONITOR_ENABLE leaves them for a
                // later one.
                TaskPreprocessor.getInstance().clearCosts();

                if (!monitorMap.isEmpty()) {
                    for (String key : monitorMap.keySet()) {
                        Long value = monitorMap.get(key);
                        bufferC.append("|").append(key).append("%").append(value);
                    }
                }
            }
            costs = bufferC.toString();
        }

        String extraArgs = null;
        // Ext info is written only when present and non-empty; each value is cast to String, so a
        // non-String value aborts the report through run's catch.
        if (solutionContext.getExtInfo() != null && solutionContext.getExtInfo().size() > 0) {
            StringBuilder bufferC = new StringBuilder();
            for (String key : solutionContext.getExtInfo().keySet()) {
                String value = (String) solutionContext.getExtInfo().get(key);
                bufferC.append(key).append("%").append(value).append("|");
            }

            // 本次编排是否使用了LLM能力
            if (solutionContext.getLLMFlag() != 0) {
                // The LLM flag is appended only inside this branch, so it is not reported when ext
                // info is empty, even if the flag is non-zero.
                bufferC.append("llmStatus").append("%").append(String.valueOf(solutionContext.getLLMFlag())).append("|");
            }
            extraArgs = bufferC.toString();
        }


        String collectData;
        try {
            AbsFeature aiCollectFeature = solutionContext.getFeature();
            // With no feature, or a feature marked isEdge 1, the collect data is an empty JSON
            // object.
            if (aiCollectFeature == null || aiCollectFeature.isEdge == 1) {
                collectData = "{}";
            } else {
                Map<String, String> monitorMap = buildMonitorParams(solutionContext);
                // Only TerminalFeature instances get the run's timings and outcome copied in; each
                // timing defaults to 0 when its cost key is missing.
                if (aiCollectFeature instanceof TerminalFeature) {
                    Map<String, Long> costsMap = solutionContext.getCosts();
                    ((TerminalFeature) aiCollectFeature).total = costsMap.containsKey("total") ? costsMap.get("total") : 0L;
                    ((TerminalFeature) aiCollectFeature).execute = costsMap.containsKey("execute_script") ? costsMap.get("execute_script") : 0L;
                    ((TerminalFeature) aiCollectFeature).schedule = costsMap.containsKey("calculator_schedule") ? costsMap.get("calculator_schedule") : 0L;
                    aiCollectFeature.success = solutionContext.isFlowSuccess();
                    aiCollectFeature.errorMessage = solutionContext.getErrorMessage();
                    aiCollectFeature.errorCode = solutionContext.getErrorCode();
                    aiCollectFeature.triggerId = monitorMap.get("trigger");
                    aiCollectFeature.scenecode = solutionContext.getSceneCode();
                    aiCollectFeature.timestamp = solutionContext.getStartTime();
                    // The Python result is wrapped as a JSON object; any failure here, such as a
                    // missing exec result, falls to the catch and yields {}.
                    aiCollectFeature.result = new JSONObject(solutionContext.getExecResult().mPythonResult);
                }
                EdgeExtention extention = new EdgeExtention(solutionContext);
                collectData = extention.doAiCollect(solutionContext.getFeature());
            }
        } catch (Throwable t) {
            // Any failure during collection reports {} instead of abandoning the whole report.
            collectData = "{}";
        }
        appendPair(args, "aicollect", collectData);

        String usellm = solutionContext.useLLM();
        appendPair(args, "usellm", usellm);

        if (solutionContext.performStatePre != null) {
            // Each memory snapshot (pre, run, post) is written only when present, with its free
            // PSS and Java memory truncated to int.
            String memory_pre = Integer.toString((int) solutionContext.performStatePre.freePssMemory);
            appendPair(args, "memory_pre", memory_pre);
            String jmemory_pre = Integer.toString((int) solutionContext.performStatePre.freeJavaMemory);
            appendPair(args, "jmemory_pre", jmemory_pre);
        }
        if (solutionContext.performStateRun != null) {
            String memory_run = Integer.toString((int) solutionContext.performStateRun.freePssMemory);
            appendPair(args, "memory_run", memory_run);
            String jmemory_run = Integer.toString((int) solutionContext.performStateRun.freeJavaMemory);
            appendPair(args, "jmemory_run", jmemory_run);
        }
        if (solutionContext.performStatePost != null) {
            String memory_post = Integer.toString((int) solutionContext.performStatePost.freePssMemory);
            appendPair(args, "memory_post", memory_post);
            String jmemory_post = Integer.toString((int) solutionContext.performStatePost.freeJavaMemory);
            appendPair(args, "jmemory_post", jmemory_post);
        }

        // The event is sent only for scenes that ReportConfig allows. logEvent gets the arguments,
        // costs, ext info and a scene-based level, while logAll gets only the arguments and costs.
        if (ReportConfig.tangramSolutionShouldReportEvent(solutionContext.getSceneCode())) {
            MobileAiXLoggerInner.logEvent("1010411", solutionContext.getSceneCode(), args.toString(), costs, extraArgs, LogLevel.getInstance().isHighLevel(solutionContext.getSceneCode()));
            MobileAiXLoggerInner.logAll("log_1010411", solutionContext.getSceneCode(), args.toString(), costs);
        }
    }
}
