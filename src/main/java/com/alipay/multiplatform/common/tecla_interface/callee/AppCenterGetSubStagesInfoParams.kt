/*
 * Holds a required stage code and sub-stage code and converts them between a map, JSON and back.
 * createFromMap reads both keys from a map and throws paramsInvalid at the first null.
 * transformToSelf decodes JSON and returns null instead of throwing. checkParam repeats the same
 * null checks on an existing instance, and toMapData and toJsonString produce the outgoing forms.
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

/**
 * Tecla框架描述信息
 *
 * @className : AppCenterGetSubStagesInfoParams
 * @package : com.alipay.multiplatform.common.tecla_interface.callee
 *
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Product = "tecla", Level = "framework")
@Serializable
class AppCenterGetSubStagesInfoParams : TeclaAPIEntity() {
    /**
     * Nullable so JSON decoding succeeds without it; createFromMap and checkParam are what make it
     * required.
     */
    var stageCode: String? = null

    /**
     * 移动研发二级阶段编码
     */
    var subStageCode: String? = null

    override fun toJsonString(): String {
        // ignoreUnknownKeys has no effect on encoding, and a new Json instance is built on every
        // call.
        val json = Json {
            ignoreUnknownKeys = true
        }
        return json.encodeToString(this)
    }

    companion object {
      public fun createFromMap(data: Map<String, Any?>?): AppCenterGetSubStagesInfoParams {
        val p = AppCenterGetSubStagesInfoParams()
        p.stageCode = TeclaUtils.getStringValueOrDefault(data, "stageCode", null)
        // stageCode is checked before subStageCode is read, so a map lacking both reports only
        // stageCode.
        if (p.stageCode == null) {
          throw TeclaErrorResult.StandardError.paramsInvalid("stageCode 参数必传！")
        }
        p.subStageCode = TeclaUtils.getStringValueOrDefault(data, "subStageCode", null)
        if (p.subStageCode == null) {
          throw TeclaErrorResult.StandardError.paramsInvalid("subStageCode 参数必传！")
        }
        return p
      }

      public fun transformToSelf(jsonString: String): AppCenterGetSubStagesInfoParams? {
        var p: AppCenterGetSubStagesInfoParams? = null
        val json = Json {
          ignoreUnknownKeys = true
        }
        try {
          // Any decoding failure is swallowed and yields null, while a decoded object may still
          // lack either code, so call checkParam afterwards.
          p = json.decodeFromString<AppCenterGetSubStagesInfoParams?>(jsonString)
        } catch (_: Exception) {
        }
        return p
      }
    }


    @Throws(TeclaErrorResult::class)
    public override fun checkParam() {
        if (this.stageCode == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("stageCode 参数必传！")
        }
        if (this.subStageCode == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("subStageCode 参数必传！")
        }
    }
    public override fun toMapData(): Map<String, Any?> {
        // Null fields stay as null entries, so the map always has both keys.
        return mapOf("stageCode" to this.stageCode, "subStageCode" to this.subStageCode)
    }

}
