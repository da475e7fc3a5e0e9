/*
 * Starts a manual app-log upload through the monitor context, covering the last hour of logs for
 * one account. It reads the upload response with parseResponseMsg to find a fileName, and may then
 * query LPH5Request with it and copy a diagnosis link. Each upload variant builds the same request
 * Bundle and hands it to uploadLogByManualTrigger. The result arrives asynchronously in an
 * UploadTaskStatus callback. Callers that pass an action get one string back, ending in
 * "res_success" or "res_failed", but on some paths the action is never invoked.
 */
package com.pelrilia.leopard.infra.log.api

import android.os.Bundle
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alipay.mobile.common.logging.api.LoggerFactory
import com.alipay.mobile.monitor.analysis.diagnose.UploadTaskStatus
import com.alipay.mobile.monitor.api.MonitorFactory
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import java.util.HashMap
import java.util.regex.Pattern

/**
 * The callback-less overloads delegate to the callback variants with the scene or bizType
 * defaulted; the three variants that build the Bundle keep their own copies of the logic.
 */
class AppLogImpl : AppLog {
    companion object {
        const val TAG = "LP_AppLog"
        /**
         * Measured in milliseconds, so fromTime is one hour before toTime.
         */
        const val DEFAULT_TIME_INTERVAL = 60 * 60 * 1000

        // The upload response is either a JSON object or a comma-separated "key:value" list.
        fun parseResponseMsg(msg: String): HashMap<String, String> {
            val map = HashMap<String, String>()
            val trimmed = msg.trim()
            // A JSON object is parsed as JSON, and every value is stored as a string; JSON null
            // becomes "". When parsing succeeds, the map is returned at once, even with no
            // fileName, so the split and regex fallbacks run only for non-JSON text or a failed
            // JSON parse.
            if (trimmed.startsWith("{")) {
                try {
                    val jo = JSON.parseObject(trimmed)
                    if (jo != null) {
                        for (k in jo.keys) {
                            val v = jo.getString(k)
                            map[k] = v ?: ""
                        }
                    }
                    // If parseObject yields null, this returns an empty map.
                    return map
                } catch (t: Throwable) {
                    LoggerFactory.getTraceLogger().error(TAG, "parseResponseMsg as JSON failed, fallback to split", t)
                }
            }
            // Example: "fileName:abc, code:200" gives {fileName=abc, code=200}. Entries without a
            // colon are skipped. A value that has its own colons keeps only its first segment, so
            // "t:1:2" stores t=1.
            try {
                val split = msg.split(",")
                for (s in split) {
                    if (!TextUtils.isEmpty(s) && s.contains(":")) {
                        val kv = s.split(":")
                        if (kv.size > 1) {
                            map[kv[0].trim()] = kv[1].trim()
                        }
                    }
                }
            } catch (t: Throwable) {
                LoggerFactory.getTraceLogger().error(TAG, "parseResponseMsg split failure: ${t.message}", t)
            }
            // Last resort: pick the log file name straight out of the raw message.
            if (!map.containsKey("fileName")) {
                try {
                    // Matches the first run shaped like digits-applog-digits-digits-digits
                    // anywhere in the raw message, for example "12-applog-3-4-5".
                    val matcher = Pattern.compile("\\d+-applog-\\d+-\\d+-\\d+").matcher(msg)
                    if (matcher.find()) {
                        map["fileName"] = matcher.group()
                        LoggerFactory.getTraceLogger().warn(TAG, "parseResponseMsg fallback regex matched fileName: ${matcher.group()}")
                    }
                } catch (t: Throwable) {
                    LoggerFactory.getTraceLogger().error(TAG, "parseResponseMsg regex fallback failure", t)
                }
            }
            return map
        }
    }

    /**
     * Forwards to the String-scene variant with the default upload scene from LogUtil.
     */
    override fun upload(userId: String, action: (res: String) -> Unit) {
        upload(userId, LogUtil.SCENE_UPLOAD_APPLOG_DEFAULT, action)
    }

    /**
     * Forwards with "h5upload" as bizType. The Int scene only decides, after a successful upload,
     * whether the task-id check runs.
     */
    override fun uploadApplogWithScene(userId: String, scene: Int, action: (res: String) -> Unit) {
        uploadApplogWithScene(userId, scene, "h5upload", action)
    }

