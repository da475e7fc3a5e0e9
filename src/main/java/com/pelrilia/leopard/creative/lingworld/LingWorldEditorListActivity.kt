/*
 * Displays a grid of world presets read from remote config, lets the user start world creation
 * from a preset or from a photo, and closes itself once a creation request is handed off. onCreate
 * sets up the window bars, reads and parses the config, and binds the grid; tapping a preset turns
 * it into a scheme query, navigates, and finishes. The create button opens an entry panel whose
 * camera, album, all-photos and send callbacks each run a login check, dismiss the panel, and pass
 * the request to the image component found by the service loader. panelDialog is the one piece of
 * shared state: it is non-null only while a panel is open, which blocks a second panel, and it is
 * cleared on dismiss, cancel and destroy.
 */
package com.pelrilia.leopard.creative.lingworld

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager

import com.alipay.android.phone.lens.emerald.widgets.recycler.FixGridLayoutManager
import com.alipay.android.phone.torchlog.alipay.Torch
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.element.AssembleSchemeHelper
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.input.homecreate.HomeCreateEntryPanelDialog
import com.pelrilia.leopard.chat.list.IMultiImageComponent
import com.pelrilia.leopard.chat.util.PageSource
import com.pelrilia.leopard.infra.biz.scheme.util.LeopardBizSchemeUtil
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.music.MusicOnlineManager
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ThemeUtils
import com.pelrilia.leopard.utils.TransparentNaviBarHelper

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.pelrilia.leopard.lingworld.CloseClickListener
import com.pelrilia.leopard.lingworld.CreateClickListener
import com.pelrilia.leopard.lingworld.EditorListInsetsListener
import com.pelrilia.leopard.lingworld.EditorListInvoker
import com.pelrilia.leopard.lingworld.EditorListSupplier

/**
 * Full-screen activity that draws under the status bar, pads itself by hand for the system bars,
 * and turns off its enter and exit animations.
 */
