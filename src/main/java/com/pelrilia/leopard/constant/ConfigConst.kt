package com.pelrilia.leopard.constant

import com.alipay.mobile.framework.MpaasClassInfo

// String constants used as configuration keys and their default values.
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * Each key is a const val, so its string is inlined into every caller at compile time. A module
 * that reads a key keeps the old string until it is rebuilt. Lookups use the string value, not the
 * constant name. A constant can be renamed freely, but its value must match the configured key
 * exactly, case included.
 */
object ConfigConst {

    /**
     * These two keys carry no LP_ prefix, and each value equals its constant name.
     */
    const val AIGC_IMAGE_RECOMMEND_QUERY_REC_SIZE = "AIGC_IMAGE_RECOMMEND_QUERY_REC_SIZE"
    const val AIGC_IMAGE_RECOMMEND_SHOW = "AIGC_IMAGE_RECOMMEND_SHOW"
    /**
     * Unlike most keys here, this value drops the lp_ prefix and differs from the constant name.
     * Anything that sets or reads this setting by its raw key must use
     * "aigc_prompt_recommend_enabled".
     */
    const val LP_AIGC_PROMPT_RECOMMEND_ENABLED = "aigc_prompt_recommend_enabled"
    const val LP_ANDROID_NEW_PTT_RECORDING = "lp_android_new_ptt_recording"

    // 底部导航角标配置
    const val LP_BOTTOM_NAVI_BADGE_CONFIG = "LP_Bottom_Navi_Badge_Config"
    /**
     * Default for LP_BOTTOM_NAVI_BADGE_CONFIG. It is an empty JSON array, which parses to zero
     * badge entries.
     */
    const val LP_BOTTOM_NAVI_BADGE_CONFIG_DEFAULT = "[]"
    const val LP_BOTTOM_NAV_FRAME_SAMPLE_RATE = "LP_BOTTOM_NAV_FRAME_SAMPLE_RATE"
    const val LP_BOTTOM_NAV_MONITOR_SWITCH = "LP_BOTTOM_NAV_MONITOR_SWITCH"

    const val LP_NICKNAME_FIRST_ARR = "LP_NICKNAME_FIRST_ARR"
    const val LP_NICKNAME_SECOND_ARR = "LP_NICKNAME_SECOND_ARR"

    // 登录拦截页，点击“我再想想”是finishing当前activity的白名单
    const val LP_LOGIN_FINISH_ACTIVITY_WHITELIST = "LP_LOGIN_FINISH_ACTIVITY_WHITELIST"
    const val LP_INSPECT_VIDEO_GUIDE_CONFIG = "LP_INSPECT_VIDEO_GUIDE_CONFIG"
    // openeye默认知识Tab
    const val LP_OPENEYE_DEFAULT_KNOWLEDGE_TAB = "config_emerald_live_openeye_default_knowledgetab"
    // 首页Tab配置
    const val LP_HOME_TAB_CONFIG = "LP_HOME_TAB_CONFIG"
    /**
     * Default for LP_HOME_TAB_CONFIG, kept as a raw string so the JSON quotes need no escaping. It
     * must stay valid JSON with a top-level "tabs" array. It lists four entries, with tabIds
     * homeChat, homeFlashapp, homeCall and homeOpenEye, and each entry carries name, imgUrl and
     * selectedImgUrl.
     */
    const val LP_HOME_TAB_CONFIG_DEFAULT = """{"tabs":[{"tabId":"homeChat","name":"对话","imgUrl":"","selectedImgUrl":""},{"tabId":"homeFlashapp","name":"灵光圈","imgUrl":"","selectedImgUrl":""},{"tabId":"homeCall","name":"打电话","imgUrl":"","selectedImgUrl":""},{"tabId":"homeOpenEye","name":"开眼","imgUrl":"","selectedImgUrl":""}]}"""
    // 首页子Tab配置
    const val LP_HOME_SUB_TAB_CONFIG = "LP_HOME_SUB_TAB_CONFIG"
    /**
     * Default for LP_HOME_SUB_TAB_CONFIG, in the same shape as the home tab default: a "tabs"
     * array of three entries with tabIds imagination, knowledge and translate.
     */
    const val LP_HOME_SUB_TAB_CONFIG_DEFAULT = """{"tabs":[{"tabId":"imagination","name":"想象","imgUrl":"","selectedImgUrl":""},{"tabId":"knowledge","name":"知识","imgUrl":"","selectedImgUrl":""},{"tabId":"translate","name":"翻译","imgUrl":"","selectedImgUrl":""}]}"""

    // 冷启动启动模式单独配置
    const val LP_CLEAR_TASK_SUPPORT_LIST = "LP_CLEAR_TASK_SUPPORT_LIST"


