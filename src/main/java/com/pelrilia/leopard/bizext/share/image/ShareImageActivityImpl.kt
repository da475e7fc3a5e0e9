/*
 * Shows a shared image in a swipeable preview with a bottom share panel, and slides that panel in
 * once the first image has loaded. onCreate reads the share parameters into fields and into
 * appInfoMap, locks the orientation, hides all content and shows a loading dialog. It then builds
 * the component tree either right away (no uri) or through a storage-permission check. When the
 * first image loads, the loading dialog is hidden, the preview is shown and the panel slides up;
 * if the load fails, the screen closes. finish() is guarded by the closing flag and slides the
 * panel down before doFinish() cleans up the preview components and logs the exit.
 */
package com.pelrilia.leopard.bizext.share.image

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.leopard.bizext.R
import com.pelrilia.leopard.bizext.api.share.LeopardActualForm
import com.pelrilia.leopard.bizext.api.share.LeopardShareFrom
import com.pelrilia.leopard.bizext.share.image.component.ShareImagePagerService
import com.pelrilia.leopard.bizext.share.image.component.ShareImageViewPagerComponent
import com.pelrilia.leopard.bizext.share.image.component.SharePanelComponent
import com.pelrilia.leopard.chat.util.LpSpmBizHelper
import com.pelrilia.leopard.chat.widget.Loading
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.middleware.api.permission.LeopardPermissionHelper
import com.pelrilia.leopard.middleware.thridshare.ShareManager
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.utils.ThemeUtils

/**
 * 图片分享 Activity
 */
@MpaasClassInfo(
    Level = "product",
    ExportJarName = "api",
    Product = "默认业务",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext"
)
/**
 * Component factories read uri, appInfoMap, shareFrom, format and spmInfo when they are created,
 * so parseIntent must have filled those fields before initComponents runs.
 */
class ShareImageActivityImpl : AppCompatActivity() {

    /**
     * One tagged logger shared by the activity, the companion listener bodies and the
     * storage-permission callbacks, which reach it through the accessor below.
     */
    internal val logger = ServiceLoader.findGlobalService(Logger::class).tag("ShareImageActivityImpl")

    /**
     * Bound in initViews right after setContentView; hideAllContent, finish, the slide listeners
     * and the panel animation all read these views, so none of them may run before that.
     */
    private lateinit var rootView: RelativeLayout
    private lateinit var viewPagerContainer: View
    private lateinit var panelContainer: View
    private lateinit var panelMaskView: View
    private lateinit var maskView: View

    /**
     * Stays null until showLoading, so hideLoading does nothing if it is called earlier.
     */
    private var loading: Loading? = null
    /**
     * Stays null until initComponents, and doFinish then skips component cleanup.
     */
    private var componentContainer: ComponentContainer? = null
    /**
     * Stays null when the "uri" key is missing or empty; a null uri skips the storage-permission
     * check in onCreate.
     */
    private var uri: Uri? = null
    /**
     * Set from the string "true" in the map path or from a boolean extra, and applyOrientation
     * reads it to choose landscape or portrait.
     */
    private var landscape = false
    /**
     * Set on the first finish() call; every later call returns at once, so the slide-out and
     * doFinish run only once.
     */
    private var closing = false

    // 分享参数
    private var sessionId = ""
    /**
     * Each parameter falls back to an empty string when its key is absent, so later reads never
     * see null.
     */
    private var shareUrl = ""
    private var sceneName = ""
    private var contentId = ""
    private var instanceId = ""
    private var appName = ""
    private var coverImageUrl = ""
    private var appDesc = ""
    private var postTitle = ""
    private var appSummary = ""
    private var summary = ""
    private var nickname = ""
    private var avatarUrl = ""
    private var isFlashApp = ""
    private var spmInfo = ""
    /**
     * Filled at the end of parseIntent and passed to the preview component when it is created.
     */
    private var appInfoMap = hashMapOf<String, String>()
    /**
     * Compared against LeopardShareFrom names in shareFromFromIntent and sent unchanged in the log
     * maps.
     */
    private var shareFrom = ""
    private var format = ""

