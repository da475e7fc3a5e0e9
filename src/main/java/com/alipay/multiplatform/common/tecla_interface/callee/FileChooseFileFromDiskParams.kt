/*
 * Holds an optional appId for a choose-file-from-disk call and converts it between this object, a
 * JSON string and a plain map. The companion builds instances from a map or a JSON string.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-open-file-mpaas_open_file_api", ExportJarName = "api", Product = "开放文件API服务", Level = "base-component")
class FileChooseFileFromDiskParams : TeclaAPIEntity() {
    var appId: String? = null


    /**
     * The body is empty, so any appId passes, including null.
     */
    override fun checkParam() {}

    override fun toJsonString(): String {
        // With encodeDefaults on, a null appId is written as "appId":null instead of being left
        // out.
        return Json {
            encodeDefaults = true
        }.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any> {
        // The map always has the appId key, even when its value is null.
        return mapOf("appId" to this.appId) as Map<String, Any>
    }

    companion object {
        fun createFromMap(data: Map<String, Any?>?): FileChooseFileFromDiskParams {
            return FileChooseFileFromDiskParams().apply {
                // Null is given as the default value for a missing appId.
                appId = TeclaUtils.getStringValueOrDefault(data, "appId", null)
            }
        }

        fun transformToSelf(jsonString: String): FileChooseFileFromDiskParams? {
            // Parsing goes to the base class's generic transformToSelf, and the declared return
            // type picks this class as the target.
            return TeclaAPIEntity.transformToSelf(jsonString)
        }
    }
}
