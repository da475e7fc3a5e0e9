/*
 * A vertical LinearLayoutManager that controls how much space RecyclerView lays out beyond the
 * viewport. onAttachedToWindow sets pageMode to true only when the host is a
 * PagerSnapRecyclerView, the device reports more than 6 GB of memory and a config switch allows
 * it. getExtraLayoutSpace returns 0 while layoutEnabled is true. Otherwise it returns the
 * delegate's extra space in page mode or when a config flag is on, and the default value in any
 * other case.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.square.delegate.FlashAppHtmlItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.square.view.PagerSnapRecyclerView
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DeviceInfoUtils

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class CustomLinearLayoutManager(private val context: Context) : LinearLayoutManager(context, VERTICAL, false) {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("CustomLinearLayoutManager")

    /**
     * Starts true, so no extra space is laid out until setLayoutEnabled(false) takes effect.
     */
    private var layoutEnabled = true

    /**
     * Stays false until onAttachedToWindow runs, so earlier setLayoutEnabled calls are checked as
     * if not in page mode.
     */
    private var pageMode = false

    fun setLayoutEnabled(layoutEnabled: Boolean) {
        // When the pool is enabled outside page mode, the call is dropped and layoutEnabled keeps
        // its earlier value.
        if (WebViewPoolPolicy.isPoolEnabled() && !pageMode) {
            return
        }
        this.layoutEnabled = layoutEnabled
    }

    fun isPreloadEnabled(pageMode: Boolean): Boolean = shouldPreloadPage(
        pageMode = pageMode,
        memoryGbSize = (DeviceInfoUtils.getMemoryGBSize(context) as? Int) ?: 0,
        configEnabled = ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean("LP_SQUARE_PAGE_MODE_LAYOUT_PRELOAD_ENABLE", true)
    )

    override fun getExtraLayoutSpace(state: RecyclerView.State?): Int {
        if (layoutEnabled) return 0
        if (ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean("cj_enable_extra_layout_space", false) || pageMode) {
            return FlashAppHtmlItemViewDelegate.extraLayoutSpace()
        }
        val preloadPages = super.getExtraLayoutSpace(state)
        logger.info("getExtraLayoutSpace: $preloadPages")
        return preloadPages
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        pageMode = isPreloadEnabled(view is PagerSnapRecyclerView)
    }

    companion object
}
