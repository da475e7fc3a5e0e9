/*
 * Shows a Lottie loading animation for the square list before its first page arrives.
 * onViewCreated reads the category from the start params and finds the animation container.
 * initRequest then checks that category's first-page cache. An empty cache shows the view and
 * plays a light or dark animation; a cached page hides it. onResult hides and stops the animation
 * for any result that is not both empty and finished, and sets hasNonCacheData. After that,
 * initRequest returns early, so loading is never shown again.
 */
package com.pelrilia.leopard.flashApp.fragment.square

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.flashApp.fragment.square.data.cache.SquareFirstPageCache
import com.pelrilia.leopard.flashApp.fragment.square.data.request.RequestContext
import com.pelrilia.leopard.flashApp.fragment.square.data.result.DataResult
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.LottieHelper

/**
 * 文件说明 : loading组件
 */
@MpaasClassInfo(
    ExportJarName = "api",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Product = "默认业务",
    Level = "product"
)
class SquareListLoadingComponent : UIComponent(), SquareListLoadingService {
    private var container: FrameLayout? = null
    private var lottieBuilder: BeeLottiePlayerBuilder? = null
    /**
     * Set by the first result that is non-empty or unfinished, and never reset in this class.
     */
    private var hasNonCacheData = false
    private val logger: Logger =
        ServiceLoader.findGlobalService(Logger::class)
            .tag("SLLComponent")
    /**
     * Stays at the default scene until onViewCreated, so initRequest called earlier checks the
     * default cache.
     */
    private var category = RequestContext.defaultScene

    override fun defineServices(): Array<out kotlin.reflect.KClass<out ComponentService>> {
        return arrayOf(SquareListLoadingService::class)
    }

    override fun <DATA> bindData(data: DATA) {
    }

    override fun onResult(data: DataResult) {
        // An empty, finished result leaves loading as it is. For example, a result with 3 items,
        // or one still unfinished, hides it.
        if (data.list.isEmpty() && data.finished) {
            return
        }
        // 数据不为空或未结束时,隐藏loading组件
        hasNonCacheData = true
        container?.visibility = View.GONE
        // Stops the animation so it does not keep running while hidden.
        lottieBuilder?.lottiePlayer?.stop()
        if (view == null) {
            logger.info("onResult: data is not cache is empty GONE getView is null")
        } else {
            logger.info("onResult: data is not cache is empty getView GONE")
            view?.visibility = View.GONE
        }
    }

    override fun initRequest() {
        if (hasNonCacheData) {
            logger.info("initRequest: already received non-cache data, skip")
            return
        }
        val firstPageCache = SquareFirstPageCache.getFirstPageCache(category)
        // A missing or empty cached first page means nothing can be drawn yet, so loading is
        // shown.
        if (TextUtils.isEmpty(firstPageCache)) {
            logger.info("initRequest: cache is empty")
            if (view == null) {
                logger.info("initRequest: cache is empty VISIBLE getView is null")
            } else {
                logger.info("initRequest: cache is empty getView VISIBLE")
                view?.visibility = View.VISIBLE
            }
            container?.visibility = View.VISIBLE
            // Each call loads a new player and replaces lottieBuilder. The asset is chosen from
            // the current UI mode, so dark mode gets the dark animation.
            container?.let {
                lottieBuilder = LottieHelper.loadLottie(
                    it,
                    if (UiMode.DARK == AppCompatDelegate.getUiMode()) "lottie/square_list_loading_dark.json" else "lottie/square_list_loading_light.json"
                )
            }
        } else {
            logger.info("initRequest: cache is not empty")
            if (view == null) {
                logger.info("initRequest: cache not empty GONE getView is null")
            } else {
                logger.info("initRequest: cache not empty getView GONE")
                view?.visibility = View.GONE
            }
            // With a cached page available, both the view and the container are hidden so no
            // loading appears over cached content.
            container?.visibility = View.GONE
        }
    }

    override fun layoutResource(): Int {
        return R.layout.biz_cmp_flash_app_square_loading
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        logger.info("onViewCreated")
        // A missing "category" start param falls back to RequestContext.defaultScene.
        category = componentContext.startParams.getString("category") ?: RequestContext.defaultScene
        container = getView()?.findViewById(R.id.fl_square_list_loading)
    }
}
