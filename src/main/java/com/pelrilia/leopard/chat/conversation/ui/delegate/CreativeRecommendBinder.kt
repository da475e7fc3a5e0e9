/*
 * Fills a horizontal scroll container with one suggestion chip per non-empty string and reports an
 * exposure and click tracking event for each chip. bind clears the inner row, then hides the
 * container for two scenes or when no suggestions remain. Otherwise it shows the container,
 * installs the touch listener and adds the chips. Clicks run bindChipClick$lambda$0, which calls
 * the host's onChipClick and passes its result to reportClick. Spec carries the tracking ids, the
 * click action, a params provider called once per report, and the click handler.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import com.pelrilia.leopard.callbacks4.CreativeRecommendClickListener
import com.pelrilia.leopard.callbacks4.CreativeRecommendTouchListener

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeBaseItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 创意推荐绑定器
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object CreativeRecommendBinder {

    // ---- The bodies the callbacks4 pieces run (Java), under the names they call ----

    @JvmStatic
    fun `bindChipClick$lambda$0`(spec: Spec, sug: String, index: Int, view: View) {
        // A null result from onChipClick becomes an empty string, so reportClick always sends a
        // queryId value.
        reportClick(spec, index, spec.onChipClick.invoke(sug) ?: "")
    }

    @JvmStatic
    fun handleTouchInterception(view: View, event: MotionEvent): Boolean {
        // Claiming the gesture on DOWN and MOVE stops ancestors from intercepting horizontal
        // drags. UP and CANCEL hand interception back so later gestures behave normally.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE ->
                view.parent?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                view.parent?.requestDisallowInterceptTouchEvent(false)
        }
        // Returning false leaves the event unconsumed, so the scroll view still handles it itself.
        return false
    }
    /**
     * Resolved once when the object is first used; the cast throws if the global service is not a
     * Logger.
     */
    private val logger = (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("CreativeRecommendBinder")
    /**
     * Converted to pixels in bind, e.g. density 3.0 gives 36 px.
     */
    private const val CHIP_MARGIN_DP = 12

    /**
     * Builds a new map on every call, so a provider based on it can be written to by each report
     * without leaking keys between reports.
     */
    fun baseSpmParams(
        data: ChatListCreativeBaseItem,
        contentType: String
    ): MutableMap<String, String> {
        return mutableMapOf(
            "query_id" to data.queryId,
            "session_id" to data.sessionId,
            "content_type" to contentType
        )
    }

    /**
     * 将推荐 chip 区域绑定到宿主容器
     */
    fun bind(
        container: HorizontalScrollView?,
        sugList: List<String>?,
        componentScene: String,
        spec: Spec
    ) {
        container ?: return
        // If the container or its inner row is missing, bind returns without changing visibility.
        val recommendLayout = container.findViewById<LinearLayout>(R.id.ll_creative_recommend_container) ?: return
        // Clearing comes before the hide checks, so a rebound view never keeps chips from an
        // earlier bind.
        recommendLayout.removeAllViews()

        if (shouldHideRecommend(componentScene)) {
            container.visibility = View.GONE
            return
        }

        // A null list counts as empty and empty strings are dropped. For ["a", "", "b"] this gives
        // two chips with indexes 0 and 1, so indexes count only the kept items.
        val normalized = sugList?.filter { it.isNotEmpty() }.orEmpty()
        if (normalized.isEmpty()) {
            container.visibility = View.GONE
            return
        }

        container.visibility = View.VISIBLE
        setupTouchInterception(container)

        val inflater = LayoutInflater.from(recommendLayout.context)
        val chipMargin = (CHIP_MARGIN_DP * recommendLayout.resources.displayMetrics.density).toInt()

        normalized.forEachIndexed { index, sug ->
            val chip = createChip(inflater, recommendLayout, sug, index, chipMargin)
            // Exposure is reported once per chip on every bind call, not when the chip scrolls
            // into view.
            reportExpose(spec, index)
            chip.setOnClickListener(CreativeRecommendClickListener(spec, sug, index))
            recommendLayout.addView(chip)
        }
    }

    fun setupTouchInterception(container: HorizontalScrollView) {
        // Keep the parent from stealing horizontal drags while the user touches the chips
        container.setOnTouchListener(CreativeRecommendTouchListener())
    }

    fun shouldHideRecommend(componentScene: String): Boolean {
        return componentScene == ComponentScene.SCENE_QUERY_FAVORITE.scene ||
            componentScene == ComponentScene.SCENE_CHAT_SHARE.scene
    }

    fun createChip(
        inflater: LayoutInflater,
        parent: LinearLayout,
        sug: String,
        index: Int,
        chipMargin: Int
    ): View {
        val chip = inflater.inflate(R.layout.biz_item_creative_recommend_chip, parent, false)

        // Inflating with attachToRoot false normally gives the parent's param type; WRAP_CONTENT
        // params are only a fallback.
        val layoutParams = (chip.layoutParams as? LinearLayout.LayoutParams)
            ?: LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        // Only chips after the first get the margin, so the spacing falls between chips.
        if (index > 0) {
            layoutParams.leftMargin = chipMargin
        }
        chip.layoutParams = layoutParams

        // If the icon or text view is absent, that part is skipped without an error.
        chip.findViewById<ImageView>(R.id.iv_creative_recommend_icon)
            ?.setImageResource(R.drawable.biz_ic_creative_recommend)
        chip.findViewById<TextView>(R.id.tv_creative_recommend_query)?.text = sug
        return chip
    }

    fun reportExpose(spec: Spec, index: Int) {
        // Any Throwable is logged and swallowed, so a tracking failure never interrupts binding.
        try {
            val spmParams = spec.spmParamsProvider.invoke()
            spmParams["index"] = index.toString()
            LPSpmUtil.expose(spec.exposeSpm, spmParams)
        } catch (e: Throwable) {
            logger.error("reportExpose fail spm=${spec.exposeSpm}", e)
        }
    }

    fun reportClick(spec: Spec, index: Int, queryId: String) {
        try {
            val spmParams = spec.spmParamsProvider.invoke()
            // The provider's "query_id" is replaced by "queryId", which comes from the click
            // handler's result rather than the item.
            spmParams.remove("query_id")
            spmParams["queryId"] = queryId
            spmParams["index"] = index.toString()
            spmParams["action"] = spec.actionForClick
            LPSpmUtil.click(spec.clickSpm, spmParams)
        } catch (e: Throwable) {
            logger.error("reportClick fail spm=${spec.clickSpm}", e)
        }
    }

    /**
     * 创意推荐区域的宿主接入规格。
     */
    class Spec(
        exposeSpm: String,
        clickSpm: String,
        actionForClick: String,
        spmParamsProvider: () -> MutableMap<String, String>,
        onChipClick: (String) -> String?
    ) {
        val exposeSpm: String = exposeSpm
            get() = field
        val clickSpm: String = clickSpm
            get() = field
        val actionForClick: String = actionForClick
            get() = field
        /**
         * Called on every report, and the result is written to, so it must return a new mutable
         * map each time.
         */
        val spmParamsProvider: () -> MutableMap<String, String> =
            spmParamsProvider
        val onChipClick: (String) -> String? = onChipClick
            get() = field
    }
}
