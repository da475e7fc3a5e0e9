/*
 * Handles the retry click from the RPC error view for one LensDetailContentFragment. It logs the
 * click, rebuilds a message from the fragment through convertParamsToMessage(true) and hands it to
 * the fragment's list component to send again. Nothing is sent when either the message or the list
 * component is null.
 */
package com.pelrilia.leopard.lensdetail.ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.lensdetail.component.RpcErrorViewDelegate

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class LensDetailContentFragmentRetryClickListener(fragment: LensDetailContentFragment) :
    RpcErrorViewDelegate.OnRetryClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val outerFragment: LensDetailContentFragment

    init {
        // When changeQuickRedirect is set, a non-null proxy result supplies the fragment, and afterSuper runs only
        // then.
        val patchConstructor = changeQuickRedirect
        val code = if (patchConstructor != null) PatchProxy.proxy(patchConstructor, "0", arrayOf<Any?>(fragment)) else null
        if (code != null) {
            outerFragment = code.getFieldValue(0) as LensDetailContentFragment
            code.afterSuper(this)
        } else {
            outerFragment = fragment
        }
    }

    override fun onRetryClick() {
        val patchRetryClick = changeQuickRedirect
        // A supported patch replaces the whole retry, including the log line.
        if (patchRetryClick != null && PatchProxy.proxy(this, patchRetryClick, "1", Void.TYPE).isSupported) {
            return
        }
        outerFragment.logger.error("onRetryClick")
        val message = outerFragment.convertParamsToMessage(true)
        // A null message or a missing list component ends the retry quietly after the log line.
        if (message != null) {
            val listComponent = outerFragment.mListComponent
            if (listComponent != null) {
                listComponent.sendRetryMessageWithNotifyInputBlock(message)
            }
        }
    }
}
