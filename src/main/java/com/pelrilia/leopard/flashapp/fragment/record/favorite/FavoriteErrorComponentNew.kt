/*
 * Shows the favorites load-error view from the biz_flash_app_cmp_favorite_error layout as a UI
 * component. onViewCreated finds the icon, title and retry button, hides the view and attaches a
 * debounced FavoriteErrorNewClickListener. showEmptyState then hides the view and retry shows it
 * through setContainerVisibility. Showing the view records an exposure event and chooses the
 * message and icon from current network availability. onRetryClick records a click event and asks
 * AppWallListService to request again.
 */
package com.pelrilia.leopard.flashApp.fragment.record.favorite

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.service.AppWallListService
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.isNetworkAvailable
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.HashMap
import kotlin.reflect.KClass
import com.pelrilia.leopard.favorite2.FavoriteErrorNewClickListener

/**
 * 软件墙加载数据失败的错误视图  错误组件
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FavoriteErrorComponentNew : UIComponent(), FavoriteErrorService {

    var iconView: ImageView? = null
    var titleView: TextView? = null
    var actionButton: TextView? = null
    var logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("FavoriteErrorComponentNew")

    /**
     * Declares FavoriteErrorService as the service type this component provides.
     */
    override fun defineServices(): Array<KClass<*>> {
        return arrayOf(FavoriteErrorService::class)
    }

    /**
     * Hides the view regardless of empty, which is only logged.
     */
    override fun showEmptyState(empty: Boolean) {
        logger.debug("updateViewIfListEmpty, empty=$empty")
        setContainerVisibility(View.GONE)
    }

    override fun retry() {
        logger.debug("updateViewIfListError")
        setContainerVisibility(View.VISIBLE)
    }

    override fun layoutResource(): Int {
        return R.layout.biz_flash_app_cmp_favorite_error
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        iconView = findViewById(R.id.app_wall_list_internet_error_iv)
        titleView = findViewById(R.id.app_wall_list_internet_error_main_tips_tv)
        actionButton = findViewById(R.id.app_wall_list_internet_error_btn)
        view.visibility = View.GONE
        // The retry button id must exist in the layout, or !! throws NullPointerException.
        actionButton!!.setOnClickListenerWithDebounce(FavoriteErrorNewClickListener(this))
    }

    fun setContainerVisibility(visibility: Int) {
        val containerView = view
        // Before a view exists, this logs an error and leaves everything unchanged.
        if (containerView == null) {
            logger.error("setVisibility, containerView is null")
            return
        }
        // A missing title or icon leaves the container's visibility as it was.
        if (titleView == null || iconView == null) {
            logger.error("setVisibility, tvTitle or ivIcon is null")
        }else {
            containerView.visibility = visibility
            if(visibility == View.VISIBLE) {
                LPSpmUtil.expose(PerfMonitorConst.SPM_CODE_APPWALL_INTERNET_ERROR, HashMap())
                // Offline shows the network message and icon; online shows the generic failure
                // message and icon.
                if(!isNetworkAvailable()) {
                    titleView!!.setText(R.string.app_wall_internet_error_main_tips)
                    iconView!!.setImageResource(R.drawable.icon_empty_network)
                } else {
                    titleView!!.setText(R.string.my_creation_empty_failed)
                    iconView!!.setImageResource(R.drawable.icon_empty_airplane)
                }
            }
        }


    }



    companion object {
        /**
         * Calls tryAgainRequest on the AppWallListService from the component context; when no such
         * service is registered, the safe call does nothing.
         */
        @JvmStatic
        fun onRetryClick(component: FavoriteErrorComponentNew, view: View) {
            component.logger.debug("AppWallInternetErrorComponent tryBtn setOnClickListenerWithDebounce")
            LPSpmUtil.click(PerfMonitorConst.SPM_CODE_APPWALL_INTERNET_ERROR, HashMap())
            (component.componentContext.findService(AppWallListService::class) as AppWallListService?)?.tryAgainRequest()
        }
    }
}