    /**
     * Counts the upload in PerfMonitorManager, then triggers the upload. After a response with a
     * fileName, it always calls checkLogTaskId.
     */
    override fun upload(userId: String, scene: String, action: (res: String) -> Unit) {
        LoggerFactory.getTraceLogger().warn(TAG, "upload app log v2", Throwable("app log just print trace"))
        // An empty or null scene falls back to "h5upload", so bizType is non-null before the !!
        // below.
        val bizType = if (TextUtils.isEmpty(scene)) {
            "h5upload"
        } else {
            scene
        }
        try {
            val hashMap = HashMap<String, String>()
            // A counting failure is logged and does not stop the upload.
            hashMap[LogUtil.MONITOR_PARAM_KEY_BIZ_SCENE] = bizType!!
            PerfMonitorManager.commonCount(LogUtil.MONITOR_PARAM_UPLOAD_CODE, 1, hashMap)
        } catch (t: Throwable) {
            LoggerFactory.getTraceLogger().error(TAG, "upload app log v2 failure", t)
        }

        val msgBundle = Bundle()
        msgBundle.putString("bizType", bizType)
        msgBundle.putString("taskType", "applog")
        msgBundle.putString("networkCondition", "any")
        // The two currentTimeMillis calls are separate, so the window is one hour, give or take
        // the time between them.
        msgBundle.putLong("fromTime", System.currentTimeMillis() - DEFAULT_TIME_INTERVAL)
        msgBundle.putLong("toTime", System.currentTimeMillis())
        msgBundle.putString("accountName", userId)
        // Long.MAX_VALUE sets no practical cap on zipped size.
        msgBundle.putLong("zippedLenLimit", Long.MAX_VALUE)
        val monitorContext = MonitorFactory.getMonitorContext()

        monitorContext.uploadLogByManualTrigger(msgBundle, object : UploadTaskStatus {
            override fun onFail(code: UploadTaskStatus.Code?, msg: String?) {
                try {
                    val safeMsg = msg ?: "null"
                    // The code is appended straight to the message, with no separator. Example:
                    // msg "timeout" gives "timeoutres_failed", and a null msg gives
                    // "nullres_failed".
                    action.invoke(safeMsg + "res_failed")
                    val detail = safeMsg + "(${code ?: 0})"
                    LoggerFactory.getTraceLogger().debug(TAG, "failure code:$code msg:$safeMsg detail:$detail")
                    code?.toString()
                } catch (t: Throwable) {
                    LoggerFactory.getTraceLogger().error(TAG, "onFail parse error msg:" + t.message, t)
                }
            }

            // Reports "nullres_failed" for a null response. If no fileName can be parsed, it
            // returns without calling action.
            override fun onSuccess(imsg: String?) {
                if (imsg == null) {
                    action.invoke("nullres_failed")
                    LoggerFactory.getTraceLogger().warn(TAG, "failure msg:null")
                    return
                }
                val param = parseResponseMsg(imsg)
                LoggerFactory.getTraceLogger().debug(TAG, "success userId:$userId msg:${imsg} param:${JSON.toJSON(param)}")
                // The parsed fileName acts as the task id for the follow-up query.
                val taskId = param["fileName"] ?: return
                try {
                    // The callback needs JSON with success=true and a non-empty data.replaysId.
                    // Anything else reports the "params failed" result. A missing data object
                    // throws, and that is only logged, so action is not called.
                    LPH5Request.checkLogTaskId(userId, taskId, object : LPH5Request.RequestCallback {
                        override fun onResult(code: Int, content: String?) {
                            try {
                                val contentJson = JSON.parseObject(content)
                                LoggerFactory.getTraceLogger().debug(TAG, "onResult code:" + code + " content:" + content
                                        + " contentJson:" + contentJson)
                                if (contentJson != null && contentJson.containsKey("success") &&
                                        contentJson.getBoolean("success")) {
                                    val data = contentJson.getJSONObject("data")
                                    val taskId = data.getString("replaysId")
                                    if (!TextUtils.isEmpty(taskId)) {
                                        val taskUrl = "https://diagnosis.example/tx/wallet/diagnosis?outBizNo=%s&source=hybrid"
                                        // The replaysId fills the %s slot, and the link is handed
                                        // to LPH5Request.copyUri before success is reported.
                                        val taskUri = taskUrl.format(taskId)
                                        LPH5Request.copyUri(taskUri)
                                        LoggerFactory.getTraceLogger().debug(TAG, "onResult code:" + code + " content:" + content
                                                + " taskUrl:" + taskUri)
                                        action?.invoke("upload succeed taskId:$taskId,res_success")
                                        return
                                    }
                                }
                                action.invoke("onResult success but params failed, res_failed")
                            } catch (t: Throwable) {
                                LoggerFactory.getTraceLogger().error(TAG, "onResult code:" + code + " content:" + content, t)
                            }
                        }
                    })
                } catch (t: Throwable) {
                    LoggerFactory.getTraceLogger().error(TAG, "fileName: LPH5Request failure msg:" + t.message + " fileName:" + taskId, t)
                }
            }
        })
    }

