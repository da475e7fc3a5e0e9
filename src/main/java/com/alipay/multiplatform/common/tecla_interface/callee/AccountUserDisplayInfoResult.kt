/*
 * Holds the display details for an account user and converts them between a key/value map, JSON
 * text and an instance. createFromMap reads the same five keys that toMapData writes, so a map
 * round trip keeps each value. JSON decoding goes through the generic helper on TeclaAPIEntity,
 * and encoding goes through the kotlinx serialization plugin.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * 展示信息结果
 *
 */
@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api",
    Level = "framework", Product = "tecla")
class AccountUserDisplayInfoResult : TeclaAPIEntity() {

    //电话号
    var phoneNumber:String? = null
    //展示名称
    var displayName:String? = null
    //头像地址
    var avatar:String? = null
    //昵称
    var nickName:String? = null
    //企业名称
    var showName:String? = null


    companion object{
        fun createFromMap(data: Map<String, Any?>): AccountUserDisplayInfoResult {
            val result = AccountUserDisplayInfoResult()

            // Each field is read under its own property name, with null passed as the fallback
            // value.
            result.phoneNumber = TeclaUtils.getStringValueOrDefault(data, "phoneNumber", null)
            result.displayName = TeclaUtils.getStringValueOrDefault(data, "displayName", null)
            result.avatar = TeclaUtils.getStringValueOrDefault(data, "avatar", null)
            result.nickName = TeclaUtils.getStringValueOrDefault(data, "nickName", null)
            result.showName = TeclaUtils.getStringValueOrDefault(data, "showName", null)

            return result
        }

        /**
         * Passes this class as the type argument to the base entity's JSON parser; the result may
         * be null.
         */
        fun transformToSelf(jsonString: String): AccountUserDisplayInfoResult? {
            return TeclaAPIEntity.transformToSelf<AccountUserDisplayInfoResult>(jsonString)
        }
    }

    /**
     * Null fields stay in the map as entries with null values rather than being dropped.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "phoneNumber" to phoneNumber,
            "displayName" to displayName,
            "avatar" to avatar,
            "nickName" to nickName,
            "showName" to showName,
        )
    }

    override fun toJsonString(): String {
        // Builds a new Json configuration on each call and encodes this object with its generated
        // serializer.
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

}