@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class LingWorldEditorListActivity : AppCompatActivity() {

    /**
     * One tagged logger, used by every method and by the companion entry points through the
     * activity reference.
     */
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LingWorldEditorListActivity")
    /**
     * Holds the open entry panel, or null when none is showing; showHomeCreateEntryPanel uses it
     * to refuse a second panel.
     */
    private var panelDialog: HomeCreateEntryPanelDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // 状态栏颜色适配主题色
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        ThemeUtils.changeActivityStatusBarColor(window, application)
        // Called after the status bar colour change and before the content view is set, so the
        // layout is inflated into a window that is already themed.
        super.onCreate(savedInstanceState)
        logger.info("onCreate, savedInstanceState=$savedInstanceState")
        setContentView(R.layout.activity_ling_world_editor_list)
        // Makes the layout extend under the status bar, which is why the root view receives a top
        // padding equal to the status bar height a few lines below.
        configureStatusBar()
        // Passes true only in dark UI mode and false in every other mode, so the navigation bar
        // buttons follow the theme.
        if (AppCompatDelegate.getUiMode() == UiMode.DARK) {
            TransparentNaviBarHelper.setNavigationBarBtnColor(window, true)
        } else {
            TransparentNaviBarHelper.setNavigationBarBtnColor(window, false)
        }
        // 禁用页面切换动画
        overridePendingTransition(0, 0)
        // 处理 statusBar padding
        val rootView = findViewById<View>(R.id.root)
        // Makes up for the fullscreen layout flag set in configureStatusBar. The top padding has
        // to be set before the insets listener runs, because BottomInset reads paddingTop back and
        // keeps it.
        val statusBarHeight = DisplayUtils.getStatusBarHeight(this)
        rootView.setPadding(0, statusBarHeight, 0, 0)

        // 根布局底部适配导航栏区域
        applyNavigationBarPadding(rootView)


        // 关闭按钮
        findViewById<View>(R.id.toolbar_close).setOnClickListenerWithDebounce(CloseClickListener(this))


        // 创建按钮
        val createButton = findViewById<View>(R.id.create_button)
        // The debounced listener drops rapid repeat taps, so one quick double tap cannot open the
        // panel twice.
        createButton.setOnClickListenerWithDebounce(CreateClickListener(this))
        // 创建按钮点击埋点
        Torch.forView(createButton)
            .setBizCode("explore")
            .setSpm("a5053.b214967.c485542.d734864")
            .addManualSpm(true)
            .bind()

        // 读取配置并渲染 RecyclerView
        val configService = ServiceLoader.findGlobalService(ConfigService::class)
        // The long second argument is passed as the default config. It holds 13 presets with
        // enableShuffle set to true, so without a remote value the grid shows 6 presets drawn at
        // random from those 13.
        val configString = configService.getConfigString(
            "config_emerald_lingbot_world_editor_list",
            "{\"enableShuffle\":true,\"presetConfigs\":[{\"presetId\":\"1\",\"title\":\"\u8fdc\u53e4\u7eaa\u5143\",\"backgroundAftsId\":\"nsSDTI0whYwAAAAASIAAAAgADts_AQFr\",\"presetImageAftsId\":\"fZ_jTIGqCqoAAAAAflAAAAgADts_AQFr\",\"presetImageAftsUrl\":\"https://cdn.example/huamei_2dyvuk/afts/img/fZ_jTIGqCqoAAAAAflAAAAgADts_AQFr/original\",\"videoAftsId\":\"\"},{\"presetId\":\"2\",\"title\":\"\u9a6d\u9f99\u51cc\u7a7a\",\"backgroundAftsId\":\"AM1iQ7KjpDkAAAAASOAAAAgADts_AQFr\",\"presetImageAftsId\":\"rq4zQKjvt3YAAAAAgBAAAAgADts_AQFr\",\"presetImageAftsUrl\":\"https://cdn.example/huamei_2dyvuk/afts/img/rq4zQKjvt3YAAAAAgBAAAAgADts_AQFr/original\",\"videoAftsId\":\"\"},{\"presetId\":\"3\",\"title\":\"\u6e29\u548c\u826f\u591c\",\"backgroundAftsId\":\"U_7kTphKCdAAAAAARsAAAAgADts_AQFr\",\"presetImageAftsId\":\"j9a3SIgqvTgAAAAAgCAAAAgADts_AQFr\",\"presetImageAftsUrl\":\"https://cdn.example/huamei_2dyvuk/afts/img/j9a3SIgqvTgAAAAAgCAAAAgADts_AQFr/original\",\"videoAftsId\":\"\"},{\"presetId\":\"4\",\"title\":\"\u9082\u9005\u6e29\u67d4\",\"backgroundAftsId\":\"4HfaT4MRfuMAAAAASGAAAAgADts_AQFr\",\"presetImageAftsId\":\"fRzRR7l5ImQAAAAAgCAAAAgADts_AQFr\",\"presetImageAftsUrl\":\"https://cdn.example/huamei_2dyvuk/afts/img/fRzRR7l5ImQAAAAAgCAAAAgADts_AQFr/original\",\"videoAftsId\":\"\"},{\"presetId\":\"5\",\"title\":\"\u590f\u65e5\u6d77\u6ee9\",\"backgroundAftsId\":\"_2f4Sb8uVgUAAAAARlAAAAgADts_AQFr\",\"presetImageAftsId\":\"Lw43TK191TsAAAAAgBAAAAgADts_AQFr\",\"presetImageAftsUrl\":\"https://cdn.example/huamei_2dyvuk/afts/img/Lw43TK191TsAAAAAgBAAAAgADts_AQFr/original\",\"videoAftsId\":\"\"},{\"presetId\":\"6\",\"title\":\"\u5deb\u5e08\u730e\u4eba\",\"backgroundAftsId\":\"b8v2R6JkMAYAAAAASNAAAAgADts_AQFr\",\"presetImageAftsId\":\"TdAySLs1JVcAAAAAUTAAAAgADts_AQFr\",\"presetImageAftsUrl\":\"https://cdn.example/huamei_2dyvuk/afts/img/TdAySLs1JVcAAAAAUTAAAAgADts_AQFr/original\",\"videoAftsId\":\"\"},{\"presetId\":\"7\",\"title\":\"\u8d5b\u535a\u591c\u666f\",\"backgroundAftsId\":\"B1D3SYpqAnoAAAAASaAAAAgADts_AQFr\",\"presetImageAftsId\":\"muX5TolR2roAAAAAgDAAAAgADts_AQFr\",\"presetImageAftsUrl\":\"https://cdn.example/huamei_2dyvuk/afts/img/muX5TolR2roAAAAAgDAAAAgADts_AQFr/original\",\"videoAftsId\":\"\"},{\"presetId\":\"8\",\"title\":\"\u9713\u8679\u6218\u573a\",\"backgroundAftsId\":\"FcENRIEIw3QAAAAAR4AAAAgADts_AQFr\",\"presetImageAftsId\":\"gHmzRKqUjfQAAAAATuAAAAgADts_AQFr\",\"presetImageAftsUrl\":\"https://cdn.example/huamei_2dyvuk/afts/img/gHmzRKqUjfQAAAAATuAAAAgADts_AQFr/original\",\"videoAftsId\":\"\"},{\"presetId\":\"9\",\"title\":\"\u68a6\u6838\u5c0f\u9547\",\"backgroundAftsId\":\"K17SRpK-1h4AAAAASHAAAAgADts_AQFr\",\"presetImageAftsId\":\"rLfbQptYDHIAAAAAgCAAAAgADts_AQFr\",\"presetImageAftsUrl\":\"https://cdn.example/huamei_2dyvuk/afts/img/rLfbQptYDHIAAAAAgCAAAAgADts_AQFr/original\",\"videoAftsId\":\"\"},{\"presetId\":\"10\",\"title\":\"\u6781\u5149\u730e\u4eba\",\"backgroundAftsId\":\"cPWBTaZGPCsAAAAARiAAAAgADts_AQFr\",\"presetImageAftsId\":\"NIsiTLpCRhYAAAAAZQAAAAgADts_AQFr\",\"presetImageAftsUrl\":\"https://cdn.example/huamei_2dyvuk/afts/img/NIsiTLpCRhYAAAAAZQAAAAgADts_AQFr/original\",\"videoAftsId\":\"\"},{\"presetId\":\"11\",\"title\":\"\u5b64\u5f71\u52c7\u58eb\",\"backgroundAftsId\":\"mfkgSJqS1FkAAAAARwAAAAgADts_AQFr\",\"presetImageAftsId\":\"jbN_RZqumYMAAAAASKAAAAgADts_AQFr\",\"presetImageAftsUrl\":\"https://cdn.example/huamei_2dyvuk/afts/img/jbN_RZqumYMAAAAASKAAAAgADts_AQFr/original\",\"videoAftsId\":\"\"},{\"presetId\":\"12\",\"title\":\"\u57ce\u5e02\u6cd5\u5e08\",\"backgroundAftsId\":\"WX5IRJZ3GEkAAAAAR7AAAAgADts_AQFr\",\"presetImageAftsId\":\"Z12FTIQuZdsAAAAARYAAAAgADts_AQFr\",\"presetImageAftsUrl\":\"https://cdn.example/huamei_2dyvuk/afts/img/Z12FTIQuZdsAAAAARYAAAAgADts_AQFr/original\",\"videoAftsId\":\"\"},{\"presetId\":\"13\",\"title\":\"\u8d64\u661f\u52c7\u8005\",\"backgroundAftsId\":\"4MKLT4M5KvIAAAAAR6AAAAgADts_AQFr\",\"presetImageAftsId\":\"T_jlS5jd8-gAAAAAgFAAAAgADts_AQFr\",\"presetImageAftsUrl\":\"https://cdn.example/huamei_2dyvuk/afts/img/T_jlS5jd8-gAAAAAgFAAAAgADts_AQFr/original\",\"videoAftsId\":\"\"}]}"
        )
        // Logs the whole raw config string at debug level, which helps when the parser returns an
        // empty list.
        logger.debug("onCreate, configs=$configString")
        // Parsing never throws; blank or malformed config gives an empty list, and the grid is
        // still built from it.
        val presetList = parsePresetConfigs(configString)
        setupRecyclerView(presetList)

        // 页面曝光埋点
        Torch.forPage(this)
            .setBizCode("explore")
            .setSpm("a5053.b214967")
            .addManualSpm(true)
            .bind()
    }

    /**
     * Clears translucent-status mode and enables system bar background drawing, because the
     * platform applies statusBarColor only under those flags. The status bar is then made
     * transparent and the layout laid out beneath it.
     */
    private fun configureStatusBar() {
        val window = this.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // 添加FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS标志
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // 布局延伸到状态栏下方
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // 更新状态栏图标颜色
        ThemeUtils.updateStatusBarIconColor(window)
    }

    /**
     * The bottom padding is added only on API 30 and up, because WindowInsets.Type and
     * getInsets(int) used by BottomInset do not exist earlier. On older devices the root gets no
     * bottom padding at all.
     */
    private fun applyNavigationBarPadding(root: View) {
        if (Build.VERSION.SDK_INT >= 30) {
            root.setOnApplyWindowInsetsListener(EditorListInsetsListener())
        } else {
            logger.debug("applyNavigationBarPadding, skip, sdk=${Build.VERSION.SDK_INT}")
        }
    }

    /** Keeps the root's top padding and pads its bottom by the tappable navigation-bar inset (API 30+). */
    private object BottomInset {
            /**
             * Example: paddingTop 72 and a tappable bottom inset of 48 give padding (left, 72,
             * right, 48). Returning the insets unchanged leaves them unconsumed, so child views
             * still receive them.
             */
            fun apply(view: View, insets: WindowInsets): WindowInsets {
                val bottomInset = insets.getInsets(WindowInsets.Type.tappableElement()).bottom
                val left = view.paddingLeft
                val top = view.paddingTop
                val right = view.paddingRight
                view.setPadding(left, top, right, bottomInset)
                return insets
            }
    }

    /**
     * Three cases return an empty list: blank input, a missing presetConfigs array, and malformed
     * JSON. Array entries that are not objects are skipped without a message.
     */
    private fun parsePresetConfigs(configJson: String): List<LingWorldEditorPreset> {
        if (configJson.isBlank()) {
            logger.warn("parsePresetConfigs, configJson is blank")
            return emptyList()
        }
        return try {
            val root = JSONObject(configJson)
            // Shuffling is off unless the config turns it on.
            val enableShuffle = root.optBoolean("enableShuffle", false)
            val configArray = root.optJSONArray("presetConfigs") ?: return emptyList()
            val parsed = ArrayList<LingWorldEditorPreset>(configArray.length())
            for (i in 0 until configArray.length()) {
                configArray.optJSONObject(i)?.let { item -> parsed.add(parsePreset(item)) }
            }
            // With shuffling on, a new random order is produced on every onCreate, so each visit
            // can show a different set.
            val list = if (enableShuffle) parsed.shuffled() else parsed
            // 取前6个
            list.take(6)
        } catch (e: JSONException) {
            logger.error("parsePresetConfigs", e)
            // JSONException here can only come from reading the document as an object, since the
            // array and item reads use opt* calls that do not throw.
            emptyList()
        }
    }

    /**
     * Uses optString for every field, so a preset with missing keys is still built and is not
     * rejected.
     */
    private fun parsePreset(json: JSONObject): LingWorldEditorPreset {
        return LingWorldEditorPreset(
            presetId = json.optString("presetId"),
            title = json.optString("title"),
            backgroundAftsId = json.optString("backgroundAftsId"),
            presetImageAftsId = json.optString("presetImageAftsId"),
            presetImageAftsUrl = json.optString("presetImageAftsUrl"),
            videoAftsId = json.optString("videoAftsId")
        )
    }

    /**
     * An empty list only logs a warning. The adapter is still attached, so the grid shows nothing
     * rather than failing.
     */
    private fun setupRecyclerView(presets: List<LingWorldEditorPreset>) {
        if (presets.isEmpty()) {
            logger.warn("setupRecyclerView, presets is empty")
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        // The grid is built with a span count of 2, so presets sit in rows of two.
        recyclerView.layoutManager = FixGridLayoutManager(this, 2)
        recyclerView.adapter = LingWorldEditorListAdapter(presets) { preset ->
            onPresetClick(preset)
        }
    }

    /**
     * 预设点击处理。
     * 构建参考图与扩展参数，跳转生成页面并关闭当前页。
     */
    private fun onPresetClick(preset: LingWorldEditorPreset) {
        // The ext object marks the request as coming from the preset showcase and carries the
        // create-world page source, as opposed to the "create" source used by the photo paths.
        val ext = JSONObject().apply {
            put("createWorldSource", "showcase")
            put("pageSource", PageSource.CREATE_WORLD.value)
        }
        // Holds exactly one reference image, made from the preset's image id and URL. The
        // background and video ids are not sent.
        val referencePhotos = JSONArray().apply {
            put(JSONObject().apply {
                put("type", "image")
                put("fileId", preset.presetImageAftsId)
                put("fileUrl", preset.presetImageAftsUrl)
            })
        }

        // Combines fixed prompt text, the serialized reference photos and the ext JSON into one
        // scheme query string.
        val query = AssembleSchemeHelper.assembleQueryUrl(
            "生成图中世界",
            referencePhotos.toString(),
            ext.toString()
        )
        logger.debug("onPresetClick, preset=$preset, url=$query")
        LeopardBizSchemeUtil.goLpSchemeInner(query)
        // Finishes right after navigating so that Back from the creation page does not come back
        // to this list.
        finish()
    }

    /**
     * Looked up in the main chat scene on every call. When the lookup returns null, the safe-call
     * chains in the callers mean no action runs.
     */
    private fun findImageComponent(): IMultiImageComponent? =
        ServiceLoader.findService(IMultiImageComponent::class, ComponentScene.SCENE_MAIN_CHAT.scene)

    /**
     * Builds a fresh map on each call, so callers cannot share or change each other's parameters.
     */
    private fun buildQueryParams(source: String): HashMap<String, String> = HashMap<String, String>().apply {
        put("richQueryScene", "createWorld")
        put("createWorldSource", source)
        put("pageSource", PageSource.CREATE_WORLD.value)
    }

    /**
     * 选择图片
     * @param reason String 原因
     * @param source String 来源，创建 create
     */
    private fun selectPicture(reason: String, source: String) {
        // Asks for at most one picture and passes the query params. The callback object is cast to
        // a function with fn0.
        findImageComponent()
            ?.onSelectPictureWithCallback(1, buildQueryParams(source), fn0(EditorListSupplier(this, reason)))
    }

    /**
     * Each panel action follows the same order: log the guest state, run the login check, dismiss
     * the panel, then act.
     */
    private fun onAlbumClick() {
        logger.debug("onAlbumClick")
        val scene = ComponentScene.SCENE_LING_WORLD.scene
        val loginLogger: Logger? = ServiceLoader.findGlobalService(Logger::class)
        val guestMode = AccountManagerService.isGuestMode()
        loginLogger?.info("[LoginCheck] Scene: $scene, isGuestMode: $guestMode")
        // A true result means the action is skipped. Music playback is paused and the method
        // returns without dismissing the panel, so the panel stays open.
        if (AccountManagerService.checkAndLogin(scene, mutableMapOf("appClearTop" to "false"))) {
            loginLogger?.info("[LoginCheck] Scene: $scene, need login, action skipped")
            MusicOnlineManager.getInstance().pauseMP3()
            return
        }
        loginLogger?.info("[LoginCheck] Scene: $scene, execute action")
        // The panel is dismissed before the picker opens, which clears panelDialog so the create
        // button can open a new panel later.
        dismissPanelDialog("onAlbumClick")
        selectPicture("onAlbumClick", "create")
    }

    private fun onCameraClick() {
        logger.debug("onCameraClick")
        val scene = ComponentScene.SCENE_LING_WORLD.scene
        val loginLogger: Logger? = ServiceLoader.findGlobalService(Logger::class)
        val guestMode = AccountManagerService.isGuestMode()
        loginLogger?.info("[LoginCheck] Scene: $scene, isGuestMode: $guestMode")
        if (AccountManagerService.checkAndLogin(scene, mutableMapOf("appClearTop" to "false"))) {
            loginLogger?.info("[LoginCheck] Scene: $scene, need login, action skipped")
            MusicOnlineManager.getInstance().pauseMP3()
            return
        }
        loginLogger?.info("[LoginCheck] Scene: $scene, execute action")
        dismissPanelDialog("onCameraClick")
        // Unlike the album and all-photos paths, which call selectPicture, this one goes to the
        // camera.
        takePhoto("onCameraClick")
    }

    private fun onAllPhotosClick() {
        logger.debug("onAllPhotosClick")
        val scene = ComponentScene.SCENE_LING_WORLD.scene
        val loginLogger: Logger? = ServiceLoader.findGlobalService(Logger::class)
        val guestMode = AccountManagerService.isGuestMode()
        loginLogger?.info("[LoginCheck] Scene: $scene, isGuestMode: $guestMode")
        if (AccountManagerService.checkAndLogin(scene, mutableMapOf("appClearTop" to "false"))) {
            loginLogger?.info("[LoginCheck] Scene: $scene, need login, action skipped")
            MusicOnlineManager.getInstance().pauseMP3()
            return
        }
        loginLogger?.info("[LoginCheck] Scene: $scene, execute action")
        dismissPanelDialog("onAllPhotosClick")
        selectPicture("onAllPhotosClick", "create")
    }

    /**
     * Only drops the reference without calling dismissPanel, so the panel is expected to be closed
     * already when this is called.
     */
    private fun onCanceled() {
        logger.debug("onCanceled")
        panelDialog = null
    }

    /**
     * Goes through the same login check as the other panel actions before any image is sent.
     */
    private fun onSendPhotos(paths: List<String>) {
        logger.debug("onSendPhotos, paths=$paths")
        // 使用 SCENE_LING_WORLD 场景进行发送图片的登录校验
        val scene = ComponentScene.SCENE_LING_WORLD.scene
        val loginLogger: Logger? = ServiceLoader.findGlobalService(Logger::class)
        val guestMode = AccountManagerService.isGuestMode()
        loginLogger?.info("[LoginCheck] Scene: $scene, isGuestMode: $guestMode")
        if (AccountManagerService.checkAndLogin(scene, mutableMapOf("appClearTop" to "false"))) {
            loginLogger?.info("[LoginCheck] Scene: $scene, need login, action skipped")
            MusicOnlineManager.getInstance().pauseMP3()
            return
        }
        loginLogger?.info("[LoginCheck] Scene: $scene, execute action")
        dismissPanelDialog("onSendPhotos")
        // Sends the selected paths with the "create" source params, then finishes the page whether
        // or not a component was found.
        findImageComponent()?.sendMessageWithQueryText(
            paths, buildQueryParams("create")
        )
        finish()
    }

    /**
     * 拍照
     * @param reason String 原因
     */
    private fun takePhoto(reason: String) {
        // Uses the same "create" params as sending; the callback object is cast to a function with
        // fn0.
        findImageComponent()
            ?.onTakePhotoWithCallback(
                buildQueryParams("create"),
                fn0(EditorListInvoker(this, reason))
            )
    }

    /**
     * Turns off the exit animation for every way of closing, matching the enter animation turned
     * off in onCreate.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Closes a panel that is still open when the activity is destroyed, and clears the reference
     * to it.
     */
    override fun onDestroy() {
        super.onDestroy()
        logger.debug("onDestroy")
        panelDialog?.dismissPanel("onDestroy")
        panelDialog = null
    }

    /**
     * Only one panel can be open at a time: a second call while panelDialog is set only logs a
     * warning.
     */
    private fun showHomeCreateEntryPanel() {
        if (panelDialog != null) {
            logger.warn("showHomeCreateEntryPanelDialog, already shown")
            return
        }
        logger.debug("showHomeCreateEntryPanelDialog")
        // Links the panel's callbacks to this activity's handlers and limits selection to one
        // photo, which matches the single reference image used for presets.
        val config = HomeCreateEntryPanelDialog.Config(
            onCameraClick = ::onCameraClick,
            onAlbumClick = ::onAlbumClick,
            onAllPhotosClick = ::onAllPhotosClick,
            onSendPhotos = ::onSendPhotos,
            onCanceled = ::onCanceled,
            maxSelectCount = 1,
            trackingScene = ComponentScene.SCENE_LING_WORLD.scene
        )
        // Assigned before showPanel, so the guard above already holds during the call.
        panelDialog = HomeCreateEntryPanelDialog(config)
        panelDialog?.showPanel(this)
    }

    /**
     * When no panel is open this only logs, because the safe call and the null assignment do
     * nothing harmful.
     */
    private fun dismissPanelDialog(reason: String) {
        logger.debug("dismissHomeCreateEntryPanelDialog, reason=$reason")
        panelDialog?.dismissPanel(reason)
        panelDialog = null
    }

    companion object {
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R
        /**
         * Static entry point that takes the activity as an argument and closes the page.
         */
        @JvmStatic
        fun invokeCloseClick(activity: LingWorldEditorListActivity, view: View) {
            activity.logger.debug("onClick, finish")
            activity.finish()
        }

        /**
         * Static entry point that opens the entry panel, which is still subject to the one-panel
         * guard.
         */
        @JvmStatic
        fun invokeCreateClick(activity: LingWorldEditorListActivity, view: View) {
            activity.logger.debug("onClick, create")
            activity.showHomeCreateEntryPanel()
        }

        /**
         * Static entry point that forwards to BottomInset, so the padding logic stays in one
         * place.
         */
        @JvmStatic
        fun invokeApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets =
            BottomInset.apply(view, insets)

        /**
         * Finishes the activity and returns Unit typed as Any, for callers that expect an object
         * result.
         */
        @JvmStatic
        fun invokeSelectPictureAndFinish(activity: LingWorldEditorListActivity, reason: String): Any {
            activity.logger.debug("selectPictureAndFinishOnSend, finish, reason=$reason")
            activity.finish()
            return Unit
        }

        /**
         * Same as invokeSelectPictureAndFinish, but it logs the take-photo path.
         */
        @JvmStatic
        fun invokeTakePhotoAndFinish(activity: LingWorldEditorListActivity, reason: String): Any {
            activity.logger.debug("takePhotoAndFinishOnSend, finish, reason=$reason")
            activity.finish()
            return Unit
        }
    }
}
