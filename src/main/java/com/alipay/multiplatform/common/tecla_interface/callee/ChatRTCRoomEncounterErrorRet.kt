/*
 * Holds an optional error and feed pair and converts it to and from JSON text and loosely typed
 * maps, leaving each nested value to its own type's createFromMap or serializer.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.json.Json as b
import kotlinx.serialization.Serializable as q

@q
class ChatRTCRoomEncounterErrorRet : TeclaAPIEntity() {
  var error: ChatRTCRoomErrorRet? = null
  var feed: ChatRTCRoomFeedRet? = null

  companion object {
    /**
     * Returns null instead of throwing on any decoding failure, and also for the JSON literal null
     * because the serializer is nullable; extra keys are ignored.
     */
    fun transformToSelf(jsonString: String): ChatRTCRoomEncounterErrorRet? {
      var result: ChatRTCRoomEncounterErrorRet? = null
      val json = b { ignoreUnknownKeys = true }
      try {
        json.serializersModule
        result = json.decodeFromString(serializer().nullable, jsonString)
      } catch (e: Exception) {}
      return result
    }

    fun createFromMap(data: Map<String, Any>?): ChatRTCRoomEncounterErrorRet {
      val result = ChatRTCRoomEncounterErrorRet()
      // A null map or an absent key leaves the field null; only a present key reaches the nested
      // factory.
      result.error = if (data!= null && data.containsKey("error") ==true) ChatRTCRoomErrorRet.createFromMap(TeclaUtils.getMapValueOrDefault(data, "error", null)) else null
      result.feed = if (data!= null && data.containsKey("feed") ==true) ChatRTCRoomFeedRet.createFromMap(TeclaUtils.getMapValueOrDefault(data, "feed", null)) else null
      return result
    }
  }

  override fun toJsonString(): String {
    val json = b { ignoreUnknownKeys = true }
    json.serializersModule
    return json.encodeToString(serializer(), this)
  }

  override fun toMapData(): Map<String, Any?> {
    // Nested objects go in as objects, not maps, and absent ones appear as null values.
    return mapOf("error" to error, "feed" to feed)
  }
}
