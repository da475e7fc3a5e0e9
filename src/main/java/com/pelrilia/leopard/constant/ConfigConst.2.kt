package com.pelrilia.leopard.constant

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * This object holds the string keys for switches and values. Every entry except the one default
 * value is a key name, usually spelled the same as its constant. Only the string travels at
 * runtime, so renaming a constant is harmless but editing its value makes callers read a different
 * key.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product ="默认业务")
object ConfigConst {

    /**
     * Keys from here to the end of this block are const val, so the compiler copies each string
     * into every caller. If a value changes, every module that uses it must be recompiled, or it
     * keeps reading the old key. The block is kept in alphabetical order of constant name.
     */
    const val LP_PLAZA_SHARETEXT = "LP_PLAZA_SHARETEXT"
    const val LP_POST_ACTIVITY_SHARE_TEXT = "LP_POST_ACTIVITY_SHARE_TEXT"
    const val LP_POST_COLLECTION_CACHE_ENABLED = "LP_POST_COLLECTION_CACHE_ENABLED"
    const val LP_POST_COLLECTION_CACHE_MAX_COUNT = "LP_POST_COLLECTION_CACHE_MAX_COUNT"
    const val LP_PRAISE_TEMPLATEID_WL = "LP_PRAISE_TEMPLATEID_WL"
    const val LP_PROMOTION_BANNER_URL = "LP_PROMOTION_BANNER_URL"
    const val LP_PROMOTION_TITLE = "LP_PROMOTION_TITLE"
    const val LP_PUBLISH_CLICK_KEYBOARD_HIDE_ENABLE = "LP_PUBLISH_CLICK_KEYBOARD_HIDE_ENABLE"
    const val LP_PUBLISH_INPUT_ADJUST_ENABLE = "LP_PUBLISH_INPUT_ADJUST_ENABLE"
    const val LP_PUBLISH_SUCCESS_DIALOG_DEDUP = "LP_PUBLISH_SUCCESS_DIALOG_DEDUP"
    /**
     * The value is lowercase although the constant name is uppercase. The lowercase string is what
     * gets looked up, so it must stay as written.
     */
    const val LP_PUBLISH_SUCCESS_RECORD_URL = "lp_publish_success_record_url"
    const val LP_PUBLISH_TEMPLATEID_WL = "LP_PUBLISH_TEMPLATEID_WL"
    const val LP_PUSH_AUTH_CHAT_ENABLE = "LP_PUSH_AUTH_CHAT_ENABLE"
    const val LP_PUSH_AUTH_CHAT_INTERVAL_DAYS = "LP_PUSH_AUTH_CHAT_INTERVAL_DAYS"
    const val LP_PUSH_AUTH_DAILY_CAP = "LP_PUSH_AUTH_DAILY_CAP"
    const val LP_PUSH_AUTH_GUIDE_CONFIG = "LP_PUSH_AUTH_GUIDE_CONFIG"
    const val LP_PUSH_AUTH_GUIDE_ENABLE = "LP_PUSH_AUTH_GUIDE_ENABLE"
    const val LP_PUSH_AUTH_HOME_ENABLE = "LP_PUSH_AUTH_HOME_ENABLE"
    const val LP_PUSH_AUTH_HOME_INTERVAL_DAYS = "LP_PUSH_AUTH_HOME_INTERVAL_DAYS"
    const val LP_PUSH_AUTH_REJECT_COOLDOWN_DAYS = "LP_PUSH_AUTH_REJECT_COOLDOWN_DAYS"
    const val LP_PUSH_AUTH_UPGRADE_COOLDOWN_DAYS = "LP_PUSH_AUTH_UPGRADE_COOLDOWN_DAYS"
    const val LP_QQ_DUAL_APP_MONITOR = "LP_QQ_DUAL_APP_MONITOR"
    const val LP_RATE_ENABLE = "LP_RATE_ENABLE"
    const val LP_RATE_FATIGUE_DAY = "LP_RATE_FATIGUE_DAY"
    const val LP_RATE_FATIGUE_LIKE_COUNT = "LP_RATE_FATIGUE_LIKE_COUNT"
    const val LP_RECOVER_META = "LP_RECOVER_META"
    const val LP_REMOTE_STREAM_CHECK = "LP_REMOTE_STREAM_CHECK"
    const val LP_RENDER_QUEUE_TASK_TIMEOUT_MS = "LP_RENDER_QUEUE_TASK_TIMEOUT_MS"
    const val LP_REPLY_CHECKNICKNAME_RB = "LP_REPLY_CHECKNICKNAME_RB"
    const val LP_REWARD_PASSWORD_PANEL_CFG = "LP_REWARD_PASSWORD_PANEL_CFG"
    const val LP_SCHEME_TABID_SQUARE_MATCH_CONFIG_RETURN = "LP_SCHEME_TABID_SQUARE_MATCH_CONFIG_RETURN"
    const val LP_SEARCH_EDITOR_PICK_CONFIG = "LP_SEARCH_EDITOR_PICK_CONFIG"
    const val LP_SEARCH_EDITOR_PICK_TEMPLATEID_WL = "LP_SEARCH_EDITOR_PICK_TEMPLATEID_WL"
    const val LP_SEARCH_HOT_RANKING_TEMPLATEID_WL = "LP_SEARCH_HOT_RANKING_TEMPLATEID_WL"
    const val LP_SEARCH_HOT_RANK_CONFIG = "LP_SEARCH_HOT_RANK_CONFIG"
    const val LP_SEARCH_PRELOAD_CACHE_ENABLED = "LP_SEARCH_PRELOAD_CACHE_ENABLED"
    const val LP_SEARCH_RECOMMEND_TEMPLATEID_WL = "LP_SEARCH_RECOMMEND_TEMPLATEID_WL"
    const val LP_SEARCH_SUGGEST_TEMPLATEID_WL = "LP_SEARCH_SUGGEST_TEMPLATEID_WL"
    const val LP_SEARCH_TEMPLATEID_WL = "LP_SEARCH_TEMPLATEID_WL"
    const val LP_SHARE_COMMAND_EXCLUDE_SELF = "LP_SHARE_COMMAND_EXCLUDE_SELF"
    /**
     * This is another lowercase value under an uppercase name. Keep the string's case as written.
     */
    const val LP_SHARE_DEBUG_CHANNELS_ENABLE = "lp_share_debug_channels_enable"
    const val LP_SHARE_DIRECT_NAV_CONTENT_WHEN_LOGIN = "LP_SHARE_DIRECT_NAV_CONTENT_WHEN_LOGIN"
    const val LP_SHARE_PAGE_CACHE_SIZE_FIVE = "LP_SHARE_PAGE_CACHE_SIZE_FIVE"
    const val LP_SHARE_PASSWORD_SHARETEXT = "LP_SHARE_PASSWORD_SHARETEXT"
    const val LP_SHARE_TOKEN_URL_MAP = "LP_SHARE_TOKEN_URL_MAP"
    const val LP_SPM_FLASH_CENTER_TORCH_ENABLE = "LP_SPM_FLASH_CENTER_TORCH_ENABLE"
    const val LP_SQUARE_AWARD_TAG_SCHEMA = "LP_SQUARE_AWARD_TAG_SCHEMA"
    const val LP_SQUARE_ENABLE_TOPCONTENTID = "LP_SQUARE_ENABLE_TOPCONTENTID"
    const val LP_SQUARE_MENU_REQUEST_LAYOUT_OPTIMIZE = "LP_SQUARE_MENU_REQUEST_LAYOUT_OPTIMIZE"
    const val LP_SQUARE_NOTE_REQUEST_LAYOUT_OPTIMIZE = "LP_SQUARE_NOTE_REQUEST_LAYOUT_OPTIMIZE"
    const val LP_SQUARE_TEMPLATEID_WL = "LP_SQUARE_TEMPLATEID_WL"
    const val LP_START_MAIN_ACTIVITY_CLEAR_TOP_ENABLE = "LP_START_MAIN_ACTIVITY_CLEAR_TOP_ENABLE"
    const val LP_STREAMING_KEYBOARD_SHOW_ARROW = "LP_STREAMING_KEYBOARD_SHOW_ARROW"
    /**
     * The lowercase value differs from the constant name. The V2 key below is a separate string,
     * so the two are read independently and one does not fall back to the other.
     */
    const val LP_SUPPORT_LIVE_CALL = "lp_support_live_call"
    const val LP_SUPPORT_LIVE_CALL_V2 = "lp_support_live_call_v2"
    const val LP_SYSTEM_PHOTO_PICKER_ENABLE = "LP_SYSTEM_PHOTO_PICKER_ENABLE"
    /**
     * These three values use mixed case ("LP_Tab_..."). They do not equal their constant names, so
     * look them up by the constant, not by retyping the name.
     */
    const val LP_TAB_BADGE_CONFIG = "LP_Tab_Badge_Config"
    const val LP_TAB_BADGE_TIME = "LP_Tab_Badge_Time"
    const val LP_TAB_ENABLE_SQUARE_REFRESH = "LP_Tab_Enable_Square_Refresh"
    const val LP_ULINK_DETAIL_RPC_ENABLE = "LP_ULINK_DETAIL_RPC_ENABLE"
    const val LP_UT_USE_COMMON_MONITOR_PARAMS = "LP_UT_USE_COMMON_MONITOR_PARAMS"
    const val LP_VIP_BADGE_DES = "LP_VIP_BADGE_DES"
    const val LP_VOICE_MARS_LIFECYCLE_FIX_ENABLE = "LP_VOICE_MARS_LIFECYCLE_FIX_ENABLE"
    const val OPEN_SYSTEM_NAVIGATION_BAR_LISTENER = "OPEN_SYSTEM_NAVIGATION_BAR_LISTENER"
    const val START_BG_ANIM_HIDE_INPUT_BG = "START_BG_ANIM_HIDE_INPUT_BG"
    const val SUPPORT_START_NEW_CHAT = "SUPPORT_START_NEW_CHAT"
    const val USE_DEFAULT_HAEDWARE_MODE = "USE_DEFAULT_HAEDWARE_MODE"

