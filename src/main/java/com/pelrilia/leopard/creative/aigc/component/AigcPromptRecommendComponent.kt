/*
 * Shows a list of recommended prompt bubbles in a LinearLayout and decides when that list is
 * visible. Outside events drive an image state: removing the image fetches default prompts from a
 * prefetch cache or RPC, starting an upload hides the list, and a finished upload schedules an
 * image-based RPC after a delay. Every result goes through handleRpcResult, which trims the list,
 * renders the rows and calls updateVisibility. That method compares shouldShowPrompts with the
 * shown flag, so show and hide animations and exposure reporting run only on a change. The
 * companion functions take the component as a parameter and forward into its private members,
 * covering uploads, visibility, results, clicks and icon loading.
 */
package com.pelrilia.leopard.creative.aigc.component

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.creative.aigc.model.AigcCreativeMode
import com.pelrilia.leopard.creative.aigc.model.AigcPromptRecommendItem
import com.pelrilia.leopard.creative.aigc.model.ImageState
import com.pelrilia.leopard.creative.aigc.rpc.AigcPromptPreFetchManager
import com.pelrilia.leopard.creative.aigc.rpc.AigcPromptRecommendRpc
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.middleware.api.image.ImageService
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.UUID
import com.pelrilia.leopard.aigc.PromptBatchTask
import com.pelrilia.leopard.aigc.PromptComponentTask
import com.pelrilia.leopard.aigc.PromptDrawableCallback
import com.pelrilia.leopard.aigc.PromptImageLoadCallback
import com.pelrilia.leopard.aigc.PromptListHandler
import com.pelrilia.leopard.aigc.PromptListMapper
import com.pelrilia.leopard.aigc.PromptRecommendClickListener
import com.pelrilia.leopard.aigc.PromptResultMapper

/**
 * AIGC 提示词推荐组件
 *
 * 负责在 AIGC 创作模式下，根据上传图片调用 RPC 获取提示词推荐列表并展示。
 *
 * @param modeProvider 返回当前 AIGC 创作模式（IMAGE/VIDEO/MUSIC）
 * @param onPromptClick 点击提示词回调
 */
