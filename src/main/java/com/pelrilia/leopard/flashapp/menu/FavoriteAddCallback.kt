/*
 * Forwards the result of adding a favorite to the caller, then shows a toast chosen from the
 * result and the configuration.
 */
package com.pelrilia.leopard.flashApp.menu

import android.content.Context
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.appwall.list.AppWallFavoriteDataCenter

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FavoriteAddCallback(
    private val callback: (Boolean, String?) -> Unit,
    private val context: Context?
) : AppWallFavoriteDataCenter.AddFavoriteCallback {

    override fun onAddFavorite(success: Boolean, instanceId: String?) {
        // The instance id is passed through unchanged and may be null.
        callback.invoke(success, instanceId)
        FlashAppMenuHelper.showToast(
            context,
            success,
            when {
                // Failure is checked first; on success the config helper's default-on flag picks
                // between two success messages.
                !success -> "收藏失败，请重试"
                FlashAppConfigHelper.isEnabledByDefaultOn() -> "收藏成功"
                else -> "已收藏至我的闪应用"
            }
        )
    }

}
