/*
 * Handles taps and long presses on competition list cards. A tap logs an SPM click whose code ends
 * in the card position, then routes to the flashAppDetail page, with FlashAppDetailParams filling
 * the route's string map from the card data. On Android 12 (S) and later, a long press disables
 * the component's refresh and scrolling and asks it to show a blur overlay;
 * CompetitionListTouchListener enables them again when the gesture ends. Older versions call
 * addBlurBitmapToBackGround instead.
 */
package com.pelrilia.leopard.appwall.competition

import android.net.Uri
import android.os.Build
import android.view.View

import com.alibaba.fastjson.JSON
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.FlashAppFrom
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadataHelper
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.utils.UiHandler

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务"
)
class CompetitionListItemClickListener(
    private val view: View,
    private val component: CompetitionListComponent
) : CompetitionListAdapter.setOnItemClickListener {
    override fun onClick(data: FlashAppInfoVOPB?, position: Int) {
        UiHandler.post {
            // Missing data still logs: the version falls back to "1" and the artifact id to an
            // empty string. A card at position 3 appends 3 to the SPM code constant.
            LPSpmUtil.click(
                PerfMonitorConst.SPM_CODE_FLASH_APP_COMPETITION_LIST_ITEM + position,
                hashMapOf(
                    "artifact_version" to (data?.version ?: "1"),
                    "artifact_id" to (data?.artifactId ?: "")
                )
            )
            val router = ServiceLoader.findGlobalService(Router::class)
            val containerUrl = FlashAppConfigHelper.getFlashAppDetailContainerUrl()
            // The nullable card is handed on as is, so a null card still navigates, with the
            // fallback values set in FlashAppDetailParams.
            router.from(view.context)
                .path("flashAppDetail")
                .params(
                    FlashAppDetailParams(data, containerUrl)
                )
                .navigation()
        }
    }

    override fun onLongClick(
        item: FlashAppInfoVOPB?,
        position: Int,
        screenX: Int,
        screenY: Int,
        cardHeight: Int
    ) {
        component.logger.debug("onLongClick")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (item != null) {
                // Lock refresh and scrolling while the blur overlay is shown
                component.swipeRefresh!!.isEnabled = false
                component.staggeredGridLayoutManager!!.setScrollEnable(false)
                component.showBlueEffect(true, item, position, screenX, screenY, cardHeight)
            } else {
                component.logger.warn("onLongClick itemData is null")
            }
        } else {
            // Below S, refresh and scrolling are left as they are, and item!! throws if the item
            // is null.
            component.addBlurBitmapToBackGround(true, item!!, position, screenX, screenY, cardHeight)
        }
    }

    // Fills the route parameters for the flash app detail page
    private class FlashAppDetailParams(
        private val data: FlashAppInfoVOPB?,
        private val containerUrl: String
    ) : (MutableMap<String, String>) -> Unit {
        override fun invoke(map: MutableMap<String, String>) {
            // The whole card is serialized with fastjson under flashAppInfo, next to the single
            // fields below.
            val json = JSON.toJSONString(
                data
            )
            map["flashAppInfo"] = json
            // A container C and package URL P give "C?html_url=" followed by P percent-encoded. A
            // null package URL leaves "C?html_url=".
            map["url"] = String.format("%s?html_url=%s", containerUrl, Uri.encode(data?.packageUrl ?: ""))
            // These are fixed page flags: the favorite control is shown, and share and desktop are
            // hidden.
            map["showFavorite"] = "true"
            map["hideShare"] = "true"
            map["hideDesktop"] = "true"
            // The metadata is the competition metadata with its source set to the card's source,
            // or to an empty string when the card or its source is null.
            map["metadata"] = JsonUtil.toJson(
                FlashMetadataHelper.createCompetitionMetadata().apply {
                    source = data?.source ?: ""
                }
            )
            // hasFavorited and appInstanceId are written only when extInfo exists. A present
            // extInfo that lacks a key gives "false" or an empty string.
            data?.extInfo?.let {
                map["hasFavorited"] = ExtInfoHelper.findValue(it, "appFavorited") ?: "false"
                map["appInstanceId"] = ExtInfoHelper.findValue(it, "appInstanceId") ?: ""
            }
            map["flashAppFrom"] = FlashAppFrom.FROM_FLASH_APP_RECOMMEND.from
        }
    }
}