class AigcPromptRecommendComponent(
    private val modeProvider: () -> AigcCreativeMode,
    private val onPromptClick: (item: AigcPromptRecommendItem) -> Unit
) : UIComponent() {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("AigcPromptRecComp")
    private val animationManager = AigcPromptRecommendAnimationManager()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Null before onViewCreated and after onDestroy; every method that touches views returns early
     * while it is null.
     */
    private var container: LinearLayout? = null
    /**
     * The current list, cut to querySize entries in handleRpcResult; while it is empty the bubble
     * stays hidden.
     */
    private var items: List<AigcPromptRecommendItem> = emptyList()
    /**
     * When true the bubble is kept hidden, because shouldShowPrompts requires this flag to be
     * false.
     */
    private var promptsVisible = false
    private var hasContent = false
    /**
     * True while a default or image request is outstanding; the bubble stays hidden until
     * handleRpcResult clears it.
     */
    private var rpcPending = false
    /**
     * A fresh random UUID for each handled result, sent with every exposure and click so events
     * from one list share a group id.
     */
    private var rcmdGroupId: String = ""
    /**
     * Set in onCreate and cleared in onDestroy; handleRpcResult drops results that arrive while it
     * is false.
     */
    private var attached = false
    /**
     * Only updateVisibility and hidePromptContainer flip this, each paired with its animation, so
     * the same animation never runs twice in a row.
     */
    private var shown = false    // 是否当前已展示气泡
    private var exposed = false  // 是否本轮已上报曝光（防重复）
    /** 延迟请求 runnable（防抖，上传成功后延迟触发 RPC） */
    private var pendingUploadRunnable: Runnable? = null

    /** 图片状态机 */
    private var imageState: ImageState = ImageState.NO_IMAGE

    override fun layoutResource(): Int = R.layout.biz_cmp_aigc_prompt_recommend

    override fun onCreate() {
        super.onCreate()
        attached = true
    }

    override fun onDestroy() {
        super.onDestroy()
        attached = false
        animationManager.cancelAll()
        // 清理所有 pending runnable，防止内存泄漏和对已销毁组件的操作
        pendingUploadRunnable?.let { handler.removeCallbacks(it) }
        pendingUploadRunnable = null
        pendingVisibilityRunnable?.let { handler.removeCallbacks(it) }
        pendingVisibilityRunnable = null
        // Dropping the view reference makes later updateVisibility, renderPrompts and
        // hidePromptContainer calls return early.
        container = null
    }

    override fun onViewCreated(view: View) {
        container = view.findViewById(R.id.ll_aigc_prompt_recommend)
    }

    // ==================== 公开接口 ====================

    /**
     * 图片开始上传（用户选图成功），进入上传中状态。
     * 取消可能存在的延迟请求 + 立即隐藏气泡。
     */
    fun onImageUploading() {
        // Removing the pending upload task stops a fetch for an earlier image from starting after
        // a new upload began.
        pendingUploadRunnable?.let { handler.removeCallbacks(it) }
        pendingUploadRunnable = null
        updateImageState(ImageState.IMAGE_UPLOADING)
    }

    /**
     * 图片上传成功，延迟 500ms 后调推荐 rpc 接口并展示气泡
     *
     * @param fileIds 上传后返回的 fileId 列表
     * @param fileUrls 上传后返回的 URL 列表
     * @param thumbImageUrls 缩略图 URL 列表
     */
    fun onImageUploaded(
        fileIds: List<String>,
        fileUrls: List<String>,
        thumbImageUrls: List<String>
    ) {
        // A second upload inside the delay replaces the first task, so only the latest file lists
        // are fetched.
        pendingUploadRunnable?.let { handler.removeCallbacks(it) }
        pendingUploadRunnable = null

        // 检查当前模式是否需要展示图片提示词推荐
        val mode = modeProvider()
        if (!isModeShown(mode)) {
            logger.info("onImageUploaded skipped: ${mode.value} not in AIGC_IMAGE_RECOMMEND_SHOW")
            // The state is set directly rather than through updateImageState, so no prefetch or
            // fetch runs; with IMAGE_UPLOADED and a mode outside the list, shouldShowPrompts
            // returns false until the state or mode changes.
            imageState = ImageState.IMAGE_UPLOADED
            items = emptyList()
            rpcPending = false
            hidePromptContainer()
            return
        }

        val runnable = PromptBatchTask(this, fileIds, fileUrls, thumbImageUrls)
        pendingUploadRunnable = runnable
        // The task is kept in pendingUploadRunnable so onImageUploading, resetImageState, a later
        // upload or onDestroy can remove it.
        handler.postDelayed(runnable, 500)
    }

    /**
     * 图片移除，恢复为无图状态。
     */
    fun resetImageState() {
        pendingUploadRunnable?.let { handler.removeCallbacks(it) }
        pendingUploadRunnable = null
        updateImageState(ImageState.NO_IMAGE)
    }

    /** 设置是否已有内容（不走防抖，立即刷新可见性） */
    fun setHasContent(has: Boolean) {
        hasContent = has
        // Unlike setPromptsVisible, this leaves any pending visibility task in place; that task
        // re-evaluates with the new flag when it runs.
        updateVisibility()
    }

    /**
     * 设置可见性标记，标记为 true 时不展示提示词气泡。
     *
     * @param visible true 时立即刷新（收起气泡），false 时防抖 300ms 后再刷新
     */
    fun setPromptsVisible(visible: Boolean) {
        promptsVisible = visible
        // Any earlier delayed refresh is removed first, so quick toggles end in a single
        // evaluation of the latest flag.
        pendingVisibilityRunnable?.let { handler.removeCallbacks(it) }
        pendingVisibilityRunnable = null
        if (visible) {
            updateVisibility()
        } else {
            val runnable = PromptComponentTask(this)
            pendingVisibilityRunnable = runnable
            handler.postDelayed(runnable, 300)
        }
    }

    // ==================== 内部实现 ====================
    private var pendingVisibilityRunnable: Runnable? = null

    /** 更新当前图片状态，由外部事件驱动 */
    private fun updateImageState(newState: ImageState) {
        logger.info("updateImageState: $imageState -> $newState")
        // The new state is stored before acting, so shouldShowPrompts and the click and exposure
        // reports see it.
        imageState = newState
        when (newState) {
            // 重置为无图：拉取默认提示词
            ImageState.NO_IMAGE -> {
                prefetchDefaultPrompts()
            }
            // 上传中：收起气泡
            ImageState.IMAGE_UPLOADING -> hidePromptContainer()
            // 上传完成：由 onImageUploaded 负责后续请求
            ImageState.IMAGE_UPLOADED -> {}
        }
    }

    /** 无图状态下，填充并展示默认提示词气泡 */
    private fun prefetchDefaultPrompts() {
        // With the switch off nothing is requested, and rpcPending keeps its current value.
        if (!isEnabled()) return

        // Marking the request pending first hides any bubble still showing the previous list until
        // the new result arrives.
        rpcPending = true
        updateVisibility()
        val mode = modeProvider()
        val configType = AigcPromptPreFetchManager.mapToConfigType(mode.value)
        // A mode with no config type ends with an empty result; that clears rpcPending, and the
        // bubble stays hidden because items is empty.
        if (configType == null) {
            handleRpcResult(emptyList())
            return
        }
        AigcPromptPreFetchManager.consume(configType, PromptResultMapper(this, configType)::invoke)
    }

    /** 绑定单条提示词数据 */
    private fun bindItemView(itemView: View, item: AigcPromptRecommendItem, index: Int) {
        val ivIcon = itemView.findViewById<android.widget.ImageView>(R.id.iv_prompt_icon)
        val tvText = itemView.findViewById<TextView>(R.id.tv_prompt_text)

        tvText.text = item.displayText

        // 加载图标
        loadIcon(ivIcon, item.icon)

        // 点击事件
        itemView.setOnClickListenerWithDebounce(PromptRecommendClickListener(this, item, index))
    }

    /** 预取结果为空时，通过 rpc 拉取默认提示词 */
    private fun requestRpcPrompts(configType: String) {
        // querySize is read from config on each access, so this request and the later take() in
        // handleRpcResult each use the value current at that moment.
        val size = querySize
        AigcPromptRecommendRpc.fetchDefaultPromptsByConfigType(
            configType = configType,
            recSize = size,
            callback = PromptListMapper(this)::invoke
        )
    }

    /** 根据上传的图片请求推荐提示词 */
    private fun fetchRecommendations(
        fileIds: List<String>,
        fileUrls: List<String>,
        thumbImageUrls: List<String>
    ) {
        // Same order as the default path: mark pending and hide first, then request; the mode
        // passed is read at call time.
        rpcPending = true
        updateVisibility()

        val size = querySize
        AigcPromptRecommendRpc.fetchImagePrompts(
            fileIds,
            fileUrls,
            thumbImageUrls,
            modeProvider(),
            size,
            PromptListHandler(this)::invoke
        )
    }

    /** 加载图标，无图时展示默认 icon */
    private fun loadIcon(imageView: android.widget.ImageView, iconUrl: String?) {
        // Null or empty URLs skip the image service and use the bundled icon at once.
        if (iconUrl.isNullOrEmpty()) {
            showDefaultIcon(imageView)
            return
        }
        val context = imageView.context
        ImageService.build(context)
            .withUrl(iconUrl)
            .onError(PromptImageLoadCallback(this, iconUrl, imageView)::invoke)
            .into(PromptDrawableCallback(imageView)::invoke)
    }

    /** 展示默认 AIGC 图标 */
    private fun showDefaultIcon(imageView: android.widget.ImageView) {
        imageView.setImageResource(R.drawable.biz_ic_aigc_recommend)
        imageView.imageTintList = null
        // CENTER_INSIDE keeps the whole bundled icon visible without enlarging it, while loaded
        // remote icons use CENTER_CROP in dispatchIconDrawable.
        imageView.scaleType = android.widget.ImageView.ScaleType.CENTER_INSIDE
    }

    // ---- 埋点 ----

    /** 上报单条提示词点击事件 */
    private fun reportClick(item: AigcPromptRecommendItem, position: Int) {
        val spmCode = spmForMode()
        // with_image is true only in IMAGE_UPLOADED; during an upload or with no image it reports
        // false.
        val hasImage = imageState == ImageState.IMAGE_UPLOADED
        // The spm code gets the position as a suffix, so a tap on position 2 reports the mode's
        // code followed by _2; clicks send item.text, while exposure sends item.displayText.
        LPSpmUtil.click(
            "${spmCode}_$position",
            hashMapOf(
                "with_image" to hasImage.toString(),
                "prompt_id" to item.id,
                "prompt_text" to item.text,
                "action_type" to item.actionType.value,
                "template_id" to item.templateId,
                "rcmd_group_id" to rcmdGroupId
            )
        )
        logger.info("reportClick: mode=${modeProvider().value}, with_image=$hasImage, position=$position")
    }

    /** 上报提示词曝光事件（逐条上报） */
    private fun reportExposure() {
        // exposed blocks a second report for the same list and handleRpcResult resets it; an empty
        // list reports nothing and leaves the flag unset.
        if (exposed || items.isEmpty()) return
        exposed = true

        val spmCode = spmForMode()

        val hasImage = imageState == ImageState.IMAGE_UPLOADED
        // One event is sent per item, indexed from 0, so three items give the suffixes _0, _1 and
        // _2.
        items.forEachIndexed { index, item ->
            LPSpmUtil.expose(
                "${spmCode}_$index",
                hashMapOf(
                    "with_image" to hasImage.toString(),
                    "prompt_id" to item.id,
                    "prompt_text" to item.displayText,
                    "rcmd_group_id" to rcmdGroupId
                )
            )
        }
        logger.info("reportExposure: mode=${modeProvider().value}, with_image=$hasImage, count=${items.size}")
    }

    /** 获取当前模式对应的 spm 编码 */
    private fun spmForMode(): String = when (modeProvider()) {
        // This when has no else branch and covers the three modes, so adding a mode to
        // AigcCreativeMode needs a new branch here.
        AigcCreativeMode.IMAGE -> "a5053.b186825.c473301.d704425"
        AigcCreativeMode.VIDEO -> "a5053.b186827.c473302.d704426"
        AigcCreativeMode.MUSIC -> "a5053.b186830.c473303.d704427"
    }

    /**
     * 处理推荐结果
     *
     * 更新组件内部状态、渲染列表并刷新气泡可见性。
     */
    private fun handleRpcResult(items: List<AigcPromptRecommendItem>) {
        // A detached component returns before touching any state, so rpcPending, items and
        // rcmdGroupId keep their old values.
        if (!attached) {
            logger.info("handleRpcResult component detached, skip")
            return
        }
        rpcPending = false
        // Longer lists are cut; for example, six items with querySize 4 keep the first four.
        this.items = items.take(querySize)
        this.rcmdGroupId = UUID.randomUUID().toString()
        logger.info(
            "handleRpcResult count=${this.items.size} rcmdGroupId=$rcmdGroupId"
        )
        // 重置曝光标记，新列表允许重新上报（即使 shown 状态不变）
        exposed = false
        // Rendering comes before updateVisibility, so the show animation starts with the new rows
        // already in the container.
        renderPrompts()
        updateVisibility()
    }

    /** 判断当前是否应展示组件 */
    private fun shouldShowPrompts(): Boolean {
        // IMAGE_UPLOADED 状态下需查当前模式是否在白名单中
        if (imageState == ImageState.IMAGE_UPLOADED && !isModeShown(modeProvider())) return false
        // Every condition must hold; for example, hasContent true or rpcPending true keeps the
        // bubble hidden even with items present.
        return isEnabled()
                && !promptsVisible
                && !hasContent
                && items.isNotEmpty()
                && !rpcPending
                && imageState != ImageState.IMAGE_UPLOADING
    }

    /** 根据展示条件联动显示/隐藏容器 */
    private fun updateVisibility() {
        val container = container ?: return
        // Only transitions act: showing while already shown, or hiding while already hidden, does
        // nothing, so repeated calls neither restart animations nor resend exposure.
        val show = shouldShowPrompts()
        if (show && !shown) {
            // Exposure runs only on a hidden-to-shown change, so a new list that arrives while the
            // bubble stays shown is reported at its next show.
            reportExposure()
            // 收起→展示，触发过渡动画
            animationManager.showContainer(container, items.size)
            shown = true
        } else if (!show && shown) {
            // 展示→收起，触发收起动画（不销毁组件，仅隐藏容器）
            animationManager.hide(container)
            shown = false
        }
    }

    /** 渲染提示词列表到容器中 */
    private fun renderPrompts() {
        val container = container ?: return
        // Old rows are removed first, so each result replaces the list rather than appending to
        // it.
        container.removeAllViews()

        val inflater = LayoutInflater.from(container.context)
        items.forEachIndexed { index, item ->
            val itemView = inflater.inflate(
                R.layout.biz_block_aigc_prompt_recommend_item,
                container,
                false
            )
            bindItemView(itemView, item, index)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Rows after the first get an 8dp gap above them, so three rows get top margins of
                // 0, 8 and 8 dp.
                if (index > 0) {
                    topMargin = dp2px(8)
                }
            }
            container.addView(itemView, params)
        }
    }

    /** 内部收起提示词容器（不销毁组件，保留数据和图片状态） */
    private fun hidePromptContainer() {
        val container = container ?: return
        // Unlike updateVisibility, this hides without consulting shouldShowPrompts and keeps
        // items, so a later updateVisibility can show the same list again.
        if (shown) {
            animationManager.hide(container)
            shown = false
        }
    }

    companion object {

        // The state stays IMAGE_UPLOADING until this runs 500 ms later, so the bubble stays hidden
        // for the whole delay.
        @JvmStatic
        fun dispatchUploadedImages(component: AigcPromptRecommendComponent, fileIds: List<String>, fileUrls: List<String>, thumbImageUrls: List<String>) {
            // The state changes before the fetch, so this request's result passes the
            // IMAGE_UPLOADED check in dispatchItemsLoaded.
            component.updateImageState(ImageState.IMAGE_UPLOADED)
            component.fetchRecommendations(
                fileIds,
                fileUrls,
                thumbImageUrls
            )
        }

        @JvmStatic
        fun dispatchVisibilityTask(component: AigcPromptRecommendComponent) {
            // Clearing the field first marks the delayed task as done, leaving nothing for a later
            // setPromptsVisible or onDestroy to remove.
            component.pendingVisibilityRunnable = null
            component.updateVisibility()
        }

        @JvmStatic
        fun dispatchDefaultPrompts(component: AigcPromptRecommendComponent, configType: String, prompts: List<AigcPromptRecommendItem>): Any {
            // A non-empty prefetched list is used as is; an empty one falls back to the
            // config-type RPC, and rpcPending stays true until that reply is handled.
            if (prompts.isNotEmpty()) {
                component.logger.info("requestDefaultPrompts using prefetch/cache, configType=$configType, count=${prompts.size}")
                component.handleRpcResult(prompts)
            } else {
                component.logger.info("requestDefaultPrompts empty, fallback to rpc, configType=$configType")
                component.requestRpcPrompts(configType)
            }
            return Unit
        }

        @JvmStatic
        fun dispatchPromptClick(component: AigcPromptRecommendComponent, item: AigcPromptRecommendItem, index: Int, view: View) {
            // The click is reported before onPromptClick runs, so the report uses the image state
            // and mode as they were at the tap.
            component.reportClick(item, index)
            component.onPromptClick(item)
        }

        @JvmStatic
        fun dispatchRpcItems(component: AigcPromptRecommendComponent, items: List<AigcPromptRecommendItem>): Any {
            // Unlike dispatchItemsLoaded, this applies the result in any image state.
            component.handleRpcResult(items)
            return Unit
        }

        @JvmStatic
        fun dispatchItemsLoaded(component: AigcPromptRecommendComponent, items: List<AigcPromptRecommendItem>): Any {
            // A result that arrives after the image was removed, or while a new one uploads, is dropped.
            if (component.imageState != ImageState.IMAGE_UPLOADED) return Unit
            component.handleRpcResult(items)
            return Unit
        }

        @JvmStatic
        fun dispatchIconLoadError(component: AigcPromptRecommendComponent, iconUrl: String, imageView: ImageView, e: ImageLoadException): Any {
            component.logger.error("load icon failed, url=$iconUrl")
            // A failed load swaps in the bundled icon for that row, with its own tint and scale
            // settings.
            component.showDefaultIcon(imageView)
            return Unit
        }

        @JvmStatic
        fun dispatchIconDrawable(imageView: ImageView, drawable: Drawable): Any {
            // The tint is cleared and CENTER_CROP fills the icon bounds with the loaded drawable,
            // unlike the CENTER_INSIDE default icon.
            imageView.imageTintList = null
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.setImageDrawable(drawable)
            return Unit
        }

        /** 展示模式判断 */
        fun isModeShown(mode: AigcCreativeMode): Boolean {
            // The config string is read again on every call, so a config change applies to the
            // next check.
            val shownModes = ServiceLoader.findGlobalService(ConfigService::class).getConfigString(
                "AIGC_IMAGE_RECOMMEND_SHOW",
                "[\"music\"]"
            )
            // Matching is a substring search for the mode value wrapped in quotes; with the
            // default config value, only a mode whose value is music passes.
            return shownModes.contains("\"${mode.value}\"")
        }

        /** 查询条数 */
        val querySize: Int
            get() = ServiceLoader.findGlobalService(ConfigService::class).getConfigInt(
                "AIGC_IMAGE_RECOMMEND_QUERY_REC_SIZE",
                4
            )

        /** 配置开关 */
        fun isEnabled(): Boolean = ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean(
            "aigc_prompt_recommend_enabled",
            true
        )
    }
}
