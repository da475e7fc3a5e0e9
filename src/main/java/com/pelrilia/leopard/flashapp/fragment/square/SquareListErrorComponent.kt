/*
 * Shows the square list's error placeholder and provides SquareListErrorComponentService. onResult
 * shows the placeholder only for an unfinished, failed result from cache while no rows are
 * rendered; every other result hides it. updateErrorVisibility sets the root view's visibility.
 * When showing, it also picks a message and icon depending on whether the network is available at
 * that moment. onViewCreated caches the views and attaches a debounced ErrorRetryClickListener to
 * the retry button. The companion's onRetryClick hides the placeholder and asks the
 * SquareListService found in the component context to reload with retry set to true.
 */
package com.pelrilia.leopard.flashApp.fragment.square

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.isNetworkAvailable
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.flashApp.fragment.square.data.result.DataResult
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.JsonUtil
import kotlin.reflect.KClass
import com.pelrilia.leopard.square.callbacks.ErrorRetryClickListener

/**
 * 文件说明 :错误组件
 */
@MpaasClassInfo(
    ExportJarName = "api",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Product = "默认业务",
    Level = "product"
)
class SquareListErrorComponent : UIComponent(), SquareListErrorComponentService {
    private val logger =
        ServiceLoader.findGlobalService(Logger::class)
            .tag("SquareListErrorC")
    /**
     * These views stay null until onViewCreated runs, so updateErrorVisibility before then does
     * nothing.
     */
    private var rootView: View? = null
    private var iconView: ImageView? = null
    private var messageView: TextView? = null
    private var retryButton: TextView? = null

    override fun defineServices(): Array<out KClass<out ComponentService>> {
        return arrayOf(SquareListErrorComponentService::class)
    }

    override fun layoutResource(): Int {
        return R.layout.biz_square_error_layout
    }

    override fun onResult(
        dataResult: DataResult,
        adapter: MultiTypeAdapter?
    ) {
        // An adapter that is null, or has no data, counts as 0 rendered rows.
        val renderSize = adapter?.data?.size ?: 0
        logger.debug("onResult, renderSize=${renderSize}")
        // For example, a failed result from cache with finished=false and 0 rows shows the error.
        // The same failure with 2 rows already rendered hides it, so the existing list stays on
        // screen.
        if (!dataResult.finished && dataResult.fromCache && !dataResult.success && renderSize == 0) {
            logger.debug("onResult, dataResult=${JsonUtil.toJson(dataResult)}")
            updateErrorVisibility(View.VISIBLE)
        } else {
            logger.debug("onResult else gone")
            updateErrorVisibility(View.GONE)
        }
    }

    override fun onViewCreated(view: View) {
        // The root view is stored before the other lookups so that updateErrorVisibility can
        // toggle the whole placeholder.
        rootView = view
        super.onViewCreated(view)
        iconView = findViewById(R.id.app_wall_list_internet_error_iv)
        messageView = findViewById(R.id.app_wall_list_internet_error_main_tips_tv)
        // Each tap is debounced and handled by a listener that holds this component.
        retryButton = findViewById<TextView>(R.id.app_wall_list_internet_error_btn).apply {
            setOnClickListenerWithDebounce(ErrorRetryClickListener(this@SquareListErrorComponent))
        }
    }

    /**
     * Only VISIBLE refreshes the message and icon; GONE hides the root and leaves them as they
     * were.
     */
    private fun updateErrorVisibility(visibility: Int) {
        rootView?.visibility = visibility
        if (visibility == View.VISIBLE) {
            // Network state is checked each time the error is shown, so the message matches the
            // current connection rather than the state when the request failed.
            if (!isNetworkAvailable()) {
                logger.info("setVisibility, isNetworkAvailable=false")
                messageView?.setText(R.string.app_wall_internet_error_main_tips)
                iconView?.setImageResource(R.drawable.icon_empty_network)
            } else {
                messageView?.setText(R.string.my_creation_empty_failed)
                iconView?.setImageResource(R.drawable.icon_empty_airplane)
            }
        }
    }

    companion object {
        @JvmStatic
        fun onRetryClick(component: SquareListErrorComponent, view: View) {
            component.logger.debug("tryBtn setOnClickListenerWithDebounce")
            // 隐藏错误界面
            component.updateErrorVisibility(View.GONE)
            // 重新加载数据
            val service =
                component.componentContext.findService<SquareListService>(SquareListService::class)
            // If no SquareListService is registered, nothing reloads, even though the error
            // placeholder is already hidden.
            service?.onReload(true)
        }
    }
}
