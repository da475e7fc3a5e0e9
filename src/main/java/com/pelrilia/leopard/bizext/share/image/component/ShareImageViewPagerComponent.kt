/*
 * Shows a generated share image in a scrollable card and lets the user save it or, in some scenes,
 * re-crop its cover. onViewCreated first reads the share parameters from appInfoMap, then
 * registers the edit-cover handler, then obtains the first bitmap by one of three paths: decoding
 * a passed-in Uri, a chat-list snapshot after a share-link request, or a locally generated card.
 * Every path ends in setFirstBitmap, which stores the bitmap in currentBitmap and lays it out
 * after the next layout pass. The edit-cover result later replaces currentBitmap, and onDestroy
 * recycles it.
 */
package com.pelrilia.leopard.bizext.share.image.component

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.leopard.bizext.R
import com.pelrilia.leopard.bizext.api.share.LeopardShareOriginal
import com.pelrilia.leopard.bizext.share.ShareShapeStyleHelper
import com.pelrilia.leopard.bizext.share.chat.ShareSelector
import com.pelrilia.leopard.bizext.share.ext.dp2px
import com.pelrilia.leopard.bizext.share.ext.setOnClickListenerWithDebounce
import com.pelrilia.leopard.bizext.share.ext.toast
import com.pelrilia.leopard.bizext.share.ext.visible
import com.pelrilia.leopard.bizext.share.image.ShareImageActivityImpl
import com.pelrilia.leopard.bizext.share.image.ShareImageGenerator
import com.pelrilia.leopard.bizext.share.image.editcover.EditCoverActivityImpl
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.ui.BaseChatItem
import com.pelrilia.leopard.chat.list.ListSnapshotAbility
import com.pelrilia.leopard.chat.util.LpSpmBizHelper
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.framwork.ComponentEvent
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.UiHandler
import java.io.File
import kotlin.reflect.KClass