    @JvmField
    var instantRunRedirect: ChangeQuickRedirect? = null

    /**
     * From here on the keys are plain val, not const. Kotlin reads them through the object, and
     * Java through ConfigConst.INSTANCE and a generated getter. They cannot be used where a
     * compile-time constant is required, such as annotation arguments.
     */
    val LEOPARD_PERSONAL_CENTER_CONFIG_INFO = "LEOPARD_PERSONAL_CENTER_CONFIG_INFO"


    val LP_PRELOAD_LENS_RES = "LP_PRELOAD_LENS_RES"

    val ENABLE_FLASHAPP_LANDSCAPE_FIX = "ENABLE_FLASHAPP_LANDSCAPE_FIX"

    val LP_VIDEO_VIEW_DEFAULT_MUTE = "LP_VIDEO_VIEW_DEFAULT_MUTE"

    /*镜头动效，等待相机*/
    val LP_CHAT_BACKGROUND_LENS_ANIM_WAIT_CAMERA = "LP_CHAT_BACKGROUND_LENS_ANIM_WAIT_CAMERA"

    /*镜头动效，动画播放时，等待相机切换的时长，超过这个时长动画必须播放*/
    val LP_CHAT_BACKGROUND_LENS_ANIM_WAIT_CAMERA_DURATION = "LP_CHAT_BACKGROUND_LENS_ANIM_WAIT_CAMERA_DURATION"

