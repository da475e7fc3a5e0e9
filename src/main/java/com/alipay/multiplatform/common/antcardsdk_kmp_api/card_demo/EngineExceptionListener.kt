/*
 * Engine-level counterpart of the card exception listener: onEngineException prints the exception
 * to standard output after PatchProxy gets the first answer when changeQuickRedirect is set.
 */
package com.alipay.multiplatform.common.antcardsdk_kmp_api.card_demo

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.service.card.EmbedEngineExceptionListener

@MpaasClassInfo(
    BundleName = "multiplatform-common-antcardsdk_kmp_api",
    ExportJarName = "unknown",
    Level = "container",
    Product = "卡片容器API-KMP"
)
class EngineExceptionListener : EmbedEngineExceptionListener {
    /**
     * Each listener class keeps its own static changeQuickRedirect, so setting this one affects
     * only EngineExceptionListener instances.
     */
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

    override fun onEngineException(exception: Exception?) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(
                    exception, this, changeQuickRedirect, "1",
                    Exception::class.java,
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
        }

        // No rethrow or recovery happens here; the exception is only logged, and a null value
        // prints as null.
        println("CubeScreen onEngineException ${exception}")
    }
}
