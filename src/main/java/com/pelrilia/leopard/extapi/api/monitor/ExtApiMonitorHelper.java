/*
 * Times ext API calls end to end and by stage, keyed by a traceId. startMonitor creates an
 * ExtApiPerfMonitor and records it, the call start time and the apiName in three of four static
 * ConcurrentHashMaps shared by all callers. stepStart and stepEnd add stage timings to the fourth
 * map, and endSuccess or endFail removes the monitor, reports end data and a whole-call metric
 * through PerfMonitorManager, and clears the trace's entries. A traceId must come from
 * startMonitor and be ended once, since ending removes the monitor and a second end finds nothing.
 */
package com.pelrilia.leopard.extapi.api.monitor;

import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * ExtAPI监控辅助类
 * 封装 ExtApiPerfMonitor 的创建和管理逻辑
 */
@MpaasClassInfo(ExportJarName="api", Product="默认业务", BundleName="com-pelrilia-android-phone-lifeassistant-leopard_extapi", Level="product")
public class ExtApiMonitorHelper {
    
    private static final String TAG = "ExtApiMonitorHelper";
    
    /**
     * Holds each live monitor from startMonitor until endSuccess, endFail or
     * cleanupTimeoutMonitors removes it; the step methods only read it.
     */
    private static final ConcurrentHashMap<String, ExtApiPerfMonitor> monitorMap = new ConcurrentHashMap<>();
    
    // 全链路指标：存储traceId到apiName的映射
    private static final ConcurrentHashMap<String, String> apiNameMap = new ConcurrentHashMap<>();
    // 全链路指标：存储traceId到开始时间的映射
    private static final ConcurrentHashMap<String, Long> callStartTimeMap = new ConcurrentHashMap<>();
    // 阶段耗时：存储traceId到（stage -> 开始时间）的映射
    private static final ConcurrentHashMap<String, Map<String, Long>> stageStartTimeMap = new ConcurrentHashMap<>();
    
    /**
     * 开始监控
     * 
     * @param apiName API名称
     * @param params 调用参数
     * @return traceId，用于后续结束监控
     */
    public static String startMonitor(String apiName, Map<String, String> params) {
        // On any failure the returned "error_" id is never put in monitorMap, so later step calls
        // log a warning and return, endSuccess returns, and endFail falls through to
        // reportFailWithoutMonitor.
        try {
            ExtApiPerfMonitor monitor = new ExtApiPerfMonitor(apiName);
            String traceId = monitor.getTraceId();
            
            // 收集start维度信息
            Map<String, String> startData = new HashMap<>();
            startData.put("apiName", apiName);
            // This start time is a separate clock reading from the one stored in callStartTimeMap
            // below, so the two can differ slightly.
            startData.put("startTime", String.valueOf(System.currentTimeMillis()));
            // Only the keys are kept, joined by commas, e.g. params {city=..., id=...} gives
            // "city,id" in the map's key iteration order; values are never recorded.
            if (params != null && !params.isEmpty()) {
                // 将参数信息添加到start阶段
                // 值收口：params仅保留key列表，不落业务value
                startData.put("paramKeys", String.join(",", params.keySet()));
            }
            monitor.costStartData(startData);
            
            monitorMap.put(traceId, monitor);
            
            // 全链路指标：记录调用开始时间
            if (callStartTimeMap.size() >= 64) {
                cleanupTimeoutMonitors();
            }
            // calcCallCost later measures the whole-call cost from this timestamp.
            callStartTimeMap.put(traceId, System.currentTimeMillis());
            apiNameMap.put(traceId, apiName);
            
            LogCatLog.d(TAG, "startMonitor apiName:" + apiName + " traceId:" + traceId);
            return traceId;
        } catch (Throwable e) {
            LogCatLog.e(TAG, "startMonitor error:" + e.getMessage(), e);
            return "error_" + System.currentTimeMillis(); // 返回一个临时traceId
        }
    }
    
    /**
     * 记录阶段开始
     * 
     * @param traceId 追踪ID
     * @param stageName 阶段名称
     */
    public static void stepStart(String traceId, String stageName) {
        stepStart(traceId, stageName, null);
    }
    