    /**
     * 开启主对话流的预加载
     */
    val LP_CHAT_STREAM_WEBVIEW_PRELOAD_ENABLE = "LP_CHAT_STREAM_WEBVIEW_PRELOAD_ENABLE"

    val LP_WEBVIEW_GOOGLE_RESOURCE_BLACKLIST_ENABLE = "LP_WEBVIEW_GOOGLE_RESOURCE_BLACKLIST_ENABLE"

    val LP_CANDYJAR_INTERNET_SEARCH_IMAGE_AFTS_STRATEGY = "LP_CANDYJAR_INTERNET_SEARCH_IMAGE_AFTS_STRATEGY"

    /**
     * The value repeats the constant name exactly. The spelling in the string is the key itself,
     * so correcting the constant name alone leaves the lookup unchanged.
     */
    val LP_CERATIVE_INTERACTIVE_BTNS = "LP_CERATIVE_INTERACTIVE_BTNS"
    /**
     * This is not a key but a fallback value, an empty JSON array. Callers that parse it get a
     * valid array with no elements instead of a parse failure.
     */
    val LP_CERATIVE_INTERACTIVE_BTNS_DEFAULT = "[]"

    val LP_ENABLE_IMAGE_TO_WORLD = "LP_ENABLE_IMAGE_TO_WORLD"

