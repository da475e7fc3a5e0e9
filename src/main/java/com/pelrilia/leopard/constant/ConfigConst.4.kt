package com.pelrilia.leopard.constant

/**
 * Each property holds the exact string used as the config lookup key, so the string value, not the
 * property name, decides which entry is read. The two differ in several places:
 * LP_CERATIVE_INTERACTIVE_BTNS reads "LP_CREATIVE_INTERACTIVE_BTNS", LP_PLAYGROUND_CACHE_ENABLE
 * reads "LP_FLASHAPP_SQUARE_FEEDS_USECACHE", and LEOPARD_CHAT_SHARE_LINK_CONTENT reads
 * "LP_CHATLIST_SHARETEXT". Search by the string when tracing where a key is configured. Case is
 * also part of each value: some keys are upper case and some lower case. The members are plain val
 * rather than const val, so they cannot be used where Kotlin requires a compile-time constant,
 * such as annotation arguments.
 */
object ConfigConst {

    // 新版个人中心config的Key，这部分数据在Xconfig中
    val LEOPARD_PERSONAL_CENTER_CONFIG_INFO = "LEOPARD_PERSONAL_CENTER_CONFIG_INFO"

    /**
     * 是否需要预加载滤镜资源
     */
    val LP_PRELOAD_LENS_RES = "lp_preload_lens_res"

    /**
     * flashapp windowtoken为null时，是否改为使用spirit传入的context作为windowToken
     */
    val ENABLE_FLASHAPP_LANDSCAPE_FIX = "ENABLE_FLASHAPP_LANDSCAPE_FIX"


    /**
     * 视频默认静音开关
     */
    val LP_VIDEO_VIEW_DEFAULT_MUTE = "config_leopard_video_mute"

    /**
     * LP_CHAT_BACKGROUND_LENS_ANIM_WAIT_CAMERA=true时
     * 收到开屏信号以后，会一直检查相机状态是否可用，超时就取消动画
     */
    val LP_CHAT_BACKGROUND_LENS_ANIM_WAIT_CAMERA = "LP_CHAT_BACKGROUND_LENS_ANIM_WAIT_CAMERA"

    /**
     * 收到开屏信号以后，检查相机状态是否可用的等待时长
     */

    val LP_CHAT_BACKGROUND_LENS_ANIM_WAIT_CAMERA_DURATION = "LP_CHAT_BACKGROUND_LENS_ANIM_WAIT_CAMERA_DURATION"

    /**
     * 流式首页特效通路是否开启WebView预加载
     */
    val LP_CHAT_STREAM_WEBVIEW_PRELOAD_ENABLE = "LP_CHAT_STREAM_WEBVIEW_PRELOAD_ENABLE"
    /**
     * 加载google资源时是否使用黑名单资源拦截
     */
    val LP_WEBVIEW_GOOGLE_RESOURCE_BLACKLIST_ENABLE = "LP_WEBVIEW_GOOGLE_RESOURCE_BLACKLIST_ENABLE"


    /**
     * 糖罐网络图片AFTS策略配置，承载阶段查询query,
     * 生成下发的策略格式，如下
     * versionA={"aftsEnum":"androidAfts","aftsTracer":"DEFAULT","crucialMode":true,"imageHashAfts":true}
     * 该参数服务于HTML内网络图片求UID,图片通过糖罐换取元信息处使用的策略
     */
    val LP_CANDYJAR_INTERNET_SEARCH_IMAGE_AFTS_STRATEGY = "LP_CANDYJAR_INTERNET_SEARCH_IMAGE_AFTS_STRATEGY"

    /**
     * 多媒指令用于生成icon
     */
    val LP_CERATIVE_INTERACTIVE_BTNS = "LP_CREATIVE_INTERACTIVE_BTNS"

