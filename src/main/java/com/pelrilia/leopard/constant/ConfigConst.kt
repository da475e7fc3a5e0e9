/*
 * Defines ConfigConst, a singleton whose members are all string literals apart from one nullable
 * field. Most literals are identifier-like names, and the comment above the object marks these as
 * configuration keys. The members ending in _DEFAULT hold JSON text instead of a name. Nothing
 * here reads a store, parses JSON or compares strings, so the file only supplies fixed text for
 * other code to pass along. Key strings follow no single spelling rule: some equal their constant
 * names, some are lower case, mixed case or worded differently, and a string can be held by two
 * constants. The members before instantRunRedirect are compile-time constants and those after it
 * are ordinary read-only properties, which changes how a caller sees an edit.
 */
package com.pelrilia.leopard.constant

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.instantrun.ChangeQuickRedirect

// String constants used as configuration keys and their default values.
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * The const members are copied into each caller's bytecode when that caller is compiled, so
 * editing one only takes effect in code that is recompiled, and reading one never loads this
 * class. The plain val members further down are read at run time through the object, and the first
 * such read initializes it. Initialization only assigns literal strings and leaves the nullable
 * field null, so the object holds no other state.
 */
object ConfigConst {

    /**
     * Both AIGC strings equal their constant names but lack the LP_ prefix that most keys here
     * carry. A text search for the name therefore also finds any place that spells the key out
     * literally.
     */
    const val AIGC_IMAGE_RECOMMEND_QUERY_REC_SIZE = "AIGC_IMAGE_RECOMMEND_QUERY_REC_SIZE"
    const val AIGC_IMAGE_RECOMMEND_SHOW = "AIGC_IMAGE_RECOMMEND_SHOW"
    /**
     * The string is lower case and drops the LP_ prefix, so a search for the constant name will
     * not find code that writes this key as raw text. The next key keeps the prefix and is simply
     * its name in lower case.
     */
    const val LP_AIGC_PROMPT_RECOMMEND_ENABLED = "aigc_prompt_recommend_enabled"
    const val LP_ANDROID_NEW_PTT_RECORDING = "lp_android_new_ptt_recording"

    // 底部导航角标配置
    const val LP_BOTTOM_NAVI_BADGE_CONFIG = "LP_Bottom_Navi_Badge_Config"
    /**
     * This holds a value, not a key: the text is an empty JSON array, the default paired by name
     * with LP_BOTTOM_NAVI_BADGE_CONFIG above. That key's string is in mixed case, unlike its
     * constant name, and Kotlin string equality is case-sensitive, so its exact letters matter
     * wherever it is compared.
     */
    const val LP_BOTTOM_NAVI_BADGE_CONFIG_DEFAULT = "[]"
    /**
     * These two keys spell NAV where the badge key above spells NAVI. Each string equals its own
     * constant name, so the three are separate entries despite the shared prefix.
     */
    const val LP_BOTTOM_NAV_FRAME_SAMPLE_RATE = "LP_BOTTOM_NAV_FRAME_SAMPLE_RATE"
    const val LP_BOTTOM_NAV_MONITOR_SWITCH = "LP_BOTTOM_NAV_MONITOR_SWITCH"

    /**
     * The two nickname keys differ only in FIRST and SECOND. Swapping the strings would silently
     * exchange which entry each caller gets, because nothing here ties a name to its text.
     */
    const val LP_NICKNAME_FIRST_ARR = "LP_NICKNAME_FIRST_ARR"
    const val LP_NICKNAME_SECOND_ARR = "LP_NICKNAME_SECOND_ARR"

    // 登录拦截页，点击“我再想想”是finishing当前activity的白名单
    const val LP_LOGIN_FINISH_ACTIVITY_WHITELIST = "LP_LOGIN_FINISH_ACTIVITY_WHITELIST"
    const val LP_INSPECT_VIDEO_GUIDE_CONFIG = "LP_INSPECT_VIDEO_GUIDE_CONFIG"
    // openeye默认知识Tab
    const val LP_OPENEYE_DEFAULT_KNOWLEDGE_TAB = "config_emerald_live_openeye_default_knowledgetab"
    // 首页Tab配置
    /** Home hello view texts (JSON with lpHomeDefaultText). */
    const val LP_HOME_CONFIG_PARAMS = "LP_HOME_CONFIG_PARAMS"
    /** Input panel 1-to-4 sphere animation: true falls back to the alpha cross-fade. */
    const val LEOPARD_SPHERICAL_ANIMATION_DOWNGRADE = "LEOPARD_SPHERICAL_ANIMATION_DOWNGRADE"
    /**
     * The constant on the next line is the default text paired with this key by name. If the shape
     * of the setting changes, the default has to be edited by hand to match, since the two are not
     * linked in code.
     */
    const val LP_HOME_TAB_CONFIG = "LP_HOME_TAB_CONFIG"
    /**
     * This is a raw string, so the JSON quotes need no escaping; a dollar sign followed by a name
     * would still be read as a Kotlin template if one were added. The text is one object whose
     * tabs array lists four entries, in order homeChat, homeFlashapp, homeCall and homeOpenEye.
     * Each entry has tabId, name, imgUrl and selectedImgUrl. Nothing in this file checks the text,
     * so any edit must keep it well-formed JSON by hand.
     */
    const val LP_HOME_TAB_CONFIG_DEFAULT = """{"tabs":[{"tabId":"homeChat","name":"对话","imgUrl":"","selectedImgUrl":""},{"tabId":"homeFlashapp","name":"灵光圈","imgUrl":"","selectedImgUrl":""},{"tabId":"homeCall","name":"打电话","imgUrl":"","selectedImgUrl":""},{"tabId":"homeOpenEye","name":"开眼","imgUrl":"","selectedImgUrl":""}]}"""
    // 首页子Tab配置
    const val LP_HOME_SUB_TAB_CONFIG = "LP_HOME_SUB_TAB_CONFIG"
    /**
     * This has the same raw-string form and tabs shape as the home tab default above, but with
     * three entries, in order imagination, knowledge and translate. The same template and
     * JSON-validity cautions apply to any edit.
     */
    const val LP_HOME_SUB_TAB_CONFIG_DEFAULT = """{"tabs":[{"tabId":"imagination","name":"想象","imgUrl":"","selectedImgUrl":""},{"tabId":"knowledge","name":"知识","imgUrl":"","selectedImgUrl":""},{"tabId":"translate","name":"翻译","imgUrl":"","selectedImgUrl":""}]}"""

    // 冷启动启动模式单独配置
    const val LP_CLEAR_TASK_SUPPORT_LIST = "LP_CLEAR_TASK_SUPPORT_LIST"