    val LP_ENABLE_IMAGE_TO_WORLD_BETA_ICON = "LP_ENABLE_IMAGE_TO_WORLD_BETA_ICON"

    val LP_ENABLE_IMAGE_TO_MUSIC = "LP_ENABLE_IMAGE_TO_MUSIC"

    val LP_INPUT_IMAGE_THUMB_ENABLE = "LP_INPUT_IMAGE_THUMB_ENABLE"

    val LP_CAMERA_TAB_CONFIG = "LP_CAMERA_TAB_CONFIG"

    val LP_FLASH_EDIT_INPUT_IMAGE_THUMB_ENABLE = "LP_FLASH_EDIT_INPUT_IMAGE_THUMB_ENABLE"

    /**
     * 最大次数
     */
    val LEOPARD_LOCATION_MAX_GUIDE_COUNT = "LEOPARD_LOCATION_MAX_GUIDE_COUNT"

    val LP_PERMISSION_DIALOG_CLEAR = "LP_PERMISSION_DIALOG_CLEAR"

    val LEOPARD_HISTORY_QUERY_COUNT="LEOPARD_HISTORY_QUERY_COUNT"


    val LP_COLLECT_DETAIL_CACHE_NUM = "LP_COLLECT_DETAIL_CACHE_NUM"

    val LP_GENERATION_MODE_SWITCH = "LP_GENERATION_MODE_SWITCH"

    val LP_HISTORY_HEAD_ENTRANCE_CONFIG = "LP_HISTORY_HEAD_ENTRANCE_CONFIG"

    /*侧栏快捷开关是否支持*/
    val LP_SIDEBAR_THEME_SWITCH_ENABLE = "LP_SIDEBAR_THEME_SWITCH_ENABLE"

    /*是否在隐私管理页展示我的定制页*/
    val LP_MANAGE_PERSONALIZED_DATA = "LP_MANAGE_PERSONALIZED_DATA"

    /*隐私与安全主题入口显示配置*/
    val LP_SETTING_APP_THTME_ENTRY = "LP_SETTING_APP_THTME_ENTRY"

    val LP_THEME_SWITCH_TAB_RESTORE_FIX = "LP_THEME_SWITCH_TAB_RESTORE_FIX"
    val LP_THEME_RESOURCES_UIMODE_FIX = "LP_THEME_RESOURCES_UIMODE_FIX"
    val LP_THEME_FOLLOW_SYSTEM_ENABLE = "LP_THEME_FOLLOW_SYSTEM_ENABLE"
    val LP_NEW_INSTALL_FOLLOW_SYSTEM_THEME = "LP_NEW_INSTALL_FOLLOW_SYSTEM_THEME"

    /*照片收藏总开关*/
    val LP_COLLECT_ENABLE = "LP_COLLECT_ENABLE"

    /*照片收藏cache开关*/
    val LP_COLLECT_LIST_CACHE_ENABLE = "LP_COLLECT_LIST_CACHE_ENABLE"

    /**
     * 开启应用截屏能力
     */
    val LEOPARD_SYSTEM_CAPTURE_ENABLE = "LEOPARD_SYSTEM_CAPTURE_ENABLE"

    /**
     * 文生图loading文案
     */
    val LEOPARD_LOADING_TEXT_IMAGE = "LEOPARD_LOADING_TEXT_IMAGE"

    /**
     * 文生视频loading文案
     */
    val LEOPARD_LOADING_TEXT_VIDEO = "LEOPARD_LOADING_TEXT_VIDEO"
    /**
     * This pair follows the naming of the loading text keys above, with IMAGE in place of TEXT for
     * each generation type.
     */
    val LEOPARD_LOADING_IMAGE_IMAGE = "LEOPARD_LOADING_IMAGE_IMAGE"
    val LEOPARD_LOADING_IMAGE_VIDEO = "LEOPARD_LOADING_IMAGE_VIDEO"

