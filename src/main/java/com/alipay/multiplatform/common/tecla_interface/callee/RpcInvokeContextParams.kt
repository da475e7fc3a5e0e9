/*
 * Holds the parameters of one RPC call (operation name, body type, body string, headers, gateway
 * URL and timeout) and converts them to and from JSON and loosely typed maps. Input arrives either
 * through transformToSelf, which decodes JSON without validating, or through createFromMap, which
 * validates while it builds and throws paramsInvalid on bad input. checkParam repeats the
 * required-field and header checks for instances built any other way. toJsonString and toMapData
 * produce the outgoing forms, and toMapData uses the same key constants that createFromMap reads.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.phone.network_kotlin_adapter.rpc.api.RpcBodyType
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
public class RpcInvokeContextParams : TeclaAPIEntity() {
    /**
     * operationType : 调用接口时对应的接口名
     */
    public var operationType: String? = null

    /**
     * reqBodyType : 请求参数类型，详情参考[RpcBodyType]
     */
    public var reqBodyType: RpcBodyType? = null

    /**
     * reqBodyStr : 接口请求字符串
     */
    public var reqBodyStr: String? = null

    /**
     * reqHeaders : 请求头
     */
    @Serializable(with = TeclaMapSerializer::class)
    public var reqHeaders: Map<String, String>? = null

    /**
     * gwUrl : 网关
     */
    public var gwUrl: String? = null

    /**
     * timeout : 超时时间
     */
    public var timeout: Int? = null

    /**
     * Only operationType and reqBodyType are required. reqBodyStr, gwUrl and timeout may stay null
     * without error.
     */
    override fun checkParam() {
        // operationType 必传
        if (this.operationType == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("operationType 参数必传！")
        }
        // reqBodyType 必传
        if (this.reqBodyType == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("reqBodyType 参数必传！")
        }
        // re check param type, 不处理 reqBodyStr
        try {
            // The headers are passed through convertInnerType with an identity mapper only so that
            // a badly shaped value throws. The result is discarded.
            TeclaUtils.convertInnerType(this.reqHeaders, 1) { it }
        } catch (e: Exception) {
            // A TeclaErrorResult is rethrown as is, so its own message survives. Any other
            // exception is replaced by one generic paramsInvalid.
            if (e is TeclaErrorResult) {
                throw e
            }
            // convert exception, param invalid
            throw TeclaErrorResult.StandardError.paramsInvalid("reqHeaders 参数类型错误， 必须是 Map<String, String>? 类型！")
        }
    }

    override fun toJsonString(): String {
        // Because encodeDefaults is true, properties still at their null default are written out
        // instead of being omitted. A new Json instance is built on every call.
        return Json { encodeDefaults = true }.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // The values are put in raw, so reqBodyType appears as the enum itself rather than as the
        // string that createFromMap parses.
        return mapOf(
            OPERATION_TYPE to operationType,
            REQBODYTYPE to reqBodyType,
            REQBODYSTR to reqBodyStr,
            REQHEADERS to reqHeaders,
            GWURL to gwUrl,
            TIMEOUT to timeout
        )
    }

    public companion object {
        private const val OPERATION_TYPE = "operationType"
        private const val REQBODYTYPE = "reqBodyType"
        private const val REQBODYSTR = "reqBodyStr"
        private const val REQHEADERS = "reqHeaders"
        private const val GWURL = "gwUrl"
        private const val TIMEOUT = "timeout"

        public fun transformToSelf(jsonString: String): RpcInvokeContextParams? {
            val json = Json { encodeDefaults = true }
            return try {
                // Any decoding failure is swallowed and returns null. checkParam is not run, so a
                // decoded instance can still lack required fields.
                json.decodeFromString<RpcInvokeContextParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }

        public fun createFromMap(map: Map<String, Any?>?): RpcInvokeContextParams = RpcInvokeContextParams().apply {
            //operationType
            operationType = TeclaUtils.getStringValueOrDefault(map, OPERATION_TYPE, null)
            // operationType is checked before reqBodyType. A map missing both reports only the
            // operationType error.
            if (operationType == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("operationType 参数必传！")
            }
            //reqBodyType
            reqBodyType = RpcBodyType.cast2Enum(TeclaUtils.getStringValueOrDefault(map, REQBODYTYPE, null))
            // This throws whenever cast2Enum yields null, which includes the case where the key is
            // absent.
            if (reqBodyType == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("reqBodyType 参数必传！")
            }
            //reqBodyStr
            reqBodyStr = TeclaUtils.getStringValueOrDefault(map, REQBODYSTR, null)
            //reqHeaders
            try {
                val reqHeadersMap = TeclaUtils.getMapValueOrDefault(map, REQHEADERS, null)
                // Each header value is coerced to String through convertPrimaryType. A failed
                // conversion or cast falls into the catch below and is reported as a reqHeaders
                // type error.
                reqHeaders = TeclaUtils.convertInnerType(reqHeadersMap, 1) {
                    TeclaUtils.convertPrimaryType(it, "String") as String
                } as Map<String, String>?
            } catch (e: Exception) {
                if (e is TeclaErrorResult) {
                    throw e
                }
                // convert exception, param invalid
                throw TeclaErrorResult.StandardError.paramsInvalid("reqHeaders 参数类型错误， 必须是 Map<String, String>? 类型！")
            }
            //gwUrl
            gwUrl = TeclaUtils.getStringValueOrDefault(map, GWURL, null)
            //timeout
            timeout = TeclaUtils.getIntValueOrDefault(map, TIMEOUT, null)
        }
    }
}
