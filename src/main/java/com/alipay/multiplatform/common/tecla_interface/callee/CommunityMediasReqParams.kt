/*
 * Carries the community fields of a media request (a business id, a type, a source and optional
 * image and video parameters) and converts them between a loosely typed map, a JSON string and
 * this object. Instances are built by createFromMap or transformToSelf in the companion.
 * checkParam then validates only the nested image and video parameters, and toJsonString and
 * toMapData export the current state. Every method first consults the shared static
 * changeQuickRedirect: when it is set and PatchProxy reports the call supported, the proxied
 * result is returned and the local logic is skipped.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
* 媒体接口增加社区入参
*/
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class CommunityMediasReqParams: TeclaAPIEntity() {
    /**
     * bizId
     */
    var bizId: String? = null

    /**
     * type
     */
    var type: CommunityMediaType? = null

    /**
     * source
     */
    var source: CommunityMediaSource? = null

    /**
     * 图片参数
     */
    var imageParam: CommunityMediaImageParams? = null

    /**
     * 视频参数
     */
    var videoParam: CommunityMediaVideoParams? = null

    companion object {
        /**
         * Shared by the companion and every instance; while it is null, each method runs its own
         * body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Without a supported proxy this builds a new instance even for a null map, and each
         * lookup passes null as its default, so an absent key leaves that field null.
         */
        fun createFromMap(data: Map<String, Any?>?): CommunityMediasReqParams {
            if (changeQuickRedirect != null) {
                val result =
                    PatchProxy.proxy(data, this, changeQuickRedirect, "2", Map::class.java, CommunityMediasReqParams::class.java)
                if (result.isSupported) {
                    return result.result as CommunityMediasReqParams
                }
            }
            val params = CommunityMediasReqParams()
            params.bizId = TeclaUtils.getStringValueOrDefault(data, "bizId", null)
            // type and source are read as strings and mapped to enum values by the cast2Enum of
            // their own enum types.
            params.type = (CommunityMediaType.cast2Enum(TeclaUtils.getStringValueOrDefault(data, "type", null)))
            params.source = (CommunityMediaSource.cast2Enum(TeclaUtils.getStringValueOrDefault(data, "source", null)))
            // Nested params are built only when the key exists. A key mapped to null leaves
            // imageParam null and reaches the video createFromMap with null.
            params.imageParam = if (data?.containsKey("imageParam") == true)
                TeclaUtils.getMapValueOrDefault(data, "imageParam", null)?.let { CommunityMediaImageParams.createFromMap(it) }
                else
                null
            params.videoParam = if (data?.containsKey("videoParam") == true)
                CommunityMediaVideoParams.createFromMap(TeclaUtils.getMapValueOrDefault(data, "videoParam", null))
                else
                null
            return params
        }

        /**
         * 解析JsonString数据，失败时返回null
         */
        fun transformToSelf(jsonString: String): CommunityMediasReqParams? {
            if (changeQuickRedirect != null) {
                val result = PatchProxy.proxy(jsonString, this, changeQuickRedirect, "4", String::class.java,
                    CommunityMediasReqParams::class.java
                )
                if (result.isSupported) {
                    return result.result as CommunityMediasReqParams?
                }
            }
            if (changeQuickRedirect != null) {
                val result = PatchProxy.proxy(jsonString, this, changeQuickRedirect, "4", String::class.java,
                    CommunityMediasReqParams::class.java
                )
                if (result.isSupported) {
                    return result.result as CommunityMediasReqParams?
                }
            }
            // A new Json instance is built on each call. With ignoreUnknownKeys, input may carry
            // fields this class does not declare; for example {"bizId":"a","extra":1} decodes with
            // bizId a and extra dropped.
            val json = Json {
                ignoreUnknownKeys = true
            }
            // The nullable serializer makes the JSON literal null decode to null, and any parse or
            // type error is caught and also returned as null, so callers cannot tell the two cases
            // apart.
            return try {
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Only the nested parameters are checked; bizId, type and source are not validated here, and a
     * null image or video parameter is skipped.
     */
    override fun checkParam() {
        if (changeQuickRedirect != null) {
            val result = PatchProxy.proxy(this, changeQuickRedirect, "4", Void.TYPE
            )
            if (result.isSupported) {
                return
            }
        }
        imageParam?.checkParam()
        videoParam?.checkParam()
    }

    /**
     * 转换为JsonString数据
     */
    override fun toJsonString(): String {
        if (changeQuickRedirect != null) {
            val result = PatchProxy.proxy(
                this,
                changeQuickRedirect,
                "15",
                String::class.java
            )
            if (result.isSupported) {
                return result.result as String
            }
        }
        if (changeQuickRedirect != null) {
            val result = PatchProxy.proxy(
                this,
                changeQuickRedirect,
                "15",
                String::class.java
            )
            if (result.isSupported) {
                return result.result as String
            }
        }
        // Properties still holding their null default are left out of the output, because kotlinx
        // serialization does not encode default values unless encodeDefaults is set;
        // ignoreUnknownKeys affects only decoding.
        return Json {
            // Inside the builder, a supported proxy returns from the lambda early, so
            // ignoreUnknownKeys is then not set on this Json instance.
            if (changeQuickRedirect != null) {
                val result = PatchProxy.proxy(
                    this,
                    null,
                    changeQuickRedirect,
                    "16",
                    JsonBuilder::class.java,
                    Unit::class.java
                )
                if (result.isSupported) {
                    return@Json
                }
            }
            if (changeQuickRedirect != null) {
                val result = PatchProxy.proxy(
                    this,
                    null,
                    changeQuickRedirect,
                    "16",
                    JsonBuilder::class.java,
                    Unit::class.java
                )
                if (result.isSupported) {
                    return@Json
                }
            }
            ignoreUnknownKeys = true
        }.encodeToString(serializer(), this)
    }

    /**
     * 转换为Map数据
     */
    override fun toMapData(): Map<String, Any?> {
        if (changeQuickRedirect != null) {
            val result = PatchProxy.proxy(
                this,
                changeQuickRedirect,
                "17",
                MutableMap::class.java
            )
            if (result.isSupported) {
                return result.result as MutableMap<String, Any?>
            }
        }
        // The enum values and nested parameter objects are stored as the objects themselves, not
        // as strings or maps, and null fields still appear as keys mapped to null.
        return mapOf(
            "bizId" to this.bizId,
            "type" to this.type,
            "source" to this.source,
            "imageParam" to this.imageParam,
            "videoParam" to this.videoParam
        )
    }
}