    /**
     * 文生播客loading文字
     */
    val LEOPARD_LOADING_TEXT_STREAM_MUSIC = "LEOPARD_LOADING_TEXT_STREAM_MUSIC"
    /**
     * 文生播客loading动画
     */
    val LEOPARD_LOADING_IMAGE_STREAM_MUSIC = "LEOPARD_LOADING_IMAGE_STREAM_MUSIC"
    /**
     * 播客的AI标签
     */
    val LEOPARD_AI_TEXT = "LEOPARD_AI_TEXT"
    val LP_REFERENCE_QUOTE_CHANNEL_ENABLE = "LP_REFERENCE_QUOTE_CHANNEL_ENABLE"
    /**
     * 是否允许在Android模型实现前景图预览
     */
    val LEOPARD_ANDROID_IMAGE_PREVIEW_MEDIA = "LEOPARD_ANDROID_IMAGE_PREVIEW_MEDIA"
    /**
     * 是否禁用主对话输入框语音按钮
     */
    val LEOPARD_DISABLE_MAINCHAT_VOICE_BTN = "LEOPARD_DISABLE_MAINCHAT_VOICE_BTN"

    val LEOPARD_DISABLE_OTHER_VOICE_BTN = "LEOPARD_DISABLE_OTHER_VOICE_BTN"

    val LEOPARD_TTS_SHORT_CARD_USE_OLD_LIB = "LEOPARD_TTS_SHORT_CARD_USE_OLD_LIB"


    /**
     * 是否打开合规弹窗
     */
    val LEOPARD_OPEN_QUOTE_SAFETY_DIALOG = "LEOPARD_OPEN_QUOTE_SAFETY_DIALOG"
    /**
     * 合规弹窗文案
     */
    val LEOPARD_QUOTE_SAFETY_DIALOG_CONTENT = "LEOPARD_QUOTE_SAFETY_DIALOG_CONTENT"

    /**
     * Leo中心Feeds分享落地页内容配置
     */
    val LEOPARD_CHAT_SHARE_LINK_CONTENT = "LEOPARD_CHAT_SHARE_LINK_CONTENT"

    /**
     * 是否开启基于View截图
     */
    val LEOPARD_VIEW_CAPTURE_ENABLE = "LEOPARD_VIEW_CAPTURE_ENABLE"

    val LEOPARD_BG_CAMERA_CAPTURE_ENABLE = "LEOPARD_BG_CAMERA_CAPTURE_ENABLE"

    val LEOPARD_CUSTOM_CAPTURE_ENABLE = "LEOPARD_CUSTOM_CAPTURE_ENABLE"


    /**
     * 数据库白名单
     */
    val LEOPARD_SCENECODE_DB_WHITE_LIST = "LEOPARD_SCENECODE_DB_WHITE_LIST"

    /**
     * 用于判断截屏是否滚动
     */
    val LEOPARD_SCREEN_SHOT_SCROLL_TYPE = "LEOPARD_SCREEN_SHOT_SCROLL_TYPE"

    /**
     * 创造模式视频描述词
     */
    val LEOPARD_CREATIVE_VIDEO_QUALITY_CFG = "LEOPARD_CREATIVE_VIDEO_QUALITY_CFG"

    /**
     * 创造模式图片描述词
     */
    val LEOPARD_CREATIVE_IMAGE_QUALITY_CFG = "LEOPARD_CREATIVE_IMAGE_QUALITY_CFG"

    /**
     * 图片上传超时时间
     */
    val LP_IMAGE_UPLOAD_TIMEOUT_VALUE = "LP_IMAGE_UPLOAD_TIMEOUT_VALUE"

    /**
     * This key, the two below it and the upload timeout key above name separate settings. Each is
     * read under its own string.
     */
    val LP_IMAGE_UPLOAD_MAX_LEN_THRESHOLD ="LP_IMAGE_UPLOAD_MAX_LEN_THRESHOLD"
    val LP_IMAGE_UPLOAD_COMPRESS_RATIO="LP_IMAGE_UPLOAD_COMPRESS_RATIO"
    val LP_IMAGE_UPLOAD_MIN_SIZE = "LP_IMAGE_UPLOAD_MIN_SIZE"

    /**
     * 反馈弹框的排序
     */
    val LP_FEEDBACK_ORDER_VALUE = "LP_FEEDBACK_ORDER_VALUE"

    val LP_ASR_LISTENER_MARS_SWITCH = "LP_ASR_LISTENER_MARS_SWITCH"


    val LP_ASR_LISTENER_MARS_NATIVE = "LP_ASR_LISTENER_MARS_NATIVE"