    /**
     * 记录阶段开始（带维度信息）
     * 
     * @param traceId 追踪ID
     * @param stageName 阶段名称
     * @param extraData 额外维度信息（可选）
     */
    public static void stepStart(String traceId, String stageName, Map<String, String> extraData) {
        try {
            // The monitor is looked up but not removed; the stage start time then goes into a
            // per-trace map, so calling stepStart again for the same stage overwrites the earlier
            // start and stepEnd measures from the latest one.
            ExtApiPerfMonitor monitor = monitorMap.get(traceId);
            if (monitor == null) {
                LogCatLog.w(TAG, "stepStart monitor not found traceId:" + traceId);
                return;
            }
            
            // 记录阶段开始时间
            stageStartTimeMap.computeIfAbsent(traceId, k -> new HashMap<>()).put(stageName, System.currentTimeMillis());
            
            // 调用监控器的阶段开始方法
            monitor.costStepStartDataIfNotExist(stageName, extraData);
            
            LogCatLog.d(TAG, "stepStart traceId:" + traceId + " stage:" + stageName);
        } catch (Throwable e) {
            LogCatLog.e(TAG, "stepStart error:" + e.getMessage(), e);
        }
    }
    
    /**
     * 记录阶段结束
     * 
     * @param traceId 追踪ID
     * @param stageName 阶段名称
     */
    public static void stepEnd(String traceId, String stageName) {
        stepEnd(traceId, stageName, null);
    }
    
    /**
     * 记录阶段结束（带维度信息）
     * 
     * @param traceId 追踪ID
     * @param stageName 阶段名称
     * @param extraData 额外维度信息（可选）
     */
    public static void stepEnd(String traceId, String stageName, Map<String, String> extraData) {
        try {
            ExtApiPerfMonitor monitor = monitorMap.get(traceId);
            if (monitor == null) {
                LogCatLog.w(TAG, "stepEnd monitor not found traceId:" + traceId);
                return;
            }
            
            // 计算阶段耗时
            long stageCost = 0;
            Map<String, Long> stageTimes = stageStartTimeMap.get(traceId);
            if (stageTimes != null && stageTimes.containsKey(stageName)) {
                // Without a matching stepStart the cost stays 0; with a start at 1000 and an end
                // at 1250 it is 250.
                stageCost = System.currentTimeMillis() - stageTimes.get(stageName);
            }
            
            // 添加阶段耗时到维度信息
            Map<String, String> stageData = extraData != null ? new HashMap<>(extraData) : new HashMap<>();
            // extraData is copied first so the caller's map is not changed, and stageCost is
            // written after the copy so it replaces any same-named key from extraData.
            stageData.put("stageCost", String.valueOf(stageCost));
            
            // 调用监控器的阶段结束方法
            monitor.costStepEndDataIfNotExist(stageName, stageData);
            
            LogCatLog.d(TAG, "stepEnd traceId:" + traceId + " stage:" + stageName + " cost:" + stageCost + "ms");
        } catch (Throwable e) {
            LogCatLog.e(TAG, "stepEnd error:" + e.getMessage(), e);
        }
    }
    
    /**
     * 结束监控（成功）
     * 
     * @param traceId 追踪ID
     * @param callStatus 调用状态
     * @param isCacheHit 是否缓存命中
     * @param isDedupe 是否去重命中
     * @param isTryCache 是否尝试缓存
     */
    public static void endSuccess(String traceId, String callStatus, boolean isCacheHit, boolean isDedupe, boolean isTryCache) {
        endSuccess(traceId, callStatus, isCacheHit, isDedupe, isTryCache, null);
    }
    
    /**
     * 结束监控（成功，带额外维度）
     * 
     * @param traceId 追踪ID
     * @param callStatus 调用状态
     * @param isCacheHit 是否缓存命中
     * @param isDedupe 是否去重命中
     * @param isTryCache 是否尝试缓存
     * @param extraData 额外维度信息
     */
    public static void endSuccess(String traceId, String callStatus, boolean isCacheHit, boolean isDedupe, boolean isTryCache, Map<String, String> extraData) {
        try {
            // Removing rather than reading makes a second end for the same trace find null and
            // return without reporting anything.
            ExtApiPerfMonitor monitor = monitorMap.remove(traceId);
            if (monitor == null) {
                LogCatLog.w(TAG, "endSuccess monitor not found traceId:" + traceId);
                return;
            }
            
            // 构建结束维度信息
            Map<String, String> endData = ExtApiPerfMonitor.buildSuccessDimension(
                monitor.getApiName(), callStatus, isCacheHit, isDedupe, isTryCache
            );
            
            // 添加额外维度
            if (extraData != null) {
                // Caller keys are applied last, so they override same-named keys from
                // buildSuccessDimension.
                endData.putAll(extraData);
            }
            
            // 调用监控器的结束方法
            monitor.costEndData(endData);
            
            // 全链路指标：清理阶段耗时记录
            stageStartTimeMap.remove(traceId);
            
            // 全链路指标：上报baseMetrics
            reportCallSuccess(traceId, monitor.getApiName());
            
            // By here all four maps are cleared for this trace: monitorMap by the removal,
            // stageStartTimeMap explicitly, and callStartTimeMap and apiNameMap inside
            // calcCallCost via reportCallSuccess.
            LogCatLog.d(TAG, "endSuccess traceId:" + traceId + " apiName:" + monitor.getApiName());
        } catch (Throwable e) {
            LogCatLog.e(TAG, "endSuccess error:" + e.getMessage(), e);
        }
    }
    