    /**
     * This is a JSON array literal, so the escaped quotes must still form valid JSON after any
     * edit. It holds three objects, each with the fields multiName, name, shortName and type, and
     * the type values are "text", "video" and "image". In two of the three entries multiName
     * differs from name, so code reading this array should not treat the two fields as
     * interchangeable.
     */
    val LP_CERATIVE_INTERACTIVE_BTNS_DEFAULT =
        "[{\"multiName\":\"图片解读\",\"name\":\"图片解读\",\"shortName\":\"图片解读\",\"type\":\"text\"},{\"multiName\":\"多图生视频\",\"name\":\"照片动起来\",\"shortName\":\"照片动起来\",\"type\":\"video\"},{\"multiName\":\"多图融合\",\"name\":\"指尖改图\",\"shortName\":\"指尖改图\",\"type\":\"image\"}]"

    /**
     * 是否开启多张图生成视频
     */
    val LP_ENABLE_IMAGE_TO_WORLD = "LP_ENABLE_IMAGE_TO_WORLD"

    /**
     * 是否开启多张图生成视频的消灯
     */
    val LP_ENABLE_IMAGE_TO_WORLD_BETA_ICON = "LP_ENABLE_IMAGE_TO_WORLD_BETA_ICON"

    /**
     * 是否开启图生音乐
     */
    val LP_ENABLE_IMAGE_TO_MUSIC = "LP_ENABLE_IMAGE_TO_MUSIC"

    /**
     * 是否支持拍摄的照片显示input thumb（position是camera时）
     */
    val LP_INPUT_IMAGE_THUMB_ENABLE = "LP_INPUT_IMAGE_THUMB_ENABLE"

    /**
     * 相机vara config配置
     */
    val LP_CAMERA_TAB_CONFIG = "LP_CAMERA_TAB_CONFIG"

    /**
     * 闪应用聊天中打开拍摄照片插入到输入栏
     */
    val LP_FLASH_EDIT_INPUT_IMAGE_THUMB_ENABLE = "LP_FLASH_EDIT_INPUT_IMAGE_THUMB_ENABLE"

    /**
     * 定位引导最大次数
     */
    val LEOPARD_LOCATION_MAX_GUIDE_COUNT = "LEOPARD_LOCATION_MAX_GUIDE_COUNT"

    /**
     * 权限弹窗时，是否要清仓
     */
    val LP_PERMISSION_DIALOG_CLEAR = "LP_PERMISSION_DIALOG_CLEAR"


    /**
     * The key string is identical to the property name, upper case included.
     */
    val LEOPARD_HISTORY_QUERY_COUNT = "LEOPARD_HISTORY_QUERY_COUNT"

    /**
     * 收藏详情缓存数量
     */
    val LP_COLLECT_DETAIL_CACHE_NUM = "LP_COLLECT_DETAIL_CACHE_NUM"


    /**
     * 两种模式都有时是否展示切换入口
     */
    val LP_GENERATION_MODE_SWITCH = "LP_GENERATION_MODE_SWITCH"
    /**
     * 聊天记录历史头部招聘运营位入口config
     */
    val LP_HISTORY_HEAD_ENTRANCE_CONFIG = "LP_HISTORY_HEAD_ENTRANCE_CONFIG"

    /**
     * 主题切换是否开启（用此开关控制我的主题切换的开关）
     */
    val LP_SIDEBAR_THEME_SWITCH_ENABLE = "LP_SIDEBAR_THEME_SWITCH_ENABLE"

    /**
     * 是否在个性化与数据处展示管理个性化数据入口
     */
    val LP_MANAGE_PERSONALIZED_DATA = "LP_MANAGE_PERSONALIZED_DATA"

    /**
     * 主题切换是否入口在设置中（用此开关控制设置打开启悬浮主题入口的开关）
     */
    val LP_SETTING_APP_THTME_ENTRY = "LP_SETTING_APP_THEME_ENTRY"

    /**
     * LP_THEME_SWITCH_TAB_RESTORE_FIX, LP_THEME_RESOURCES_UIMODE_FIX and
     * LP_THEME_FOLLOW_SYSTEM_ENABLE each use their own property name as the key string.
     */
    val LP_THEME_SWITCH_TAB_RESTORE_FIX = "LP_THEME_SWITCH_TAB_RESTORE_FIX"