    // 广场搜索配置
    const val LP_PLAZA_SEARCH_ENABLE = "plaza_search_enable"
    /**
     * Like the search switch just above it, this hint key is lower case and has no LP_ prefix.
     * Searching for the constant name alone will therefore miss literal uses of either string.
     */
    const val LP_PLAZA_SEARCH_HINT = "plaza_search_hint"
    const val LP_FLASHAPP_SQUARE_COMMENT_ANCHOR_ENABLE =
        "LP_FLASHAPP_SQUARE_COMMENT_ANCHOR_ENABLE" // 灵光圈详情点击评论锚定开关
    const val LP_ENABLE_SCREEN_SHOT_SHARE = "LP_ENABLE_SCREEN_SHOT_SHARE" // 是否开启截图分享功能
    const val LP_ASR_KEEP_ALIVE_ENABLE = "LP_ASR_KEEP_ALIVE_ENABLE"
    const val LP_CJ_GUEST_API_LIST = "LP_CJ_GUEST_API_LIST"
    const val LP_CJ_SECURITY_ASPECT_ENABLE = "LP_CJ_SECURITY_ASPECT_ENABLE"
    /**
     * The three live-call keys here are their constant names in lower case. The last two differ
     * only in ENTRY and EXIT, so each must stay paired with its own string.
     */
    const val LP_LIVE_CALL_SHOW_CHANGE_ROLE = "lp_live_call_show_change_role"
    const val LP_LIVECALL_COORDED_ENTRY_ANIM_ENABLED = "lp_livecall_coorded_entry_anim_enabled"
    const val LP_LIVECALL_COORDED_EXIT_ANIM_ENABLED = "lp_livecall_coorded_exit_anim_enabled"
    const val LP_KEYBOARD_HEIGHT_ABS =
        "lp_keyboard_height_abs" // 是否开启输入法高度使用绝对值
    const val LP_IN_FR_FLASHAPP_RECALL_SYNC_ENABLE =
        "LP_IN_FR_FLASHAPP_RECALL_SYNC_ENABLE"
    const val LP_ENABLE_FALSHAPP_SHARE_TIPS = "LP_ENABLE_FALSHAPP_SHARE_TIPS" //是否允许多次分享提醒
    const val LP_FLASHAPP_MULTI_SHARE_TIPS_INTERVAL_DAYS =
        "LP_FLASHAPP_MULTI_SHARE_TIPS_INTERVAL_DAYS" //多次分享提醒间隔天数
    /**
     * This is the first of several keys ending in _WL; the praise, publish, search and square ones
     * follow further down. Each is a separate string, so adding a template to one list leaves the
     * others untouched.
     */
    const val LP_FAVORITE_TEMPLATEID_WL =
        "LP_FAVORITE_TEMPLATEID_WL" //Favorite收藏服务，templateID白名单
    /**
     * The red dot and the ad bubble each get separate height and width keys, four strings in all.
     * A caller that needs both bounds has to use two constants.
     */
    const val LP_HOMEREC_REDDOT_MAX_HEIGHT =
        "LP_HOMEREC_REDDOT_MAX_HEIGHT" //红点最大高度
    const val LP_HOMEREC_REDDOT_MAX_WIDTH =
        "LP_HOMEREC_REDDOT_MAX_WIDTH" //红点最大宽度
    const val LP_HOME_AD_BUBBLE_MAX_HEIGHT =
        "LP_HOME_AD_BUBBLE_MAX_HEIGHT" //首页广告气泡最大高度
    const val LP_HOME_AD_BUBBLE_MAX_WIDTH =
        "LP_HOME_AD_BUBBLE_MAX_WIDTH" //首页广告气泡最大宽度
    const val LP_ENABLE_SHARE_READ_CLIPBOARD =
        "LP_ENABLE_SHARE_READ_CLIPBOARD" //是否开启分享功能读剪切板
    const val LP_CLIPBOARD_SHARE_CFG =
        "LP_CLIPBOARD_SHARE_CFG" //剪切板分享配置
    const val LP_PAGER_SNAP_LOAD_MORE_TRIGGER_COUNT =
        "LP_PAGER_SNAP_LOAD_MORE_TRIGGER_COUNT" //灵光圈详情翻页加载更多触发条数
    const val LP_DEFER_SCROLL_AFTER_KEYBOARD_CLOSE =
        "LP_DEFER_SCROLL_AFTER_KEYBOARD_CLOSE" //收起键盘后延迟滚动
    /**
     * The same string is held again further down by LEOPARD_CHAT_SHARE_LINK_CONTENT. Both
     * constants therefore name one entry, and changing either string alone would split them apart.
     */
    const val LP_CHATLIST_SHARETEXT = "LP_CHATLIST_SHARETEXT" //对话列表分享默认文案
    const val LP_CHAT_SHARE_ENABLE_WECHAT = "LP_CHAT_SHARE_ENABLE_WECHAT" //开关：分享到微信
    const val LP_HANDLE_SHARE_CHAT_NEW_LOGIC = "LP_HANDLE_SHARE_CHAT_NEW_LOGIC"
    const val LP_FLASHAPP_OTHER_SHARETEXT = "LP_FLASHAPP_OTHER_SHARETEXT" //灵光圈分享默认文案
    const val LP_CONTENT_SHARE_LINK_CFG = "LP_CONTENT_SHARE_LINK_CFG" //内容分享链接配置
    const val LP_FLASH_ACTIVITY_SHARE_CONFIG = "LP_FLASH_ACTIVITY_SHARE_CONFIG"
    /**
     * The string differs from the constant name: it is LP_FlashAPP_Promotion_Switch_Phase2 in
     * mixed case and ends in Switch_Phase2 rather than S2_TIME. Literal uses can only be found by
     * searching for that text.
     */
    const val LP_FLASHAPP_PROMOTION_EVENT_S2_TIME =
        "LP_FlashAPP_Promotion_Switch_Phase2" //灵光圈入口活动二期开关
    const val LP_ENABLE_FLASHAPP_FEED_SHARE = "LP_ENABLE_FLASHAPP_FEED_SHARE"
    const val LP_ENABLE_FLASHAPP_PUBLISH =
        "LP_ENABLE_FLASHAPP_PUBLISH"
    const val LP_ENABLE_FLASHAPP_SQUARE = "LP_ENABLE_FLASHAPP_SQUARE"
    /**
     * This key is lower case, as are several input and keyboard keys nearby. This matters because
     * Kotlin compares strings case-sensitively.
     */
    const val LP_CANDYJAR_KEYBOARD_ADJUST_ENABLE = "lp_candyjar_keyboard_adjust_enable"

    /**
     * 输入面板支持长按说话入口 配置
     */
    const val LP_INPUTPANEL_SUPPORT_LONGPRESS_VOICE = "lp_support_longpress_voice"

    const val LP_FLASH_SHARE_SCHEME_DETAIL_ENABLE = "LP_FLASH_SHARE_SCHEME_DETAIL_ENABLE"

    const val LP_ENABLE_POST_UPDATE_LIST_HEIGHT_ENABLE = "LP_ENABLE_POST_UPDATE_LIST_HEIGHT_ENABLE"

    /**
     * MainChatActivity reset监听 reset activity stack
     */
    const val LP_KEYBOARD_MAIN_ACTIVITY_RESET_STACK_ENABLE = "lp_keyboard_main_activity_reset_stack_enable"

    const val LP_INPUT_PANEL_FR_HINT_LINE = "lp_input_panel_fr_hint_line"
    /**
     * Among the four input-panel keys, this one keeps a capital H in Handlers while the rest of
     * the string is lower case. Its exact letters matter wherever it is compared.
     */
    const val LP_INPUT_PANEL_FR_HANDLERS_COLOR = "lp_input_panel_fr_Handlers_color"
    const val LP_INPUT_PANEL_FR_SINGLE_TRUNCATE = "lp_input_panel_fr_single_truncate"
    const val LP_INPUT_PANEL_MIUI_LINE_HEIGHT_FIX = "lp_input_panel_miui_line_height_fix"

    const val LP_HISTORY_COT_RESET = "LP_HISTORY_COT_RESET"
    const val LP_HIDE_COT_WHEN_NORMAL = "LP_HIDE_COT_WHEN_NORMAL"

    /**
     * 长按ASR发送延迟时长
     */
    const val LP_LONGPRESS_ASR_SEND_DELAY_TIME = "LP_LONGPRESS_ASR_SEND_DELAY_TIME"

    /*lens enable fold stack*/
    const val LP_ENABLE_LENS_FOLD_STACK = "lens_enable_fold_stack"
    /**
     * Like LP_ENABLE_LENS_FOLD_STACK above it, the string starts with lens_, puts enable second
     * and has no LP_ prefix. The key text does not follow the constant name.
     */
    const val LP_ENABLE_LENS_KEYBOARD_UNFOLD_FRAME = "lens_enable_keyboard_unfold_frame"

    /**
     * 结果消息历史: 查询RPC调用带sessionId筛选
     */
    const val LP_HISTORY_RPC_SESSIONID_FILTER = "LP_HISTORY_RPC_SESSIONID_FILTER"

    /**
     * This switch is a different string from LP_RENDER_QUEUE_TASK_TIMEOUT_MS further down. The two
     * share a stem, and by their names one is a switch and the other a timeout.
     */
    const val LP_ENABLE_RENDER_QUEUE_TASK_TIMEOUT = "LP_ENABLE_RENDER_QUEUE_TASK_TIMEOUT"

