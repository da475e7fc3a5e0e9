package com.dalvebex.cube.platform.handler;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * Cube Monitor
 *
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-cube_api", Product = "Cube引擎", Level = "base-component")
public interface CubeMonitorHandler {

    /**
     * Perf Monitor
     * 
     * @param perf
     */
    void onPerf(Map<String, Object> perf);

    /**
     * event Monitor
     * 
     * @param type 事件的来源类型 如：Open Render
     * @param subType 同type, 具体如：WindowOpen WindowClose PageRender ComponentRender
     * @param code 事件code，来源方自定义
     * @param param 事件参数
     */
    void onEvent(String type, String subType, String code, Map<String, Object> param);

    /**
     * error Monitor
     * 
     * @param type 错误类型
     * @param message 错误信息
     * @param param 扩展字段
     */
    void onError(int type, String message, Map<String, Object> param);

}