    val LP_THEME_RESOURCES_UIMODE_FIX = "LP_THEME_RESOURCES_UIMODE_FIX"

    val LP_THEME_FOLLOW_SYSTEM_ENABLE = "LP_THEME_FOLLOW_SYSTEM_ENABLE"

    /**
     * 是否新安装跟随仅适用于首装
     */
    val LP_NEW_INSTALL_FOLLOW_SYSTEM_THEME = "LP_NEW_INSTALL_FOLLOW_SYSTEM_THEME"

    /**
     * 是否开启了收藏功能开关
     */
    val LP_COLLECT_ENABLE = "LP_COLLECT_ENABLE"

    /**
     * 是否打开收藏时从缓存readCache
     */
    val LP_COLLECT_LIST_CACHE_ENABLE = "LP_COLLECT_LIST_CACHE_ENABLE"

    /**
     * 是否系统截屏分享
     */
    val LEOPARD_SYSTEM_CAPTURE_ENABLE = "leopard_system_capture_enable"

    /**
     * The six LEOPARD_LOADING_* keys follow the pattern
     * LEOPARD_LOADING_<TEXT|IMAGE>_<IMAGE|VIDEO|STREAM_MUSIC>. TEXT and IMAGE each come with the
     * same three suffixes, so each combination has its own entry.
     */
    val LEOPARD_LOADING_TEXT_IMAGE = "LEOPARD_LOADING_TEXT_IMAGE"

    val LEOPARD_LOADING_TEXT_VIDEO = "LEOPARD_LOADING_TEXT_VIDEO"

    val LEOPARD_LOADING_IMAGE_IMAGE = "LEOPARD_LOADING_IMAGE_IMAGE"

    val LEOPARD_LOADING_IMAGE_VIDEO = "LEOPARD_LOADING_IMAGE_VIDEO"

    val LEOPARD_LOADING_TEXT_STREAM_MUSIC = "LEOPARD_LOADING_TEXT_STREAM_MUSIC"

    val LEOPARD_LOADING_IMAGE_STREAM_MUSIC = "LEOPARD_LOADING_IMAGE_STREAM_MUSIC"

    /**
     * 客户端的工具词跳转相机tab配置
     */
    val LEOPARD_AI_TEXT = "LEOPARD_AI_TEXT"

    /**
     * 选中带图路由打开
     */
    val LP_REFERENCE_QUOTE_CHANNEL_ENABLE = "LP_REFERENCE_QUOTE_CHANNEL_ENABLE"

    /**
     * 图片预览换成带原生能力的mediaImageView代替showImages URL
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
     * 编辑输入框，引用的场景，是否需要弹二次输出框
     */
    val LEOPARD_OPEN_QUOTE_SAFETY_DIALOG = "LEOPARD_OPEN_QUOTE_SAFETY_DIALOG"

    /**
     * 编辑输入框，引用的场景下，弹二次输出框规则
     */
    val LEOPARD_QUOTE_SAFETY_DIALOG_CONTENT = "LEOPARD_QUOTE_SAFETY_DIALOG_CONTENT"


    /**
     * 聊天列表分享文案配置
     */
    val LEOPARD_CHAT_SHARE_LINK_CONTENT = "LP_CHATLIST_SHARETEXT"


    /**
     * 录屏截屏分享功能
     */
    val LEOPARD_VIEW_CAPTURE_ENABLE = "LEOPARD_VIEW_CAPTURE_ENABLE"

    /**
     * 录屏截屏分享功能
     */
    val LEOPARD_BG_CAMERA_CAPTURE_ENABLE = "LEOPARD_BG_CAMERA_CAPTURE_ENABLE"

    /**
     * 录屏截屏分享功能
     */
    val LEOPARD_CUSTOM_CAPTURE_ENABLE = "leopard_custom_capture_enable"

    /**
     *  是否需要从server拉取闪应用列表存在数据库
     */
    val LEOPARD_SCENECODE_DB_WHITE_LIST = "LEOPARD_SCENECODE_DB_WHITE_LIST"

