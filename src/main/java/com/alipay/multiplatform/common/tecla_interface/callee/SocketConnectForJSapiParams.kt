/*
 * Holds the parameters of a socket-connect JS API call and moves them between three forms: a JSON
 * string, a loosely typed map and the entity itself. transformToSelf and createFromMap build an
 * instance, checkParam validates one, and toMapData and toJsonString turn it back out. url is the
 * only field whose absence is rejected, and protocols must be a list of strings. The two Boolean
 * fields use a custom serializer for JSON.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
class SocketConnectForJSapiParams : TeclaAPIEntity() {

    // 服务地址
    var url: String? = null

    // 请求的数据
    var data: String? = null

    // 请求的 Header
    var header: String? = null

    // 是否开启 multiple
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var multiple: Boolean? = null

    // 子协议数组
    var protocols: List<String>? = null

    // 请求的方法类型
    var method: String? = null

    // 超时时间
    var timeout: Int? = null

    // WebSocket 的 socketTaskID
    var socketTaskID: String? = null

    // 是否来自远程调试
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var fromRemoteDebug: Boolean? = null

    companion object {
        /**
         * 转化为对象
         * @param jsonString json为string对象，格式为{"key":"value","key1":"value1"}
         * 如果转化失败则返回 null
         */
        fun transformToSelf(jsonString: String): SocketConnectForJSapiParams? {
            // A fresh Json configuration is built on every call; encodeDefaults only affects
            // encoding, so here only ignoreUnknownKeys matters.
            val json = Json {
                this.encodeDefaults = true
                this.ignoreUnknownKeys = true
            }
            return try {
                // Any parse failure returns null instead of throwing; keys not declared here are
                // ignored.
                json.decodeFromString<SocketConnectForJSapiParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Each key is read with a null default, so an absent key leaves its field null. A missing
         * url throws before any other key is read.
         */
        fun createFromMap(paramMap: Map<String, Any?>): SocketConnectForJSapiParams {
            val entity = SocketConnectForJSapiParams()

            entity.url = TeclaUtils.getStringValueOrDefault(paramMap, "url", null)
            if (entity.url == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("url 参数必传！")
            }

            entity.data = TeclaUtils.getStringValueOrDefault(paramMap, "data", null)

            entity.header = TeclaUtils.getStringValueOrDefault(paramMap, "header", null)

            entity.multiple = TeclaUtils.getBooleanValueOrDefault(paramMap, "multiple", null)

            try {
                // Each element of the protocols list goes through convertPrimaryType with "String"
                // and is then cast. A list with an element that cannot be converted ends up in the
                // catch below.
                entity.protocols = TeclaUtils.convertInnerType(
                    TeclaUtils.getListValueOrDefault(paramMap, "protocols", null),
                    1, { o -> TeclaUtils.convertPrimaryType(o, "String") as String },
                ) as List<String>?
            } catch (e: Exception) {
                // A TeclaErrorResult raised inside the conversion is rethrown unchanged. Any other
                // exception, such as a failed cast, becomes a paramsInvalid error with the
                // protocols message, so callers only ever see TeclaErrorResult.
                throw e as? TeclaErrorResult
                    ?: TeclaErrorResult.StandardError.paramsInvalid("protocols 参数类型错误， 必须是 List<String>? 类型！")
            }

            entity.method = TeclaUtils.getStringValueOrDefault(paramMap, "method", null)

            entity.timeout = TeclaUtils.getIntValueOrDefault(paramMap, "timeout", null)

            entity.socketTaskID = TeclaUtils.getStringValueOrDefault(paramMap, "socketTaskID", null)

            entity.fromRemoteDebug =
                TeclaUtils.getBooleanValueOrDefault(paramMap, "fromRemoteDebug", null)

            return entity
        }
    }

    /**
     * Repeats createFromMap's checks for an entity built another way, such as transformToSelf,
     * which does no validation of its own.
     */
    override fun checkParam() {
        if (url == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("url 参数必传！")
        }

        try {
            // The identity converter leaves elements as they are, so this only runs
            // convertInnerType's own checks on the list and discards the result.
            TeclaUtils.convertInnerType(
                this.protocols,
                1, { o -> o }
            )
        } catch (e: Exception) {
            throw e as? TeclaErrorResult
                ?: TeclaErrorResult.StandardError.paramsInvalid("protocols 参数类型错误， 必须是 List<String>? 类型！")
        }
    }

    override fun toMapData(): Map<String, Any?> {
        // Every key is present in the returned map, with a null value when its field is unset.
        return mapOf(
            "url" to this.url,
            "data" to this.data,
            "header" to this.header,
            "multiple" to this.multiple,
            "protocols" to this.protocols,
            "method" to this.method,
            "timeout" to this.timeout,
            "socketTaskID" to this.socketTaskID,
            "fromRemoteDebug" to this.fromRemoteDebug
        )
    }

    override fun toJsonString(): String {
        // encodeDefaults makes properties still at their null default appear in the output as
        // explicit nulls instead of being omitted.
        return Json {
            this.encodeDefaults = true
        }.encodeToString(this)
    }
}
