/*
 * Gathers the literals shared by the conversation layer: integer server result codes, item type
 * strings, negative creative ids for failed generation, extension keys, sync commands, session
 * statuses and scene codes. The primitive values are compile-time constants and are inlined
 * wherever they are used. The sets further down are built once, when the object first loads, and
 * serve membership checks. BIZ_ERRORS holds eleven of the codes, and SUPPORT_ITEM_TYPES holds all
 * nine ITEM_TYPE values, with ITEM_CREATIVE_TYPES as a five-member subset.
 */
package com.pelrilia.leopard.chat.conversation.service.middle

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(Level = "product", ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务")
object CodeConstant {
    // 业务状态码相关
    const val SERVER_CODE_SUCCESS = 200
    const val SERVER_QPS_918 = 918
    const val SERVER_GUEST_LIMIT_930 = 930
    const val SERVER_ACCOUNT_922 = 922
    const val SERVER_CODE_919 = 919
    const val SERVER_CODE_916 = 916
    const val SERVER_CODE_917 = 917
    const val SERVER_CODE_923 = 923
    const val SERVER_CODE_924 = 924
    const val SERVER_CODE_915 = 915
    const val SERVER_CODE_927 = 927
    const val SERVER_CODE_931 = 931
    /**
     * The digits in the name differ from the value, which is 955. BIZ_ERRORS refers to this
     * constant by name, so the set contains 955, and a server code of 9555 does not match it.
     */
    const val SERVER_CODE_9555 = 955
    const val SERVER_CODE_5001 = 5001
    const val SERVER_CODE_4002 = 4002
    const val SERVER_CODE_4001 = 4001
    const val SERVER_CODE_500 = 500

    /**
     * The sets below are written out by hand. A new item type must also be added to
     * SUPPORT_ITEM_TYPES, and to ITEM_CREATIVE_TYPES if it is a creative kind.
     */
    const val ITEM_TYPE_TEXT = "text"
    const val ITEM_TYPE_HTML = "html"
    const val ITEM_TYPE_IMAGE = "image"
    const val ITEM_TYPE_VIDEO = "video"
    const val ITEM_TYPE_FLASH_APP = "flashApp"
    const val ITEM_TYPE_MUSIC = "music" //完整非流式音乐
    const val ITEM_TYPE_STREAM_MUSIC = "streamMusic"   //流式音乐
    const val ITEM_TYPE_WORLD = "digitalWorld"
    const val ITEM_TYPE_MULTI_IMAGE = "multiImage"


    //创作生成失败的 creativeid
    const val IMAGE_CREATE_FAIL = -1001
    /**
     * Each failure id is negative and distinct: -1000 is video, -1001 is image, -1002 is music,
     * and IMAGE_APP_CREATE_FAIL is -1003.
     */
    const val VIDEO_CREATE_FAIL = -1000
    const val MUSIC_CREATE_FAIL = -1002

    //FLash App 生成失败的 creativeid
    const val IMAGE_APP_CREATE_FAIL = -1003

    const val GRPC_PARAM_REF = "refChatContent"
    const val GRPC_PARAM_QUERYHINT = "queryHint"

    const val CHAT_EXT_CONTENT_FAVORITED = "contentFavorited"
    /**
     * Holds the same string as CHAT_EXT_APP_FAVORITED, so both constants name one key.
     */
    const val CHAT_EXT_IS_FAVORITE = "appFavorited"
    const val CHAT_EXT_INSTANCE_ID: String = "appInstanceId"

    const val CHAT_EXT_SUG_LIST = "sugList"
    const val CHAT_EXT_HTMLCONTENTCTX = "htmlContentCtx"

    const val CHAT_EXT_ARTIFACT_ID = "artifactId"
    const val CHAT_EXT_ARTIFACT_VERSION = "artifactVersion"
    const val CHAT_EXT_ARTIFACT_NAME = "artifactName"
    const val CHAT_EXT_ARTIFACT_COVER_IMAGE = "artifactCoverImage"
    const val CHAT_EXT_ARTIFACT_COVER_IMAGE_WIDTH = "artifactCoverImageWidth"
    const val CHAT_EXT_ARTIFACT_COVER_IMAGE_HEIGHT = "artifactCoverImageHeight"

    const val CHAT_EXT_APP_FAVORITED = "appFavorited"

    //htmlContentCtx传递的额外参数
    const val HTML_CTX_PARAMS = "htmlCtxParams"

    // 同步指令
    const val SYNC_COMMAND_TERMINATE = "TERMINATE"
    /**
     * SYNC_COMMANDS collects all four commands by hand, so a new command must be added there as
     * well.
     */
    const val SYNC_COMMAND_INTERRUPT = "INTERRUPT"
    const val SYNC_COMMAND_COMPLETE = "COMPLETE"
    const val SYNC_COMMAND_DELETE = "DELETE"

    //session status
    const val SESSION_STATUS_VALID = "VALID"
    const val SESSION_STATUS_CC = "CC"

    const val SYNC_SCENECODE_REMIX = "REMIX"
    const val SYNC_SCENECODE_LIVE_CALL = "LIVE_CALL"
    const val SYNC_SCENECODE_LEOPARD = "LEOPARD"
    const val SYNC_SCENECODE_API_INVOKE = "API_INVOKE"
    /**
     * Comparisons use the value, so this constant matches the scene code DRILL_DOWN.
     */
    const val SYNC_SCENECODE_FLASH_APP = "DRILL_DOWN"

    const val SYNC_SCENE_CODE_DEEP_INSIGHT = "DEEP_INSIGHT"
    const val SYNC_SCENE_CODE_FACT_VERIFY = "FACT_VERIFY"

    const val FLASH_FROM_ACTION_SOURCE = "flash_from_action_source"

    // 业务错误码集合
    val BIZ_ERRORS: Set<Int> = setOf(
        SERVER_CODE_915,
        SERVER_CODE_916,
        SERVER_CODE_917,
        SERVER_CODE_919,
        SERVER_CODE_9555,
        SERVER_QPS_918,
        SERVER_ACCOUNT_922,
        SERVER_CODE_927,
        SERVER_CODE_923,
        SERVER_CODE_924,
        SERVER_GUEST_LIMIT_930
    )


    // 创作类型子集：image/video/music/streamMusic/multiImage
    val ITEM_CREATIVE_TYPES: Set<String> = setOf(
        ITEM_TYPE_IMAGE,
        ITEM_TYPE_VIDEO,
        ITEM_TYPE_MUSIC,
        ITEM_TYPE_STREAM_MUSIC,
        ITEM_TYPE_MULTI_IMAGE
    )

    // 支持的 ItemType 集合
    val SUPPORT_ITEM_TYPES: Set<String> = setOf(
        ITEM_TYPE_TEXT,
        ITEM_TYPE_HTML,
        ITEM_TYPE_IMAGE,
        ITEM_TYPE_VIDEO,
        ITEM_TYPE_FLASH_APP,
        ITEM_TYPE_MUSIC,
        ITEM_TYPE_STREAM_MUSIC,
        ITEM_TYPE_WORLD,
        ITEM_TYPE_MULTI_IMAGE
    )

    // 同步指令类型集合
    val SYNC_COMMANDS: Set<String> = setOf(
        SYNC_COMMAND_TERMINATE,
        SYNC_COMMAND_INTERRUPT,
        SYNC_COMMAND_COMPLETE,
        SYNC_COMMAND_DELETE
    )

}