    /**
     *  回答区滚动组件配置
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
     * 对话页图片上传审核中分层超时时间
     */
    val LP_IMAGE_UPLOAD_TIMEOUT_VALUE = "LP_IMAGE_UPLOAD_TIMEOUT_VALUE"
    /**
     * 对话页图片上传审核中分层阈值
     */
    val LP_IMAGE_UPLOAD_MAX_LEN_THRESHOLD = "LP_IMAGE_UPLOAD_MAX_LEN_THRESHOLD"
    /**
     * 对话页图片上传审核中分层压缩比
     */
    val LP_IMAGE_UPLOAD_COMPRESS_RATIO = "LP_IMAGE_UPLOAD_COMPRESS_RATIO"
    /**
     * 对话页图片上传审核中分层最小位数
     */
    val LP_IMAGE_UPLOAD_MIN_SIZE = "LP_IMAGE_UPLOAD_MIN_SIZE"

    /**
     * 多轮问答的反馈顺序
     */
    val LP_FEEDBACK_ORDER_VALUE = "LP_FEEDBACK_ORDER_VALUE"

    /**
     * 多轮问答的asr listener mars功能开关
     */
    val LP_ASR_LISTENER_MARS_SWITCH = "LP_ASR_LISTENER_MARS_SWITCH"

    /**
     * 多轮问答的asr listener mars功能native修改开关
     */
    val LP_ASR_LISTENER_MARS_NATIVE = "LP_ASR_LISTENER_MARS_NATIVE"

    /**
     * LP_ASR_LISTENER_MARS_NATIVE为true的情况下，native中crop开关
     */
    val LP_ASR_LISTENER_MARS_CROP = "LP_ASR_LISTENER_MARS_CROP"

    /**
     * 多轮问答的阶段问答appendquery中否配置url多轮问答
     */
    val LP_A_HISTORY_APPEND = "LP_A_HISTORY_APPEND"

    /**
     * 闪应用feeds流useCache开关
     */
    val LP_FLASHAPP_FEEDS_USECACHE = "LP_FLASHAPP_FEEDS_USECACHE"

    /**
     * 闪应用feeds流首页是否展示置顶推荐
     */
    val LP_ENABLE_FEEDS_TOP_REC = "LP_ENABLE_FEEDS_TOP_REC"

    /**
     * 闪应用feeds流自定义顶部条录屏发闪应用爆款配置
     */
    val LP_FLASHAPP_TOOLBAR_CFG = "LP_FLASHAPP_TOOLBAR_CFG"

    /**
     * 闪应用录屏发闪应用发布，文件来源白名单
     */
    val LP_FLASHAPP_PUBLISH_SETTING_SOURCE_ALLOWLIST = "LP_FLASHAPP_PUBLISH_SETTING_SOURCE_ALLOWLIST"

    /**
     * 取消订阅功能，在回到闪应用并且view变化了以后再终止
     */
    val AMA_STREAM_VIEW_EQUALS_REFRESH = "AMA_STREAM_VIEW_EQUALS_REFRESH"

    /**
     * 闪应用和上传中的控制开关，控制开屏页视频播放
     */
    val USE_BEE_VIDEO_VIEW = "USE_BEE_VIDEO_VIEW"

    /**
     * 配置闪应用首页的chat入口
     */
    val LP_FLASHAPP_ENTRY = "LP_FLASHAPP_ENTRY"

    /**
     * 配置闪应用首页的分享文案
     */
    val LP_FLASHAPP_SHARETEXT = "LP_FLASHAPP_SHARETEXT"

    /**
     * 输入栏输入框文字限制长度
     */
    val LP_INPUT_PANEL_TEXT_LIMIT_LENGTH = "input_panel_text_limit_length"

    /**
     * CreateMusic input是否开启提词
     */
    val LP_ENABLE_TYPING_PREVIEW = "LP_ENABLE_TYPING_PREVIEW"

    /**
     * 默认主问AMA
     */
    val LP_DEFAULT_MAIN_SCRIPT = "LP_DEFAULT_MAIN_SCRIPT"

    /*app过长超时未操作 开关
    
     */
    val LP_APP_TIMEOUT_CHECK_WAIT_TIME = "LP_APP_TIMEOUT_CHECK_WAIT_TIME"

