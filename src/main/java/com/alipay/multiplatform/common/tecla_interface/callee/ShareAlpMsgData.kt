/*
 * Carries the parameters of a share message as a serializable entity and converts it between a
 * JSON string, a plain map and object form. `createFromMap` builds an instance from a map and
 * fails with `paramsInvalid` on the first required key that is missing. `checkParam` applies the
 * same required-field rule to an existing instance. `toJsonString` and `transformToSelf`
 * round-trip through kotlinx JSON. `toMapData` emits all seven properties under the same keys that
 * `createFromMap` reads.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * 分享生活号消息数据
 */
@Serializable
@MpaasClassInfo(
    Level = "framework",
    Product = "tecla",
    ExportJarName = "api",
    BundleName = "multiplatform-common-mpaas_teclability_interface"
)
class ShareAlpMsgData() : TeclaAPIEntity() {

    /**
     * 分享类型
     */
    @Serializable
    var dialogType: String? = null

    /**
     * 分享文案
     */
    @Serializable
    var dialogTitle: String? = null

    /**
     * 摘要
     */
    @Serializable
    var dialogDesc: String? = null

    /**
     * 图片
     */
    @Serializable
    var dialogImageUrl: String? = null

    /**
     * 业务扩展信息
     */
    @Serializable
    var bizMemo: String? = null

    /**
     * Required by both `checkParam` and `createFromMap`, like every field except `dialogImageUrl`.
     */
    @Serializable
    var templateCode: String? = null

    @Serializable
    var templateData: String? = null


    /**
     * Tests only for null, so an empty string passes. Fields are checked in declaration order and
     * the first null throws, so only one missing field is reported per call.
     */
    @Throws(TeclaErrorResult::class)
    override fun checkParam() {

        if (this.dialogType == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("dialogType 参数必传！")
        }
        if (this.dialogTitle == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("dialogTitle 参数必传！")
        }
        if (this.dialogDesc == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("dialogDesc 参数必传！")
        }
        if (this.bizMemo == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("bizMemo 参数必传！")
        }
        if (this.templateCode == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("templateCode 参数必传！")
        }
        if (this.templateData == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("templateData 参数必传！")
        }

    }

    /**
     * With kotlinx's default `encodeDefaults = false`, properties still null are left out of the
     * output. `ignoreUnknownKeys` only affects decoding.
     */
    override fun toJsonString(): String {
        return Json { ignoreUnknownKeys = true }.encodeToString(
            serializer(), this
        )
    }

    /**
     * Null values are kept, so the map always has seven entries, even when some are null.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "dialogType" to this.dialogType,
            "dialogTitle" to this.dialogTitle,
            "dialogDesc" to this.dialogDesc,
            "dialogImageUrl" to this.dialogImageUrl,
            "bizMemo" to this.bizMemo,
            "templateCode" to this.templateCode,
            "templateData" to this.templateData
        )
    }

    companion object {
        /**
         * Returns null when the input is malformed, has a key of the wrong type, or is the literal
         * `null`, because any exception is swallowed. No required-field check runs here; call
         * `checkParam` afterwards if needed.
         */
        fun transformToSelf(jsonString: String): ShareAlpMsgData? {
            val transformer =
                Json { ignoreUnknownKeys = true }
            var transformedData: ShareAlpMsgData? = null
            try {
                transformedData = transformer.decodeFromString(
                    serializer().nullable,
                    jsonString
                )
            } catch (e: Exception) {
            }
            return transformedData
        }

        /**
         * Each value is checked right after it is read, and the first missing one throws,
         * discarding the partly filled entity. For example, a map lacking both `dialogTitle` and
         * `bizMemo` reports `dialogTitle`, matching the order used by `checkParam`.
         */
        @Throws(TeclaErrorResult::class)
        fun createFromMap(data: Map<String, Any?>): ShareAlpMsgData {
            val entity = ShareAlpMsgData()
            entity.dialogType = TeclaUtils.getStringValueOrDefault(data, "dialogType", null)
            if (entity.dialogType == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("dialogType 参数必传！")
            }
            entity.dialogTitle = TeclaUtils.getStringValueOrDefault(data, "dialogTitle", null)
            if (entity.dialogTitle == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("dialogTitle 参数必传！")
            }
            entity.dialogDesc = TeclaUtils.getStringValueOrDefault(data, "dialogDesc", null)
            if (entity.dialogDesc == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("dialogDesc 参数必传！")
            }
            // Optional, so it stays null when absent and no error is raised.
            entity.dialogImageUrl = TeclaUtils.getStringValueOrDefault(data, "dialogImageUrl", null)
            entity.bizMemo = TeclaUtils.getStringValueOrDefault(data, "bizMemo", null)
            if (entity.bizMemo == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("bizMemo 参数必传！")
            }
            entity.templateCode = TeclaUtils.getStringValueOrDefault(data, "templateCode", null)
            if (entity.templateCode == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("templateCode 参数必传！")
            }
            entity.templateData = TeclaUtils.getStringValueOrDefault(data, "templateData", null)
            if (entity.templateData == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("templateData 参数必传！")
            }
            return entity
        }
    }
}
