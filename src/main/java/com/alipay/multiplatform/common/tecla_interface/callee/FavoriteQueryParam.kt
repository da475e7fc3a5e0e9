/*
 * Holds the appId needed to query favorites and converts it to and from maps and JSON. checkParam
 * and createFromMap reject a missing appId with a paramsInvalid error. transformToSelf returns
 * null on any decoding failure and does not check appId.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * 查询收藏入参
 */
@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
class FavoriteQueryParam: TeclaAPIEntity() {

    /**
     * The key matches the one createFromMap reads, so a map round-trip keeps appId.
     */
    override fun toMapData(): Map<String, Any?>
            = mapOf(
        "appId" to this@FavoriteQueryParam.appId
    )

    /**
     * appId, 必传.
     */
    var appId: String? = null

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if(appId == null) throw TeclaErrorResult.StandardError.paramsInvalid("appId 参数必传！")
    }

    override fun toJsonString(): String {
        // encodeDefaults makes the output include appId even while it is still null.
        return Json{encodeDefaults = true}.encodeToString(serializer(),this@FavoriteQueryParam)
    }

    companion object {

        fun transformToSelf(jsonString: String): FavoriteQueryParam?
                = try {
            // ignoreUnknownKeys lets JSON with extra fields decode, and the nullable serializer
            // turns a literal JSON null into a null result instead of an exception.
            Json{encodeDefaults = true; ignoreUnknownKeys = true}.decodeFromString(FavoriteQueryParam.Companion.serializer().nullable,jsonString)
        } catch (e: Exception) {
            null
        }

        fun createFromMap(map: Map<String, Any?>): FavoriteQueryParam
                = FavoriteQueryParam().let {
            it.appId = TeclaUtils.getStringValueOrDefault(map, "appId", null)
            // A map with no string appId fails here with an exception rather than returning null.
            if (it.appId == null) throw TeclaErrorResult.StandardError.paramsInvalid("appId 参数必传！")
            it
        }
    }

}
