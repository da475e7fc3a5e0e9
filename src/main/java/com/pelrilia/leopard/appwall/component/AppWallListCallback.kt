/*
 * Handles taps and long presses on app-wall list cards for the adapter, acting on the owning
 * AppWallListComponent and the view it was created with. A tap on an app card logs a click event
 * with the card's version and id. It then routes to the detail page, passing the card serialized
 * to JSON and a container URL that carries the encoded package URL. A long press on API 31 or
 * later locks refresh and scrolling and starts the blur effect; older devices draw a blurred
 * bitmap instead. AppWallTouchListener turns refresh and scrolling back on when the finger lifts,
 * and an image-card tap logs its own event and opens the item's action URL.
 */
package com.pelrilia.leopard.appwall.component

import android.os.Build
import android.view.View

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.FlashAppFrom
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.appwall.list.AppWallListImageItem
import com.pelrilia.leopard.appwall.list.AppWallListMultiAdapter
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.infra.biz.scheme.util.LeopardBizSchemeUtil
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.spi.api.ServiceLoader

import com.alibaba.fastjson.JSON
import android.net.Uri

import java.util.HashMap

@MpaasClassInfo(
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
class AppWallListCallback(
    private val component: AppWallListComponent,
    private val view: View
) : AppWallListMultiAdapter.Callback {

    override fun onAppCardClick(appInfo: FlashAppInfoVOPB, position: Int) {
        component.logger.debug("onAppCardClick, appInfo=$appInfo, position=$position")
        val spmData = HashMap<String, String>()
        // A missing version is reported as "1" and a missing id as an empty string, so the
        // tracking map never holds null values.
        spmData["artifact_version"] = appInfo.version ?: "1"
        spmData["artifact_id"] = appInfo.artifactId ?: ""
        // The click code varies with the card's position, so each slot in the grid is tracked
        // separately.
        LPSpmUtil.click(PerfMonitorConst.SPM_CODE_APPWALL_ITEM + position, spmData)
        // 跳转到详情页面
        val router = ServiceLoader.findGlobalService(Router::class)
        val containerUrl: String = FlashAppConfigHelper.getFlashAppDetailContainerUrl()
        router.from(view.context)
            .path("flashAppDetail")
            .params { data ->
                val json = JSON.toJSONString(appInfo)
                data["flashAppInfo"] = json
                val filedValue = appInfo.packageUrl
                // The package URL is percent-encoded so its own query characters stay inside
                // html_url; for example "a b?c" becomes "C?html_url=a%20b%3Fc" for container C,
                // and a null package URL gives an empty html_url.
                val url = String.format("%s?html_url=%s", containerUrl, Uri.encode(filedValue ?: ""))
                data["url"] = url
                // Every card reached from this list is opened as favorited and editable, with its
                // source set to the mine-favorite list.
                data["showFavorite"] = "true"
                data["showEdit"] = "true"
                data["hasFavorited"] = "true"
                data["flashAppFrom"] = FlashAppFrom.FROM_MINE_FAVORITE_LIST.from
            }.navigation()
    }

    override fun onAppCardLongClick(
        appInfo: FlashAppInfoVOPB,
        position: Int,
        screenX: Int,
        screenY: Int,
        cardHeight: Int
    ) {
        component.logger.debug("onAppCardLongClick, appInfo=$appInfo, position=$position")
        // View render effects exist from API 31 (Android 12), so only those devices take the
        // animated blur path; older ones get a static blurred bitmap.
        if (Build.VERSION.SDK_INT >= 31) {
            // The non-null assertions throw if the component has not set up its refresh layout and
            // layout manager before a long press arrives.
            component.swipeRefresh!!.isEnabled = false
            component.staggeredGridLayoutManager!!.setScrollEnable(false)
            component.showBlueEffect(true, appInfo, position, screenX, screenY, cardHeight)
        } else {
            component.addBlurBitmapToBackGround(true, appInfo, position, screenX, screenY, cardHeight)
        }
    }

    override fun onImageCardClick(imageItem: AppWallListImageItem, position: Int) {
        component.logger.debug("onImageCardClick, imageItem=$imageItem, position=$position")
        LPSpmUtil.click(PerfMonitorConst.SPM_CODE_FLASH_APP_COMPETITION_ENTRANCE, HashMap())
        // Image cards carry no app data, so the tap only logs the entrance event and hands the
        // item's action URL to the scheme handler.
        LeopardBizSchemeUtil.goLpSchemeInner(imageItem.actionUrl)
    }
}
