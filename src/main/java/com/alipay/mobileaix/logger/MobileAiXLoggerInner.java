/*
 * Writes the module's logs to two channels: a trace line, and a behaviour event with user case
 * MobileAiX, a seed id and up to four params. Most public methods format a trace line and then
 * pass their fields to logEvent, which builds the event through behavor and adds param4 as an ext
 * param. logCloudFeatureInfo writes no trace line and sends its map as the event's ext params.
 * logCustomDataSaveInfo writes the event only.
 */
package com.alipay.mobileaix.logger;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;

import java.util.Map;

/** Log of the on-device AI module: trace lines for errors and behaviour events (seed id + params) for reports. */
public class MobileAiXLoggerInner {
    private static final String TAG = "MobileAiX";

    public static void logCommonException(String where, String msg, String detail, Throwable t) {
        logCommonException(where, msg, detail, t, null);
    }

    public static void logCommonException(String where, String msg, String detail, Throwable t, String extra) {
        // A null detail or extra is left out of the line rather than printed; for example where
        // "load", msg "fail", detail null and extra null give "load: fail".
        LoggerFactory.getTraceLogger().error(TAG, where + ": " + msg + (detail == null ? "" : ", " + detail)
                + (extra == null ? "" : ", " + extra), t);
        logEvent("common_exception", where, msg, detail, extra);
    }

    public static void logCalculateException(String sceneCode, String modelId, String code, String where, Throwable t) {
        LoggerFactory.getTraceLogger().error(TAG, where + " scene=" + sceneCode + " model=" + modelId + " code=" + code, t);
        // The event reorders the fields: scene, model and code become params 1 to 3 and where goes
        // to param4.
        logEvent("calculate_exception", sceneCode, modelId, code, where);
    }

    public static void logAll(String bizType, String name, String params, String costs) {
        LoggerFactory.getTraceLogger().info(TAG, bizType + "|" + name + "|" + params + "|" + costs);
        // bizType becomes the seed id, so each caller's type is reported as its own event kind.
        logEvent(bizType, name, params, costs, null);
    }

    public static void logCloudFeatureInfo(Map<String, String> info) {
        Behavor behavor = behavor("cloud_feature", null, null, null);
        // The map is set as the event's ext params; params 1 to 3 are null for this event.
        behavor.setExtParam(info);
        LoggerFactory.getBehavorLogger().event(null, behavor);
    }

    public static void logCustomDataSaveInfo(String name, String feature, String source) {
        logEvent("custom_data_save", name, feature, source, null);
    }

    public static void logEvent(String seedId, String param1, String param2, String param3, String param4) {
        Behavor behavor = behavor(seedId, param1, param2, param3);
        // param4 is added only when it is not null, so events without it carry no param4 key.
        if (param4 != null) {
            behavor.addExtParam("param4", param4);
        }
        LoggerFactory.getBehavorLogger().event(null, behavor);
    }

    /** highLevel: the scene asked for full reports; its events are also written to the trace log. */
    public static void logEvent(String seedId, String param1, String param2, String param3, String param4, boolean highLevel) {
        if (highLevel) {
            LoggerFactory.getTraceLogger().info(TAG, seedId + "|" + param1 + "|" + param2 + "|" + param3 + "|" + param4);
        }
        logEvent(seedId, param1, param2, param3, param4);
    }

    private static Behavor behavor(String seedId, String param1, String param2, String param3) {
        Behavor behavor = new Behavor();
        behavor.setUserCaseID("MobileAiX");
        behavor.setSeedID(seedId);
        behavor.setParam1(param1);
        behavor.setParam2(param2);
        behavor.setParam3(param3);
        return behavor;
    }
}
