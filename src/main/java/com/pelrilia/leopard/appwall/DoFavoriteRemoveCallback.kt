/*
 * Receives the result of removing a favorite. On success it clears the favorite state in the cache
 * for the activity's instanceId and for a second id held in a shared Ref. It then clears
 * hasFavorited and writes that into the flash app info. A config switch picks the toast text. On
 * failure the favorite icon is reset. A toast with the success flag is shown in both cases.
 */
package com.pelrilia.leopard.appwall

import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.LPExecutor
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.appwall.list.AppWallFavoriteCache
import com.pelrilia.leopard.appwall.list.AppWallFavoriteDataCenter
import kotlin.jvm.internal.Ref

/**
 * 取消收藏的回调
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class DoFavoriteRemoveCallback(
    private val activity: AppFlashDetailActivity,
    private val unfavoriteInstanceId: Ref.ObjectRef<String?>
): AppWallFavoriteDataCenter.RemoveFavoriteCallback {

    override fun onRemoveFavorite(success: Boolean, removedInstanceId: String?) {
        var finalMemo: String
        if (success) {
            if (!TextUtils.isEmpty(activity.instanceId)) {
                activity.logger.info("removeFromFavorite, updateStatus instanceId=${activity.instanceId}")
                AppWallFavoriteCache.updateStatus(activity.instanceId ?: "", false)
            }
            // The Ref is read when the callback fires, so the caller can set the id after
            // constructing this. When the id equals instanceId, the same cache entry is set to
            // false twice.
            if (!TextUtils.isEmpty(unfavoriteInstanceId.element)) {
                activity.logger.info("removeFromFavorite, updateStatus unFavoriteInstanceId=${unfavoriteInstanceId.element}")
                AppWallFavoriteCache.updateStatus(unfavoriteInstanceId.element ?: "", false)
            }
            // Cleared only on success; a failed removal leaves hasFavorited unchanged and only
            // redraws the icon.
            activity.hasFavorited = false
            activity.updateFavoriteStatusToFlashAppInfo()

            if (FlashAppConfigHelper.isEnabledByDefaultOn()) {
                finalMemo = "已取消收藏"
            } else {
                finalMemo = "已从闪应用中取消收藏"
            }
        } else {
            //失败时重置收藏图标
            LPExecutor.postToMainThread { activity.resetFavoriteIcon() }
            finalMemo = "取消收藏失败"
        }
        activity.showToast(success, finalMemo)
    }

}
