/*
 * Builds and runs a bottom sheet menu inside a full-screen PopupWindow: a dimming overlay fills
 * the window and a sheet holding a header, an optional footer and a scrollable list of card groups
 * is docked at its bottom. Subclasses supply the header, the grouping of items and optionally the
 * footer, all built from the same data value that is passed to show. show builds the sheet hidden
 * and waits for its first layout so its height is known, then slides it up while the overlay fades
 * in. dismiss(true) slides it back down and closes the window only afterwards. A companion list
 * tracks shown menus, and the companion's static handlers act on a menu's anchor, flag and window.
 */
package com.pelrilia.leopard.flashApp.menu

import com.pelrilia.leopard.menuhandlers.PopMenuActionClickListener
import com.pelrilia.leopard.menuhandlers.PopMenuClickListener
import com.pelrilia.leopard.menuhandlers.PopMenuDismissListener
import com.pelrilia.leopard.menuhandlers.PopMenuItemClickListener
import com.pelrilia.leopard.menuhandlers.PopMenuResultFunction
import com.pelrilia.leopard.menuhandlers.PopMenuTouchListener
import com.pelrilia.leopard.menuhandlers.PopMenuViewClickListener
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashMarketConfigHelperV2
import com.pelrilia.leopard.appwall.config.FlashMarketStyleHelper
import com.pelrilia.leopard.appwall.detail.FlashAppMoreMenuItem
import com.pelrilia.leopard.appwall.view.IFlashAppMorePopMenu
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.widget.CornerImageView
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.DrawableUtils
import com.pelrilia.leopard.utils.ImageUtils

