/*
 * Carries an error code and message across the Tecla bridge in both directions. It can be written
 * out as a map or a JSON string, and rebuilt from a map through TeclaUtils lookups or from JSON
 * through kotlinx.serialization.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

// EdgeMining MA 错误对象
@MpaasClassInfo(BundleName = "multiplatform-common-edgemining_kmp_api", ExportJarName = "api", Level = "base-component", Product = "MaiFeature")
@Serializable
class EdgeMiningMAEdgeMiningError : TeclaAPIEntity() {
    var code: Int? = null
    var errorMessage: String? = null

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "code" to code,
            "errorMessage" to errorMessage,
        )
    }

    /**
     * A new Json instance is built on each call; because properties still at their null default
     * are not encoded by default, an error with nothing set becomes {}.
     */
    override fun toJsonString(): String = Json { ignoreUnknownKeys = true }.encodeToString(serializer(), this)

    public companion object {
        public fun createFromMap(data: Map<String, Any?>?): EdgeMiningMAEdgeMiningError {
            return EdgeMiningMAEdgeMiningError().apply {
                // Null is given as the default for both lookups, so a key absent from data leaves
                // that field null.
                this.code = TeclaUtils.getIntValueOrDefault(data, "code", null)
                this.errorMessage = TeclaUtils.getStringValueOrDefault(data, "errorMessage", null)
            }
        }

        // 解析失败时返回 null
        public fun transformToSelf(jsonString: String): EdgeMiningMAEdgeMiningError? {
            val json = Json { ignoreUnknownKeys = true }
            return try {
                // Extra keys are skipped instead of failing the decode, and absent keys keep their
                // null defaults.
                json.decodeFromString(EdgeMiningMAEdgeMiningError.serializer(), jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
