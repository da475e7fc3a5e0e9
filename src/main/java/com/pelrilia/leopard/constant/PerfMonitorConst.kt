/*
 * Holds the fixed identifiers that tracking code reports with: four-digit event codes stored as
 * strings, two integer failure codes, and dot-separated SPM codes. The object has no methods and
 * no mutable state, and every member is a read-only value, so callers need no setup and no call
 * order. Members marked const are copied into each calling class at compile time. The other
 * members are read through the object's single instance when the program runs, so a changed const
 * value only reaches callers that are recompiled.
 */
package com.pelrilia.leopard.constant

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * The annotation only attaches bundle, jar, level and product labels to the object; none of the
 * values below depend on it.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object PerfMonitorConst {
    /**
     * A log tag rather than an event code; because it is const, it can also be used where Kotlin
     * requires a compile-time constant, such as an annotation argument.
     */
    const val TAG: String = "PerfMonitor"

    /**
     * 性能监控埋点
     */
    val PERF_MONITOR_CODE_ASR_INIT_UID_ERROR: String = "4048" //关键：asr init 没有 uid
    val PERF_MONITOR_SUCCESS_RATE_CODE_UPLOAD_PICTURE: String = "1654" //关键错误：拍照问答 图片上传失败
    val PERF_MONITOR_CODE_ASR_TEXT: String = "4025" //关键指标：ASR 结果为空
    /**
     * Like every event code here, it is kept as a String, so a caller that needs the number has to
     * parse it, for example "4083" to 4083.
     */
    val PERF_COMMENT_PANEL_SHOW_ERROR: String = "4083"

    /**
     * 性能监控耗时
     */
    val PERF_MONITOR_COUNT_OVERTIME: String = "4006" //FR 超时次数
    /**
     * The comment headings only group the codes for readers; each code is identified by its string
     * value alone, not by the group it sits in.
     */
    val PERF_MONITOR_FR_FRESH_APP: String = "4036"
    val PERF_MONITOR_FR_S_F: String = "4037"

    /**
     * 性能监控成功率
     */
    val PERF_MONITOR_COUNT_CODE_FR_SUCCESS_RETRY: String = "4004"

    val PERF_MONITOR_SUCCESS_RATE_CODE_FR: String = "4002" //FR
    val PERF_MONITOR_SUCCESS_RATE_CODE_ASR_ERROR: String = "4018"

    val PERF_MONITOR_SUCCESS_RATE_CODE_TAKE_PICTURE: String = "4017"

    /**
     * 性能监控成功次数
     */
    val PERF_MONITOR_SUCCESSS_CODE_TTS: String = "4029" //TTS 播报成功次数

    val PERF_MONITOR_MUSIC_DURATION: String = "4053"


    /**
     * 代码相关
     */
    //页面消失次数
    const val PERF_MONITOR_COUNT_CODE_LEAVE: String = "4114"
    /**
     * This code and the one above are const, so each using class holds its own copy of "4114" or
     * "4149" and must be rebuilt if the value changes.
     */
    const val PERF_MONITOR_CODE_JSAPI: String = "4149"

    /**
     * 关键指标
     */
    //后台播放不可用
    val PERF_MONITOR_CODE_BG_VIDEO_PLAY: String = "4027"
    val PERF_MONITOR_CODE_CLIENT_NULL: String = "4054"
    val PERF_MONITOR_CODE_EMERALD_LIVE_CONNECTION: String = "4065" //未建立直播连接
    val PERF_MONITOR_CODE_LOCAL_TIMEOUT: String = "4026" //RPC 超时

    /**
     * 成功次数
     */
    val PERF_MONITOR_SAVE_VIDEO_SCUCCESS: String = "4030" //保存视频成功次数
    val PERF_MONITOR_SAVE_IMG_SCUCCESS: String = "4031" // 保存图片成功次数

    /**
     * 失败错误码
     */
    val PERF_MONITOR_ERROR_CODE_FILE_NOT_EXIST: Int = 1
    /**
     * This value and the one above are Ints, 1 and 2, not strings, so they form their own small
     * numbering apart from the four-digit event codes.
     */
    val PERF_MONITOR_ERROR_CODE_FILE_SAVE_FAILED: Int = 2

    /**
     * 耗时
     */
    val PERF_MONITOR_COST_CODE_ASR: String = "4005" // ASR 耗时
    val PERF_MONITOR_COST_CODE_TTS: String = "4012" // TTS 耗时
    val PERF_MONITOR_COST_ASR_END_TEXT: String = "4039" // ASR 结束耗时
    val PERF_MONITOR_COST_ASR_START_TEXT: String = "4038" // ASR 开始耗时
    val PERF_MONITOR_COST_TTS_END: String = "4040" // TTS 结束耗时

    // 快应用详情
    val PERF_MONITOR_CODE_FLASH_APP_DETAIL: String = "4032" //快应用详情页
    val PERF_MONITOR_CODE_FLASH_APP_DETAIL_COUNT: String = "4033"
    val PERF_MONITOR_CODE_FLASH_APP_SAVE_ANIMATE_ERROR: String = "4034" // 保存动画播放异常

    val PERF_MONITOR_CODE_VOICE_MARS_ERROR: String = "4035" // 灵音合成失败
    val PERF_MONITOR_CODE_LENS_OPEN: String = "4028" // 灵镜打开
    val PERF_MONITOR_CODE_LENS_OPEN_CLICK: String = "4074" // 灵镜打开点击
    val PERF_MONITOR_CODE_LENS_CLOSE_CLICK: String = "4075" // 灵镜关闭点击
    /**
     * These two metric codes are const, while the lens codes above are plain vals. Kotlin callers
     * read both the same way. From Java, a const member is a static field, but a plain val is
     * reached through the object's INSTANCE and its getter.
     */
    const val PERF_MONITOR_CODE_ASR_RECORD_METRICS: String = "4127"
    const val PERF_MONITOR_CODE_ASR_GRPC_METRICS: String = "4128"

    /**
     * 关键指标
     */
    const val PERF_MONITOR_CODE_HOME_GUIDE_BUBBLE_LINK: String = "4119"
    const val PERF_MONITOR_CODE_HOME_GUIDE_BUBBLE_RESULT: String = "4120"
    const val PERF_MONITOR_CODE_HOME_GUIDE_CARD_LINK: String = "4121"

    val PERF_MONITOR_CODE_HOME_CAPSULE_SHOW: String = "4082" // 服务舱展示异常

    /**
     * spm define
     */
    val SPM_CODE_LENS_QUERY_ICON_CLICK: String = "a5053.b128181.c423841.d592013" //灵镜提问icon点击
    /**
     * SPM codes are dotted segments. The three lens icon codes share the first three segments and
     * differ only in the last one, d592013, d592015 and d592016.
     */
    val SPM_CODE_LENS_PHOTO_ICON_CLICK: String = "a5053.b128181.c423841.d592015" //灵镜拍照icon点击
    val SPM_CODE_LENS_CLOSE_ICON_CLICK: String = "a5053.b128181.c423841.d592016" //灵镜关闭icon点击
    val SPM_CODE_FAVORITE_SAVE_IN_MAIN: String = "a5053.b126268.c418352.d641984" //收藏主页图标曝光
    val SPM_CODE_FAVORITE_RECOMMEND_FLASH: String = "a5053.b140679.c450533.d653483" //收藏详情默认推荐的快闪卡片曝光
    val SPM_CODE_CANCEL_FAVORITE_SAVE_IN_MAIN: String = "a5053.b126268.c418352.d641985" //收藏主页取消收藏点击
    val SPM_CODE_OPEN_EYE: String = "a5053.b126268.c418362.d578869"
    val SPM_CODE_UPLOAD_RECOMMEND_OPTION: String = "a5053.b126268.c476808.d714165"
    val SPM_CODE_SELECT_IMAGE_UPLOAD_PLUS: String = "a5053.b126268.c418285.d578816" //相册提问上传卡片
    val SPM_CODE_SELECT_IMAGE_FROM_PHOTO: String = "a5053.b126268.c418285.d578821" //相册提问上传的照片点击
    val SPM_CODE_SELECT_IMAGE_FROM_ALBUM: String = "a5053.b126268.c418285.d578822" //相册提问上传的相册点击
    /**
     * Unlike the dotted codes around it, this value is a single plain word with no segments.
     */
    val SPM_SELECT_IMAGE_URL: String = "image_url"
    val SPM_CODE_CAMERA_CAPTURE: String = "a5053.b126268.c418285.d714539" //拍照提问拍摄按钮点击
    val SPM_CODE_CAMERA_CAPTURE_CANCEL: String = "a5053.b126268.c418285.d714546" //拍照提问取消按钮点击
    val SPM_CODE_CAMERA_CAPTURE_CLICK: String = "a5053.b210439.c482924.d726192"
    val SPM_CODE_CAMERA_TAB_LABEL: String = "a5053.b210439.c482924.d726191"
    /**
     * This two-segment value is the start of the capture-click and tab codes above. The next line
     * adds a third segment, so a5053.b210439, then .c482924, then .d726192 builds up the full
     * click code step by step.
     */
    val SPM_CODE_CAMERA_PAGE_SHOW: String = "a5053.b210439"
    val SPM_CODE_CAMERA_DEFAULT_SHOW: String = "a5053.b210439.c482924"
    val SPM_CODE_CAMERA_ICON_CLICK: String = "a5053.b126268.c418362.d726188"
    val SPM_CODE_CAMERA_ICON_SHOW: String = "a5053.b126268.c418362.d726188"
    val SPM_CODE_ALBUM_SEND: String = "a5053.b126268.c418285.d714538" //相册提问选中照片发送按钮

    val SPM_CODE_APPWALL_INPUTPANEL_SEND_MESSAGE: String = "a5053.b135739.c442736.d636182" // 内容对话框发送按钮点击
    val SPM_CODE_APPWALL_INPUTPANEL_VOICE_INPUT: String =
        "a5053.b135739.c442736.d636181" // 内容对话框语音输入按钮点击
    val SPM_CODE_APPWALL_INPUTPANEL_UPLOAD_IMAGE: String =
        "a5053.b135739.c442736.d636180" // 内容对话框上传图片按钮点击
    val SPM_CODE_APPWALL_ENTRY: String = "a5053.b126268.c418362.d636172"
    val SPM_CODE_APPWALL_CANCEL_SAVE: String = "a5053.b126268.c418352.d641985" //取消保存点击
    val SPM_CODE_APPWALL_INTERNET_ERROR: String = "a5053.b135737.c442734.d636177" // 网络异常展示

    /**
     * The trailing underscore lets a suffix be joined without adding a separator; with a suffix of
     * 3, the code becomes a5053.b135737.c442734.d636178_3.
     */
    val SPM_CODE_APPWALL_ITEM: String = "a5053.b135737.c442734.d636178_" // 列表卡片展示
    /**
     * This two-segment value is the leading part of the item, network-error, share and detail
     * codes in this group, which all begin with a5053.b135737.
     */
    val SPM_CODE_APPWALL_LIST: String = "a5053.b135737" // 内容大厅list展示

    val SPM_CODE_APPWALL_SHARE: String = "a5053.b135737.c442734.d636179" // 内容卡片点击分享
    val SPM_CODE_FLASH_DETAIL: String = "a5053.b135737.c442734.d641986"
    // The competition codes are this build's own (the list item code gets the position appended, like SPM_CODE_APPWALL_ITEM).
    val SPM_CODE_FLASH_APP_COMPETITION_ENTRANCE: String = "a5053.b135737.c442734.competition_entrance" // 灵应墙运营图（大赛入口）点击
    /**
     * This value has only three dotted segments and, like the list code, ends in an underscore
     * that a suffix is appended to.
     */
    val SPM_CODE_FLASH_APP_COMPETITION_LIST_ITEM: String = "a5053.competition.list_item_" // 大赛列表卡片
    val SPM_CODE_GAME_SHARE: String = "a5053.b150972.c458559.d672032"

    /**
     * 首页引导相关 SPM
     */

    val SPM_CODE_HOME_GUIDE_BUBBLE: String = "a5053.b126268.c455562.d665203"

    /**
     * mars-js灵光帖子分享按钮点击
     */
    const val PERF_MONITOR_LINGGUANG_CONTENT_SHARE = "4166"

    /**
     * mars-js获取灵光帖子feeds 空
     */
    const val PERF_MONITOR_LINGGUANG_FEEDS_EMPTY = "4132"

    /**
     * mars-js获取灵光帖子feeds 失败
     */
    const val PERF_MONITOR_LINGGUANG_FEEDS_FAIL = "4131"

    /**
     * mars-js获取热搜词 空
     */
    const val PERF_MONITOR_LINGGUANG_SEARCH_HOTWORDS_EMPTY = "4134"

    /**
     * mars-js获取热搜词 失败
     */
    const val PERF_MONITOR_LINGGUANG_SEARCH_HOTWORDS_FAIL = "4133"

    /**
     * mars-js获取搜索帖子列表 空
     */
    const val PERF_MONITOR_LINGGUANG_SEARCH_EMPTY = "4135"

    /**
     * mars-js获取搜索帖子列表 失败
     */
    const val PERF_MONITOR_LINGGUANG_SEARCH_FAIL = "4136"

    /**
     * mars-发帖页加载cover异常
     */
    const val PERF_MONITOR_FLASHAPP_CREATE_NO_COVER = "4144"

    /**
     * mars-获取帖子信息失败
     */
    const val PERF_MONITOR_LINGGUANG_POST_DETAIL_FAIL = "4137"

    /**
     * mars-点赞失败
     */
    const val PERF_MONITOR_LINGGUANG_PRAISE_FAIL = "4138"

    /**
     * mars-收藏失败
     */
    const val PERF_MONITOR_LINGGUANG_FAVORITE_FAIL = "4139"

    /**
     * mars-评论保存失败
     */
    const val PERF_MONITOR_LINGGUANG_REPLY_SAVE_FAIL = "4140"

    /**
     * mars-评论删除失败
     */
    const val PERF_MONITOR_LINGGUANG_REPLY_DELETE_FAIL = "4141"

    /**
     * mars-帖子下架失败
     */
    const val PERF_MONITOR_LINGGUANG_POST_UNPUBLISH_FAIL = "4142"

    /**
     * mars-帖子发布失败
     */
    const val PERF_MONITOR_LINGGUANG_POST_PUBLISH_FAIL = "4143"
    
    /**
     * mars-活动 boost 失败
     */
    const val PERF_MONITOR_CAMPAIGN_BOOST_FAIL = "4153"
    
    /**
     * mars-活动发布失败
     */
    const val PERF_MONITOR_CAMPAIGN_PUBLISH_FAIL = "4154"
    
    /**
     * mars-灵光帖子feeds 没有更多
     */
    const val PERF_MONITOR_LINGGUANG_FEEDS_NO_MORE = "4156"

    /**
     * 视频通话
     */
    const val PERF_LIVECALL_SESSION_END = "4087"                  // 会话结束
    /**
     * The live-call codes are const and are not declared in numeric order, so the trailing notes,
     * not each code's position, tell what it reports.
     */
    const val PERF_LIVECALL_INTERRUPT_CLICK = "4101"              // 灵瞳对话打断键点击
    /**
     * The base code and the next two end codes are consecutive, 4090, 4091 and 4092. Nothing here
     * links them, so a caller must pick the matching constant itself.
     */
    const val PERF_LIVECALL_AUDIO_END_BASE = "4090"               // 音频结束
    const val PERF_LIVECALL_AUDIO_END_INTERRUPTED = "4091"        // 音频被打断结束
    const val PERF_LIVECALL_AUDIO_END_COMPLETED = "4092"          // 音频播放完成结束
    const val PERF_LIVECALL_ASR_FIRST_TOKEN = "4094"              // ASR首个词
    const val PERF_LIVECALL_LLM_FIRST_TOKEN = "4095"              // LLM首个token
    const val PERF_LIVECALL_RONUNT_KEY_TIME = "4096"

    const val PERF_SQUARE_SCROLL = "4147"              // 广场静滚卡死上报
    const val PERF_SQUARE_POWER = "4148"              // 广场静默耗电上报
    const val PERF_LIVECALL_FUSION_DUMP_UPLOAD = "4148"           // 对话原始FUSION数据

    const val PERF_LIVECALL_LLM_TIMEOUT = "4129"                 // LLM响应超时
    const val PERF_LIVECALL_TTS_TIMEOUT = "4126"                 // TTS合成超时
    const val PERF_LIVECALL_SPEECH_END = "4125"                  // 说话结束

    const val PERF_LIVECALL_AUDIO_TTS_DURATION = "4089"            // TTS播放时长
    const val PERF_LIVECALL_AUDIO_END_DURATION = "4088"            // 通话总时长
    const val PERF_LIVECALL_E2E_LATENCY = "4093"                   // 端到端延迟
    /**
     * The open-session code 4124 comes just above the connect-start code 4123, so the numbers here
     * run opposite to the order of the lines.
     */
    const val PERF_LIVECALL_OPEN_SESSION_SUCCESS = "4124"         // 会话打开成功
    const val PERF_LIVECALL_CONNECT_START = "4123"                 // 开始连接
    const val PERF_LIVECALL_CONNECT_SUCCESS = "4097"               // 连接成功
    const val PERF_LIVECALL_RTC_CONNECT = "4112"                   // 实时通话RTC连接成功

    /**
     * The three button-click codes are consecutive, 4098 to 4100, and the interrupt click near the
     * top of this group continues them with 4101.
     */
    const val PERF_LIVECALL_SPEAKER_CLICK = "4098"                 // 扬声器按钮点击
    const val PERF_LIVECALL_MIC_CLICK = "4099"                     // 麦克风按钮点击
    const val PERF_LIVECALL_HANGUP_CLICK = "4100"                  // 灵瞳对话挂断按鈕点击

    // Voice clone / speaker config SPM
    const val PERF_LIVECALL_VOICE_CLONE_STEP = "4145"
    const val PERF_LIVECALL_ROLE_LIST_VIEW = "4146"
    /**
     * The bottom-navigation codes are numbered cost 4181, result 4182, jank 4183 and cold start
     * 4184. The jank code is declared after the cold-start code, so line order and numbers differ
     * here too.
     */
    const val PERF_BOTTOM_NAV_SWITCH_COST = "4181"
    const val PERF_BOTTOM_NAV_SWITCH_RESULT = "4182"
    const val PERF_BOTTOM_NAV_COLD_START_READY = "4184"
    const val PERF_BOTTOM_NAV_ANIM_JANK = "4183"
    const val PERF_MONITOR_CODE_SCREENSHOT_DETECTED = "4179"

    // 通话历史
    const val PERF_LIVECALL_HISTORY_START_CALL = "4191"
    /**
     * The two call-history codes are consecutive, 4191 for starting a call and 4192 for an item
     * click, and they are the highest event numbers in this object.
     */
    const val PERF_LIVECALL_HISTORY_ITEM_CLICK = "4192"

}
