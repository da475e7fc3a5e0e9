/*
 * Holds a social group's name, image and id, and converts it to and from JSON text and a
 * string-keyed map. The map keys match the property names, so createFromMap reads back what
 * toMapData writes.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-phone-social_msgtab_api", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-social_msgtab_api")
@Serializable
class SocialCommonsdkGroupModel : TeclaAPIEntity() {
    var groupName: String? = null
    var groupImg: String? = null
    var groupId: String? = null

    /**
     * A new Json instance is built on every call; its ignoreUnknownKeys setting only matters when
     * decoding.
     */
    override fun toJsonString(): String {
        val jsonSerializer = Json { ignoreUnknownKeys = true }
        return jsonSerializer.encodeToString(serializer(), this)
    }

    /**
     * Null fields stay in the map as null values rather than being dropped.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf("groupName" to groupName, "groupImg" to groupImg, "groupId" to groupId)
    }

    companion object {

        /**
         * Builds an entity from a map of field values.
         */
        fun createFromMap(data: Map<String, Any?>?): SocialCommonsdkGroupModel {
            // Each field is passed null as its default, so a value that cannot be read leaves the
            // field null.
            val entity = SocialCommonsdkGroupModel()
            entity.groupName = TeclaUtils.getStringValueOrDefault(data, "groupName", null)
            entity.groupImg = TeclaUtils.getStringValueOrDefault(data, "groupImg", null)
            entity.groupId = TeclaUtils.getStringValueOrDefault(data, "groupId", null)
            return entity
        }


        /**
         * Returns null both for the JSON literal null, through the nullable serializer, and for
         * any text that fails to decode, since every Exception is caught. Keys this class does not
         * declare are ignored.
         */
        fun transformToSelf(jsonString: String) :SocialCommonsdkGroupModel?  {
            val jsonSerializer = Json { ignoreUnknownKeys = true }
            return  try {
                jsonSerializer.decodeFromString(serializer().nullable, jsonString)
            } catch (e :Exception){
                null
            }
        }
    }
}
