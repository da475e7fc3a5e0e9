/*
 * Carries the parameters for switching the app's version mode, and can be built from a map of raw
 * values, from a JSON string, or by setting its fields directly. createFromMap reads each key and
 * throws a paramsInvalid TeclaErrorResult at the first missing required value, checking bizcode,
 * then appMode, then userId. checkParam repeats the same checks for objects built the other ways.
 * toJsonString and toMapData write the fields back out under the same key names.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.serializer

import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable

/**
 * 系统版本切换接口参数类
 *
 * @param appMode           版本模式
 * @param bizcode 业务code
 * @param operationType       切换动作
 * @param operatorUserId   操作人
 * @param needGoHome       是否需要回到h5首页
 *
 **/

@Serializable
class SystemUpdateAppModeParam : TeclaAPIEntity() {

    var bizcode: String? = null
    var appMode: String? = null
    var operationType: String? = null
    var userId: String? = null
    var operatorUserId: String? = null
    var needGoHome: String? = null

    companion object {
        /**
         * Only bizcode, appMode and userId are required, and the other keys stay null when absent.
         * For example, a map with bizcode and userId but no appMode throws the appMode error
         * before userId is even read.
         */
        fun createFromMap(data: Map<String, Any?>): SystemUpdateAppModeParam {
            return SystemUpdateAppModeParam().also {
                it.bizcode = TeclaUtils.getStringValueOrDefault(data, "bizcode", null)
                if (it.bizcode == null) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("bizcode 参数必传！")
                }

                it.appMode = TeclaUtils.getStringValueOrDefault(data, "appMode", null)
                if (it.appMode == null) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("appMode 参数必传！")
                }
                it.operationType = TeclaUtils.getStringValueOrDefault(data, "operationType", null)
                it.userId = TeclaUtils.getStringValueOrDefault(data, "userId", null)
                if (it.userId == null) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("userId 参数必传！")
                }
                it.operatorUserId = TeclaUtils.getStringValueOrDefault(data, "operatorUserId", null)
                it.needGoHome = TeclaUtils.getStringValueOrDefault(data, "needGoHome", null)
            }
        }

        /**
         * ignoreUnknownKeys lets extra JSON fields through. Because of the nullable serializer,
         * the input "null" also returns null. No required-field check runs here, so call
         * checkParam afterwards.
         */
        fun transformToSelf(jsonString: String): SystemUpdateAppModeParam? {
            val json = Json {
                ignoreUnknownKeys = true
            }
            // Malformed input yields null instead of an exception
            return try {
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Uses the same three checks, in the same order, as createFromMap.
     */
    @Throws(TeclaErrorResult::class)
    override fun checkParam(){
        if (bizcode == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("bizcode 参数必传！")
        }
        if (appMode == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("appMode 参数必传！")
        }
        if (userId == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("userId 参数必传！")
        }
    }
    /**
     * With the default encodeDefaults setting, fields still null are left out of the JSON.
     * ignoreUnknownKeys affects only decoding.
     */
    override fun toJsonString(): String {
        return Json{
            ignoreUnknownKeys = true
        }.encodeToString(serializer(), this)
    }

    /**
     * Unlike the JSON form, this map always holds all six keys, including those whose value is
     * null.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
                "bizcode" to bizcode,
                "appMode" to appMode,
                "operationType" to operationType,
                "userId" to userId,
                "operatorUserId" to operatorUserId,
                "needGoHome" to needGoHome
        )
    }
}
