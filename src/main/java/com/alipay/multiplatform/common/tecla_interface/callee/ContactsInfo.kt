/*
 * Holds a contact's name and mobile phone number as nullable strings and converts them between
 * JSON text, key-value maps and this object. JSON goes through kotlinx.serialization, while both
 * map methods use the same two keys, so toMapData output can be passed back to createFromMap.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-open-device-mpaas_open_device_api", Product = "开放设备API服务", Level = "base-component", ExportJarName = "api")
class ContactsInfo: TeclaAPIEntity() {
    /**
     * 联系人名
     */
    var fullName: String? = null

    /**
     * 手机电话号码
     */
    var mobilePhoneNumber: String? = null

    companion object {
        fun transformToSelf(toTransformJsonString: String): ContactsInfo? {
            val json = Json { encodeDefaults = true }
            // Malformed input yields null instead of an exception
            return try {
                // Decoding as a nullable type means the JSON literal null also returns null rather
                // than an instance.
                json.decodeFromString<ContactsInfo?>(toTransformJsonString)
            } catch (e: Exception) {
                null
            }
        }

        fun createFromMap(mapData: Map<String, Any?>): ContactsInfo {
            val that = ContactsInfo()
            // Each key is read with a null default, matching the fields' initial values.
            that.fullName = TeclaUtils.getStringValueOrDefault(mapData, "fullName", null)
            that.mobilePhoneNumber = TeclaUtils.getStringValueOrDefault(mapData, "mobilePhoneNumber", null)
            return that
        }
    }

    override fun toJsonString(): String {
        // With encodeDefaults on, both fields are written even while still null, instead of being
        // omitted.
        val json = Json { encodeDefaults = true }
        return json.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "fullName" to this.fullName,
            "mobilePhoneNumber" to this.mobilePhoneNumber
        )
    }
}
