package com.pelrilia.leopard.scene

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * The scene names that component containers and scoped services are keyed by. The main chat scene
 * is "chat", the name its scoped services are looked up with.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
enum class ComponentScene(@get:JvmName("sceneValue") val scene: String) {
    LENS_FREEZE_FRAME("lens_freeze_frame"),
    SCENE_AIGC_CREATIVE("aigc_creative"),
    SCENE_APP_FLASH_DETAIL("app_flash_detail"),
    SCENE_APP_WALL("app_wall"),
    SCENE_CHAT_SHARE("chat_share"),
    SCENE_EDIT_NICKNAME("edit_nickname"),
    SCENE_FEEDBACK_REPORT("feedback_report"),
    SCENE_FLASH_APP_HOME_PAGE("flash_app_home_page"),
    SCENE_FLASH_APP_MINE("flash_app_mine"),
    SCENE_FLASH_APP_MY_CREATION("flash_app_my_creation"),
    SCENE_FLASH_APP_POST("flash_app_post"),
    SCENE_FLASH_APP_RECOMMEND("flash_app_recommend"),
    SCENE_FLASH_APP_USER_RELATION("flash_app_user_relation"),
    SCENE_IMAGE_PREVIEW("image_preview"),
    SCENE_LENS("lens"),
    SCENE_LENS_TAB("lens_tab"),
    SCENE_LING_WORLD("ling_world"),
    SCENE_LIVE_CALL("live_call"),
    SCENE_MAIN_CHAT("chat"),
    SCENE_MAIN_NAVI("main_navi"),
    SCENE_MY_COLLECTION("my_collection"),
    SCENE_PERSON_CENTER("person_center"),
    SCENE_PERSON_INFO("person_info"),
    SCENE_PLAY_GROUND("play_ground"),
    SCENE_POST_COLLECTION("post_collection"),
    SCENE_PUBLISH("publish"),
    SCENE_QUERY_FAVORITE("query_favorite"),
    SCENE_SEARCH("search"),
    SCENE_SHARE_IMAGE("share_image"),
    SCENE_SQUARE_COMMENT("square_comment");

    /** Same value, for the callers that call it as a function. */
    fun getScene(): String = scene
}
