/*
 * Holds a batch result whose only data is a nullable list of BadgeSpaceInfoRet entries, and moves
 * it between JSON, map and object forms. Map input goes through createFromMap, which builds each
 * element with BadgeSpaceInfoRet.createFromMap and reports bad input as a TeclaErrorResult. JSON
 * input goes through transformToSelf, which returns null instead of throwing.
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

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
public class BadgeSpaceInfoBatchRet : TeclaAPIEntity {

    public var badgeSpaceInfoList: List<BadgeSpaceInfoRet>? = null

    public constructor() : super()

    override fun toJsonString(): String {
         val json: Json = Json {
             ignoreUnknownKeys = true
         }
         return json.encodeToString(this)
    }

    /**
     * The list goes in as BadgeSpaceInfoRet objects, not as the raw maps that createFromMap
     * expects.
     */
    override fun toMapData(): Map<String, Any?> {
         return mapOf<String, Any?>("badgeSpaceInfoList" to badgeSpaceInfoList)
    }

    public companion object {
         fun createFromMap(data: Map<String, Any>?): BadgeSpaceInfoBatchRet {
             val _ret: BadgeSpaceInfoBatchRet = BadgeSpaceInfoBatchRet()
             try {
                // A missing key yields a null list, and null elements stay null.
                _ret.badgeSpaceInfoList = TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(data, "badgeSpaceInfoList", null), 1) {
                    // Each list element arrives as a raw map and is converted to a BadgeSpaceInfoRet
                    if (it == null) null else BadgeSpaceInfoRet.createFromMap(it as Map<String, Any>)
                } as List<BadgeSpaceInfoRet>?
             } catch (e: Exception) {
                // A TeclaErrorResult raised by a nested createFromMap is rethrown unchanged. Any
                // other failure, such as a cast error from a non-map element, becomes
                // paramsInvalid.
                throw if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.Companion.paramsInvalid("badgeSpaceInfoList 参数类型错误， 必须是 List<BadgeSpaceInfoRet>? 类型！")
             }
             return _ret
         }

        fun transformToSelf(jsonString: String): BadgeSpaceInfoBatchRet? {
            // With ignoreUnknownKeys, extra JSON fields do not fail decoding.
            val json: Json = Json {
                ignoreUnknownKeys = true
            }
            var result: BadgeSpaceInfoBatchRet? = null
            try {
                result = json.decodeFromString<BadgeSpaceInfoBatchRet?>(jsonString)
            } catch (e: Exception) {
                // Malformed input yields null
            }
            return result
        }
    }
}