    const val LP_FLASH_APP_EDIT_INPUT_SECTION_LAYOUT_CHANGE = "lp_flash_app_edit_input_section_layout_change"

    // 键盘关闭时清除焦点
    const val LP_KEYBOARD_CLOSE_CLEAR_FOCUS = "lp_keyboard_close_clear_focus"
    // 灵光圈沉浸式编辑appId配置
    const val LP_FLASH_APP_IMMERSIVE_EDIT_APP_ID = "lp_flash_app_immersive_edit_app_id"
    const val LP_FLASH_APP_EDIT_TRANSPARENT_NAVI_BAR = "lp_flash_app_edit_transparent_navi_bar"
    const val LP_CREATIVE_KEYBOARD_HEIGHT_OFFSET = "LP_CREATIVE_KEYBOARD_HEIGHT_OFFSET"

    const val LP_IS_AT_BOTTOM_LAYOUT_MANAGER_SWITCH = "LP_IS_AT_BOTTOM_LAYOUT_MANAGER_SWITCH"
    const val LP_CLIPBOARD_LINGGUANG_SHARE_ENABLE = "LP_CLIPBOARD_LINGGUANG_SHARE_ENABLE"

    const val FEEDS_BUNDLE_REMOVE_PUBLISH = "FEEDS_BUNDLE_REMOVE_PUBLISH"

    const val LP_FLASHAPP_POST_BLOCK_LIMIT = "LP_FLASHAPP_POST_BLOCK_LIMIT"
    /**
     * The string drops the LP_ prefix and is lower case, unlike the upper-case keys on either
     * side. The constant name cannot be used to find literal uses of the key.
     */
    const val LP_FLASH_APP_MY_CREATION_EDITOR_ENABLE = "flash_app_my_creation_editor_enable"
    /**
     * 灵光圈首页详情和列表透出运营段落
     */
    const val LP_FLASH_DETAIL_LIST_OPERATION_RB = "LP_FLASH_DETAIL_LIST_OPERATION_RB"
    const val LP_FLASH_COMMENT_PUSH_ENABLE = "LP_FLASH_COMMENT_PUSH_ENABLE"
    const val LP_FLASH_CREATOR_RENDER_SYNC_ENABLE = "LP_FLASH_CREATOR_RENDER_SYNC_ENABLE"
    const val LP_FLASH_EDIT_PATH_OPT = "LP_FLASH_EDIT_PATH_OPT"

    /**
     * 灵光圈首页顶部图片
     */
    const val LP_FLASHAPP_HOME_PAGE_TOP_IMAGE = "LP_FLASHAPP_HOME_PAGE_TOP_IMAGE"

    /**
     * 灵光圈活动入口配置
     */
    const val LP_FlashAPP_Promotion_Event_Config = "LP_FlashAPP_Promotion_Event_Config"
    /**
     * 灵光圈入口活动时间
     */
    const val LP_FLASHAPP_PROMOTION_EVENT_TIME = "LP_FlashAPP_Promotion_Event_Time"


    /**
     * 灵光圈编辑长按录音开关
     */
    const val LP_FLASH_APP_MY_CREATION_LONGPRESS_VOICE_ENABLE = "lp_flash_app_my_creation_longpress_voice_enable"
    /**
     * 灵光圈编辑输入框有待输入文本的时候跳过长按事件
     */
    const val LP_FLASH_APP_MY_CREATION_SKIP_LONGPRESS_WHEN_PENDING_TEXT_ENABLE = "lp_flash_app_my_creation_skip_longpress_when_pending_text_enable"
    /**
     * 灵光圈支持刷新合并扩展字段
     */
    const val LP_FLASH_MERGE_EXT_INFO = "LP_FLASH_MERGE_EXT_INFO"

    /**
     * 广场多页签缓存开关
     */
    const val LP_FLASH_SQUARE_MULTI_TAB_CACHE_ENABLE = "LP_FLASH_SQUARE_MULTI_TAB_CACHE_ENABLE"

    const val LP_FLASH_APP_SQUARE_TAB_SCROLL_ENABLE = "LP_FLASH_APP_SQUARE_TAB_SCROLL_ENABLE"

    /**
     * 广场Tab信息流滚动无动画
     */
    const val LP_FLASH_SQUARE_TAB_FEED_SCROLL_NO_ANIM = "LP_FLASH_SQUARE_TAB_FEED_SCROLL_NO_ANIM"

    /**
     * 获取图片exif信息
     */
    const val LP_GET_IMG_EXIF_INFO_RB = "LP_GET_IMG_EXIF_INFO_RB"

    const val LP_FLASH_SYNC_SECURITY_ENABLE = "LP_FLASH_SYNC_SECURITY_ENABLE"

    /**
     * 灵光圈其他页签预加载开关
     */
    const val LP_FLASH_OTHER_TAB_PRE_LOAD_ENABLE = "LP_FLASH_OTHER_TAB_PRE_LOAD_ENABLE"


    const val LP_FLASH_PLUGIN_PAGE_FAV = "LP_FLASH_PLUGIN_PAGE_FAV"

    /**
     * 灵光圈第二个页签预加载开关控制
     */
    const val LP_FLASH_SECOND_TAB_PRE_LOAD_ENABLE = "LP_FLASH_SECOND_TAB_PRE_LOAD_ENABLE"

    const val LP_FLASH_INFR_DISPLAY_NAME_ENABLE = "LP_FLASH_INFR_DISPLAY_NAME_ENABLE"

    const val LP_FLASH_SHARE_DBMODE_CONFIG = "LP_FLASH_SHARE_DBMODE_CONFIG"

    const val LP_DB_FOOTER_SORT_LAST = "LP_DB_FOOTER_SORT_LAST"

    const val LP_DISABLE_KEEP_SCREEN_ON = "LP_DISABLE_KEEP_SCREEN_ON"


    const val LP_FLASH_DETAIL_EDIT_EMPTY_DATA = "LP_FLASH_DETAIL_EDIT_EMPTY_DATA"



    /**
     * 用户退出登录，如正在查询数据，则结束查询状态
     */
    const val LP_LOGOUT_GUEST_QUERYING_INTERRUPT = "LP_LOGOUT_GUEST_QUERYING_INTERRUPT"

    // 游客态配置
    const val LP_GUEST_MAIN_CHAT_INTERCEPT_CONFIG = "LP_GUEST_MAIN_CHAT_INTERCEPT_CONFIG"
    /**
     * This is the second of two guest-mode keys; the first, LP_GUEST_MAIN_CHAT_INTERCEPT_CONFIG,
     * is on the line above. Both strings equal their constant names.
     */
    const val LP_GUEST_SCHEME_SKIP_LOGIN_CONFIG = "LP_GUEST_SCHEME_SKIP_LOGIN_CONFIG"

    /**
     * 中低端机器内存阈值
     */
    const val LP_MID_LOW_END_DEVICE_MEMORY_THRESHOLD_GB = "LP_MID_LOW_END_DEVICE_MEMORY_THRESHOLD_GB"

    const val LP_DETAIL_BIND_DATA = "LP_DETAIL_BIND_DATA"

    /**
     * 长按ASR短音频取消录音
     */
    const val LP_LONGPRESS_ASR_SHORT_AUDIO_CANCEL_ENABLE = "LP_LONGPRESS_ASR_SHORT_AUDIO_CANCEL_ENABLE"
    /**
     * 长按ASR发送延迟优化
     */
    const val LP_LONGPRESS_ASR_SEND_LATENCY_OPTIMIZATION = "LP_LONGPRESS_ASR_SEND_LATENCY_OPTIMIZATION"

    /**
     * 提前请求相机权限
     */
    const val LP_LENS_REQUEST_CAMERA_PERMISSION_IN_ADVANCE = "LP_Lens_Request_Camera_Permission_In_Advance"

    /**
     * 通话是否播放欢迎语音
     */
    const val LP_LIVE_CALL_ENABLE_WELCOME_AUDIO = "lp_live_call_enable_welcome_audio"

