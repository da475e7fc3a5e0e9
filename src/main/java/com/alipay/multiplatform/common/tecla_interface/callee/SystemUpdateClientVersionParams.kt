/*
 * Holds the parameters of a client version update call and moves them between three forms: a typed
 * object, a JSON string and a string-keyed map. Entries from a map go through createFromMap, which
 * rejects input missing source or noticeType. JSON input goes through transformToSelf, and
 * toJsonString and toMapData give the reverse direction. The two Boolean flags are optional in
 * every path.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class SystemUpdateClientVersionParams : TeclaAPIEntity() {
    var source: String? = null

    var noticeType: Int? = null

    /**
     * In JSON both flags use TeclaBooleanIntAsBoolSerializer, while the map path reads them
     * through TeclaUtils instead.
     */
    @Serializable(TeclaBooleanIntAsBoolSerializer::class)
    var updateImmediately: Boolean? = null

    @Serializable(TeclaBooleanIntAsBoolSerializer::class)
    var jumpToAppStore: Boolean? = null

    /**
     * Only source and noticeType are required, so a call with both flags null still passes.
     */
    override fun checkParam() {
        if (source == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("source 参数必传！")
        }
        if (noticeType == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("noticeType 参数必传！")
        }

    }

    override fun toJsonString(): String {
        // ignoreUnknownKeys only affects decoding, so this setting has no effect on the encoded
        // output.
        val json = Json {
            ignoreUnknownKeys = true
        }
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Null properties are kept as entries with null values, so the map always has all four
        // keys.
        return mapOf("source" to source,
                "noticeType" to noticeType,
                "updateImmediately" to updateImmediately,
                "jumpToAppStore" to jumpToAppStore)
    }

    companion object {
        /**
         * Checks the same rules as checkParam while reading, and throws before any later key is
         * read.
         */
        fun createFromMap(data: Map<String, Any?>): SystemUpdateClientVersionParams {
            val entity = SystemUpdateClientVersionParams()
            entity.source = TeclaUtils.getStringValueOrDefault(data, "source", null)
            if (entity.source == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("source 参数必传！")
            }

            entity.noticeType = TeclaUtils.getIntValueOrDefault(data, "noticeType", null)
            if (entity.noticeType == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("noticeType 参数必传！")
            }
            entity.updateImmediately = TeclaUtils.getBooleanValueOrDefault(data, "updateImmediately", null)
            entity.jumpToAppStore = TeclaUtils.getBooleanValueOrDefault(data, "jumpToAppStore", null)
            return entity
        }

        fun transformToSelf(jsonString: String): SystemUpdateClientVersionParams? {
            // Decoding does not call checkParam, so a non-null result can still lack source or
            // noticeType.
            val json = Json {
                ignoreUnknownKeys = true
            }
            // Malformed input yields null instead of an exception
            return try {
                json.decodeFromString<SystemUpdateClientVersionParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
