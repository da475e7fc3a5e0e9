/*
 * Shows the app wall's network error state and a retry button. onViewCreated keeps the root view,
 * finds the image, title and button, and wires a tap to log, report a click and ask
 * AppWallDataRequestService for a first-page retry. setVisibility shows or hides the root and,
 * when shown, picks the offline or generic failure text and icon. Before onViewCreated the view
 * fields are null, so setVisibility changes no view but still reports an exposure when passed
 * VISIBLE.
 */
package com.pelrilia.leopard.appwall.component

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.service.AppWallDataRequestService
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.isNetworkAvailable
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务"
)
class AppWallInternetErrorComponent : UIComponent() {

    private var tryBtn: TextView? = null
    private var parentView: View? = null
    private var iv: ImageView? = null
    private var tvTitle: TextView? = null
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("AppWallInternetErrorComponent")

    override fun layoutResource() = R.layout.biz_app_wall_internet_error_layout

    override fun onViewCreated(view: View) {
        parentView = view
        super.onViewCreated(view)
        iv = findViewById(R.id.app_wall_list_internet_error_iv)
        tvTitle = findViewById(R.id.app_wall_list_internet_error_main_tips_tv)
        tryBtn = findViewById(R.id.app_wall_list_internet_error_btn)
        tryBtn!!.setOnClickListenerWithDebounce {
            logger.debug("AppWallInternetErrorComponent tryBtn setOnClickListenerWithDebounce")
            LPSpmUtil.click(PerfMonitorConst.SPM_CODE_APPWALL_INTERNET_ERROR, HashMap())
            // If the component context has no AppWallDataRequestService, a tap only logs and
            // reports the click.
            componentContext.findService(AppWallDataRequestService::class)?.tryAgainRequest(true)
        }
    }

    fun setVisibility(visibility: Int) {
        parentView?.visibility = visibility
        if (visibility == View.VISIBLE) {
            // Each call with VISIBLE reports an exposure again, and hiding leaves the last text
            // and icon in place.
            LPSpmUtil.expose(PerfMonitorConst.SPM_CODE_APPWALL_INTERNET_ERROR, HashMap())
            // Offline shows the network hint, otherwise a generic failure
            if (!isNetworkAvailable()) {
                tvTitle?.setText(R.string.app_wall_internet_error_main_tips)
                iv?.setImageResource(R.drawable.icon_empty_network)
            } else {
                tvTitle?.setText(R.string.my_creation_empty_failed)
                iv?.setImageResource(R.drawable.icon_empty_airplane)
            }
        }
    }
}