    /**
     * 通话欢迎语文案
     */
    const val LP_LIVECALL_WELCOME = "config_emerald_livecall_welcometext"

    /**
     * 首页音乐lottie配置
     */
    const val LP_HOME_MUSIC_LOTTIE_CONFIG = "LP_HOME_MUSIC_LOTTIE_CONFIG"

    /**
     * 增量下发merge extInfo
     */
    const val LP_INCREMENTAL_EXT_INFO_MERGE = "LP_INCREMENTAL_EXT_INFO_MERGE"

    const val LP_FEEDS_TOUCH_ENABLE = "LP_FEEDS_TOUCH_ENABLE"

    const val DIRECT_STOP_EYE = "DIRECT_STOP_EYE"

    /**
     * 内容跳转去重间隔(毫秒)
     */
    const val LP_CONTENT_JUMP_DEDUPE_MS = "LP_CONTENT_JUMP_DEDUPE_MS"

    const val LP_BUSINESS_NOTIFICATION_AUTH_DIALOG_CONFIG = "LP_BUSINESS_NOTIFICATION_AUTH_DIALOG_CONFIG"

    /**
     * 评论区低质量评论刷选规则
     */
    const val LP_COMMENT_LOW_QUALITY_ENABLE = "LP_COMMENT_LOW_QUALITY_ENABLE"

    const val LP_MAIN_CHAT_LIST_AUTO_RESIZE_ENABLE = "LP_MAIN_CHAT_LIST_AUTO_RESIZE_ENABLE"

    const val LP_MAIN_TRANSPARENT_NAVIGATION_BAR = "LP_MAIN_TRANSPARENT_NAVIGATION_BAR"

    const val LP_MINE_FEEDBACK_ENABLE = "LP_MINE_FEEDBACK_ENABLE"

    const val LP_COMMENT_PANNEL_LOG_ENABLE = "LP_COMMENT_PANNEL_LOG_ENABLE"

    const val LP_COMMENT_PANNEL_FIX_ENABLE = "LP_COMMENT_PANNEL_FIX_ENABLE"

    const val LP_COMMENT_REQUEST_TIME_INTERVAL = "LP_COMMENT_REQUEST_TIME_INTERVAL"

    const val LP_FEEDS_DIFF_ENABLE = "LP_FEEDS_DIFF_ENABLE"

    const val LP_FEEDS_FIRST_REQUEST_DELAY = "LP_FEEDS_FIRST_REQUEST_DELAY"

    const val LP_FEEDS_TAG_LIGHT = "LP_FEEDS_TAG_LIGHT"

    const val LP_FEEDS_TOP_IMAGE_PRELOAD = "LP_FEEDS_TOP_IMAGE_PRELOAD"

    /**
     * From here to USE_DEFAULT_HAEDWARE_MODE at the end of the const block, the constants run in
     * ASCII order of name, with digits and capitals before the underscore. Placing a new one by
     * name keeps the run easy to scan.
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
    const val LP_PUBLISH_SUCCESS_RECORD_URL = "lp_publish_success_record_url"
    const val LP_PUBLISH_TEMPLATEID_WL = "LP_PUBLISH_TEMPLATEID_WL"
    /**
     * The push-auth group is nine keys in a row. It splits the switches, intervals, a daily cap, a
     * guide config and two cooldowns into separate strings, each equal to its constant name.
     */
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
    /**
     * The three rate keys share the LP_RATE_ prefix. The last two differ only in DAY and
     * LIKE_COUNT, so each must stay paired with its own constant.
     */
    const val LP_RATE_ENABLE = "LP_RATE_ENABLE"
    const val LP_RATE_FATIGUE_DAY = "LP_RATE_FATIGUE_DAY"
    const val LP_RATE_FATIGUE_LIKE_COUNT = "LP_RATE_FATIGUE_LIKE_COUNT"
    const val LP_RECOVER_META = "LP_RECOVER_META"
    const val LP_REMOTE_STREAM_CHECK = "LP_REMOTE_STREAM_CHECK"
    const val LP_RENDER_QUEUE_TASK_TIMEOUT_MS = "LP_RENDER_QUEUE_TASK_TIMEOUT_MS"
    const val LP_REPLY_CHECKNICKNAME_RB = "LP_REPLY_CHECKNICKNAME_RB"
    const val LP_REWARD_PASSWORD_PANEL_CFG = "LP_REWARD_PASSWORD_PANEL_CFG"
    const val LP_SCHEME_TABID_SQUARE_MATCH_CONFIG_RETURN = "LP_SCHEME_TABID_SQUARE_MATCH_CONFIG_RETURN"
    /**
     * The search group mixes two config keys with five keys ending in _WL. Every one is a distinct
     * string, so no list or config is shared between them.
     */
    const val LP_SEARCH_EDITOR_PICK_CONFIG = "LP_SEARCH_EDITOR_PICK_CONFIG"
    const val LP_SEARCH_EDITOR_PICK_TEMPLATEID_WL = "LP_SEARCH_EDITOR_PICK_TEMPLATEID_WL"
    const val LP_SEARCH_HOT_RANKING_TEMPLATEID_WL = "LP_SEARCH_HOT_RANKING_TEMPLATEID_WL"
    const val LP_SEARCH_HOT_RANK_CONFIG = "LP_SEARCH_HOT_RANK_CONFIG"
    const val LP_SEARCH_PRELOAD_CACHE_ENABLED = "LP_SEARCH_PRELOAD_CACHE_ENABLED"
    const val LP_SEARCH_RECOMMEND_TEMPLATEID_WL = "LP_SEARCH_RECOMMEND_TEMPLATEID_WL"
    const val LP_SEARCH_SUGGEST_TEMPLATEID_WL = "LP_SEARCH_SUGGEST_TEMPLATEID_WL"
    const val LP_SEARCH_TEMPLATEID_WL = "LP_SEARCH_TEMPLATEID_WL"
    const val LP_SHARE_COMMAND_EXCLUDE_SELF = "LP_SHARE_COMMAND_EXCLUDE_SELF"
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
     * The _V2 key is a second, distinct string, not a variant of the same entry. Both are
     * lower-case forms of their constant names.
     */
    const val LP_SUPPORT_LIVE_CALL = "lp_support_live_call"
    const val LP_SUPPORT_LIVE_CALL_V2 = "lp_support_live_call_v2"
    const val LP_SYSTEM_PHOTO_PICKER_ENABLE = "LP_SYSTEM_PHOTO_PICKER_ENABLE"
    /**
     * These three tab keys keep mixed case in their strings, for example LP_Tab_Badge_Config. Any
     * comparison against them must match those exact capitals.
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
     * This is the first of the plain val members. They are not inlined, so callers read the
     * current string at run time. From Java they are reached through getters on
     * ConfigConst.INSTANCE rather than as static constants. Unlike the const block, they cannot be
     * used where Kotlin needs a compile-time constant, such as an annotation argument.
     */
    val LEOPARD_PERSONAL_CENTER_CONFIG_INFO = "LEOPARD_PERSONAL_CENTER_CONFIG_INFO"

    /**
     * 是否需要预加载滤镜资源
     */
    val LP_PRELOAD_LENS_RES = "lp_preload_lens_res"

    val ENABLE_FLASHAPP_LANDSCAPE_FIX = "ENABLE_FLASHAPP_LANDSCAPE_FIX"


    /**
     * 视频默认静音开关
     */
    val LP_VIDEO_VIEW_DEFAULT_MUTE = "config_leopard_video_mute"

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
     * 多媒指令用于生成icon
     */
    val LP_CERATIVE_INTERACTIVE_BTNS = "LP_CREATIVE_INTERACTIVE_BTNS"

