/*
 * Builds a horizontally scrolling row of suggested-question chips for a chat list, either as a
 * recycled list item through onCreateViewHolder and onBindViewHolder or as a standalone view
 * through createStandaloneView. Both paths go through bindSuggestedQuestionView, which clears the
 * row, inflates one chip per string, reports exposure events, attaches a touch listener to the
 * scroll view and, on an item's first render, hides it and posts a delayed runnable. A chip click
 * reaches onSuggestionClick, which records analytics before invoking the callback; the list path's
 * callback leads to clickSuggestedQuestion, which tags the query scene from sibling HtmlItems and
 * sends the text through the Messenger service. lastX, lastY and SHOW_DELAY live in the companion,
 * so every view and delegate shares them.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import com.pelrilia.leopard.callbacks4.SuggestedQuestionClickListener
import com.pelrilia.leopard.callbacks4.SuggestedQuestionItemCallback
import com.pelrilia.leopard.callbacks4.SuggestedQuestionItemSupplier
import com.pelrilia.leopard.callbacks4.SuggestedQuestionRunnable
import com.pelrilia.leopard.callbacks4.SuggestedQuestionTouchListener

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.conversation.ui.SuggestedQuestionItem
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.lui.core.DefaultSection
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.AnimatorHelper
import com.pelrilia.leopard.chat.lui.api.items

/**
 * 承载猜你想问的组件（横向滑动）
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class SuggestedQuestionItemViewDelegate (private val listUnit: ListComponent): ItemViewDelegate<SuggestedQuestionItem, SuggestedQuestionItemViewDelegate.ViewHolder> {

    /**
     * Per-instance logger; clickSuggestedQuestion logs through viewDelegate.logger, while the
     * companion's own functions use companionLogger.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("SuggestedQVD")

    companion object {
        // Threshold in the same pixel units as MotionEvent.x that horizontal movement must exceed
        // before the drag counts as a horizontal swipe.
        private const val MIN_DRAG_DISTANCE = 10f
        // Touch-down coordinates kept in the companion, so all rows using handleTouch share one
        // pair and each ACTION_DOWN overwrites it.
        private var lastX = 0f
        private var lastY = 0f
        private val companionLogger = ServiceLoader.findGlobalService(Logger::class).tag("SuggestedQVD")
        // Delay in milliseconds before a first-render item is revealed; read from config when the
        // companion initializes, and writable because it is a var.
        var SHOW_DELAY = ConfigHelper.getEditAppSuggestDuring()

        /**
         * 重置firstRender
         */
        fun markFirstRenderDone(item: SuggestedQuestionItem): Any {
            // Clearing firstRender makes later binds of this item skip the hide-and-delay branch
            // at the end of bindSuggestedQuestionView.
            companionLogger.info("SuggestedQuestionItemViewDelegate animatorAlphaShow")
            item.firstRender = false
            return Unit
        }

        fun onSuggestionClick(suggestion: String, item: SuggestedQuestionItem, onSuggestionClickListener: (String) -> Unit, clickView: View) {
            companionLogger.info("SuggestedQuestionItemViewDelegate clickSuggestedQuestion: $suggestion")

            // Click arguments carry the same session and artifact keys that
            // bindSuggestedQuestionView sends with its exposure events.
            val args = HashMap<String, String>()
            args["session_id"] = item.sessionId
            args["artifact_id"] = item.artifactId
            args["artifact_version"] = item.artifactVersion
            LPSpmUtil.click(
                "a5053.b126268.c447484.d647498",
                args)

            // 埋点：mainChat~sysRecommend~mini-app-follow-up
            val utMonitorParams = PerfMonitorParamsHelper.getInstance().getUtMonitorParams()
            // Each of the three puts fetches the map again through getInstance(), so they land
            // wherever that call returns at the moment.
            utMonitorParams.put("bizEntrance", "mainChat")
            val utMonitorParams1 = PerfMonitorParamsHelper.getInstance().getUtMonitorParams()
            utMonitorParams1.put("inputType", "sysRecommend")
            val utMonitorParams2 = PerfMonitorParamsHelper.getInstance().getUtMonitorParams()
            utMonitorParams2.put("querySource", "mini-app-follow-up")

            // The listener runs last, after the click event and UT params are recorded.
            onSuggestionClickListener.invoke(suggestion)
        }

        fun handleTouch(view: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = event.x
                    lastY = event.y
                    // Claim the gesture from the start so a parent list cannot take it before the
                    // direction is known.
                    view.parent.requestDisallowInterceptTouchEvent(true) // 禁止父容器拦截触摸事件
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = Math.abs(event.x - lastX)
                    val dy = Math.abs(event.y - lastY)
                    // Example: dx=25, dy=5 keeps the parent blocked; dx=8, dy=2 fails the 10
                    // threshold and releases it; dx=30, dy=40 is vertical and releases it.
                    if (dx > dy && dx > MIN_DRAG_DISTANCE) {
                        view.parent.requestDisallowInterceptTouchEvent(true) // 水平滑动，继续禁止父容器拦截
                    } else {
                        view.parent.requestDisallowInterceptTouchEvent(false) // 允许父容器处理垂直滑动
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    view.parent.requestDisallowInterceptTouchEvent(false) // 释放拦截
                }
            }
            // Returns false on every path, so a caller using this as a touch handler leaves the
            // event unconsumed and the scroll view still scrolls.
            return false
        }

        fun animateAlphaShow(view: View, item: SuggestedQuestionItem) {
            // Fades the view in over 200 ms; the supplier object is cast to a function type
            // without a type check.
            @Suppress("UNCHECKED_CAST")
            AnimatorHelper.animatorAlphaShow(view, 200L, SuggestedQuestionItemSupplier(item) as () -> Unit)
        }

        // Rebuilds the row on every call, so binding a recycled holder never stacks chips from its
        // previous item.
        @SuppressLint("ClickableViewAccessibility")
        private fun bindSuggestedQuestionView(
            itemView: View,
            data: SuggestedQuestionItem,
            onQuestionClick: (String) -> Unit,
            flashAppEditUpdateUI: Boolean = false
        ) {
            val parentLayout: ViewGroup = itemView.findViewById(R.id.item_suggested_view)
            val horizontalScrollView: HorizontalScrollView = itemView.findViewById(R.id.suggested_scroll_view_root)
            // Tags the root view with a fixed marker under the screenshot-query id.
            itemView.setTag(R.id.view_screen_shot_query_id, "SuggestedDivider")
            companionLogger.info("SuggestedQuestionItemViewDelegate bindSuggestedQuestionView")
            parentLayout.removeAllViews()
            // With an empty list no chips are added, yet the section-level exposure below is still
            // reported.
            data.data.forEachIndexed { index, question ->
                val questionView = LayoutInflater.from(parentLayout.context)
                    .inflate(R.layout.biz_item_suggested_question_item, parentLayout, false)
                val questionText: TextView = questionView.findViewById(R.id.tv_suggested)
                questionText.text = question
                // Only createStandaloneView passes true, giving its chips a separate background,
                // 13sp text and a 36dp height.
                if (flashAppEditUpdateUI) {
                    questionView.setBackgroundResource(R.drawable.bg_item_suggest_query_flash_app_edit)
                    questionText.textSize = 13f
                    // layoutParams is non-null here because the chip was inflated against
                    // parentLayout with attachToRoot false.
                    questionView.layoutParams.height = 36.dp2px()
                }
                questionView.setOnClickListenerWithDebounce(SuggestedQuestionClickListener(question, data, onQuestionClick))
                // 非首个推荐词增加左间距
                if (index > 0) {
                    // If the chip's params are not MarginLayoutParams the cast throws; the error
                    // is logged and the chip is still added without the margin.
                    try {
                        val params = questionView.layoutParams as ViewGroup.MarginLayoutParams
                        params.leftMargin = 16f.dp2px().toInt()
                        questionView.layoutParams = params
                    } catch (e: Exception) {
                        companionLogger.error("SuggestedQuestionItemViewDelegate setMarginLayoutParams error: ${e.message}")
                    }
                }
                // Added only after the margin is set, so the first chip stays flush and every
                // later chip sits 16dp from the one before it.
                parentLayout.addView(questionView)
                val itemArgs = HashMap<String, String>()
                itemArgs["artifact_id"] = data.artifactId
                itemArgs["artifact_version"] = data.artifactVersion
                itemArgs["session_id"] = data.sessionId
                // One exposure per chip, each with identical arguments; the question text itself
                // is not included.
                LPSpmUtil.expose("a5053.b126268.c447484.d647498", itemArgs)
            }
            val args = HashMap<String, String>()
            args["artifact_id"] = data.artifactId
            args["artifact_version"] = data.artifactVersion
            args["session_id"] = data.sessionId
            // Section-level exposure, sent once per bind.
            LPSpmUtil.expose("a5053.b126268.c447484", args)
            horizontalScrollView.setOnTouchListener(SuggestedQuestionTouchListener())
            // Example: skipSuggestShowDelay true gives 0 ms; otherwise the shared SHOW_DELAY value
            // is used.
            val delay = if (data.skipSuggestShowDelay) 0L else SHOW_DELAY.toLong()
            companionLogger.info("SuggestedQuestionItemViewDelegate delay time: $delay (global SHOW_DELAY=$SHOW_DELAY skipSuggestShowDelay=${data.skipSuggestShowDelay})")
            // 首次渲染时延迟渐显
            if (data.firstRender) {
                // The item stays fully transparent until the posted runnable runs after the delay.
                itemView.alpha = 0f
                itemView.postDelayed(SuggestedQuestionRunnable(itemView, data), delay)
            }
        }

        fun createStandaloneView(
            parent: ViewGroup,
            data: SuggestedQuestionItem,
            onQuestionClick: (String) -> Unit
        ): View {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.biz_item_suggested_question, parent, false)
            // Standalone views always use the flash-edit chip style.
            bindSuggestedQuestionView(view, data, onQuestionClick, true)
            // The following cast requires the scroll view's parent to be a FrameLayout; the 10dp
            // top margin is applied only on this path.
            val scrollView: HorizontalScrollView = view.findViewById(R.id.suggested_scroll_view_root)
            (scrollView.layoutParams as FrameLayout.LayoutParams).topMargin = 10.dp2px()
            return view
        }

        @JvmStatic
        fun onQuestionClicked(viewDelegate: SuggestedQuestionItemViewDelegate, item: SuggestedQuestionItem, suggestion: String): Any {
            // Runs the scene tagging and send, then returns Unit as Any.
            clickSuggestedQuestion(viewDelegate, item, suggestion)
            return Unit
        }

        private fun clickSuggestedQuestion(viewDelegate: SuggestedQuestionItemViewDelegate, item: SuggestedQuestionItem, suggestion: String) {
            // 如果点击输入框建议推荐词，上报询问场景（包括flash输入框、全屏输入框、flash分享输入框）
            viewDelegate.logger.info("SuggestedQuestionItemViewDelegate onBindViewHolder clickSuggestedQuestion: $suggestion")
            // If the parent node is not a DefaultSection, no scene is tagged and the code goes
            // straight to sending.
            val defaultSection = item.parentNode as? DefaultSection
            val htmlItems = defaultSection?.items
            htmlItems?.forEach { html ->
                if (html is HtmlItem && html.metadata.sceneStep.isNotEmpty()) {
                    viewDelegate.logger.info("SuggestedQuestionItemViewDelegate onBindViewHolder dataQueryScene: ${html.metadata.sceneStep.last()}")
                    // Only the last scene step decides queryScene; steps other than the three
                    // listed set nothing.
                    when (html.metadata.sceneStep.last()) {
                        "FLASH_APP_LIST_PAGE" -> {
                            val utMonitorParams = PerfMonitorParamsHelper.getInstance()
                                .getUtMonitorParams()
                            utMonitorParams.put(
                                "queryScene",
                                "click_edit_flashapp_wall_recommend"
                            )
                        }

                        "FLASH_APP_DETAIL_PAGE" -> {
                            // 如果点击输入框建议推荐词，上报询问场景（包括flash输入框、全屏输入框、flash分享输入框）
                            val utMonitorParams = PerfMonitorParamsHelper.getInstance()
                                .getUtMonitorParams()
                            utMonitorParams.put(
                                "queryScene",
                                "click_recommend_flashwall_full"
                            )
                        }

                        "FLASH_APP_SHARE_PAGE" -> {
                            // 如果点击输入框建议推荐词，上报询问场景（包括flash输入框、全屏输入框、flash分享输入框）
                            val utMonitorParams = PerfMonitorParamsHelper.getInstance()
                                .getUtMonitorParams()
                            utMonitorParams.put(
                                "queryScene",
                                "click_recommend_share"
                            )
                        }
                    }
                    // Cleared after each check, even for unmatched steps, so a later click does
                    // not report the same scene again; the Messenger send that follows runs
                    // whether or not any HtmlItem matched.
                    html.metadata.sceneStep.clear()
                }
            }

            // send
            viewDelegate.listUnit.componentContext.findService(Messenger::class)
                ?.clickSuggestedQuestion(suggestion)
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class ViewHolder(itemView: View): MultiTypeAdapter.ViewHolder(itemView) {

        /**
         * Looked up once per holder, though binding finds the same views again from itemView.
         */
        var parentLayout: ViewGroup = itemView.findViewById(R.id.item_suggested_view)
        var horizontalScrollView: HorizontalScrollView =
            itemView.findViewById(R.id.suggested_scroll_view_root)
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): MultiTypeAdapter.ViewHolder {
        // Inflated with the parent but not attached, so the adapter can add it itself.
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.biz_item_suggested_question, viewGroup, false)
        return ViewHolder(view)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        data: SuggestedQuestionItem,
        position: Int,
        payloads: List<Any>?
    ) {
        // 绑定猜你想问视图
        val holderItemView = viewHolder.itemView
        // List binds use the default chip style, and clicks are routed through a callback built
        // from this delegate and the item, cast to a String handler.
        @Suppress("UNCHECKED_CAST")
        bindSuggestedQuestionView(holderItemView, data, SuggestedQuestionItemCallback(this, data) as (String) -> Unit, false)
    }

}