    /**
     * Records no PerfMonitorManager count. Otherwise it follows the same flow as the String-scene
     * upload, with the extra step chosen by scene.
     */
    override fun uploadApplogWithScene(
        userId: String,
        scene: Int,
        bizScene: String,
        action: (res: String) -> Unit
    ) {
        LoggerFactory.getTraceLogger().warn(TAG, "uploadApplogWithScene app log", Throwable("app log just print trace"))
        // An empty bizScene falls back to "h5upload".
        val bizType = if (TextUtils.isEmpty(bizScene)) {
            "h5upload"
        } else {
            bizScene
        }
        val msgBundle = Bundle()
        msgBundle.putString("bizType", bizType)
        msgBundle.putString("taskType", "applog")
        msgBundle.putString("networkCondition", "any")
        msgBundle.putLong("fromTime", System.currentTimeMillis() - DEFAULT_TIME_INTERVAL)
        msgBundle.putLong("toTime", System.currentTimeMillis())
        msgBundle.putString("accountName", userId)
        msgBundle.putLong("zippedLenLimit", Long.MAX_VALUE)
        val monitorContext = MonitorFactory.getMonitorContext()

        monitorContext.uploadLogByManualTrigger(msgBundle, object : UploadTaskStatus {
            override fun onFail(code: UploadTaskStatus.Code?, msg: String?) {
                try {
                    val safeMsg = msg ?: "null"
                    action?.invoke(safeMsg + "res_failed")
                    val detail = safeMsg + "(${code ?: 0})"
                    LoggerFactory.getTraceLogger().debug(TAG, "failure code:$code msg:$safeMsg detail:$detail")
                    code?.toString()
                } catch (t: Throwable) {
                    LoggerFactory.getTraceLogger().error(TAG, "onFail parse error msg:" + t.message, t)
                }
            }

            override fun onSuccess(imsg: String?) {
                if (imsg == null) {
                    action?.invoke("nullres_failed")
                    LoggerFactory.getTraceLogger().warn(TAG, "failure msg:null")
                    return
                }
                val param = parseResponseMsg(imsg)
                LoggerFactory.getTraceLogger().debug(TAG, "success userId:$userId msg:${imsg} param:${JSON.toJSON(param)}")
                val taskId = param["fileName"] ?: return
                try {
                    // Only SCENE_UPLOAD_APPLOG_COPY_URI runs the task-id check and copies the
                    // link. Every other scene reports success as soon as a fileName is parsed.
                    if (scene == LogUtil.SCENE_UPLOAD_APPLOG_COPY_URI) {
                        LPH5Request.checkLogTaskId(userId, taskId, object : LPH5Request.RequestCallback {
                            override fun onResult(code: Int, content: String?) {
                                try {
                                    val contentJson = JSON.parseObject(content)
                                    LoggerFactory.getTraceLogger().debug(TAG, "onResult code:" + code + " content:" + content
                                            + " contentJson:" + contentJson)
                                    if (contentJson != null && contentJson.containsKey("success") &&
                                            contentJson.getBoolean("success")) {
                                        val data = contentJson.getJSONObject("data")
                                        val taskId = data.getString("replaysId")
                                        if (!TextUtils.isEmpty(taskId)) {
                                            val taskUrl = "https://diagnosis.example/tx/wallet/diagnosis?outBizNo=%s&source=hybrid"
                                            val taskUri = taskUrl.format(taskId)
                                            LPH5Request.copyUri(taskUri)
                                            LoggerFactory.getTraceLogger().debug(TAG, "onResult code:" + code + " content:" + content
                                                    + " taskUrl:" + taskUri)
                                            action?.invoke("upload succeed taskId:$taskId,res_success")
                                            return
                                        }
                                    }
                                    action.invoke("onResult success but params failed, res_failed")
                                } catch (t: Throwable) {
                                    LoggerFactory.getTraceLogger().error(TAG, "onResult code:" + code + " content:" + content, t)
                                }
                            }
                        })
                    } else {
                        // This string has the same format as the copy-URI success string but holds
                        // the fileName, not replaysId.
                        val successMsg = "upload succeed taskId:$taskId,res_success"
                        LoggerFactory.getTraceLogger().debug(TAG, successMsg)
                        action.invoke(successMsg)
                    }
                } catch (t: Throwable) {
                    LoggerFactory.getTraceLogger().error(TAG, "fileName: LPH5Request failure msg:" + t.message + " fileName:" + taskId, t)
                }
            }
        })
    }

