/*
 * Drives a recommendation board of tappable items. show() fills the constructor's view with items,
 * reports an exposure event for each, and fades and slides them in on staggered delays; hide()
 * fades the view out and collapses it. showUploadRecommend() and hideUploadRecommend() do the same
 * for a second container, which must first be set with setUploadHost() or both calls return early.
 * Each full render stamps signature and copies it into the container's tag. Animation callbacks
 * compare against these values, and hiddenSignature, so a stale round cannot change the container
 * or isShowing. The companion functions are the entry points that listener and task objects use to
 * reach a manager.
 */
package com.pelrilia.leopard.chat.input.guide

import com.pelrilia.leopard.guide2.DelayedViewAnimationTask
import com.pelrilia.leopard.guide2.DrawableResultHandler
import com.pelrilia.leopard.guide2.ImageLoadErrorHandler
import com.pelrilia.leopard.guide2.ImageLoadErrorUrlHandler
import com.pelrilia.leopard.guide2.ImageViewDrawableHandler
import com.pelrilia.leopard.guide2.KeyboardItemCallbackClickListener
import com.pelrilia.leopard.guide2.KeyboardItemClickListener
import com.pelrilia.leopard.guide2.LinearLayoutAnimationUpdateListener
import com.pelrilia.leopard.guide2.ViewAnimationStartTask
import com.pelrilia.leopard.guide2.ViewHeightAnimationUpdateListener
import android.graphics.drawable.Drawable
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException
import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.BitmapFactory
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.model.KeyboardItem
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.chat.widget.InteractiveFleetingTextView
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.image.ImageService
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * show() and hide() need view to be a LinearLayout; when it is null or another type they log an
 * error and do nothing.
 */
