/*
 * Shows a bind confirmation dialog with agree and disagree buttons and reports the user's answer
 * to the dialog's onAgreeListener. getLayout supplies the layout, initView attaches debounced
 * click listeners, and the companion handlers dismiss the dialog before notifying the listener.
 * Each method first consults the static changeQuickRedirect and returns early when
 * PatchProxy.proxy reports the call as supported.
 */
package com.pelrilia.leopard.person

import android.view.View
import android.widget.TextView

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.reference.BaseDialog
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.callbacks13.BindAlipayDialogClickListener

@MpaasClassInfo(BundleName="com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName="api", Level="product", Product="\u9ed8\u8ba4\u4e1a\u52a1")
public final class BindAlipayDialog : BaseDialog() {
    /**
     * lateinit, so it must be assigned before initView runs. Otherwise the first logger.info
     * throws UninitializedPropertyAccessException.
     */
    public lateinit var logger: Logger

    /**
     * When a redirect handles the call, its result is returned as the layout id instead of
     * biz_dialog_bind. The cast throws if that result is not an Int.
     */
    override fun getLayout(): Int {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "4", Integer.TYPE)
            if (result.isSupported) {
                return result.result as Int
            }
        }
        return R.layout.biz_dialog_bind
    }

    override fun initView(view: View) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "5", View::class.java, Void.TYPE).isSupported) {
            return
        }
        this.logger.info("initView")
        val disagreeView = view.findViewById<TextView>(R.id.tv_dialog_bind_disagree)
        val agreeView = view.findViewById<TextView>(R.id.tv_dialog_bind_agree)
        // The !! throws if either id is missing from the inflated layout. Disagree goes through
        // onDisAgreeClick, while agree uses a BindAlipayDialogClickListener built with this
        // dialog.
        disagreeView!!.setOnClickListenerWithDebounce { onDisAgreeClick(this, it) }
        agreeView!!.setOnClickListenerWithDebounce(BindAlipayDialogClickListener(this))
    }

    companion object {
        /** @suppress */
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Public entry with guard id "0". It delegates to handleDisAgree, which runs a second
         * guard, "2".
         */
        @JvmStatic
        public fun onDisAgreeClick(dialog: BindAlipayDialog, view: View) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(dialog, view, BindAlipayDialog::class.java, View::class.java, Void.TYPE), null, redirect, "0").isSupported) {
                return
            }
            handleDisAgree(dialog, view)
        }

        @JvmStatic
        public fun onAgreeClick(dialog: BindAlipayDialog, view: View) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(dialog, view, BindAlipayDialog::class.java, View::class.java, Void.TYPE), null, redirect, "1").isSupported) {
                return
            }
            handleAgree(dialog, view)
        }

        /**
         * Dismisses before notifying, so the listener runs with the dialog already dismissed. A
         * null onAgreeListener means nobody is told, but the dialog still closes.
         */
        @JvmStatic
        private fun handleDisAgree(dialog: BindAlipayDialog, view: View) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(dialog, view, BindAlipayDialog::class.java, View::class.java, Void.TYPE), null, redirect, "2").isSupported) {
                return
            }
            dialog.logger.info("close")
            dialog.dismiss()
            if (dialog.onAgreeListener != null) {
                val onAgreeListener = dialog.onAgreeListener
                onAgreeListener!!.onDisAgree()
            }
        }

        /**
         * Same order as handleDisAgree: log, dismiss, then notify through onAgree when a listener
         * is set.
         */
        @JvmStatic
        private fun handleAgree(dialog: BindAlipayDialog, view: View) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(dialog, view, BindAlipayDialog::class.java, View::class.java, Void.TYPE), null, redirect, "3").isSupported) {
                return
            }
            dialog.logger.info("onAgree")
            dialog.dismiss()
            if (dialog.onAgreeListener != null) {
                val onAgreeListener = dialog.onAgreeListener
                onAgreeListener!!.onAgree()
            }
        }
    }
}
