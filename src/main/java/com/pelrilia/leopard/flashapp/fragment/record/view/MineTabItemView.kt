/*
 * A horizontal row holding a TextView followed by a small lock icon, which reports how wide its
 * content is. The init block builds both children in that order, with the icon hidden.
 * setIconVisible toggles the icon, and contentWidth adds the icon's width and start margin to
 * textWidth only while the icon is visible. Every method first offers the call to patchRedirect;
 * when the proxy reports the call as supported, its result is returned in place of the method
 * body.
 */
package com.pelrilia.leopard.flashApp.fragment.record.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class MineTabItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Each read of textWidth and contentWidth writes a debug line through this logger.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("MineTabItemView")

    private val textView: TextView
    private val iconView: ImageView

    init {
        orientation = HORIZONTAL

        textView = TextView(context)
        addView(textView)

        iconView = ImageView(context).apply {
            setImageResource(R.drawable.icon_flash_app_mine_tab_lock)
            // SRC_IN tinting keeps the drawable's alpha but paints every visible pixel with the
            // description text color.
            imageTintList = ColorStateList.valueOf(ColorToken.COLOR_TEXT_DESCRIPTION.getColor())
            imageTintMode = PorterDuff.Mode.SRC_IN

            layoutParams = LinearLayout.LayoutParams(12.dp2px(), 12.dp2px()).apply {
                marginStart = 2.dp2px()
                topMargin = 1.dp2px()
                gravity = Gravity.CENTER_VERTICAL
            }
            // The icon is GONE rather than INVISIBLE, so it takes no room in the row until
            // setIconVisible(true).
            visibility = View.GONE
        }
        addView(iconView)
    }

    /**
     * Adds the icon's layout width and start margin to the text width; topMargin is vertical, so
     * it is left out. For example, if textWidth is 40, 12.dp2px() is 36 and 2.dp2px() is 6, the
     * result is 82 with the icon shown and 40 with it hidden.
     */
    val contentWidth: Int
        get() {
            val redirect = patchRedirect
            if (redirect != null) {
                val proxy = PatchProxy.proxy(
                    this@MineTabItemView as Any,
                    redirect,
                    "3",
                    Int::class.java
                )
                if (proxy.isSupported) {
                    return (proxy.result as Int)
                }
            }
            var contentWidth = textWidth
            if (iconView.visibility == View.VISIBLE) {
                val params = iconView.layoutParams as LinearLayout.LayoutParams
                contentWidth += params.width + params.marginStart
            }
            logger.debug("getContentWidth, contentWidth=$contentWidth")
            return contentWidth
        }

    /**
     * Hands out the inner TextView so callers can set its text and style; textWidth measures
     * whatever text is set there.
     */
    fun getTextView(): TextView {
        val redirect = patchRedirect
        if (redirect != null) {
            val proxy = PatchProxy.proxy(
                this@MineTabItemView as Any,
                redirect,
                "4",
                TextView::class.java
            )
            if (proxy.isSupported) {
                return (proxy.result as TextView)
            }
        }
        return textView
    }

    /**
     * Measures the current text with the TextView's paint, ignoring padding, and truncates the
     * float, so a width of 40.7 px gives 40.
     */
    val textWidth: Int
        get() {
            val redirect = patchRedirect
            if (redirect != null) {
                val proxy = PatchProxy.proxy(
                    this@MineTabItemView as Any,
                    redirect,
                    "5",
                    Int::class.java
                )
                if (proxy.isSupported) {
                    return (proxy.result as Int)
                }
            }
            val text = textView.text ?: ""
            logger.debug("getTextWidth, text=$text")
            // Empty text falls back to a fixed 88 dp, so an unset label still reserves width.
            if (text.isEmpty()) {
                return 88.dp2px()
            }
            return textView.paint.measureText(text.toString()).toInt()
        }

    fun setIconVisible(visible: Boolean) {
        val redirect = patchRedirect
        if (redirect != null) {
            val proxy = PatchProxy.proxy(
                visible, this@MineTabItemView as Any, redirect, "6", java.lang.Boolean.TYPE, Void.TYPE
            )
            if (proxy.isSupported) {
                return
            }
        }
        iconView.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
