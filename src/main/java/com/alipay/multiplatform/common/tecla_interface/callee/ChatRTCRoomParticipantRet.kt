/*
 * Converts a participant record holding one userId between a map, a JSON string and this entity.
 * createFromMap builds an entity from a map and throws paramsInvalid when userId is absent.
 * transformToSelf decodes JSON and gives null on any failure, and it leaves userId null when the
 * key is missing rather than rejecting it. toJsonString and toMapData convert the entity back out.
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

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_api", ExportJarName = "api", Product = "音视频通话", Level = "product")
@Serializable
class ChatRTCRoomParticipantRet : TeclaAPIEntity {
    companion object {
        /**
         * 根据传入的数据插入到Tecla实体内，可做参数合法性校验，校验不通过统一返回标准TeclaErrorResult.StandardError.paramsInvalid(String)
         *
         * @param data 传入字典類型的Json参数内容
         *
         * @return 根据传入的字典内容组装成Tecla实体
         *
         * @throws TeclaErrorResult.StandardError.paramsInvalid(String)
         */
        fun createFromMap(data: Map<String, Any>? ) : ChatRTCRoomParticipantRet {
        val ret = ChatRTCRoomParticipantRet ()
        ret.userId = TeclaUtils.getStringValueOrDefault(data, "userId" , null )
        // Without a userId value no entity is returned; the call ends with the standard
        // params-invalid error.
        if (ret.userId == null ) {
            throw TeclaErrorResult.StandardError.paramsInvalid("userId 参数必传！" )
        }
        return ret
        }
        
        /**
         * 根据传入的Json the string创建Tecla Entity，提供流畅、简便的解析体验
         *
         * @param jsonString json string格式Json数据
         *
         * @return 根据传入的Json the string，拼装成Tecla Entity，解析失败时返回null
         */
        fun transformToSelf(jsonString: String) : ChatRTCRoomParticipantRet? {
        // Extra keys in the input are skipped, so a payload with more fields than userId still
        // decodes.
        val json = Json { ignoreUnknownKeys = true }
        return try {
            json.decodeFromString<ChatRTCRoomParticipantRet?>(jsonString)
        } catch (e: Exception) {
            // Every decode exception, including malformed JSON, becomes null, so callers must
            // check the result for null.
            null
        }
        }
        
    }

    /**
     * participant 的userId
     */
    var userId: String? = null
    
    /**
     * 构造方法，用于创建Tecla Entity
     */
    constructor(): super()
    
    /**
     * 将Tecla Entity转换成json string
     *
     * @return 返回json string
     */
    override fun toJsonString() : String {
        val json = Json { ignoreUnknownKeys = true }
        // With default settings a null userId is left out of the output, giving {} instead of a
        // userId key.
        return json.encodeToString(this)
    }
    
    /**
     * 将Tecla Entity转换成dic字典
     *
     * @return 返回字典Map类型，dic键值对
     */
    override fun toMapData(): Map<String, Any?>  {
        // Unlike toJsonString, the map always holds the userId key, whose value may be null.
        return  mapOf<String, Any?>("userId" to userId)
    }
}
