/*
 * Holds the result of deleting an app: a nullable status flag plus an error code and message. It
 * converts both to and from plain maps and JSON. The map conversion uses the same three keys in
 * both directions, so the output of toMapData can be fed back into createFromMap. Both JSON
 * directions build a fresh Json instance through configureJson, which makes decoding tolerant of
 * extra keys.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformapp_kmp", ExportJarName = "api", Level = "product", Product = "宫格&更多")
@Serializable
class UsualManagerServiceDeleteAppResult: TeclaAPIEntity() {

    /**
     * Status is handled by TeclaBooleanIntAsBoolSerializer rather than the default boolean
     * serializer, so its JSON form is whatever that serializer writes and reads.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var status: Boolean? = null

    var errorCode: String? = null

    var errorMessage: String? = null

    override fun toJsonString(): String {
        val jsonBuilder = Json { configureJson(this) }
        return jsonBuilder.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf("status" to status, "errorCode" to errorCode, "errorMessage" to errorMessage)
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformapp_kmp", ExportJarName = "api", Level = "product", Product = "宫格&更多")
    companion object {

        fun createFromMap(data: Map<String, Any?>?): UsualManagerServiceDeleteAppResult {
            val `object` = UsualManagerServiceDeleteAppResult()
            // Null is passed as each default, so a field stays null whenever TeclaUtils falls back
            // to the default.
            `object`.status = TeclaUtils.getBooleanValueOrDefault(data, "status", null)
            `object`.errorCode = TeclaUtils.getStringValueOrDefault(data, "errorCode", null)
            `object`.errorMessage = TeclaUtils.getStringValueOrDefault(data, "errorMessage", null)
            return `object`
        }

        fun transformToSelf(jsonString: String): UsualManagerServiceDeleteAppResult? {
            var result: UsualManagerServiceDeleteAppResult? = null
            val jsonBuilder = Json { configureJson(this) }
            try {
                // With the nullable serializer, a JSON null literal yields a null result instead
                // of throwing. Malformed input is caught below and also returns null.
                result = jsonBuilder.decodeFromString(Companion.serializer().nullable, jsonString)
            } catch (tmp: Exception) {
                // fail silently.
            }
            return result
        }

        private fun configureJson(builder: JsonBuilder) {
            // Unknown keys in incoming JSON are skipped instead of failing the decode. This has no
            // effect on encoding.
            builder.ignoreUnknownKeys = true
        }
    }
}
