/*
 * Holds the result of an automatic login as seven nullable strings: result code and memo, sid,
 * error code, user id, nick and redirect URL. It turns into JSON or a map, and is rebuilt from a
 * map through TeclaUtils lookups or from a JSON string, where a failed decode gives null.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * 免登返回实体类
 */
@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_teclability_interface",
    ExportJarName = "api",
    Level = "framework",
    Product = "tecla"
)
@Serializable
class AccountAutoLoginRet : TeclaAPIEntity() {

    var resultCode: String? = null

    var resultMemo: String? = null
    var sid: String? = null
    var ecode: String? = null
    var tbUserId: String? = null
    var tbNick: String? = null
    var redirectUrl: String? = null

    /**
     * With encodeDefaults on, fields still at null are written as explicit JSON nulls instead of
     * being left out, so every key appears in the output.
     */
    override fun toJsonString(): String {
        return Json {
            encodeDefaults = true
        }.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // The keys match the property names, so the map always holds all seven entries, with null
        // values kept rather than dropped.
        val map = mapOf<String, Any?>(
            "resultCode" to resultCode,
            "resultMemo" to resultMemo,
            "sid" to sid,
            "ecode" to ecode,
            "tbUserId" to tbUserId,
            "tbNick" to tbNick,
            "redirectUrl" to redirectUrl)
        return map
    }

    companion object{

        /**
         * Each field is looked up under its property name with null as the fallback, so a key that
         * is not in the map leaves that field null.
         */
        fun createFromMap(data: Map<String, Any?>?): AccountAutoLoginRet {
            val response = AccountAutoLoginRet()
            response.resultCode = TeclaUtils.getStringValueOrDefault(data, "resultCode", null)
            response.resultMemo = TeclaUtils.getStringValueOrDefault(data, "resultMemo", null)
            response.sid = TeclaUtils.getStringValueOrDefault(data, "sid", null)
            response.ecode = TeclaUtils.getStringValueOrDefault(data, "ecode", null)
            response.tbUserId = TeclaUtils.getStringValueOrDefault(data, "tbUserId", null)
            response.tbNick = TeclaUtils.getStringValueOrDefault(data, "tbNick", null)
            response.redirectUrl = TeclaUtils.getStringValueOrDefault(data, "redirectUrl", null)
            return response
        }

        fun transformToSelf(jsonString: String): AccountAutoLoginRet? {
            try {
                return Json {
                    encodeDefaults = true
                    ignoreUnknownKeys = true
                }.decodeFromString(AccountAutoLoginRet.serializer(), jsonString)
            } catch (e: Exception) {
                // Any decode failure, such as malformed JSON, yields null instead of throwing;
                // keys the class does not declare are skipped.
                return null
            }
        }

    }
}
