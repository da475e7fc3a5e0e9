/*
 * Moves five optional string fields of a Tecla API payload between map, JSON and object forms.
 * createFromMap reads them from a map, and toMapData writes them back under the same five keys, so
 * a map round trip keeps each field. toJsonString and transformToSelf encode and decode JSON.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

/**
 * EdgeMining MA模型接口 callee实现类
 */
@MpaasClassInfo(BundleName = "multiplatform-common-edgemining_kmp_api", ExportJarName = "api", Level = "base-component", Product = "MaiFeature")
@Serializable
class EdgeMiningMAEdgeMiningContent : TeclaAPIEntity() {

    var miniUse: String? = null

    var nativeUse: String? = null

    var appxDomData: String? = null

    var fullDom: String? = null

    var fullDomId: String?= null

    override fun toJsonString(): String {
        // A fresh Json instance is built on every call. ignoreUnknownKeys only affects decoding,
        // so it does not change the output here. Because encodeDefaults is off by default, fields
        // still at their null default are left out of the encoded JSON.
        val json = Json {
            ignoreUnknownKeys = true
        }
        return json.encodeToString(this)
    }

    companion object {

        /**
         * 通过map构建一个对象
         * @param data: 传入的map数据
         */
        fun createFromMap(data: Map<String, Any?>?): EdgeMiningMAEdgeMiningContent {
            val teclaContent = EdgeMiningMAEdgeMiningContent()
            // The null default is passed for every key, so any key the helper cannot read leaves
            // its field null.
            teclaContent.miniUse = TeclaUtils.getStringValueOrDefault(data, "miniUse", null)
            teclaContent.nativeUse = TeclaUtils.getStringValueOrDefault(data, "nativeUse", null)
            teclaContent.appxDomData = TeclaUtils.getStringValueOrDefault(data, "appxDomData", null)
            teclaContent.fullDom = TeclaUtils.getStringValueOrDefault(data, "fullDom", null)
            teclaContent.fullDomId = TeclaUtils.getStringValueOrDefault(data, "fullDomId", null)
            return teclaContent
        }

        /**
         * 将json字串尝试构建成一个对象，如果构建失败，返回null
         * @param jsonString: 传入的json字串
         */
        fun transformToSelf(jsonString: String): EdgeMiningMAEdgeMiningContent? {
            // The builder block lets JSON carrying extra keys still decode into the five known
            // fields.
            return TeclaAPIEntity.transformToSelf<EdgeMiningMAEdgeMiningContent>(jsonString) {
                ignoreUnknownKeys = true
            }
        }

    }

    override fun toMapData(): Map<String, Any?> {
        // Null fields stay in the map as keys with null values, unlike toJsonString, which drops
        // them.
        return mapOf(
            Pair("miniUse", this.miniUse),
            Pair("nativeUse", this.nativeUse),
            Pair("appxDomData", this.appxDomData),
            Pair("fullDom", this.fullDom ),
            Pair("fullDomId", this.fullDomId)
        )
    }

}
