package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import kotlinx.serialization.Serializable

/** Tecla model of the memory figures of a downgrade context (DowngradeContext.memoryInfo); no caller reads a field of it. */
@Serializable
class DowngradeMemoryInfo : TeclaAPIEntity() {
    override fun toMapData(): Map<String, Any?> = emptyMap()

    companion object {
        fun createFromMap(map: Map<String, Any?>?): DowngradeMemoryInfo = DowngradeMemoryInfo()
    }
}