    companion object {
        /**
         * The same key that parseIntent reads first and that buildShareParamsBundle writes.
         */
        const val EXTRA_SHARE_PARAMS = "shareParams"

        // Bodies of the screen's listeners; the ShareImageActivityImplExternalSyntheticLambda* pieces carry the activity here.
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
        /**
         * These only cast, so the object passed in must already have that function shape, or
         * building the callback fails with a cast error.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R

        /** The component tree: the image pager, then the bottom share panel. */
        @JvmStatic fun assembleComponentsLambda(activity: ShareImageActivityImpl?, creator: ComponentCreator?): Any {
            // ShareImageViewPagerComponent - 图片预览
            creator!!.addComponent(fnRecv(ShareImageActivityImplExternalSyntheticLambda8(activity!!)))
            // SharePanelComponent - 底部分享面板
            creator.addComponent(fnRecv(ShareImageActivityImplExternalSyntheticLambda9(activity!!)))
            return Unit
        }

        /**
         * The preview instance comes from a factory and is attached under fl_viewpager_container,
         * which showAllContent makes visible.
         */
        @JvmStatic fun buildViewPagerComponentLambda(activity: ShareImageActivityImpl?, builder: ComponentBuilder?): Any {
            builder!!.setInstance(fn0(ShareImageActivityImplExternalSyntheticLambda1(activity!!)))
            builder.setParentId(R.id.fl_viewpager_container)
            return Unit
        }

        /**
         * The share panel is attached under fl_panel_container, the view that
         * showPanelWithAnimation and finish slide.
         */
        @JvmStatic fun buildSharePanelComponentLambda(activity: ShareImageActivityImpl?, builder: ComponentBuilder?): Any {
            builder!!.setInstance(fn0(ShareImageActivityImplExternalSyntheticLambda4(activity!!)))
            builder.setParentId(R.id.fl_panel_container)
            return Unit
        }

        /**
         * Reads appInfoMap and uri at construction, so later changes to those fields do not reach
         * this instance.
         */
        @JvmStatic fun createViewPagerComponentLambda(activity: ShareImageActivityImpl?): Any =
            ShareImageViewPagerComponent(activity!!.appInfoMap, activity.uri, fn1(ShareImageActivityImplExternalSyntheticLambda0(activity!!)))

        /**
         * Only an explicit true counts as success; false or null closes the screen. At that point
         * the panel is still GONE, so finish skips the slide and goes straight to doFinish.
         */
        @JvmStatic fun onFirstImageLoadResultLambda(activity: ShareImageActivityImpl?, success: Boolean?): Any {
            if (success == true) {
                activity!!.logger.info("onFirstImageLoaded success")
                activity.onFirstImageLoaded()
            } else {
                activity!!.logger.info("onFirstImageLoaded failed")
                activity.finish()
            }
            return Unit
        }

        /**
         * The panel gets the parsed uri, source, format and SPM string, plus a no-argument close
         * action.
         */
        @JvmStatic fun createSharePanelComponentLambda(activity: ShareImageActivityImpl?): Any =
            SharePanelComponent(uri = activity!!.uri, shareFrom = activity.shareFrom, format = activity.format, spmInfo = activity.spmInfo).apply {
                setOnCloseAction(fn0<Unit>(ShareImageActivityImplExternalSyntheticLambda5(activity!!)))
            }

        /**
         * Goes through the overridden finish, so a visible panel slides down before the activity
         * closes.
         */
        @JvmStatic fun finishLambda(activity: ShareImageActivityImpl?): Any = activity!!.finish()

        /** The first image is in (UI thread). */
        @JvmStatic fun showLoadedContentLambda(activity: ShareImageActivityImpl?) {
            // The loading dialog is hidden first, then the preview is shown while the panel stays
            // hidden, and the backgrounds switch to the primary and blur-overlay token colors.
            activity!!.hideLoading()
            activity.showAllContent()
            activity.rootView.setBackgroundColor(ColorToken.COLOR_BG_PRIMARY.color)
            activity.maskView.setBackgroundColor(ColorToken.COLOR_OVERLAY_BLUR.color)
            // Posting waits for a layout pass, so panelContainer.height is measured when the
            // slide-in reads it; read too early, the height would be 0 and the panel would appear
            // without sliding.
            activity.panelContainer.post(ShareImageActivityImplExternalSyntheticLambda10(activity!!))
        }

        @JvmStatic fun showPanelWithAnimationLambda(activity: ShareImageActivityImpl?) = activity!!.showPanelWithAnimation()

        /** Closing slide: progress runs from 0 to 1; with a 600 px panel the offset is 300 px halfway and 600 px at the end. */
        @JvmStatic fun closePanelSlideLambda(activity: ShareImageActivityImpl?, animation: ValueAnimator) {
            val offset = activity!!.panelContainer.height * (animation.animatedValue as Float)
            activity.panelContainer.translationY = offset
            // The mask moves by the same offset as the panel so that it stays aligned behind it.
            activity.panelMaskView.translationY = offset
        }

        /** Opening slide: 1 to 0, the reverse of the closing one. */
        @JvmStatic fun openPanelSlideLambda(activity: ShareImageActivityImpl?, animation: ValueAnimator) {
            val offsetAnim = activity!!.panelContainer.height * (animation.animatedValue as Float)
            activity.panelContainer.translationY = offsetAnim
            // Same alignment as the closing slide; at 0 both views rest in their laid-out
            // position.
            activity.panelMaskView.translationY = offsetAnim
        }

        // Accessors the storage-permission callbacks (CheckStoragePermissionAndInit1_*) use.
        @JvmStatic fun `access$getLogger$p`(activity: ShareImageActivityImpl): Logger = activity.logger
        /**
         * The permission callbacks use these accessors to build the components or to drop the
         * loading dialog.
         */
        @JvmStatic fun `access$initComponents`(activity: ShareImageActivityImpl) = activity.initComponents()
        @JvmStatic fun `access$hideLoading`(activity: ShareImageActivityImpl) = activity.hideLoading()

        /**
         * 从 Map 参数中提取并创建 shareParams Bundle
         */
        fun buildShareParamsBundle(
            shareUrl: String,
            flashAppMap: Map<String, String>? = null,
            shareFrom: String? = null,
            format: String? = null,
            extras: Map<String, String>? = null
        ): Bundle {
            // Entries are written in order, and later writes replace earlier ones: shareUrl, then
            // flashAppMap, shareFrom, format and extras. With shareUrl "b" and flashAppMap
            // {shareUrl: "a"}, the result holds "a"; with format "png" and extras {format: "jpg"},
            // it holds "jpg".
            val shareParams = hashMapOf<String, String>()

            // 基本信息
            shareParams["shareUrl"] = shareUrl

            // 从 flashAppMap 中提取字段
            flashAppMap?.forEach { (key, value) ->
                if (value != null) {
                    shareParams[key] = value
                }
            }

            // 分享来源
            if (shareFrom != null) {
                shareParams["shareFrom"] = shareFrom
            }
            // 图片格式
            if (format != null) {
                shareParams["format"] = format
            }

            // 其他扩展参数
            extras?.forEach { (key, value) ->
                shareParams[key] = value
            }

            // The map is stored as a Serializable HashMap under "shareParams"; once merged into
            // the launching Intent's extras, parseIntent takes its map path.
            return Bundle().apply {
                putSerializable("shareParams", shareParams)
            }
        }
    }
    /**
     * The order matters: parseIntent supplies landscape for applyOrientation, setContentView must
     * come before initViews, and content is hidden behind the loading dialog before any component
     * is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        parseIntent()
        applyOrientation()

        setContentView(R.layout.biz_activity_share_image)

        makeStatusBarTransparent()
        initViews()

        hideAllContent()
        showLoading()

        // Without a uri, no local file is read, so the components are built without asking for
        // storage permission.
        if (uri == null) {
            initComponents()
        } else {
            checkStoragePermissionAndInit()
        }

        // Missing format or shareFrom are logged as empty strings, and spmInfo adds its parsed
        // entries only when it is not empty.
        val logMap = HashMap<String, String>().apply {
            put("actualform", LeopardActualForm.PIC.actualFormName)
            put("format", format)
            put("sharefrom", shareFrom)
            put("PortraitMode",isPortraitMode().toString())
            if (!TextUtils.isEmpty(spmInfo)) putAll(LpSpmBizHelper.spmStrParamsToMap(spmInfo))
        }
        // SPM 曝光
        LPSpmUtil.expose("a5053.b162673.c464941", logMap)
        updateLogParams(logMap)
    }

    /**
     * 是否为横屏模式
     */
    private fun isPortraitMode(): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * Each result goes to both receivers: first the preview's cover-edit handler, then the
     * third-party share manager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 通知 ShareImagePagerService 处理封面编辑结果
        val service = ServiceLoader.findService(ShareImagePagerService::class, ComponentScene.SCENE_SHARE_IMAGE.scene) as? ShareImagePagerService
        service?.onEditCoverResult(requestCode, resultCode, data)

