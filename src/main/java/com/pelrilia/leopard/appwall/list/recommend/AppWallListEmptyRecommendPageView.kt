/*
 * Builds a card of two overlapping recommendation item views, sized by scaling a 375dp-wide design
 * to the real screen width. The init block sizes and stacks both items fully transparent. initData
 * binds the icon, text and click forwarding from a page item. Attaching to a window plays a
 * fade-and-slide entry animation for each item, and detaching hides them again. The stored page
 * item sets each item's start delay and decides whether the second item shows, so initData is
 * expected to run before the view is attached.
 */
package com.pelrilia.leopard.appwall.list.recommend

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.list.AppWallListRecommendItem
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class AppWallListEmptyRecommendPageView @JvmOverloads constructor (
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("AppWallListEmptyRecommendPageView")

    var container: RelativeLayout
    val firstItemView: AppWallListEmptyRecommendItemView
    val secondItemView: AppWallListEmptyRecommendItemView

    /**
     * Null until initData runs; while null, the attach animation uses a zero delay and hides the
     * second item.
     */
    var pageItem: AppWallListEmptyRecommendHolderItem? = null

    init {
        clipChildren = false
        clipToPadding = false
        inflate(context, R.layout.app_wall_list_empty_recommend_holder_view, this)
        container = findViewById(R.id.container)
        firstItemView = AppWallListEmptyRecommendItemView(context)
        secondItemView = AppWallListEmptyRecommendItemView(context)
        // Design reference of a 161x193dp item on a 375dp-wide screen, converted to pixels for the
        // current density.
        val expectScreenWidth = DisplayUtils.dpToPx(context, 375f)
        val expectItemWidth = DisplayUtils.dpToPx(context, 161f)
        val expectItemHeight = DisplayUtils.dpToPx(context, 193f)
        logger.debug("constructor, expectScreenWidth=$expectScreenWidth, expectItemWidth=$expectItemWidth, expectItemHeight=$expectItemHeight, density=${context.resources.displayMetrics.density}")
        // The context must be an Activity, or this cast throws ClassCastException.
        val realScreenWidth = DisplayUtils.getRealScreenWidth(context as Activity)
        // Width scales with the screen, e.g. at density 3 a 1080px screen gives 1080*483/1125 =
        // 463.68px.
        var realItemWidth = realScreenWidth * expectItemWidth * 1.0f / expectScreenWidth
        var realItemHeight = expectItemHeight.toFloat()
        // Height scaled to keep the expected item aspect ratio
        val scaledItemHeight = realItemWidth * realItemHeight * 1.0f / expectItemWidth
        logger.debug("constructor, realScreenWidth=$realScreenWidth, realItemWidth=$realItemWidth, realItemHeight=$scaledItemHeight")
        // Wider screens cap the width at the design width and keep the design height. Narrower
        // ones shrink the height with the width, so a 463.68px width gives 463.68*579/483 =
        // 555.84px height.
        if (realItemWidth > expectItemWidth) {
            realItemWidth = expectItemWidth.toFloat()
        } else {
            realItemHeight = scaledItemHeight
        }
        val secondLlp = RelativeLayout.LayoutParams(realItemWidth.toInt(), realItemHeight.toInt()).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
            addRule(RelativeLayout.ALIGN_PARENT_START)
            // Offsets the second item by 276/310 of the item width so the two cards overlap;
            // 463.68px becomes a 412px margin after truncation.
            val secondItemMarginStart = 276f * realItemWidth / 310f
            marginStart = secondItemMarginStart.toInt()
        }
        // Added before the first item so the first item is drawn on top of it.
        container.addView(secondItemView, secondLlp)
        // Both items start invisible, and only the attach animation reveals them.
        secondItemView.alpha = 0.0f
        val firstLlp = RelativeLayout.LayoutParams(realItemWidth.toInt(), realItemHeight.toInt()).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
            addRule(RelativeLayout.ALIGN_PARENT_START)
        }
        container.addView(firstItemView, firstLlp)
        firstItemView.alpha = 0.0f
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        logger.debug("onAttachedToWindow, pageItem=$pageItem")
        val startTranslationX = DisplayUtils.dpToPx(context, 100f).toFloat()
        // Items fade in while sliding from the right, delayed by their recommend index
        firstItemView.post {
            // Runs after the pending layout pass and resets the start pose first, so a reattached
            // view replays the whole animation.
            firstItemView.alpha = 0f
            firstItemView.translationX = startTranslationX
            firstItemView.rotation = 0f
            firstItemView.visibility = View.VISIBLE
            // Fades in over 500ms, slides 100dp back to rest and tilts 5 degrees
            // counter-clockwise; an index of 2 delays the start by 200ms.
            firstItemView.animate().alpha(1f).translationX(0f).rotation(-5f).setDuration(500L)
                .setStartDelay((pageItem?.firstRecommendItem?.index ?: 0) * 100L).start()
        }
        secondItemView.post {
            // Reads pageItem at run time, so the second item is hidden whenever no second
            // recommendation is bound.
            if (pageItem?.secondRecommendItem == null) {
                secondItemView.visibility = View.GONE
                return@post
            }
            secondItemView.alpha = 0f
            secondItemView.translationX = startTranslationX
            secondItemView.rotation = 0f
            secondItemView.visibility = View.VISIBLE
            // Mirrors the first item's animation but tilts 5 degrees clockwise.
            secondItemView.animate().alpha(1f).translationX(0f).rotation(5f)
                .setStartDelay((pageItem?.secondRecommendItem?.index ?: 0) * 100L).setDuration(500L).start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        logger.debug("onDetachedFromWindow, pageItem=$pageItem")
        // Hides the items until the next attach animation, which also resets translation and
        // rotation.
        firstItemView.alpha = 0.0f
        secondItemView.alpha = 0.0f
    }

    fun initData(pageItem: AppWallListEmptyRecommendHolderItem, callback: Callback) {
        logger.debug("initData, pageItem=$pageItem")
        this.pageItem = pageItem
        firstItemView.setIcon(pageItem.firstRecommendItem.recommend.icon)
        firstItemView.setText(pageItem.firstRecommendItem.recommend.displayQuery)
        // Clicks forward the bound recommendation to the caller's callback.
        firstItemView.setCallback {
            callback.onRecommendItemClick(pageItem.firstRecommendItem)
        }
        val secondRecommendItem = pageItem.secondRecommendItem
        if (null == secondRecommendItem) {
            secondItemView.visibility = View.GONE
            // Clearing the callback stops a second item bound by an earlier initData call from
            // still forwarding clicks.
            secondItemView.setCallback(null)
        } else {
            secondItemView.visibility = View.VISIBLE
            secondItemView.setIcon(secondRecommendItem.recommend.icon)
            secondItemView.setText(secondRecommendItem.recommend.displayQuery)
            secondItemView.setCallback {
                // Reads pageItem.secondRecommendItem at click time, so the argument is nullable,
                // as the Callback signature allows.
                callback.onRecommendItemClick(pageItem.secondRecommendItem)
            }
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    interface Callback {

        /**
         * Receives the recommend item whose card was tapped.
         */
        fun onRecommendItemClick(recommendItem: AppWallListRecommendItem?)
    }
}
