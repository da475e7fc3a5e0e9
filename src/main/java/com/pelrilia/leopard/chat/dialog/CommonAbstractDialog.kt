/*
 * A two-button confirmation dialog that is configured through chained setters and rendered from
 * that stored state in initView. Each setter only records a value and returns the same instance,
 * so every setter must run before initView reads the fields. initView fills the title, content and
 * buttons, hides any part whose text is null or empty, and switches to dark colors when forced.
 * Button clicks go through the companion functions, which call the listener inherited from
 * AbstractDialog and then dismiss.
 */
package com.pelrilia.leopard.chat.dialog

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.bizext.share.ext.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.widget.AbstractDialog
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.view.ShapeLinearLayout

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class CommonAbstractDialog : AbstractDialog() {

    override val layoutId: Int
        get() = R.layout.biz_dialog_common
    override val logger = ServiceLoader.findGlobalService(Logger::class).tag("CommonAbstractDialog")

    private var negativeText: String? = null
    private var positiveText: String? = null
    private var title: String? = null
    private var content: String? = null
    private var forceDarkMode: Boolean = false
    /**
     * Zero means no override, so the button keeps its color from the layout or from dark mode.
     */
    private var positiveColor: Int = 0
    /**
     * Runs last in initView, after the positive text and color are set, so it can change either
     * one.
     */
    private var positiveViewAttachListener: ((TextView) -> Unit)? = null

    /**
     * This only adds dark colors in initView. Nothing here turns the flag off again.
     */
    fun forceDarkMode(): CommonAbstractDialog {
        forceDarkMode = true
        return this
    }

    override fun initView(view: View) {
        logger.info("initView title=$title content=$content negative=$negativeText positive=$positiveText forceDarkMode=$forceDarkMode")

        val titleView = view.findViewById<TextView>(R.id.tv_common_dialog_title)
        val contentView = view.findViewById<TextView>(R.id.tv_common_dialog_content)
        val negativeView = view.findViewById<TextView>(R.id.tv_common_dialog_disagree)
        val positiveView = view.findViewById<TextView>(R.id.tv_common_dialog_agree)
        val verticalLineView = view.findViewById<View>(R.id.v_common_dialog_line_v)

        // 处理深色模式
        if (forceDarkMode) {
            view.findViewById<ShapeLinearLayout>(R.id.ll_common_dialog).setSolidColor(ColorToken.COLOR_BG_SHEET.darkColor)
            titleView.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.darkColor)
            contentView.setTextColor(ColorToken.COLOR_TEXT_BODY.darkColor)
            view.findViewById<View>(R.id.v_common_dialog_line_h).setBackgroundColor(ColorToken.COLOR_LINE_LIGHT.darkColor)
            verticalLineView.setBackgroundColor(ColorToken.COLOR_LINE_LIGHT.darkColor)
            negativeView.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.darkColor)
            // Because positiveColor is applied later, a custom positive color replaces this dark
            // link color.
            positiveView.setTextColor(ColorToken.COLOR_LINK_HOVER.darkColor)
        }

        // 设置标题
        if (TextUtils.isEmpty(title)) {
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.text = title
        }

        // 设置内容
        if (TextUtils.isEmpty(content)) {
            contentView.visibility = View.GONE
        } else {
            contentView.visibility = View.VISIBLE
            contentView.text = content
        }

        // 设置左按钮
        if (TextUtils.isEmpty(negativeText)) {
            negativeView.visibility = View.GONE
            // The divider is hidden when either button is missing. For example, if only
            // setPositive("OK") is called, the negative button and the divider are gone and "OK"
            // stands alone.
            verticalLineView.visibility = View.GONE
        } else {
            negativeView.visibility = View.VISIBLE
            negativeView.text = negativeText
            // The lambda passes the dialog itself, so the companion handler can reach its listener
            // and dismiss it.
            negativeView.setOnClickListenerWithDebounce { onNegativeClick(this, it) }
        }

        // 设置右按钮
        if (TextUtils.isEmpty(positiveText)) {
            positiveView.visibility = View.GONE
            verticalLineView.visibility = View.GONE
        } else {
            positiveView.visibility = View.VISIBLE
            positiveView.text = positiveText
            positiveView.setOnClickListenerWithDebounce { onPositiveClick(this, it) }
            // Applied after the dark-mode colors, so a nonzero value here overrides them.
            if (positiveColor != 0) {
                positiveView.setTextColor(positiveColor)
            }
        }

        // Called even when the positive button is hidden.
        positiveViewAttachListener?.invoke(positiveView)
    }

    /**
     * Shares the positiveColor field with setPositiveColor, so whichever of the two is called last
     * wins.
     */
    fun redPositiveColor(): CommonAbstractDialog{
        positiveColor = ColorToken.COLOR_RED1.color
        return this
    }

    fun setContent(value: String?): CommonAbstractDialog {
        content = value
        return this
    }

    fun setNegative(text: String?, listener: (() -> Unit)? = null): CommonAbstractDialog {
        this.negativeText = text
        // A null listener is allowed. A click then only dismisses the dialog.
        this.negativeListener = listener
        return this
    }

    fun setPositive(text: String?, listener: (() -> Unit)? = null): CommonAbstractDialog {
        this.positiveText = text
        this.positiveListener = listener
        return this
    }

    fun setPositiveColor(color: Int): CommonAbstractDialog {
        this.positiveColor = color
        return this
    }

    fun setPositiveViewAttachListener(listener: (TextView) -> Unit): CommonAbstractDialog {
        this.positiveViewAttachListener = listener
        return this
    }

    fun setTitle(value: String?): CommonAbstractDialog {
        title = value
        return this
    }

    companion object {
        /**
         * The listener runs before dismiss. If it throws, dismiss is not reached.
         */
        @JvmStatic fun onNegativeClick(dialog: CommonAbstractDialog, view: View?) {
            dialog.negativeListener?.invoke()
            dialog.dismiss()
        }

        @JvmStatic fun onPositiveClick(dialog: CommonAbstractDialog, view: View?) {
            dialog.positiveListener?.invoke()
            dialog.dismiss()
        }
    }
}
