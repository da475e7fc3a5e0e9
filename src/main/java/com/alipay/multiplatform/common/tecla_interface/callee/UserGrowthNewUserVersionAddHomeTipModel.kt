/*
 * Holds one request's parameters: a required appId plus optional exposure count, end time and
 * exposure duration. It is built either from a loosely typed map via createFromMap, which rejects
 * a missing appId at once, or from JSON via transformToSelf, which doesn't check appId. checkParam
 * repeats the appId rule for models built either way, and toJsonString and toMapData turn the
 * model back into JSON or a map.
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

@MpaasClassInfo(BundleName = "multiplatform-phone-user_growth_api", ExportJarName = "api", Level = "product", Product = "\u65b0\u6c89\u6d41\u589e\u957f")
@Serializable
public class UserGrowthNewUserVersionAddHomeTipModel : TeclaAPIEntity() {

    /**
     * The only field that is required: createFromMap and checkParam both throw paramsInvalid when
     * it is null.
     */
    public var appId: String? = null

    public var exposureTimes: Int? = null

    public var endTime: Long? = null

    public var exposureDuration: Long? = null

    public companion object {

        /**
         * The appId check runs before the other keys are read, so a map lacking appId throws
         * without reading the optional fields, which stay null when their keys are absent.
         */
        public fun createFromMap(data: Map<String, Any?>?): UserGrowthNewUserVersionAddHomeTipModel {
            val userGrowthNewUserVersionAddHomeTipModel = UserGrowthNewUserVersionAddHomeTipModel()
            val teclaUtils = TeclaUtils
            userGrowthNewUserVersionAddHomeTipModel.appId = teclaUtils.getStringValueOrDefault(data, "appId", null)
            if (userGrowthNewUserVersionAddHomeTipModel.appId == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("appId \u53c2\u6570\u5fc5\u4f20\uff01")
            }
            userGrowthNewUserVersionAddHomeTipModel.exposureTimes = teclaUtils.getIntValueOrDefault(data, "exposureTimes", null)
            userGrowthNewUserVersionAddHomeTipModel.endTime = teclaUtils.getLongValueOrDefault(data, "endTime", null)
            userGrowthNewUserVersionAddHomeTipModel.exposureDuration = teclaUtils.getLongValueOrDefault(data, "exposureDuration", null)
            return userGrowthNewUserVersionAddHomeTipModel
        }

        // Returns null when the JSON cannot be decoded.
        public fun transformToSelf(jsonString: String): UserGrowthNewUserVersionAddHomeTipModel? {
            var userGrowthNewUserVersionAddHomeTipModel: UserGrowthNewUserVersionAddHomeTipModel? = null
            // Extra JSON keys are ignored, and fields missing from the JSON keep their null
            // defaults. A model decoded here may therefore lack appId until checkParam is called.
            val json = Json { ignoreUnknownKeys = true }
            try {
                userGrowthNewUserVersionAddHomeTipModel = json.decodeFromString<UserGrowthNewUserVersionAddHomeTipModel?>(jsonString)
            } catch (e: Exception) {
            }
            return userGrowthNewUserVersionAddHomeTipModel
        }
    }

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (this.appId == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("appId \u53c2\u6570\u5fc5\u4f20\uff01")
        }
    }

    override fun toJsonString(): String {
        val json = Json { ignoreUnknownKeys = true }
        // With default Json settings, properties still equal to their null defaults are left out
        // of the output.
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Unlike the JSON form, all four keys are present even when their values are null.
        return mapOf("appId" to this.appId, "exposureTimes" to this.exposureTimes, "endTime" to this.endTime, "exposureDuration" to this.exposureDuration)
    }
}