    /**
     * Uploads under "h5upload" with no result callback.
     */
    override fun upload(userId: String) {
        upload(userId, "h5upload")
    }

    /**
     * Counts the upload under the bizType, like the callback variant. Failures are only logged,
     * and on success checkLogTaskId is called without a callback, so nothing reports back to the
     * caller.
     */
    override fun upload(userId: String, scene: String) {
        LoggerFactory.getTraceLogger().warn(TAG, "upload app log v2", Throwable("app log just print trace"))
        val msgBundle = Bundle()
        val realBizType = if (TextUtils.isEmpty(scene)) {
            "h5upload"
        } else {
            scene
        }
        try {
            val hashMap: HashMap<String, String> = HashMap<String, String>()
            hashMap[LogUtil.MONITOR_PARAM_KEY_BIZ_SCENE] = realBizType!!
            PerfMonitorManager.commonCount(LogUtil.MONITOR_PARAM_UPLOAD_CODE, 1, hashMap)
        } catch (t: Throwable) {
            LoggerFactory.getTraceLogger().error(TAG, "upload app log v1 failure", t)
        }

        msgBundle.putString("bizType", realBizType)
        msgBundle.putString("taskType", "applog")
        msgBundle.putString("networkCondition", "any")
        msgBundle.putLong("fromTime", System.currentTimeMillis() - DEFAULT_TIME_INTERVAL)
        msgBundle.putLong("toTime", System.currentTimeMillis())
        msgBundle.putString("accountName", userId)
        msgBundle.putLong("zippedLenLimit", Long.MAX_VALUE)
        val monitorContext = MonitorFactory.getMonitorContext()

        monitorContext.uploadLogByManualTrigger(msgBundle, object : UploadTaskStatus {
            override fun onFail(code: UploadTaskStatus.Code?, msg: String?) {
                val safeMsg = msg ?: "null"
                val detail = safeMsg + "(${code ?: 0})"
                LoggerFactory.getTraceLogger().debug(TAG, "failure code:$code msg:$safeMsg detail:$detail")
                code?.toString()
            }

            // A null response is ignored. A response without a fileName returns early from
            // onSuccess.
            override fun onSuccess(msg: String?) {
                msg?.let {
                    val param: HashMap<String, String> = parseResponseMsg(msg)
                    LoggerFactory.getTraceLogger().debug(TAG, "success userId:$userId msg:$msg param:${JSON.toJSON(param)}")
                    val taskId = param["fileName"] ?: return
                    try {
                        // Any exception from the check is caught and logged together with the
                        // fileName.
                        LPH5Request.checkLogTaskId(userId, taskId)
                    } catch (t: Throwable) {
                        LoggerFactory.getTraceLogger().error(TAG, "fileName: LPH5Request failure msg:" + t.message + " fileName:" + taskId, t)
                    }
                }
            }
        })
    }
}
