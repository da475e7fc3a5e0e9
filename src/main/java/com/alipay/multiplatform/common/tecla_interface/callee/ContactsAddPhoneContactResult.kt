/*
 * Holds the result of adding a phone contact as a single nullable success flag. It converts that
 * flag to and from JSON text and a string-keyed map. Both JSON paths build their own Json instance
 * with encodeDefaults enabled.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * 插入通讯录返回参数
 */
@MpaasClassInfo(
    BundleName = "multiplatform-open-device-mpaas_open_device_api",
    ExportJarName = "api",
    Level = "base-component",
    Product = "开放设备API服务"
)
@Serializable
class ContactsAddPhoneContactResult : TeclaAPIEntity() {


    /**
     * The custom serializer replaces the default Boolean encoding for this flag when reading and
     * writing JSON.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var success: Boolean? = null


    override fun toJsonString(): String {
        // With encodeDefaults on, a null success is still written to the output instead of being
        // dropped.
        val json = Json{
            encodeDefaults =  true
        }
        return json.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf("success" to success)
    }



    companion object {

        fun createFromMap(obj: Map<String, Any>?) : ContactsAddPhoneContactResult {
            val result = ContactsAddPhoneContactResult()
            result.success = TeclaUtils.getBooleanValueOrDefault(obj,"success",null)
            return result
        }

        fun transformToSelf(jsonString: String): ContactsAddPhoneContactResult? {
            val json = Json{
                encodeDefaults =  true
            }
            return try {
                // The nullable serializer turns a JSON null literal into a null result, and the
                // catch maps any other decode failure to null too.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }


    }


}
