/*
 * Holds a room id and an rtoken as a serializable parameter entity that converts to and from maps
 * and JSON. createFromMap rejects a missing field at once, while transformToSelf decodes without
 * any field check, so only a later checkParam catches nulls on that path. toMapData and
 * toJsonString turn the entity back into plain data.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_api", ExportJarName = "api", Level = "product", Product = "音视频通话")
@Serializable
class ChatRTCRoomRoomInfoParams : TeclaAPIEntity() {

    var roomId: String? = null

    var rtoken: String? = null

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // roomId is checked before rtoken, so the error names the first missing field; empty
        // strings pass because only null is tested.
        if (roomId == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("roomId 参数必传！")
        }
        if (rtoken == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("rtoken 参数必传！")
        }
    }

    override fun toJsonString(): String {
        // With encodeDefaults on, null fields are written out as null instead of being dropped.
        val json = Json { encodeDefaults = true }
        return json.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // These keys match the ones createFromMap reads.
        return mapOf(
                "roomId" to roomId,
                "rtoken" to rtoken,
        )
    }

    companion object {

        fun createFromMap(data: Map<String, Any?>?): ChatRTCRoomRoomInfoParams {
            val self = ChatRTCRoomRoomInfoParams()
            self.roomId = TeclaUtils.getStringValueOrDefault(data,"roomId", null)
            if (self.roomId == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("roomId 参数必传！")
            }

            self.rtoken = TeclaUtils.getStringValueOrDefault(data,"rtoken", null)
            if (self.rtoken == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("rtoken 参数必传！")
            }
            return self
        }


        /** Parses [jsonString]; returns null when it cannot be decoded. */
        fun transformToSelf(jsonString: String): ChatRTCRoomRoomInfoParams? {
            val json = Json{ encodeDefaults =true }
            var result: ChatRTCRoomRoomInfoParams? = null
            try {
                // Because the serializer is nullable, a JSON null literal decodes to null, and any
                // swallowed decode exception also leaves null.
                result = json.decodeFromString<ChatRTCRoomRoomInfoParams?>(ChatRTCRoomRoomInfoParams.serializer().nullable, jsonString)
            } catch (e: Exception) {
            }
            return result
        }
    }
}
