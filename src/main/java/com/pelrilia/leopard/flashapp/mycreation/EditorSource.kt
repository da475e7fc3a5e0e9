/*
 * Turns where an edit was opened from into a source string, using only its arguments and keeping
 * no state. resolveEditorSource takes an explicit editorSource first, then create mode, then
 * resolveFromScene. resolveFromScene checks known scene names before it falls back to
 * getSourceFromDataSource. An unknown input yields "" from mapFlashAppFrom but "default" from
 * getSourceFromDataSource.
 */
package com.pelrilia.leopard.flashApp.mycreation

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppDataSource

/**
 * 编辑 source 映射 — 来源→source 解析。
 */
@MpaasClassInfo(ExportJarName="api", Level="product", Product="默认业务", BundleName="com-pelrilia-android-phone-lifeassistant-leopard")
public object EditorSource {

    /** 映射 flashAppFrom → source */
    public fun mapFlashAppFrom(flashAppFrom: String): String {
        // Matching is exact, so a label that differs in case or is unlisted returns an empty
        // string.
        return when (flashAppFrom) {
            "mainChat" -> "chat_edit"
            "minePublishList" -> "my_post_edit"
            "minePraiseList" -> "my_like_edit"
            "mineFavoriteList" -> "my_favorite_app_edit"
            "square" -> "feed_edit"
            else -> ""
        }
    }

    /**
     * 根据 sourceScene + dataSource 解析编辑来源。
     */
    public fun resolveFromScene(sourceScene: String?, dataSource: String?): String {
        // The scene wins over the data source. For example, ("share", the FEEDS source) gives
        // "flash_app_share_edit", and a null scene goes straight to the dataSource lookup.
        return when (sourceScene) {
            "appWallHome" -> "feed_edit"
            "flashAppPlugin" -> "chat_edit"
            "flashDetailMainChat" -> "chat_edit"
            "share" -> "flash_app_share_edit"
            else -> getSourceFromDataSource(dataSource)
        }
    }

    /**
     * 根据 editorSource + sourceScene + dataSource 解析最终编辑来源。
     *
     * 优先级：editorSource 显式值（非空、非 default）→ create 模式 → resolveFromScene。
     */
    public fun resolveEditorSource(editorSource: String, sourceScene: String, dataSource: String, isCreateMode: Boolean): String {
        // A blank value or the literal "default" counts as unset and falls through. For example,
        // ("", "appWallHome", any, false) resolves to "feed_edit".
        if (editorSource.isNotBlank() && editorSource != "default") {
            return editorSource
        }
        // Create mode overrides any scene or data source.
        if (isCreateMode) {
            return "home_create"
        }
        return resolveFromScene(sourceScene, dataSource)
    }

    /**
     * 从 FlashAppDataSource 构造源场景编码。
     */
    public fun getSourceFromDataSource(dataSource: String?): String = when (dataSource) {
        FlashAppDataSource.TEMP_EDIT.source -> "chat_edit"
        FlashAppDataSource.FEEDS.source -> "feed_edit"
        FlashAppDataSource.MY_CREATIVE.source -> "my_creation_edit"
        FlashAppDataSource.MY_PUBLISH.source -> "my_post_edit"
        FlashAppDataSource.MY_PRAISE.source -> "my_like_edit"
        FlashAppDataSource.MY_CHAT_FAVORITE.source -> "my_favorite_app_edit"
        FlashAppDataSource.SCHEME_DETAIL.source -> "shortcut_edit"
        FlashAppDataSource.SCHEME_SHARE_DETAIL.source -> "flash_app_share_edit"
        // POST_DETAIL yields the same "default" as an unmatched value, so callers cannot tell them
        // apart.
        FlashAppDataSource.POST_DETAIL.source -> "default"
        FlashAppDataSource.APP_WALL_MY.source -> "feed_edit"
        FlashAppDataSource.HOME_SELF_CREATE.source -> "home_create"
        FlashAppDataSource.IMMERSIVE_EDIT.source -> "my_creation_edit"
        FlashAppDataSource.MY_SAVED.source -> "my_favorite_app_edit"
        FlashAppDataSource.MY_CHAT_HISTORY.source -> "chat_edit"
        else -> "default"
    }
}