class GuideViewAnimationManager(private val component: GuideLevel2Component,
                                private val view: View?
) {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("GuideViewAnimationManager")
    /**
     * Set to true only when an entry animation of the current, non-hidden round ends, or right
     * after showUploadRecommend renders. Set to false by hide, hideUploadRecommend and an item
     * click.
     */
    @Volatile
    private var isShowing: Boolean = false
    // 防止重复情况，显示动画、消失动画前做一些处理
    private var signature:Long = 0
    // 最近一次 hide 时的 signature，该轮的入场动画结束后不再置为显示
    private var hiddenSignature: Long = 0
    // 上传后的推荐容器，非空时走新分支
    private var uploadHost: LinearLayout? = null

    /**
     * Runs on freshly inflated views and also on existing children during the text-only refresh,
     * so it resets the text, icon size, margin and click listener every time.
     */
    fun bindUploadItem(itemView: View, item: KeyboardItem, onItemClick: (KeyboardItem) -> Unit) {
        val tv = itemView.findViewById<InteractiveFleetingTextView>(R.id.tv_guile_level_2_item)
        tv.text = item.displayQuery
        tv.isShine = item.isLoading

        val iv = itemView.findViewById<ImageView>(R.id.iv_guile_level_2_item)
        // 设定尺寸 18dp
        val iconSize = dp2px(18)
        iv.layoutParams.width = iconSize
        iv.layoutParams.height = iconSize
        // 文本前添加 9dp 边距
        val tvLp = tv.layoutParams as? LinearLayout.LayoutParams
        tvLp?.marginStart = dp2px(9)
        tv.layoutParams = tvLp
        bindUploadItemIcon(iv, item.icon)

        itemView.setOnClickListenerWithDebounce(KeyboardItemCallbackClickListener(item, this, onItemClick))
    }

    // "res://" 前缀为本地资源 id，否则按网络地址加载
    fun bindUploadItemIcon(iv: ImageView, icon: String) {
        if (icon.startsWith("res://")) {
            val id = icon.removePrefix("res://").toIntOrNull() ?: 0
            if (id != 0) {
                iv.setImageResource(id)
            }
            return
        }

        // An empty icon loads nothing, so the ImageView keeps whatever image it already had.
        if (icon.isNotEmpty()) {
            ImageService.build(iv.context)
                .withUrl(icon)
                .onError(fnErr(ImageLoadErrorUrlHandler(this, icon)))
                .into(fnDrawable(DrawableResultHandler(iv)))
        }
    }
    // 检查是否实际在显示状态
    fun isShowing(): Boolean {
        return isShowing
    }

    /**
     * round is read when this method runs, so it belongs to whichever render is current when the
     * delayed start fires, not when show() was called.
     */
    fun startShowAnimation(itemView: View,
                           singleDuration: Long = 520L,
                           translationY: Int = dp2px(30)) {
        logger.info("startShowAnimation")
        val round = signature
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.interpolator = DecelerateInterpolator()
        animator.duration = singleDuration
        animator.addUpdateListener(ViewHeightAnimationUpdateListener(itemView, translationY))
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                logger.info("show animation end")
                // If a render stamps A and hide() then sets hiddenSignature to A before this end
                // fires, isShowing stays false. If a new render stamps B first, A no longer equals
                // signature and the end is ignored.
                if (round == signature && round != hiddenSignature) {
                    isShowing = true
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                //没有任何处理
            }

            override fun onAnimationRepeat(animation: Animator) {
                //没有任何处理
            }
        })
        animator.start()
    }


    /**
     * 关闭虚线框。
     */
    fun hideUploadRecommend() {
        // This hides at once with no fade and leaves the tag unchanged. Copying signature into
        // hiddenSignature stops pending entry animations of this round from setting isShowing back
        // to true.
        val layout = uploadHost ?: return
        hiddenSignature = signature
        isShowing = false
        layout.removeAllViews()
        layout.layoutParams.height = 0
        layout.visibility = View.GONE
        layout.background = null
        layout.setPadding(0, 0, 0, 0)
        logger.info("hideUploadRecommend done")
    }

    // 渲染上传推荐条目
    fun renderUploadItems(
        ll: LinearLayout,
        itemList: List<KeyboardItem>,
        animate: Boolean,
        onItemClick: (KeyboardItem) -> Unit
    ) {
        // 间隔时间
        val intervalTime = 40L
        val totalCount = itemList.size
        val inflater = LayoutInflater.from(ll.context)
        itemList.forEachIndexed { index, query ->
            // 使用和单一 UI 相同的 layout
            val itemView = inflater.inflate(R.layout.biz_block_guide_level_2_item, null, false)
            bindUploadItem(itemView, query, onItemClick)
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                dp2px(30)
            )
            lp.leftMargin = dp2px(28)
            lp.topMargin = if (index == 0) 0 else dp2px(8)
            ll.addView(itemView, lp)
            // Unlike show(), there is no base delay. With 3 items the delays are 120, 80 and 40
            // ms, so the last item appears first.
            if (animate) {
                itemView.alpha = 0f
                itemView.postDelayed(ViewAnimationStartTask(this, itemView),
                    (totalCount - index) * intervalTime)
            } else {
                itemView.alpha = 1f
            }
        }
    }

    // 绑定外部提供的容器，用于新分支渲染
    fun setUploadHost(host: LinearLayout?) {
        uploadHost = host
    }

    fun show(itemList: List<KeyboardItem>, contentId: String? = null) {
        val currentLinearLayout = view as? LinearLayout
        if (currentLinearLayout == null) {
            logger.error("linearLayout is null")
            return
        }
        // Any older delayed animation will now see a different signature once it runs.
        signature = SystemClock.elapsedRealtime()
        // 新一轮动画入队，显式更新标签用于过滤旧动画回调
        logger.info("show animation started, isShowing: $isShowing , signature: $signature")
        currentLinearLayout.tag = signature
        // 预先清空旧展示，避免上一轮数据残留
        currentLinearLayout.removeAllViews()
        currentLinearLayout.visibility = View.VISIBLE
        // 动画前就恢复完全不透明
        currentLinearLayout.alpha = 1f
        // 高度提前设好
        val boardCount = itemList.size
        val itemHeight = dp2px(30)
        val intervalTime = 40L
        // 总高度计算
        val boardPadding = dp2px(16)
        val boardItemMargin = dp2px(8)
        // Example with 3 items: 3×30 + 8×2 + 16 = 122 dp. An empty list gives 0 − 8 + 16 = 8 dp.
        currentLinearLayout.layoutParams.height =
            boardCount * itemHeight + boardItemMargin * (boardCount - 1) + boardPadding
        // 整体延迟：Android 11 以下较短
        val startTime = 0.8 * if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) 100L else 500L
        val translationY = dp2px(30)
        val layoutInflater = LayoutInflater.from(currentLinearLayout.context)
        // 复用同一张占位图
        val itemIcon = BitmapFactory.decodeResource(currentLinearLayout.context.resources, R.drawable.icon_guide_level_2)

        itemList.forEachIndexed { index, question ->
            val itemRootView = layoutInflater.inflate(R.layout.biz_block_guide_level_2_item, null, false)

            // 文案渲染到 UI 上
            val tv = itemRootView.findViewById<TextView>(R.id.tv_guile_level_2_item)
            tv.text = question.displayQuery

            // 先显示占位图标，再加载网络图标
            itemRootView.findViewById<ImageView>(R.id.iv_guile_level_2_item).also { iv ->
                iv.setImageBitmap(itemIcon)
                val imageServiceClient = ImageService.build(iv.context)
                imageServiceClient.withUrl(question.icon)
                        .onError(fnErr(ImageLoadErrorHandler(this, question)))
                        .into(fnDrawable(ImageViewDrawableHandler(iv)))
            }
            logger.info("show item: ${question.displayQuery}, itemId: ${question.itemId}")

            val itemRootViewLp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                itemHeight,
            )
            itemRootViewLp.leftMargin = dp2px(28)
            itemRootViewLp.topMargin = if (index == 0) 0 else dp2px(8)

            val itemId = question.itemId
            val clickEventId = "a5053.b126268.c430047.d662033"
            val params = hashMapOf<String, String>()
            params["guide_id"] = itemId
            // With no contentId, the item's own id is also reported as l1_guide_id.
            params["l1_guide_id"] = contentId ?: itemId
            params["actionEventId"] = itemId
            params["subScene"] = "GUIDE_CARD"
            params["scene"] = "HOME_CARD"
            params["masterUserId"] = AccountManagerService.getUserId()
            // The exposure is reported as each item is added, before its delayed fade-in starts.
            LPSpmUtil.expose(clickEventId, params)
            currentLinearLayout.addView(itemRootView, itemRootViewLp)
            
            itemRootView.alpha = 0f
            // With 3 items on API 30 or later, index 0 starts after 400 + 120 = 520 ms and index 2
            // after 440 ms, each running for 520 ms.
            itemRootView.postDelayed(DelayedViewAnimationTask(this, itemRootView, 520L, translationY), startTime.toLong() + (boardCount - index) * intervalTime)
            // The same event id and params map used for the exposure go to the click listener, so
            // the click report carries identical fields.
            itemRootView.setOnClickListenerWithDebounce(KeyboardItemClickListener(this, question, clickEventId, params, currentLinearLayout))
        }
    }

    // 新分支专用：覆盖渲染上传后的推荐。animate=false 时仅更新内容，保持现有位置不跳。
    fun showUploadRecommend(
            itemList: List<KeyboardItem>,
            animate: Boolean = true,
            onItemClick: (KeyboardItem) -> Unit,
    ) {
		val currentRecommendLinearLayout = uploadHost ?: run {
            logger.error("showUploadRecommend uploadHost is null")
            return
        }

        // animate=false 仅文本刷新，要求已有渲染内容且数量一致；否则走完整重绘
        if (!animate && isShowing && currentRecommendLinearLayout.childCount == itemList.size && itemList.isNotEmpty()) {
            itemList.forEachIndexed { index, item ->
                val child = currentRecommendLinearLayout.getChildAt(index)
                // Children are rebound in place, with no new signature and no animation, so any
                // running entry animation of the current round carries on.
                bindUploadItem(child, item, onItemClick)
            }
            logger.info("showUploadRecommend update texts only, count=${itemList.size}")
            return
        }

        // 新一轮动画入队，显式更新标签用于过滤旧动画回调
        signature = SystemClock.elapsedRealtime()
        currentRecommendLinearLayout.tag = signature
        // 预先清空旧展示，避免上一轮数据残留
        currentRecommendLinearLayout.removeAllViews()
        currentRecommendLinearLayout.visibility = View.VISIBLE
        // 动画前就恢复完全不透明
        currentRecommendLinearLayout.alpha = 1f
        // 高度跟随内容自适应
        currentRecommendLinearLayout.background = null
        // Unlike show(), no fixed height is computed; the container wraps its items and gets 16 dp
        // of padding above and below.
        currentRecommendLinearLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        val padding = dp2px(16)
        currentRecommendLinearLayout.setPadding(0, padding, 0, padding)
        renderUploadItems(currentRecommendLinearLayout, itemList, animate, onItemClick)
        // isShowing becomes true before any delayed item animation has started, unlike show(),
        // which waits for an animation end.
        isShowing = true
        logger.info("showUploadRecommend done, count=${itemList.size} animate=$animate")
    }

    /**
     * It fades the board out over 200 ms and then collapses it, unless a newer render has taken
     * over the container in the meantime.
     */
    fun hide() {
        logger.info("hide")
        val linearLayout = view as? LinearLayout
        if (linearLayout == null) {
            logger.error("linearLayout is null")
            return
        }
        // This is recorded even on the early return, so pending entry animations of this round
        // cannot mark the board as showing.
        hiddenSignature = signature
        if (linearLayout.visibility == View.GONE) {
            // 直接理解消失，不需要动画
            isShowing = false
            return
        }
        // isShowing is already false while the fade runs, not only after the view is gone.
        isShowing = false
        logger.info("hide animation started, isShowing: $isShowing")
        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.interpolator = DecelerateInterpolator()
        animator.duration = 200
        animator.addUpdateListener(LinearLayoutAnimationUpdateListener(linearLayout, this))
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // show() writes a new tag and signature together, so a mismatch means a newer
                // round has already refilled the container and must not be cleared.
                if (linearLayout.tag != signature) {
                    // tag和signature对不上代表过程中有切换动画，不再操作
                    return
                }
                linearLayout.layoutParams.height = 0
                linearLayout.removeAllViews()
                linearLayout.visibility = View.GONE
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
    }

    companion object {
        /**
         * At runtime the cast only checks that the object is a one-argument function. Its
         * parameter and return types are not checked, so a mismatch shows up only when the image
         * service calls it.
         */
        @Suppress("UNCHECKED_CAST") private fun fnErr(f: Any) = f as (ImageLoadException) -> Unit
        @Suppress("UNCHECKED_CAST") private fun fnDrawable(f: Any) = f as (Drawable) -> Unit

        // The board's listeners and tasks (guide2 pieces) reach it through these.

        /** An upload-recommend item's click; a loading item ignores it. */
        @JvmStatic
        fun onUploadItemClick(item: KeyboardItem, manager: GuideViewAnimationManager, onItemClick: (KeyboardItem) -> Unit, v: View) {
            // A loading item logs and swallows the tap; other items are passed straight to the
            // caller's callback.
            if (item.isLoading) {
                manager.logger.info("showUploadRecommend loading item click ignored: ${item.displayQuery}")
                return
            }
            onItemClick(item)
        }

        @JvmStatic
        fun onUploadIconError(manager: GuideViewAnimationManager, icon: String, e: ImageLoadException?): Any {
            // Only the url is logged; the exception is neither logged nor rethrown.
            manager.logger.error("load icon failed, url: $icon")
            return Unit
        }

        @JvmStatic
        fun onShowIconError(manager: GuideViewAnimationManager, question: KeyboardItem, e: ImageLoadException?): Any {
            manager.logger.error("load icon failed, url: ${question.icon}")
            return Unit
        }

        @JvmStatic
        fun applyUploadIcon(iv: ImageView, drawable: Drawable?): Any = applyShowIcon(iv, drawable)

        @JvmStatic
        fun applyShowIcon(iv: ImageView, drawable: Drawable?): Any {
            // Clearing the tint lets the loaded drawable show its own colours instead of any tint
            // the layout set.
            iv.imageTintList = null
            iv.scaleType = ImageView.ScaleType.CENTER_CROP
            iv.setImageDrawable(drawable)
            return Unit
        }

        /** One frame of an item's entry: it slides up from translationY to 0 while fading in from 0 to 1. */
        @JvmStatic
        fun onShowAnimationUpdate(itemView: View, translationY: Int, it: ValueAnimator) {
            // Example: with translationY 90 px and progress 0.25, alpha is 0.25 and the offset is
            // 90 × 0.75 = 67.5 px.
            val progress = it.animatedValue as Float
            itemView.alpha = progress
            itemView.translationY = translationY * (1 - progress)
        }

        @JvmStatic
        fun animateUploadItem(manager: GuideViewAnimationManager, itemView: View) {
            manager.startShowAnimation(itemView, 520L, dp2px(30))
        }

        @JvmStatic
        fun startItemAnimation(manager: GuideViewAnimationManager, itemView: View, duration: Long, translationY: Int) {
            manager.startShowAnimation(itemView, duration, translationY)
        }

        /** A board item's click: collapses the board at once, with no fade and no change to the tag. */
        @JvmStatic
        fun handleItemClick(manager: GuideViewAnimationManager, question: KeyboardItem, clickEventId: String, params: HashMap<String, String>, currentLinearLayout: LinearLayout, v: View) = with(manager) {
            // The component is told about the click before the board is torn down.
            component.clickItemView(question)
            LPSpmUtil.click(clickEventId, params)
            currentLinearLayout.layoutParams.height = 0
            currentLinearLayout.removeAllViews()
            currentLinearLayout.visibility = View.GONE
            // Marking the round as hidden stops any entry animation still running from setting
            // isShowing back to true after the collapse.
            hiddenSignature = signature
            isShowing = false
            logger.info("item clicked, isShowing: $isShowing")
            val bizParams = JSONObject()
            bizParams.put("recommendId", question.itemId)
            // The three fields are written into a shared monitor map obtained through
            // getInstance(), replacing any values already there.
            PerfMonitorParamsHelper.getInstance().utMonitorParams["bizParams"] = bizParams.toJSONString()
            PerfMonitorParamsHelper.getInstance().utMonitorParams["inputType"] = "sysRecommend"
            PerfMonitorParamsHelper.getInstance().utMonitorParams["querySource"] = "InputBoxRecommend"
        }

        /** One frame of the hide fade; a newer round (another tag) owns the container and is left alone. */
        @JvmStatic
        fun onHideAnimationUpdate(linearLayout: LinearLayout, manager: GuideViewAnimationManager, it: ValueAnimator) {
            // Returning early here also skips later frames of this fade, so a refilled container
            // keeps its full opacity.
            if (linearLayout.tag != manager.signature) {
                return
            }
            linearLayout.alpha = it.animatedValue as Float
        }
    }
}
