/*
 * Holds the parameters for a QR code image request. It can be built from a loosely typed map by
 * createFromMap, which checks the three required fields (code, format, width) as it reads them. It
 * can also be decoded from JSON by transformToSelf, which does no such check. It is written back
 * out by toJsonString or toMapData. checkParam applies the same null checks to an instance built
 * any other way, so callers holding a decoded or hand-filled object should call it before use.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * 二维码生成参数
 */
@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
public class QRCodeGenerateImageParam : TeclaAPIEntity() {
    
    // ==================== 必选参数 ====================
    
    /** 生成二维码的内容 */
    public var code: String? = null
    
    /** 二维码生成的格式 */
    public var format: QRCodeFormatEnum? = null
    
    /** 图片期望宽度 */
    public var width: Int? = null
    
    // ==================== 可选参数 ====================
    
    /** 图片期望高度 */
    public var height: Int? = null
    
    /** 码输出颜色 */
    public var codeColor: String? = null
    
    /** 背景输出颜色 */
    public var backgroundColor: String? = null
    
    /** 是否强制不输出padding内容 */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    public var forceNoPadding: Boolean? = null
    
    /** 二维码纠错级别 */
    public var correctLevel: QRCodeCorrectLevelEnum? = null
    
    /** 业务标识符 */
    public var bizType: String? = null
    
    /** 是否传入的是hex格式数据 */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    public var isHexData: Boolean? = null
    
    /** 二维码编码集 */
    public var charSet: String? = null
    
    /**
     * Optional flag. Like forceNoPadding and isHexData, it goes through
     * TeclaBooleanIntAsBoolSerializer in JSON, while createFromMap reads it with
     * getBooleanValueOrDefault.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    public var fixedSize: Boolean? = null
    
    /** 头像 */
    public var avatar: String? = null
    
    /** logo边距 */
    public var logoMargin: Int? = null
    
    // ==================== 方法重写 ====================
    
    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // Checks run in the order code, format, width, and the first null throws. If both code and
        // width are missing, the error names only code. Only null is rejected, so an empty code or
        // a width of 0 passes.
        if (code == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("code 参数必传！")
        }
        if (format == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("format 参数必传！")
        }
        if (width == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("width 参数必传！")
        }
    }

    override fun toJsonString(): String {
        // A fresh Json instance is built on every call. ignoreUnknownKeys only affects decoding,
        // and with the default encodeDefaults of false, properties still at their null default are
        // left out of the output.
        val json = Json { ignoreUnknownKeys = true }
        val serializer = QRCodeGenerateImageParam.serializer()
        return json.encodeToString(serializer, this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Unlike the JSON form, every key is present even when its value is null. format and
        // correctLevel appear as enum objects rather than strings.
        return mapOf(
            "code" to code,
            "format" to format,
            "width" to width,
            "height" to height,
            "codeColor" to codeColor,
            "backgroundColor" to backgroundColor,
            "forceNoPadding" to forceNoPadding,
            "correctLevel" to correctLevel,
            "bizType" to bizType,
            "isHexData" to isHexData,
            "charSet" to charSet,
            "fixedSize" to fixedSize,
            "avatar" to avatar,
            "logoMargin" to logoMargin
        )
    }

    // ==================== 静态方法 ====================
    
    public companion object {
        
        /**
         * 从Map数据创建QRCodeGenerateImageParam对象
         */
        public fun createFromMap(data: Map<String, Any?>): QRCodeGenerateImageParam {
            val param = QRCodeGenerateImageParam()
            
            // ==================== 必选参数解析 ====================
            
            param.code = TeclaUtils.getStringValueOrDefault(data, "code", null)
            // Fails on the first missing required field, with the same message checkParam uses, so
            // a map-built object never reaches checkParam in an invalid state for these three
            // fields.
            if (param.code == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("code 参数必传！")
            }
            
            // Any null result from cast2Enum raises the same "required" error as an absent key.
            param.format = QRCodeFormatEnum.cast2Enum(
                TeclaUtils.getStringValueOrDefault(data, "format", null)
            )
            if (param.format == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("format 参数必传！")
            }
            
            // The value is read through getIntValueOrDefault, and only a null result is rejected;
            // 0 or a negative width is accepted here.
            param.width = TeclaUtils.getIntValueOrDefault(data, "width", null)
            if (param.width == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("width 参数必传！")
            }
            
            // ==================== 可选参数解析 ====================
            
            param.height = TeclaUtils.getIntValueOrDefault(data, "height", null)
            param.codeColor = TeclaUtils.getStringValueOrDefault(data, "codeColor", null)
            param.backgroundColor = TeclaUtils.getStringValueOrDefault(data, "backgroundColor", null)
            param.forceNoPadding = TeclaUtils.getBooleanValueOrDefault(data, "forceNoPadding", null)
            
            // Unlike format, a null correctLevel is simply kept, since it is optional.
            param.correctLevel = QRCodeCorrectLevelEnum.cast2Enum(
                TeclaUtils.getStringValueOrDefault(data, "correctLevel", null)
            )
            
            param.bizType = TeclaUtils.getStringValueOrDefault(data, "bizType", null)
            param.isHexData = TeclaUtils.getBooleanValueOrDefault(data, "isHexData", null)
            param.charSet = TeclaUtils.getStringValueOrDefault(data, "charSet", null)
            param.fixedSize = TeclaUtils.getBooleanValueOrDefault(data, "fixedSize", null)
            param.avatar = TeclaUtils.getStringValueOrDefault(data, "avatar", null)
            param.logoMargin = TeclaUtils.getIntValueOrDefault(data, "logoMargin", null)
            
            return param
        }
        
        /**
         * 解析JSON字符串，失败时返回null
         */
        public fun transformToSelf(jsonString: String): QRCodeGenerateImageParam? {
            val json = Json { ignoreUnknownKeys = true }
            return try {
                // The nullable serializer lets the JSON literal null decode to a null result.
                // Required fields are not checked here, so a decoded object may still fail
                // checkParam.
                json.decodeFromString(QRCodeGenerateImageParam.serializer().nullable, jsonString)
            } catch (e: Exception) {
                // Malformed JSON, a type mismatch or any other exception during decoding is
                // swallowed and reported only as null.
                null
            }
        }
    }
}