    val LP_ASR_LISTENER_MARS_CROP = "LP_ASR_LISTENER_MARS_CROP"

    /**
     * 历史信息获取兜底，例如sdk异常，crash
     */
    val LP_A_HISTORY_APPEND = "LP_A_HISTORY_APPEND"

    val LP_FLASHAPP_FEEDS_USECACHE = "LP_FLASHAPP_FEEDS_USECACHE"

    val LP_ENABLE_FEEDS_TOP_REC = "LP_ENABLE_FEEDS_TOP_REC"

    val LP_FLASHAPP_TOOLBAR_CFG = "LP_FLASHAPP_TOOLBAR_CFG"

    val LP_FLASHAPP_PUBLISH_SETTING_SOURCE_ALLOWLIST = "LP_FLASHAPP_PUBLISH_SETTING_SOURCE_ALLOWLIST"

    val AMA_STREAM_VIEW_EQUALS_REFRESH = "AMA_STREAM_VIEW_EQUALS_REFRESH"

    val USE_BEE_VIDEO_VIEW = "USE_BEE_VIDEO_VIEW"

    /**
     * FlashApp入口信息
     */
    val LP_FLASHAPP_ENTRY = "LP_FLASHAPP_ENTRY"

    /**
     * 分享文案
     */
    val LP_FLASHAPP_SHARETEXT = "LP_FLASHAPP_SHARETEXT"

    /*输入框字数限制*/
    val LP_INPUT_PANEL_TEXT_LIMIT_LENGTH = "LP_INPUT_PANEL_TEXT_LIMIT_LENGTH"


    /**
     * 是否支持AI主页的输入框打字预览体验
     */
    val LP_ENABLE_TYPING_PREVIEW = "LP_ENABLE_TYPING_PREVIEW"

    val LP_DEFAULT_MAIN_SCRIPT = "LP_DEFAULT_MAIN_SCRIPT"

    /**
     * The monitor variant below is a distinct key. Changing one wait time does not affect the
     * other.
     */
    val LP_APP_TIMEOUT_CHECK_WAIT_TIME = "LP_APP_TIMEOUT_CHECK_WAIT_TIME"
    val LP_APP_TIMEOUT_CHECK_MONITOR_WAIT_TIME =  "LP_APP_TIMEOUT_CHECK_MONITOR_WAIT_TIME"

    /**
     * 开启组件web焦点
     */
    val LP_ENABLE_WEBVIEW_FOCUS = "LP_ENABLE_WEBVIEW_FOCUS"

    val LP_HEIGHT_ANIM_FINISH_MOVE_MASK = "LP_HEIGHT_ANIM_FINISH_MOVE_MASK"

    val LP_FLASH_APP_MONITOR_SWITCH = "LP_FLASH_APP_MONITOR_SWITCH"

    val LP_HTML_END_WAIT_FLASH_APP_FINISH = "LP_HTML_END_WAIT_FLASH_APP_FINISH"


    val LP_USE_SERVER_TIME_FOR_PERF_STEP = "LP_USE_SERVER_TIME_FOR_PERF_STEP"

    val LP_FIRST_FRAME_RENDER_DEDUPE = "LP_FIRST_FRAME_RENDER_DEDUPE"


    val LP_FIRST_FRAME_RENDER_SKIP_HISTORY_OR_FINISHED = "LP_FIRST_FRAME_RENDER_SKIP_HISTORY_OR_FINISHED"

    val LP_FLASH_APP_FINISH_MONITOR = "LP_FLASH_APP_FINISH_MONITOR"
    val LP_ASR_CHECK_SESSIONID = "LP_ASR_CHECK_SESSIONID"


    /**
     * list double click: 规避短时间内的重复点击
     */
    val LP_CLICK_EVENT_WITH_GATE="LP_CLICK_EVENT_WITH_GATE"


    /** 调整列表高度预留高度 */
    val LP_LIST_COMPONENT_RESER_HEIGHT_TYPE = "LP_LIST_COMPONENT_RESER_HEIGHT_TYPE"

    val LP_FLASHAPP_FAVORITE_WELCOMES = "LP_FLASHAPP_FAVORITE_USECACHE"

