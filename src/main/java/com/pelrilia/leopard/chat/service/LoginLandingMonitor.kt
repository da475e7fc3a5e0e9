package com.pelrilia.leopard.chat.service

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager

/**
 * 登录落地页 PerfMonitor 埋点。
 *
 * 通过 commonCount 上报，codeId=4180，count=1。
 *
 * 采集策略(由 bizStep 区分):
 *   - bizStep=start: 调用 reportStart。
 *     入参: sceneCode / location / actionType / actionUrl / title
 *   - bizStep=finalResult: 调用 reportFinal。
 *     入参: bizCode ("0" 成功, "6100" 失败) / subBizCode (跳转业务标识)
 *
 * 跳转业务标识(subBizCode):
 *   - schema
 *   - userAction
 *   - sharePannel
 *   - redWallet
 *   - other:        兜底
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object LoginLandingMonitor {

    /**
     * Every event from this object goes under this one code with count 1. Start and final events
     * differ only by the bizStep value.
     */
    private const val CODE = "4180"

    private const val STEP = "bizStep"
    private const val SUB_BIZ_CODE = "subBizCode"
    private const val BIZ_CODE = "bizCode"

    private const val STEP_START = "start"
    private const val STEP_FINAL = "finalResult"

    private const val CODE_SUCCESS = "0"
    private const val CODE_FAILURE = "6100"

    // 跳转业务标识(subBizCode)
    const val SUB_SCHEMA = "schema"
    const val SUB_USER_ACTION = "userAction"
    const val SUB_SHARE_PANEL = "sharePannel"
    const val SUB_RED_WALLET = "redWallet"
    const val SUB_OTHER = "other"

    private fun putIfNotBlank(
        params: MutableMap<String, String>,
        key: String,
        value: String?,
    ) {
        // Null, empty and whitespace-only values are dropped, so the key is left out instead of
        // being sent blank.
        if (!value.isNullOrBlank()) params[key] = value
    }

    /**
     * bizStep=start: 上报登录落地页开始。
     * 非空入参直接入 perfMonitor params。
     */
    fun reportStart(
        sceneCode: String? = null,
        location: String? = null,
        actionType: String? = null,
        actionUrl: String? = null,
        title: String? = null,
    ) {
        // bizStep is always present. The five optional fields appear only when non-blank.
        val params = mutableMapOf<String, String>(STEP to STEP_START)
        putIfNotBlank(params, "sceneCode", sceneCode)
        putIfNotBlank(params, "location", location)
        putIfNotBlank(params, "actionType", actionType)
        putIfNotBlank(params, "actionUrl", actionUrl)
        putIfNotBlank(params, "title", title)
        PerfMonitorManager.commonCount(CODE, 1, params)
    }

    /**
     * bizStep=finalResult: 上报登录最终结果。
     *
     * @param bizCode "0" 成功 / 非 "0" 失败
     * @param subBizCode 跳转业务标识,见 [SUB_SCHEMA] / [SUB_USER_ACTION] / [SUB_SHARE_PANEL] / [SUB_RED_WALLET] / [SUB_OTHER]
     */
    fun reportFinal(
        bizCode: String,
        subBizCode: String? = null,
    ) {
        // bizCode is put directly rather than through putIfNotBlank, so it is sent even when
        // blank.
        val params = mutableMapOf<String, String>(
            STEP to STEP_FINAL,
            BIZ_CODE to bizCode,
        )
        // A missing subBizCode just leaves the key out. No fallback to SUB_OTHER happens here.
        putIfNotBlank(params, SUB_BIZ_CODE, subBizCode)
        PerfMonitorManager.commonCount(CODE, 1, params)
    }

    /** 登录失败,快捷入口,自动 bizCode=6100。 */
    fun reportFinalFailure(subBizCode: String? = null) = reportFinal(CODE_FAILURE, subBizCode)

    /** 登录成功,快捷入口,自动 bizCode=0。 */
    fun reportFinalSuccess(subBizCode: String? = null) = reportFinal(CODE_SUCCESS, subBizCode)
}
