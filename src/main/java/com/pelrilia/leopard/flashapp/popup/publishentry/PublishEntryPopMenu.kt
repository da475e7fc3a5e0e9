/*
 * Shows a vertical list of publish entries in a PopupWindow placed above an anchor view, with a
 * blurred shadow drawn behind the list. show() sizes the menu from the widest measured item name.
 * It then rebuilds the reused root, shadow and list views, adds one row per item and rotates the
 * anchor's icon 45 degrees; dismissal rotates the icon back. Touch, click and dismiss events
 * arrive through the publishmenu listeners, which call the companion handlers and so reach the
 * private notify methods. The anchor stored by show() is shared state, read by both animations and
 * by the outside-touch check.
 */
package com.pelrilia.leopard.flashApp.popup.publishentry

import com.pelrilia.leopard.publishmenu.PublishMenuDismissListener
import com.pelrilia.leopard.publishmenu.PublishMenuItemClickListener
import com.pelrilia.leopard.publishmenu.PublishMenuTouchListener
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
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
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.DrawableUtils
import kotlin.math.max

/**
 * 发布入口弹窗菜单
 */
@SuppressLint("ClickableViewAccessibility")
class PublishEntryPopMenu(
    private val context: Context,
    listener: OnMenuItemClickListener
) {
    private val menuItemClickListener = listener
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("PublishEntryPopMenu")
    /**
     * One PopupWindow is reused for every show; its content is rootLayout, which stacks blurBgView
     * under menuLayout.
     */
    private val popupWindow = PopupWindow()
    private val rootLayout = FrameLayout(context)
    private val menuLayout = LinearLayout(context)
    private val blurBgView = PublishEntryPopMenuBlurBgView(context)
    /**
     * Set by show(). While it is null, the animations and the outside-touch check only log and
     * return.
     */
    private var anchorView: View? = null
    /**
     * Reset to false on every show() and set true only when an outside touch lands inside the
     * anchor's on-screen bounds. This lets the dismiss callback tell a tap on the anchor apart
     * from any other outside tap.
     */
    var isTouchAnchorViewWhenDismiss = false
        private set

    /**
     * 调整参数
     */
    private val iconSize: Int = dp2px(20)
    private val iconMarginStart = dp2px(16)
    /**
     * Every name starts at one column: the icon's start margin, then the icon, then an 8dp gap.
     */
    private val textMarginStart = iconMarginStart + iconSize + dp2px(8)
    private val paddingEnd = dp2px(16)

    init {
        menuLayout.orientation = LinearLayout.VERTICAL
        popupWindow.contentView = rootLayout
        // Outside touches reach the interceptor as ACTION_OUTSIDE, where they are checked against
        // the anchor before the window dismisses itself.
        popupWindow.isOutsideTouchable = true
        popupWindow.setTouchInterceptor(PublishMenuTouchListener(this))
    }

    /**
     * 发布入口图标旋转复位
     */
    private fun animateHide() {
        logger.debug("animHide")
        val target = anchorView?.findViewById<View>(R.id.iv_square_publish_entry)
        if (target == null) {
            logger.error("animHide, target is null")
            return
        }
        // Cancelling first stops a running show or hide rotation so this target angle wins. The
        // angle is absolute, so repeated calls still end at 0 degrees.
        target.animate().cancel()
        target.animate().rotation(0f).start()
    }

    /**
     * 发布入口图标旋转 45 度
     */
    private fun animateShow() {
        logger.debug("animShow")
        val target = anchorView?.findViewById<View>(R.id.iv_square_publish_entry)
        if (target == null) {
            logger.error("animShow, target is null")
            return
        }
        // The same cancel-then-animate order is used, ending at an absolute 45 degrees however
        // often it runs.
        target.animate().cancel()
        target.animate().rotation(45f).start()
    }

    private fun createItemTextView(
        item: PublishEntryMenuItem
    ): TextView {
        // measureMaxItemNameWidth also builds these views purely for measuring, so the text size
        // set here decides the menu width.
        return TextView(context).apply {
            text = item.name
            textSize = 16f
            setTextColor(
                if (AppCompatDelegate.getUiMode() == UiMode.LIGHT) {
                    ColorToken.COLOR_TEXT_PRIMARY.darkColor
                } else {
                    ColorToken.COLOR_TEXT_PRIMARY.lightColor
                }
            )
        }
    }

    fun isShowing(): Boolean = popupWindow.isShowing

    fun dismiss() {
        popupWindow.dismiss()
    }

    /**
     * Every row except the last is lineHeight taller and draws its divider along its bottom edge.
     * The rows together therefore fill exactly the menuLayoutHeight computed in show(); for
     * example, 3 items give 3 item heights plus 2 lines.
     */
    private fun addMenuItemView(
        itemWidth: Int,
        itemHeight: Int,
        lineWidth: Int,
        lineHeight: Int,
        lineColor: Int,
        item: PublishEntryMenuItem,
        index: Int,
        totalSize: Int
    ) {
        val itemLayout = FrameLayout(context).apply {
            val iconView = ImageView(context).apply {
                setImageResource(item.iconRes)
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                imageTintList = ColorStateList.valueOf(
                    if (AppCompatDelegate.getUiMode() == UiMode.LIGHT) {
                        ColorToken.COLOR_ICON_PRIMARY.darkColor
                    } else {
                        ColorToken.COLOR_ICON_PRIMARY.lightColor
                    }
                )
                imageTintMode = PorterDuff.Mode.SRC_IN
            }
            val iconParams = FrameLayout.LayoutParams(iconSize, iconSize).apply {
                gravity = Gravity.CENTER_VERTICAL or Gravity.START
                marginStart = iconMarginStart
            }
            addView(iconView, iconParams)

            val textView = createItemTextView(item)
            val textParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL or Gravity.START
                marginStart = textMarginStart
            }
            addView(textView, textParams)
            if (index != totalSize - 1) {
                val lineView = View(context).apply {
                    setBackgroundColor(lineColor)
                }
                val lineParams = FrameLayout.LayoutParams(lineWidth, lineHeight).apply {
                    gravity = Gravity.BOTTOM or Gravity.START
                }
                addView(lineView, lineParams)
            }
        }
        val itemLayoutParams = if (index == totalSize - 1) {
            LinearLayout.LayoutParams(
                itemWidth,
                itemHeight
            )
        } else {
            LinearLayout.LayoutParams(
                itemWidth,
                itemHeight + lineHeight
            )
        }
        menuLayout.addView(itemLayout, itemLayoutParams)
        // Clicks are debounced and reach notifyItemClick through handleItemClick.
        itemLayout.setOnClickListenerWithDebounce(PublishMenuItemClickListener(this, item))
    }

    /**
     * The listener runs after the anchor icon has been rotated back, and can read
     * isTouchAnchorViewWhenDismiss at that point.
     */
    fun setDismissListener(listener: (popMenu: PublishEntryPopMenu) -> Unit) {
        popupWindow.setOnDismissListener(PublishMenuDismissListener(this, listener))
    }

    fun show(anchorView: View, menuItems: List<PublishEntryMenuItem>) {
        logger.debug(
            "show, this=$this, menuItems.size=${menuItems.size}, menuItems=${menuItems}"
        )
        this.anchorView = anchorView
        // Cleared so a flag left over from the previous dismissal cannot leak into this one.
        this.isTouchAnchorViewWhenDismiss = false

        val maxItemNameWidth = measureMaxItemNameWidth(menuItems)
        val menuWidth: Int
        val menuLineWidth: Int
        // measureMaxItemNameWidth returns 0 for an empty list, or when every measurement failed,
        // so a fixed 140dp width is used instead. Otherwise, for example, textMarginStart 88px
        // plus widest name 120px plus paddingEnd 32px gives a 240px menu.
        if (maxItemNameWidth <= 0) {
            logger.error("show, maxItemNameWidth measure error")
            menuWidth = dp2px(140)
            menuLineWidth = dp2px(140)
        } else {
            menuWidth = textMarginStart + maxItemNameWidth + paddingEnd
            menuLineWidth = menuWidth
        }
        val menuItemHeight = dp2px(51)
        // Half a dp can round below 1px on low-density screens, which would hide the dividers, so
        // the value is raised to 1dp.
        var menuLineHeight = DisplayUtils.dpToPx(context, 0.5f)
        if (menuLineHeight < 1) {
            menuLineHeight = dp2px(1)
        }
        // For example, 3 items of 102px with 1px lines give 3*102 + 2*1 = 308. max() keeps an
        // empty list at 0 instead of subtracting one line.
        val menuLayoutHeight = menuItemHeight * menuItems.size + menuLineHeight * max(menuItems.size - 1, 0)

        val blurRadius = dp2px(5f).toFloat()
        blurBgView.setBlurRadius(blurRadius)
        // The root is blurRadius larger on every side so the shadow blur can spread past the menu;
        // for example, radius 10 and a 308px menu give a 328px root.
        val rootWidth = (blurRadius * 2 + menuWidth).toInt()
        val rootHeight = (blurRadius * 2 + menuLayoutHeight).toInt()
        rootLayout.layoutParams = ViewGroup.LayoutParams(rootWidth, rootHeight)
        // Both child views are reused, and adding a view that still has a parent throws, so they
        // are detached first. Clearing menuLayout also stops rows piling up across shows.
        rootLayout.removeAllViews()
        menuLayout.removeAllViews()
        rootLayout.addView(
            blurBgView,
            FrameLayout.LayoutParams(rootWidth, rootHeight)
        )
        rootLayout.addView(
            menuLayout,
            FrameLayout.LayoutParams(
                (menuWidth + 1).toInt(),
                menuLayoutHeight
            ).apply {
                // Centering places the menu exactly over the inset rectangle that blurBgView
                // fills.
                gravity = Gravity.CENTER
            }
        )
        val menuBgCorner = dp2px(12f)
        val menuBgColor: Int
        val menuLineColor: Int
        // Colors are read from the UI mode at each show(), so a mode change takes effect the next
        // time the menu opens.
        if (AppCompatDelegate.getUiMode() == UiMode.LIGHT) {
            menuBgColor = ColorToken.COLOR_BUTTON_PRIMARY.darkColor
            menuLineColor = Color.parseColor("#444446")
        } else {
            menuBgColor = ColorToken.COLOR_BUTTON_PRIMARY.lightColor
            menuLineColor = Color.parseColor("#E5E5E5")
        }
        menuLayout.background = DrawableUtils.getShapeDrawable(menuBgCorner, menuBgColor)

        popupWindow.width = rootWidth
        popupWindow.height = rootHeight
        menuItems.forEachIndexed { index, item ->
            addMenuItemView(
                menuWidth,
                menuItemHeight,
                menuLineWidth,
                menuLineHeight,
                menuLineColor,
                item,
                index,
                menuItems.size
            )
        }
        // showAsDropDown puts the popup just under the anchor. Moving it up by the root height,
        // the anchor height and 6dp leaves the popup's bottom 6dp above the anchor's top; for
        // example, root 328, anchor 100 and 12px give -440. Gravity.END aligns the popup's right
        // edge with the anchor's.
        val yOffset = -rootHeight - anchorView.height - dp2px(6)
        popupWindow.showAsDropDown(anchorView, 0, yOffset, Gravity.END)
        animateShow()
    }

    private fun measureMaxItemNameWidth(menuItems: List<PublishEntryMenuItem>): Int {
        var maxNameWidth = 0
        menuItems.forEach {
            val textView = createItemTextView(it)
            // A failed measurement counts as 0, so one bad item cannot stop the menu from showing;
            // the widest successful name wins.
            val nameWidth = try {
                textView.paint.measureText(it.name).toInt()
            } catch (e: Exception) {
                logger.error("measureMaxItemNameWidth, error", e)
                0
            }
            logger.debug("measureMaxItemNameWidth, item.name=${it.name}, nameWidth=$nameWidth")
            maxNameWidth = max(maxNameWidth, nameWidth)
        }
        return maxNameWidth
    }

    private fun notifyItemClick(item: PublishEntryMenuItem, v: View) {
        menuItemClickListener.onItemClick(item, this)
    }

    private fun notifyDismiss(dismiss: (popMenu: PublishEntryPopMenu) -> Unit) {
        logger.debug("onDismiss, this=$this, isTouchAnchorViewWhenDismiss=$isTouchAnchorViewWhenDismiss")
        animateHide()
        dismiss.invoke(this)
    }

    /**
     * Always returns false, so the PopupWindow still handles every touch itself; only
     * ACTION_OUTSIDE is inspected.
     */
    private fun notifyTouch(v: View, event: MotionEvent): Boolean {
        val target = anchorView
        when (event.action) {
            MotionEvent.ACTION_OUTSIDE -> {
                if (target == null) {
                    logger.error("onTouch, ACTION_OUTSIDE, anchorView is null")
                    return false
                }
                logger.debug("onTouch, ACTION_OUTSIDE, v=$v, x=${event.rawX}, y=${event.rawY}")

                // The anchor's screen rectangle is compared with the raw touch coordinates, which
                // are also in screen space.
                val location = IntArray(2)
                target.getLocationOnScreen(location)
                val targetRect = RectF(
                    location[0].toFloat(),
                    location[1].toFloat(),
                    location[0] + target.width.toFloat(),
                    location[1] + target.height.toFloat()
                )
                if (targetRect.contains(event.rawX, event.rawY)) {
                    logger.debug("onTouch, ACTION_OUTSIDE, touch in anchorView")
                    isTouchAnchorViewWhenDismiss = true
                }
            }

            else -> {
            }
        }
        return false
    }

    interface OnMenuItemClickListener {
        fun onItemClick(item: PublishEntryMenuItem, popMenu: PublishEntryPopMenu)
    }

    companion object {
        // The touch interceptor, item click and dismiss listener (publishmenu pieces) run these.
        @JvmStatic fun handleTouch(menu: PublishEntryPopMenu, v: View, event: MotionEvent): Boolean = menu.notifyTouch(v, event)
        @JvmStatic fun handleItemClick(menu: PublishEntryPopMenu, item: PublishEntryMenuItem, v: View) = menu.notifyItemClick(item, v)
        @JvmStatic fun handleDismiss(menu: PublishEntryPopMenu, dismiss: (popMenu: PublishEntryPopMenu) -> Unit) = menu.notifyDismiss(dismiss)
    }
}
