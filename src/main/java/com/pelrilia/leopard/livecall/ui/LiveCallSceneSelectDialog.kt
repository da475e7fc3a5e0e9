/*
 * Shows a full-screen bottom dialog that lists scenes grouped by LiveCallSceneData, marks the item
 * matching selectedItemId, and reports a tap on any other item through onSceneSelected with its
 * index across all groups. initView wires the card to slide in through CardRevealPreDrawListener
 * while the dim layer fades from alpha 0 to 255 over the same 300 ms. It then pads the card for
 * the navigation bar and fills the list with headers and inflated cards. A dim tap, the close
 * button, a Back release and a scene pick all funnel into animateDismiss, which fades the dim out,
 * slides the card down and dismisses only at the end of the slide. The companion holds the
 * listener bodies, each taking the dialog explicitly.
 */
package com.pelrilia.leopard.livecall.ui

import android.animation.ValueAnimator
import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alipay.android.phone.lens.obfuscated.WindowInsetsUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.widget.AbstractDialog
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.R
import com.pelrilia.leopard.livecall.model.LiveCallSceneData
import com.pelrilia.leopard.livecall.model.LiveCallSceneItem
import com.pelrilia.leopard.middleware.api.image.ImageService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.NavigationBarUtils

/**
 * 情景选择 Dialog
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
internal class LiveCallSceneSelectDialog(
    private val sceneDataList: List<LiveCallSceneData>,
    private val selectedItemId: String = "",
    private val onSceneSelected: ((LiveCallSceneItem, Int) -> Unit)? = null
) : AbstractDialog() {

    /**
     * Handed to AbstractDialog through dialogThemeResId, as layoutRes is through layoutId.
     */
    private var themeResId: Int = R.style.ImmersiveBottomDialogTheme

    private var layoutRes: Int = R.layout.biz_dialog_livecall_scene_select

    private val loggerInstance: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("LiveCall_SceneSelectDialog")
    /**
     * Set in initView. While it is null, animateDismiss closes at once without animating.
     */
    private var cardView: View? = null
    private var dimView: View? = null
    /**
     * Set on the first close request and never reset, so repeated taps during the slide-out reach
     * dismiss only once.
     */
    private var isDismissing = false
    /**
     * Kept so animateDismiss can cancel the fade-in; otherwise the fade-in and fade-out animators
     * would both write the dim alpha.
     */
    private var dimFadeInAnimator: ValueAnimator? = null

    companion object {
        /**
         * Shared by the dim fade-in, the dim fade-out and the card slide-out, so they run in step.
         */
        private const val SLIDE_DURATION_MS = 300L

        // Listener bodies (the lens dispatch pieces call them too).
        @JvmStatic fun initDim(dialog: LiveCallSceneSelectDialog, animator: ValueAnimator) {
            dialog.dimView?.background?.alpha = animator.animatedValue as Int
        }
        @JvmStatic fun onEmptyClick(view: View) {}
        @JvmStatic fun runPostedDialogTask(dialog: LiveCallSceneSelectDialog) = dialog.dismiss()
        /**
         * Logs the URL and puts the default header icon back in place of the failed image.
         */
        @JvmStatic fun onImageLoadFailed(dialog: LiveCallSceneSelectDialog, url: String, imageView: ImageView,
                                         e: com.pelrilia.leopard.infra.image.api.data.ImageLoadException?): Any {
            dialog.logger.error("load scene icon failed, url=$url")
            imageView.setImageResource(R.drawable.icon_default_header)
            return Unit
        }
        /**
         * Only the release of Back is consumed and turned into the animated close; the press and
         * all other keys return false and pass on.
         */
        @JvmStatic fun onBackKey(dialog: LiveCallSceneSelectDialog, di: android.content.DialogInterface?, keyCode: Int, event: KeyEvent): Boolean =
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dialog.animateDismiss()
                true
            } else {
                false
            }
        /**
         * The value comes from an Int animator, so it stays within the drawable alpha range 0 to
         * 255.
         */
        @JvmStatic fun applyAnimatedAlpha(drawable: android.graphics.drawable.Drawable, animator: ValueAnimator) {
            drawable.alpha = animator.animatedValue as Int
        }
        @JvmStatic fun dismissOnClick(dialog: LiveCallSceneSelectDialog, view: View?) = dialog.animateDismiss()
        @JvmStatic fun onCloseClick(dialog: LiveCallSceneSelectDialog, view: View?) = dialog.animateDismiss()
        /**
         * Tapping the already selected scene does nothing and leaves the dialog open. Otherwise
         * the callback runs before the close animation starts.
         */
        @JvmStatic fun onSceneItemClick(isSelected: Boolean, dialog: LiveCallSceneSelectDialog, index: Int, item: LiveCallSceneItem, view: View?) {
            if (!isSelected) {
                dialog.logger.info("scene selected index=$index, itemId=${item.itemId}, groupDesc=${item.groupDesc}")
                dialog.onSceneSelected?.invoke(item, index)
                dialog.animateDismiss()
            }
        }
        @JvmStatic fun setIconDrawable(iconView: ImageView, drawable: android.graphics.drawable.Drawable?): Any = iconView.setImageDrawable(drawable)
    }

    override val dialogThemeResId: Int
        get() = themeResId

    override val layoutId: Int
        get() = layoutRes

    override val logger: Logger
        get() = loggerInstance

    override fun resetDialog(dialog: Dialog) {
        // Outside taps are not allowed to cancel the dialog directly. The full-screen dimView
        // catches them instead and closes the dialog with animation.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener { di, keyCode, event -> onBackKey(this, di, keyCode, event) }
    }

    override fun resetWindowAttribute(window: Window) {
        val params = window.attributes
        // The window fills the whole screen, so the dim layer can also cover the area behind the
        // navigation bar.
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.NO_GRAVITY
        params.y = 0
        // Clearing FULLSCREEN keeps the status bar shown; translucent navigation plus NO_LIMITS
        // let content extend under the navigation bar.
        params.flags = params.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
        params.flags = params.flags or (WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION or
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        // The window adds no dim of its own, because all dimming comes from dimView's animated
        // background alpha.
        window.setDimAmount(0f)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setNavigationBarColor(Color.TRANSPARENT)
        // Applied only on Android Q and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WindowInsetsUtils.disableNavigationBarContrast(window)
        }
        // The decor is laid out as if the navigation bar were hidden, so the card reaches the
        // screen bottom; applyNavigationBarPadding then makes room for the bar.
        var uiFlags = window.decorView.systemUiVisibility
        uiFlags = uiFlags or (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                )
        window.decorView.systemUiVisibility = uiFlags
        // The edited params are written back last, so all of the changes above take effect
        // together.
        window.attributes = params
    }

    /**
     * 关闭 Dialog（带动画）。
     * 遮罩 fade out + 卡片下滑，卡片动画结束后 dismiss。
     */
    private fun animateDismiss() {
        if (isDismissing) return
        isDismissing = true
        // The fade-in stops at its current alpha, and the fade-out below starts from that value.
        dimFadeInAnimator?.cancel()

        val card = cardView
        // Without a card there is nothing to slide, so the dialog closes immediately.
        if (card == null) {
            dismiss()
            return
        }

        // 1. 遮罩渐退（fade out）
        dimView?.background?.mutate()?.let { drawable ->
            ValueAnimator.ofInt(drawable.alpha, 0).apply {
                duration = SLIDE_DURATION_MS
                addUpdateListener { animator -> applyAnimatedAlpha(drawable, animator) }
                start()
            }
        }

        // 2. 卡片下滑
        card.animate()
            .translationY(card.height.toFloat())
            .setDuration(SLIDE_DURATION_MS)
            .withEndAction {
                dismiss()
            }
            .start()
    }

    override fun initView(view: View) {
        val sceneCard = view.findViewById<LinearLayout>(R.id.ll_scene_card)
        // Stored so that animateDismiss can slide this same card out.
        cardView = sceneCard
        // 吞掉卡片区域触摸，防止穿透到 dimView 触发 dismiss
        sceneCard?.setOnClickListener { }

        // 卡片 Pre-Draw：首次绘制前偏移到屏幕下方，随即向上滑入
        sceneCard?.let { card ->
            card.viewTreeObserver.addOnPreDrawListener(
                CardRevealPreDrawListener(card)
            )
        }

        dimView = view.findViewById(R.id.fl_scene_dim)
        // 遮罩：初始透明，配合卡片上滑同步渐入
        dimView?.background?.mutate()?.alpha = 0
        // 遮罩 fade in（与卡片上滑同步）
        dimFadeInAnimator = ValueAnimator.ofInt(0, 255).apply {
            duration = SLIDE_DURATION_MS
            addUpdateListener { animator ->
                dimView?.background?.alpha = animator.animatedValue as Int
            }
            start()
        }
        // 遮罩点击关闭（带动画，卡片区域不会触发此回调）
        dimView?.setOnClickListener { dismissOnClick(this, it) }

        // If the list container is missing, the close button, the padding and the list are all
        // skipped, but the card and dim still animate.
        val sceneListContainer = view.findViewById<LinearLayout>(R.id.ll_scene_list) ?: return

        // 关闭按钮
        val closeButton = view.findViewById<ImageView>(R.id.iv_scene_close)
        closeButton?.setOnClickListenerWithDebounce { onCloseClick(this, it) }

        // 底部 padding 适配系统 navigation bar
        applyNavigationBarPadding(cardView ?: view)

        buildSceneList(sceneListContainer)
    }

    /**
     * 根据系统 navigation bar 高度动态设置 view 底部 padding。
     */
    private fun applyNavigationBarPadding(targetView: View) {
        try {
            // Any exception is logged and leaves the padding unchanged. A height of zero or less
            // adds nothing.
            val navBarHeight = NavigationBarUtils.getVisibleNavigationBarHeight(activity)
            if (navBarHeight > 0) {
                targetView.setPadding(
                    targetView.paddingLeft,
                    targetView.paddingTop,
                    targetView.paddingRight,
                    targetView.paddingBottom + navBarHeight
                )
            }
        } catch (e: Exception) {
            logger.error("applyNavigationBarPadding error", e)
        }
    }

    /**
     * 构建场景列表内容，按分组显示小标题和卡片。
     */
    fun buildSceneList(container: LinearLayout) {
        // Existing children are cleared first, so calling this again rebuilds the list instead of
        // duplicating it.
        container.removeAllViews()
        // The index counts items across all groups and skips headers. For example, groups of 2 and
        // 3 items give indices 0–1, then 2–4.
        var globalIndex = 0

        sceneDataList.forEach { sceneData ->
            val groupTitle = sceneData.getRenderData()?.title ?: ""
            if (groupTitle.isNotEmpty()) {
                addSectionHeader(container, groupTitle)
            }
            sceneData.getActionData()?.itemList?.forEach { item ->
                val isSelected = item.itemId == selectedItemId
                addSceneCard(container, item, globalIndex, isSelected)
                globalIndex++
            }
        }
    }

    /**
     * 添加分组小标题。
     */
    fun addSectionHeader(container: LinearLayout, title: String) {
        val titleView = TextView(activity)
        titleView.text = title
        titleView.setTextColor(ColorToken.COLOR_TEXT_BODY.color)
        titleView.textSize = 14f
        titleView.setTypeface(titleView.typeface, Typeface.BOLD)
        titleView.includeFontPadding = false

        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // For example, at density 3, 20 dp becomes 60 px.
        layoutParams.topMargin = dp2px(20)
        titleView.layoutParams = layoutParams

        container.addView(titleView)
    }

    /**
     * 动态构建单个场景卡片。
     */
    fun addSceneCard(
        container: LinearLayout,
        item: LiveCallSceneItem,
        index: Int,
        isSelected: Boolean
    ) {
        // 通过 layout inflater 加载卡片根布局
        val cardView = LayoutInflater.from(activity)
            .inflate(R.layout.biz_item_livecall_scene_card, container, false)

        val cardRoot = cardView.findViewById<LinearLayout>(R.id.ll_scene_card_root)
        val iconView = cardView.findViewById<ImageView>(R.id.iv_scene_icon)
        val titleView = cardView.findViewById<TextView>(R.id.tv_scene_title)
        val descView = cardView.findViewById<TextView>(R.id.tv_scene_desc)
        val checkView = cardView.findViewById<ImageView>(R.id.iv_scene_check)

        // 绑定数据
        titleView.text = item.groupName
        descView.text = item.groupDesc

        // 加载 icon
        loadSceneIcon(iconView, item)

        // 选中态：背景色 + check 勾显示
        if (isSelected) {
            // The selected card gets its own background and a visible check mark; other cards use
            // the plain background and a GONE check.
            cardRoot.setBackgroundResource(R.drawable.livecall_scene_card_bg_selected)
            checkView.visibility = View.VISIBLE
        } else {
            cardRoot.setBackgroundResource(R.drawable.livecall_scene_card_bg)
            checkView.visibility = View.GONE
        }

        // 点击事件
        cardView.setOnClickListenerWithDebounce { onSceneItemClick(isSelected, this, index, item, it) }

        container.addView(cardView)
    }

    /**
     * 加载场景 icon，失败时使用默认图。
     */
    fun loadSceneIcon(iconView: ImageView, item: LiveCallSceneItem) {
        val url = item.groupIcon
        // An empty URL shows the default icon without starting a load.
        if (url.isEmpty()) {
            iconView.setImageResource(R.drawable.icon_default_header)
            return
        }
        try {
            // There are two failure paths, the onError callback and an exception thrown while
            // building the request; both fall back to the default icon.
            ImageService.build(activity)
                .withUrl(url)
                .onError { exception ->
                    logger.error("load scene icon failed, url=$url")
                    iconView.setImageResource(R.drawable.icon_default_header)
                }
                .into { drawable -> setIconDrawable(iconView, drawable) }
        } catch (e: Exception) {
            logger.error("loadSceneIcon error", e)
            iconView.setImageResource(R.drawable.icon_default_header)
        }
    }

    fun dp2px(dpValue: Int): Int {
        val density = activity.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values. For
        // example, 20 dp at density 2.625 gives 52.5 + 0.5 = 53.
        return (dpValue * density + 0.5f).toInt()
    }
}
