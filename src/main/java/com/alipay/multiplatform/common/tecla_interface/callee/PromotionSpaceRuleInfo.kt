package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import kotlinx.serialization.Serializable

/** Tecla model of a rule of a promotion space (PromotionSpaceInfo.localRuleList / feedbackRuleList); no caller reads a field of it. */
@Serializable
class PromotionSpaceRuleInfo : TeclaAPIEntity() {
    override fun toMapData(): Map<String, Any?> = emptyMap()

    companion object {
        fun createFromMap(map: Map<String, Any?>?): PromotionSpaceRuleInfo = PromotionSpaceRuleInfo()
    }
}
