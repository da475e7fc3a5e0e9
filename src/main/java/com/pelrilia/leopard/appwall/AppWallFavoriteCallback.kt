/*
 * Reacts to the result of adding a flash app to favorites. It logs the result, shows a success or
 * failure toast on the home activity and asks the list component to refresh. It then reports one
 * SPM code as both an exposure and a click, carrying the instance id.
 */
package com.pelrilia.leopard.appwall

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.appwall.list.AppWallFavoriteDataCenter
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil

/**
 * 闪应用添加收藏结果回调
 */
@MpaasClassInfo(
    ExportJarName = "biz,token",
    Product = "默认业务",
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
class AppWallFavoriteCallback(private val activity: AppWallHomeActivity) : AppWallFavoriteDataCenter.AddFavoriteCallback {
    /** 添加收藏结果回调**/
    override fun onAddFavorite(success: Boolean, instanceId: String?) {
        activity.logger.info("onAddFavorite, success=${success}, instanceId=$instanceId")
        val toastMsg = if (success) {
            // On success the wording depends on the default-on config flag, while a failure always
            // gets the retry message.
            if (FlashAppConfigHelper.isEnabledByDefaultOn()) {
                "收藏成功"
            } else {
                "已收藏至我的闪应用"
            }
        } else {
            "收藏失败，请重试"
        }
        activity.showToast(success, toastMsg)
        activity.appWallListComponent?.triggerRefresh()

        val spmExt: java.util.HashMap<String, String> = java.util.HashMap()
        // A null instance id is sent as an empty string, so the map holds only non-null values.
        spmExt["instanceId"] = instanceId ?: ""
        LPSpmUtil.expose("a5053.b135737.c442734.d641987", spmExt)
        LPSpmUtil.click("a5053.b135737.c442734.d641987", spmExt)
    }
}
