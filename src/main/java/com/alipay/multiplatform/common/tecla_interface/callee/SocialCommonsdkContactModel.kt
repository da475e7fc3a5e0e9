/*
 * A serializable contact record of four nullable strings that converts between a map, a JSON
 * string and itself. createFromMap and toMapData use the same four keys, so a map written by one
 * can be read back by the other. The JSON methods share a Json setup that ignores unknown keys.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(
    BundleName = "multiplatform-phone-social_msgtab_api",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-social_msgtab_api"
)
class SocialCommonsdkContactModel : TeclaAPIEntity() {

    var headImageUrl: String? = null

    var nickName: String? = null

    var remarkName: String? = null

    var userId: String? = null


    companion object{
        /**
         * Each field is read with a null default, so a key with no usable string leaves that field
         * null.
         */
        fun createFromMap(data : Map<String, Any?>?) : SocialCommonsdkContactModel {
            return SocialCommonsdkContactModel().apply {

                this.headImageUrl = TeclaUtils.getStringValueOrDefault(data, "headImageUrl", null)

                this.nickName = TeclaUtils.getStringValueOrDefault(data, "nickName", null)

                this.remarkName = TeclaUtils.getStringValueOrDefault(data, "remarkName", null)

                this.userId = TeclaUtils.getStringValueOrDefault(data, "userId", null)

            }

        }

        // Returns null when the string cannot be decoded.
        fun transformToSelf(jsonString : String) : SocialCommonsdkContactModel? {
            // Without ignoreUnknownKeys, any extra field in the payload would throw, and this
            // method would then return null.
            val json = Json { ignoreUnknownKeys = true }
            return try {
                // Decoding to a nullable type means a JSON literal null also yields null.
                json.decodeFromString<SocialCommonsdkContactModel?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun toMapData() : Map<String, Any?> {
        return mapOf(
            "headImageUrl" to headImageUrl,
            "nickName" to nickName,
            "remarkName" to remarkName,
            "userId" to userId,
        )
    }

    override fun toJsonString() : String {
        // The default Json config does not encode defaults, so fields still null are left out of
        // the output.
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

}
