/*
 * Builds and shows a small drop-down menu whose rows each hold an icon, a label and, except after
 * the last row, a divider. The PopupWindow, its FrameLayout root, a blurred background view and a
 * vertical LinearLayout are created once in init. showAsDropDown then sizes them from the item
 * count and blur radius, adds one row per MenuItem through generateItemView, and shows the window.
 * A row click goes to the listener together with the menu, so the caller decides when to call
 * dismiss. The dismiss and outside-touch hooks wrap the PopupWindow's own listeners.
 */
package com.pelrilia.leopard.appwall.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.DisplayUtils

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务", ExportJarName = "biz,token")
public class FlashAppDetailMorePopMenu(
    private val context: Context,
    private val listener: OnMenuItemClickListener,
) {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppDetailMorePopMenu")

    /**
     * The window shows rootView, which stacks blurBgView beneath contentView because
     * showAsDropDown adds them in that order; the rows live in contentView.
     */
    private val popupWindow: PopupWindow
    private val rootView: FrameLayout
    private val contentView: LinearLayout
    private val blurBgView: FlashAppDetailMorePopMenuBlurBgView

    /**
     * Only creates and wires the containers; nothing is sized or filled until showAsDropDown runs.
     * Making the window outside-touchable lets touches beyond it arrive as ACTION_OUTSIDE, which
     * setTouchOutsideListener listens for.
     */
    init {
        popupWindow = PopupWindow()
        // PopupWindow 的根布局
        rootView = FrameLayout(context)
        contentView = LinearLayout(context)
        blurBgView = FlashAppDetailMorePopMenuBlurBgView(context)
        contentView.orientation = LinearLayout.VERTICAL
        popupWindow.contentView = rootView
        contentView.setBackgroundResource(R.drawable.bg_flash_app_detail_more_pop_menu)
        popupWindow.isOutsideTouchable = true
    }

    /**
     * Adds one row for item to contentView at position index among menuItemCount rows, using the
     * sizes that showAsDropDown computed.
     */
    private fun generateItemView(
        contentViewPaddingTopMargin: Int,
        contentViewPaddingBottomMargin: Int,
        itemWidth: Int,
        itemHeight: Int,
        lineWidth: Int,
        lineHeight: Int,
        item: MenuItem,
        index: Int,
        menuItemCount: Int,
    ) {
        val itemView = FrameLayout(context)
        val iconImageView = ImageView(context)
        iconImageView.setImageResource(item.iconRes)
        iconImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        val iconDimensionSize = dp2px(18)
        val iconLayoutParams = FrameLayout.LayoutParams(iconDimensionSize, iconDimensionSize)
        iconLayoutParams.gravity = Gravity.CENTER_VERTICAL or Gravity.START
        iconLayoutParams.marginStart = dp2px(9)
        itemView.addView(iconImageView, iconLayoutParams)

        val textView = TextView(context)
        textView.text = item.name
        textView.textSize = 14f
        textView.setTextColor(ColorToken.COLOR_BLACK1.getColor())
        val textLayoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        textLayoutParams.gravity = Gravity.CENTER_VERTICAL or Gravity.START
        // The label starts after the icon plus a 6 dp gap, that is 9 + 18 + 6 = 33 dp from the
        // row's start.
        textLayoutParams.marginStart = iconLayoutParams.marginStart + iconLayoutParams.width + dp2px(6)
        itemView.addView(textView, textLayoutParams)

        // Every row except the last gets a divider at its bottom edge, indented to line up with
        // the icon.
        if (index != menuItemCount - 1) {
            val lineView = View(context)
            lineView.setBackgroundColor(Color.parseColor("#66D8D8D8"))
            val lineLayoutParams = FrameLayout.LayoutParams(lineWidth, lineHeight)
            lineLayoutParams.gravity = Gravity.BOTTOM or Gravity.START
            lineLayoutParams.marginStart = iconLayoutParams.marginStart
            itemView.addView(lineView, lineLayoutParams)
        }

        // Rows with a divider are lineHeight taller, so the divider sits below the itemHeight area
        // holding the icon and label instead of covering it.
        val layoutParams: LinearLayout.LayoutParams
        if (index == menuItemCount - 1) {
            layoutParams = LinearLayout.LayoutParams(itemWidth, itemHeight)
        } else {
            layoutParams = LinearLayout.LayoutParams(itemWidth, itemHeight + lineHeight)
        }
        // The first row takes the top padding and the last row the bottom padding; a single item
        // is both first and last, and only the top branch runs.
        if (index == 0) {
            layoutParams.topMargin = contentViewPaddingTopMargin
        } else if (index == menuItemCount - 1) {
            layoutParams.bottomMargin = contentViewPaddingBottomMargin
        }

        this.contentView.addView(itemView, layoutParams)

        // Clicks are debounced, and the row reports its item, its zero-based index and this menu.
        itemView.setOnClickListenerWithDebounce {
            this.listener.onMenuItemClick(item, index, this)
        }
    }

    public fun showAsDropDown(anchorView: View, menuItems: List<MenuItem>, contentWidth: Int = dp2px(104)) {
        logger.debug("showAsDropDown, this=${this}, menuItems.size=${menuItems.size}, menuItems=${menuItems}")
        // 单个 Item
        val itemHeight = dp2px(38)
        // 分割线的宽度
        val lineWidth = dp2px(79)
        // 分割线的高度
        val lineThickness = DisplayUtils.dpToPx(context, 0.5f)
        // Half a dp can round below one pixel on low-density screens, so the divider falls back to
        // one dp.
        val lineHeight = if (lineThickness < 1) dp2px(1) else lineThickness
        // 内容高度
        val height =
            itemHeight * menuItems.size + (lineHeight - 1) * menuItems.size + dp2px(7) + dp2px(4)
        val topTranslationExcludePopupWindowDecorMargin = dp2px(7f)
        // 毛玻璃半径
        val blurRadius = dp2px(5f)
        this.blurBgView.blurRadius = blurRadius
        // Worked example with assumed pixel values: 3 items, itemHeight 114, lineHeight 2 and
        // paddings 21 and 12 give height 342 + 3 + 33 = 378. With blurRadius 15,
        // topTranslationExcludePopupWindowDecorMargin 21 and contentWidth 312, the root is 342
        // wide and 378 - 21 + 15 + 21 = 393 tall.
        val rootViewWidth = 2 * blurRadius + contentWidth
        val rootViewHeight =
            height - topTranslationExcludePopupWindowDecorMargin + blurRadius + maxOf(blurRadius, topTranslationExcludePopupWindowDecorMargin)

        val rootViewLayoutParams = ViewGroup.LayoutParams(rootViewWidth.toInt(), rootViewHeight.toInt())
        // The blur view covers the content from that top offset down to its bottom, padded by
        // blurRadius, and its bottom always meets the root's bottom. In the example it starts at
        // 21 - 15 = 6 and is 30 + 378 - 21 = 387 tall, ending at 393. When the offset is not above
        // blurRadius, it starts at 0 instead.
        val blurViewLayoutParams = FrameLayout.LayoutParams(rootViewWidth.toInt(), (2 * blurRadius + height - topTranslationExcludePopupWindowDecorMargin).toInt())
        blurViewLayoutParams.topMargin =
            if (topTranslationExcludePopupWindowDecorMargin > blurRadius) {
                (topTranslationExcludePopupWindowDecorMargin - blurRadius).toInt()
            } else {
                0
            }
        this.rootView.layoutParams = rootViewLayoutParams
        this.rootView.addView(this.blurBgView, blurViewLayoutParams)

        // The content area is one pixel wider than the rows, which use contentWidth, and sits
        // blurRadius in from the start so the blur shows on both sides.
        val contentViewLayoutParams = FrameLayout.LayoutParams((contentWidth + 0f + 1f).toInt(), height)
        contentViewLayoutParams.marginStart = blurRadius.toInt()
        this.rootView.addView(this.contentView, contentViewLayoutParams)

        // The no-argument PopupWindow starts with zero width and height, so the window must be
        // given the root's size explicitly.
        this.popupWindow.width = rootViewWidth.toInt()
        this.popupWindow.height = rootViewHeight.toInt()

        // Rows are added after the containers are sized, and each row gets the same 7 dp and 4 dp
        // paddings that the height sum counted.
        menuItems.forEachIndexed { index, menuItem ->
            this.generateItemView(
                contentViewPaddingTopMargin = dp2px(7),
                contentViewPaddingBottomMargin = dp2px(4),
                itemWidth = contentWidth,
                itemHeight = itemHeight,
                lineWidth = lineWidth,
                lineHeight = lineHeight,
                item = menuItem,
                index = index,
                menuItemCount = menuItems.size,
            )
        }

        // Gravity.END aligns the window's end edge with the anchor's end edge, and the negative x
        // offset shifts it 2 dp to the left.
        popupWindow.showAsDropDown(anchorView, dp2px(-2), 0, Gravity.END)
    }

    public fun dismiss() {
        this.popupWindow.dismiss()
    }

    public fun getContext(): Context {
        return this.context
    }

    public fun getListener(): OnMenuItemClickListener {
        return this.listener
    }

    /**
     * Replaces any dismiss listener set earlier; the wrapper logs the dismissal and then calls the
     * given listener.
     */
    public fun setOnDismissListener(dismissListener: PopupWindow.OnDismissListener) {
        this.popupWindow.setOnDismissListener {
            this.logger.debug("onDismiss, this=${this}")
            dismissListener.onDismiss()
        }
    }

    /**
     * Replaces any earlier interceptor. Only ACTION_OUTSIDE events reach touchOutsideListener, and
     * they arrive because init made the window outside-touchable. Returning false leaves every
     * event to the window's normal handling.
     */
    public fun setTouchOutsideListener(touchOutsideListener: (view: View, event: MotionEvent) -> Unit) {
        this.popupWindow.setTouchInterceptor { view, event ->
            // 判断是否是外部点击
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                // 调用外部监听器
                touchOutsideListener(view, event)
            }

            // 返回 false，不消费事件
            false
        }
    }

    /**
     * Equality and hashing come from id, name and iconRes, as for any data class.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务", ExportJarName = "biz,token")
    public data class MenuItem(
        public val id: String,
        public val name: String,
        public val iconRes: Int,
    ) {
        /**
         * Quotes the two strings so that item boundaries stay clear in the showAsDropDown debug
         * log.
         */
        override fun toString(): String {
            return "MenuItem(id='$id', name='$name', iconRes=$iconRes)"
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务", ExportJarName = "biz,token")
    public interface OnMenuItemClickListener {

        /**
         * position is the item's zero-based index in the list passed to showAsDropDown, and
         * popMenu lets the handler dismiss the menu.
         */
        public fun onMenuItemClick(item: MenuItem, position: Int, popMenu: FlashAppDetailMorePopMenu)
    }
}
