/*
 * Carries the state of a selected tab page (an active flag, a name and a page path) and converts
 * it to and from JSON strings and string-keyed maps. Map keys come from the property names, so
 * toMapData and createFromMap stay in step. Both JSON directions go through configureJson.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

@MpaasClassInfo(BundleName = "multiplatform-common-edgemining_kmp_api", ExportJarName = "api", Level = "base-component", Product = "MaiFeature")
@Serializable
class EdgeMiningCurrentPageTab : TeclaAPIEntity() {
    /**
     * Applies to isActive below, despite the doc comment in between, so this field uses a custom
     * serializer rather than the default Boolean one.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    /**
     * Mark the current page as activated
     */
    var isActive: Boolean? = null

    /**
     * current TabBar page user selected
     */
    var name: String? = null

    /**
     * current TabBar page path
     */
    var pagePath: String? = null

    override fun toJsonString(): String {
        // A new Json instance is built on each call, configured the same way as in
        // transformToSelf.
        return Json {
            configureJson(this)
        }.encodeToString(serializer(), this@EdgeMiningCurrentPageTab)
    }

    /**
     * Null fields stay in the map as entries with null values rather than being dropped.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf<String, Any?>(
            EdgeMiningCurrentPageTab::isActive.name to isActive,
            EdgeMiningCurrentPageTab::name.name to name,
            EdgeMiningCurrentPageTab::pagePath.name to pagePath,
                    )
    }

    companion object {
        private fun configureJson(builder: JsonBuilder) {
            builder.apply {
                // Extra keys in the input are skipped rather than failing decoding.
                this.ignoreUnknownKeys = true
            }
        }

        fun createFromMap(data: Map<String, Any?>?): EdgeMiningCurrentPageTab {
            return EdgeMiningCurrentPageTab().apply {
                // Each field passes null as its default, so keys absent from the map leave the
                // field null.
                this.isActive = TeclaUtils.getBooleanValueOrDefault(data, EdgeMiningCurrentPageTab::isActive.name, null)
                this.name = TeclaUtils.getStringValueOrDefault(data, EdgeMiningCurrentPageTab::name.name, null)
                this.pagePath = TeclaUtils.getStringValueOrDefault(data, EdgeMiningCurrentPageTab::pagePath.name, null)
            }
        }

        @Suppress("unused")
        fun transformToSelf(jsonString: String): EdgeMiningCurrentPageTab? {
            // Malformed input yields null instead of an exception
            return try {
                val json = Json {
                    configureJson(this)
                }
                // The nullable serializer lets a JSON null literal decode to null instead of
                // throwing.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