    /**
     * This is a regular string, not a raw one, so every JSON quote is escaped with a backslash. It
     * is a val, so it is read at run time and not inlined. The key it pairs with by name holds
     * LP_CREATIVE_INTERACTIVE_BTNS. The text is an array of three objects whose type fields are
     * text, video and image, in that order. In each object name and shortShortName match exactly,
     * while multiName matches name only in the first.
     */
    val LP_CERATIVE_INTERACTIVE_BTNS_DEFAULT =
        "[{\"multiName\":\"图片解读\",\"name\":\"图片解读\",\"shortName\":\"图片解读\",\"type\":\"text\"},{\"multiName\":\"多图生视频\",\"name\":\"照片动起来\",\"shortName\":\"照片动起来\",\"type\":\"video\"},{\"multiName\":\"多图融合\",\"name\":\"指尖改图\",\"shortName\":\"指尖改图\",\"type\":\"image\"}]"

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

    /**
     * 主题切换是否入口在设置中（用此开关控制设置打开启悬浮主题入口的开关）
     */
    val LP_SETTING_APP_THTME_ENTRY = "LP_SETTING_APP_THEME_ENTRY"

    /**
     * Four theme keys in a row, each string equal to its constant name. By contrast, the settings
     * theme entry key above has a string that differs from its constant name.
     */
    val LP_THEME_SWITCH_TAB_RESTORE_FIX = "LP_THEME_SWITCH_TAB_RESTORE_FIX"
    val LP_THEME_RESOURCES_UIMODE_FIX = "LP_THEME_RESOURCES_UIMODE_FIX"
    val LP_THEME_FOLLOW_SYSTEM_ENABLE = "LP_THEME_FOLLOW_SYSTEM_ENABLE"
    val LP_NEW_INSTALL_FOLLOW_SYSTEM_THEME = "LP_NEW_INSTALL_FOLLOW_SYSTEM_THEME"

    /*照片收藏总开关*/
    val LP_COLLECT_ENABLE = "LP_COLLECT_ENABLE"

    /*照片收藏cache开关*/
    val LP_COLLECT_LIST_CACHE_ENABLE = "LP_COLLECT_LIST_CACHE_ENABLE"

    /**
     * 是否系统截屏分享
     */
    val LEOPARD_SYSTEM_CAPTURE_ENABLE = "leopard_system_capture_enable"

    /**
     * 文生图loading文案
     */
    val LEOPARD_LOADING_TEXT_IMAGE = "LEOPARD_LOADING_TEXT_IMAGE"

    /**
     * 文生视频loading文案
     */
    val LEOPARD_LOADING_TEXT_VIDEO = "LEOPARD_LOADING_TEXT_VIDEO"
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
     * 问一问主问输入框话筒按钮开关
     */
    val LEOPARD_DISABLE_MAINCHAT_VOICE_BTN = "leopard_disable_mainchat_voice_btn"

    /**
     * 其他问一问话筒按钮开关
     */
    val LEOPARD_DISABLE_OTHER_VOICE_BTN = "leopard_disable_other_voice_btn"


    /**
     * 强制tts走旧链路
     */
    val LEOPARD_TTS_SHORT_CARD_USE_OLD_LIB = "leopard_tts_short_card_use_old_lib"


    /**
     * 是否打开合规弹窗
     */
    val LEOPARD_OPEN_QUOTE_SAFETY_DIALOG = "LEOPARD_OPEN_QUOTE_SAFETY_DIALOG"
    /**
     * 合规弹窗文案
     */
    val LEOPARD_QUOTE_SAFETY_DIALOG_CONTENT = "LEOPARD_QUOTE_SAFETY_DIALOG_CONTENT"


    /**
     * 聊天列表分享文案配置
     */
    val LEOPARD_CHAT_SHARE_LINK_CONTENT = "LP_CHATLIST_SHARETEXT"

    /**
     * 是否开启基于View截图
     */
    val LEOPARD_VIEW_CAPTURE_ENABLE = "LEOPARD_VIEW_CAPTURE_ENABLE"

    /**
     * This sits between the view-capture and custom-capture keys. Its string is upper case,
     * whereas LEOPARD_CUSTOM_CAPTURE_ENABLE below uses a lower-case string.
     */
    val LEOPARD_BG_CAMERA_CAPTURE_ENABLE = "LEOPARD_BG_CAMERA_CAPTURE_ENABLE"

    /**
     * 录屏截屏分享功能
     */
    val LEOPARD_CUSTOM_CAPTURE_ENABLE = "leopard_custom_capture_enable"


    /**
     * 数据库白名单
     */
    val LEOPARD_SCENECODE_DB_WHITE_LIST = "LEOPARD_SCENECODE_DB_WHITE_LIST"

    /**
     * 用于判断截屏是否滚动
     */
    val LEOPARD_SCREEN_SHOT_SCROLL_TYPE = "LEOPARD_SCREEN_SHOT_SCROLL_TYPE"

    /**
     * 多媒体 延伸区视频点击分享 视频质量分层
     */
    val LEOPARD_CREATIVE_VIDEO_QUALITY_CFG = "LP_CREATIVE_VIDEO_QUALITY_CFG"

    /**
     * 多媒体 延伸区实图点击分享 实图质量分层
     */
    val LEOPARD_CREATIVE_IMAGE_QUALITY_CFG = "LP_CREATIVE_IMAGE_QUALITY_CFG"

    /**
     * 图片上传超时时间
     */
    val LP_IMAGE_UPLOAD_TIMEOUT_VALUE = "LP_IMAGE_UPLOAD_TIMEOUT_VALUE"

    /**
     * The three upload keys share the LP_IMAGE_UPLOAD_ prefix with the timeout key above. Each is
     * a separate string, so every limit is a separate entry.
     */
    val LP_IMAGE_UPLOAD_MAX_LEN_THRESHOLD ="LP_IMAGE_UPLOAD_MAX_LEN_THRESHOLD"
    val LP_IMAGE_UPLOAD_COMPRESS_RATIO="LP_IMAGE_UPLOAD_COMPRESS_RATIO"
    val LP_IMAGE_UPLOAD_MIN_SIZE = "LP_IMAGE_UPLOAD_MIN_SIZE"

    /**
     * 反馈弹框的排序
     */
    val LP_FEEDBACK_ORDER_VALUE = "LP_FEEDBACK_ORDER_VALUE"

    /**
     * The three ASR listener keys differ only in their last word: SWITCH, NATIVE and CROP. Each
     * string equals its constant name.
     */
    val LP_ASR_LISTENER_MARS_SWITCH = "LP_ASR_LISTENER_MARS_SWITCH"


    val LP_ASR_LISTENER_MARS_NATIVE = "LP_ASR_LISTENER_MARS_NATIVE"

    val LP_ASR_LISTENER_MARS_CROP = "LP_ASR_LISTENER_MARS_CROP"

    /**
     * 历史信息获取兜底，例如sdk异常，crash
     */
    val LP_A_HISTORY_APPEND = "LP_A_HISTORY_APPEND"

    /**
     * This string differs from the one held by LP_PLAYGROUND_CACHE_ENABLE further down, which is
     * LP_FLASHAPP_SQUARE_FEEDS_USECACHE. Despite the similar wording, they are two entries.
     */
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

    /**
     * 输入栏输入框文字限制长度
     */
    val LP_INPUT_PANEL_TEXT_LIMIT_LENGTH = "input_panel_text_limit_length"


    /**
     * 是否支持AI主页的输入框打字预览体验
     */
    val LP_ENABLE_TYPING_PREVIEW = "LP_ENABLE_TYPING_PREVIEW"

    val LP_DEFAULT_MAIN_SCRIPT = "LP_DEFAULT_MAIN_SCRIPT"

    /**
     * Two wait-time keys; the second adds MONITOR and is a distinct string. Changing one never
     * changes the other.
     */
    val LP_APP_TIMEOUT_CHECK_WAIT_TIME = "LP_APP_TIMEOUT_CHECK_WAIT_TIME"
    val LP_APP_TIMEOUT_CHECK_MONITOR_WAIT_TIME =  "LP_APP_TIMEOUT_CHECK_MONITOR_WAIT_TIME"

    /**
     * 触屏webView渲染过程获得焦点开关
     */
    val LP_ENABLE_WEBVIEW_FOCUS = "lp_enable_webView_focus"