    /**
     * 超时监控开关及配置
     */
    val LP_APP_TIMEOUT_CHECK_MONITOR_WAIT_TIME = "LP_APP_TIMEOUT_CHECK_MONITOR_WAIT_TIME"

    /**
     * 触屏webView渲染过程获得焦点开关
     */
    val LP_ENABLE_WEBVIEW_FOCUS = "lp_enable_webView_focus"

    /**
     * 高度动画结束移动后，需要多次设置高度mask的情况
     */
    val LP_HEIGHT_ANIM_FINISH_MOVE_MASK = "LP_HEIGHT_ANIM_FINISH_MOVE_MASK"

    /**
    非法场景云端不报错返回flashappId=null限制上报失败量
     */
    val LP_FLASH_APP_MONITOR_SWITCH = "LP_FLASH_APP_MONITOR_SWITCH"

    /**
     * html最后一段等待flashappId，与非法场景监控相关
     */
    val LP_HTML_END_WAIT_FLASH_APP_FINISH = "LP_HTML_END_WAIT_FLASH_APP_FINISH"

    /**
     * 使用服务端时间用于算性能节点
     */
    val LP_USE_SERVER_TIME_FOR_PERF_STEP="LP_USE_SERVER_TIME_FOR_PERF_STEP"

    /**
     * 首帧返回通用去重
     */
    val LP_FIRST_FRAME_RENDER_DEDUPE="LP_FIRST_FRAME_RENDER_DEDUPE"

    /**
     * 置蒙层
     * 屏蔽首帧引入的条件
     */
    val LP_FIRST_FRAME_RENDER_SKIP_HISTORY_OR_FINISHED="LP_FIRST_FRAME_RENDER_SKIP_HISTORY_OR_FINISHED"

    /**
     * 非法场景App
     */
    val LP_FLASH_APP_FINISH_MONITOR = "LP_FLASH_APP_FINISH_MONITOR"
    
    /**
     * asr sessionId 是否一致
     */
    val LP_ASR_CHECK_SESSIONID = " lp_asr_check_sessionid"

    /**
     * 条件打开安卓点击触发
     */
    val LP_CLICK_EVENT_WITH_GATE = " lp_click_event_with_gate"

    /**
     * 渲染组件高度默认值
     */
    val LP_LIST_COMPONENT_RESER_HEIGHT_TYPE = "LP_LIST_COMPONENT_RESER_HEIGHT_TYPE"

    /**
     * 配置feeds的推荐词
     */
    val LP_FLASHAPP_FAVORITE_WELCOMES = "LP_FLASHAPP_FAVORITE_WELCOMES"

    /**
     * Flash应用 收藏tab useCache
     */
    val LP_FLASHAPP_FAVORITE_USECACHE = "LP_FLASHAPP_FAVORITE_USECACHE"

    /**
     * Flash应用 发布tab useCache
     */
    val LP_FLASHAPP_PUBLISH_USECACHE = "LP_FLASHAPP_PUBLISH_USECACHE"

    /**
     * Flash应用 赞过tab useCache
     */
    val LP_FLASHAPP_PRAISED_USECACHE = "LP_FLASHAPP_PRAISED_USECACHE"

    /**
     * Flash应用 发布tab
     * cacheTime缓存点击小红点时间
     */
    val LP_FLASH_PUBLISH_CACHE_TIME = "LP_FLASH_PUBLISH_CACHE_TIME"

    /**
     * Flash应用 未发布tab
     * cacheTime缓存点击小红点时间
     */
    val LP_FLASH_UNPUBLISH_CACHE_TIME = "LP_FLASH_UNPUBLISH_CACHE_TIME"

    /**
     * Flash应用 闪应用工具箱 useCache
     */
    val LP_FLASHAPP_RECOMMEND_USECACHE = "LP_FLASHAPP_RECOMMEND_USECACHE"


    /**
     * Only the key is held here. The domain value itself comes from the config entry with this
     * name.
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
     * 保存开关
     */
    val LP_FLASHAPP_SAVE = "LP_FLASHAPP_SAVE"

