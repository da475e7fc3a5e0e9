/*
 * Holds four optional share-token strings and moves them between this object, plain maps and JSON.
 * The map methods use the property names as keys, and JSON decoding ignores unknown keys, so extra
 * fields in incoming JSON are dropped rather than rejected.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
class ShareTokenParam : TeclaAPIEntity() {
    var tokenPreText: String? = null
    var tokenEndText: String? = null
    var tokenImage: String? = null
    var tokenType: String? = null

    override fun toJsonString(): String {
        val json = Json {
            ignoreUnknownKeys = true
        }
        return json.encodeToString(serializer(),this)
    }

    /**
     * Empty, so any combination of null fields is accepted.
     */
    override fun checkParam() {
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "tokenPreText" to tokenPreText,
            "tokenEndText" to tokenEndText,
            "tokenImage" to tokenImage,
            "tokenType" to tokenType
        )
    }

    companion object {
        /**
         * A missing key or a null map leaves that field null, since null is the fallback.
         */
        fun createFromMap(data: Map<String, Any?>?): ShareTokenParam {
            return ShareTokenParam().apply {
                tokenPreText = TeclaUtils.getStringValueOrDefault(data, "tokenPreText", null)
                tokenEndText = TeclaUtils.getStringValueOrDefault(data, "tokenEndText", null)
                tokenImage = TeclaUtils.getStringValueOrDefault(data, "tokenImage", null)
                tokenType = TeclaUtils.getStringValueOrDefault(data, "tokenType", null)
            }
        }

        fun transformToSelf(jsonString: String): ShareTokenParam? {
            val json = Json {
                ignoreUnknownKeys = true
            }
            return try {
                // The nullable serializer turns a JSON null into null, and any exception while
                // decoding, such as malformed text, also yields null.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
