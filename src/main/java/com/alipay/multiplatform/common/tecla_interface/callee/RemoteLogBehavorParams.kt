/*
 * Carries the parameters for reporting a behaviour log entry and moves them between three forms: a
 * loosely typed map, JSON text and the typed object. createFromMap builds an instance from a map,
 * requires bizType and coerces extParam4 to string values, while toMapData produces a map under
 * the same keys. toJsonString and transformToSelf go through kotlinx.serialization with the
 * generated serializer, so the declared properties decide the JSON shape. checkParam re-checks
 * bizType and extParam4 on an instance that was filled in some other way, such as from JSON.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * @description: 上报行为数据用参数
 * @level: normal
 */
@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface",ExportJarName = "api",Level = "framework",Product = "tecla")
class RemoteLogBehavorParams : TeclaAPIEntity() {
    
    /**
     * Validates instances not built by createFromMap; a missing bizType fails with paramsInvalid
     * before extParam4 is looked at.
     */
    override fun checkParam() {
        if (bizType == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid(msg = "bizType 参数必传！")
        }
        try {
            // The identity converter leaves the values as they are, so this call matters here only
            // for whether convertInnerType throws on the map's shape.
            val convertExtParam4 = TeclaUtils.convertInnerType(extParam4, 1) { it }
        } catch (e: Exception) {
            // A TeclaErrorResult from the helper passes through unchanged; any other exception is
            // replaced by a paramsInvalid error naming the expected Map<String, String>? type.
            throw if (e !is TeclaErrorResult) {
                TeclaErrorResult.StandardError.paramsInvalid(msg = "extParam4 参数类型错误， 必须是 Map<String, String>? 类型！")
            } else {
                e
            }
        }
    }
    
    override fun toJsonString(): String {
        // ignoreUnknownKeys only affects decoding; when encoding, kotlinx.serialization by default
        // leaves out properties still at their default values, so an instance with only bizType
        // set yields JSON holding just bizType.
        val json = Json {
            ignoreUnknownKeys = true
        }
        json.serializersModule
        return json.encodeToString(serializer(), this)
    }
    