    /**
     * 闪应用详情页容器url
     */
    val LP_FLASH_APP_DETAIL_CONTAINER_URL = "LP_FLASH_APP_DETAIL_CONTAINER_URL"

    /**
     * 创意音频webview是否可见
     */
    val LP_AUDIO_USER_VISIBLE_WEBVIEW = "LP_AUDIO_USER_VISIBLE_WEBVIEW"

    /**
     * 非法场景闪应用监控延迟时间
     */
    val LP_FLASH_APP_SUGGEST_DELAY = "LP_FLASH_APP_SUGGEST_DELAY"

    /**
     *  lp_asr_start_disconnect
     */
    val LP_ASR_START_DISCONNECT = "lp_asr_start_disconnect"
    /**
     * html全端渲染完成但高度未变
     */
    val LP_HTML_RENDER_COMPLETED_WITH_HEIGHT_NOT_CHANGE = "LP_HTML_RENDER_COMPLETED_WITH_HEIGHT_NOT_CHANGE"

    /**
     * 开启新的首帧监控
     */
    val LP_USE_NEW_FIRST_FRAME_MONITOR = "LP_USE_NEW_FIRST_FRAME_MONITOR"

    /**
     * 启动高度首token监控
     */
    val LP_USE_CONTENT_HEIGHT_FIRST_TOKEN_MONITOR="LP_USE_CONTENT_HEIGHT_FIRST_TOKEN_MONITOR"

    /**
     * 高度首token和首帧最低阈值
     */
    val LP_FIRST_RENDER_MIN_HEIGHT = "LP_FIRST_RENDER_MIN_HEIGHT"
    /**
     * The comment above LP_FIRST_RENDER_MIN_HEIGHT covers this key as well. The two minimum
     * heights are still separate keys and can be given different values.
     */
    val LP_FIRST_TOKEN_MIN_HEIGHT = "LP_FIRST_TOKEN_MIN_HEIGHT"

    /**
     * 糖罐是否开启webview复用功能
     */
    val LP_CAYDYJAR_ENABLE_WEBVIEW_REUSE = "CAYDYJAR_ENABLE_WEBVIEW_REUSE"

    /**
     *   显示lottie的高度
     */
    val LP_HTML_SHOW_LOTTIE_HEIGHT = "LP_HTML_SHOW_LOTTIE_HEIGHT"


    /**
     * This key and the two below it share the LP_HTML_ / LP_FADE_ naming with the other HTML
     * rendering keys. Each one is looked up on its own string.
     */
    val LP_HTML_RENDER_GAP_OPT_ENABLE = "LP_HTML_RENDER_GAP_OPT_ENABLE"


    /**
     * The key string matches the property name exactly, including the _MS suffix.
     */
    val LP_HTML_MASK_OUT_DELAY_MS = "LP_HTML_MASK_OUT_DELAY_MS"


    val LP_FADE_MASK_HIDE_APPEND_HEIGHT = "LP_FADE_MASK_HIDE_APPEND_HEIGHT"

    /**
     * 是否沉浸模式下忽略config置灰拍摄按钮能力
     */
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
     * 麦克风执行loading状态切换的时间
     */
    val LP_ASR_MIC_START_LOADING_TIME = "lp_asr_mic_start_loading_time"

    /**
     * 进入页面触发asr开启时，是否开启麦克风的延迟loading动画
     */
    val LP_ENABLE_ASR_MIC_START_LOADING = "lp_enable_asr_mic_start_loading"

    /**
     * 麦克风调起到结束的时间
     */
    val LP_ASR_MAX_START_SILENCE_TIME = "lp_asr_max_start_silence_time"

    /**
     * 开关：是否开启asr开启后键盘逻辑
     */
    val LP_START_ASR_ENABLE_KEYBOARDE = "lp_start_asr_enable_keyboard"

    /**
     * asr开启后多久弹出键盘
     */
    val LP_START_ASR_ENABLE_KEYBOARD_TIME = "lp_start_asr_enable_keyboard_time"

