/*
 * Adapts a LensDetailViewContainer to ILensDetailNativePage by creating the container lazily in
 * getNativeView and forwarding every other call to it. Because the container is only built there,
 * getNativeView must run first: before that, the update and lifecycle methods do nothing and the
 * scroll and loading queries answer true. Both closeSession and onDestroy clear the shared
 * LensDetailManager cache.
 */
package com.pelrilia.leopard.lensdetail.page

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.alibaba.fastjson.JSONObject
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz.R
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.page.callback.LensActionDetailCallback
import com.pelrilia.leopard.lensdetail.util.LensDetailManager
import com.pelrilia.leopard.lensdetail.widget.LensDetailViewContainer
import com.pelrilia.leopard.spi.api.ServiceLoader

import java.util.HashMap

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",
    ExportJarName = "unknown", Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class LensDetailPage(private val context: Context, private val param: Bundle) : ILensDetailNativePage {
    /**
     * Null until getNativeView runs; nothing here resets it, so the container is still held after
     * onDestroy.
     */
    private var fragmentContainer: LensDetailViewContainer? = null
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("LensDetailPage")

    override fun closeSession() {
        logger.error("closeSession")
        LensDetailManager.clearCache()
    }

    override fun getNativeView(): View {
        // Repeated calls return the one container built on the first call, so the host always gets
        // the same View.
        return fragmentContainer ?: run {
            val view = LensDetailViewContainer(context).apply {
                id = R.id.lens_detail_fragment_id
                // The page's construction Bundle is handed to the container as its parameters.
                mParams = param
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            fragmentContainer = view
            view
        }
    }

    override fun isEmeraldEyesDetailCanScrollDown(): Boolean {
        // With no container yet the fallback is true, the same default used by the scroll-up and
        // loading queries.
        return (fragmentContainer?.canScrollDown() ?: true).also {
            logger.error("isEmeraldEyesDetailCanScrollDown: $it")
        }
    }

    override fun isEmeraldEyesDetailCanScrollUp(): Boolean {
        return (fragmentContainer?.canScrollUp() ?: true).also {
            logger.error("isEmeraldEyesDetailCanScrollUp: $it")
        }
    }

    override fun isEmeraldEyesDetailLoading(): Boolean {
        return (fragmentContainer?.isLoading() ?: true).also {
            logger.error("isEmeraldEyesDetailLoading: false")
        }
    }

    override fun isNativeGestureEnabled(): Boolean {
        // Pinch gestures are reported enabled unconditionally.
        return true.also {
            logger.error("isNativeGestureEnabled: $it")
        }
    }

    override fun onBack(params: Map<String, String>) {
        logger.warn("onBack ")
        fragmentContainer?.onBack(params)
    }

    override fun onDestroy(params: Map<String, String>) {
        logger.warn("onDestroy ")
        fragmentContainer?.onDestroy(params)
        // The container is destroyed first and the cache is cleared after, the same cleanup
        // closeSession performs.
        LensDetailManager.clearCache()
    }

    override fun updateActionCallback(callback: LensActionDetailCallback) {
        logger.error("updateActionCallback: ${fragmentContainer == null}")
        fragmentContainer?.updateActionCallback(callback)
    }

    override fun updateFunFuctItem(item: EmeraldEyesFunFactItem, params: HashMap<String, String>?) {
        logger.warn("updateFunFuctItem $item")
        fragmentContainer?.updateFunFuctItem(item, params)
    }

    override fun updateStartParams(obj: Any) {
        logger.warn("fragmentContainer updateStartParams ")
        // Logs the missing container and returns before obj is inspected.
        if(fragmentContainer == null) {
            logger.error("fragmentContainer is null updateStartParams return")
            return
        }
        // Only a fastjson JSONObject is forwarded; any other type is ignored without logging.
        if (obj is JSONObject) {
            logger.warn("fragmentContainer updateStartParams ${obj.toJSONString()}")
            fragmentContainer?.updateParams(obj)
        }
    }
}