    /**
     * The keys match those createFromMap reads; level is put in as the enum value rather than its
     * string form, and null fields still appear as entries.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "bizType" to bizType,
            "renderBiz" to renderBiz,
            "level" to level,
            "extParam1" to extParam1,
            "extParam2" to extParam2,
            "extParam3" to extParam3,
            "extParam4" to extParam4,
            "actionId" to actionId,
            "refer" to refer,
            "pageStartTime" to pageStartTime,
            "xpath" to xpath,
            "entityId" to entityId,
            "spm" to spm,
            "logType" to logType,
            "sourceId" to sourceId,
            "pageStayTime" to pageStayTime,
            "lastViewId" to lastViewId,
            "viewId" to viewId,
            "spmStatus" to spmStatus,
            "ucId" to ucId,
            "appId" to appId,
            "pageId" to pageId,
            "trackId" to trackId
        )
    }
    
    companion object {

        @JvmName("createFromMap")
        fun createFromMap(data: Map<String, Any?>): RemoteLogBehavorParams {
            return RemoteLogBehavorParams().apply {
                bizType = TeclaUtils.getStringValueOrDefault(data, "bizType", null)
                // The check runs inside apply, so a map without bizType, such as mapOf("level" to
                // "normal"), throws before any other field is read.
                if (bizType == null) {
                    throw TeclaErrorResult.StandardError.paramsInvalid(msg = "bizType 参数必传！")
                }
                renderBiz = TeclaUtils.getStringValueOrDefault(data, "renderBiz", null)
                // A missing level falls back to "normal" and goes through cast2Enum, the same
                // conversion used for the property default.
                level = TeclaUtils.getStringValueOrDefault(data, "level", "normal")
                    .let {
                         RemoteLogLevel.cast2Enum(it)
                    }
                extParam1 = TeclaUtils.getStringValueOrDefault(data, "extParam1", null)
                extParam2 = TeclaUtils.getStringValueOrDefault(data, "extParam2", null)
                extParam3 = TeclaUtils.getStringValueOrDefault(data, "extParam3", null)
                extParam4 = TeclaUtils.getMapValueOrDefault(data, "extParam4", null)
                    .let { originVal ->
                        try {
                            // Each inner value is converted to a String and the whole result is
                            // cast to Map<String, String>?; failures are wrapped the same way as
                            // in checkParam.
                            TeclaUtils.convertInnerType(originVal, 1) {
                                TeclaUtils.convertPrimaryType(it, "String") as String
                            } as Map<String, String>?
                        } catch (e: Exception) {
                            throw  if (e !is TeclaErrorResult) {
                                TeclaErrorResult.StandardError.paramsInvalid(msg = "extParam4 参数类型错误， 必须是 Map<String, String>? 类型！")
                            } else {
                                e
                            }
                        }
                    }
                actionId = TeclaUtils.getStringValueOrDefault(data, "actionId", null)
                refer = TeclaUtils.getStringValueOrDefault(data, "refer", null)
                pageStartTime = TeclaUtils.getStringValueOrDefault(data, "pageStartTime", null)
                xpath = TeclaUtils.getStringValueOrDefault(data, "xpath", null)
                entityId = TeclaUtils.getStringValueOrDefault(data, "entityId", null)
                spm = TeclaUtils.getStringValueOrDefault(data, "spm", null)
                logType = TeclaUtils.getStringValueOrDefault(data, "logType", null)
                sourceId = TeclaUtils.getStringValueOrDefault(data, "sourceId", null)
                pageStayTime = TeclaUtils.getStringValueOrDefault(data, "pageStayTime", null)
                lastViewId = TeclaUtils.getStringValueOrDefault(data, "lastViewId", null)
                viewId = TeclaUtils.getStringValueOrDefault(data, "viewId", null)
                spmStatus = TeclaUtils.getStringValueOrDefault(data, "spmStatus", null)
                ucId = TeclaUtils.getStringValueOrDefault(data, "ucId", null)
                appId = TeclaUtils.getStringValueOrDefault(data, "appId", null)
                pageId = TeclaUtils.getStringValueOrDefault(data, "pageId", null)
                trackId = TeclaUtils.getStringValueOrDefault(data, "trackId", null)
            }
        }

        @JvmName("transformToSelf")
        fun transformToSelf(jsonString: String): RemoteLogBehavorParams? {
            val json = Json { ignoreUnknownKeys = true }
            // Decoding with the nullable serializer means a JSON null literal gives null; any
            // parse or type failure is caught and also gives null.
            return try {
                json.serializersModule
                json.decodeFromString(
                    serializer().nullable,
                    jsonString
                )
            } catch (e: Exception) {
                null
            }
        }
    }


    var bizType: String? = null

    var renderBiz: String? = null

    /**
     * The default level for instances made with the constructor, or decoded from JSON that lacks
     * the key.
     */
    var level: RemoteLogLevel? = RemoteLogLevel.cast2Enum("normal")

    var extParam1: String? = null

    var extParam2: String? = null

    var extParam3: String? = null

    /**
     * Serialized through TeclaMapSerializer rather than the default map serializer.
     */
    @Serializable(with = TeclaMapSerializer::class)
    var extParam4: Map<String, String>? = null

    var actionId: String? = null

    var refer: String? = null

    var pageStartTime: String? = null

    var xpath: String? = null

    var entityId: String? = null

    var spm: String? = null

    var logType: String? = null

    var sourceId: String? = null

    var pageStayTime: String? = null

    var lastViewId: String? = null

    var viewId: String? = null

    var spmStatus: String? = null

    var ucId: String? = null

    var appId: String? = null

    var pageId: String? = null

    var trackId: String? = null

}
