/*
 * Holds the participant list of an RTC chat room and converts it to and from JSON strings and
 * plain maps. JSON goes through kotlinx.serialization with unknown keys ignored. Map input is
 * converted element by element through ChatRTCRoomParticipantRet.createFromMap, and conversion
 * failures surface as TeclaErrorResult.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_api", ExportJarName = "api", Level = "product", Product = "音视频通话")
@Serializable
class ChatRTCRoomParticipantsRet  : TeclaAPIEntity() {
    
    var participants: MutableList<ChatRTCRoomParticipantRet>? = null
    
    override fun toJsonString(): String {
        val json = Json {
            this.ignoreUnknownKeys = true
        }
        json.serializersModule
        return json.encodeToString(serializer(), this)
    }
    
    override fun toMapData(): Map<String, Any?> {
        // Returns the participant objects themselves, not a per-element map conversion.
        return mapOf(
            "participants" to participants)
        
    }
    
    companion object {
        fun transformToSelf(jsonString: String): ChatRTCRoomParticipantsRet? {
            val json = Json {
                this.ignoreUnknownKeys = true
            }
            try {
                json.serializersModule
                // The nullable serializer lets a JSON literal null yield null, and malformed input
                // also yields null through the catch instead of throwing.
                return json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                return null
            }
        }
        
        fun createFromMap(data: Map<String, Any?>?): ChatRTCRoomParticipantsRet  {
            val instance = ChatRTCRoomParticipantsRet ()
            try {
                // Reads the "participants" list, or null when it is absent, and converts each
                // element: null stays null and maps become ChatRTCRoomParticipantRet.
                instance.participants = (TeclaUtils.convertInnerType(
                    TeclaUtils.getListValueOrDefault(data, "participants", null),
                    1,
                    { o: Any? ->
                        if (o == null) {
                            null
                        } else {
                            ChatRTCRoomParticipantRet.createFromMap(o as Map<String, Any>)
                        }
                    }) as MutableList<ChatRTCRoomParticipantRet>? )
            } catch (e:Exception) {
                // A TeclaErrorResult from a nested createFromMap is rethrown unchanged so its
                // message survives, while other failures, such as a bad cast, become
                // paramsInvalid.
                throw if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("participants 参数类型错误， 必须是 List<ChatRTCRoomParticipantRet>? 类型！")
            }
            // The field is required here despite its nullable type, so a missing key or null value
            // fails; an empty list passes.
            if (instance.participants == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("participants 参数必传！")
            }
            return instance
        }
    }
    
}
