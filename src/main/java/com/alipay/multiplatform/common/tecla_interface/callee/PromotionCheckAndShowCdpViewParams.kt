/*
 * Holds the spaceCode, type and optional extInfo parameters of a promotion view call, and moves
 * them between JSON text, loosely typed maps and objects. createFromMap and transformToSelf build
 * instances, while toJsonString and toMapData convert them back out. The nested extInfo is built
 * by its own createFromMap, and checkParam hands validation to it.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_teclability_interface",
    ExportJarName = "api",
    Level = "framework",
    Product = "tecla"
)
@Serializable
class PromotionCheckAndShowCdpViewParams: TeclaAPIEntity() {

    /**
     * 代表着具体哪一个的位置的广告位
     */
    var spaceCode: String? = null

    /**
     * 具体用哪种样式的来动态化
     */
    var type: String? = null

    var extInfo: PromotionCheckAndShowCdpViewPExtInfo? = null

    override fun toJsonString(): String  {
        val ignoreUnknownKeyJson = Json { this.ignoreUnknownKeys = true }
        return ignoreUnknownKeyJson.encodeToString(this)
    }

    /**
     * extInfo is put in as the object itself, not turned into a nested map, and null fields stay
     * in the map as null values.
     */
    override fun toMapData(): Map<String, Any?>  {
        return mapOf(
            "spaceCode" to spaceCode,
            "type" to type,
            "extInfo" to extInfo
        )
    }

    override fun checkParam() {
        // With no extInfo, nothing is checked.
        extInfo?.checkParam()
    }

    companion object {
        fun createFromMap(data: Map<String, Any>?): PromotionCheckAndShowCdpViewParams {
            return PromotionCheckAndShowCdpViewParams().apply {
                spaceCode = TeclaUtils.getStringValueOrDefault(data, "spaceCode", null)
                type = TeclaUtils.getStringValueOrDefault(data, "type", null)
                // A missing "extInfo" key leaves extInfo null without reading the map value.
                extInfo = if (data?.containsKey("extInfo") == true) {
                    TeclaUtils.getMapValueOrDefault(data, "extInfo", null)?.let { PromotionCheckAndShowCdpViewPExtInfo.createFromMap(it) }
                } else {
                    null
                }
            }
        }

        fun transformToSelf(jsonString: String): PromotionCheckAndShowCdpViewParams? {
            val ignoreUnknownKeyJson = Json { this.ignoreUnknownKeys = true }
            return try {
                // Unknown keys are skipped, but malformed JSON or mismatched field types throw,
                // and the catch turns that into null.
                ignoreUnknownKeyJson.decodeFromString<PromotionCheckAndShowCdpViewParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

}
