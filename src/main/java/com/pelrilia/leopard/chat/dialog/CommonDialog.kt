/*
 * A confirm-style dialog is configured by chained setters that each return the dialog itself, then
 * filled in when its layout is inflated. initView reads every stored text, color and listener at
 * that moment, so setters called after the view is built do not change what is shown. Each text
 * either fills its view or hides it, and the buttons only get click handlers when they have text.
 * A tap on either button goes through a companion function that runs the stored callback and then
 * dismisses the dialog.
 */
package com.pelrilia.leopard.chat.dialog

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.bizext.share.ext.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.reference.BaseDialog
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.view.ShapeLinearLayout

class CommonDialog : BaseDialog() {

    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("CommonConfirmDialog")

    private var mTitle: String? = null
    private var mContent: String? = null
    private var mDisagree: String? = null
    private var mAgree: String? = null
    /**
     * Zero means no custom color. initView only overrides the agree button's text color when this
     * is non-zero, so passing 0 to setAgreeColor keeps the layout's color, or the dark-mode color
     * when dark mode is forced.
     */
    private var mAgreeColor = 0

    /**
     * When set, initView paints the background, texts and divider lines with each token's dark
     * value, whatever the current theme is.
     */
    private var isForceDarkMode: Boolean = false

    private var mDisagreeListener: (() -> Unit)? = null
    private var mAgreeListener: (() -> Unit)? = null

    fun setTitle(title: String) = apply {
        mTitle = title
    }

    fun setContent(content: String) = apply {
        mContent = content
    }

    fun setDisagree(disagree: String) = apply {
        mDisagree = disagree
    }

    fun setAgree(agree: String) = apply {
        mAgree = agree
    }


    fun setAgreeColor(color: Int) = apply {
        mAgreeColor = color
    }

    fun redAgreeColor() = apply {
        mAgreeColor = ColorToken.COLOR_RED1.getColor()
    }

    fun setDisagreeListener(listener: () -> Unit) = apply {
        mDisagreeListener = listener
    }

    fun setAgreeListener(listener: () -> Unit) = apply {
        mAgreeListener = listener
    }

    fun forceDarkMode() = apply {
        isForceDarkMode = true
    }

    override fun getLayout(): Int = R.layout.biz_dialog_common

    override fun initView(view: View) {
        logger.info("initView title: $mTitle, content: $mContent, disagree: $mDisagree, agree: $mAgree , isForceDarkMode: $isForceDarkMode")
        val tvTitle = view.findViewById<TextView>(R.id.tv_common_dialog_title)
        val tvContent = view.findViewById<TextView>(R.id.tv_common_dialog_content)
        val tvDisagree = view.findViewById<TextView>(R.id.tv_common_dialog_disagree)
        val tvAgree = view.findViewById<TextView>(R.id.tv_common_dialog_agree)
        val lineV = view.findViewById<View>(R.id.v_common_dialog_line_v)

        // This block runs before the agree-color check below, so a non-zero mAgreeColor still
        // replaces the COLOR_LINK_HOVER dark value on the agree button.
        if (isForceDarkMode) {
            view.findViewById<ShapeLinearLayout>(R.id.ll_common_dialog)
                .setSolidColor(ColorToken.COLOR_BG_SHEET.getDarkColor())

            val textPrimary = ColorToken.COLOR_TEXT_PRIMARY
            tvTitle.setTextColor(textPrimary.getDarkColor())

            tvContent.setTextColor(ColorToken.COLOR_TEXT_BODY.getDarkColor())

            view.findViewById<View>(R.id.v_common_dialog_line_h)
                .setBackgroundColor(ColorToken.COLOR_LINE_LIGHT.getDarkColor())
            lineV.setBackgroundColor(ColorToken.COLOR_LINE_LIGHT.getDarkColor())

            tvDisagree.setTextColor(textPrimary.getDarkColor())

            tvAgree.setTextColor(ColorToken.COLOR_LINK_HOVER.getDarkColor())
        }

        // TextUtils.isEmpty treats null and "" alike, so a text that was never set and an empty
        // string both hide the view.
        if (TextUtils.isEmpty(mTitle)) {
            tvTitle.visibility = View.GONE
        } else {
            tvTitle.text = mTitle
        }
        if (TextUtils.isEmpty(mContent)) {
            tvContent.visibility = View.GONE
        } else {
            tvContent.text = mContent
        }
        // lineV is hidden when either button text is empty, so it stays visible only when both
        // buttons are shown.
        if (TextUtils.isEmpty(mDisagree)) {
            tvDisagree.visibility = View.GONE
            lineV.visibility = View.GONE
        } else {
            tvDisagree.text = mDisagree
            // The click handler is attached only in this branch, so a hidden button never gets
            // one.
            tvDisagree.setOnClickListenerWithDebounce { v -> onDisagreeClicked(this, v) }
        }
        if (TextUtils.isEmpty(mAgree)) {
            tvAgree.visibility = View.GONE
            lineV.visibility = View.GONE
        } else {
            tvAgree.text = mAgree
            tvAgree.setOnClickListenerWithDebounce { v -> onAgreeClicked(this, v) }
            if (mAgreeColor != 0) {
                tvAgree.setTextColor(mAgreeColor)
            }
        }
    }

    companion object {
        /**
         * The callback runs before dismiss, so it executes while the dialog is still showing. If
         * the callback throws, dismiss is not reached. With no listener set, the tap only
         * dismisses the dialog.
         */
        @JvmStatic fun onDisagreeClicked(dialog: CommonDialog, view: View?) {
            dialog.mDisagreeListener?.invoke()
            dialog.dismiss()
        }

        @JvmStatic fun onAgreeClicked(dialog: CommonDialog, view: View?) {
            dialog.mAgreeListener?.invoke()
            dialog.dismiss()
        }
    }
}
