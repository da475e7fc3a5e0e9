/*
 * Holds promotion feedback parameters (three optional strings plus a string-to-string map) and
 * converts them between a loose map, JSON text and back. createFromMap reads each key from an
 * untyped map and converts bizLogInfo entries. checkParam reruns that map conversion only to
 * validate it. toJsonString and transformToSelf go through kotlinx serialization. toMapData emits
 * the same keys that createFromMap reads, so its output can be passed back in.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", Level = "framework", ExportJarName = "api", Product = "tecla")
@Serializable
class PromotionCdpFeedbackParams: TeclaAPIEntity() {
    
    private var spaceCode: String? = null
    private var objectId: String? = null
    private var behavior: String? = null
    /**
     * The JSON form of bizLogInfo is produced and read by TeclaMapSerializer, not by the default
     * map serializer.
     */
    @Serializable(with = TeclaMapSerializer::class)
    private var bizLogInfo: Map<String,String>? = null
    fun getSpaceCode(): String? {
        return this.spaceCode
    }
    fun setSpaceCode(spaceCode: String?) {
        this.spaceCode = spaceCode
    }
    fun getObjectId(): String? {
        return this.objectId
    }
    fun setObjectId(objectId: String?) {
        this.objectId = objectId
    }
    fun getBehavior(): String? {
        return this.behavior
    }
    fun setBehavior(behavior: String?) {
        this.behavior = behavior
    }
    fun getBizLogInfo(): Map<String,String>? {
        return this.bizLogInfo
    }
    fun setBizLogInfo(bizLogInfo: Map<String,String>?) {
        this.bizLogInfo = bizLogInfo
    }
    
    /**
     * 校验参数 Override 函数，供外部调用类型检查
     */
    override fun checkParam() {
        // The conversion result is discarded, so this method only throws or returns and never
        // changes bizLogInfo.
        try {
            // 只做类型检查，转换结果不回写
            TeclaUtils.convertInnerType(
                this.bizLogInfo,
                1,
                { attr -> attr }
            )
        } catch (e: Exception) {
            // A TeclaErrorResult is rethrown unchanged. Any other exception becomes a
            // paramsInvalid error that names bizLogInfo, so callers see a single error type.
            throw e as? TeclaErrorResult ?: TeclaErrorResult.StandardError.paramsInvalid("bizLogInfo 参数类型错误， 必须是 Map<String, String>? 类型！")
        }
    }
    
    companion object {
        
        /**
         * 由Map实例初始化对象
         */
        fun createFromMap(data: Map<String,Any?>?) : PromotionCdpFeedbackParams {
            // Each lookup passes null as its default, so an absent key leaves that field null.
            val val_self = PromotionCdpFeedbackParams()
            val_self.setSpaceCode(TeclaUtils.getStringValueOrDefault(
                data,
                "spaceCode",
                null
            ))
            val_self.setObjectId(TeclaUtils.getStringValueOrDefault(
                data,
                "objectId",
                null
            ))
            val_self.setBehavior(TeclaUtils.getStringValueOrDefault(
                data,
                "behavior",
                null
            ))
            // Only the bizLogInfo conversion sits inside this try. Failures from the string
            // lookups above propagate without being wrapped.
            try {
                // Each map value is passed through convertPrimaryType with "String" and then cast.
                // A result that is not a String throws ClassCastException, and the catch below
                // turns that into paramsInvalid.
                val_self.setBizLogInfo(TeclaUtils.convertInnerType(
                    TeclaUtils.getMapValueOrDefault(
                        data,
                        "bizLogInfo",
                        null
                    ),
                    1,
                    { attr -> TeclaUtils.convertPrimaryType(attr, "String") as String }
                ) as Map<String,String>?)
                return val_self
            } catch (e: Exception) {
                throw e as? TeclaErrorResult ?: TeclaErrorResult.StandardError.paramsInvalid("bizLogInfo 参数类型错误， 必须是 Map<String, String>? 类型！")
            }
        }
        
        /**
         * 由Json字符串反序列化出对象实例，失败时返回 null
         */
        fun transformToSelf(jsonString: String) : PromotionCdpFeedbackParams? {
            // The let on the companion only scopes the block, and its value is the result of the
            // try expression.
            return TeclaAPIEntity.Companion.let {
                // ignoreUnknownKeys lets JSON with extra keys decode instead of failing.
                val json = Json { ignoreUnknownKeys = true }
                try {
                    json.decodeFromString<PromotionCdpFeedbackParams?>(jsonString)
                } catch (e: Exception) {
                    // Any decoding failure, such as malformed JSON, yields null rather than an
                    // exception.
                    null
                }
            }
        }
    }
    
    /**
     * 序列化为Json字符串
     */
    override fun toJsonString(): String {
        return let {
            // ignoreUnknownKeys only affects decoding, so it has no effect on this output.
            val json = Json { ignoreUnknownKeys = true }
            json.encodeToString(this)
        }
    }
    
    /**
     * 序列化成Map<String,Any?>
     */
    override fun toMapData(): Map<String,Any?> {
        val map_self = mapOf<String,Any?>(
            "spaceCode" to (this.spaceCode),
            "objectId" to (this.objectId),
            "behavior" to (this.behavior),
            "bizLogInfo" to (this.bizLogInfo)
        )
        return map_self
    }
    
}
