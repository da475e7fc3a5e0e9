/*
 * Lays out a list of Prop items as a two-column grid of white title/content cells. bindData clears
 * the view, makes it vertical and walks the items, starting a horizontal row at every even index
 * and adding each item's cell to the current row through addContent. addLine puts a faint
 * full-width divider after each completed row, unless that row's second item is the last one. Each
 * cell takes an equal weighted share of its row.
 */
package com.pelrilia.leopard.lensdetail.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.Prop
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.util.ListUtil
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",Level = "product",Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail",ExportJarName = "unknown")
public class MergePropertiesView @JvmOverloads public constructor(
        context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) { 
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("MergePropertiesView")
    /**
     * 列数
     */
    private final val COLUMN: Int = 2

    public fun bindData(items: List<Prop>) {
        if (changeQuickRedirect != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(`items`, this, changeQuickRedirect, "5", java.util.List::class.java, java.lang.Void.TYPE)
            if (proxy.isSupported) {
                return
            }
        }
        // Clearing comes before the empty check, so an empty list leaves the view blank rather
        // than still showing the previous items.
        this.`removeAllViews`()

        if (ListUtil.isEmpty(`items`)) {
            logger.error("MergePropertiesView bindData fail, urls is empty")
            return
        }

        val size: Int = `items`.size
        // 1 is LinearLayout.VERTICAL, so rows and dividers stack top to bottom.
        val orientation: Int = 1
        this.`setOrientation`(`orientation`)
        var linearLayout: LinearLayout? = null
        // For 3 items: i=0 starts row one, i=1 fills it and adds a divider, i=2 starts row two
        // alone. With 4 items, i=3 completes row two but adds no divider because it is the last
        // index. With 1 item only one row is built.
        for (i: Int in 0..(size - 1)) {
            if ((i % COLUMN == 0)) {
                linearLayout = LinearLayout(this.getContext())
                // 0 is LinearLayout.HORIZONTAL, so the row's cells sit side by side.
                linearLayout?.setOrientation(0)
                addContent(`items`.get(i), linearLayout)
                // The row is attached after its first cell; the second cell is added later to a
                // row already in this view.
                this.addView(linearLayout)
            } else {
                if (linearLayout != null) {
                    addContent(`items`.get(i), linearLayout)
                }
                if (i != size - 1) {
                    // The divider goes into this view below the row just completed, not into the
                    // row itself.
                    addLine(this)
                }
            }
        }
    }

    /**
     * Builds one cell, a vertical LinearLayout with a title TextView and a content TextView, and
     * appends it to the given row. A null item only logs and adds nothing; a null row throws at
     * the final !!.
     */
    public fun addContent(item: Prop?, linearLayout: LinearLayout?) {
        if (changeQuickRedirect != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(`item`, `linearLayout`, Prop::class.java, LinearLayout::class.java, java.lang.Void.TYPE), this, changeQuickRedirect, "3")
            if (proxy.isSupported) {
                return
            }
        }
        if (`item` == null || getContext() == null) {
            logger.error("addContent fail,data is null = ${item == null} context is null = ${getContext() == null}")
            return
        }
        val childView: LinearLayout = LinearLayout(this.getContext())
        // Width 0 with weight 1 makes the cells of a row share its width equally; a lone cell in
        // the last row is the only weighted child and takes the whole width.
        val childViewParams: LinearLayout.LayoutParams = android.widget.LinearLayout.LayoutParams(com.pelrilia.leopard.lensdetail.util.dp(0), android.widget.LinearLayout.LayoutParams.WRAP_CONTENT)
        childViewParams.weight = 1f

        childView.layoutParams = childViewParams
        childView.orientation = 1

        val title: TextView = TextView(this.getContext())
        if (TextUtils.isEmpty(`item`.title)) {
            // An empty title takes no space.
            title.visibility = View.GONE
        } else {
            title.text = `item`.title
            title.visibility = View.VISIBLE
        }
        title.text = `item`.title
        val titleSize: Float = 13f
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 13 is density-independent and not scaled by
        // the user's font size setting.
        title.setTextSize(1, titleSize)
        val titleAlpha: Float = 1f
        title.alpha = titleAlpha
        val titleColor: Int = -1
        // -1 is the ARGB int for opaque white.
        title.setTextColor(titleColor)
        childView.addView(title)

        val hint: TextView = TextView(this.getContext())
        // As with the title, empty content is GONE, so the cell shrinks to what remains.
        if (TextUtils.isEmpty(`item`.content)) {
            hint.visibility = View.GONE
        } else {
            hint.text = `item`.content
            hint.visibility = View.VISIBLE
        }

        val fontSize: Float = 13f
        hint.setTextSize(1, fontSize)
        val layoutParams: LinearLayout.LayoutParams = android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT)
        // The dp(10) top margin stays in place even when the title above is GONE.
        layoutParams.topMargin = com.pelrilia.leopard.lensdetail.util.dp(10)
        hint.layoutParams = layoutParams
        val alpha: Float = 0.65f
        // At 0.65 alpha the content reads dimmer than the fully opaque title.
        hint.alpha = alpha
        val textColor: Int = -1
        hint.setTextColor(textColor)
        childView.addView(hint)
        linearLayout!!.addView(childView)
    }

    /**
     * Appends a full-width divider with a dp(10) margin above and below to the given layout. A
     * null context only logs and adds nothing, and a null layout throws at the final !!.
     */
    public fun addLine(linearLayout: LinearLayout?) {
        if (changeQuickRedirect != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(`linearLayout`, this, changeQuickRedirect, "4", LinearLayout::class.java, java.lang.Void.TYPE)
            if (proxy.isSupported) {
                return
            }
        }
        if (getContext() == null) {
            logger.error("addLine fail, context is null = ${getContext() == null}")
            return
        }
        val view: View = View(this.getContext())
        // Height 1 is in raw pixels, so the line stays one pixel thick on any density.
        val layoutParams: android.widget.LinearLayout.LayoutParams = android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, 1)
        layoutParams.topMargin = com.pelrilia.leopard.lensdetail.util.dp(10)
        layoutParams.bottomMargin = com.pelrilia.leopard.lensdetail.util.dp(10)
        view.layoutParams = layoutParams
        val color: Int = -1
        view.setBackgroundColor(color)
        val alpha: Float = 0.1f
        // White at 0.1 alpha gives a faint line against the cells.
        view.alpha = alpha
        linearLayout!!.addView(view)
    }

    public companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
