/*
 * Builds string-keyed parameter maps for call-screen tracking events and passes each one, with a
 * fixed event code, to LPSpmUtil's click or expose method. buildVideoParams makes the
 * session_id/tid map. buildVideoCloseParams adds durations and a close reason to that same map, so
 * the hangup and manual-close events send identical keys under one event code. The other event
 * methods each build their own small map inline. No state is kept between calls, so the methods
 * can be called in any order.
 */
package com.pelrilia.leopard.livecall.monitor

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil

/**
 * Lens 通话域埋点
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
object LiveCallSpm {
    /** 分身录制并复刻接口成功 */
    private const val SPM_CLONE_SUCCESS = "a5053.b168538.c478219.d716959"
    /** 分身录制，点击开始录制按钮 */
    private const val SPM_CLONE_RECORD_START = "a5053.b168538.c478219.d716958"

    /** 角色复刻引导页-创建分身-提交按钮 */
    private const val SPM_CREATE_ROLE_SUBMIT = "a5053.b168538.c478220.d716960"

    /** 通话-点击麦克风按钮 */
    private const val SPM_MIC_CLICK = "a5053.b168538.c477309.d715231"

    /** 通话界面列表-点击确定按钮 */
    private const val SPM_ROLE_CONFIRM_SELECT = "a5053.b168538.c477305.d715200"

    /** 通话界面列表-点击创建角色引导按钮 */
    private const val SPM_ROLE_LIST_CREATE_ENTRY = "a5053.b168538.c477305.d715201"

    /** 角色列表曝光 */
    private const val SPM_ROLE_LIST_EXPOSE = "a5053.b168538.c477305"

    /** 通话-视频通话-挂断关闭视频通话 */
    private const val SPM_VIDEO_HANGUP_CLOSE = "a5053.b168538.c477309.d736720"

    /** 通话-点击摄像头按钮 */
    private const val SPM_VIDEO_OPEN_CLICK = "a5053.b168538.c477309.d735324"

    /**
     * Values are nullable here, so a null sessionId or tid is stored as a null value under its key
     * rather than left out.
     */
    fun buildVideoParams(sessionId: String?, tid: String?): HashMap<String, String?> {
        return HashMap<String, String?>(2).apply {
            this["session_id"] = sessionId
            this["tid"] = tid
        }
    }

    /**
     * Durations become plain decimal strings through toString, so 12000 is sent as "12000" with no
     * unit conversion here. The result is the map returned by buildVideoParams, so it ends up with
     * five keys and grows past its initial capacity of 2.
     */
    fun buildVideoCloseParams(
        sessionId: String?,
        tid: String?,
        videoCallDuration: Long,
        cameraActiveDuration: Long,
        closeReason: String?
    ): HashMap<String, String?> {
        return buildVideoParams(sessionId, tid).apply {
            this["video_call_duration"] = videoCallDuration.toString()
            this["camera_active_duration"] = cameraActiveDuration.toString()
            this["close_reason"] = closeReason
        }
    }

    /**
     * 分身录制，点击开始录制按钮
     */
    fun cloneRecordStartClick(entryPoint: String, sessionId: String) {
        val params = HashMap<String, String>(2).apply {
            this["entry_point"] = entryPoint
            this["session_id"] = sessionId
        }
        LPSpmUtil.click(SPM_CLONE_RECORD_START, params)
    }

    /**
     * 分身录制并且复刻接口成功
     */
    fun cloneSuccessEvent(entryPoint: String, sessionId: String) {
        val params = HashMap<String, String>(2).apply {
            this["entry_point"] = entryPoint
            this["session_id"] = sessionId
        }
        // Unlike the record-start event, success is reported through expose rather than click.
        LPSpmUtil.expose(SPM_CLONE_SUCCESS, params)
    }

    /**
     * 角色复刻引导页-创建分身-提交按钮
     */
    fun createRoleSubmitClick(entryPoint: String, sessionId: String) {
        val params = HashMap<String, String>(2).apply {
            this["entry_point"] = entryPoint
            this["session_id"] = sessionId
        }
        LPSpmUtil.click(SPM_CREATE_ROLE_SUBMIT, params)
    }


    /**
     * 点击麦克风
     */
    fun micClick(entryPoint: String, sessionId: String) {
        val params = HashMap<String, String>(2).apply {
            this["entry_point"] = entryPoint
            // session_id is sent only when entryPoint is exactly "history"; for any other entry
            // point the map holds entry_point alone, and the sessionId argument is ignored.
            if (entryPoint == "history") {
                this["session_id"] = sessionId
            }
        }
        LPSpmUtil.click(SPM_MIC_CLICK, params)
    }

    /**
     * 通话界面列表-点击确定按钮
     * @param roleId 点击的角色id
     * @param entryPoint 进入详情来源
     */
    fun roleConfirmSelectClick(roleId: String, entryPoint: String, sessionId: String) {
        val params = HashMap<String, String>(3).apply {
            // The role id goes under the key role_id_livecall, so anything reading these events
            // must look for that key.
            this["role_id_livecall"] = roleId
            this["entry_point"] = entryPoint
            this["session_id"] = sessionId
        }
        LPSpmUtil.click(SPM_ROLE_CONFIRM_SELECT, params)
    }

    /**
     * 通话界面列表-点击创建角色引导按钮
     */
    fun roleListCreateEntryClick(entryPoint: String, sessionId: String) {
        val params = HashMap<String, String>(2).apply {
            this["entry_point"] = entryPoint
            this["session_id"] = sessionId
        }
        LPSpmUtil.click(SPM_ROLE_LIST_CREATE_ENTRY, params)
    }

    /**
     * 角色列表曝光
     */
    fun roleListExpose(sessionId: String, entryPoint: String) {
        val params = HashMap<String, String>(2).apply {
            this["session_id"] = sessionId
            this["entry_point"] = entryPoint
        }
        // Reported through expose, not click. The keys match roleListCreateEntryClick, but the
        // parameter order is swapped, so callers pass sessionId first here.
        LPSpmUtil.expose(SPM_ROLE_LIST_EXPOSE, params)
    }

    /**
     * 挂断关闭视频通话
     */
    fun videoHangupCloseEvent(
        sessionId: String,
        tid: String,
        videoCallDuration: Long,
        cameraActiveDuration: Long,
        closeReason: String
    ) {
        // closeReason is passed through unchanged; only videoManualCloseClick fixes its value.
        LPSpmUtil.click(
            SPM_VIDEO_HANGUP_CLOSE,
            buildVideoCloseParams(sessionId, tid, videoCallDuration, cameraActiveDuration, closeReason)
        )
    }

    /**
     * 点击关闭视频通话
     */
    fun videoManualCloseClick(
        sessionId: String,
        tid: String,
        videoCallDuration: Long,
        cameraActiveDuration: Long
    ) {
        // This reuses the hangup event code and differs from videoHangupCloseEvent only by fixing
        // close_reason to "manual_close".
        LPSpmUtil.click(
            SPM_VIDEO_HANGUP_CLOSE,
            buildVideoCloseParams(sessionId, tid, videoCallDuration, cameraActiveDuration, "manual_close")
        )
    }

    /**
     * 通话-点击摄像头按钮
     */
    fun videoOpenClick(sessionId: String, tid: String) {
        // Sends just session_id and tid, the same two keys that start every video close map.
        LPSpmUtil.click(SPM_VIDEO_OPEN_CLICK, buildVideoParams(sessionId, tid))
    }
}