    /**
     * 结束监控（失败）
     * 
     * @param traceId 追踪ID
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     * @param failStage 失败阶段
     * @param threadType 线程类型
     */
    public static void endFail(String traceId, int errorCode, String errorMsg, String failStage, String threadType) {
        endFail(traceId, errorCode, errorMsg, failStage, threadType, null);
    }
    
    /**
     * 结束监控（失败，带额外维度）
     * 
     * @param traceId 追踪ID
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     * @param failStage 失败阶段
     * @param threadType 线程类型
     * @param extraData 额外维度信息
     */
    public static void endFail(String traceId, int errorCode, String errorMsg, String failStage, String threadType, Map<String, String> extraData) {
        try {
            ExtApiPerfMonitor monitor = monitorMap.remove(traceId);
            if (monitor == null) {
                // A missing monitor can mean an "error_" id, a trace already ended, or one dropped
                // by cleanup; the failure is still reported from the raw arguments.
                LogCatLog.w(TAG, "endFail monitor not found traceId:" + traceId);
                // 即使监控器不存在，也上报关键指标
                reportFailWithoutMonitor(traceId, errorCode, errorMsg, failStage, threadType, extraData);
                return;
            }
            
            // 构建结束维度信息
            Map<String, String> endData = ExtApiPerfMonitor.buildFailDimension(
                monitor.getApiName(), errorCode, errorMsg, failStage, threadType
            );
            
            // 添加额外维度
            if (extraData != null) {
                endData.putAll(extraData);
            }
            
            // 调用监控器的结束方法
            monitor.costEndData(endData);
            
            // 全链路指标：清理阶段耗时记录
            stageStartTimeMap.remove(traceId);
            
            // 全链路指标：上报errorMetrics
            PerfMonitorManager.commonFailed("4115", errorCode, errorMsg, endData);
            
            // 全链路指标：上报baseMetrics
            reportCallFail(traceId, monitor.getApiName(), errorCode, errorMsg);
            
            // Each failure is reported twice: under "4115" with the full end dimensions, and under
            // "4151" as a call-level metric from reportCallFail.
            LogCatLog.d(TAG, "endFail traceId:" + traceId + " apiName:" + monitor.getApiName() + 
                " errorCode:" + errorCode + " failStage:" + failStage);
        } catch (Throwable e) {
            LogCatLog.e(TAG, "endFail error:" + e.getMessage(), e);
        }
    }
    
    /**
     * 获取线程类型描述
     * 
     * @param executorType ExecutorType
     * @return 线程类型描述
     */
    public static String getThreadType(ExecutorType executorType) {
        // Only the three named executor types are mapped; any other value, including null, gives
        // "UNKNOWN".
        if (executorType == ExecutorType.URGENT) {
            return "URGENT";
        } else if (executorType == ExecutorType.IO) {
            return "IO";
        } else if (executorType == ExecutorType.NORMAL) {
            return "NORMAL";
        }
        return "UNKNOWN";
    }
    
    // ==================== 全链路指标上报方法 ====================
    
    /**
     * 构建调用维度信息
     */
    public static Map<String, String> buildCallDimension(String apiName, String callStatus, long costMs, 
                                                 int errorCode, String errorMsg, String traceId) {
        // Null apiName and callStatus become "unknown" and a null traceId becomes an empty string,
        // so every dimension has these four keys.
        Map<String, String> dimension = new HashMap<>(8);
        dimension.put("apiName", apiName != null ? apiName : "unknown");
        dimension.put("result", callStatus != null ? callStatus : "unknown");
        dimension.put("costMs", String.valueOf(costMs));
        dimension.put("traceId", traceId != null ? traceId : "");
        
        // An errorCode of 0 is treated as no error and its key is omitted, which is why
        // reportCallSuccess passes 0.
        if (errorCode != 0) {
            dimension.put("errorCode", String.valueOf(errorCode));
        }
        
        // Non-empty messages are cut to their first 128 characters, e.g. a 200-character message
        // keeps characters 0 to 127.
        if (errorMsg != null && !errorMsg.isEmpty()) {
            // 值收口：限制错误信息长度
            String safeErrorMsg = errorMsg.length() > 128 ? errorMsg.substring(0, 128) : errorMsg;
            dimension.put("errorMsg", safeErrorMsg);
        }
        
        return dimension;
    }
    
