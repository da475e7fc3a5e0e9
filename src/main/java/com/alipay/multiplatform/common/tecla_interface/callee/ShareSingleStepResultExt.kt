/*
 * Holds an optional list of share contacts and converts it to and from maps and JSON.
 * createFromMap reads the "contacts" entry and builds a ShareSingleStepResultContact from each
 * non-null element, while toMapData returns the stored list without turning its elements back into
 * maps. The JSON methods use kotlinx.serialization with lenient parsing.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class ShareSingleStepResultExt: TeclaAPIEntity() {

    /**
     * A null value means no contacts were given, and toMapData passes that null through unchanged.
     */
    var contacts: List<ShareSingleStepResultContact>? = null



    override fun toJsonString(): String {
        val jsonSerializer = Json {
            isLenient = true
        }
        
        return jsonSerializer.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "contacts" to contacts
        )
    }

    companion object {
        fun createFromMap(data: Map<String, Any?>): ShareSingleStepResultExt {
            val ret = ShareSingleStepResultExt()

            try {
                val contacts = TeclaUtils.getListValueOrDefault(data, "contacts", null)

                // Each non-null element is a map describing one contact
                ret.contacts = TeclaUtils.convertInnerType(contacts, 1) { item ->
                    if (item == null) {
                        null
                    } else {
                        ShareSingleStepResultContact.createFromMap(item as Map<String, Any>)
                    }
                } as List<ShareSingleStepResultContact>?
            } catch (e: Exception) {
                // A TeclaErrorResult raised while parsing a nested contact is rethrown as is, so
                // its own message survives. Any other exception, such as a failed cast, becomes a
                // generic params-invalid error.
                if (e is TeclaErrorResult) {
                    throw e
                } else {
                    throw TeclaErrorResult.StandardError.paramsInvalid("contacts 参数类型错误， 必须是 List<ShareSingleStepResultContact>? 类型！")
                }
            }

            return ret
        }

        fun transformToSelf(jsonString: String): ShareSingleStepResultExt? {
            val jsonSerializer = Json {
                isLenient = true
            }
            
            // Any decoding failure, including malformed JSON, returns null instead of throwing.
            return try {
                jsonSerializer.decodeFromString<ShareSingleStepResultExt?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