/**
 * T is the data type that show passes to generateItemGroups, generateHeaderView and
 * generateFooterView; subclasses must also provide the logger.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
@SuppressLint("ClickableViewAccessibility")
abstract class BaseBottomMorePopMenu<T>(
    private val context: Context,
    val menuItemClickListener: IFlashAppMorePopMenu.OnMenuItemClickListener<*>,
) : IFlashAppMorePopMenu<T> {

    /**
     * show sizes the window to fill the screen. rootLayout is its content, and overlayLayout holds
     * both the dimming view and the current sheet, so the sheet draws above the dim.
     */
    private val popupWindow = PopupWindow()
    private val rootLayout = FrameLayout(context)
    private val overlayLayout = FrameLayout(context)
    private val overlayView = View(context)
    /**
     * Holds the sheet built by the latest show, or null until the first show. A repeat show uses
     * it to remove the old sheet, and animShow and animHide use it to know what to slide.
     */
    private var menuLayout: ViewGroup? = null
    /**
     * Set on each show; onTouchOutside compares outside touches against this view's bounds on
     * screen.
     */
    private var anchorView: View? = null
    /**
     * Reset to false by every show, set to true by onTouchOutside and read back through
     * isShowing().
     */
    private var touchAnchorViewWhenDismiss = false

    abstract val logger: Logger

    /**
     * Splits the items given to show into groups. Each inner list becomes one rounded card, in the
     * returned order, and an empty inner list still gives an empty card.
     */
    abstract fun generateItemGroups(
        data: T,
        menuItems: List<FlashAppMoreMenuItem>
    ): List<List<FlashAppMoreMenuItem>>

    /**
     * The returned view, if any, goes first in the sheet and has its width set to match the sheet;
     * null leaves it out.
     */
    abstract fun generateHeaderView(context: Context, data: T): ViewGroup?

    /**
     * By default the summary area of [generateExtInfoView]; null means no footer view is added.
     */
    open fun generateFooterView(context: Context, data: T): ViewGroup? {
        return generateExtInfoView(context, data)
    }

    /** The item's summary area; menus that have one put it in the footer slot. */
    open fun generateExtInfoView(context: Context, data: T): ViewGroup? = null

    fun getItemClickListener(): IFlashAppMorePopMenu.OnMenuItemClickListener<*> {
        return this.menuItemClickListener
    }

    /**
     * Returns a string for Color.parseColor. The enabled and disabled values differ only in the
     * leading alpha byte, and both UI modes give the same pair.
     */
    fun getPromoColor(enable: Boolean): String {
        return if (AppCompatDelegate.getUiMode() == UiMode.DARK) {
            if (enable) "#ffAC8240" else "#ccAC8240"
        } else {
            if (enable) "#ffAC8240" else "#ccAC8240"
        }
    }

    /**
     * Reports whether the popup window is on screen, unlike isShowing(), which reports the
     * anchor-touch flag.
     */
    val isShowing2: Boolean
        get() = popupWindow.isShowing

    /**
     * show calls this with false and onTouchOutside calls it with true, so an override sees both
     * calls.
     */
    open fun setTouchAnchorViewWhenDismiss(touchAnchorViewWhenDismiss: Boolean) {
        this.touchAnchorViewWhenDismiss = touchAnchorViewWhenDismiss
    }

    /**
     * Builds the fixed part of the window once. The dimming view starts fully transparent, so
     * nothing shows until animShow fades it in, and the root click listener and the touch
     * interceptor are attached here, before any show.
     */
    init {
        // In these layout params -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
        overlayLayout.addView(overlayView, FrameLayout.LayoutParams(-1, -1))
        overlayView.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.color_overlay_blur
            )
        )
        overlayView.alpha = 0f
        rootLayout.addView(overlayLayout, FrameLayout.LayoutParams(-1, -1))
        popupWindow.contentView = rootLayout
        // Being outside-touchable lets the window receive the ACTION_OUTSIDE events that
        // onTouchOutside checks for taps on the anchor.
        popupWindow.isOutsideTouchable = true
        rootLayout.setOnClickListener(PopMenuClickListener(this))
        popupWindow.setTouchInterceptor(PopMenuTouchListener(this))
    }

    /**
     * Wraps one group in a card with 12dp corners. Each row gets its index and the group size, so
     * only inner rows draw a divider.
     */
    fun generateItemGroupView(
        context: Context,
        itemGroup: List<FlashAppMoreMenuItem>
    ): LinearLayout {
        val groupLayout = LinearLayout(context)
        groupLayout.orientation = LinearLayout.VERTICAL
        groupLayout.background = DrawableUtils.getShapeDrawable(
            12f.dp2px(), ColorToken.COLOR_BG_SHEET_CARDS.color
        )
        val groupSize = itemGroup.size
        for (i in itemGroup.indices) {
            val item = itemGroup[i]
            val itemView = generateMenuItemView(context, item, i, groupSize)
            groupLayout.addView(itemView)
        }
        return groupLayout
    }

    fun generateMenuItemView(
        context: Context,
        item: FlashAppMoreMenuItem,
        groupIndex: Int,
        groupSize: Int
    ): FrameLayout {
        // Each row is 53dp tall and the 21dp icon starts 16dp in. The text and the divider both
        // start 46dp in, so the divider lines up under the text.
        val menuItemViewSize = 53.dp2px()
        val iconSize = 21.dp2px()
        val iconWidth = 16.dp2px()
        val textWidth = 46.dp2px()
        val lineHeight = 1.dp2px()
        val lineWidth = 46.dp2px()
        val menuItemView = FrameLayout(context)
        menuItemView.layoutParams = LinearLayout.LayoutParams(-1, menuItemViewSize)
        val iconView = ImageView(context)
        iconView.setImageResource(item.iconRes)
        iconView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // A non-zero iconTintColor only turns tinting on. The tint actually used comes from the
        // colour tokens below, and a zero value leaves the icon untinted.
        if (item.iconTintColor != 0) {
            // In the promo case (promo on, item selected, id "publish") the tint is cleared and
            // the icon is replaced by a light or dark drawable that matches the UI mode.
            if (FlashMarketConfigHelperV2.isPromoOn() && item.isSelected && item.id == "publish") {
                logger.info("generateMenuItemView, applyMarketStyle, item.id=" + item.id)
                var isLight = true
                if (AppCompatDelegate.getUiMode() == UiMode.DARK) {
                    isLight = false
                }
                iconView.imageTintList = null
                iconView.imageTintMode = null
                if (isLight) {
                    iconView.setImageResource(R.drawable.icon_menu_publish_light)
                } else {
                    iconView.setImageResource(R.drawable.icon_menu_publish_dark)
                }
            } else {
                iconView.imageTintList = ColorStateList.valueOf(ColorToken.COLOR_ICON_TERTIARY.color)
                // A disabled item swaps the tertiary tint for the disabled one, and SRC_IN then
                // paints the icon's whole shape in that colour.
                if (!item.isEnabled) {
                    iconView.imageTintList =
                        ColorStateList.valueOf(ColorToken.COLOR_ICON_DISABLE.color)
                }
                iconView.imageTintMode = PorterDuff.Mode.SRC_IN
            }
        }
        val iconLayoutParams = FrameLayout.LayoutParams(iconSize, iconSize)
        iconLayoutParams.marginStart = iconWidth
        iconLayoutParams.gravity = Gravity.CENTER_VERTICAL
        iconView.layoutParams = iconLayoutParams
        menuItemView.addView(iconView)
        val textView = TextView(context)
        textView.text = item.name
        textView.setTextColor(ColorToken.COLOR_TEXT_BODY.color)
        textView.textSize = 16f
        val textLayoutParams = FrameLayout.LayoutParams(-2, -2)
        textLayoutParams.marginStart = textWidth
        textLayoutParams.gravity = Gravity.CENTER_VERTICAL
        textView.layoutParams = textLayoutParams
        // With promo on, a selected item takes the promo colour and market style whether it is
        // enabled or not, and the alpha from getPromoColor marks the disabled state. Otherwise
        // disabled items use the disabled token and enabled ones keep the body colour set above.
        if (!item.isEnabled) {
            if (FlashMarketConfigHelperV2.isPromoOn() && item.isSelected) {
                textView.setTextColor(Color.parseColor(getPromoColor(item.isEnabled)))
                FlashMarketStyleHelper.applyTextMarketMiddleStyleV2(textView)
            } else {
                textView.setTextColor(ColorToken.COLOR_TEXT_DISABLE.color)
            }
        } else if (FlashMarketConfigHelperV2.isPromoOn() && item.isSelected) {
            textView.setTextColor(Color.parseColor(getPromoColor(item.isEnabled)))
            FlashMarketStyleHelper.applyTextMarketMiddleStyleV2(textView)
        }
        menuItemView.addView(textView)
        // In a group of 3, rows 0 and 1 get a divider and row 2 does not; a one-row group gets
        // none.
        if (groupSize > 1 && groupIndex != groupSize - 1) {
            val lineView = View(context)
            lineView.background = ColorDrawable(ColorToken.COLOR_LINE_LIGHT.color)
            val lineLayoutParams = FrameLayout.LayoutParams(-1, lineHeight)
            lineLayoutParams.marginStart = lineWidth
            lineLayoutParams.gravity = Gravity.BOTTOM
            lineView.layoutParams = lineLayoutParams
            menuItemView.addView(lineView)
        }
        menuItemView.setOnClickListenerWithDebounce(PopMenuItemClickListener(this, item))
        return menuItemView
    }

    /**
     * The light or dark badge is chosen once, when the view is created, so it does not follow a
     * later change of UI mode.
     */
    fun generateSvipView(context: Context): ImageView {
        val svipView = ImageView(context)
        svipView.scaleType = ImageView.ScaleType.CENTER_CROP
        if (AppCompatDelegate.getUiMode() == UiMode.DARK) {
            svipView.setImageResource(R.drawable.icon_svip_dark)
        } else {
            svipView.setImageResource(R.drawable.icon_svip)
        }
        return svipView
    }

    override fun show(anchorView: View, menuItems: List<FlashAppMoreMenuItem>, data: T) {
        // The window needs a live activity's window. With any other context, or with a finishing
        // or destroyed activity, show only logs and returns, so anchorView and activeMenus keep
        // their old values.
        if (context !is Activity || context.isFinishing || context.isDestroyed || context.window == null) {
            logger.error("show, context is invalid, context=$context")
            return
        }
        this.anchorView = anchorView
        // Clears the anchor-touch flag left by any earlier dismissal, so the flag describes only
        // this showing.
        setTouchAnchorViewWhenDismiss(false)
        // Falls back to portrait if the resources or configuration are missing.
        val orientation: Int = context.resources?.configuration?.orientation
            ?: Configuration.ORIENTATION_PORTRAIT
        val isLandscape =
            (orientation == Configuration.ORIENTATION_LANDSCAPE)
        val statusBar = DisplayUtils.getStatusBarHeight(context)
        logger.debug(
            "show, this=" + this + ", orientation=" + orientation + ", isLandscape=" + isLandscape + ", decorView.width=" + context.window.decorView.width + ", decorView.height=" + context.window.decorView.height + ", statusBar=" + statusBar + ", menuItems.size=" + menuItems.size + ", menuItems="
                    + menuItems
        )
        // Landscape has no dimming: the overlay view is hidden and only the sheet shows.
        overlayView.visibility = if (isLandscape) View.GONE else View.VISIBLE
        val contentView: ViewGroup = generateContentView(context, isLandscape, menuItems, data)
        // A repeated show replaces the previous sheet instead of stacking a second one in the
        // overlay.
        menuLayout?.let { overlayLayout.removeView(it) }
        menuLayout = contentView
        val observer = contentView.viewTreeObserver
        // The sheet's height is unknown until its first layout, and animShow needs it to start the
        // sheet one full height below its place. The listener is removed after its first run with
        // a live observer, so the slide-in plays once.
        observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val observer = contentView.viewTreeObserver
                logger.debug("show, onGlobalLayout, isAlive=" + observer.isAlive + ", menuLayout.height=" + contentView.height)
                if (observer.isAlive) {
                    animShow()
                    observer.removeOnGlobalLayoutListener(this)
                }
            }
        })
        // Portrait gives full width, docked at the bottom, with the height wrapping the content.
        // Landscape sets the width to the decor view's height, its shorter side there, centres the
        // sheet and keeps it below the status bar with a top margin; a 2400×1080 landscape decor
        // view gives a 1080-pixel-wide sheet.
        val contentLayoutParams = FrameLayout.LayoutParams(-1, -2)
        contentLayoutParams.gravity = Gravity.BOTTOM
        if (isLandscape) {
            contentLayoutParams.width = context.window.decorView.height
            contentLayoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            contentLayoutParams.topMargin = statusBar
        }
        contentView.layoutParams = contentLayoutParams
        overlayLayout.addView(contentView)
        // The sheet stays invisible until animShow has moved it below its place, so it is never
        // seen at its final position first.
        contentView.visibility = View.INVISIBLE
        // A full-screen window with clipping off lets the overlay and sheet reach over the system
        // bar areas. Gravity 0 with offset 0,0 places the window at the top-left of the screen.
        popupWindow.width = -1
        popupWindow.height = -1
        popupWindow.isClippingEnabled = false
        popupWindow.showAtLocation(anchorView, 0, 0, 0)
        // Added after the window is shown; dismiss, dismissWithCallback and dismissAll remove it.
        activeMenus.add(this)
    }

    // Whether the outside touch that dismissed the menu landed on the anchor view.
    override fun isShowing(): Boolean = touchAnchorViewWhenDismiss

    /**
     * Without animation the window closes at once; with animation it closes only after the
     * slide-down ends or is cancelled. Either way the menu leaves activeMenus immediately, so
     * hasActiveMenus is false while a hide is still animating.
     */
    override fun dismiss(animate: Boolean) {
        logger.debug("dismiss, anim=" + animate + ", isShowing=" + isShowing2)
        activeMenus.remove(this)
        if (!animate) {
            popupWindow.dismiss()
            return
        }
        animHide(fn0(PopMenuResultFunction(this)))
    }

    /**
     * Runs from the first layout after show. A sheet with no height cannot be slid, so in that
     * case the menu is closed without animation.
     */
    fun animShow() {
        logger.debug("animShow")
        val menuLayout = menuLayout
        if (menuLayout != null && menuLayout.height > 0) {
            // The listener is cleared before cancelling. Otherwise cancelling a running hide would
            // fire that hide's finish callback just as the sheet is about to appear.
            menuLayout.animate().setListener(null)
            menuLayout.animate().cancel()
            // A 600-pixel sheet, for example, starts 600 pixels lower and moves to 0 over 200 ms,
            // while the overlay fades from alpha 0 to 1 over the same time.
            menuLayout.translationY = menuLayout.height.toFloat()
            menuLayout.visibility = View.VISIBLE
            menuLayout.animate().translationY(0f).setDuration(200).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    logger.debug("animShow, onAnimationEnd")
                }

                override fun onAnimationCancel(animation: Animator) {
                    logger.debug("animShow, onAnimationCancel")
                }

                override fun onAnimationStart(animation: Animator) {
                    logger.debug("animShow, onAnimationStart")
                }
            }).start()
            overlayView.animate().cancel()
            overlayView.alpha = 0f
            overlayView.animate().alpha(1f).setDuration(200).start()
        } else {
            logger.error("animShow, menuLayout is null, or menuLayout.height=" + menuLayout?.height)
            dismiss(false)
        }
    }

    /**
     * animFinishListener runs when the slide-down ends or is cancelled, or at once if there is no
     * sheet or it has no height.
     */
    fun animHide(animFinishListener: () -> Unit) {
        logger.debug("animHide")
        val menuLayout = menuLayout
        if (menuLayout != null && menuLayout.height > 0) {
            // Uses the same order as animShow: detaching the old listener first stops a running
            // show or hide from firing its callbacks when it is cancelled here.
            menuLayout.animate().setListener(null)
            menuLayout.animate().cancel()
            // Made visible in case the hide starts before animShow has revealed the sheet.
            menuLayout.visibility = View.VISIBLE
            menuLayout.animate().translationY(menuLayout.height.toFloat()).setDuration(200).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    logger.debug("animHide, onAnimationEnd")
                    animFinishListener()
                }

                override fun onAnimationCancel(animation: Animator) {
                    logger.debug("animHide, onAnimationCancel")
                    animFinishListener()
                }

                override fun onAnimationStart(animation: Animator) {
                    logger.debug("animHide, onAnimationStart")
                }
            }).start()
            overlayView.animate().cancel()
            overlayView.animate().alpha(0f).setDuration(200).start()
        } else {
            logger.error("animShow, menuLayout is null, or menuLayout.height=" + menuLayout?.height)
            animFinishListener()
        }
    }

    /**
     * Stacks, from top to bottom, the optional header, the optional footer and a scroll view of
     * groups, so the footer sits above the items. The sheet has 16dp rounded corners at the top
     * only.
     */
    fun generateContentView(
        context: Context,
        isLandscape: Boolean,
        menuItems: List<FlashAppMoreMenuItem>,
        data: T
    ): ViewGroup {
        val contentLayout = LinearLayout(context)
        contentLayout.background = DrawableUtils.getShapeDrawable(
            16f.dp2px(), 16f.dp2px(), 0f, 0f,
            ColorToken.COLOR_BG_SHEET.color
        )
        contentLayout.orientation = LinearLayout.VERTICAL
        val titleView = generateHeaderView(context, data)
        titleView?.layoutParams = ViewGroup.LayoutParams(-1, -2)
        titleView?.let { contentLayout.addView(it) }
        val footerView = generateFooterView(context, data)
        if (footerView != null) {
            contentLayout.addView(footerView)
        }
        // Groups are inset 16dp on both sides and separated by 12dp. The scroll area has 20dp
        // above it and 40dp below, or 20dp below in landscape.
        val groupSpace = 16.dp2px()
        val groupBottomSpace = 12.dp2px()
        val scrollViewTopMargin = 20.dp2px()
        val scrollViewBottomMargin = if (isLandscape) 20.dp2px() else 40.dp2px()
        val scrollView = ScrollView(context)
        scrollView.setVerticalScrollBarEnabled(false)
        val menuItemsContainer = LinearLayout(context)
        menuItemsContainer.orientation = LinearLayout.VERTICAL
        menuItemsContainer.layoutParams = ViewGroup.LayoutParams(-1, -2)
        scrollView.addView(menuItemsContainer)
        val scrollLayoutParams = LinearLayout.LayoutParams(-1, -1)
        scrollLayoutParams.topMargin = scrollViewTopMargin
        scrollLayoutParams.bottomMargin = scrollViewBottomMargin
        scrollView.layoutParams = scrollLayoutParams
        contentLayout.addView(scrollView)
        val itemGroups = generateItemGroups(data, menuItems)
        var i = 0
        for (itemGroup in itemGroups) {
            val itemGroupView = generateItemGroupView(context, itemGroup)
            val itemGroupLayoutParams = LinearLayout.LayoutParams(-1, -2)
            itemGroupLayoutParams.marginStart = groupSpace
            itemGroupLayoutParams.marginEnd = groupSpace
            // Only groups after the first get the top gap, so three groups give two 12dp gaps.
            if (i >= 1) {
                itemGroupLayoutParams.topMargin = groupBottomSpace
            }
            itemGroupView.layoutParams = itemGroupLayoutParams
            menuItemsContainer.addView(itemGroupView)
            i++
        }
        // Swallow clicks on the menu so they don't reach the root layout, which dismisses it.
        contentLayout.setOnClickListener(PopMenuViewClickListener())
        return contentLayout
    }

    /**
     * API 28 and above use a default face at weight 600. Earlier versions lack the create call
     * that takes a weight and fall back to bold.
     */
    fun generateAppNameView(context: Context, appName: String): TextView {
        val appNameView = TextView(context)
        appNameView.text = appName
        appNameView.textSize = 16f
        appNameView.maxLines = 1
        appNameView.ellipsize = TextUtils.TruncateAt.END
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            appNameView.typeface = Typeface.create(null, 600, false)
        } else {
            appNameView.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        appNameView.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.color)
        return appNameView
    }

    fun generateAuthorView(context: Context, authorName: String): TextView {
        val authorView = TextView(context)
        authorView.text = authorName
        authorView.textSize = 12f
        authorView.maxLines = 1
        authorView.ellipsize = TextUtils.TruncateAt.END
        authorView.setTextColor(ColorToken.COLOR_TEXT_DESCRIPTION.color)
        return authorView
    }

    /**
     * The border view is added after the image, so it draws on top of it. The default header
     * drawable is passed to ImageUtils.loadImage together with the URL.
     */
    fun generateAvatarView(context: Context, avatarUrl: String): FrameLayout {
        val avatarLayout = FrameLayout(context)
        val avatarView = CornerImageView(context)
        avatarView.layoutParams = FrameLayout.LayoutParams(-1, -1)
        avatarView.scaleType = ImageView.ScaleType.CENTER_CROP
        avatarView.setCornerRadius(18f, 18f, 18f, 18f)
        avatarLayout.addView(avatarView)
        val avatarBorderView = View(context)
        avatarBorderView.layoutParams = FrameLayout.LayoutParams(-1, -1)
        avatarBorderView.setBackgroundResource(R.drawable.icon_flash_app_pop_menu_avatar_border)
        avatarLayout.addView(avatarBorderView)
        logger.debug("generateAvatarView, avatarUrl=" + avatarUrl)
        val defaultAvatarDrawable =
            ContextCompat.getDrawable(context, R.drawable.icon_default_header)
        ImageUtils.loadImage(avatarUrl, defaultAvatarDrawable, avatarView)
        return avatarLayout
    }

    /**
     * Tinted with the caption colour through SRC_IN; taps go to PopMenuActionClickListener for
     * this menu.
     */
    fun generateCloseView(context: Context): ImageView {
        val closeView = ImageView(context)
        closeView.imageTintList = ColorStateList.valueOf(ColorToken.COLOR_ICON_CAPTION.color)
        closeView.imageTintMode = PorterDuff.Mode.SRC_IN
        closeView.setImageResource(R.drawable.icon_flash_app_pop_menu_more_close)
        closeView.setOnClickListenerWithDebounce(PopMenuActionClickListener(this))
        return closeView
    }

    /**
     * PopupWindow keeps only one dismiss listener, so this replaces any earlier one; the given
     * function is wrapped together with this menu.
     */
    override fun setOnDismissListener(listener: (IFlashAppMorePopMenu<*>) -> Unit) {
        popupWindow.setOnDismissListener(PopMenuDismissListener(this, listener))
    }

    companion object {
        /**
         * Menus shown and not yet dismissed, shared by every instance whatever its type argument.
         */
        private val activeMenus = mutableListOf<BaseBottomMorePopMenu<*>>()

        /**
         * Casts the handler to the no-argument callback that animHide expects; because of erasure,
         * the Unit return type is not checked at runtime.
         */
        @Suppress("UNCHECKED_CAST") private fun fn0(f: Any) = f as () -> Unit

        // The menu's listeners (menuhandlers pieces) reach it through these.

        /** A tap on the full-screen area outside the sheet. */
        @JvmStatic
        fun onCloseClicked(menu: BaseBottomMorePopMenu<*>, v: View) {
            // Always dismisses with the slide-down animation.
            menu.dismiss(true)
        }

        /** The header's close button. */
        @JvmStatic
        fun onCloseViewClick(menu: BaseBottomMorePopMenu<*>, v: View) {
            menu.logger.debug("closeView onClick")
            menu.dismiss(true)
        }

        /** Swallows clicks on the sheet so they don't reach the root layout, which dismisses it. */
        @JvmStatic
        fun handleViewClick(v: View) {
        }

        /**
         * Passes the tapped item and the menu to the listener given at construction. The menu is
         * not closed here, so whether to call dismiss is left to that listener.
         */
        @JvmStatic
        fun onMenuItemClicked(menu: BaseBottomMorePopMenu<*>, item: FlashAppMoreMenuItem, v: View) {
            menu.menuItemClickListener.onMenuItemClick(item, menu)
        }

        /** The hide animation's end. */
        @JvmStatic
        fun onHideAnimEnd(menu: BaseBottomMorePopMenu<*>): Any {
            // Runs after the slide-down; closing the window here fires its dismiss listener.
            menu.logger.debug("dismiss, hide anim finished")
            menu.popupWindow.dismiss()
            return Unit
        }

        /**
         * Removes the menu from activeMenus, which does nothing if dismiss already removed it,
         * then passes the menu to listener. The log shows the anchor-touch flag read through
         * isShowing().
         */
        @JvmStatic
        fun dismissWithCallback(menu: BaseBottomMorePopMenu<*>, listener: Function1<IFlashAppMorePopMenu<*>, Unit>) {
            menu.logger.debug("onDismiss, this=" + menu + ", isTouchAnchorViewWhenDismiss=" + menu.isShowing())
            activeMenus.remove(menu)
            listener.invoke(menu)
        }

        /**
         * Only ACTION_OUTSIDE events are checked, and a hit inside the anchor's rectangle on
         * screen sets the anchor-touch flag. The result is always false, so the touch is never
         * consumed. For example, an anchor at screen (100, 200) sized 48×48 covers 100–148 by
         * 200–248, so a touch at raw (120, 220) counts and one at (160, 220) does not.
         */
        @JvmStatic
        fun onTouchOutside(menu: BaseBottomMorePopMenu<*>, v: View, event: MotionEvent): Boolean = with(menu) {
            val anchor = anchorView
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                // With no anchor the event passes through and the flag is left unchanged.
                if (anchor == null) {
                    logger.warn("onTouch, ACTION_OUTSIDE, anchorView is null")
                    return false
                }
                logger.debug("onTouch, ACTION_OUTSIDE,  v=" + v + ", x=" + event.rawX + ", y=" + event.rawY)
                val location = IntArray(2)
                anchor.getLocationOnScreen(location)
                val left = location[0].toFloat()
                val top = location[1].toFloat()
                val right = left + anchor.width
                val bottom = top + anchor.height
                val rect = RectF(left, top, right, bottom)
                if (rect.contains(event.rawX, event.rawY)) {
                    logger.debug("onTouch, ACTION_OUTSIDE, touch in anchorView")
                    setTouchAnchorViewWhenDismiss(true)
                }
            }
            return false
        }

        /**
         * activeMenus is never null, so this is just a check that the list is not empty.
         */
        val hasActiveMenus: Boolean
            get() = activeMenus.isNullOrEmpty().not()

        /**
         * Works on a copy and clears the list first, because each dismiss removes its own menu
         * from activeMenus and would otherwise change the list during iteration. Every menu closes
         * at once, without animation.
         */
        fun dismissAll() {
            val menus = activeMenus.toList()
            activeMenus.clear()
            menus.forEach { it.dismiss(false) }
        }
    }
}