    val LP_HEIGHT_ANIM_FINISH_MOVE_MASK = "LP_HEIGHT_ANIM_FINISH_MOVE_MASK"

    val LP_FLASH_APP_MONITOR_SWITCH = "LP_FLASH_APP_MONITOR_SWITCH"

    val LP_HTML_END_WAIT_FLASH_APP_FINISH = "LP_HTML_END_WAIT_FLASH_APP_FINISH"


    val LP_USE_SERVER_TIME_FOR_PERF_STEP = "LP_USE_SERVER_TIME_FOR_PERF_STEP"

    /**
     * This and LP_FIRST_FRAME_RENDER_SKIP_HISTORY_OR_FINISHED below share the
     * LP_FIRST_FRAME_RENDER_ prefix but are separate strings.
     */
    val LP_FIRST_FRAME_RENDER_DEDUPE = "LP_FIRST_FRAME_RENDER_DEDUPE"


    val LP_FIRST_FRAME_RENDER_SKIP_HISTORY_OR_FINISHED = "LP_FIRST_FRAME_RENDER_SKIP_HISTORY_OR_FINISHED"

    val LP_FLASH_APP_FINISH_MONITOR = "LP_FLASH_APP_FINISH_MONITOR"
    
    /**
     * asr sessionId 是否一致
     */
    val LP_ASR_CHECK_SESSIONID = " lp_asr_check_sessionid"

    /**
     * 条件打开安卓点击触发
     */
    val LP_CLICK_EVENT_WITH_GATE = " lp_click_event_with_gate"


    /** 调整列表高度预留高度 */
    val LP_LIST_COMPONENT_RESER_HEIGHT_TYPE = "LP_LIST_COMPONENT_RESER_HEIGHT_TYPE"

    /**
     * 配置feeds的推荐词
     */
    val LP_FLASHAPP_FAVORITE_WELCOMES = "LP_FLASHAPP_FAVORITE_WELCOMES"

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

    /** 详情页更多菜单回滚到旧版 */
    val LP_FLASHAPP_DETAIL_MORE_MENU_ROLLBACK = "LP_FLASHAPP_DETAIL_MORE_MENU_ROLLBACK"

    /**
     * The second cache-time key's string is the first's with UN inserted, so the two are easy to
     * confuse when read or edited.
     */
    val LP_FLASH_PUBLISH_CACHE_TIME = "LP_FLASH_PUBLISH_CACHE_TIME"
    val LP_FLASH_UNPUBLISH_CACHE_TIME = "LP_FLASH_UNPUBLISH_CACHE_TIME"

    val LP_FLASHAPP_RECOMMEND_USECACHE = "LP_FLASHAPP_RECOMMEND_USECACHE"

    /**
     * 灾备使用
     */
    val LP_OFFICIAL_DOMAIN = "LP_OFFICIAL_DOMAIN"
    /**
     * 图生图创意tip配置
     */
    val LP_CREATIVE_IMAGE_TO_IMAGE_HINT = "lp_creative_image_to_image_hint"

    /**
     * 图生视频创意tip配置
     */
    val LP_CREATIVE_IMAGE_TO_VIDEO_HINT = "lp_creative_image_to_video_hint"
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

    /**
     *  lp_asr_start_disconnect
     */
    val LP_ASR_START_DISCONNECT = "lp_asr_start_disconnect"

    val LP_HTML_RENDER_COMPLETED_WITH_HEIGHT_NOT_CHANGE = "LP_HTML_RENDER_COMPLETED_WITH_HEIGHT_NOT_CHANGE"

    val LP_USE_NEW_FIRST_FRAME_MONITOR = "LP_USE_NEW_FIRST_FRAME_MONITOR"

    val LP_USE_CONTENT_HEIGHT_FIRST_TOKEN_MONITOR = "LP_USE_CONTENT_HEIGHT_FIRST_TOKEN_MONITOR"
    /**
     * The two minimum-height keys differ only in RENDER and TOKEN. Each equals its constant name.
     */
    val LP_FIRST_RENDER_MIN_HEIGHT = "LP_FIRST_RENDER_MIN_HEIGHT"
    val LP_FIRST_TOKEN_MIN_HEIGHT = "LP_FIRST_TOKEN_MIN_HEIGHT"

    /**
     * 糖罐是否开启webview复用功能
     */
    val LP_CAYDYJAR_ENABLE_WEBVIEW_REUSE = "CAYDYJAR_ENABLE_WEBVIEW_REUSE"
    val LP_HTML_SHOW_LOTTIE_HEIGHT = "LP_HTML_SHOW_LOTTIE_HEIGHT"
    val LP_HTML_RENDER_GAP_OPT_ENABLE = "LP_HTML_RENDER_GAP_OPT_ENABLE"
    val LP_HTML_MASK_OUT_DELAY_MS = "LP_HTML_MASK_OUT_DELAY_MS"
    val LP_FADE_MASK_HIDE_APPEND_HEIGHT = "LP_FADE_MASK_HIDE_APPEND_HEIGHT"
    val LP_IGNORE_DISABLE_AUDIO = "LP_IGNORE_DISABLE_AUDIO"
    /**
     * webview是否展示安全警告
     */
    val LP_ENABLE_WEBVIEW_SHOW_SECURITY_WARNING = "ENABLE_WEBVIEW_SHOW_SECURITY_WARNING"

    /**
     * 路由同步渲染异常处理
     */
    val LP_CHAT_SYNC_ERROR_HANDLE = "LP_CHAT_SYNC_ERROR_HANDLE"

    /**
     * Chat动画完成后查询小闪新对话
     */
    val LP_CHAT_FLASH_QUERY_NEW_CHAT = "LP_CHAT_FLASH_QUERY_NEW_CHAT"

    /**
     * 麦克风转圈的loading时长
     */
    val LP_ASR_MIC_START_LOADING_TIME = "lp_asr_mic_start_loading_time"

    /**
     * 麦克风是否支持loading
     */
    val LP_ENABLE_ASR_MIC_START_LOADING = "lp_enable_asr_mic_start_loading"

    /**
     * ASR开始时无声音检测的最大时长
     */
    val LP_ASR_MAX_START_SILENCE_TIME = "lp_asr_max_start_silence_time"

    /**
     * 开关：是否开启asr开启后键盘逻辑
     */
    val LP_START_ASR_ENABLE_KEYBOARDE = "lp_start_asr_enable_keyboard"

    /**
     * 闪聊ASR启用键盘的时间
     */
    val LP_START_ASR_ENABLE_KEYBOARD_TIME = "lp_start_asr_enable_keyboard_time"

    /**
     * 相册选择图片最大数量
     */
    val LP_SELECT_IMAGE_MAX_LENGTH = "lp_select_image_max_length"

    /************** (chat)动态面板管理配置key-vale **********************/
    /**
     * 面板控制逻辑
     */
    val LP_INPUT_PANNEL = "lp_input_pannel"

    /************** block详情创作入口配置key-value **********************/
    val LP_HOME_CREATE_PREVIEW_PHOTO_LIMIT = "lp_home_create_preview_photo_limit"

    /**
     * AIGC一页展示的图片数量
     */
    val LP_AIGC_MAX_SHOW_IMAGES_COUNT = "LP_AIGC_MAX_SHOW_IMAGES_COUNT"

    /**
     * AIGC创作区配置
     */
    val LP_AIGC_CREATIVE_CFG = "LP_AIGC_CREATIVE_CFG"

    /******************相册识别相关配置key-value*********************/
    /**
     * 相册识别最多可选图片数量
     */
    val LP_QUERY_TEXT_LIMIT_PHOTO_COUNT = "lp_query_text_limit_photo_count"

    /**
     * 降帧截屏使用内容高度渲染
     */
    val LP_TAKESHOT_USE_RENDER_NODE = "LP_TAKESHOT_USE_RENDER_NODE"

    /**
     * 生成闪应用埋点透传分享信息
     */
    val SHARE_ENABLE_USER_INFO ="SHARE_ENABLE_USER_INFO"

