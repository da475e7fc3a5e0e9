/*
 * Holds an optional tab bar height and style and moves them between maps and JSON. createFromMap
 * reads both keys through TeclaUtils, transformToSelf parses JSON, and toJsonString and toMapData
 * write the two fields back out.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
class TabLauncherServiceTabBarStyleInfo : TeclaAPIEntity() {
    // 自定义底座高度
    var height: Int? = null

    // 自定义底座样式
    var style: String? = null

    companion object {
        /**
         * Null is passed as the default for each key, so a field stays null when the helper falls
         * back.
         */
        fun createFromMap(data: Map<String, Any>): TabLauncherServiceTabBarStyleInfo {
            val data_tabLauncherServiceTabBarStyleInfo = TabLauncherServiceTabBarStyleInfo()

            data_tabLauncherServiceTabBarStyleInfo.height = TeclaUtils.getIntValueOrDefault(data, "height", null)

            data_tabLauncherServiceTabBarStyleInfo.style = TeclaUtils.getStringValueOrDefault(data, "style", null)

            return data_tabLauncherServiceTabBarStyleInfo
        }

        fun transformToSelf(jsonString: String): TabLauncherServiceTabBarStyleInfo? {
            val encodeDefault = Json {
                encodeDefaults = true
            }
            var data: TabLauncherServiceTabBarStyleInfo? = null
            // Any decoding exception is swallowed, so malformed JSON yields null instead of
            // throwing.
            try {
                data = encodeDefault.decodeFromString<TabLauncherServiceTabBarStyleInfo?>(jsonString)
            } catch (e: Exception) {
            }
            return data
        }
    }

    override fun toJsonString(): String {
        // With encodeDefaults set, unset fields are written as explicit nulls instead of being
        // left out.
        val encodeDefault = Json {
            encodeDefaults = true
        }
        return encodeDefault.encodeToString(serializer(), this)
    }

    /**
     * Both keys are always present and map to null when unset.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "height" to height,
            "style" to style,
        )
    }
}
