package com.pelrilia.leopard.constant

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
/**
 * Each value here is only a key name, and the entry it names is looked up by this exact text.
 * Renaming a constant is harmless, but editing a string points its readers at a different entry.
 */
object ConfigConst {
    /************** (chat)闪聊内配置key-value **************************/
    /**
     * leopard场景chat错误降级配置
     */
    val LP_CHAT_SYNC_ERROR_HANDLE = "lp_chat_sync_error_handle"

    /**
     * chat短音频直出答案
     */
    val LP_CHAT_FLASH_QUERY_NEW_CHAT = "lp_chat_flash_query_new_chat"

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
     * 闪聊ASR启用键盘开关
     */
    val LP_START_ASR_ENABLE_KEYBOARDE = "lp_start_asr_enable_keyboarde"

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

    /************** aigc相关配置key-value **********************/
    /**
     * 图片创作页最多展示的图片数量
     */
    val LP_AIGC_MAX_SHOW_IMAGES_COUNT = "lp_aigc_max_show_images_count"

    /**
     * aigc创作配置
     */
    val LP_AIGC_CREATIVE_CFG = "lp_aigc_creative_cfg"

    /******************相册识别相关配置key-value*********************/
    /**
     * 相册识别最多可选图片数量
     */
    val LP_QUERY_TEXT_LIMIT_PHOTO_COUNT = "lp_query_text_limit_photo_count"
    val LP_TAKESHOT_USE_RENDER_NODE = "lp_takeshot_use_render_node"

    /***************** 闪聊分享相关配置key-value ********************/
    /***
     * 小程序分享(shareToChat)过程中是否传递userInfo
     */
    val SHARE_ENABLE_USER_INFO = "share_enable_user_info"

    /***
     * 闪应用全屏追加key开关
     */
    val LP_FLASHAPP_FULL_APPEND_KEY = "lp_flashapp_full_append_key"

    /********************* loading页相关配置key-value *********************/
    /***
     * loading页面保持亮度
     */
    val LP_LOADING_STAY_LIGHT = "lp_loading_stay_light"

    /********************** Chat跨越标识配置key-value *********************/
    /**
     * 是否展示聊天跨越标识
     */
    val LP_HTML_ACROSS_MARK_ENABLE = "lp_html_across_mark_enable"

    /**
     * 聊天跨越标识的文案
     */
    val LP_HTML_ACROSS_MARK_TEXT = "lp_html_across_mark_text"

    /***************** 日志埋点优化相关配置项 ********************/
    /***
     * 数据异常时是否可触发日志主动上报
     */
    val LP_OPEN_MAIN_CHAT_ERROR_UPLOAD_USER_LOG =
        "lp_open_main_chat_error_upload_user_log"

    /**
     * 闪聊是否主动上传ASR日志
     */
    val LP_ASR_UPLOAD_LOG = "lp_asr_upload_log"

    /**
     * 闪聊ASR语音输入监听长按状态的开关
     */
    val LP_ASR_MONITOR_LONGPRESS_ENABLE = "lp_asr_monitor_longpress_enable"

    // Chat 页面使用 contentView 尺寸的开关
    val USE_CONTENT_VIEW_SIZE = "use_content_view_size"

    /************************ Chat Lottie动画相关开关 ***************************/
    // 是否隐藏html中的lottie动画
    val HIDE_HTML_LOTTIE_SWITCH = "hide_html_lottie_switch"

    // 是否在中间插入遮罩View
    val MIDDLE_INSERT_MASK_VIEW = "middle_insert_mask_view"

    /************************ 会话复用FlashApp复用开关 ***************************/
    // 会话内复用FlashApp Webview
    val REUSE_CONVERSATION_FLASH_APP_WEBVIEW =
        "reuse_conversation_flash_app_webview"

    // 闪应用错误状态码列表
    val LP_FLASH_APP_ERROR_STATUS_LIST = "lp_flash_app_error_status_list"
    val LP_FLASH_APP_ERROR_STATUS_LIST_NORETRY = ""

    // 历史对话删除无效会话开关
    val LP_HISTORY_DELETE_INVALID_SESSION = "lp_history_delete_invalid_session"

    /********************** CJ卡片相关配置key-value **************************/
    // 卡片使用js异步加载接口的开关
    val LP_ENABLE_LOADAYNC_API = "lp_enable_loadasync_api"

    /********************** 修复Webview弹窗的WindowManager  **************************/
    val LP_FIX_WEBVIEW_DIALOG_WINDOW_MANAGER =
        "lp_fix_webview_dialog_window_manager"

    /********************** 闪聊退到后台时放弃音频焦点  **************************/
    val LP_ABANDON_AUDIO_FOCUS_WHEN_APP_BACKGROUND =
        "lp_abandon_audio_focus_when_app_background"

