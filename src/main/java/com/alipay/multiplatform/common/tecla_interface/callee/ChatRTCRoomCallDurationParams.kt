/*
 * Holds one required integer, duration, and converts it between a map, a JSON string and the
 * object. createFromMap and transformToSelf build instances, checkParam enforces that duration is
 * present, and toJsonString and toMapData turn an instance back into JSON or a map. Each method
 * shown, and the duration getter and setter, first calls PatchProxy whenever the shared companion
 * field changeQuickRedirect is non-null. When the proxy reports isSupported, its result replaces
 * the code's own logic.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_api", ExportJarName = "api", Level = "product", Product = "音视频通话")
class ChatRTCRoomCallDurationParams() : TeclaAPIEntity() {
    
    // 反序列化支持
    companion object {
        // <editor-fold desc="patch temp">
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null;

// </editor-fold>
        fun createFromMap(data:Map<String, Any>?): ChatRTCRoomCallDurationParams {

            // If the proxy supports this call, its result is returned as is, so the duration check
            // below is skipped too.
            if(changeQuickRedirect != null) {
                val proxy = PatchProxy.proxy(data,
                    this, changeQuickRedirect, "2",
                    Map::class.java, ChatRTCRoomCallDurationParams::class.java)

                if(proxy.isSupported) {
                    return proxy.result as ChatRTCRoomCallDurationParams;
                }
            }
            val item = ChatRTCRoomCallDurationParams()

            // Passing null as the default lets the check below reject a map that yields no
            // duration, instead of returning a half-filled object.
            item.duration = TeclaUtils.getIntValueOrDefault(data, "duration", null)

            //为必传参数duration 增加强校验
            if(item.duration == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("duration 参数必传！")
            }

            return item
        }
         
        /** 
         * @return 转换成功则不为空，否则为空
         */ 
        fun transformToSelf(jsonString: String): ChatRTCRoomCallDurationParams? {

            if(changeQuickRedirect != null) {
                val proxy = PatchProxy.proxy(jsonString,
                    this, changeQuickRedirect, "4",
                    String::class.java, ChatRTCRoomCallDurationParams::class.java)

                if(proxy.isSupported) {
                    return proxy.result as ChatRTCRoomCallDurationParams?;
                }
            }
             
            var result: ChatRTCRoomCallDurationParams? = null
             
            try {
                // Unknown keys in the input are ignored, and any decoding exception is swallowed,
                // so bad JSON gives null rather than an error. Nothing here checks duration: both
                // "{}" and {"duration":null} decode to an instance whose duration is null, so such
                // results still need checkParam.
                result = Json {
                    ignoreUnknownKeys = true
                }.decodeFromString(ChatRTCRoomCallDurationParams.serializer(), jsonString)
            } catch (exception: Exception) {
                // ignore
            }

            return result
        }
    }
    
    /**
     * 房间内累计通话时长
     */
    var duration: Int? = null
          get() {
              if(changeQuickRedirect != null) {
                  // When the proxy supports the read, its result is returned instead of the stored
                  // field.
                  val proxy = PatchProxy.proxy(this, changeQuickRedirect, "5", Int::class.javaObjectType)
                  if(proxy.isSupported) {
                      return proxy.result as Int?;
                  }
              }
              return field
          }
          set(value) {
              if(changeQuickRedirect != null) {
                  // When the proxy supports the write, the assignment is dropped and the field
                  // keeps its previous value.
                  val proxy = PatchProxy.proxy(value, this, changeQuickRedirect, "6", Int::class.javaObjectType, Void.TYPE)
                  if(proxy.isSupported) {
                      return;
                  }
              }
              field = value
          }
    
    @Throws(TeclaErrorResult::class)
    override fun checkParam() {

        if(changeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(this, changeQuickRedirect, "4", Void.TYPE)
            if(proxy.isSupported) {
                return;
            }
        }

        // Applies the same rule as createFromMap to instances built by construction or by
        // transformToSelf.
        if(duration == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("duration 参数必传！")
        }
    }
     
    /** 
     * 生成json 字符串 
     */
    override fun toJsonString(): String {

        if(changeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(this, changeQuickRedirect, "7", String::class.java)
            // This check is inverted compared with the other methods: the class serializes itself
            // only when the proxy does not support the call. A duration of 30 encodes as
            // {"duration":30}. A null duration equals its default, so it is left out and the
            // result is "{}".
            if(proxy.isSupported.not()) {
                return Json {
                    ignoreUnknownKeys = true
                }.encodeToString(ChatRTCRoomCallDurationParams.serializer(), this)
            }else {
                return proxy.result as String
            }
        } else {
            return Json {
                ignoreUnknownKeys = true
            }.encodeToString(ChatRTCRoomCallDurationParams.serializer(), this)
        }
    }
    
    override fun toMapData(): Map<String, Any?>
    {

        if(changeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(this, changeQuickRedirect, "9",
                Map::class.java)

            if(proxy.isSupported.not()) {
                // The map always contains the duration key, even when its value is null, for
                // example {duration=null}.
                return  mapOf(
                    "duration" to duration
                )
            }else {
                @Suppress("UNCHECKED_CAST")
                return proxy.result as Map<String, Any?>
            }
        }else {
            return mapOf(
                "duration" to duration
            )
        }
    }
}
