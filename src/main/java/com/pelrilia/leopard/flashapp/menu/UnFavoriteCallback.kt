/*
 * Adapts a favorite-removal result to a lambda and a toast. onRemoveFavorite first forwards
 * success and instanceId to callback, then shows a toast whose text depends on success and on
 * FlashAppConfigHelper.isEnabledByDefaultOn().
 */
package com.pelrilia.leopard.flashApp.menu

import android.content.Context
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.appwall.list.AppWallFavoriteDataCenter

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class UnFavoriteCallback (
    private val callback: (Boolean, String?) -> Unit,
    private val context: Context
): AppWallFavoriteDataCenter.RemoveFavoriteCallback {
    override fun onRemoveFavorite(success: Boolean, instanceId: String?) {
        callback(success, instanceId)
        FlashAppMenuHelper.showToast(
            context, success, when {
                // The config check is reached only on success, so a failure always gets the
                // failure text.
                success && FlashAppConfigHelper.isEnabledByDefaultOn() -> "已取消收藏"
                success -> "已从闪应用中取消收藏"
                else -> "取消收藏失败"
            }
        )
    }
}