    /**
     * 闪应用详情页请求fullAppendKey开关
     */
    val LP_FLASHAPP_FULL_APPEND_KEY = "LP_FLASHAPP_FULL_APPEND_KEY"

    /**
     * 固定内容高度
     * 输入区和content同时消失
     */
    val LP_LOADING_STAY_LIGHT = "LP_LOADING_STAY_LIGHT"

    /**
     * 控制是否加入光束动画
     */
    val LP_HTML_ACROSS_MARK_ENABLE = "LP_HTML_ACROSS_MARK_ENABLE"

    /**
     * 配置光束文案
     */
    val LP_HTML_ACROSS_MARK_TEXT = "LP_HTML_ACROSS_MARK_TEXT"

    val LP_OPEN_MAIN_CHAT_ERROR_UPLOAD_USER_LOG="LP_OPEN_MAIN_CHAT_ERROR_UPLOAD_USER_LOG"


    /**
     * asr日志是否上传日志服务
     */
    val LP_ASR_UPLOAD_LOG = "lp_asr_need_upload_log"

    /**
     * 闪聊ASR语音输入监听长按状态的开关
     */
    val LP_ASR_MONITOR_LONGPRESS_ENABLE = "lp_asr_monitor_longpress_enable"

    /**
     * 固定contentView高度
     */
    val USE_CONTENT_VIEW_SIZE = "USE_CONTENT_VIEW_SIZE"

    /**
     * 控制是否隐藏html lottie的开关
     */
    val HIDE_HTML_LOTTIE_SWITCH = "HIDE_HTML_LOTTIE_SWITCH"

    /**
     * 中间插入蒙层view开关
     */
    val MIDDLE_INSERT_MASK_VIEW = "MIDDLE_INSERT_MASK_VIEW"

    /**
     * 同一个会话查看同一个闪应用id的详情,复用同一个webview
     */
    val REUSE_CONVERSATION_FLASH_APP_WEBVIEW = "REUSE_CONVERSATION_FLASH_APP_WEBVIEW"

    /**
     * 闪应用网络异常 不重试直接切错误页 某些错误码或者httpcode
     */
    val LP_FLASH_APP_ERROR_STATUS_LIST = "LP_FLASH_APP_ERROR_STATUS_LIST"

    /**
     * This is the sibling of LP_FLASH_APP_ERROR_STATUS_LIST above, differing only in the _NORETRY
     * suffix. The two remain separate entries.
     */
    val LP_FLASH_APP_ERROR_STATUS_LIST_NORETRY = "LP_FLASH_APP_ERROR_STATUS_LIST_NORETRY"

    /**
     * 闪应用历史列表页根据 bonsai_query_searchSessionId 是否有效决定删除按钮是否可用
     */
    val LP_HISTORY_DELETE_INVALID_SESSION = "LP_HISTORY_DELETE_INVALID_SESSION"

    val LP_ENABLE_LOADAYNC_API = "LP_ENABLE_LOADAYNC_API"

    /**
     * 安卓分享时导致dialog重复addView引起的异常问题修复
     */
    val LP_FIX_WEBVIEW_DIALOG_WINDOW_MANAGER = "LP_FIX_WEBVIEW_DIALOG_WINDOW_MANAGER"

    /**
     * app退到后台时是否释放音频焦点
     */
    val LP_ABANDON_AUDIO_FOCUS_WHEN_APP_BACKGROUND = "LP_ABANDON_AUDIO_FOCUS_WHEN_APP_BACKGROUND"

    /**
     * 控制链接跳转的redirect_bak字段
     */
    val LP_SHARE_QUERY_LINK_RB = "LP_SHARE_QUERY_LINK_RB"

    /*
    分享链接匹配正则配置
     */
    val LP_SHARE_QUERY_LINK_REGEX = "LP_SHARE_QUERY_LINK_REGEX"


    /**
     * 配置grpc接口重试次数
     */
    val LP_GRPC_MAX_RETRY_TIME = "LP_GRPC_MAX_RETRY_TIME"

    /**
     * 是否support GRPC预连接能力
     */
    val LP_GRPC_PRECONNECT_ENABLE = "LP_GRPC_PRECONNECT_ENABLE"

    /**
     * 首页工具箱能力预请求加载开关
     */
    val LP_HOME_CAPSULE_PREFETCH_ENABLE = "LP_HOME_CAPSULE_PREFETCH_ENABLE"

    /*
     * 直接终止其他用户的打断
     */
    val LP_CLOSE_OTHER_USER_INTERRUPT_CASE = "LP_CLOSE_OTHER_USER_INTERRUPT_CASE"

    /**
     * 闪应用广告-控制开屏页是否始终请求闪应用广告
     */
    val LP_FLASH_ADSLOT_ALL = "LP_FLASH_ADSLOT_ALL"

    /**
     * 当页面不在autoFlash时，flashappId和全局不一致就直接return
     */
    val LP_ENABLE_SYNC_FLASH_APP_ID_MATCH = "LP_ENABLE_SYNC_FLASH_APP_ID_MATCH"

    /**
     * 闪应用图片大小限制，宽高最大比值
     */
    val LP_FLASH_IMAGE_MAX_RATIO = "LP_FLASH_IMAGE_MAX_RATIO"

    /**
     * 闪应用发布图片大小限制，宽高最大比值
     */
    val LP_FLASH_PUBLISH_IMAGE_MAX_RATIO = "LP_FLASH_PUBLISH_IMAGE_MAX_RATIO"

    /**
     * autoLayoutTransition设置为false
     */
    val LP_REFRESH_LAYOUT_TRY_ENABLE = "LP_REFRESH_LAYOUT_TRY_ENABLE"

    /**
     *  镜头关闭amaView时关闭高度动效
     */
    val LP_LENS_AMA_CLOSE_HEIGHT_ANIMATION="LP_LENS_AMA_CLOSE_HEIGHT_ANIMATION"

    /**
     * 键盘弹起时如果主chat滑到底了之后高度变为键盘的高度
     */
    val LP_CREATIVE_KEYBOARD_HEIGHT_BACK="LP_CREATIVE_KEYBOARD_HEIGHT_BACK"

    /**
     * 判断error是不是只有错误字符串
     */
    val LP_GRPC_ERROR_CHECK ="LP_GRPC_ERROR_CHECK"

    /**
     * 是否每次同步赋值前都终止其他的grpc任务
     */
    val LP_SYNC_ABORT_GRPC ="LP_SYNC_ABORT_GRPC"

    /**
     *  重复的renderReady空订阅问题是findLast导致的
     */
    val LP_SYNC_RESET_SECTION_FIND="LP_SYNC_RESET_SECTION_FIND"

    /**
     * 键盘高度变化时，列表是否滚动到底部
     */
    val LP_INPUT_PANEL_HEIGHT_CHANGE_SCROLL_BOTTOM = "LP_INPUT_PANEL_HEIGHT_CHANGE_SCROLL_BOTTOM"


    /**
     * 支持开屏页同步inputPanel的asr中间状态
     */
    val LP_INPUT_PANEL_LOADING_SYNC_MAIN_CHAT_CHANGE = "LP_INPUT_PANEL_LOADING_SYNC_MAIN_CHAT_CHANGE"

    /**
     * 我的收藏页是否展示闪应用作品
     */
    val LP_MY_COLLECT_PAGE_SHOW_EDIT_FLASH_APP = "LP_MY_COLLECT_PAGE_SHOW_EDIT_FLASH_APP"

    /**
     * 是否开启广场缓存
     */
    val LP_PLAYGROUND_CACHE_ENABLE = "LP_FLASHAPP_SQUARE_FEEDS_USECACHE"

    /**
     * 是否开启广场流缓存的第一帧故事直出功能
     */
    val LP_SQUARE_CACHE_FIRST_RENDER = "LP_SQUARE_CACHE_FIRST_RENDER"