    // 广场搜索配置
    const val LP_PLAZA_SEARCH_ENABLE = "plaza_search_enable"
    const val LP_PLAZA_SEARCH_HINT = "plaza_search_hint"
    const val LP_FLASHAPP_SQUARE_COMMENT_ANCHOR_ENABLE =
        "LP_FLASHAPP_SQUARE_COMMENT_ANCHOR_ENABLE" // 灵光圈详情点击评论锚定开关
    const val LP_ENABLE_SCREEN_SHOT_SHARE = "LP_ENABLE_SCREEN_SHOT_SHARE" // 是否开启截图分享功能
    const val LP_ASR_KEEP_ALIVE_ENABLE = "LP_ASR_KEEP_ALIVE_ENABLE"
    const val LP_CJ_GUEST_API_LIST = "LP_CJ_GUEST_API_LIST"
    const val LP_CJ_SECURITY_ASPECT_ENABLE = "LP_CJ_SECURITY_ASPECT_ENABLE"
    const val LP_LIVE_CALL_SHOW_CHANGE_ROLE = "lp_live_call_show_change_role"
    /**
     * This key and the next are lowercase, unlike their constant names. The lowercase form is the
     * key.
     */
    const val LP_LIVECALL_COORDED_ENTRY_ANIM_ENABLED = "lp_livecall_coorded_entry_anim_enabled"
    const val LP_LIVECALL_COORDED_EXIT_ANIM_ENABLED = "lp_livecall_coorded_exit_anim_enabled"
    const val LP_KEYBOARD_HEIGHT_ABS =
        "lp_keyboard_height_abs" // 是否开启输入法高度使用绝对值
    const val LP_IN_FR_FLASHAPP_RECALL_SYNC_ENABLE =
        "LP_IN_FR_FLASHAPP_RECALL_SYNC_ENABLE"
    /**
     * The value repeats the constant's spelling letter for letter. Renaming only the constant
     * changes nothing at runtime, but changing the value points at a different key.
     */
    const val LP_ENABLE_FALSHAPP_SHARE_TIPS = "LP_ENABLE_FALSHAPP_SHARE_TIPS" //是否允许多次分享提醒
    const val LP_FLASHAPP_MULTI_SHARE_TIPS_INTERVAL_DAYS =
        "LP_FLASHAPP_MULTI_SHARE_TIPS_INTERVAL_DAYS" //多次分享提醒间隔天数
    const val LP_FAVORITE_TEMPLATEID_WL =
        "LP_FAVORITE_TEMPLATEID_WL" //Favorite收藏服务，templateID白名单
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
    const val LP_CHATLIST_SHARETEXT = "LP_CHATLIST_SHARETEXT" //对话列表分享默认文案
    const val LP_CHAT_SHARE_ENABLE_WECHAT = "LP_CHAT_SHARE_ENABLE_WECHAT" //开关：分享到微信
    const val LP_HANDLE_SHARE_CHAT_NEW_LOGIC = "LP_HANDLE_SHARE_CHAT_NEW_LOGIC"
    const val LP_FLASHAPP_OTHER_SHARETEXT = "LP_FLASHAPP_OTHER_SHARETEXT" //灵光圈分享默认文案
    const val LP_CONTENT_SHARE_LINK_CFG = "LP_CONTENT_SHARE_LINK_CFG" //内容分享链接配置
    const val LP_FLASH_ACTIVITY_SHARE_CONFIG = "LP_FLASH_ACTIVITY_SHARE_CONFIG"
    /**
     * The constant name ends in S2_TIME, but the key it holds is
     * "LP_FlashAPP_Promotion_Switch_Phase2", the phase-two switch. The related time key is
     * LP_FLASHAPP_PROMOTION_EVENT_TIME, whose value is "LP_FlashAPP_Promotion_Event_Time".
     */
    const val LP_FLASHAPP_PROMOTION_EVENT_S2_TIME =
        "LP_FlashAPP_Promotion_Switch_Phase2" //灵光圈入口活动二期开关
    const val LP_ENABLE_FLASHAPP_FEED_SHARE = "LP_ENABLE_FLASHAPP_FEED_SHARE"
    const val LP_ENABLE_FLASHAPP_PUBLISH =
        "LP_ENABLE_FLASHAPP_PUBLISH"
    const val LP_ENABLE_FLASHAPP_SQUARE = "LP_ENABLE_FLASHAPP_SQUARE"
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
     * The value mixes cases, as in "Handlers". Because the value is the key itself, keep every
     * letter's case when editing it.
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
    const val LP_ENABLE_LENS_KEYBOARD_UNFOLD_FRAME = "lens_enable_keyboard_unfold_frame"

    /**
     * 结果消息历史: 查询RPC调用带sessionId筛选
     */
    const val LP_HISTORY_RPC_SESSIONID_FILTER = "LP_HISTORY_RPC_SESSIONID_FILTER"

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
}