    /********************** 分享Query链接查询规则  **************************/
    val LP_SHARE_QUERY_LINK_RB = "lp_share_query_link_rb"
    val LP_SHARE_QUERY_LINK_REGEX = "lp_share_query_link_regex"

    /********************** grpc重试次数 *************************/
    val LP_GRPC_MAX_RETRY_TIME = "lp_grpc_max_retry_time"

    // grpc预连接开关
    val LP_GRPC_PRECONNECT_ENABLE = "lp_grpc_preconnect_enable"

    // 首页卡片预取能力开关
    val LP_HOME_CAPSULE_PREFETCH_ENABLE = "lp_home_capsule_prefetch_enable"

    /***************** 闪聊回答渲染 ********************/
    val LP_CLOSE_OTHER_USER_INTERRUPT_CASE = "lp_close_other_user_interrupt_case"

    /***************** 闪应用相关 ********************/
    val LP_FLASH_ADSLOT_ALL = "lp_flash_adslot_all"

    // 开启基于appId匹配的同步
    val LP_ENABLE_SYNC_FLASH_APP_ID_MATCH = "lp_enable_sync_flash_app_id_match"

    /***************** 闪应用图片配置 ********************/
    // 闪应用图片最大宽高比例
    val LP_FLASH_IMAGE_MAX_RATIO = "lp_flash_image_max_ratio"

    // 闪应用发布页图片最大宽高比例
    val LP_FLASH_PUBLISH_IMAGE_MAX_RATIO = "lp_flash_publish_image_max_ratio"

    /**
     * 刷新布局重试开关
     */
    val LP_REFRESH_LAYOUT_TRY_ENABLE = "lp_refresh_layout_try_enable"
    // Lens AMA关闭时的高度动画
    val LP_LENS_AMA_CLOSE_HEIGHT_ANIMATION = "lp_lens_ama_close_height_animation"

    // 键盘按返回键收起逻辑优化
    val LP_CREATIVE_KEYBOARD_HEIGHT_BACK = "lp_creative_keyboard_height_back"

    // grpc错误检测
    val LP_GRPC_ERROR_CHECK = "lp_grpc_error_check"

    // 同步请求配置
    val LP_SYNC_ABORT_GRPC = "lp_sync_abort_grpc" // 同步请求时取消grpc请求
    /**
     * This key belongs to the same sync-request group as LP_SYNC_ABORT_GRPC above. The two are
     * separate keys, so each is read on its own.
     */
    val LP_SYNC_RESET_SECTION_FIND = "lp_sync_reset_section_find"

    // 输入面板高度变化时滚动到底部
    val LP_INPUT_PANEL_HEIGHT_CHANGE_SCROLL_BOTTOM =
        "lp_input_panel_height_change_scroll_bottom"

    // 输入面板loading时会话切换是否同步更新
    val LP_INPUT_PANEL_LOADING_SYNC_MAIN_CHAT_CHANGE =
        "lp_input_panel_loading_sync_main_chat_change"

    // 收藏页显示编辑闪应用
    val LP_MY_COLLECT_PAGE_SHOW_EDIT_FLASH_APP =
        "lp_my_collect_page_show_edit_flash_app"

    // 广场缓存能力
    val LP_PLAYGROUND_CACHE_ENABLE = "lp_playground_cache_enable"

    /**
     * The key text is spelled "sqare", unlike the constant name. Keep it character for character,
     * or this lookup points at a different entry.
     */
    val LP_SQUARE_CACHE_FIRST_RENDER = "lp_sqare_cache_first_render"

    // 广场SNAP模式
    val LP_PLAYGROUND_PAGER_SNAP_ENABLE = "lp_playground_pager_snap_enable"

    // 广场分页拉取
    val LP_FLASHAPP_SQUARE_PAGED_FEED_ENABLE =
        "lp_flashapp_square_paged_feed_enable"

    // 音乐卡片相关
    val LP_MUSIC_CARD_LOADING_TIME = "lp_music_card_loading_time"
    /**
     * This is a separate key from LP_ABANDON_AUDIO_FOCUS_WHEN_APP_BACKGROUND. Setting one does not
     * set the other.
     */
    val LP_ABANDON_AUDIO_FOCUS_EXIT_FULLSCREEN =
        "lp_abandon_audio_focus_exit_fullscreen"

    // 图片下载配置
    val LP_IMAGE_DOWNLOAD_JPEG_QUALITY = "lp_image_download_jpeg_quality"
    val LP_IMAGE_DOWNLOAD_USE_ALIPAY = "lp_image_download_use_alipay"

    // 广场主tab配置
    val LP_FLASHAPP_TAB_CONFIG = "lp_flashapp_tab_config"