    /**
     * 广场流卡片是否启用分页滚动
     */
    val LP_PLAYGROUND_PAGER_SNAP_ENABLE = "LP_PLAYGROUND_PAGER_SNAP_ENABLE"

    /**
     * 是否开启分页获取闪应用广场流数据
     */
    val LP_FLASHAPP_SQUARE_PAGED_FEED_ENABLE = "LP_FLASHAPP_SQUARE_PAGED_FEED_ENABLE"

    /**
     * 创意音乐结束后三方音频换卡loadingUI展示时间
     */
    val LP_MUSIC_CARD_LOADING_TIME = "LP_MUSIC_CARD_LOADING_TIME"

    /**
     * This audio-focus key is a different string from LP_ABANDON_AUDIO_FOCUS_WHEN_APP_BACKGROUND
     * earlier in the file, though the two share the LP_ABANDON_AUDIO_FOCUS_ prefix.
     */
    val LP_ABANDON_AUDIO_FOCUS_EXIT_FULLSCREEN = "LP_ABANDON_AUDIO_FOCUS_EXIT_FULLSCREEN"

    /**
     * 设置闪应用发布裁剪图片的质量
     */
    val LP_IMAGE_DOWNLOAD_JPEG_QUALITY = "LP_IMAGE_DOWNLOAD_JPEG_QUALITY"

    /**
     * 支付宝图片下载开关
     */
    val LP_IMAGE_DOWNLOAD_USE_ALIPAY = "LP_IMAGE_DOWNLOAD_USE_ALIPAY"

    /**
     * 闪应用tab配置，进入相机的tab和意图
     */
    val LP_FLASHAPP_TAB_CONFIG = "LP_FLASHAPP_TAB_CONFIG"

    /**
     * 切换模式获取topic后更新history高度开关
     */
    val LP_CHANGE_MODE_UPDATE_LIST_HEIGHT_SWITCH= "LP_CHANGE_MODE_UPDATE_LIST_HEIGHT"

    /**
     * 打开相机等待时间开关
     */
    val LP_OPEN_LENS_WAIT_CAMERA_DURATION_SWITCH ="LP_OPEN_LENS_WAIT_CAMERA_DURATION_SWITCH"

    /**
     * 打开镜头等待时间
     */
    val LP_OPEN_LENS_WAIT_CAMERA_DURATION ="LP_OPEN_LENS_WAIT_CAMERA_DURATION"

    /**
     * 是否默认走首页预拉接口缓存
     */
    val LP_HOME_RECOMMEND_USE_CACHE ="LP_HOME_RECOMMEND_USE_CACHE"

    /**
     * 是否开启首页推荐预拉接口
     */
    val LP_HOME_RECOMMEND_PREFETCH_ENABLE ="LP_HOME_RECOMMEND_PREFETCH_ENABLE"

    /**
     * 上传文件大小限制
     */
    val CJ_UPLOADFILE_SIZE_LIMIT ="CJ_UPLOADFILE_SIZE_LIMIT"

    /**
     * 当输入框位于创意页并且开始同步和结束同步时，阻断和恢复高度监听
     */
    val LP_CREATIVE_USER_ABOUT_STOP_SYNC ="LP_CREATIVE_USER_ABOUT_STOP_SYNC"

    /**
     * 首页默认欢迎语（预拉接口请求成功但是未返回欢迎语时生效）
     */
    val LP_HOME_RECOMMEND_DEFAULT_WELCOME_TEXT ="LP_HOME_RECOMMEND_DEFAULT_WELCOME_TEXT"

    /**
     * 首页推荐过程中猜你想用替换未登陆用户名
     */
    val LP_HOME_REC_NAME_PATTERN ="LP_HOME_REC_NAME_PATTERN"

    /**
     * guest状态清除昵称开关
     */
    val LP_GUEST_CLEAR_NICKNAME_SWITCH ="LP_GUEST_CLEAR_NICKNAME_SWITCH"

    /**
     * 首页推荐是否开启防多次请求处理
     */
    val LP_HOME_RECOMMEND_GUIDE_PREVENT_MULTI_REQUEST_SWITCH ="LP_HOME_RECOMMEND_GUIDE_PREVENT_MULTI_REQUEST_SWITCH"

    /**
     * 首页推荐请求超时配置
     */
    val LP_HOME_RECOMMEND_REQ_TIMEOUT ="LP_HOME_RECOMMEND_REQ_TIMEOUT"

    /**
     * 首页推荐刷新开关
     */
    val LP_HOME_RECOMMEND_REFRESH_SWITCH ="LP_HOME_RECOMMEND_REFRESH_SWITCH"
    /**
     * This key and the home-capsule keys below are lower-case forms of their constant names. Where
     * the string continues on the next line, it still belongs to the constant started above.
     */
    val LP_HOME_CARD_ANIMATION_TIME = "lp_home_card_animation_time"

    // 首页卡片快速展示
    val LP_HOME_CAPSULE_FAST_SHOW_SWITCH = "lp_home_capsule_fast_show_switch"
    val LP_HOME_CAPSULE_FAST_SHOW_TIMEOUT_MS =
        "lp_home_capsule_fast_show_timeout_ms"
    val LP_HOME_CAPSULE_APPEAR_EXTRA_DELAY_MS =
        "lp_home_capsule_appear_extra_delay_ms"
    val LP_HOME_INTRO_ANIMATION_SKIP_ON_LOW_END =
        "lp_home_intro_animation_skip_on_low_end"

    /**
     * onWindowInsets时更新高度开关
     */
    val LP_KEYBOARD_WINDOW_INSETS_UPDATE_HEIGHT_SWITCH = "LP_KEYBOARD_WINDOW_INSETS_UPDATE_HEIGHT_SWITCH"

    /**
     * animationProgress时更新高度开关
     */
    val LP_KEYBOARD_PROGRESS_UPDATE_HEIGHT_SWITCH ="LP_KEYBOARD_PROGRESS_UPDATE_HEIGHT_SWITCH"

    /**
     * 控制显示键盘的时更新高度的开关
     */
    val LP_CAPSULE_KEYBOARD_SHOW_UPDATE_HEIGHT_SWITCH = "LP_CAPSULE_KEYBOARD_SHOW_UPDATE_HEIGHT_SWITCH"

    /**
     * 控制显示更新高度多加btnSpace开关
     */
    val LP_CAPSULE_KEYBOARD_SHOW_HEIGHT_ADDITIONAL_SWITCH = "LP_CAPSULE_KEYBOARD_SHOW_HEIGHT_ADDITIONAL_SWITCH"

    /**
     * 控制是否展示动态输入框的箭头
     */
    val LP_STREAMING_INPUT_SHOW_SHOW_ARROW ="LP_STREAMING_INPUT_SHOW_SHOW_ARROW"

    /**
     * 是否开始创意音乐Footer
     */
    val LP_CREATIVE_MUSIC_FINISH_SHOW_FOOTER = "LP_CREATIVE_MUSIC_FINISH_SHOW_FOOTER"

    /**
     * 是否开启创意音乐下载
     */
    val LP_CREATIVE_MUSIC_DOWNLOAD_ENABLE = "LP_CREATIVE_MUSIC_DOWNLOAD_ENABLE"

    /**
     * 首页videoview 开启通知onPause状态
     */
    val LP_HOME_VIDEO_PLAY_ON_PAUSE = "LP_HOME_VIDEO_PLAY_ON_PAUSE"

    /**
     * 气泡引导timeout
     */
    val LP_BUBBLE_GUIDE_TIMEOUT = "LP_BUBBLE_GUIDE_TIMEOUT"

    /**
     * 开启气泡引导
     */
    val LP_OPEN_BUBBLE_GUIDE = "LP_OPEN_BUBBLE_GUIDE"

    /**
     * 气泡初始化延迟时间
     */
    val LP_BUBBLE_GUIDE_INIT_DELAY = "LP_BUBBLE_GUIDE_INIT_DELAY"

    /**
     * 主动触发延迟时间
     */
    val LP_BUBBLE_AUTOMIS_TIME = "LP_BUBBLE_AUTOMIS_TIME"
}