    /**
     * 是否在更新元数据之前展示缓存数据
     */
    val LP_FLASHAPP_FAVORITE_USECACHE = "LP_FLASHAPP_FAVORITE_USECACHE"

    /**
     * 是否在更新元数据之前展示缓存数据
     */
    val LP_FLASHAPP_PUBLISH_USECACHE = "LP_FLASHAPP_PUBLISH_USECACHE"


    /**
     * 是否在更新元数据之前展示缓存数据
     */
    val LP_FLASHAPP_PRAISED_USECACHE = "LP_FLASHAPP_PRAISED_USECACHE"

    /**
     * The publish and unpublish cache times are separate keys. Each can be set without the other.
     */
    val LP_FLASH_PUBLISH_CACHE_TIME = "LP_FLASH_PUBLISH_CACHE_TIME"
    val LP_FLASH_UNPUBLISH_CACHE_TIME = "LP_FLASH_UNPUBLISH_CACHE_TIME"

    val LP_FLASHAPP_RECOMMEND_USECACHE = "LP_FLASHAPP_RECOMMEND_USECACHE"

    /**
     * 灾备使用
     */
    val LP_OFFICIAL_DOMAIN = "LP_OFFICIAL_DOMAIN"

    val LP_CREATIVE_IMAGE_TO_IMAGE_HINT = "LP_CREATIVE_IMAGE_TO_IMAGE_HINT"
    val LP_CREATIVE_IMAGE_TO_VIDEO_HINT = "LP_CREATIVE_IMAGE_TO_VIDEO_HINT"
    /**
     * 输入框按钮的灰度开关
     */
    val LP_FLASHAPP_SAVE = "LP_FLASHAPP_SAVE"

    /**
     * 灾备预留地址
     */
    val LP_FLASH_APP_DETAIL_CONTAINER_URL = "LP_FLASH_APP_DETAIL_CONTAINER_URL"

    /*audio接口使用android系统webview兜底*/
    val LP_AUDIO_USER_VISIBLE_WEBVIEW = "LP_AUDIO_USER_VISIBLE_WEBVIEW"

    val LP_FLASH_APP_SUGGEST_DELAY = "LP_FLASH_APP_SUGGEST_DELAY"

    val LP_ASR_START_DISCONNECT = "LP_ASR_START_DISCONNECT"

    val LP_HTML_RENDER_COMPLETED_WITH_HEIGHT_NOT_CHANGE = "LP_HTML_RENDER_COMPLETED_WITH_HEIGHT_NOT_CHANGE"

    val LP_USE_NEW_FIRST_FRAME_MONITOR = "LP_USE_NEW_FIRST_FRAME_MONITOR"

    val LP_USE_CONTENT_HEIGHT_FIRST_TOKEN_MONITOR = "LP_USE_CONTENT_HEIGHT_FIRST_TOKEN_MONITOR"
    /**
     * The first render and first token minimum heights are read under separate keys.
     */
    val LP_FIRST_RENDER_MIN_HEIGHT = "LP_FIRST_RENDER_MIN_HEIGHT"
    val LP_FIRST_TOKEN_MIN_HEIGHT = "LP_FIRST_TOKEN_MIN_HEIGHT"
    /**
     * The value repeats the constant name letter for letter. Any change to the string changes
     * which key is read.
     */
    val LP_CAYDYJAR_ENABLE_WEBVIEW_REUSE = "LP_CAYDYJAR_ENABLE_WEBVIEW_REUSE"
    val LP_HTML_SHOW_LOTTIE_HEIGHT = "LP_HTML_SHOW_LOTTIE_HEIGHT"
    val LP_HTML_RENDER_GAP_OPT_ENABLE = "LP_HTML_RENDER_GAP_OPT_ENABLE"
    val LP_HTML_MASK_OUT_DELAY_MS = "LP_HTML_MASK_OUT_DELAY_MS"
    val LP_FADE_MASK_HIDE_APPEND_HEIGHT = "LP_FADE_MASK_HIDE_APPEND_HEIGHT"
    val LP_IGNORE_DISABLE_AUDIO = "LP_IGNORE_DISABLE_AUDIO"

    /**
     * 软件风险隔离处理
     */
    val LP_ENABLE_WEBVIEW_SHOW_SECURITY_WARNING = "LP_ENABLE_WEBVIEW_SHOW_SECURITY_WARNING"

}
