/*
 * Opens the share panel for a flash-app activity with fixed original, source and format values,
 * passing through only the caller's app map and optional result callback.
 */
package com.pelrilia.leopard.share.bridge

import android.support.v4.app.FragmentActivity
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
                ExportJarName = "api", Level = "product", Product = "默认业务")
object SharePanelLauncher {
    fun launchSharePanel(activity: FragmentActivity,
                         appMap: HashMap<String, String>,
                         shareResult: ((LeopardShareResult, String?, String?) -> Unit)? = null) {
        // The returned handle is discarded here, but SharePanelFacade still records it as
        // currentHandle. The callback's nullable String parameters let it be passed where non-null
        // Strings are expected.
        SharePanelFacade.showSharePanel(
            activity = activity,
            appMap = appMap,
            shareOriginal = LeopardShareOriginal.FLASH_APP_ACTIVITY,
            shareFrom = LeopardShareFrom.ACTIVITY,
            format = LeopardShareFormat.H5,
            onResult = shareResult)
    }
}