    // 切换模式时更新列表高度开关
    val LP_CHANGE_MODE_UPDATE_LIST_HEIGHT_SWITCH =
        "lp_change_mode_update_list_height_switch"

    // 打开Lens时等待相机的时长
    val LP_OPEN_LENS_WAIT_CAMERA_DURATION_SWITCH =
        "lp_open_lens_wait_camera_duration_switch"
    /**
     * This length has its own key, apart from the switch key above it. Each is set independently.
     */
    val LP_OPEN_LENS_WAIT_CAMERA_DURATION = "lp_open_lens_wait_camera_duration"

    // 首页推荐相关
    val LP_HOME_RECOMMEND_USE_CACHE = "lp_home_recommend_use_cache"
    val LP_HOME_RECOMMEND_PREFETCH_ENABLE = "lp_home_recommend_prefetch_enable"
    val CJ_UPLOADFILE_SIZE_LIMIT = "cj_uploadfile_size_limit"
    val LP_CREATIVE_USER_ABOUT_STOP_SYNC = "lp_creative_user_about_stop_sync"

    // 首页推荐默认欢迎文案
    val LP_HOME_RECOMMEND_DEFAULT_WELCOME_TEXT =
        "lp_home_recommend_default_welcome_text"
    val LP_HOME_REC_NAME_PATTERN = "lp_home_rec_name_pattern"
    val LP_GUEST_CLEAR_NICKNAME_SWITCH = "lp_guest_clear_nickname_switch"

    // 首页推荐引导防止重复请求
    val LP_HOME_RECOMMEND_GUIDE_PREVENT_MULTI_REQUEST_SWITCH =
        "lp_home_recommend_guide_prevent_multi_request_switch"

    // 首页接口超时时间设置
    val LP_HOME_RECOMMEND_REQ_TIMEOUT = "lp_home_recommend_req_timeout"
    val LP_HOME_RECOMMEND_REFRESH_SWITCH = "lp_home_recommend_refresh_switch"
    val LP_HOME_CARD_ANIMATION_TIME = "lp_home_card_animation_time"

    // 首页卡片快速展示
    val LP_HOME_CAPSULE_FAST_SHOW_SWITCH = "lp_home_capsule_fast_show_switch"
    /**
     * The key text ends in "_ms", as does the next one.
     */
    val LP_HOME_CAPSULE_FAST_SHOW_TIMEOUT_MS =
        "lp_home_capsule_fast_show_timeout_ms"
    val LP_HOME_CAPSULE_APPEAR_EXTRA_DELAY_MS =
        "lp_home_capsule_appear_extra_delay_ms"
    val LP_HOME_INTRO_ANIMATION_SKIP_ON_LOW_END =
        "lp_home_intro_animation_skip_on_low_end"

    // 键盘显示时更新高度的开关
    val LP_KEYBOARD_WINDOW_INSETS_UPDATE_HEIGHT_SWITCH =
        "lp_keyboard_window_insets_update_height_switch"
    /**
     * This is one of four separate keyboard-height keys in this group. Each is read under its own
     * name, so changing one leaves the others as they are.
     */
    val LP_KEYBOARD_PROGRESS_UPDATE_HEIGHT_SWITCH =
        "lp_keyboard_progress_update_height_switch"
    val LP_CAPSULE_KEYBOARD_SHOW_UPDATE_HEIGHT_SWITCH =
        "lp_capsule_keyboard_show_update_height_switch"
    val LP_CAPSULE_KEYBOARD_SHOW_HEIGHT_ADDITIONAL_SWITCH =
        "lp_capsule_keyboard_show_height_additional_switch"

    // 流式输入显示箭头
    val LP_STREAMING_INPUT_SHOW_SHOW_ARROW = "lp_streaming_input_show_show_arrow"

    // 创作音乐卡片
    val LP_CREATIVE_MUSIC_FINISH_SHOW_FOOTER =
        "lp_creative_music_finish_show_footer"
    val LP_CREATIVE_MUSIC_DOWNLOAD_ENABLE = "lp_creative_music_download_enable"

    // 首页视频暂停时的播放规则
    val LP_HOME_VIDEO_PLAY_ON_PAUSE = "lp_home_video_play_on_pause"

    // 引导气泡配置
    val LP_BUBBLE_GUIDE_TIMEOUT = "lp_bubble_guide_timeout"
    /**
     * This key, the bubble timeout above and the two below all belong to the bubble guide. They
     * are independent entries.
     */
    val LP_OPEN_BUBBLE_GUIDE = "lp_open_bubble_guide"
    val LP_BUBBLE_GUIDE_INIT_DELAY = "lp_bubble_guide_init_delay"
    val LP_BUBBLE_AUTOMIS_TIME = "lp_bubble_automis_time"

}