    /**
     * 上报调用成功指标
     */
    public static void reportCallSuccess(String traceId, String apiName) {
        try {
            // With a null argument nothing is reported and calcCallCost is not called, so the time
            // and name entries for the trace stay in place.
            if (traceId == null || apiName == null) {
                return;
            }
            
            // costMs is -1 when no start time is recorded for the trace.
            long costMs = calcCallCost(traceId);
            Map<String, String> dimension = buildCallDimension(apiName, "success", costMs, 0, "", traceId);
            
            PerfMonitorManager.commonSuccess("4151", dimension);
        } catch (Throwable e) {
            LogCatLog.e(TAG, "reportCallSuccess error:" + e.getMessage(), e);
        }
    }
    
    /**
     * 上报调用失败指标
     */
    public static void reportCallFail(String traceId, String apiName, int errorCode, String errorMsg) {
        try {
            if (traceId == null) {
                return;
            }
            
            // A null apiName is reported as "unknown" rather than skipped, unlike
            // reportCallSuccess.
            long costMs = calcCallCost(traceId);
            Map<String, String> dimension = buildCallDimension(apiName != null ? apiName : "unknown", 
                "fail", costMs, errorCode, errorMsg != null ? errorMsg : "", traceId);
            
            // A null errorMsg becomes an empty string both in the reported message and, via
            // buildCallDimension, by leaving out the errorMsg key.
            PerfMonitorManager.commonFailed("4151", errorCode, errorMsg != null ? errorMsg : "", dimension);
        } catch (Throwable e) {
            LogCatLog.e(TAG, "reportCallFail error:" + e.getMessage(), e);
        }
    }
    
    /**
     * 计算调用耗时
     */
    public static long calcCallCost(String traceId) {
        if (traceId != null) {
            // Both entries are removed, so a second call for the same trace returns -1; a start at
            // 1000 read at 1340 gives 340.
            Long startTime = callStartTimeMap.remove(traceId);
            apiNameMap.remove(traceId);
            if (startTime != null) {
                return System.currentTimeMillis() - startTime;
            }
        }
        return -1;
    }
    
    /**
     * 容量治理：清理可能泄漏的traceId映射
     */
    public static void cleanupTimeoutMonitors() {
        try {
            // ConcurrentHashMap iteration tolerates removal during the loop without
            // ConcurrentModificationException, and entries added concurrently may or may not be
            // visited.
            for (Map.Entry<String, ExtApiPerfMonitor> entry : monitorMap.entrySet()) {
                if (entry.getValue().isTimeout()) {
                    String traceId = entry.getKey();
                    monitorMap.remove(traceId);
                    stageStartTimeMap.remove(traceId);
                    callStartTimeMap.remove(traceId);
                    apiNameMap.remove(traceId);
                    LogCatLog.w(TAG, "cleanupTimeoutMonitors removed:" + traceId);
                }
            }
        } catch (Throwable e) {
            LogCatLog.e(TAG, "cleanupTimeoutMonitors error:" + e.getMessage(), e);
        }
    }
    
    /**
     * Builds the failure dimension from the arguments alone, under the key "errorMessage" instead
     * of "errorMsg", and reports it under "4115" and then as a call-level failure under "4151".
     */
    public static void reportFailWithoutMonitor(String traceId, int errorCode, String errorMsg, 
        String failStage, String threadType, Map<String, String> extraData) {
        try {
            Map<String, String> dimension = new HashMap<>();
            dimension.put("traceId", traceId);
            dimension.put("errorCode", String.valueOf(errorCode));
            dimension.put("errorMessage", errorMsg);
            dimension.put("failStage", failStage);
            dimension.put("threadType", threadType);
            if (extraData != null) {
                dimension.putAll(extraData);
            }
            
            PerfMonitorManager.commonFailed("4115", errorCode, errorMsg, dimension);
            // calcCallCost still removes any start-time entry left for the trace; for an "error_"
            // id none exists, so the reported cost is -1.
            reportCallFail(traceId, "unknown", errorCode, errorMsg);
        } catch (Throwable e) {
            LogCatLog.e(TAG, "reportFailWithoutMonitor error:" + e.getMessage(), e);
        }
    }
}
