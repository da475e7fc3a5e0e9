/*
 * Carries the list of chosen-image results and converts it between a loosely typed map, a JSON
 * string and the typed object. createFromMap builds each list element through
 * ImageServiceChooseImageRet.createFromMap and turns any failure into a TeclaErrorResult, while
 * transformToSelf returns null when decoding fails.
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

@MpaasClassInfo(
    BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api",
    ExportJarName = "api",
    Level = "base-component",
    Product = "MFS跨端套件"
)
@Serializable
class ImageServiceChooseImageRsp : TeclaAPIEntity() {
    /**
     * 选择的图片数组
     */
    var chooseImageRets: List<ImageServiceChooseImageRet>? = null

    override fun toMapData(): Map<String, Any?> = mapOf(
        "chooseImageRets" to this.chooseImageRets
    )

    companion object {

        // Reads "chooseImageRets" as an untyped list, then maps each element to a typed result, so
        // a malformed entry fails the whole call rather than being skipped.
        fun createFromMap(data: Map<String, Any?>?): ImageServiceChooseImageRsp {
            return ImageServiceChooseImageRsp().apply {
                try {
                    // (1) 先转成 List<Any?>
                    val listAny = TeclaUtils.getListValueOrDefault(data, "chooseImageRets", null)
                    // (2) 再转成 List<ImageServiceChooseImageRet>
                    val typedList = TeclaUtils.convertInnerType(listAny, 1) { item ->
                        if (item == null) {
                            null
                        } else {
                            // A non-null element that is not a map throws ClassCastException here,
                            // which the catch below reports as paramsInvalid.
                            ImageServiceChooseImageRet.createFromMap(item as Map<String, Any?>)
                        }
                    } as List<ImageServiceChooseImageRet>?
                    // (3) 赋值
                    this.chooseImageRets = typedList
                } catch (e: Exception) {
                    // Errors already raised while parsing a nested element pass through unchanged,
                    // so their own message is kept instead of the generic one.
                    throw if (e is TeclaErrorResult) {
                        e
                    } else {
                        TeclaErrorResult.StandardError.paramsInvalid("chooseImageRets 参数类型错误， 必须是 List<ImageServiceChooseImageRet>? 类型！")
                    }
                }
            }
        }

        // Unknown JSON keys are skipped, and any decoding exception yields null rather than an
        // error.
        fun transformToSelf(jsonString: String): ImageServiceChooseImageRsp? {
            return Json {
                ignoreUnknownKeys = true
            }.let {
                try {
                    it.decodeFromString<ImageServiceChooseImageRsp?>(jsonString)
                } catch (e: Exception) {
                    null
                }
            }
        }

    }

    /**
     * ignoreUnknownKeys only affects decoding, so this output is plain default-configured JSON of
     * the fields.
     */
    override fun toJsonString(): String {
        return Json {
            ignoreUnknownKeys = true
        }.encodeToString(this)
    }
}
