/*
 * Collects performance dimensions for one ExtApi call and reports them under a fixed code through
 * the PerfMonitor base. Each instance fixes its api name and trace id at construction. Callers
 * accumulate key/value params with putAllParams, and parseMapToDimesion copies them into the
 * inherited extParams to build a DefaultDimension. The static builders produce success and fail
 * maps in the same key/value shape, and the fail stage values come from ExtApiMonitorStage.
 */
package com.pelrilia.leopard.extapi.api.monitor;

import com.alipay.android.phone.mobilesdk.monitorsdk.dim.DefaultDimension;
import com.alipay.android.phone.mobilesdk.monitorsdk.dim.Dimension;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.infra.monitor.api.perfs.PerfMonitor;

import java.util.HashMap;
import java.util.Map;

/**
 * ExtApi 性能打点监控类
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_extapi", ExportJarName = "api", Level = "product", Product = "默认业务")
public class ExtApiPerfMonitor extends PerfMonitor {

    public static final String TAG = "ExtApiPerfMonitor";
    public static final String CODE = "4115";
    private String apiName;
    private String traceId;
    /**
     * Params accumulate across putAllParams calls until clearParams empties them, and a repeated
     * key keeps its latest value.
     */
    private Map<String, String> params = new HashMap<>();

    /**
     * 构造函数
     * @param apiName ExtApi 方法名
     */
    public ExtApiPerfMonitor(String apiName) {
        // The trace id joins "ExtApi_", the api name, "_" and the current millis, so "login" at
        // millis 1000 gives "ExtApi_login_1000". Two monitors for the same api created in the same
        // millisecond get the same id.
        this.apiName = apiName;
        // traceId 使用 ExtApi 前缀 + apiName + 时间戳
        this.traceId = "ExtApi_" + apiName + "_" + System.currentTimeMillis();
    }

    @Override
    public String getCode() {
        return CODE;
    }

    public String getApiName() {
        return apiName;
    }


    @Override
    public String getTraceId() {
        return traceId;
    }

    @Override
    public Dimension parseMapToDimesion() {
        // Clearing first keeps keys from an earlier parse out of this dimension.
        extParams.clear();
        DefaultDimension dimension = new DefaultDimension();
        // If copying throws, the error is logged and the dimension is still returned, possibly
        // without ext info set.
        try {
            if (params != null && !params.isEmpty()) {
                for (String key : params.keySet()) {
                    extParams.put(key, params.get(key));
                }
            }
            dimension.setExtInfo(extParams);
        } catch (Throwable e) {
            LogCatLog.e(TAG, "parseMapToDimesion error:" + e.getMessage(), e);
        }
        return dimension;
    }

    @Override
    public void clearParams() {
        params.clear();
    }

    @Override
    public void putAllParams(Map<String, String> params) {
        // Null or empty input is ignored, so existing params stay untouched.
        if (params == null || params.isEmpty()) {
            return;
        }
        this.params.putAll(params);
    }

    /**
     * 构建成功结果的维度信息
     *
     * @param apiName     API 名称
     * @param origin      线程类型
     * @param hasRpc      是否有 RPC 调用
     * @param hasUi       是否拉起 UI
     * @param hasExternal 是否感知外界
     * @return 维度信息 Map
     */
    public static Map<String, String> buildSuccessDimension(String apiName, String origin,
                                                            boolean hasRpc, boolean hasUi, boolean hasExternal) {
        Map<String, String> dim = new HashMap<>();
        dim.put("apiName", apiName);
        dim.put("result", "success");
        dim.put("threadType", origin);
        // Booleans are stored as "true" or "false" strings.
        dim.put("hasRpc", String.valueOf(hasRpc));
        dim.put("hasUi", String.valueOf(hasUi));
        dim.put("hasExternal", String.valueOf(hasExternal));
        return dim;
    }

    /**
     * 构建失败结果的维度信息
     *
     * @param apiName      API 名称
     * @param errorCode    错误码
     * @param errorMessage 错误信息
     * @param failStage    失败阶段（见 ExtApiMonitorStage）
     * @param origin       线程类型
     * @return 维度信息 Map
     */
    public static Map<String, String> buildFailDimension(String apiName, int errorCode,
                                                         String errorMessage, String failStage, String origin) {
        Map<String, String> dim = new HashMap<>();
        dim.put("apiName", apiName);
        dim.put("result", "fail");
        dim.put("errorCode", String.valueOf(errorCode));
        dim.put("errorMessage", errorMessage);
        dim.put("failStage", failStage);
        dim.put("threadType", origin);
        return dim;
    }

    /**
     * 构建失败结果的维度信息（带扩展参数）
     */
    public static Map<String, String> buildFailDimension(String apiName, int errorCode,
                                                         String errorMessage, String failStage, String origin,
                                                         Map<String, String> extInfo) {
        // The extInfo entries are added after the base keys, so an extInfo key such as "result"
        // overwrites the "fail" value.
        Map<String, String> dim = buildFailDimension(apiName, errorCode, errorMessage, failStage, origin);
        if (extInfo != null) {
            dim.putAll(extInfo);
        }
        return dim;
    }
}