    /**
     * 上传多张制作闪应用时，限制最多选择图片数量
     */
    val LP_SELECT_IMAGE_MAX_LENGTH = "lp_select_image_max_length"

    /**
     * The key string is lower case and spelled "pannel". Changing the spelling or the case here
     * would read a different config entry.
     */
    val LP_INPUT_PANNEL = "lp_input_pannel"

    /**
     * 首页制作arfa 小页面取图片上限
     */
    val LP_HOME_CREATE_PREVIEW_PHOTO_LIMIT = "lp_home_create_preview_photo_limit"

    /**
     * AIGC一页展示的图片数量
     */
    val LP_AIGC_MAX_SHOW_IMAGES_COUNT = "LP_AIGC_MAX_SHOW_IMAGES_COUNT"

    /**
     * AIGC创作区配置
     */
    val LP_AIGC_CREATIVE_CFG = "LP_AIGC_CREATIVE_CFG"
    /**
     * 图片限制的配置
     */
    val LP_QUERY_TEXT_LIMIT_PHOTO_COUNT="lp_query_text_limit_photo_count"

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

    /**
     * The key string is identical to the property name, so renaming the property and its value
     * together moves the lookup to a new entry.
     */
    val LP_OPEN_MAIN_CHAT_ERROR_UPLOAD_USER_LOG="LP_OPEN_MAIN_CHAT_ERROR_UPLOAD_USER_LOG"


    /**
     * asr日志是否上传日志服务
     */
    val LP_ASR_UPLOAD_LOG = "lp_asr_need_upload_log"

    /**
     * 是否开启asr长按监听监控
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
     * This key is separate from LP_FLASH_APP_ERROR_STATUS_LIST, so the two lists are read and
     * configured on their own. Filling one does not fill the other.
     */
    val LP_FLASH_APP_ERROR_STATUS_LIST_NORETRY = "LP_FLASH_APP_ERROR_STATUS_LIST_NORETRY"

    /**
     * 闪应用历史列表页根据 bonsai_query_searchSessionId 是否有效决定删除按钮是否可用
     */
    val LP_HISTORY_DELETE_INVALID_SESSION = "LP_HISTORY_DELETE_INVALID_SESSION"

    /**
     * The key string "LP_ENABLE_LOADAYNC_API" is used exactly as written, spelling included.
     * Correcting it here alone would point the lookup at an entry with a different name.
     */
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
     * This key is distinct from LP_ABANDON_AUDIO_FOCUS_WHEN_APP_BACKGROUND, so the background case
     * and the full-screen exit case are each controlled by their own entry.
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
     * 首页卡片替换过渡时间
     */
    val LP_HOME_CARD_ANIMATION_TIME = "lp_home_card_animation_time"

    /**
     * 首页工具箱快速展示开关
     */
    val LP_HOME_CAPSULE_FAST_SHOW_SWITCH ="lp_home_capsule_fast_show_switch"

    /**
     * 首页工具箱快速展示超时上限
     */
    val LP_HOME_CAPSULE_FAST_SHOW_TIMEOUT_MS ="lp_home_capsule_fast_show_timeout_ms"

    /**
     * 首页工具箱出现的额外延迟时间
     */
    val LP_HOME_CAPSULE_APPEAR_EXTRA_DELAY_MS ="lp_home_capsule_appear_extra_delay_ms"

    /**
     * 低端机是否开启跳过引导动画
     */
    val LP_HOME_INTRO_ANIMATION_SKIP_ON_LOW_END = "lp_home_intro_animation_skip_on_low_end"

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
     * 主动触发延迟时间
     */
    val LP_BUBBLE_AUTOMIS_TIME = "LP_BUBBLE_AUTOMIS_TIME"

    /**
     * 开启气泡引导
     */
    val LP_OPEN_BUBBLE_GUIDE = "LP_OPEN_BUBBLE_GUIDE"

    /**
     * 气泡初始化延迟时间
     */
    val LP_BUBBLE_GUIDE_INIT_DELAY = "LP_BUBBLE_GUIDE_INIT_DELAY"
}
