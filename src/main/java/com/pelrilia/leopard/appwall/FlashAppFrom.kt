package com.pelrilia.leopard.appwall

/**
 * The list a flash app detail page was opened from; passed as "flashAppFrom" to the detail page
 * (EditorSource.mapFlashAppFrom maps the mine/square values to an editor source).
 */
enum class FlashAppFrom(val from: String) {
    FROM_SQUARE("square"),
    FROM_MINE_PUBLISH_LIST("minePublishList"),
    FROM_MINE_PRAISE_LIST("minePraiseList"),
    FROM_MINE_FAVORITE_LIST("mineFavoriteList"),
    FROM_MINE_CREATIVE_LIST("mineCreativeList"),
    FROM_FLASH_APP_RECOMMEND("flashAppRecommend")
}
