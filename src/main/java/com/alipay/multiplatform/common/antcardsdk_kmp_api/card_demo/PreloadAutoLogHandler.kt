/*
 * Declines automatic statistics logging and passes each statistics model back unchanged, printing
 * its spm and scm values to standard output on the way.
 */
package com.alipay.multiplatform.common.antcardsdk_kmp_api.card_demo

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.service.card.EmbedCSAutoLogHandler
import com.alipay.multiplatform.kmp.service.card.EmbedCSStatisticsModel

@MpaasClassInfo(
    BundleName = "multiplatform-common-antcardsdk_kmp_api",
    ExportJarName = "unknown",
    Level = "container",
    Product = "卡片容器API-KMP"
)
class PreloadAutoLogHandler : EmbedCSAutoLogHandler {
    override fun autoLog(): Boolean {
        return false
    }

    /**
     * A null model prints as two nulls and comes back as null.
     */
    override fun formatLog(model: EmbedCSStatisticsModel?): EmbedCSStatisticsModel? {
        println("CubeScreen formatLog ${model?.spm} ${model?.scm}")
        return model
    }
}
