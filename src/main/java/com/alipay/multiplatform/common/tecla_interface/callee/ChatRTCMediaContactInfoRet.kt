/*
 * Holds a contact's details for audio and video calls as seven nullable string fields, and
 * converts them to and from two forms: a loose map (createFromMap and toMapData) and JSON
 * (transformToSelf and toJsonString). Every method and the constructor first read the shared
 * static changeQuickRedirect. When it is set and PatchProxy reports the call as supported, the
 * proxied result is returned in place of the method's own body. Map keys match the property names,
 * so data written by toMapData can be read back by createFromMap.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_api", ExportJarName = "api", Level = "product", Product = "音视频通话")
class ChatRTCMediaContactInfoRet : TeclaAPIEntity {

    /**
     * 音视频通用的联系人信息结构
     */

    

    /**
     * 联系人昵称
     */
    var nickName: String? = null

    

    /**
     * 联系人真实姓名
     */
    var realName: String? = null

    

    /**
     * 联系人备注的名字
     */
    var remarkName: String? = null

    

    /**
     * 联系人头像的URL
     */
    var avatarURL: String? = null

    

    /**
     * 联系人授权状态
     */
    var authStatus: String? = null

    

    /**
     * 联系人性别
     */
    var gender: String? = null

    

    /**
     * 联系人实名信息是否对外可见
     */
    var realNameVisible: String? = null

    companion object {
        /**
         * Shared by every instance and by the companion methods; while it is null, each method
         * runs only its own body.
         */
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

        fun createFromMap(data: Map<String, Any?>?): ChatRTCMediaContactInfoRet {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                // Each method passes its own id string ("1", "2", "4", "18", "20") together with
                // its argument and return types.
                val proxy = PatchProxy.proxy(
                    data, this, redirect, "2", Map::class.java, ChatRTCMediaContactInfoRet::class.java
                )
                if (proxy.isSupported) {
                    return (proxy.result as ChatRTCMediaContactInfoRet)
                }
            }
            // Each key is read with a default of null, so a missing key leaves that field null
            // rather than failing.
            val ret =
                ChatRTCMediaContactInfoRet()

            ret.nickName =
                TeclaUtils.getStringValueOrDefault(data, "nickName", null)

            ret.realName =
                TeclaUtils.getStringValueOrDefault(data, "realName", null)

            ret.remarkName =
                TeclaUtils.getStringValueOrDefault(data, "remarkName", null)

            ret.avatarURL =
                TeclaUtils.getStringValueOrDefault(data, "avatarURL", null)

            ret.authStatus =
                TeclaUtils.getStringValueOrDefault(data, "authStatus", null)

            ret.gender =
                TeclaUtils.getStringValueOrDefault(data, "gender", null)

            ret.realNameVisible =
                TeclaUtils.getStringValueOrDefault(data, "realNameVisible", null)

            return ret
        }

        fun transformToSelf(jsonString: String): ChatRTCMediaContactInfoRet? {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val proxy = PatchProxy.proxy(
                    jsonString, this, redirect, "4", String::class.java, ChatRTCMediaContactInfoRet::class.java
                )
                if (proxy.isSupported) {
                    return (proxy.result as ChatRTCMediaContactInfoRet?)
                }
            }
            // ignoreUnknownKeys makes extra fields harmless, so {"gender":"1","x":2} decodes to
            // gender "1" with every other field null.
            val json = Json { ignoreUnknownKeys = true }
            return try {
                // The nullable serializer turns the JSON literal null into a null result, and any
                // exception from bad input also gives null.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                // Malformed input yields null
                null
            }
        }
    }

    constructor() {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val constructor = PatchProxy.proxy(redirect, "1")
            // A non-null proxy finishes construction through afterSuper; otherwise the instance
            // keeps all fields null.
            if (constructor != null) {
                constructor.afterSuper(this)
                return
            }
        }
    }

    override fun toJsonString(): String {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val redirectResult = PatchProxy.proxy(
                this, redirect, "18", String::class.java
            )
            if (redirectResult.isSupported) {
                return (redirectResult.result as String)
            }
        }
        // With kotlinx.serialization's default encodeDefaults of false, fields still at their null
        // default are left out. An object with only nickName "a" encodes as {"nickName":"a"}.
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val proxy = PatchProxy.proxy(
                this, redirect, "20", Map::class.java
            )
            if (proxy.isSupported) {
                @Suppress("UNCHECKED_CAST")
                return (proxy.result as Map<String, Any?>)
            }
        }
        // Unlike the JSON form, the map always holds all seven keys, including those whose value
        // is null.
        return mapOf(
            "nickName" to nickName,
            "realName" to realName,
            "remarkName" to remarkName,
            "avatarURL" to avatarURL,
            "authStatus" to authStatus,
            "gender" to gender,
            "realNameVisible" to realNameVisible
        )
    }
}
