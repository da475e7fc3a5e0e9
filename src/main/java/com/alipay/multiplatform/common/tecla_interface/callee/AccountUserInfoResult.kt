/*
 * Carries the signed-in account's profile and session fields and converts them between an object,
 * a JSON string and a string-keyed map. Both JSON methods use the generated serializer with a
 * fresh lenient Json instance, while the two map methods use the same key names so a map made by
 * toMapData can be read back by createFromMap. Every field starts as null and is only filled by
 * assignment, map reading or decoding.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class AccountUserInfoResult : TeclaAPIEntity() {
    /**
     * 当前登录用户的 logonId
     */
    var loginId: String? = null

    /**
     * 当前登录用户的其他 logonId
     */
    var otherLoginId: String? = null

    /**
     * 当前登录用户绑定的淘宝 ID
     */
    var taobaoLoginId: String? = null

    /**
     * 当前登录用户的支付宝用户ID
     */
    var userId: String? = null

    /**
     * 是否支付宝账户已经开启自动登录
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var autoLogin: Boolean? = null

    /**
     * 当前登录用户的头像地址
     */
    var userAvatar: String? = null

    /**
     * 当前登录用户的登录时间
     */
    var loginServerTime: String? = null

    /**
     * 当前登录用户的登录身份token
     */
    var loginToken: String? = null

    /**
     * 当前登录用户的sessionId
     */
    var sessionId: String? = null

    /**
     * 当前登录用户的会员级别
     */
    var memberGrade: String? = null

    /**
     * 当前登录会员的头框信息
     */
    var headFrame: String? = null

    /**
     * With default Json settings, encodeDefaults is off, so this class's fields that still equal
     * their null default are left out of the output; ignoreUnknownKeys only matters when decoding.
     */
    override fun toJsonString(): String {
        val json = Json {
            ignoreUnknownKeys = true
        }


        return json.encodeToString(serializer(), this)
    }

    /**
     * Unlike the JSON form, every key is always present here, with null values kept, and autoLogin
     * stays a Boolean rather than going through the custom serializer.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "loginId" to loginId,
            "otherLoginId" to otherLoginId,
            "taobaoLoginId" to taobaoLoginId,
            "userId" to userId,
            "autoLogin" to autoLogin,
            "userAvatar" to userAvatar,
            "loginServerTime" to loginServerTime,
            "loginToken" to loginToken,
            "sessionId" to sessionId,
            "memberGrade" to memberGrade,
            "headFrame" to headFrame
        )
    }

    companion object {
        /**
         * Each key is read on its own with a null default, so a key that is absent leaves only
         * that field null; the data map is passed straight to TeclaUtils, including when it is
         * null.
         */
        fun createFromMap(data: Map<String?, Any?>?): AccountUserInfoResult {
            val toReturn = AccountUserInfoResult(
            )
            toReturn.loginId = TeclaUtils.getStringValueOrDefault(data, "loginId", null)
            toReturn.otherLoginId = TeclaUtils.getStringValueOrDefault(data, "otherLoginId", null)
            toReturn.taobaoLoginId = TeclaUtils.getStringValueOrDefault(data, "taobaoLoginId", null)
            toReturn.userId = TeclaUtils.getStringValueOrDefault(data, "userId", null)
            // Only autoLogin is read through the boolean getter; every other field is read as a
            // string.
            toReturn.autoLogin = TeclaUtils.getBooleanValueOrDefault(data, "autoLogin", null)
            toReturn.userAvatar = TeclaUtils.getStringValueOrDefault(data, "userAvatar", null)
            toReturn.loginServerTime =
                TeclaUtils.getStringValueOrDefault(data, "loginServerTime", null)
            toReturn.loginToken = TeclaUtils.getStringValueOrDefault(data, "loginToken", null)
            toReturn.sessionId = TeclaUtils.getStringValueOrDefault(data, "sessionId", null)
            toReturn.memberGrade = TeclaUtils.getStringValueOrDefault(data, "memberGrade", null)
            toReturn.headFrame = TeclaUtils.getStringValueOrDefault(data, "headFrame", null)
            return toReturn
        }

        fun transformToSelf(jsonString: String): AccountUserInfoResult? {
            val json = Json {
                ignoreUnknownKeys = true
            }
            var result: AccountUserInfoResult?
            try {
                // The nullable serializer makes a JSON literal null decode to null instead of
                // failing, and unknown keys are skipped.
                result = json.decodeFromString(serializer().nullable, jsonString)
            } catch (ex: Exception) {
                // malformed input yields null
                result = null
            }

            // Null here means either a JSON null or input that failed to decode, and callers
            // cannot tell the two apart.
            return result
        }
    }

}
