/*
 * Reads feature switches, numeric tuning values, display text and a few lists from remote
 * configuration, each with a built-in default. Almost every reader locates the global infra
 * ConfigService through ServiceLoader on every call and queries one key, so nothing is cached and
 * the next call sees a changed value; most then log the result. The input-image-thumbnail
 * experiment is the exception: it is read from the launcher's AB-capable ConfigService and its
 * lazy property keeps the value fixed after the first read. The list readers parse JSON arrays
 * with fastjson and fall back to built-in entries, and the share-token map parses a JSON object
 * with a hard-coded fallback map. One image-upload flag is kept in local preferences rather than
 * in remote config.
 */
package com.pelrilia.leopard.creative.ui.process

import com.pelrilia.leopard.animation.ConfigHelperSupplier
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alipay.mobile.base.config.ConfigService
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.AppContext
import com.pelrilia.leopard.chat.conversation.sync.flashapp.ArtifactStatus
import com.pelrilia.leopard.chat.input.homecreate.HomeCreateActionItem
import com.pelrilia.leopard.chat.input.homecreate.HomeCreateConfigHelper
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.config.LeopardConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.SpUtil

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object ConfigHelper {
    /**
     * Local preference key, not a remote config key. isImageUploadPanelEnabled reads it and
     * setImageUploadPanelEnabled writes it, so both must keep using this same constant or the
     * stored flag stops round-tripping.
     */
    private const val KEY_IMAGE_UPLOAD_PANEL_ENABLED = "lp_image_upload_panel_enabled"

    /**
     * Resolved once, when the object is first initialized, and shared by every method below. Every
     * log line from this object therefore carries the ConfigHelper tag.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ConfigHelper")

    /**
     * 输入框图片是否开启缩略图加载（AB实验）
     */
    @Suppress("UNCHECKED_CAST")
    val inputImageThumbEnabled: Boolean by lazy(ConfigHelperSupplier() as () -> Boolean)

    @JvmStatic
    fun readInputImageThumbEnabled(): Boolean {
        // The service is fetched from the launcher's micro-application context by the interface's
        // class name and cast to the non-null ConfigService type. If the lookup returns null, the
        // cast throws instead of producing a default.
        val configService = LauncherApplicationAgent.getInstance().microApplicationContext
            .findServiceByInterface<Any>(ConfigService::class.java.name) as ConfigService
        // Asks for the experiment-bucketed value of the key. The string "false" is the default
        // when no value is configured.
        val configForAB = configService.getConfigForAB(ConfigConst.LP_INPUT_IMAGE_THUMB_ENABLE, "false")
        // Only text equal to "true", ignoring case, enables the flag. For example "TRUE" gives
        // true, while "1", "yes" or a null result all give false.
        val enabled: Boolean = if (configForAB != null) configForAB.toBoolean() else false
        logger.info("ImageThumbExp: isInputImageThumbEnabled=$enabled")
        return enabled
    }


    /**
     * 主聊bee amaStream是否比对refresh
     */
    fun amaStreamViewEqualsRefresh(): Boolean {
        // The service is looked up and queried again on every call, so a remote change is seen by
        // the next call. Unset means true.
        val isView: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.AMA_STREAM_VIEW_EQUALS_REFRESH, true)
        logger.info("init config amaStreamViewEqualsRefresh: $isView")
        return isView
    }

    /**
     * 胶囊三角形最高高度
     */
    fun capsuleArrowMaxHeight(): Int {
        // Reads an integer cap under a literal key rather than a ConfigConst constant, and returns
        // 15 when the key is unset. No bounds check is applied, so zero or negative values reach
        // callers unchanged.
        val capsuleArrowMaxHeight: Int = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigInt("LP_HOMEREC_REDDOT_MAX_HEIGHT", 15)
        logger.info("init config capsuleArrowMaxHeight: $capsuleArrowMaxHeight")
        return capsuleArrowMaxHeight
    }

    /**
     * 胶囊三角形最大宽度
     */
    fun capsuleArrowMaxWidth(): Int {
        // Read independently of capsuleArrowMaxHeight under its own literal key, with 56 as the
        // default. No clamping is done here.
        val capsuleArrowMaxWidth: Int = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigInt("LP_HOMEREC_REDDOT_MAX_WIDTH", 56)
        logger.info("init config capsuleArrowMaxWidth: $capsuleArrowMaxWidth")
        return capsuleArrowMaxWidth
    }

    /**
     * 模式切换时是否更新列表高度
     */
    fun changeModeUpdateListHeightSwitch(): Boolean {
        // Boolean switch that defaults to true when the key has no value.
        val changeModeUpdateListHeightSwitch: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_CHANGE_MODE_UPDATE_LIST_HEIGHT_SWITCH, true)
        logger.info("init config changeModeUpdateListHeightSwitch: $changeModeUpdateListHeightSwitch")
        return changeModeUpdateListHeightSwitch
    }


    /**
     * 支持清理任务的目标列表
     */
    fun clearTaskSupportTarget(): ArrayList<String> {
        // Logged before the lookup, so the log shows the call was made even if the lookup or
        // parsing then fails.
        logger.info("clearTaskSupportTarget")
        // Starts empty and has no built-in entries. Any failure below therefore leaves the caller
        // with an empty list, not the two default targets.
        val resultList = ArrayList<String>()
        try {
            // The two-entry JSON default is used both when the key is unset and, through the
            // elvis, when the service hands back null.
            val valueString: String = ServiceLoader.findGlobalService(
                com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigString(
                "LP_CLEAR_TASK_SUPPORT_LIST", "[\"mainChat\",\"openEye\"]"
            ) ?: "[\"mainChat\",\"openEye\"]"
            logger.info("init config clearTaskSupportTarget: $valueString")
            // fastjson parses the text into a JSONArray. Malformed JSON throws, is caught below,
            // and the caller gets an empty list.
            val jsonArray = JSON.parseArray(valueString)
            // A configured "[]" takes the else branch, so an explicitly empty list in config also
            // yields an empty result.
            if (jsonArray != null && !jsonArray.isEmpty()) {
                resultList.clear()
                for (i in 0 until jsonArray.size) {
                    logger.info("init config clearTaskSupportTarget jsonArray value: " + jsonArray.getString(i))
                    // getString turns each element into text, so a numeric entry such as 3 becomes
                    // "3". Entries keep their config order and duplicates are not removed.
                    resultList.add(jsonArray.getString(i))
                }
            } else {
                logger.info("init config clearTaskSupportTarget is empty")
            }
        } catch (e: Throwable) {
            logger.error("init error", e)
        }
        return resultList
    }

    /**
     * 推荐点击是否返回主聊
     */
    fun clickQueryBackMainChatMode(): Boolean {
        // Read under a literal key; unset means false.
        val configBoolean: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean("lp_click_query_back_main_chat", false)
        logger.info("init config clickQueryBackMainChatMode: $configBoolean")
        return configBoolean
    }

    /**
     * 是否关闭其他用户打断case
     */
    fun closeOtherUserInterruptCase(): Boolean {
        // Defaults to true, so the behaviour this switch controls is on unless config turns it
        // off.
        val closeOtherUserInterruptCase: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_CLOSE_OTHER_USER_INTERRUPT_CASE, true)
        logger.info("init config closeOtherUserInterruptCase: $closeOtherUserInterruptCase")
        return closeOtherUserInterruptCase
    }

    /**
     * 评论是否打开昵称编辑
     */
    fun commentEditNickname(): String {
        // Returns the raw string, not a Boolean. "NO" is used when the key is unset or the service
        // returns null, and callers must compare the text themselves.
        val commentEditNickname: String = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigString("LP_REPLY_CHECKNICKNAME_RB", "NO") ?: "NO"
        logger.info("init config commentEditNickname: $commentEditNickname")
        return commentEditNickname
    }

    /**
     * Writes the configured label straight into the given view, so it must be called on the thread
     * that owns the view, normally the main thread. The default label applies when the key is
     * unset or null. Any failure is logged, and the view keeps whatever text it already had.
     */
    fun configAiTagText(textView: TextView) {
        try {
            val valueString: String = ServiceLoader.findGlobalService(
                com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigString(ConfigConst.LEOPARD_AI_TEXT, "内容由 AI 生成") ?: "内容由 AI 生成"
            logger.info("init config get ai text: $valueString")
            textView.text = valueString
        } catch (e: Throwable) {
            logger.error("init error", e)
        }
    }

    fun creativeUserAboutStopSync(): Boolean {
        // Boolean switch with a default of true; nothing is cached here, so each caller gets the
        // current config.
        val configBoolean: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_CREATIVE_USER_ABOUT_STOP_SYNC, true)
        logger.info("init config creativeUserAboutStopSync: $configBoolean")
        return configBoolean
    }

    /**
     * 键盘收起后延迟滚动开关
     */
    fun deferScrollAfterKeyboardClose(): Boolean {
        // Returns the switch directly without logging; unset means true.
        return ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean("LP_DEFER_SCROLL_AFTER_KEYBOARD_CLOSE", true)
    }

    /**
     * ASR是否关闭上传日志
     */
    fun disableAsrUploadLog(): Boolean {
        // Returns true only when config sets it; an unset key means false.
        val configBoolean: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_ASR_UPLOAD_LOG, false)
        logger.info("init config disableAsrUploadLog: $configBoolean")
        return configBoolean
    }

    fun disableMainchatVoiceBtn(): Boolean {
        // Unset means false. This switch is separate from disableOtherchatVoiceBtn, so the two
        // chat surfaces can be configured independently.
        val disable: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LEOPARD_DISABLE_MAINCHAT_VOICE_BTN, false)
        logger.info("init config disableMainchatVoiceBtn: $disable")
        return disable
    }

    fun disableOtherchatVoiceBtn(): Boolean {
        // Counterpart of disableMainchatVoiceBtn under its own key, also defaulting to false.
        val disable: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LEOPARD_DISABLE_OTHER_VOICE_BTN, false)
        logger.info("init config disableOtherchatVoiceBtn: $disable")
        return disable
    }

    /**
     * ASR启动时是否断开连接
     */
    fun enableASRDisconnect(): Boolean {
        // Defaults to true when the key has no value.
        val enableASRDisconnect: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_ASR_START_DISCONNECT, true)
        logger.info("init config enableASRDisconnect: $enableASRDisconnect")
        return enableASRDisconnect
    }

    /**
     * 主聊麦克风点击后，按钮是否loading切换
     *
     * @return 配置
     */
    fun enableASRMicStartLoading(): Boolean {
        // Defaults to false. The duration used by this loading step comes separately from
        // getAsrMicStartLoadingTime.
        val enableASRMicStartLoading: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_ENABLE_ASR_MIC_START_LOADING, false)
        logger.info("init config enableASRMicStartLoading: $enableASRMicStartLoading")
        return enableASRMicStartLoading
    }

    fun enableCommonUtMonitorParams(): Boolean {
        // Read under a literal key and defaults to true.
        val enableCommonUtMonitorParams: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean("LP_UT_USE_COMMON_MONITOR_PARAMS", true)
        logger.info("init config enableCommonUtMonitorParams: $enableCommonUtMonitorParams")
        return enableCommonUtMonitorParams
    }

    /**
     * CustomCapture是否开启
     *
     * @return 配置
     */
    fun enableCustomCapture(): Boolean {
        // Defaults to true when unset.
        val enableCustomCapture: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LEOPARD_CUSTOM_CAPTURE_ENABLE, true)
        logger.info("init config enableCustomCapture: $enableCustomCapture")
        return enableCustomCapture
    }

    /**
     * Feeds触摸是否开启
     */
    fun enableFeedsTouch(): Boolean {
        // Read under a literal key; unset means true.
        val enableFeedsTouch: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean("LP_FEEDS_TOUCH_ENABLE", true)
        logger.info("init config enableFeedsTouch: $enableFeedsTouch")
        return enableFeedsTouch
    }

    fun enableFlashAppFeedShare(): Boolean {
        // Literal key; defaults to true.
        val enableFlashAppFeedShare: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean("LP_ENABLE_FLASHAPP_FEED_SHARE", true)
        logger.info("init config enableFlashAppFeedShare: $enableFlashAppFeedShare")
        return enableFlashAppFeedShare
    }

    /**
     * 闪电编辑开关
     */
    fun enableFlashAppMyCreationEditor(): Boolean {
        // Read under a lower-case literal key; unset means true.
        val enableFlashAppMyCreationEditor: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean("flash_app_my_creation_editor_enable", true)
        logger.info("init config enableFlashAppMyCreationEditor: $enableFlashAppMyCreationEditor")
        return enableFlashAppMyCreationEditor
    }

    /**
     * 是否支持长按语音
     */
    fun enableFlashAppMyCreationLongPressVoice(): Boolean {
        // Lower-case literal key; defaults to true.
        val enableFlashAppMyCreationLongPressVoice: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean("lp_flash_app_my_creation_longpress_voice_enable", true)
        logger.info("init config enableFlashAppMyCreationLongPressVoice: $enableFlashAppMyCreationLongPressVoice")
        return enableFlashAppMyCreationLongPressVoice
    }


    /**
     * 有待发送文本时是否跳过长按逻辑
     */
    fun enableFlashAppMyCreationSkipLongPressWhenPendingText(): Boolean {
        // Lower-case literal key; defaults to true. The log message uses the method name while the
        // local variable carries a different name.
        val enableSkipLongPressWhenPendingTextVoice: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean("lp_flash_app_my_creation_skip_longpress_when_pending_text_enable", true)
        logger.info("init config enableFlashAppMyCreationSkipLongPressWhenPendingText: $enableSkipLongPressWhenPendingTextVoice")
        return enableSkipLongPressWhenPendingTextVoice
    }


    /**
     * 是否开启首页音乐lottie修复
     * @return 开关
     */
    fun enableHomeMusicLottieFix(): Boolean {
        // Read under a literal key; unset means true.
        val mNeedDelayStart: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean("LP_HOME_MUSIC_LOTTIE_CONFIG", true)
        logger.info("init config enableHomeMusicLottieFix: $mNeedDelayStart")
        return mNeedDelayStart
    }

    fun enableInFrFlashAppRecallSync(): Boolean {
        // Literal key; defaults to true.
        val enableInFrFlashAppRecallSync: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean("LP_IN_FR_FLASHAPP_RECALL_SYNC_ENABLE", true)
        logger.info("init config enableInFrFlashAppRecallSync: $enableInFrFlashAppRecallSync")
        return enableInFrFlashAppRecallSync
    }

    /**
     * 文本输入框切换的时候是否跟随面板loading同步主聊切换
     */
    fun enableInputPanelLoadingSyncMainChatChange(): Boolean {
        // Defaults to true when unset.
        val enableInputPanelLoadingSyncMainChatChange: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_INPUT_PANEL_LOADING_SYNC_MAIN_CHAT_CHANGE, true)
        logger.info("init config enableInputPanelLoadingSyncMainChatChange: $enableInputPanelLoadingSyncMainChatChange")
        return enableInputPanelLoadingSyncMainChatChange
    }

    /**
     * 镜头amaView关闭是否增加高度动画
     */
    fun enableLensAmaHeightAnimation(): Boolean {
        // Defaults to true when unset.
        val enableLensAmaHeightAnimation: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_LENS_AMA_CLOSE_HEIGHT_ANIMATION, true)
        logger.info("init config enableLensAmaHeightAnimation: $enableLensAmaHeightAnimation")
        return enableLensAmaHeightAnimation
    }

    fun enableLensFoldStack(): Boolean {
        // Lower-case literal key; unset means true.
        val enableFoldStack: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean("lens_enable_fold_stack", true)
        logger.info("init config enableLensFoldStack: $enableFoldStack")
        return enableFoldStack
    }

    fun enableLesKeyboardUnfoldFrame(): Boolean {
        // Lower-case literal key; unset means true.
        val enableKeyboardUnfoldFrame: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean("lens_enable_keyboard_unfold_frame", true)
        logger.info("init config enableLesKeyboardUnfoldFrame: $enableKeyboardUnfoldFrame")
        return enableKeyboardUnfoldFrame
    }

    /**
     * 主聊列表是否支持自动调整高度开关
     */
    fun enableMainChatListAutoResize(): Boolean {
        // Literal key; defaults to true.
        val enableMainChatListAutoResize: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean("LP_MAIN_CHAT_LIST_AUTO_RESIZE_ENABLE", true)
        logger.info("init config enableMainChatListAutoResize: $enableMainChatListAutoResize")
        return enableMainChatListAutoResize
    }

    fun enablePlazaSearchEntrance(): Boolean {
        // Lower-case literal key; unset means true.
        val enablePlazaSearchEntrance: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean("plaza_search_enable", true)
        logger.info("init config enablePlazaSearchEntrance: $enablePlazaSearchEntrance")
        return enablePlazaSearchEntrance
    }

    /**
     * 是否更新高度
     */
    fun enablePostUpdateListComHeight(): Boolean {
        // Literal key; defaults to true.
        val enablePostUpdateListComHeight: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean("LP_ENABLE_POST_UPDATE_LIST_HEIGHT_ENABLE", true)
        logger.info("init config enablePostUpdateListComHeight: $enablePostUpdateListComHeight")
        return enablePostUpdateListComHeight
    }

    /**
     * RefreshLayout开关
     */
    fun enableRefreshLayout(): Boolean {
        // Defaults to false, so the behaviour stays off unless config enables it. The log label
        // differs from the method name.
        val tryEnable: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_REFRESH_LAYOUT_TRY_ENABLE, false)
        logger.info("init config closeOtherUserInterruptCase: $tryEnable")
        return tryEnable
    }

    /**
     * 是否开启渲染队列任务超时机制
     *
     * @return 开关值
     */
    fun enableRenderQueueTaskTimeout(): Boolean {
        // Literal key; unset means true. The timeout length itself comes from
        // getRenderQueueTaskTimeoutMs.
        val tryEnable: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean("LP_ENABLE_RENDER_QUEUE_TASK_TIMEOUT", true)
        logger.info("init config enableRenderQueueTaskTimeout: $tryEnable")
        return tryEnable
    }

    /**
     * 是否开启微信分享渠道
     */
    fun enableShareEnableWeChat(): Boolean {
        // Literal key; unset means true.
        val enable: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean("LP_CHAT_SHARE_ENABLE_WECHAT", true)
        logger.info("init config enableShareEnableWeChatHome: $enable")
        return enable
    }

    /**
     * 启动首页ClearTop开关
     */
    fun enableStartMainActivityClearTop(): Boolean {
        // Literal key; defaults to true.
        val enableStartMainActivityClearTop: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean("LP_START_MAIN_ACTIVITY_CLEAR_TOP_ENABLE", true)
        logger.info("init config enableStartMainActivityClearTop: $enableStartMainActivityClearTop")
        return enableStartMainActivityClearTop
    }

    /**
     * 是否开启导航栏透明化
     */
    fun enableTransparentNaviBar(): Boolean {
        // Literal key; defaults to true.
        val enableTransparentNaviBar: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean("LP_MAIN_TRANSPARENT_NAVIGATION_BAR", true)
        logger.info("init config enableTransparentNaviBar: $enableTransparentNaviBar")
        return enableTransparentNaviBar
    }

    /**
     * 文本逐字预览是否开启
     */
    fun enableTypingPreview(): Boolean {
        // Defaults to true when unset.
        val enableTypingPreview: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_ENABLE_TYPING_PREVIEW, true)
        logger.info("init config enableTypingPreview: $enableTypingPreview")
        return enableTypingPreview
    }

    /**
     * 是否开启语音mars生命周期修复
     */
    fun enableVoiceMarsLifecycleFix(): Boolean {
        // Literal key; unset means true.
        val enableVoiceMarsLifecycleFix: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean("LP_VOICE_MARS_LIFECYCLE_FIX_ENABLE", true)
        logger.info("init config enableVoiceMarsLifecycleFix: $enableVoiceMarsLifecycleFix")
        return enableVoiceMarsLifecycleFix
    }

    /**
     * WebView焦点开关
     * @return 配置
     */
    fun enableWebViewFocus(): Boolean {
        // Defaults to true. The local variable name and the log label name a different switch than
        // the key actually read.
        val enableASRMicStartLoading: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_ENABLE_WEBVIEW_FOCUS, true)
        logger.info("init config enableASRDisconnect: $enableASRMicStartLoading")
        return enableASRMicStartLoading
    }


    /**
     * 主聊蒙层隐藏时追加的高度
     */
    fun fadeMaskHideAppendHeight(): Int {
        // Integer with a default of 30; the value is not range-checked.
        val adjust: Int = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigInt(ConfigConst.LP_FADE_MASK_HIDE_APPEND_HEIGHT, 30)
        logger.info("init config fadeMaskHideAppendHeight: $adjust")
        return adjust
    }

    /**
     * 首次渲染最小高度
     */
    /** Whether the keyboard's top-panel-bottom (TPB) perf step always runs in compat mode (list component). */
    fun alwaysCompatForTPBSwitch(): Boolean {
        // Read without logging; an unset key means false.
        return ServiceLoader.findGlobalService(com.pelrilia.leopard.infra.config.api.ConfigService::class)
            .getConfigBoolean("LP_ALWAYS_COMPAT_FOR_TPB_SWITCH", false)
    }

    /** Bottom height the scroll arrow is reset to when the keyboard hides; 0 leaves it alone. */
    fun hideKeyboardResetArrowBottomHeight(): Int {
        // Read without logging or clamping; the default of 0 is returned when the key is unset.
        return ServiceLoader.findGlobalService(com.pelrilia.leopard.infra.config.api.ConfigService::class)
            .getConfigInt("LP_HIDE_KEYBOARD_RESET_ARROW_BOTTOM_HEIGHT", 0)
    }

    fun firstRenderMinHeight(): Int {
        // Integer with a default of 10, passed through unchecked.
        val adjust: Int = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigInt(ConfigConst.LP_FIRST_RENDER_MIN_HEIGHT, 10)
        logger.info("init config firstRenderMinHeight: $adjust")
        return adjust
    }

    /**
     * 首字最小高度
     */
    fun firstTokenMinHeight(): Int {
        // Integer with a default of 1.
        val adjust: Int = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigInt(ConfigConst.LP_FIRST_TOKEN_MIN_HEIGHT, 1)
        logger.info("init config firstTokenMinHeight: $adjust")
        return adjust
    }

    /**
     * 活动分享配置
     */
    fun flashActivityShareConfig(): String? {
        // Declared nullable but always returns a non-null string. An unset or null config becomes
        // the empty string, so callers should test for emptiness, not null.
        val shareConfig: String = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigString("LP_FLASH_ACTIVITY_SHARE_CONFIG", "") ?: ""
        logger.info("init config flashActivityShareConfig: $shareConfig")
        return shareConfig
    }

    /**
     * 活动分享口令文案
     */
    fun flashActivityShareText(): String? {
        // Always non-null despite the nullable return type. The built-in text is used when the key
        // is unset or null.
        val shareConfig: String = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigString("LP_SHARE_PASSWORD_SHARETEXT", "复制此口令打开灵光👉或直接点击") ?: "复制此口令打开灵光👉或直接点击"
        logger.info("init config flashActivityShareText: $shareConfig")
        return shareConfig
    }

    /**
     * 活动分享口令文案-S2期
     */
    fun flashActivityShareTextS2(): String? {
        // Same pattern as flashActivityShareText, under its own key and with its own built-in
        // text.
        val shareConfig: String = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigString("LP_POST_ACTIVITY_SHARE_TEXT", "复制此口令打开灵光App帮我的帖子点赞助力，来参与分一亿👉或直接点击") ?: "复制此口令打开灵光App帮我的帖子点赞助力，来参与分一亿👉或直接点击"
        logger.info("init config flashActivityShareTextS2: $shareConfig")
        return shareConfig
    }

    /**
     * 闪电全部广告位开关
     */
    fun flashAppAdSlotAll(): Boolean {
        // Defaults to false. The log label names a different switch than this method.
        val flashAppAdSlotAll: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_FLASH_ADSLOT_ALL, false)
        logger.info("init config closeOtherUserInterruptCase: $flashAppAdSlotAll")
        return flashAppAdSlotAll
    }

    /**
     * 获取ASR开始阶段最大静音时长
     *
     * @return 时长
     */
    fun getASRMaxStartSilenceTime(): Int {
        // The default is 8 * 1000 = 8000 when the key is unset.
        val enableASRMicStartLoad: Int = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigInt(ConfigConst.LP_ASR_MAX_START_SILENCE_TIME, 8 * 1000)
        logger.info("init config getASRMaxStartSilenceTime: $enableASRMicStartLoad")
        return enableASRMicStartLoad
    }

    /**
     * 最大展示图片数量
     */
    fun getAigcMaxShowImagesCount(): Int {
        // Integer cap with a default of 8.
        val aigcMaxShowImagesCount: Int = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigInt(ConfigConst.LP_AIGC_MAX_SHOW_IMAGES_COUNT, 8)
        logger.info("init config getAigcMaxShowImagesCount: $aigcMaxShowImagesCount")
        return aigcMaxShowImagesCount
    }

    /**
     * 获取主聊麦克风Loading时长
     *
     * @return 时长
     */
    fun getAsrMicStartLoadingTime(): Int {
        // Defaults to 200. It is used together with enableASRMicStartLoading but read
        // independently of it.
        val enableASRMicStartLoad: Int = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigInt(ConfigConst.LP_ASR_MIC_START_LOADING_TIME, 200)
        logger.info("init config getAsrMicStartLoadingTime: $enableASRMicStartLoad")
        return enableASRMicStartLoad
    }

    /**
     * 获取气泡展示时长
     * @return 时长
     */
    fun getBubbleAutoDismissTime(): Int {
        // Defaults to 4000.
        val bubbleAutoTime: Int = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigInt(ConfigConst.LP_BUBBLE_AUTOMIS_TIME, 4000)
        logger.info("init config getBubbleAutoDismissTime: $bubbleAutoTime")
        return bubbleAutoTime
    }

    /**
     * 气泡引导初始延迟
     * @return 初始化时长
     */
    fun getBubbleGuideInitDelay(): Int {
        // Defaults to 2000. It is read separately from getBubbleGuideWaitTime, which defaults to
        // 1000.
        val bubbleWaitTime: Int = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigInt(ConfigConst.LP_BUBBLE_GUIDE_INIT_DELAY, 2000)
        logger.info("init config getBubbleGuideInitDelay: $bubbleWaitTime")
        return bubbleWaitTime
    }

    /**
     * 气泡引导等待时长
     * @return 等待时长
     */
    fun getBubbleGuideWaitTime(): Int {
        // Defaults to 1000.
        val bubbleWaitTime: Int = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigInt(ConfigConst.LP_BUBBLE_GUIDE_TIMEOUT, 1000)
        logger.info("init config getBubbleGuideWaitTime: $bubbleWaitTime")
        return bubbleWaitTime
    }

    /**
     * 键盘展开时是否额外增加胶囊高度
     */
    fun getCapsuleKeyboardShowHeightAdditionalSwitch(): Boolean {
        // Defaults to false.
        val keyboardShowHeightAdditionalSwitch: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_CAPSULE_KEYBOARD_SHOW_HEIGHT_ADDITIONAL_SWITCH, false)
        logger.info("init config getCapsuleKeyboardShowHeightAdditionalSwitch: $keyboardShowHeightAdditionalSwitch")
        return keyboardShowHeightAdditionalSwitch
    }

    /**
     * 键盘展开后胶囊高度刷新开关
     */
    fun getCapsuleKeyboardShowUpdateHeightSwitch(): Boolean {
        // Defaults to true.
        val keyboardShowUpdateSwitch: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_CAPSULE_KEYBOARD_SHOW_UPDATE_HEIGHT_SWITCH, true)
        logger.info("init config getCapsuleKeyboardShowUpdateHeightSwitch: $keyboardShowUpdateSwitch")
        return keyboardShowUpdateSwitch
    }

    /**
     * 音乐资源下载是否开启
     */
    fun getCreativeMusicDownloadEnable(): Boolean {
        // Defaults to true.
        val downloadEnable: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_CREATIVE_MUSIC_DOWNLOAD_ENABLE, true)
        logger.info("init config getCreativeMusicDownloadEnable: $downloadEnable")
        return downloadEnable
    }

    /**
     * 音乐创作完成是否展示footer
     */
    fun getCreativeMusicFinishShowFooter(): Boolean {
        // Defaults to true.
        val showFooter: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_CREATIVE_MUSIC_FINISH_SHOW_FOOTER, true)
        logger.info("init config getCreativeMusicFinishShowFooter: $showFooter")
        return showFooter
    }

    /**
     * 读取DB的sceneCode白名单
     * @return 数组
     */
    fun getDBSceneCodeConfig(): ArrayList<String> {
        // Logged before any lookup, so the entry appears even when reading fails.
        logger.info("getDBSceneCodeConfig")
        // Seeded with two scene codes. They survive only if the configured array is empty or null,
        // or if parsing throws before the clear below.
        val resultList = ArrayList<String>()
        resultList.add("DEEP_INSIGHT")
        resultList.add("DRILL_DOWN")
        try {
            // When the key is unset, the four-entry JSON default applies. The normal unconfigured
            // result therefore has four codes, not the two seeded ones.
            val valueString: String = ServiceLoader.findGlobalService(
                com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigString(
                ConfigConst.LEOPARD_SCENECODE_DB_WHITE_LIST, "[\"DEEP_INSIGHT\", \"LEOPARD\", \"DRILL_DOWN\", \"FACT_VERIFY\"]"
            ) ?: "[\"DEEP_INSIGHT\", \"LEOPARD\", \"DRILL_DOWN\", \"FACT_VERIFY\"]"
            logger.info("init config getDBSceneCodeConfig: $valueString")
            // Malformed JSON throws here, before the clear, so the caller gets the two seeded
            // codes.
            val jsonArray = JSON.parseArray(valueString)
            if (jsonArray != null && !jsonArray.isEmpty()) {
                // A non-empty configured array fully replaces the seeds. For example, config ["A"]
                // yields just ["A"].
                resultList.clear()
                for (i in 0 until jsonArray.size) {
                    logger.info("init config getDBSceneCodeConfig jsonArray value: " + jsonArray.getString(i))
                    resultList.add(jsonArray.getString(i))
                }
            } else {
                logger.info("init config getDBSceneCodeConfig is empty")
            }
        } catch (e: Throwable) {
            logger.error("init error", e)
        }
        return resultList
    }

    /**
     * 闪电编辑态提示语时长
     */
    fun getEditAppSuggestDuring(): Int {
        // 1000 is both the config default and the value returned if the lookup throws.
        var valueInt = 1000
        try {
            valueInt = ServiceLoader.findGlobalService(
                com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigInt(ConfigConst.LP_FLASH_APP_SUGGEST_DELAY, 1000)
            logger.info("init config getEditAppSuggestDuring: $valueInt")
        } catch (e: Throwable) {
            logger.error("init getEditAppSuggestDuring error", e)
        }
        return valueInt
    }


    fun getFeedsFirstRequestDelay(): Int {
        // Defaults to 0. The log line prints the config key name rather than the method name.
        val delay: Int = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class
        ).getConfigInt("LP_FEEDS_FIRST_REQUEST_DELAY", 0)
        logger.info("init config LP_FEEDS_FIRST_REQUEST_DELAY: $delay")
        return delay
    }


    fun getFlashAppStatusErrorList(): ArrayList<String> {
        logger.info("getFlashAppStatusErrorList")
        // Seeded with ABORTED's status value, so a parse failure before the clear still treats
        // aborted artifacts as errors.
        val resultList = ArrayList<String>()
        resultList.add(ArtifactStatus.ABORTED.value)
        try {
            // With the key unset, the default array holds the single text "ABORTED".
            val valueString: String = ServiceLoader.findGlobalService(
                com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigString(
                ConfigConst.LP_FLASH_APP_ERROR_STATUS_LIST, "[\"ABORTED\"]"
            ) ?: "[\"ABORTED\"]"
            logger.info("init config getFlashAppStatusErrorList: $valueString")
            val jsonArray = JSON.parseArray(valueString)
            if (jsonArray != null && !jsonArray.isEmpty()) {
                // A non-empty configured list replaces the seed entirely. A configured list that
                // omits ABORTED's value drops it from the result.
                resultList.clear()
                for (i in 0 until jsonArray.size) {
                    val jsonValue = jsonArray.getString(i)
                    logger.info("init config getFlashAppStatusErrorList jsonArray value: $jsonValue")
                    resultList.add(jsonValue)
                }
            } else {
                logger.info("init config getFlashAppStatusErrorList is empty")
            }
        } catch (e: Throwable) {
            logger.error("init error", e)
        }
        return resultList
    }


    fun getFlashAppStatusErrorNoRetryList(): ArrayList<String> {
        logger.info("getFlashAppStatusErrorNoRetryList")
        // No seed here. With the "[]" default, a missing key, an empty array and a parse failure
        // all return an empty list.
        val resultList = ArrayList<String>()
        try {
            val valueString: String = ServiceLoader.findGlobalService(
                com.pelrilia.leopard.infra.config.api.ConfigService::class
            ).getConfigString(
                ConfigConst.LP_FLASH_APP_ERROR_STATUS_LIST_NORETRY, "[]"
            ) ?: "[]"
            logger.info("init config getFlashAppStatusErrorNoRetryList: $valueString")
            // Malformed JSON throws and is caught below; whatever was added before the throw stays
            // in the result.
            val jsonArray = JSON.parseArray(valueString)
            if (jsonArray != null && !jsonArray.isEmpty()) {
                for (i in 0 until jsonArray.size) {
                    val jsonValue = jsonArray.getString(i)
                    logger.info("init config getFlashAppStatusErrorNoRetryList jsonArray value: $jsonValue")
                    resultList.add(jsonValue)
                }
            } else {
                logger.info("init config getFlashAppStatusErrorNoRetryList is empty")
            }
        } catch (e: Throwable) {
            logger.error("init error", e)
        }
        return resultList
    }

    fun getFooterConfigOrder(): String {
        // The order is returned as unparsed JSON text. In bench mode the default carries a ninth
        // entry, "badCase", after the eight shared ones; a configured value replaces either
        // default whole.
        val defaultOrder: String =
            if (AppContext.isBenchMode()) "[\"retry\", \"copy\", \"download\", \"save\", \"share\", \"favorite\", \"effective\", \"ineffective\", \"badCase\"]" else "[\"retry\",\"copy\", \"download\", \"save\", \"share\", \"favorite\", \"effective\", \"ineffective\"]"
        val order: String = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigString(ConfigConst.LP_FEEDBACK_ORDER_VALUE, defaultOrder) ?: defaultOrder
        logger.info("init config getFooterConfigOrder: $order")
        return order
    }

    /**
     * 游客清空昵称开关
     */
    fun getGuestClearNicknameSwitch(): Boolean {
        // Defaults to true.
        val settingSwit: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_GUEST_CLEAR_NICKNAME_SWITCH, true)
        logger.info("init config getGuestClearNicknameSwitch: $settingSwit")
        return settingSwit
    }

    fun getHomeCapsuleAppearExtraDelayMs(): Int {
        // Returned without logging; the default is 300.
        return ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigInt(ConfigConst.LP_HOME_CAPSULE_APPEAR_EXTRA_DELAY_MS, 300)
    }

    fun getHomeCapsuleFastShowSwitch(): Boolean {
        // Returned without logging; defaults to true.
        return ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_HOME_CAPSULE_FAST_SHOW_SWITCH, true)
    }

    fun getHomeCapsuleFastShowTimeoutMs(): Int {
        // Returned without logging; the default is 400. It is read separately from
        // getHomeCapsuleFastShowSwitch.
        return ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigInt(ConfigConst.LP_HOME_CAPSULE_FAST_SHOW_TIMEOUT_MS, 400)
    }

    fun getHomeCardAnimationTime(): Int {
        // Returned without logging; the default is 500.
        return ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigInt(ConfigConst.LP_HOME_CARD_ANIMATION_TIME, 500)
    }

    fun getHomeCreateActionItems(): List<HomeCreateActionItem> {
        // Delegates to HomeCreateConfigHelper; this object reads no config for it.
        return HomeCreateConfigHelper.loadActionItems()
    }

    fun getHomeCreatePreviewPhotoLimit(): Int {
        // Reads the limit, defaulting to 20 when the key is unset.
        val configValue: Int =
            ServiceLoader.findGlobalService(com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigInt(ConfigConst.LP_HOME_CREATE_PREVIEW_PHOTO_LIMIT, 20)
        logger.info("init config getHomeCreatePreviewPhotoLimit: $configValue")
        // Zero or negative values are replaced by 20. For example, config 12 gives 12, while 0 or
        // -3 gives 20.
        return if (configValue > 0) configValue else 20
    }

    fun getHomeIntroAnimationSkipOnLowEnd(): Boolean {
        // Returned without logging; defaults to true.
        return ServiceLoader.findGlobalService(com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_HOME_INTRO_ANIMATION_SKIP_ON_LOW_END, true)
    }

    fun getHomeRecNamePattern(): String {
        // The empty string is returned when the key is unset or null, so callers must handle "".
        val configValue: String = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigString(ConfigConst.LP_HOME_REC_NAME_PATTERN, "") ?: ""
        logger.info("init config getHomeRecNamePattern: $configValue")
        return configValue
    }

    fun getHomeRecommendDefaultWelcomeText(): String {
        // Empty string when unset or null.
        val configValue: String = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigString(ConfigConst.LP_HOME_RECOMMEND_DEFAULT_WELCOME_TEXT, "") ?: ""
        logger.info("init config getHomeRecommendDefaultWelcomeText: $configValue")
        return configValue
    }

    fun getHomeRecommendGuidePreventMultiRequestSwitch(): Boolean {
        // Defaults to true.
        val configValue: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_HOME_RECOMMEND_GUIDE_PREVENT_MULTI_REQUEST_SWITCH, true)
        logger.info("init config getHomeRecommendGuidePreventMultiRequestSwitch: $configValue")
        return configValue
    }

    fun getHomeRecommendRefreshSwitch(): Boolean {
        // Defaults to true.
        val configValue: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_HOME_RECOMMEND_REFRESH_SWITCH, true)
        logger.info("init config getHomeRecommendRefreshSwitch: $configValue")
        return configValue
    }

    fun getHomeRecommendSlowNetworkCacheTimeoutMs(): Int {
        // Returned without logging under the recommend request-timeout key, with a default of
        // 1000.
        return ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigInt(
            ConfigConst.LP_HOME_RECOMMEND_REQ_TIMEOUT, 1000
        )
    }

    fun getHomeRecommendUseCacheSwitch(): Boolean {
        // Returned without logging; defaults to true.
        return ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_HOME_RECOMMEND_USE_CACHE, true)
    }

    fun getHomeVideoPlayOnPause(): Boolean {
        // Defaults to true.
        val configValue: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_HOME_VIDEO_PLAY_ON_PAUSE, true)
        logger.info("init config getHomeVideoPlayOnPause: $configValue")
        return configValue
    }

    fun getImageTimeDuring(isImageCreate: Boolean): Int {
        logger.info("getImageTimeDuring isImageCreate: $isImageCreate")
        // The flag picks both the key and the fallback: image creation reads the image key with
        // 20, otherwise the text key with 10.
        var valueInt: Int = if (isImageCreate) 20 else 10
        try {
            // The value chosen above is passed as the config default and is also kept if this
            // lookup throws.
            valueInt = ServiceLoader.findGlobalService(
                com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigInt(
                if (isImageCreate) ConfigConst.LEOPARD_LOADING_IMAGE_IMAGE else ConfigConst.LEOPARD_LOADING_TEXT_IMAGE, valueInt
            )
            logger.info("init config getImageTimeDuring: $valueInt")
        } catch (e: Throwable) {
            logger.error("init error", e)
        }
        return valueInt
    }

    /**
     * 上传的压缩率
     */
    fun getImageUploadCompressRatio(): Int {
        // Defaults to 50, returned without logging or range check.
        val ratio: Int = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigInt(ConfigConst.LP_IMAGE_UPLOAD_COMPRESS_RATIO, 50)
        return ratio
    }


    /**
     * 上传的图片宽度长度阈值
     */
    fun getImageUploadMaxLenThreshold(): Int {
        // Defaults to 2048, unchecked.
        val threshold: Int = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigInt(ConfigConst.LP_IMAGE_UPLOAD_MAX_LEN_THRESHOLD, 2048)
        return threshold
    }

    /**
     * 上传图片需要压缩的最小size
     */
    fun getImageUploadMinSize(): Int {
        // Defaults to 1 * 1024 * 1024 = 1048576.
        val minSize: Int = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigInt(ConfigConst.LP_IMAGE_UPLOAD_MIN_SIZE, 1 * 1024 * 1024)
        return minSize
    }

    /**
     * 图片exif信息开关
     */
    fun getImgExifInfoRb(): Boolean {
        // Literal key; unset means false.
        val exifInfoRb: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean("LP_GET_IMG_EXIF_INFO_RB", false)
        logger.info("init config getImgExifInfoRb: $exifInfoRb")
        return exifInfoRb
    }

    /**
     * 输入面板最长输入文字限制
     */
    fun getInputPanelMaxLength(): Int {
        // Defaults to 5000.
        val inputMaxLength: Int = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigInt(ConfigConst.LP_INPUT_PANEL_TEXT_LIMIT_LENGTH, 5000)
        logger.info("init config getInputPanelMaxLength: $inputMaxLength")
        return inputMaxLength
    }

    /**
     * 键盘拖拽进度更新高度开关
     * @return 开关
     */
    fun getKeyboardProgressUpdateHeightSwitch(): Boolean {
        // Defaults to true.
        val setEnable: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_KEYBOARD_PROGRESS_UPDATE_HEIGHT_SWITCH, true)
        logger.info("init config getKeyboardProgressUpdateHeightSwitch: $setEnable")
        return setEnable
    }

    /**
     * 键盘WindowInsets同步更新高度开关
     * @return 开关
     */
    fun getKeyboardWindowInsetsUpdateHeightSwitch(): Boolean {
        // Defaults to true. It is read separately from getKeyboardProgressUpdateHeightSwitch, so
        // both can be on at once.
        val setEnable: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_KEYBOARD_WINDOW_INSETS_UPDATE_HEIGHT_SWITCH, true)
        logger.info("init config getKeyboardWindowInsetsUpdateHeightSwitch: $setEnable")
        return setEnable
    }

    /**
     * 获取音乐卡片加载时长
     */
    fun getMusicCardLoadingTime(): Int {
        // Defaults to 30.
        val musicCardWaitTime: Int = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigInt(ConfigConst.LP_MUSIC_CARD_LOADING_TIME, 30)
        logger.info("init config getMusicCardLoadingTime: $musicCardWaitTime")
        return musicCardWaitTime
    }

    /**
     * 气泡引导是否展示
     * @return 开关
     */
    fun getOpenBubbleGuide(): Boolean {
        // Defaults to true.
        val openBubbleGuide: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_OPEN_BUBBLE_GUIDE, true)
        logger.info("init config getOpenBubbleGuide: $openBubbleGuide")
        return openBubbleGuide
    }

    /**
     * 获取打开镜头时等待相机的时长
     */
    fun getOpenLensWaitCameraDuration(): Int {
        // Defaults to 1. It only matters alongside getOpenLensWaitCameraDurationSwitch, which is
        // read separately.
        val configValue: Int = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigInt(ConfigConst.LP_OPEN_LENS_WAIT_CAMERA_DURATION, 1)
        logger.info("init config getOpenLensWaitCameraDuration: $configValue")
        return configValue
    }

    /**
     * 打开镜头等待相机时长的开关
     * @return 开关
     */
    fun getOpenLensWaitCameraDurationSwitch(): Boolean {
        // Defaults to true.
        val configValue: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_OPEN_LENS_WAIT_CAMERA_DURATION_SWITCH, true)
        logger.info("init config getOpenLensWaitCameraDurationSwitch: $configValue")
        return configValue
    }


    /**
     * 搜索框提示文案
     */
    fun getPlazaSearchHintText(): String {
        // Lower-case literal key. The built-in hint text is used when the key is unset or null.
        val hintText: String = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigString("plaza_search_hint", "搜索闪应用") ?: "搜索闪应用"
        logger.info("init config getPlazaSearchHintText: $hintText")
        return hintText
    }

    /**
     * 获取渲染队列任务超时时长，默认 2s
     *
     * @return 任务维度的超时时长
     */
    fun getRenderQueueTaskTimeoutMs(): Long {
        // Read as an Int and widened to Long on return. An unset key gives 2000L.
        val timeout: Int = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigInt("LP_RENDER_QUEUE_TASK_TIMEOUT_MS", 2000)
        logger.info("init config getRenderQueueTaskTimeoutMs: $timeout")
        return timeout.toLong()
    }

    /**
     * 获取截图配置
     */
    fun getScreenShotConfig(): Boolean {
        // Starts false, so a thrown lookup returns false. A successful lookup of an unset key
        // returns the config default, true, so the two paths give different answers.
        var getScreenShotConfig = false
        try {
            getScreenShotConfig = ServiceLoader.findGlobalService(
                com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LEOPARD_SCREEN_SHOT_SCROLL_TYPE, true)
            logger.info("init config get screen shot config: $getScreenShotConfig")
        } catch (e: Throwable) {
            logger.error("init error", e)
        }
        return getScreenShotConfig
    }

    /**
     * 图片选择最多张数
     *
     * @return 数量
     */
    fun getSelectImageMaxLength(): Int {
        // Defaults to 4.
        val imageMaxLength: Int = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigInt(ConfigConst.LP_SELECT_IMAGE_MAX_LENGTH, 4)
        logger.info("init config getSelectImageMaxLength: $imageMaxLength")
        return imageMaxLength
    }

    /**
     * 广场topContentId开关
     * @return 开关
     */
    fun getSquareTopContentIdEnable(): Boolean {
        // Literal key; defaults to true.
        val setEnable: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean("LP_SQUARE_ENABLE_TOPCONTENTID", true)
        logger.info("init config getSquareTopContentIdEnable: $setEnable")
        return setEnable
    }

    /**
     * ASR开始时是否支持开启键盘
     *
     * @return 支持
     */
    fun getStartASREnableKeyboard(): Boolean {
        // Defaults to true. The delay comes separately from getStartASREnableKeyboardTime.
        val enable: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_START_ASR_ENABLE_KEYBOARDE, true)
        logger.info("init config getStartASREnableKeyboard: $enable")
        return enable
    }

    /**
     * ASR开始多久后开启键盘
     */
    fun getStartASREnableKeyboardTime(): Int {
        // Defaults to 1000.
        val wiatTime: Int = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigInt(ConfigConst.LP_START_ASR_ENABLE_KEYBOARD_TIME, 1000)
        logger.info("init config getStartASREnableKeyboardTime: $wiatTime")
        return wiatTime
    }

    /**
     * 流式输入时arrow是否展示
     */
    fun getStreamingInputShowShowArrow(): Boolean {
        // Defaults to true.
        val showArrow: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_STREAMING_INPUT_SHOW_SHOW_ARROW, true)
        logger.info("init config getStreamingInputShowShowArrow: $showArrow")
        return showArrow
    }

    /**
     * 流式键盘arrow是否展示
     */
    fun getStreamingKeyboardShowArrow(): Boolean {
        // Literal key; unset means false.
        val setEnable: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean("LP_STREAMING_KEYBOARD_SHOW_ARROW", false)
        logger.info("init config getStreamingKeyboardShowArrow: $setEnable")
        return setEnable
    }

    /**
     * 获取音乐时长
     */
    fun getStreamingMusicDuring(isImageCreate: Boolean): Int {
        logger.info("getStreamingMusicDuring isImageCreate: $isImageCreate")
        // The value is 60 whichever flag is passed, both as the config default and after a thrown
        // lookup. The flag only picks which key is read.
        var valueInt = 60
        try {
            valueInt = ServiceLoader.findGlobalService(
                com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigInt(
                if (isImageCreate) ConfigConst.LEOPARD_LOADING_IMAGE_STREAM_MUSIC else ConfigConst.LEOPARD_LOADING_TEXT_STREAM_MUSIC, 60
            )
            logger.info("init config getStreamingMusicDuring: $valueInt")
        } catch (e: Throwable) {
            logger.error("getStreamingMusicDuring error", e)
        }
        return valueInt
    }

    /**
     * 获取视频时长
     */
    fun getVideoTimeDuring(isImageCreate: Boolean): Int {
        logger.info("getVideoTimeDuring isImageCreate: $isImageCreate")
        // The value is 35 whichever flag is passed, both as the config default and after a thrown
        // lookup. The flag only selects the image or text key.
        var valueInt = 35
        try {
            valueInt = ServiceLoader.findGlobalService(
                com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigInt(
                if (isImageCreate) ConfigConst.LEOPARD_LOADING_IMAGE_VIDEO else ConfigConst.LEOPARD_LOADING_TEXT_VIDEO, 35
            )
            logger.info("init config getVideoTimeDuring: $valueInt")
        } catch (e: Throwable) {
            logger.error("init error", e)
        }
        return valueInt
    }

    /**
     * grpc最大重试时间
     */
    fun grpcMaxRetryTime(): Int {
        // Defaults to 3 * 60 = 180. The log label names a different method.
        val maxRetryTime: Int = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigInt(ConfigConst.LP_GRPC_MAX_RETRY_TIME, 3 * 60)
        logger.info("init config isFlashAppSyncErrorDiscard: $maxRetryTime")
        return maxRetryTime
    }

    /**
     * 隐藏html lottie开关
     * @return 开关
     */
    fun hideHtmlLottieSwitch(): Boolean {
        // Defaults to true.
        val hideHtmlLottieSwitch: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.HIDE_HTML_LOTTIE_SWITCH, true)
        logger.info("init config hideHtmlLottieSwitch: $hideHtmlLottieSwitch")
        return hideHtmlLottieSwitch
    }

    /**
     * html类消息是否展示lottie的高度阈值
     * @return 阈值
     */
    fun htmlShowLottieCheckHeight(): Int {
        // Defaults to 10. The local variable reuses a name from grpcMaxRetryTime but holds the
        // height threshold.
        val maxRetryTime: Int = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigInt(ConfigConst.LP_HTML_SHOW_LOTTIE_HEIGHT, 10)
        logger.info("init config htmlShowLottieCheckHeight: $maxRetryTime")
        return maxRetryTime
    }

    /**
     * 输入面板高度变化时是否滚动到底部
     */
    fun inputPanelHeightChangeScrollBottom(): Boolean {
        // Defaults to false. The log label and variable use the inverse wording, but the value
        // returned is the config value unchanged.
        val inputPanelHeightChangeNotScrollBottom: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_INPUT_PANEL_HEIGHT_CHANGE_SCROLL_BOTTOM, false)
        logger.info("init config inputPanelHeightChangeNotScrollBottom: $inputPanelHeightChangeNotScrollBottom")
        return inputPanelHeightChangeNotScrollBottom
    }

    fun isAsrListenerMarsCrop(): Boolean {
        // One of three independent ASR listener switches, each defaulting to true.
        val listenerMarsCrop: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_ASR_LISTENER_MARS_CROP, true)
        logger.info("init config isAsrListenerMarsCrop: $listenerMarsCrop")
        return listenerMarsCrop
    }

    fun isAsrListenerMarsOpen(): Boolean {
        // Defaults to true and is read independently of the crop and native switches.
        val listenerMarsOpen: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_ASR_LISTENER_MARS_SWITCH, true)
        logger.info("init config isAsrListenerMarsOpen: $listenerMarsOpen")
        return listenerMarsOpen
    }

    fun isAsrListenerMarsUseNative(): Boolean {
        // Defaults to true.
        val listenerMarsNative: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_ASR_LISTENER_MARS_NATIVE, true)
        logger.info("init config isAsrListenerMarsUseNative: $listenerMarsNative")
        return listenerMarsNative
    }

    /**
     * 列表底部判断使用LayoutManager的开关
     */
    fun isAtBottomLayoutManagerSwitch(): Boolean {
        // Literal key; defaults to true.
        val atBottomLayoutManagerSwitch: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean("LP_IS_AT_BOTTOM_LAYOUT_MANAGER_SWITCH", true)
        logger.info("init config isAtBottomLayoutManagerSwitch: $atBottomLayoutManagerSwitch")
        return atBottomLayoutManagerSwitch
    }

    fun isDirestStopEye(): Boolean {
        // Literal key; defaults to true.
        val stopEye: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean("DIRECT_STOP_EYE", true)
        logger.info("init config isDirestStopEye: $stopEye")
        return stopEye
    }

    fun isDisableKeepScreenOn(): Boolean {
        // Literal key; defaults to true.
        val disableKeepScreenOn: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean("LP_DISABLE_KEEP_SCREEN_ON", true)
        logger.info("init config isDisableKeepScreenOn: $disableKeepScreenOn")
        return disableKeepScreenOn
    }

    /**
     * 是否打开异步加载开关
     *
     * @return 开关值
     */
    fun isEnableLoadAsync(listener: LeopardConfigService.OnConfigChangeListener?): Boolean {
        // The nullable listener is passed as the third argument to getConfigBoolean, along with a
        // default of true.
        val enable: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_ENABLE_LOADAYNC_API, true, listener)
        logger.info("init config isEnableLoadAsync: $enable")
        return enable
    }

    fun isFeedsFreshDiffCheck(): Boolean {
        // Literal key; unset means false. The log shows the key name.
        val check: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean("LP_FEEDS_DIFF_ENABLE", false)
        logger.info("init config LP_FEEDS_DIFF_ENABLE: $check")
        return check
    }


    fun isFlashAppCreateResultStatus(status: String): Boolean {
        // No config is read. It is true only when status equals the RUNNING or REFUSED value
        // exactly; Kotlin == compares string contents, and any other value, including an empty
        // string, gives false.
        return status == ArtifactStatus.RUNNING.value || status == ArtifactStatus.REFUSED.value
    }

    fun isFlashAppEditorImageThumbEnabled(): Boolean {
        // Defaults to true. It is consulted by isImageThumbEnabledForScene only for the
        // my-creation scene.
        val enabled: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_FLASH_EDIT_INPUT_IMAGE_THUMB_ENABLE, true)
        logger.info("ImageThumbExp: isFlashAppEditorImageThumbEnabled=$enabled")
        return enabled
    }

    fun isFlashAppQueryNewChat(listener: LeopardConfigService.OnConfigChangeListener?): Boolean {
        // The listener, which may be null, goes to getConfigBoolean with a default of true.
        val newChat: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_CHAT_FLASH_QUERY_NEW_CHAT, true, listener)
        logger.info("init config isFlashAppQueryNewChat: $newChat")
        return newChat
    }


    fun isFlashAppSyncErrorDiscard(): Boolean {
        // Defaults to false.
        val discard: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_CHAT_SYNC_ERROR_HANDLE, false)
        logger.info("init config isFlashAppSyncErrorDiscard: $discard")
        return discard
    }

    /**
     * 分享会话是否走新逻辑
     */
    fun isHandleShareChatNewLogic(): Boolean {
        // Literal key; defaults to true.
        val handleShareChatNewLogic: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean("LP_HANDLE_SHARE_CHAT_NEW_LOGIC", true)
        logger.info("init config isHandleShareChatNewLogic: $handleShareChatNewLogic")
        return handleShareChatNewLogic
    }

    /**
     * 历史会话是否采用append渲染
     */
    fun isHistoryRenderAppend(): Boolean {
        // Defaults to true.
        val historyAppend: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_A_HISTORY_APPEND, true)
        logger.info("init config isHistoryRenderAppend: $historyAppend")
        return historyAppend
    }

    /**
     * Combines the global experiment flag with a per-scene override. When the global flag is off,
     * every scene gets false. When it is on, the my-creation scene gets the editor flag, and any
     * sceneName that does not equal that scene's value gets true.
     */
    fun isImageThumbEnabledForScene(sceneName: String?): Boolean {
        // Checked first, so the editor flag is only queried when the global flag is on.
        if (!isInputImageThumbEnabled()) {
            return false
        }
        if (sceneName == ComponentScene.SCENE_FLASH_APP_MY_CREATION.scene) {
            return isFlashAppEditorImageThumbEnabled()
        }
        return true
    }

    /**
     * 图片上传面板是否开启（本地存储）
     */
    fun isImageUploadPanelEnabled(): Boolean {
        // Reads the locally stored flag through SpUtil rather than remote config. It changes only
        // through setImageUploadPanelEnabled.
        return SpUtil.getBoolean(KEY_IMAGE_UPLOAD_PANEL_ENABLED)
    }

    fun isInputImageThumbEnabled(): Boolean {
        // Returns the lazy property. The first read runs ConfigHelperSupplier once, and the value
        // then stays fixed for the life of the process even if remote config changes.
        return inputImageThumbEnabled
    }

    fun isLoadingStayLight(listener: LeopardConfigService.OnConfigChangeListener?): Boolean {
        // The nullable listener goes to getConfigBoolean with a default of true.
        val isLight: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_LOADING_STAY_LIGHT, true, listener)
        logger.info("init config isLoadingStayLight: $isLight")
        return isLight
    }

    fun isNeedFlashRetryCheck(): Boolean {
        // Defaults to true.
        val isCheck: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_ENABLE_SYNC_FLASH_APP_ID_MATCH, true)
        logger.info("init config isNeedFlashRetryCheck: $isCheck")
        return isCheck
    }

    fun isQueryTextLimitPhotoCount(): Boolean {
        // Defaults to true.
        val isPhotoCount: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_QUERY_TEXT_LIMIT_PHOTO_COUNT, true)
        logger.info("init config isQueryTextLimitPhotoCount: $isPhotoCount")
        return isPhotoCount
    }

    fun isRemoteStreamCheck(): Boolean {
        // Literal key; defaults to true. The log shows the key name.
        val check: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean("LP_REMOTE_STREAM_CHECK", true)
        logger.info("init config LP_REMOTE_STREAM_CHECK: $check")
        return check
    }

    /**
     * sceneCode是否在DB白名单内
     * @param sceneCode
     * @return bool
     */
    fun isSceneCodeInDBWhiteList(sceneCode: String): Boolean {
        // The code being checked is logged before the lookup, so the log pairs each query with its
        // result.
        logger.info("isSceneCodeInDBWhiteList sceneCode: $sceneCode")
        // Rebuilds the whitelist on every call by re-reading and re-parsing config. The match is
        // exact and case-sensitive, so "deep_insight" does not match "DEEP_INSIGHT".
        val result = getDBSceneCodeConfig().contains(sceneCode)
        logger.info("isSceneCodeInDBWhiteList result: $result")
        return result
    }

    fun isScreenShotUseRenderNode(listener: LeopardConfigService.OnConfigChangeListener?): Boolean {
        // The listener, which may be null, goes to getConfigBoolean with a default of true.
        val isUseRenderNode: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_TAKESHOT_USE_RENDER_NODE, true, listener)
        logger.info("init config isScreenShotUseRenderNode: $isUseRenderNode")
        return isUseRenderNode
    }

    fun isSharePageCacheSizeBig(): Boolean {
        // Literal key; defaults to true. The log shows the key name.
        val isBigSize: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean("LP_SHARE_PAGE_CACHE_SIZE_FIVE", true)
        logger.info("init config LP_SHARE_PAGE_CACHE_SIZE_FIVE: $isBigSize")
        return isBigSize
    }

    /**
     * 中间插入蒙层view开关
     *
     * @return 配置
     */
    fun middleInsertMaskView(): Boolean {
        // Defaults to true.
        val enable: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.MIDDLE_INSERT_MASK_VIEW, true)
        logger.info("init config middleInsertMaskView: $enable")
        return enable
    }

    fun myCollectPageShowFlashAppEdit(): Boolean {
        // Defaults to false.
        val showMyCollectPageFlashAppEdit: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_MY_COLLECT_PAGE_SHOW_EDIT_FLASH_APP, false)
        logger.info("init config myCollectPageShowFlashAppEdit: $showMyCollectPageFlashAppEdit")
        return showMyCollectPageFlashAppEdit
    }

    fun openMainChatErrorUploadUserLog(): Boolean {
        // Defaults to false.
        val uploadUserLog: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_OPEN_MAIN_CHAT_ERROR_UPLOAD_USER_LOG, false)
        logger.info("init config openMainChatErrorUploadUserLog: $uploadUserLog")
        return uploadUserLog
    }

    fun openSystemNavigationBarListener(): Boolean {
        // Literal key; defaults to true.
        val listener: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean("OPEN_SYSTEM_NAVIGATION_BAR_LISTENER", true)
        logger.info("init config openSystemNavigationBarListener: $listener")
        return listener
    }

    /**
     * Fallback returned when the remote map is blank, is malformed JSON, or yields no usable
     * entries. Keys are page addresses and values carry the scheme to open plus a login-check
     * flag. mapOf keeps this insertion order, and the same read-only instance goes to every
     * caller.
     */
    private val FALLBACK_SHARE_TOKEN_URL_MAP: Map<String, ShareTokenUrlEntry> = mapOf(
        "https://staging.pages.example/p/yuyan/180020010001291599/creatorContest.html?senceCode=H5&ck=acc" to
            ShareTokenUrlEntry(
                "leopards://platformapi/startapp?appId=20002117&target=h5&url=https%3A%2F%2Fwww.pages.example%2Fp%2Fyuyan%2F180020010001291599%2Factivity.html&transparentTitle=always&showOptionMenu=NO&titlePenetrate=YES&skipAuth=true&backgroundColor=0&pullRefresh=NO&canPullDown=NO&allowsBounceVertical=NO&showProgress=NO&minVersion=1.0.68",
                checkLogin = false
            ),
        "https://app.pages.example/p/yuyan/180020010001291599/creatorContest.html?senceCode=H5&ck=acc" to
            ShareTokenUrlEntry(
                "leopards://platformapi/startapp?appId=20002117&target=h5&url=https%3A%2F%2Fwww.pages.example%2Fp%2Fyuyan%2F180020010001291599%2Factivity.html&transparentTitle=always&showOptionMenu=NO&titlePenetrate=YES&skipAuth=true&backgroundColor=0&pullRefresh=NO&canPullDown=NO&allowsBounceVertical=NO&showProgress=NO&minVersion=1.0.68",
                checkLogin = false
            ),
        "https://app.pages.example/p/yuyan/180020010001291599/bonusInvite.html?ck=accs2" to
            ShareTokenUrlEntry(
                "leopards://platformapi/startapp?appId=20002117&target=h5&url=https%3A%2F%2Fwww.pages.example%2Fp%2Fyuyan%2F180020010001291599%2FshareActivity.html&transparentTitle=always&showOptionMenu=NO&backgroundColor=0&titlePenetrate=YES&pullRefresh=NO&canPullDown=NO&allowsBounceVertical=NO&&enableScrollBar=NO&showProgress=NO&minVersion=1.1.80",
                checkLogin = true
            ),
        "https://staging.pages.example/p/yuyan/180020010001291599/bonusInvite.html?ck=accs2" to
            ShareTokenUrlEntry(
                "leopards://platformapi/startapp?appId=20002117&target=h5&url=https%3A%2F%2Fstaging.pages.example%2Fp%2Fyuyan%2F180020010001291599%2FshareActivity.html&transparentTitle=always&showOptionMenu=NO&backgroundColor=0&titlePenetrate=YES&pullRefresh=NO&canPullDown=NO&allowsBounceVertical=NO&&enableScrollBar=NO&showProgress=NO&minVersion=1.1.80",
                checkLogin = true
            ),
        "https://preview.pages.example/p/c/180020570000171886/prod/empty.html?__webview_options__=configenv%3DPREVIEW" to
            ShareTokenUrlEntry(
                "leopards://platformapi/startapp?appId=20002117&target=h5&minVersion=1.0.68&url=https%3A%2F%2Fwww.pages.example%2Fp%2Fyuyan%2F180020010001291599%2Freward.html&transparentTitle=always&showOptionMenu=NO&titlePenetrate=YES&backgroundColor=0&pullRefresh=NO&canPullDown=NO&allowsBounceVertical=NO&showProgress=NO",
                checkLogin = true
            ),
        "https://app.pages.example/p/c/1edaff13d25fe335a9f6f7c663cb1440/empty.html" to
            ShareTokenUrlEntry(
                "leopards://platformapi/startapp?appId=20002117&target=h5&minVersion=1.0.68&url=https%3A%2F%2Fwww.pages.example%2Fp%2Fyuyan%2F180020010001291599%2Freward.html&transparentTitle=always&showOptionMenu=NO&titlePenetrate=YES&backgroundColor=0&pullRefresh=NO&canPullDown=NO&allowsBounceVertical=NO&showProgress=NO",
                checkLogin = true
            )
    )

    /**
     * Public so a config string can be parsed directly. Unlike shareTokenUrlMap, it does not catch
     * parse errors.
     */
    fun parseShareTokenUrlMap(configStr: String?): Map<String, ShareTokenUrlEntry> {
        // A null result or an empty object falls straight back to the built-in map. Malformed text
        // throws JSONException, which this method leaves to its caller.
        val root = JSON.parseObject(configStr)
        if (root == null || root.isEmpty()) {
            return FALLBACK_SHARE_TOKEN_URL_MAP
        }
        // LinkedHashMap keeps the configured key order in the result.
        val result = LinkedHashMap<String, ShareTokenUrlEntry>()
        for (key in root.keys) {
            // Keys whose value reads as null are skipped instead of failing the whole map.
            val entryJson = root.getJSONObject(key) ?: continue
            // Entries without a scheme are skipped too. For example,
            // {"a":{"scheme":"s"},"b":{"checkLogin":true}} yields only "a".
            val scheme = entryJson.getString("scheme") ?: continue
            // getBooleanValue yields false when checkLogin is absent, so "a" in the example above
            // gets checkLogin false.
            val checkLogin = entryJson.getBooleanValue("checkLogin")
            result[key] = ShareTokenUrlEntry(scheme = scheme, checkLogin = checkLogin)
        }
        // If every entry was skipped, the built-in map is returned instead of an empty one.
        return if (result.isEmpty()) FALLBACK_SHARE_TOKEN_URL_MAP else result
    }

    fun setImageUploadPanelEnabled(enabled: Boolean) {
        // Persists the value locally; the next isImageUploadPanelEnabled call reads it.
        SpUtil.putBoolean(KEY_IMAGE_UPLOAD_PANEL_ENABLED, enabled)
    }

    /**
     * 分享口令url和scheme的映射配置
     */
    fun shareTokenUrlMap(): Map<String, ShareTokenUrlEntry> {
        try {
            // Reads with an empty-string default. Null, empty and whitespace-only text are all
            // treated as "use the fallback".
            val configStr: String? = ServiceLoader.findGlobalService(
                com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigString("LP_SHARE_TOKEN_URL_MAP", "")
            logger.info("init config shareTokenUrlMap: $configStr")
            if (configStr.isNullOrBlank()) {
                return FALLBACK_SHARE_TOKEN_URL_MAP
            }
            // A non-blank value that parses to nothing usable still ends in the fallback, inside
            // parseShareTokenUrlMap.
            return parseShareTokenUrlMap(configStr)
        } catch (e: JSONException) {
            logger.error("shareTokenUrlMap parse failed", e)
        }
        return FALLBACK_SHARE_TOKEN_URL_MAP
    }

    /**
     * 是否显示生成世界按钮
     * @return true 可以展示
     */
    fun showCreateWorldButton(): Boolean {
        // Defaults to false, so the button stays hidden unless config enables it.
        val supportImageWorld: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_ENABLE_IMAGE_TO_WORLD, false)
        logger.info("init config showCreateWorldButton: $supportImageWorld")
        return supportImageWorld
    }

    fun showImageToMusicButton(): Boolean {
        // Defaults to true.
        val supportImageMusic: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_ENABLE_IMAGE_TO_MUSIC, true)
        logger.info("init config showImageToMusicButton: $supportImageMusic")
        return supportImageMusic
    }


    /**
     * 开始bg动画时是否隐藏输入框背景.
     * @return 配置
     */
    fun startBgAnimHideInputBg(): Boolean {
        // Literal key; defaults to true.
        val hideInputBg: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean("START_BG_ANIM_HIDE_INPUT_BG", true)
        logger.info("init config startBgAnimHideInputBg: $hideInputBg")
        return hideInputBg
    }

    /**
     * 是否支持开启新会话
     */
    fun supportStartNewChat(): Boolean {
        // Literal key; defaults to true.
        val newChat: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean("SUPPORT_START_NEW_CHAT", true)
        logger.info("init config supportStartNewChat: $newChat")
        return newChat
    }

    /**
     * BeeVideoView实验开关
     */
    fun useBeeVideoView(): Boolean {
        // Defaults to true. The local variable name does not match the switch it holds.
        val useSpecialShell: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.USE_BEE_VIDEO_VIEW, true)
        logger.info("init config useBeeVideoView: $useSpecialShell")
        return useSpecialShell
    }

    /**
     * 是否使用content高度做首字打点
     */
    fun useContentHeightFirstTokenMonitor(): Boolean {
        // Defaults to true.
        val useContentHeight1stTokenRender: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean(ConfigConst.LP_USE_CONTENT_HEIGHT_FIRST_TOKEN_MONITOR, true)
        logger.info("init config useContentHeightFirstTokenMonitor: $useContentHeight1stTokenRender")
        return useContentHeight1stTokenRender
    }

    fun useDefaultHardwareMode(): Boolean {
        // Read under its literal key as written; unset means false.
        val useDefaultHardwareMode: Boolean = ServiceLoader.findGlobalService(
            com.pelrilia.leopard.infra.config.api.ConfigService::class).getConfigBoolean("USE_DEFAULT_HAEDWARE_MODE", false)
        logger.info("init config useDefaultHardwareMode: $useDefaultHardwareMode")
        return useDefaultHardwareMode
    }


    /**
     * Holds one share-token mapping: the scheme to open and whether login is checked. As a data
     * class, two entries with equal fields compare equal, so maps built from the same config
     * compare equal too.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    data class ShareTokenUrlEntry(val scheme: String, val checkLogin: Boolean)
}
