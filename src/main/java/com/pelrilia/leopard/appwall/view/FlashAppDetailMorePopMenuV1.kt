/*
 * Builds a PopupWindow menu below an anchor view, with one row per FlashAppMoreMenuItem laid over
 * the blurred shadow view. show sizes everything from the widest item name. It then rebuilds the
 * content tree (shadow view first, then the vertical items container) and adds the rows through
 * setSelfContentView before calling showAsDropDown. The touch, dismiss and click listener objects
 * are built with this popup, and the companion functions give outside callers access to the
 * private touch handler, the logger and the click listener. touchedAnchorViewWhenDismiss is
 * cleared on each show and set when an outside touch lands on the anchor.
 */
package com.pelrilia.leopard.appwall.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.RectF
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.pelrilia.leopard.appwall.detail.FlashAppMoreMenuItem
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.listeners.PopMenuV1DismissListener
import com.pelrilia.leopard.listeners.PopMenuV1ItemClickListener
import com.pelrilia.leopard.listeners.PopMenuV1TouchListener
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.DisplayUtils
import kotlin.math.max

/**
 * v1 版本更多菜单弹窗
 */
@SuppressLint("ClickableViewAccessibility")
class FlashAppDetailMorePopMenuV1(
    private val context: Context,
    private val listener: IFlashAppMorePopMenu.OnMenuItemClickListener<*>
) :
    IFlashAppMorePopMenu<FlashAppInfoVOPB?> {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppDetailMorePopMenuV1")
    private val popupWindow = PopupWindow()
    /**
     * Root of the popup. Every show clears it and refills it with the shadow view and the items
     * container, stacked.
     */
    private val contentLayout = FrameLayout(context)
    /**
     * Holds the rows top to bottom. Its background resource draws the visible card above the
     * shadow.
     */
    private val itemsContainer = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
    }
    /**
     * This view is reused across shows, and show assigns its blurRadius each time.
     */
    private val blurBgView = FlashAppDetailMorePopMenuBlurBgView(context)
    /**
     * Set by show and read by onTouchInterceptor. It stays null until the first show, and the
     * interceptor then only logs an error.
     */
    private var anchorView: View? = null

    init {
        popupWindow.contentView = contentLayout
        itemsContainer.setBackgroundResource(R.drawable.bg_flash_app_detail_more_pop_menu)
        // With outside touches enabled, the window receives ACTION_OUTSIDE events, which the
        // interceptor inspects before the popup dismisses itself.
        popupWindow.isOutsideTouchable = true
        popupWindow.setTouchInterceptor(PopMenuV1TouchListener(this))
    }
    private var touchedAnchorViewWhenDismiss = false

    /**
     * 图标尺寸
     */
    private var iconSize = dp2px(18)
    private var iconStartMargin = dp2px(9)
    /**
     * The text starts after the icon offset, the icon width and a 6dp gap: 9 + 18 + 6 = 33dp,
     * converted to pixels.
     */
    private var textStartMargin = iconStartMargin + iconSize + dp2px(6)
    /**
     * Trailing space after the longest name, added into the row width by show.
     */
    private var edgeMargin = dp2px(15)

    override fun isShowing(): Boolean {
        // Returns the anchor-touch flag, not whether the window is currently visible.
        return touchedAnchorViewWhenDismiss
    }

    // 点击弹窗外部时记录是否点在锚点 view 上，不拦截事件
    private fun onTouchInterceptor(v: View, event: MotionEvent): Boolean {
        val anchorView = anchorView
        if (event.action == MotionEvent.ACTION_OUTSIDE) {
            if (anchorView == null) {
                logger.error("onTouch, ACTION_OUTSIDE, anchorView is null")
                return false
            }
            logger.debug("onTouch, ACTION_OUTSIDE,  v=${v}, x=${event.rawX}, y=${event.rawY}")
            // getLocationOnScreen and rawX/rawY both use screen coordinates, so the rect and the
            // touch point can be compared directly.
            val location = IntArray(2)
            anchorView.getLocationOnScreen(location)
            val left = location[0].toFloat()
            val top = location[1].toFloat()
            val right = left + anchorView.width
            val bottom = top + anchorView.height
            val rect = RectF(left, top, right, bottom)
            // RectF.contains treats left and top as inclusive and right and bottom as exclusive,
            // and it is false for an empty rect.
            if (rect.contains(event.rawX, event.rawY)) {
                logger.debug("onTouch, ACTION_OUTSIDE, touch in anchorView")
                setTouchAnchorViewWhenDismiss(true)
            }
        }
        // Always returning false leaves the event unconsumed, so the PopupWindow still handles the
        // outside touch and dismisses.
        return false
    }
    override fun dismiss(anim: Boolean) {
        // The anim argument is ignored, and the window closes immediately.
        popupWindow.dismiss()
    }

    override fun setOnDismissListener(listener: (IFlashAppMorePopMenu<*>) -> Unit) {
        popupWindow.setOnDismissListener(PopMenuV1DismissListener(this, listener))
    }

    /**
     * The same factory serves both measuring and the real rows, so measured widths use the same
     * 14sp text size that is displayed.
     */
    fun generateItemView(item: FlashAppMoreMenuItem): TextView {
        val textView = TextView(context)
        textView.text = item.name
        textView.textSize = 14f
        textView.setTextColor(ColorToken.COLOR_BLACK1.color)

        return textView
    }

    /**
     * Builds one row: the icon sits at iconStartMargin and the name at textStartMargin, both
     * vertically centred. Every row except the last gets a bottom divider, and the row is appended
     * to itemsContainer.
     */
    fun setSelfContentView(
        finalTopMargin: Int,
        finalBottomMargin: Int,
        finalWidth: Int,
        finalItemHeight: Int,
        finalLineWidth: Int,
        finalLineHeight: Int,
        item: FlashAppMoreMenuItem,
        position: Int,
        menuItemsSize: Int
    ) {
        // 单个 item 的容器
        val layout = FrameLayout(context)
        val alertIv = ImageView(context)
        alertIv.setImageResource(item.iconRes)
        alertIv.scaleType = ImageView.ScaleType.CENTER_INSIDE
        val layoutParams = FrameLayout.LayoutParams(iconSize, iconSize)
        layoutParams.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        layoutParams.marginStart = iconStartMargin
        layout.addView(alertIv, layoutParams)
        val nameTextView = generateItemView(item)
        val nameLayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        nameLayoutParams.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        nameLayoutParams.marginStart = textStartMargin
        layout.addView(nameTextView, nameLayoutParams)
        // line
        if (position != menuItemsSize - 1) {
            val lineView = View(context)
            lineView.setBackgroundColor(Color.parseColor("#66D8D8D8"))
            val lineViewLayoutParams = FrameLayout.LayoutParams(finalLineWidth, finalLineHeight)
            lineViewLayoutParams.gravity = Gravity.BOTTOM or Gravity.START
            // The divider starts under the icon rather than the text.
            lineViewLayoutParams.marginStart = layoutParams.marginStart
            layout.addView(lineView, lineViewLayoutParams)
        }
        val layoutParams1: LinearLayout.LayoutParams
        // Non-last rows grow by lineHeight, so the divider gravitated to the bottom does not
        // overlap the item area.
        if (position != menuItemsSize - 1) {
            layoutParams1 = LinearLayout.LayoutParams(
                finalWidth,
                finalItemHeight + finalLineHeight
            )
        } else {
            layoutParams1 = LinearLayout.LayoutParams(
                finalWidth,
                finalItemHeight,
            )
        }
        // The first row takes the container's top margin and the last row takes the bottom margin.
        // Because this is an else-if, a single-item menu (position 0 is also the last position)
        // gets only the top margin.
        if (position == 0) {
            layoutParams1.topMargin = finalTopMargin
        } else if (position == (menuItemsSize - 1)) {
            layoutParams1.bottomMargin = finalBottomMargin
        }
        itemsContainer.addView(layout, layoutParams1)
        // Clicks go through a debounced listener built with this popup and the row's item.
        layout.setOnClickListenerWithDebounce(PopMenuV1ItemClickListener(this, item))
    }

    /**
     * Returns 0 for an empty list, or when every measurement throws. show treats a result of 0 or
     * less as failure.
     */
    private fun measureMaxItemNameWidth(menuItems: List<FlashAppMoreMenuItem>): Int {
        val size = menuItems.size
        var maxNameWidth = 0
        for (index in 0 until size) {
            val item = menuItems.get(index)
            val textView = generateItemView(item)
            var nameWidth = 0
            // A failed measurement is logged and counts as width 0, so it cannot raise the
            // maximum.
            try {
                nameWidth = textView.paint.measureText(item.name).toInt()
            } catch (e: Exception) {
                logger.error("measureMaxItemNameWidth, error", e)
            }
            logger.debug("generateItemView, item.name=${item.name}, nameWidth=${nameWidth}}")
            maxNameWidth = maxNameWidth.coerceAtLeast(nameWidth)
        }
        return maxNameWidth
    }

    private fun setTouchAnchorViewWhenDismiss(touched: Boolean) {
        this.touchedAnchorViewWhenDismiss = touched
    }

    override fun show(
        anchorView: View,
        menuItems: List<FlashAppMoreMenuItem>,
        data: FlashAppInfoVOPB?
    ) {
        logger.debug("show, this=${this}, menuItems.size=${menuItems.size}, menuItems=${menuItems}")
        // The anchor is stored first so the touch interceptor can hit-test against it while this
        // menu is open.
        this.anchorView = anchorView;
        // 文字大小 14sp
        // item尺寸 38dp
        setTouchAnchorViewWhenDismiss(false)
        // item 实际尺寸(根据文字计算)
        // 宽度 icon 起始 9dp，icon 18dp，icon和文字 6dp，文字后边距 15dp
        val maxItemNameWidth = measureMaxItemNameWidth(menuItems)
        val finalWidth: Int
        val finalLineWidth: Int
        // If measuring fails, fixed sizes of 114dp wide with a 79dp divider are used.
        if (maxItemNameWidth <= 0) {
            logger.error("show, maxItemNameWidth measure error")
            finalWidth = dp2px(114)
            finalLineWidth = dp2px(79)
        } else {
            // With a density of 1 and a widest name of 60px, the width is 33 + 60 + 15 = 108 and
            // the divider is 33 + 60 − 9 = 84, running from the icon start to the end of the text.
            finalWidth = textStartMargin + maxItemNameWidth + edgeMargin
            finalLineWidth = textStartMargin + maxItemNameWidth - iconStartMargin
        }
        // menuItem 尺寸+间隔
        val itemHeight = dp2px(38)
        var oneDp = DisplayUtils.dpToPx(context, 0.5f)
        // If the half-dp divider converts to less than 1px, dp2px(1) is used instead so the line
        // stays visible.
        if (oneDp < 1) {
            oneDp = dp2px(1)
        }
        val lineHeight = oneDp
        // 布局所有高度
        // menuItem区域高度
        val menuItemsSize = menuItems.size
        // 容器上边距 7dp，下边距 4dp
        val containerTopDp = dp2px(7)
        val containerBottomDp = dp2px(4)
        val containerHMargin = containerTopDp + containerBottomDp
        val itemsAdditionalHeight = itemHeight * menuItemsSize
        // With a 1px line this term is 0. For example, 3 items at 38 give itemsHeight 114, and
        // adding the 7 + 4 margins gives containerHeight 125.
        val lineContainerSize = lineHeight - 1
        val itemsHeight = itemsAdditionalHeight + lineContainerSize * menuItemsSize
        val containerHeight = itemsHeight + containerHMargin
        // 沿y轴移动7dp
        val dy = dp2px(7.0f)
        val extraMargin = dp2px(5.0f)
        // The shadow inset is set to the same 5dp that pads the content layout on each side.
        blurBgView.blurRadius = extraMargin
        // 布局总尺寸
        val contentLayoutWidth = (finalWidth + 2 * extraMargin).toInt()
        // Continuing the example, 125 − 7 + 5 + max(5, 7) gives a height of 130.
        val contentLayoutHeight = (containerHeight - dy + extraMargin + max(extraMargin, dy)).toInt()
        val contentLayoutParams =
            ViewGroup.LayoutParams(contentLayoutWidth, contentLayoutHeight)
        contentLayout.layoutParams = contentLayoutParams;
        // blur背景实际高度
        val blurBgViewHeight = (containerHeight + 2 * extraMargin - dy).toInt()
        val blurBgLayoutParams = FrameLayout.LayoutParams(
            contentLayoutWidth,
            blurBgViewHeight
        )
        if (dy > extraMargin) {
            blurBgLayoutParams.topMargin = (dy - extraMargin).toInt()
        } else {
            blurBgLayoutParams.topMargin = 0
        }
        // Clearing both views detaches the shadow view and the items container before they are
        // re-added. Without this, adding a view that already has a parent would throw, and old
        // rows would pile up on repeated shows.
        contentLayout.removeAllViews()
        itemsContainer.removeAllViews()
        contentLayout.addView(blurBgView, blurBgLayoutParams)

        // The items container is placed at the top left, shifted right by extraMargin, so the
        // shadow shows on every side around it.
        val itemContainerWidth = finalWidth + 1
        val itemContainerHeight = containerHeight
        val itemLayoutParams = FrameLayout.LayoutParams(
            itemContainerWidth,
            itemContainerHeight
        )
        itemLayoutParams.marginStart = extraMargin.toInt()
        contentLayout.addView(itemsContainer, itemLayoutParams)
        // The window size must match the content layout, or the shadow margins would be clipped or
        // padded.
        popupWindow.width = contentLayoutWidth
        popupWindow.height = contentLayoutHeight
        val menuItemCount = menuItems.size
        var i = 0
        // Rows are built in list order, and the index decides each row's margins and divider.
        while (i < menuItemCount) {
            val item = menuItems.get(i)
            setSelfContentView(
                containerTopDp,
                containerBottomDp,
                finalWidth,
                itemHeight,
                finalLineWidth,
                lineHeight,
                item,
                i,
                menuItemsSize
            )
            i++
        }
        // 水平偏移 -2dp
        val diffX = dp2px(-2)
        // Gravity.END aligns the popup's end edge with the anchor's end edge, and the popup is
        // then shifted by the −2dp x offset with no vertical offset.
        popupWindow.showAsDropDown(anchorView, diffX, 0, Gravity.END)
    }

    companion object {
        @JvmStatic
        fun handleTouch(popMenu: FlashAppDetailMorePopMenuV1, v: View, event: MotionEvent): Boolean {
            return popMenu.onTouchInterceptor(v, event)
        }

        @JvmStatic
        fun handleDismiss(popMenu: FlashAppDetailMorePopMenuV1, listener: (IFlashAppMorePopMenu<*>) -> Unit) {
            popMenu.logger.debug("onDismiss, this=${popMenu}, isTouchAnchorViewWhenDismiss=${popMenu.isShowing()}")
            listener(popMenu)
        }

        @JvmStatic
        fun handleItemClick(popMenu: FlashAppDetailMorePopMenuV1, item: FlashAppMoreMenuItem, view: View) {
            popMenu.listener.onMenuItemClick(item, popMenu)
        }
    }

}
