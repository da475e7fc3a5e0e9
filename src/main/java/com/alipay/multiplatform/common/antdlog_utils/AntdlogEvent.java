/*
 * Reads configuration values and sends monitoring events through AntEvent. GetConfig has two
 * sources: local SharedPreferences for one special key, and the framework ConfigService for all
 * others. It returns "" when a value is unavailable. UploadEvent rate-limits each performance_type
 * to one send per day, using a timestamp kept in the default SharedPreferences. UploadStatusReport
 * sends every time with no limit.
 */
package com.alipay.multiplatform.common.antdlog_utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * event报表
 */
@MpaasClassInfo(BundleName = "multiplatform-common-antdlog_utils", ExportJarName = "unknown",
        Level = "product", Product = ":multiplatform-common-antdlog_utils")
public class AntdlogEvent {

    ///////////////////        参数读取        ///////////////////////

    public static String GetConfig(String key) {

        // Only this exact key is read locally. A null key would throw here, before any lookup.
        if (key.equals("ANTDLOG_SERVICE_CONFIG")) {
            // 本地配置, 使用 SharedPreferences 存取
            Context context = LoggerFactory.getLogContext().getApplicationContext();
            // With no application context, control falls through to the final return of "".
            if(context != null) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                return sharedPreferences.getString(key, "");
            }
        } else {
            // 服务端配置, 使用线上配置
            String value = null;
            try {
                ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance().
                        getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
                // Any exception from the service lookup or from getConfig is logged and treated as
                // a missing value.
                value = configService.getConfig(key);
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error("dlog_internal", "GetConfig error", e);
            }
            if (value != null) {
                return value;
            }
        }
        // Shared fallback for a missing context, a null service value, or a failed lookup.
        return "";
    }

    ///////////////////    事件上报 & 限流    ///////////

    /**
     * 上报事件，同一 performance_type 每天最多上报一次
     *
     * @param event             eventId
     * @param performance_type  事件的类型，同时作为限流的 key
     * @param result_reason     该事件的具体原因
     */
    public static void UploadEvent(String event, String performance_type, String result_reason) {

        // Without a context there is nowhere to read the throttle timestamp, so nothing is sent.
        Context context = LoggerFactory.getLogContext().getApplicationContext();
        if(context == null) {
            return;
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The key is built per performance_type, so each type is throttled separately. The default
        // of 0 means it has never been uploaded.
        long last_upload_time = sharedPreferences.getLong("antdlog_service_last_upload_time_" + performance_type, 0);
        long now_upload_time = System.currentTimeMillis();

        // 距上次上传超过一天 (或从未上传) 时才再次上传
        if(last_upload_time == 0 || now_upload_time - last_upload_time > 86400000L) {
            // Reached when more than 86400000 ms (one day) have passed. For example, with last =
            // 1000, now = 86401000 gives a gap of exactly 86400000, which is skipped; one
            // millisecond later it sends.
            AntEvent.Builder antEventBuilder = new AntEvent.Builder();
            antEventBuilder.setEventID(event);
            antEventBuilder.setBizType("WalletFrame");
            antEventBuilder.setLoggerLevel(2);
            antEventBuilder.addExtParam("performance_type", performance_type);
            antEventBuilder.addExtParam("result_reason", result_reason);
            AntEvent antEvent = antEventBuilder.build();
            antEvent.send();
            // The timestamp is written only after send() returns. apply() persists it
            // asynchronously.
            sharedPreferences.edit().putLong("antdlog_service_last_upload_time_" + performance_type, now_upload_time).apply();
        }

    }

    /**
     * 上传WALLET_FRAME的event监控数据。
     *
     * @param taskId                    taskId
     * @param bizType                   上传的业务环节类型
     * @param status                    状态值
     * @param time_distance             时间距离
     */
    public static void UploadStatusReport(long taskId, String bizType, int status, long time_distance) {
        // This report always uses this fixed event ID and is not rate-limited.
        AntEvent.Builder antEventBuilder = new AntEvent.Builder();
        antEventBuilder.setEventID("1007377");
        antEventBuilder.setBizType("WalletFrame");
        antEventBuilder.setLoggerLevel(2);

        // A null or empty bizType is reported as the literal text "null".
        if(bizType == null || bizType.isEmpty()) {
            bizType = "null";
        }
        StringBuilder result_reason = new StringBuilder();
        // For example, taskId 5, bizType "x", status 1 and time_distance 200 produce
        // "taskId=5&bizType=x&status=1&time_distance=200".
        result_reason.append("taskId=").append(taskId).append("&bizType=").append(bizType)
                .append("&status=").append(status).append("&time_distance=").append(time_distance);

        antEventBuilder.addExtParam("result_reason", result_reason.toString());

        AntEvent antEvent = antEventBuilder.build();
        antEvent.send();
    }
}
