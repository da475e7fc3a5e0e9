/*
 * Holds the parameters of a multimedia file download request and moves them between a loose map,
 * JSON text and a plain map. Data comes in through createFromMap, which reads each key with a
 * default and rejects a missing multimediaID, or through transformToSelf, which parses JSON and
 * does no check. checkParam applies the same multimediaID rule to an entity however it was built,
 * so JSON-built entities need it. toJsonString and toMapData write the same five fields back out.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable

@Serializable
@MpaasClassInfo(
    Level = "base-component",
    Product = "MFS跨端套件",
    BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api",
    ExportJarName = "api"
)
public class MultimediaFileServiceDownLoadFileParams : TeclaAPIEntity() {

    /**
     * 多媒体资源Id
     * */
    public var multimediaID: String? = null

    /**
     * 业务类型
     * */
    public var business: String? = null

    /**
     * 过期时间
     * */
    public var expireTime: Int? = 0

    /**
     * 是否将结果转换为base64数据
     * */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    public var isResultToBase64Data: Boolean? = null

    /**
     * 是否需要解压
     * */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    public var needUnzip: Boolean? = null

    public companion object {
        /**
         * 由外层传入的Map, 反序列化为自己
         * 
         * @param data 上层传入的数据
         * 
         * @return 反序列化后的自己
         */
        public fun createFromMap(data: Map<String, Any>?): MultimediaFileServiceDownLoadFileParams {
            val entity = MultimediaFileServiceDownLoadFileParams()
            entity.multimediaID = TeclaUtils.getStringValueOrDefault(data,"multimediaID",null)
            // Only multimediaID is required; each other key falls back to the default given in its
            // call.
            if (entity.multimediaID == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("multimediaID 参数必传！")
            }
            entity.business = TeclaUtils.getStringValueOrDefault(data,"business",null)
            // An absent expireTime becomes 0, while absent flags stay null.
            entity.expireTime = TeclaUtils.getIntValueOrDefault(data,"expireTime",0)
            entity.isResultToBase64Data = TeclaUtils.getBooleanValueOrDefault(data,"isResultToBase64Data",null)
            entity.needUnzip = TeclaUtils.getBooleanValueOrDefault(data,"needUnzip",null)
            return entity
        }

        /**
         * 由外层传入的JSON, 反序列化为自己
         * 
         * @param jsonString json字符串
         * 
         * @return 反序列化后的自己
         */
        public fun transformToSelf(jsonString: String): MultimediaFileServiceDownLoadFileParams? {
            val json = Json { ignoreUnknownKeys = true }
            // Parse failures yield null instead of an exception
            return try {
                // The nullable serializer makes the JSON literal null return null instead of
                // throwing.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * transformToSelf never calls this, so a decoded entity may lack multimediaID until it is
     * checked.
     */
    @Throws(TeclaErrorResult::class)
    override fun checkParam(): Unit {
        if (multimediaID == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("multimediaID 参数必传！")
        }
    }

    override fun toJsonString(): String {
        // With encodeDefaults left false, properties still at their initial values, such as
        // expireTime 0 or a null flag, are left out of the output.
        return Json{
            ignoreUnknownKeys = true
        }
            .encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Unlike toJsonString, this map always holds all five keys, including those whose value is
        // null.
        return mapOf(
    "multimediaID" to this.multimediaID,
    "business" to this.business,
    "expireTime" to this.expireTime,
    "isResultToBase64Data" to this.isResultToBase64Data,
    "needUnzip" to this.needUnzip
        )
    }
}