        ShareManager.getInstance(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The translucent-status flag is cleared and system-bar backgrounds are enabled, because the
     * platform applies statusBarColor only in that state.
     */
    private fun makeStatusBarTransparent() {
        window?.let { window ->
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = android.graphics.Color.TRANSPARENT
            window.navigationBarColor = ColorToken.COLOR_BG_PRIMARY.color

            // 内容延伸到状态栏下方
            val flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.decorView.systemUiVisibility = flags

            ThemeUtils.updateStatusBarIconColor(window)
        }
    }

    /**
     * Two sources: a Serializable map under "shareParams" takes priority, and individual string
     * extras are used only when that map is absent. In the map path, landscape must be the exact
     * string "true".
     */
    private fun parseIntent() {
        // 尝试从 shareParams HashMap 获取参数
        val shareParamsHashMap = intent.getSerializableExtra("shareParams") as? HashMap<String, String>

        if (shareParamsHashMap != null) {
            logger.info("parseIntent from shareParams HashMap, keys: ${shareParamsHashMap.keys}")

            sessionId = shareParamsHashMap["sessionId"] ?: ""
            shareUrl = shareParamsHashMap["shareUrl"] ?: ""
            sceneName = shareParamsHashMap["sceneName"] ?: ""
            contentId = shareParamsHashMap["contentId"] ?: ""
            instanceId = shareParamsHashMap["instanceId"] ?: ""
            appName = shareParamsHashMap["appName"] ?: ""
            coverImageUrl = shareParamsHashMap["coverImageUrl"] ?: ""
            appDesc = shareParamsHashMap["appDesc"] ?: ""
            postTitle = shareParamsHashMap["postTitle"] ?: ""
            appSummary = shareParamsHashMap["appSummary"] ?: ""
            summary = shareParamsHashMap["summary"] ?: ""
            nickname = shareParamsHashMap["nickname"] ?: ""
            avatarUrl = shareParamsHashMap["avatarUrl"] ?: ""
            isFlashApp = shareParamsHashMap["isFlashApp"] ?: ""
            spmInfo = shareParamsHashMap["spmInfo"] ?: ""
            landscape = shareParamsHashMap["landscape"] == "true"
            shareFrom = shareParamsHashMap["shareFrom"] ?: ""
            format = shareParamsHashMap["format"] ?: ""
            val uriStr = shareParamsHashMap["uri"] ?: ""
            // An empty string leaves uri null instead of parsing an empty Uri.
            if (uriStr.isNotEmpty()) {
                uri = Uri.parse(uriStr)
            }
        } else {
            // 从 Bundle extras 获取参数
            intent.extras?.let { bundle ->
                val keys = bundle.keySet()
                // Every extra is logged through getString, so values that are not strings appear
                // as null.
                val sb = StringBuilder("intent extras: ")
                for (key in keys) {
                    sb.append("$key=${bundle.getString(key)}, ")
                }
                logger.info(sb.toString())
            } ?: logger.info("intent extras is null")

            sessionId = intent.getStringExtra("sessionId") ?: ""
            shareUrl = intent.getStringExtra("shareUrl") ?: ""
            sceneName = intent.getStringExtra("sceneName") ?: ""
            contentId = intent.getStringExtra("contentId") ?: ""
            instanceId = intent.getStringExtra("instanceId") ?: ""
            appName = intent.getStringExtra("appName") ?: ""
            coverImageUrl = intent.getStringExtra("coverImageUrl") ?: ""
            appDesc = intent.getStringExtra("appDesc") ?: ""
            postTitle = intent.getStringExtra("postTitle") ?: ""
            appSummary = intent.getStringExtra("appSummary") ?: ""
            summary = intent.getStringExtra("summary") ?: ""
            nickname = intent.getStringExtra("nickname") ?: ""
            avatarUrl = intent.getStringExtra("avatarUrl") ?: ""
            isFlashApp = intent.getStringExtra("isFlashApp") ?: ""
            spmInfo = intent.getStringExtra("spmInfo") ?: ""
            landscape = intent.getBooleanExtra("landscape", false)
            shareFrom = intent.getStringExtra("shareFrom") ?: ""
            format = intent.getStringExtra("format") ?: ""
            val uriStr = intent.getStringExtra("uri") ?: ""
            if (uriStr.isNotEmpty()) {
                uri = Uri.parse(uriStr)
            }
        }

        // 计算实际使用的标题
        val actualAppName = if (isFlashApp == "true") {
            appName
        } else {
            if (postTitle.isNotEmpty()) postTitle else appName
        }

        // 构建 appInfoMap
        appInfoMap["sessionId"] = sessionId
        appInfoMap["shareUrl"] = shareUrl
        appInfoMap["sceneName"] = sceneName
        appInfoMap["contentId"] = contentId
        appInfoMap["instanceId"] = instanceId
        appInfoMap["appName"] = actualAppName
        appInfoMap["coverImageUrl"] = coverImageUrl
        // The map's appDesc is taken from summary, not from the appDesc field, and it is empty for
        // flash apps.
        appInfoMap["appDesc"] = if (isFlashApp != "true") summary else ""
        appInfoMap["nickname"] = nickname
        appInfoMap["avatarUrl"] = avatarUrl
        appInfoMap["isFlashApp"] = isFlashApp
        appInfoMap["spmInfo"] = spmInfo
        appInfoMap["actualform"] = LeopardActualForm.PIC.actualFormName
        appInfoMap["format"] = format
        appInfoMap["sharefrom"] = shareFrom

        // 获取监控相关参数（优先从 shareParamsHashMap，其次从 Bundle）
        val queryId = shareParamsHashMap?.get("queryId")
            ?: intent.getStringExtra("queryId")
            ?: ""
        appInfoMap["queryId"] = queryId

        val artifactId = shareParamsHashMap?.get("artifact_id")
            ?: intent.getStringExtra("artifact_id")
            ?: ""
        appInfoMap["artifact_id"] = artifactId

        val artifactVersion = shareParamsHashMap?.get("artifact_version")
            ?: intent.getStringExtra("artifact_version")
            ?: ""
        appInfoMap["artifact_version"] = artifactVersion

        logger.info("parseIntent contentId: $contentId, instanceId: $instanceId, appName: $appName, postTitle: $postTitle, isFlashApp: $isFlashApp, shareTitle: $actualAppName")
    }

    private fun initViews() {
        rootView = findViewById(R.id.fl_root)
        viewPagerContainer = findViewById(R.id.fl_viewpager_container)
        panelContainer = findViewById(R.id.fl_panel_container)
        panelMaskView = findViewById(R.id.iv_panel_mask)
        maskView = findViewById(R.id.v_mask_overlay)
    }

    /**
     * The dialog appears at once, with no delay, and hideLoading removes it when the first image
     * arrives or a permission callback drops it.
     */
    private fun showLoading() {
        loading = Loading(this, "图片生成中", true).apply {
            showLoadingAtOnce()
        }
    }

    internal fun hideLoading() {
        loading?.hideLoading()
    }

    /**
     * The assignment is skipped when the requested orientation already matches.
     */
    fun applyOrientation() {
        val targetOrientation = if (landscape) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        if (requestedOrientation != targetOrientation) {
            requestedOrientation = targetOrientation
        }
    }

    /**
     * Uses request code 106; both callbacks receive this activity, and the permission name depends
     * on the API level.
     */
    fun checkStoragePermissionAndInit() {
        LeopardPermissionHelper.checkSinglePermission(
            this,
            ShareImageActivityImplCheckStoragePermissionAndInit1_1(this),
            ShareImageActivityImplCheckStoragePermissionAndInit1_2(this),
            getStoragePermission(),
            106
        )
    }

    /**
     * If the panel is not visible (still loading, or the load failed), the activity closes
     * immediately. Otherwise a 0-to-1 animator slides the panel down over 300 ms, and doFinish
     * runs on end or on cancel, so a cancelled animation still closes the screen.
     */
    override fun finish() {
        if (closing) return
        closing = true
        if (panelContainer.visibility != View.VISIBLE) {
            doFinish()
            return
        }

        logger.info("finish with panel animation")
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            addUpdateListener(ShareImageActivityImplExternalSyntheticLambda6(this@ShareImageActivityImpl))
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    doFinish()
                }

                override fun onAnimationCancel(animation: Animator) {
                    doFinish()
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        animator.start()
    }

    /**
     * Preview components are cleaned up before super.finish, then the exit is logged as both an
     * exposure and a click with the same SPM id.
     */
    fun doFinish() {
        // 清理组件
        componentContainer?.components?.forEach { component ->
            if (component is ShareImageViewPagerComponent) {
                component.cleanup()
            }
        }
        super.finish()

        val logMap = HashMap<String, String>().apply {
            put("actualform", LeopardActualForm.PIC.actualFormName)
            put("format", format)
            put("sharefrom", shareFrom)
            put("PortraitMode",isPortraitMode().toString())
            if (!TextUtils.isEmpty(spmInfo)) putAll(LpSpmBizHelper.spmStrParamsToMap(spmInfo))
        }
        // SPM 曝光与点击
        LPSpmUtil.expose("a5053.b162673.c464941.d683993", logMap)
        LPSpmUtil.click("a5053.b162673.c464941.d683993",logMap)
    }

    /**
     * On API 33 and above, reading images needs READ_MEDIA_IMAGES; earlier versions use
     * READ_EXTERNAL_STORAGE.
     */
    fun getStoragePermission(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
    }

    fun hideAllContent() {
        viewPagerContainer.visibility = View.GONE
        panelContainer.visibility = View.GONE
        panelMaskView.visibility = View.GONE
    }

    /**
     * The panel and its mask stay GONE here; only showPanelWithAnimation makes them visible.
     */
    fun showAllContent() {
        viewPagerContainer.visibility = View.VISIBLE
        panelContainer.visibility = View.GONE
        panelMaskView.visibility = View.GONE
    }

    /**
     * The container is bound to the share-image scene and to rootView, and assemble adds the
     * preview first and the share panel second.
     */
    fun initComponents() {
        componentContainer = ComponentContainer(
            ComponentScene.SCENE_SHARE_IMAGE.scene,
            rootView,
            this
        ).apply {
            assemble(fnRecv(ShareImageActivityImplExternalSyntheticLambda2(this@ShareImageActivityImpl)))
        }
    }

    /**
     * 首张图片加载完成回调
     */
    fun onFirstImageLoaded() {
        logger.info("onFirstImageLoaded, showing content")
        runOnUiThread(ShareImageActivityImplExternalSyntheticLambda3(this))
    }

    /**
     * The mask is resized to the panel height plus dp_4; for example, a 600 px panel with a 12 px
     * dp_4 gives 612 px. Both views then start one panel-height below and animate from 1 to 0 over
     * 300 ms. A height of 0 skips the resize and gives no visible slide.
     */
    fun showPanelWithAnimation() {
        logger.info("showPanelWithAnimation start")
        panelContainer.visibility = View.VISIBLE
        panelMaskView.visibility = View.VISIBLE

        val panelHeight = panelContainer.height
        if (panelHeight > 0) {
            val margin = resources.getDimensionPixelSize(R.dimen.dp_4)
            val layoutParams = panelMaskView.layoutParams
            layoutParams.height = margin + panelHeight
            panelMaskView.layoutParams = layoutParams
        }

        val offset = panelHeight.toFloat()
        panelContainer.translationY = offset
        panelMaskView.translationY = offset

        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 300
            addUpdateListener(ShareImageActivityImplExternalSyntheticLambda7(this@ShareImageActivityImpl))
        }.start()
    }

    /**
     * The SPM page prefix shared by the exposure and click ids logged in onCreate and doFinish.
     */
    override fun getSpm(): String = "a5053.b162673"

    /**
     * 获取分享来源（从 intent 解析）
     */
    fun shareFromFromIntent(): LeopardShareFrom? {
        if (shareFrom.isEmpty()) return null
        return LeopardShareFrom.values().find { it.shareFromName == shareFrom }
    }
}