/**
 * Exposes itself to other components as ShareImagePagerService, and appInfoMap is both read for
 * parameters and written with isScreenLandscape.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class ShareImageViewPagerComponent(
    private val appInfoMap: HashMap<String, String> = HashMap(),
    private val uri: Uri?,
    var onFirstImageLoaded: ((isSuccess: Boolean) -> Unit)? = null,
) : UIComponent(), ShareImagePagerService, EventSubscriber {

    /**
     * Log lines go out under this tag.
     */
    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ShareImageViewPagerComponent")

    /**
     * The single image shared by display, save, getBitmap, cover update and cleanup; it is null
     * until the first load succeeds and again after cleanup.
     */
    private var currentBitmap: Bitmap? = null

    /**
     * Holds at most one handler, because setOnEditCoverClickListener clears the list before
     * adding; it is empty when the scene does not allow cover editing.
     */
    private val onEditCoverClickListeners: MutableList<() -> Unit> = mutableListOf()

    /**
     * These lateinit values are set only in initView, so reading them before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shareUrl: String
    private lateinit var isFlashApp: String
    private lateinit var sessionId: String
    private lateinit var instanceId: String
    private lateinit var contentId: String

    private lateinit var ivShareImage: ImageView
    private lateinit var btnEditCover: TextView
    private lateinit var svContent: ScrollView
    private lateinit var rlShareContent: RelativeLayout
    private lateinit var rlRoot: RelativeLayout
    private lateinit var sceneName: String

    /**
     * Makes the edit-cover button show, and its expose event report, at most once per component.
     */
    private var editCoverExposed = false

    override fun layoutResource(): Int = R.layout.biz_cmp_share_viewpager

    /**
     * initView must run first because setupEditCover and generateShareImage both read sceneName
     * and other lateinit fields that it fills.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        initView(view)
        setupEditCover()
        generateShareImage()
    }

    private fun initView(view: View) {
        ivShareImage = view.findViewById(R.id.iv_share_image)
        ShareShapeStyleHelper.applyRoundCorner(ivShareImage, R.dimen.dp_18)
        btnEditCover = view.findViewById(R.id.btn_edit_cover)
        svContent = view.findViewById(R.id.sv_share_bottom_content)
        rlShareContent = view.findViewById(R.id.rl_share_content)
        rlRoot = view.findViewById(R.id.rl_share_bottom_root)

        // Missing keys become empty strings, so later comparisons such as isFlashApp == "true" are
        // false rather than failing.
        sessionId = appInfoMap["sessionId"].orEmpty()
        instanceId = appInfoMap["instanceId"].orEmpty()
        shareUrl = appInfoMap["shareUrl"].orEmpty()
        sceneName = appInfoMap["sceneName"].orEmpty()
        contentId = appInfoMap["contentId"].orEmpty()
        isFlashApp = appInfoMap["isFlashApp"].orEmpty()

        val isLandscape = DisplayUtils.checkScreenLandscapeState(
            componentContext.context as? AppCompatActivity
        )

        // Stored back into the shared map so that tryShowEditCover can skip the edit-cover entry
        // in landscape.
        appInfoMap["isScreenLandscape"] = isLandscape.toString()
    }

    /** 设置首个 Bitmap */
    override fun setFirstBitmap(
        context: Context,
        bitmap: Bitmap,
        shareInfo: HashMap<String, String>?
    ) {
        // The bitmap is stored before it is displayed, so save and getBitmap work even before the
        // posted layout step runs.
        currentBitmap = bitmap
        displayBitmap(bitmap)
        onFirstImageLoaded?.invoke(true)
    }

    override fun getBitmap(): Bitmap? = currentBitmap

    override fun saveCurrentImage() {
        // Nothing is saved when no image has loaded yet or when the context is not an Activity.
        val bitmap = currentBitmap ?: return
        val activity = componentContext.context as? Activity ?: return
        // The screen is finished only after a successful save, and only when the host is a
        // ShareImageActivityImpl.
        ShareImageGenerator.savePic(activity, bitmap) {
            logger.info("saveCurrentImage success")
            (componentContext.context as? ShareImageActivityImpl)?.finish()
        }
    }

    override fun cleanup() {
        // An already recycled bitmap is not recycled again; after this call getBitmap returns
        // null.
        currentBitmap?.takeIf { !it.isRecycled }?.recycle()
        currentBitmap = null
    }

    override fun defineServices(): Array<KClass<out ComponentService>> {
        return arrayOf(ShareImagePagerService::class)
    }

    /** 设置编辑封面点击监听器 */
    override fun setOnEditCoverClickListener(listener: (() -> Unit)?) {
        // Passing null leaves the list empty, so getOnEditCoverClick returns null and
        // tryShowEditCover never shows the button.
        onEditCoverClickListeners.clear()
        listener?.let {
            onEditCoverClickListeners.add(it)
            btnEditCover.setOnClickListenerWithDebounce(ShareImageViewPagerComponentLambda6(this))
        }
    }

    /** 初始化 EditCover 配置，根据场景决定是否展示编辑封面入口 */
    fun setupEditCover() {
        // A handler is registered only when there is no Uri, the scene is not home feeds and a
        // cover URL exists; the button itself stays hidden until tryShowEditCover.
        val coverImageUrl = appInfoMap["coverImageUrl"]

        if (uri != null) return
        if (sceneName == LeopardShareOriginal.HOME_FEEDS.sceneName) return
        if (coverImageUrl.isNullOrEmpty()) return

        setOnEditCoverClickListener {
            logger.info("onEditCoverClick")
            launchEditCover(coverImageUrl)
            reportEditCoverClickSpm()
        }
    }

    /**
     * Scales the image to the container width. For example, a 1080×1920 bitmap in a 900 px wide
     * container gives ratio 1.2 and newHeight 1600.
     */
    fun displayBitmap(bitmap: Bitmap) {
        val bitmapWidth  = bitmap.width
        val bitmapHeight = bitmap.height

        logger.info("bitmapHeight: $bitmapHeight, bitmapWidth: $bitmapWidth")
        // If the container has not been measured yet and its width is 0, the ratio becomes
        // infinite and newHeight becomes 0, which selects the centered branch.
        val ratio = (1.0f * bitmapWidth / rlShareContent.width)
        val newHeight = bitmapHeight/ratio;
        logger.info("ratio: $ratio, newHeight: $newHeight")
        // The layout change and image assignment are deferred to the scroll view's message queue.
        svContent.post(ShareImageViewPagerComponentLambda1(this, newHeight, bitmap))
    }

    /**
     * 动态调整ScrollView布局
     */
    fun adjustScrollViewLayout(newHeight: Float) {
        val layoutParams = svContent.layoutParams as RelativeLayout.LayoutParams;

        // Tall images are pinned to the top and scroll. For example, with a 2000 px root and 250
        // dp equal to 750 px, the limit is 1250, so a newHeight of 1600 aligns the image to the
        // top.
        if (newHeight > (rlRoot.height - dp2px(250))) {
            layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        } else {
            // A short image is centered: the content fills its parent, and the top margin and
            // image padding are cleared.
            val contentLayoutParams =
                rlShareContent.layoutParams as RelativeLayout.LayoutParams
            contentLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT
            rlShareContent.layoutParams = contentLayoutParams
            layoutParams.topMargin = 0
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            ivShareImage.setPadding(0, 0, 0, 0)
        }
        // Reassigning the params is what makes the rule changes take effect in the next layout.
        svContent.layoutParams = layoutParams
    }

    fun picFadeIn(imageView: View) {
        logger.info("picFadeIn")
        // The alpha goes from 0 to 1 over 300 ms, and onAnimationUpdate applies each value.
        val alphaAnimator = ValueAnimator.ofFloat(0f, 1f)
        alphaAnimator.duration = 300

        alphaAnimator.addUpdateListener(ShareImageViewPagerComponentLambda7(imageView))

        alphaAnimator.start()
    }

    fun generateShareImage() {
        // 如果传入了 Uri，表示已经有图片，直接加载
        if (uri != null) {
            convertUriToBitmap(uri)
            return
        }

        if (sceneName == LeopardShareOriginal.HOME_FEEDS.sceneName) {
            mainSnapshot()
        } else {
            snapshot()
        }
    }

    fun convertUriToBitmap(uri: Uri) {
        // The decode runs on a new background thread through openUri; its results are posted back
        // to the main thread.
        val thread = Thread(ShareImageViewPagerComponentLambda3(this, uri))
        thread.start()
    }

    /**
     * 分享选择  快照
     */
    fun mainSnapshot() {
        // A missing selector yields null sections, which stops the method at the empty check
        // below.
        val shareSelector = ServiceLoader.findService(
            ShareSelector::class,
            ComponentScene.SCENE_CHAT_SHARE.scene
        )
        val selectSections = shareSelector?.getSelectSection()


        val listSnapshotAbility = ServiceLoader.findService(
            ListSnapshotAbility::class,
            ComponentScene.SCENE_MAIN_CHAT.scene
        ) ?: run {
            logger.warn("listSnapshotAbility is null")
            return
        }

        if (selectSections.isNullOrEmpty()) {
            logger.error("selectSections is null or empty")
            return
        }
        val queryIds: MutableList<Pair<String, String?>> = mutableListOf();
        // For each selected section with an id, the first BaseChatItem whose queryId is non-empty
        // is taken. For example, items [other, chat with "", chat "q1"] give the pair ("q1", its
        // sceneCode), and a section with no such item adds nothing.
        selectSections.forEach { section ->
            if (section.selected && section.sectionId != null) {
                val firstListResult =
                    section.getItems().firstNotNullOfOrNull { e ->
                        return@firstNotNullOfOrNull when (e) {
                            is BaseChatItem -> if ((e.queryId.length > 0)) {
                                return@firstNotNullOfOrNull e
                            } else {
                                return@firstNotNullOfOrNull null
                            }

                            else -> null
                        }
                    }

                firstListResult?.let {
                    queryIds.add(Pair(it.queryId, it.sceneCode))
                }

            }

        }
        if (queryIds.isEmpty()) {
            logger.error("queryIds is empty")
            return
        }
        val selectedIds: MutableList<String> = mutableListOf();
        // Collects the ids of all selected sections, including those that contributed no queryId.
        selectSections.forEach { section ->
            section.sectionId?.let {
                if (section.selected) {
                    selectedIds.add(it)
                }

            }
        }
        logger.info("selectedIds: $selectedIds")

        if (selectedIds.isEmpty()) {
            toast("未选择任何对话")
            logger.error("selectedIds is empty")
            return
        }

        // The list snapshot is taken only in the callback, after the share link request.
        Rpc.chatShareLink()
            .assembleReq(sessionId, queryIds)
            .request2(MainSnapshotCallback(this, listSnapshotAbility, selectedIds))
    }


    /**
     * 自己快照
     */
    private fun snapshot() {
        // Both outcomes report through onFirstImageLoaded: a failure here with false, and a
        // success through setFirstBitmap with true.
        capture { bitmap ->
            if (bitmap == null) {
                logger.error("otherSnapshot captureSnapshot bitmap is null")
                toast("生成分享图失败，请重试", R.drawable.icon_red_fail)
                onFirstImageLoaded?.invoke(false)
            } else {
                logger.info("otherSnapshot captureSnapshot bitmap: success")
                setFirstBitmap(componentContext.context as AppCompatActivity, bitmap, appInfoMap)
            }
        }
    }

    /**
     * 捕获 Bitmap
     */
    fun capture(callback: (bitmap: Bitmap?) -> Unit) {
        val appName = appInfoMap["appName"].orEmpty()
        val coverImageUrl = appInfoMap["coverImageUrl"]
        val userName = appInfoMap["nickname"].orEmpty()
        val userIconUrl = appInfoMap["avatarUrl"].orEmpty()
        val appDesc = appInfoMap["appDesc"]

        // Only appName is required; a null cover URL or description is passed on to the generator
        // as is.
        if (appName.isEmpty()) {
            logger.warn("capture failed, appName or coverImageUrl is empty")
            callback(null)
            return
        }

        logger.info("capture: generate type6 share image, appName=$appName")
        // The generator reports its result through callback, possibly with null, and the flash
        // flag is true only for the exact string "true".
        ShareImageGenerator.generateType6Bitmap(
            appName = appName,
            appIcon = coverImageUrl,
            userIconUrl = userIconUrl,
            userName = userName,
            navigateUrl = shareUrl,
            callback = callback,
            activity = componentContext.context as AppCompatActivity,
            isFlash = isFlashApp == "true",
            description = appDesc
        )
    }

    /**
     * 处理编辑封面按钮点击事件
     *
     * 构建裁剪尺寸 JSON
     * 跳转 EditCoverActivity
     */
    fun launchEditCover(coverImageUrl: String) {
        // The editor can only be started from an Activity context; otherwise the click only logs.
        val activity = componentContext.context as? Activity
        if (activity == null) {
            logger.error("launchEditCover: activity is null")
            return
        }

        val spmMap = buildEditCoverSpmMap()

        // The crop parameters of 100 by 142 give the same 1.42 height-to-width proportion that
        // tryShowEditCover compares against.
        EditCoverActivityImpl.start(
            activity = activity,
            coverImageUrl = coverImageUrl,
            isFlashApp = isFlashApp == "true",
            cropRatioParams = "{\"imageWidth\":100,\"imageHeight\":142}",
            spmParams = spmMap
        )
    }

    /**
     * 上报编辑封面点击埋点
     */
    fun reportEditCoverClickSpm() {
        // Click and expose reporting pick the same identifier for each value of the flash flag, so
        // the two events pair up.
        val spmMap = buildEditCoverSpmMap()
        if (isFlashApp == "true") {
            LPSpmUtil.click("a5053.b176114.c468151.d692617", spmMap)
        } else {
            LPSpmUtil.click("a5053.b176114.c468151.d692619", spmMap)
        }
    }

    /**
     * 上报编辑封面曝光埋点
     */
    fun reportEditCoverExposeSpm() {
        val spmMap = buildEditCoverSpmMap()
        if (isFlashApp == "true") {
            LPSpmUtil.expose("a5053.b176114.c468151.d692617", spmMap)
        } else {
            LPSpmUtil.expose("a5053.b176114.c468151.d692619", spmMap)
        }
    }

    /**
     * 构建编辑封面 SPM 参数 Map
     */
    fun buildEditCoverSpmMap(): HashMap<String, String> {
        // The three base keys are always present, with an empty value if missing.
        val spmMap = HashMap<String, String>()
        spmMap["actualform"] = appInfoMap["actualform"].orEmpty()
        spmMap["format"] = appInfoMap["format"].orEmpty()
        spmMap["sharefrom"] = appInfoMap["sharefrom"].orEmpty()

        val spmInfo = appInfoMap["spmInfo"].orEmpty()
        if (spmInfo.isNotEmpty()) {
            // Entries parsed from spmInfo are added afterwards, so they replace any base key with
            // the same name.
            spmMap.putAll(LpSpmBizHelper.spmStrParamsToMap(spmInfo))
        }

        // Flash apps receive instance and artifact keys, while the others receive only content_id.
        if (isFlashApp == "true") {
            putFlashAppSpmParams(spmMap)
        } else {
            spmMap["content_id"] = contentId
        }

        return spmMap
    }

    /**
     * Flash 应用场景：补充 SPM 参数
     */
    fun putFlashAppSpmParams(spmMap: HashMap<String, String>) {
        // instance_id is always written, even when empty; the optional keys are added only when
        // present and non-empty, and queryId is renamed to query_id.
        spmMap["instance_id"] = instanceId
        appInfoMap["queryId"]?.takeIf { it.isNotEmpty() }?.let { spmMap["query_id"] = it }
        appInfoMap["artifact_id"]?.takeIf { it.isNotEmpty() }?.let { spmMap["artifact_id"] = it }
        appInfoMap["artifact_version"]?.takeIf { it.isNotEmpty() }?.let { spmMap["artifact_version"] = it }
    }

    /**
     * 处理编辑封面裁剪结果回调
     * 从结果 Intent 中取出裁剪后的图片，重新生成分享图
     */
    override fun onEditCoverResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results carrying any other request code are ignored, as are cancelled results or results
        // with no data.
        if (requestCode != 1001) return
        if (resultCode != Activity.RESULT_OK || data == null) {
            logger.info("onEditCoverResult: cancelled or no data")
            return
        }

        val croppedPath = data.getStringExtra("croppedCoverPath")
        if (croppedPath.isNullOrEmpty()) {
            logger.error("onEditCoverResult: croppedPath is empty")
            return
        }

        // 从临时文件路径读取裁剪后的图片
        val originCoverBitmap = BitmapFactory.decodeFile(croppedPath)
        // The file is decoded before it is deleted, because the bitmap is read from this path.
        if (originCoverBitmap == null) {
            logger.error("onEditCoverResult: failed to decode bitmap from $croppedPath")
            return
        }

        try {
            // A failed delete only logs, and the regeneration continues.
            File(croppedPath).delete()
        } catch (e: Exception) {
            logger.error("onEditCoverResult: failed to delete temp file $croppedPath")
        }

        // 用裁剪后的图片重新生成type6分享图
        logger.info("onEditCoverResult: regenerating share image with cropped cover")
        // The regenerated card uses the decoded cropped bitmap in place of the cover URL, and the
        // other fields come from appInfoMap as in capture.
        ShareImageGenerator.generateType6BitmapWithCoverBitmap(
            appName = appInfoMap["appName"].orEmpty(),
            coverBitmap = originCoverBitmap,
            userIconUrl = appInfoMap["avatarUrl"].orEmpty(),
            userName = appInfoMap["nickname"].orEmpty(),
            navigateUrl = shareUrl,
            callback = { newC ->
                if (newC == null) {
                    logger.error("onEditCoverResult: regenerate share image failed")
                    toast("生成分享图失败，请重试", R.drawable.icon_red_fail)
                } else {
                    logger.info("onEditCoverResult: share image regenerated successfully")
                    // Only a successful result replaces the image; a failure keeps the current
                    // image and shows a toast.
                    updateCoverBitmap(newC)
                }
            },
            activity = componentContext.context as AppCompatActivity,
            isFlash = isFlashApp == "true",
            description = appInfoMap["appDesc"]
        )
    }


    /**
     * 更新分享图的 ImageView 和内部 Bitmap 引用
     * 用新生成的分享图替换当前展示和后续保存使用的图片
     */
    fun updateCoverBitmap(bitmap: Bitmap) {
        // Unlike displayBitmap, this path skips the layout adjustment, the fade and the edit-cover
        // check; later saves use the new image.
        currentBitmap = bitmap
        ivShareImage.setImageBitmap(bitmap)
    }

    /**
     * 尝试显示编辑封面按钮：满足 封面图高宽比大于1.42，等条件，才展示
     */
    fun tryShowEditCover(shareImageBitmap: Bitmap) {
        // This value is a ratio read from ShareImageGenerator, and the share image's size is only
        // logged.
        val coverWidth: Float = ShareImageGenerator.coverHeightWidthRatio
        val shareImageWidth = shareImageBitmap.getWidth()
        val shareImageHeight = shareImageBitmap.getHeight()
        val isScreenLandscape = appInfoMap["isScreenLandscape"]
        val onEditCoverClick = getOnEditCoverClick()
        logger.info(
            "tryShowEditCover: shareImageWidth=$shareImageWidth, shareImageHeight=$shareImageHeight, coverHeightWidthRatio=$coverWidth, isFlashApp=$isFlashApp, sceneName=$sceneName, isScreenLandscape=$isScreenLandscape, onEditCoverClick=${onEditCoverClick != null}, editCoverExposed=$editCoverExposed"
        )

        // Each guard returns early: no registered handler, landscape, already shown, or home
        // feeds.
        if (onEditCoverClick == null) return
        if (appInfoMap["isScreenLandscape"] == "true") return
        if (editCoverExposed) return
        if (sceneName == LeopardShareOriginal.HOME_FEEDS.sceneName) return

        // The comparison is strict. For example, 1.5 shows the button and reports the expose
        // event, while exactly 1.42 keeps the button hidden.
        if (coverWidth > 1.42f) {
            logger.info("tryShowEditCover: coverRatio=$coverWidth > 1.42, show editCover")
            editCoverExposed = true
            btnEditCover.visible()
            reportEditCoverExposeSpm()
        } else {
            logger.info("tryShowEditCover: coverRatio=$coverWidth <= 1.42, hide editCover")
        }
    }

    /**
     * 获取编辑封面点击事件的处理逻辑
     */
    fun getOnEditCoverClick(): (() -> Unit)? = onEditCoverClickListeners.firstOrNull()

    /**
     * Component events are received but ignored.
     */
    override fun onPostEvent(event: ComponentEvent) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // The bitmap is recycled after the base teardown, so the view should no longer draw it.
        cleanup()
    }

    companion object {
        // Bodies of the pager's listeners; the ShareImageViewPagerComponentLambda* pieces carry the captured values here.

        /** Edit-cover button: every registered listener runs. */
        /** Decodes the given image off the main thread (convertUriToBitmap's thread). */
        @JvmStatic fun openUri(c: ShareImageViewPagerComponent, uri: Uri) {
            // The outer catch covers failures outside the stream read, such as a failed cast, and
            // reports them like a decode failure.
            try {
                // 获取Context
                val context =
                    (c.componentContext.lifecycleOwner as? Context) ?: run {
                        c.logger.error("convertUriToBitmap context is null")
                        UiHandler.post { c.onFirstImageLoaded?.invoke(false) }
                        return
                    }

                // 打开URI对应的输入流并解码为Bitmap
                val bitmap = try {
                    val inputStream = context.contentResolver.openInputStream(uri)
                    // use closes the stream; a null stream or undecodable data leaves bitmap null.
                    inputStream?.use { stream -> BitmapFactory.decodeStream(stream) }
                } catch (e: Exception) {
                    c.logger.error("convertUriToBitmap failed: ${e.message}", e)
                    null
                }

                if (bitmap == null) {
                    c.logger.error("convertUriToBitmap bitmap is null")
                    // Every outcome is handed to the main thread, because the toast, the callback
                    // and setFirstBitmap touch the UI.
                    UiHandler.post {
                        toast("图片加载失败，请重试", R.drawable.icon_red_fail)
                        c.onFirstImageLoaded?.invoke(false)
                    }
                } else {
                    c.logger.info("convertUriToBitmap success")
                    UiHandler.post {
                        c.setFirstBitmap(c.componentContext.context as AppCompatActivity, bitmap)
                    }
                }
            } catch (e: Exception) {
                c.logger.error("convertUriToBitmap exception: ${e.message}", e)
                UiHandler.post {
                    toast("图片加载失败，请重试", R.drawable.icon_red_fail)
                    c.onFirstImageLoaded?.invoke(false)
                }
            }
        }

        @JvmStatic fun onView(c: ShareImageViewPagerComponent, view: View) {
            // Runs the listeners in registration order; since the setter clears the list, this is
            // at most one.
            c.onEditCoverClickListeners.forEach { listener -> listener.invoke() }
        }

        /** After layout: size the scroll view, show the image with a fade, then maybe the edit-cover entry. */
        @JvmStatic fun updateBitmap(c: ShareImageViewPagerComponent, newHeight: Float, bitmap: Bitmap) {
            // The layout is adjusted before the image is set, and tryShowEditCover runs last so
            // the button appears only after the image is shown.
            c.adjustScrollViewLayout(newHeight)
            c.ivShareImage.setImageBitmap(bitmap)
            c.picFadeIn(c.ivShareImage)
            c.tryShowEditCover(bitmap)
        }

        @JvmStatic fun onAnimationUpdate(imageView: View, animation: ValueAnimator) {
            // The value is the current alpha in the 0 to 1 range set by picFadeIn.
            imageView.alpha = animation.animatedValue as Float
        }
    }
}
