/*
 * Carries a guide feedback request, made of a required bizType and an optional action code,
 * between map, JSON and object forms. createFromMap builds an object from a map and rejects a
 * missing bizType at once. transformToSelf builds one from JSON without checking bizType, so
 * checkParam is the check for objects built that way. toJsonString and toMapData turn an object
 * back into JSON or a map.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable

/**
 * 引导反馈参数。
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class YoungGuideFeedbackParams: TeclaAPIEntity() {

    /**
     * 引导类型
     */
    var bizType: YoungAntYoungGuideBizType? = null

    /**
     * Stays null when the map or JSON gives no action value.
     */
    var action: Int? = null

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (bizType == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("bizType 参数必传！")
        }
    }

    override fun toJsonString(): String {
        val json = Json {
            this.ignoreUnknownKeys = true
        }
        json.serializersModule
        // With the library's default settings, properties still equal to their null default are
        // left out, so an object with no action encodes without an "action" key.
        return json.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // bizType goes in as the enum value itself, not as the string that createFromMap reads.
        return mapOf(
            "bizType" to this.bizType,
            "action" to this.action
        )
    }

    companion object {

        fun createFromMap(data: Map<String, Any?>): YoungGuideFeedbackParams {
            val entity = YoungGuideFeedbackParams()
            // A null from either the lookup or the enum conversion leaves bizType null, which the
            // next check rejects.
            entity.bizType = YoungAntYoungGuideBizType.cast2Enum(TeclaUtils.getStringValueOrDefault(data, "bizType", null))
            if (entity.bizType == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("bizType 参数必传！")
            }
            entity.action = TeclaUtils.getIntValueOrDefault(data, "action", null)
            return entity
        }

        fun transformToSelf(jsonString: String): YoungGuideFeedbackParams? {
            val json = Json {
                this.ignoreUnknownKeys = true
            }
            var entity: YoungGuideFeedbackParams? = null
            try {
                json.serializersModule
                // The nullable serializer lets a literal JSON null decode to null rather than
                // throw.
                entity = json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                // Unparseable input yields null
            }
            // Stays null when decoding throws any Exception, so malformed JSON never reaches the
            // caller as an error.
            return entity
        }

    }

}
