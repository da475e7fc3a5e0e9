/*
 * Holds a contact's userId and userType and converts them to and from JSON and a plain map.
 * Encoding writes both fields even when null, map building reads each key with a null default, and
 * JSON decoding returns null instead of throwing.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class ShareSingleStepResultContact : TeclaAPIEntity() {
    var userId: String? = null
    var userType: String? = null

    override fun toJsonString(): String {
        val json = Json {
            // Both fields default to null, so without this they would be left out; with it an
            // empty contact encodes as {"userId":null,"userType":null}.
            encodeDefaults = true
        }
        return json.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // These keys are the ones createFromMap reads, so a map round trip keeps both values.
        return mapOf("userId" to userId, "userType" to userType)
    }

    companion object {
        fun createFromMap(data: Map<String, Any>): ShareSingleStepResultContact {
            val contact = ShareSingleStepResultContact()
            contact.userId = TeclaUtils.getStringValueOrDefault(data, "userId", null)
            contact.userType = TeclaUtils.getStringValueOrDefault(data, "userType", null)
            return contact
        }

        /**
         * json 转换成实体
         */
        fun transformToSelf(jsonString: String) : ShareSingleStepResultContact? {
            val json = Json {
                encodeDefaults = true
            }
            return try {
                // The nullable serializer lets the JSON literal null decode to null rather than
                // failing.
                val entity: ShareSingleStepResultContact? = json.decodeFromString(serializer().nullable, jsonString)
                entity
            } catch (e: Exception) {
                // Malformed JSON or mismatched types also end up here, so callers get null both
                // for a JSON null and for a parse failure.
                null
            }
        }
    }
}
