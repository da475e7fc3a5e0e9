/*
 * Holds the details of a downgrade event (app, page, resource, abnormal type and data, tech
 * points) and moves them between JSON, untyped maps and this typed object. createFromMap and
 * toMapData use the same six keys, so a map written by one can be read back by the other. Every
 * method first checks the shared changeQuickRedirect hook: when it is set and the proxy reports
 * support, the proxy's result is returned and the normal body is skipped. Errors in techPoint are
 * raised as TeclaErrorResult.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_common_teclabilities_api",
    ExportJarName = "api",
    Level = "base-component",
    Product = "API服务"
)
class DowngradeInfoExt: TeclaAPIEntity() {


    /**
     * 应用ID
     */
    var appId: String? = null

    /**
     * 当前页
     */
    var currentPage: String? = null

    /**
     * 资源标识
     */
    var resourceId: String? = null

    /**
     * 异常类型
     */
    var abnormalType: String? = null

    /**
     * 异常数据
     */
    var abnormalData: String? = null

    /**
     * 技术点
     */
    var techPoint: List<String>? = null

    companion object {
        /**
         * Shared across all instances; while it stays null, every method runs its own body.
         */
        @JvmField var changeQuickRedirect: com.alipay.instantrun.ChangeQuickRedirect? = null
        /**
         * Returns null when the text cannot be decoded or its fields do not match their declared
         * types, so callers must handle null rather than catch.
         */
        fun transformToSelf(jsonString: String): DowngradeInfoExt? {
            if (changeQuickRedirect != null) {
                val proxy = com.alipay.instantrun.PatchProxy.proxy(jsonString, this, changeQuickRedirect,"6", String::class.java, DowngradeInfoExt::class.java)
                if(proxy.isSupported){
                    return proxy.result as DowngradeInfoExt?
                }
            }
            // Unknown keys are skipped, so extra fields in the input do not make decoding fail.
            val json = Json { ignoreUnknownKeys = true }
            return try {
                val result = json.decodeFromString<DowngradeInfoExt?>(jsonString)
                result
            }catch (e: Exception){
                null
            }
        }

        /**
         * Missing keys leave the matching field null, because null is passed as each default.
         */
        fun createFromMap(map: Map<String, Any?>?): DowngradeInfoExt {
            if (changeQuickRedirect != null) {
                val proxy = com.alipay.instantrun.PatchProxy.proxy(map, this, changeQuickRedirect,"3", Map::class.java, DowngradeInfoExt::class.java)
                if(proxy.isSupported){
                    return proxy.result as DowngradeInfoExt
                }
            }
            val obj = DowngradeInfoExt()
            obj.appId = TeclaUtils.getStringValueOrDefault(map, "appId", null)
            obj.currentPage = TeclaUtils.getStringValueOrDefault(map, "currentPage", null)
            obj.resourceId = TeclaUtils.getStringValueOrDefault(map, "resourceId", null)
            obj.abnormalType = TeclaUtils.getStringValueOrDefault(map, "abnormalType", null)
            obj.abnormalData = TeclaUtils.getStringValueOrDefault(map, "abnormalData", null)
            try {
                // Level 1 converts each list element through createFromMapLambda, so a list such
                // as ["a","b"] becomes List<String>; an element that does not convert makes the
                // call throw.
                obj.techPoint = TeclaUtils.convertInnerType(
                    TeclaUtils.getListValueOrDefault(map, "techPoint", null),
                    1, ::createFromMapLambda) as List<String>?
            } catch (e: Exception){
                // A TeclaErrorResult is passed on unchanged; any other exception is turned into a
                // paramsInvalid error naming techPoint.
                if (e is TeclaErrorResult) {
                    throw e
                }else {
                    throw TeclaErrorResult.StandardError.paramsInvalid("techPoint 参数类型错误， 必须是 List<String>? 类型！")
                }
            }
            return obj
        }

        private fun createFromMapLambda(value: Any?): Any? {
           if (changeQuickRedirect != null) {
                val proxy = com.alipay.instantrun.PatchProxy.proxy(value, null, changeQuickRedirect, "4", Any::class.java, Any::class.java)
                if(proxy.isSupported){
                    return proxy.result
                }
            }
            // The cast throws if the converted value is null or not a String, and createFromMap
            // reports that as a techPoint type error.
            return TeclaUtils.convertPrimaryType(value, "String") as String
        }

    }


    /**
     * Walks techPoint with a lambda that returns each element unchanged, so only errors raised by
     * convertInnerType itself can fail this check.
     */
    override fun checkParam(){
        if (changeQuickRedirect != null) {
            val proxy = com.alipay.instantrun.PatchProxy.proxy(this, changeQuickRedirect, "6", Void.TYPE)
            if(proxy.isSupported){
                return
            }
        }
        try {
            // The result is discarded; the call is made only for its checks.
            TeclaUtils.convertInnerType(techPoint, 1, ::checkParamLambda)
        } catch (e: Exception) {
            if (e is TeclaErrorResult) {
                throw e
            }else {
                throw TeclaErrorResult.StandardError.paramsInvalid("techPoint 参数类型错误， 必须是 List<String>? 类型！")
            }
        }
    }
    /**
     * Element callback for checkParam; it changes nothing, so the checks come from
     * convertInnerType alone.
     */
    private fun checkParamLambda(value: Any?): Any? {
        if (changeQuickRedirect != null) {
            val proxy = com.alipay.instantrun.PatchProxy.proxy(value, null, changeQuickRedirect, "7", Any::class.java, Any::class.java)
            if(proxy.isSupported){
                return proxy.result
            }
        }
        return value
    }

    /**
     * Builds a new Json configuration on every call and writes all serializable fields of this
     * object.
     */
    override fun toJsonString(): String {
        if (changeQuickRedirect != null) {
            val proxy = com.alipay.instantrun.PatchProxy.proxy(this, changeQuickRedirect, "20", String::class.java)
            if(proxy.isSupported){
                return proxy.result as String
            }
        }
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        if (changeQuickRedirect != null) {
            val proxy = com.alipay.instantrun.PatchProxy.proxy(this, changeQuickRedirect, "22", Map::class.java)
            if(proxy.isSupported){
                return proxy.result as Map<String, Any?>
            }
        }
        // Keys match those read by createFromMap, and techPoint is placed in the map as the same
        // list reference.
        return mapOf<String, Any?>(
            "appId" to appId,
            "currentPage" to currentPage,
            "resourceId" to resourceId,
            "abnormalType" to abnormalType,
            "abnormalData" to abnormalData,
            "techPoint" to techPoint
        )
    }
}
