/*
 * Renders one home-card capsule from a CardTemplate, choosing between an icon-and-title layout and
 * a single cover image according to the UI mode, and can overlay an arrow icon that is limited by
 * a per-user fatigue window. setCapsuleConfig starts each bind: it resets per-bind state, starts
 * the image loads, reports exposure and attaches the click listener. appearArrow shows the arrow
 * only while arrowPrepared is true, and only the arrow load in setCapsuleConfig sets that flag,
 * which arrowSizeCheck may clear again. Clicks run through handleCapsuleClick, which stores the
 * first tag's click time in a SharedPreferences JSON map keyed by user id; getItemWithTimeCheck
 * reads that map to hide the arrow during the fatigue period.
 */
package com.pelrilia.leopard.chat.widget

import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.async.CapsuleClickListener
import com.pelrilia.leopard.async.CapsuleConfigTask
import com.pelrilia.leopard.async.CapsuleImageTask
import com.pelrilia.leopard.async.CapsuleViewSupplier
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.gone
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.extension.visible
import com.pelrilia.leopard.chat.model.CardTemplate
import com.pelrilia.leopard.chat.model.TagItemData
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.ServerTimeUtils
import com.pelrilia.leopard.utils.UiHandler

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class CapsuleView : FrameLayout {

    companion object {
        /**
         * SharedPreferences file name and base key for the tag-id-to-click-time map;
         * getItemTimesKey appends the user id to the base key.
         */
        private const val SP_NAME = "capsule_arrow"
        private const val KEY_ITEM_TIMES = "item_times"

        /**
         * Casts the supplier object to a Boolean-returning function so it can serve as the default
         * ExposureContext.shouldReport; nothing checks the return type at the cast.
         */
        @Suppress("UNCHECKED_CAST") private fun fn0(f: Any) = f as () -> Boolean

        @JvmStatic
        fun handleCapsuleClick(listener: (cardTemplate: CardTemplate, capsuleIndex: Int) -> Unit, cardTemplate: CardTemplate, capsuleIndex: Int, view: CapsuleView, clicked: View?) {
            listener.invoke(cardTemplate, capsuleIndex)
            try {
                // 点击时判断箭头是否显示，如果显示则埋点
                if (view.ivArrow?.visibility == View.VISIBLE) {
                    val firstTagItem = cardTemplate.renderData?.tagItemList?.firstOrNull()
                    val params = hashMapOf<String, String>()
                    params["l1_guide_id"] = cardTemplate.actionData?.contentId ?: ""
                    params["tag_id"] = firstTagItem?.tagId ?: ""
                    params["actionEventId"] = firstTagItem?.tagId ?: ""
                    params["scene"] = "HOME_CARD"
                    params["subScene"] = "GUIDE_CARD"
                    params["masterUserId"] = AccountManagerService.getUserId()
                    LPSpmUtil.click("a5053.b126268.c430047.d668736", params)
                }

                // fatigueSeconds stays at -1 unless appearArrow parsed a value, so the arrow is
                // hidden on click in every case except a configured fatigue of exactly 0.
                if (view.fatigueSeconds != 0) {
                    view.ivArrow?.gone()
                    view.logger.info("capsuleView click, hide arrow")
                }

                // Stores the click time of the first tag; appearArrow later compares against it to
                // decide whether the fatigue window is still running.
                cardTemplate.renderData?.tagItemList?.firstOrNull()?.let { tagItem ->
                    if (!tagItem.tagId.isNullOrEmpty()) {
                        view.saveItemTime(tagItem.tagId)
                    }
                }
            } catch (e: Exception) {
                view.logger.info("capsuleView click, saveItemTime error ${e.message}")
            }
            view.logger.info("capsuleView click, fatigueSeconds=${view.fatigueSeconds}")
        }

        @JvmStatic
        fun runImageTask(view: CapsuleView, imageView: ImageView?, callback: (() -> Unit)?) {
            view.adjustImageViewWidth(imageView)
            callback?.invoke()
        }

        @JvmStatic
        fun runConfigTask(view: CapsuleView) = view.arrowSizeCheck(view.ivArrow)

        /** Every session may report: the exposure check of a capsule outside a group. */
        @JvmStatic
        fun alwaysReport(): Any = true
    }

    /**
     * With attachToRoot set to true, inflate returns the root, which is this FrameLayout itself,
     * so the click listener set later covers the whole capsule.
     */
    private var capsuleView: View? =
        LayoutInflater.from(context).inflate(R.layout.biz_layout_capsule, this, true)
    /**
     * Looked up in the property initializer, while the other child views are looked up in each
     * constructor; both constructors look up the same four ids.
     */
    private var llCapsuleView: LinearLayout? = capsuleView?.findViewById(R.id.ll_capsule)
    private var ivCapsuleView: ImageView? = null
    private var tvCapsuleView: TextView? = null
    private var ivCoverOnlyView: ImageView? = null
    private var ivArrow: ImageView? = null
    private var capsuleIndex = 0
    private var cardTemplate: CardTemplate? = null
    private var imagePreloadCallback: (() -> Unit)? = null
    private var capsuleImageDownloadFailed = false
    private var imageLoadFailedCallback: (() -> Unit)? = null

    /**
     * Resolved through the global service registry when the view is created, so a registered
     * Logger must exist by then.
     */
    private val logger: Logger =
        ((ServiceLoader.findGlobalService(Logger::class) as Logger).tag("CapsuleView"))

    constructor(context: Context) : super(context) {
        ivCapsuleView = capsuleView?.findViewById(R.id.iv_capsule)
        tvCapsuleView = capsuleView?.findViewById(R.id.tv_capsule)
        ivCoverOnlyView = capsuleView?.findViewById(R.id.iv_cover_only)
        ivArrow = capsuleView?.findViewById(R.id.iv_arrow)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        ivCapsuleView = capsuleView?.findViewById(R.id.iv_capsule)
        tvCapsuleView = capsuleView?.findViewById(R.id.tv_capsule)
        ivCoverOnlyView = capsuleView?.findViewById(R.id.iv_cover_only)
        ivArrow = capsuleView?.findViewById(R.id.iv_arrow)
    }

    /**
     * 调整图标宽度（使用已加载的Drawable信息）
     */
    fun adjustImageViewWidth(imageView: ImageView?) {
        // The target height is fixed at 44dp and only the width follows the drawable's aspect
        // ratio; for example, if 44.dp2px() returns 132 and the drawable is 300x100, the width
        // becomes 132 * 3.0 = 396 px.
        val heightPx = 44.dp2px()
        imageView?.let { ivIcon ->
            val drawable = ivIcon.drawable
            if (drawable != null) {
                val originalWidth = drawable.intrinsicWidth
                val originalHeight = drawable.intrinsicHeight

                // Drawables without an intrinsic size report -1, and an empty one reports 0, so
                // both skip the resize and keep the current layout params.
                if (originalHeight > 0) {
                    // 根据原始比例和目标高度计算宽度
                    val aspectRatio = originalWidth.toFloat() / originalHeight.toFloat()
                    val scaledWidth = (heightPx * aspectRatio).toInt()

                    // 更新ImageView尺寸
                    ivIcon.layoutParams.width = scaledWidth
                    ivIcon.layoutParams.height = heightPx
                    // FIT_XY is acceptable here because the bounds have just been set to the
                    // drawable's own ratio, so it does not distort the image.
                    ivIcon.scaleType = ImageView.ScaleType.FIT_XY

                    // 触发重新布局
                    ivIcon.requestLayout()

                    logger.info("adjustImageViewWidthWithDrawable: set width to $scaledWidth, height to $heightPx")
                }
            }
        }
    }

    fun reportExposureIfNeeded(
        cardTemplate: CardTemplate,
        exposureContext: ExposureContext,
    ) {
        val actionData = cardTemplate.actionData
        val actionDataId = actionData?.contentId ?: ""
        // 曝光埋点
        if (exposureContext.shouldReport()) {
            val params = hashMapOf<String, String>()
            params["l1_guide_id"] = actionDataId
            // newlogin is "true" only for a non-guest session that has a non-empty user id.
            params["newlogin"] = (!AccountManagerService.isGuestMode() &&
                    AccountManagerService.getUserId()?.isNotEmpty() == true
                    ).toString()
            LPSpmUtil.expose("a5053.b126268.c430047.d662032", params)
        }
    }

    fun runAdjustThenPreloadCallback(imageView: ImageView?) {
        // Download callbacks may arrive on any thread, and resizing a view must happen on the main
        // thread, so off-main calls are posted instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            adjustImageViewWidth(imageView)
            imagePreloadCallback?.invoke()
        } else {
            // The callback is captured now, so a later setCapsuleConfig that replaces
            // imagePreloadCallback does not change which callback this post invokes.
            val callback = imagePreloadCallback
            UiHandler.post(CapsuleImageTask(this, imageView, callback))
        }
    }

    fun loadImage(imageUrl: String, imageView: ImageView?, adjustImageWidth: Boolean = false) {
        logger.info("ImageUtils.loadImage imageUrl:$imageUrl")
        /**
         * 此处添加一个兜底。
         * 如果到了这一步，imageUrl还是为空，则认为无法正常显示此气泡。显示首页气泡组件失败
         */
        if (imageUrl.isEmpty()) {
            perfMonitorHomeCapsuleShowFailed()
        }
        ImageUtils.loadImage(imageUrl, null, imageView, object : APImageDownLoadCallback {
            override fun onError(p0: APImageDownloadRsp?, p1: Exception?) {
                logger.info("onError: $p0, $p1,imageUrl:$imageUrl")
                // 图片加载失败时也要回调，避免布局一直不显示
                imagePreloadCallback?.invoke()
                perfMonitorHomeCapsuleShowFailed()
            }

            override fun onProcess(p0: String?, p1: Int) {
                logger.info("onProcess: $p0, $p1,imageUrl:$imageUrl")
            }

            override fun onSucc(p0: APImageDownloadRsp?) {
                logger.info("onSucc: $imageUrl")
                // Only the cover-only image is resized; the icon in the title layout keeps its
                // layout size and gets its callback directly on the callback thread.
                if (adjustImageWidth) {
                    runAdjustThenPreloadCallback(imageView)
                } else {
                    imagePreloadCallback?.invoke()
                }
            }
        })
    }

    fun setCapsuleConfig(
        capsuleIndex: Int,
        cardTemplate: CardTemplate?,
        imagePreloadCallback: () -> Unit,
        listener: (cardTemplate: CardTemplate, capsuleIndex: Int) -> Unit,
        imageLoadFailedCallback: (() -> Unit)? = null,
        exposureContext: ExposureContext = ExposureContext(0L, fn0(CapsuleViewSupplier())),
    ) {
        // Per-bind state is reset and the arrow is hidden before anything loads, so a recycled
        // view never keeps the previous template's arrow or failure flag.
        fatigueSeconds = -1
        arrowPrepared =false
        capsuleImageDownloadFailed = false
        ivArrow?.gone()
        // With a null template nothing else happens: the view's visibility is left as it is, no
        // callback runs and no click listener is set.
        cardTemplate?.let {
            this.capsuleIndex = capsuleIndex
            this.cardTemplate = cardTemplate
            this.imagePreloadCallback = imagePreloadCallback
            this.imageLoadFailedCallback = imageLoadFailedCallback
            this.visible()
            cardTemplate.renderData?.let {
                if (it.tagItemList.isNotEmpty()) {
                    // The arrow icon comes from the first tag item, in the variant for the current
                    // UI mode.
                    val arrowIcon = if (AppCompatDelegate.uiMode == UiMode.DARK) {
                        it.tagItemList.first().darkIcon
                    }  else {
                        it.tagItemList.first().lightIcon
                    }
                    logger.info("setCapsuleConfig: tagItemList is not empty, show arrow, arrowIcon=$arrowIcon")
                    ImageUtils.loadImage(arrowIcon, null,ivArrow, object : APImageDownLoadCallback {
                        override fun onSucc(p0: APImageDownloadRsp?) {
                            logger.info("setCapsuleConfig: arrow load success")
                            // The flag is set on the download thread and the size check is posted
                            // to the UI handler, where arrowSizeCheck may clear the flag again if
                            // the drawable is too large.
                            arrowPrepared  = true
                            UiHandler.post(CapsuleConfigTask(this@CapsuleView))
                        }

                        override fun onError(p0: APImageDownloadRsp?, p1: Exception?) {
                            logger.info("setCapsuleConfig: arrow load error")
                        }

                        override fun onProcess(p0: String?, p1: Int) {

                        }
                    })
                }

                // The layout choice depends on the background image URL of the current UI mode.
                // With it empty, the icon-and-title layout is used.
                val bgImageUrl = if (AppCompatDelegate.uiMode == UiMode.DARK) it.darkBgImageUrl else it.lightBgImageUrl
                // Empty background URL selects the icon-and-title layout; otherwise only the cover
                // image is shown and the title view is hidden along with its row.
                if (bgImageUrl.isEmpty()) {
                    llCapsuleView?.visible()
                    ivCoverOnlyView?.gone()
                    tvCapsuleView?.text = it.title
                    if (AppCompatDelegate.uiMode == UiMode.DARK) {
                        if (it.darkIcon.isEmpty()) {
                            logger.info("setCapsuleConfig: darkIcon is empty, skip show icon")
                            imagePreloadCallback.invoke()
                            // This return leaves setCapsuleConfig itself, so in this case the
                            // exposure report and the click listener setup below do not run.
                            return
                        }
                        loadImage(it.darkIcon, ivCapsuleView, false)
                    } else {
                        if (it.lightIcon.isEmpty()) {
                            logger.info("setCapsuleConfig: lightIcon is empty, skip show icon")
                            imagePreloadCallback.invoke()
                            return
                        }
                        loadImage(it.lightIcon, ivCapsuleView, false)
                    }
                } else {
                    ivCoverOnlyView?.visible()
                    llCapsuleView?.gone()
                    // true makes the cover image resize to 44dp height with its own aspect ratio
                    // before the preload callback runs.
                    loadImage(bgImageUrl, ivCoverOnlyView, true)
                }

                // Exposure is reported once the load has been started, not after the image has
                // arrived.
                reportExposureIfNeeded(cardTemplate, exposureContext)
            }

            // The listener is attached even when renderData is null; CapsuleClickListener takes
            // the same four values that handleCapsuleClick receives.
            capsuleView?.setOnClickListenerWithDebounce(CapsuleClickListener(listener, cardTemplate, capsuleIndex, this))
        }
    }

    /**
     * Set only by a successful arrow download in setCapsuleConfig and cleared by arrowSizeCheck;
     * appearArrow shows the arrow only while it is true.
     */
    private var arrowPrepared: Boolean = false
    /**
     * -1 means no fatigue has been parsed for this bind; appearArrow overwrites it and
     * handleCapsuleClick reads it.
     */
    private var fatigueSeconds: Int = -1

    /**
     * 气泡箭头展示逻辑
     */
    fun appearArrow(cardTemplate: CardTemplate) {
        cardTemplate.renderData?.let { renderData ->
            if (renderData.tagItemList.isNotEmpty()) {
                val firstTagItem = renderData.tagItemList.first()
                // 检查疲劳度
                fatigueSeconds = firstTagItem.fatigue.toIntOrNull() ?: -1

                // 计算疲劳度间隔（秒转毫秒）
                val fatigueTimeIntervalMs = fatigueSeconds * 1000L

                // 检查疲劳度：如果在疲劳度周期内，不显示箭头
                if (fatigueSeconds > 0 && getItemWithTimeCheck(firstTagItem.tagId, fatigueTimeIntervalMs)) {
                    logger.info("appearArrow: in fatigue interval, skip show arrow, tagId=${firstTagItem.tagId}")
                    ivArrow?.gone()
                    return
                }
                // 检查时间有效性，不满足条件时不显示箭头
                if (!validateTagTime(firstTagItem)) {
                    logger.info("appearArrow: validateTagTime failed, skip show arrow, tagId=${firstTagItem.tagId}")
                    ivArrow?.gone()
                    return
                }
                logger.info("appearArrow: show arrow, arrowPrepared=$arrowPrepared")
                // When the image is not prepared, nothing changes here, so the arrow stays hidden
                // as setCapsuleConfig left it, and no exposure is sent.
                if (arrowPrepared) {
                    ivArrow?.visible()
                    val params = hashMapOf<String, String>()
                    val actionDataId = cardTemplate.actionData?.contentId ?: ""
                    params["l1_guide_id"] = actionDataId
                    params["tag_id"] = firstTagItem.tagId
                    params["actionEventId"] = firstTagItem.tagId
                    params["scene"] = "HOME_CARD"
                    params["subScene"] = "GUIDE_CARD"
                    params["masterUserId"] = AccountManagerService.getUserId()
                    LPSpmUtil.expose("a5053.b126268.c430047.d668736", params)
                }
                return
            }
        }
        // Reached when renderData is null or has no tag items.
        ivArrow?.gone()
        logger.info("appearArrow: tagItemList is empty, skip show arrow")
    }

    /**
     * 校验图标尺寸是否满足要求
     */
    fun arrowSizeCheck(imageView: ImageView?) {
        imageView?.let { ivIcon ->
            val drawable = ivIcon.drawable
            if (drawable != null) {
                val intrinsicWidth = drawable.intrinsicWidth
                val intrinsicHeight = drawable.intrinsicHeight
                // Both limits are three times the configured values; for example, a configured max
                // width of 20 allows an intrinsic width up to 60, so a 64-pixel-wide drawable
                // clears arrowPrepared.
                val maxWidth = ConfigHelper.capsuleArrowMaxWidth() * 3
                val maxHeight = ConfigHelper.capsuleArrowMaxHeight() * 3
                logger.info("arrowSizeCheck: arrow size check failed, intrinsicWidth=$intrinsicWidth, intrinsicHeight=$intrinsicHeight, maxWidth=$maxWidth, maxHeight=$maxHeight")
                // The check can only clear arrowPrepared and never sets it, so a passing arrow
                // keeps the true value set by the successful download.
                val checkPassed = intrinsicWidth <= maxWidth && intrinsicHeight <= maxHeight
                if (!checkPassed) {
                    arrowPrepared = false
                }
            } else {
                arrowPrepared = false
                logger.info("arrowSizeCheck: imageView or drawable is null")
            }
        } ?: run {
            arrowPrepared = false
            logger.info("arrowSizeCheck: imageView or drawable is null")
        }
    }


    /**
     * 检查tagItem的时间是否在有效范围内
     */
    fun validateTagTime(tagItem: TagItemData): Boolean {
        val startTimeStr = tagItem.startTime
        val endTimeStr = tagItem.endTime
        // A missing bound means the tag has no time limit.
        if (startTimeStr.isNullOrEmpty() || endTimeStr.isNullOrEmpty()) {
            // 如果startTime或endTime为空，则默认生效
            return true
        }
        try {
            val startTime = startTimeStr.toLong()
            val endTime = endTimeStr.toLong()
            val currentTime = ServerTimeUtils.getCurrentServerTime()
            
            // Both bounds are inclusive and are compared against server time in the same unit as
            // ServerTimeUtils.getCurrentServerTime().
            if (currentTime < startTime || currentTime > endTime) {
                logger.info("validateTagTime: time check failed, currentTime=$currentTime, startTime=$startTime, endTime=$endTime")
                return false
            }
        } catch (e: NumberFormatException) {
            logger.error("validateTagTime: parse time error", e)
            return false
        }
        
        return true
    }

    /**
     * 数据类：曝光上下文封装
     * @param sessionId 当前传入的sessionId
     * @param shouldReport 判断当前sessionId是否可上报的函数
     */
    data class ExposureContext(
        val sessionId: Long,
        val shouldReport: () -> Boolean,
    )

    /**
     * 获取ItemTimes存储的key（按userid）
     */
    private fun getItemTimesKey(): String {
        val userID = AccountManagerService.getUserId()
        /**
         * The user id in the key gives each account on the device its own click history; with no
         * user id all history goes to the bare key.
         */
        return if (userID.isNotEmpty()) {
            "${KEY_ITEM_TIMES}_${userID}"
        } else {
            KEY_ITEM_TIMES
        }
    }

    /**
     * 获取存储的itemId和时间的映射
     */
    private fun getItemTimesMap(): MutableMap<String, Long> {
        val sp = app().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val key = getItemTimesKey()
        logger.info("getItemTimesMap key: $key")
        val jsonString = sp.getString(key, null)
        // A missing, empty, unparsable or null-parsed value all yield a new empty map, so the next
        // save replaces the stored history with only the new entries.
        return if (jsonString.isNullOrEmpty()) {
            mutableMapOf()
        } else {
            try {
                JSON.parseObject(jsonString, object : TypeReference<MutableMap<String, Long>>() {}) ?: mutableMapOf()
            } catch (e: Exception) {
                logger.error("getItemTimesMap parse error", e)
                mutableMapOf()
            }
        }
    }

    /**
     * 根据itemId获取存储的时间
     * 同时删除过期的item（时间差大于间隔时间）
     */
    private fun getItemWithTimeCheck(itemId: String, timeIntervalMs: Long): Boolean {
        return try {
            val itemTimes = getItemTimesMap()
            val currentTime = ServerTimeUtils.getCurrentServerTime()
            var needUpdate = false
            // 遍历所有item，删除过期的
            val iterator = itemTimes.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val timeDiff = currentTime - entry.value
                // Every entry is purged against this tag's interval, so a short fatigue on one tag
                // can also drop other tags' records. Entries with a future time give a negative
                // difference and are kept.
                if (timeDiff > timeIntervalMs) {
                    iterator.remove()
                    needUpdate = true
                    logger.info("getItemWithTimeCheck: deleted expired item, itemId=${entry.key}, timeDiff=$timeDiff")
                }
            }

            // Saves only when the purge removed something, so unchanged maps cause no write.
            if (needUpdate) {
                saveItemTimesMap(itemTimes)
            }

            // 检查当前itemId
            itemTimes[itemId]?.let { storedTime ->
                val timeDiff = currentTime - storedTime
                if (timeDiff > timeIntervalMs) {
                    // 时间差大于间隔时间，删除该item并保存
                    itemTimes.remove(itemId)
                    saveItemTimesMap(itemTimes)
                    logger.info("getItemWithTimeCheck: itemId=$itemId expired, timeDiff=$timeDiff")
                    false
                } else {
                    logger.info("getItemWithTimeCheck: itemId=$itemId found, timeDiff=$timeDiff")
                    true
                }
            } ?: false
        } catch (e: Exception) {
            logger.error("getItemWithTimeCheck error", e)
            false
        }
    }

    /**
     * 保存itemId和时间的映射
     */
    private fun saveItemTimesMap(itemTimesMap: Map<String, Long>) {
        try {
            val jsonString = JSON.toJSONString(itemTimesMap)
            val key = getItemTimesKey()
            logger.info("saveItemTimesMap key: $key, jsonString: $jsonString")
            // apply() writes asynchronously, so a read made right after this call sees the new
            // value in memory but may not have reached disk yet.
            app().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(key, jsonString).apply()
        } catch (e: Exception) {
            logger.error("saveItemTimesMap error", e)
        }
    }

    /**
     * 保存itemId和当前时间到本地
     */
    private fun saveItemTime(itemId: String) {
        try {
            val itemTimes = getItemTimesMap()
            val currentTime = ServerTimeUtils.getCurrentServerTime()
            // A repeated click overwrites the earlier time, so the fatigue window always counts
            // from the latest click.
            itemTimes[itemId] = currentTime
            saveItemTimesMap(itemTimes)
            logger.info("saveItemTime: itemId=$itemId, time=$currentTime")
        } catch (e: Exception) {
            logger.error("saveItemTime error", e)
        }
    }

    private fun perfMonitorHomeCapsuleShowFailed() {
        // Reports at most once per bind; setCapsuleConfig resets the flag, so both the empty-URL
        // path and onError for one image give a single report.
        if (capsuleImageDownloadFailed) {
            return
        }
        capsuleImageDownloadFailed = true
        val listCallback = imageLoadFailedCallback

        // A caller-supplied failure callback replaces the monitor report, so the two are never
        // both triggered for the same failure.
        if (listCallback != null) {
            listCallback()
        } else {
            PerfMonitorManager.commonFailed(
                PerfMonitorConst.PERF_MONITOR_CODE_HOME_CAPSULE_SHOW,
                -2,
                "home capsule view has not show",
                hashMapOf<String, String>()
            )
        }
    }
}
