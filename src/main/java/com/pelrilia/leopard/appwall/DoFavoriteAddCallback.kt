/*
 * Receives the result of adding the current flash app to favorites. On success it marks the
 * activity's instanceId as favorited in the cache, sets hasFavorited and writes that state into
 * the flash app info. A config switch picks the toast text. On failure it resets the favorite
 * icon. A toast carrying the success flag is shown in both cases.
 */
package com.pelrilia.leopard.appwall

import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.LPExecutor
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.appwall.list.AppWallFavoriteCache
import com.pelrilia.leopard.appwall.list.AppWallFavoriteDataCenter

/**
 * 收藏的回调
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class DoFavoriteAddCallback(
    private val activity: AppFlashDetailActivity
): AppWallFavoriteDataCenter.AddFavoriteCallback {

    override fun onAddFavorite(success: Boolean, favoriteInstanceId: String?) {
        var finalMemo: String
        if (success) {
            // The cache is updated only when instanceId is non-empty; the favorited flag below is
            // set either way.
            if (!TextUtils.isEmpty(activity.instanceId)) {
                activity.logger.info("addToFavorite, updateStatus instanceId=${activity.instanceId}")
                AppWallFavoriteCache.updateStatus(activity.instanceId ?: "", true)
            }

            activity.hasFavorited = true
            activity.updateFavoriteStatusToFlashAppInfo()

            if (FlashAppConfigHelper.isEnabledByDefaultOn()) {
                finalMemo = "收藏成功"
            } else {
                finalMemo = "已收藏至我的闪应用"
            }
        } else {
            //失败时重置收藏图标
            LPExecutor.postToMainThread { activity.resetFavoriteIcon() }
            finalMemo = "收藏失败，请重试"
        }
        activity.showToast(success, finalMemo)
    }

}
