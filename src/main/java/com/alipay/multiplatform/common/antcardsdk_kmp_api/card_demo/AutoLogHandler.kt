/*
 * Provides the card SDK's auto-log handler: autoLog answers false, and formatLog prints the
 * statistics model's spm and scm values and returns the same model unchanged, null included. Each
 * method first checks the shared static changeQuickRedirect; while it is null the plain bodies
 * run, otherwise PatchProxy is asked under that method's key and a result marked supported is
 * returned in place of the body.
 */
package com.alipay.multiplatform.common.antcardsdk_kmp_api.card_demo

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.service.card.EmbedCSAutoLogHandler
import com.alipay.multiplatform.kmp.service.card.EmbedCSStatisticsModel

@MpaasClassInfo(
    BundleName = "multiplatform-common-antcardsdk_kmp_api",
    ExportJarName = "unknown",
    Level = "container",
    Product = "卡片容器API-KMP"
)
class AutoLogHandler : EmbedCSAutoLogHandler {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null;

    }

    init {
        if (changeQuickRedirect != null) {
            val code = PatchProxy.proxy(changeQuickRedirect, "0")
            if (code != null) {
                code.afterSuper(this)
            }
        }
    }

    override fun autoLog(): Boolean {
        if (changeQuickRedirect != null) {
            val result = PatchProxy.proxy(
                this,
                changeQuickRedirect,
                "1",
                Boolean::class.java
            )
            if (result.isSupported) {
                return result.result as Boolean
            }
        }

        return false
    }

    override fun formatLog(model: EmbedCSStatisticsModel?): EmbedCSStatisticsModel? {
        if (changeQuickRedirect != null) {
            val result = PatchProxy.proxy(
                model, this, changeQuickRedirect, "2",
                EmbedCSStatisticsModel::class.java,
                EmbedCSStatisticsModel::class.java
            )
            if (result.isSupported) {
                return result.result as EmbedCSStatisticsModel?
            }
        }

        println("CubeScreen formatLog ${model?.spm} ${model?.scm}")
        return model
    }
}
