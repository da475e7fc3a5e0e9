/*
 * Card exception listener that prints each reported exception with a CubeScreen prefix, unless a
 * non-null changeQuickRedirect lets PatchProxy take the call.
 */
package com.alipay.multiplatform.common.antcardsdk_kmp_api.card_demo

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.service.card.EmbedCardExceptionListener

@MpaasClassInfo(
    BundleName = "multiplatform-common-antcardsdk_kmp_api",
    ExportJarName = "unknown",
    Level = "container",
    Product = "卡片容器API-KMP"
)
class CardExceptionListener : EmbedCardExceptionListener {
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

    override fun onException(exception: Exception?) {
        if (changeQuickRedirect != null) {
            // The exception goes in with its declared type Exception, and a supported result
            // returns at once.
            if (PatchProxy.proxy(
                    exception, this, changeQuickRedirect, "1",
                    Exception::class.java,
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
        }

        // String templating calls the exception's toString, so a null exception prints as the text
        // null and does not throw.
        println("CubeScreen onException ${exception}")
    }
}
