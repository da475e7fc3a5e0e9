/*
 * Shows the publish page's error and empty states and sends retry taps on to the list service. It
 * registers itself as PublishErrorService, so other components reach it through the component
 * context. Its views are looked up in onViewCreated; until then every update is a no-op because
 * all view fields are nullable and used with safe calls. showError and showEmpty both go through
 * setErrorVisibility, which picks the tip text and image by network state before one of the two
 * containers is shown.
 */
package com.pelrilia.leopard.flashApp.fragment.record.publish

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.isNetworkAvailable
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

import kotlin.reflect.KClass
import com.pelrilia.leopard.publish2.PublishErrorClickListener

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Product = "默认业务",
    Level = "product",
    ExportJarName = "api"
)
class PublishErrorComponent : UIComponent(), PublishErrorService {

    /**
     * Set in onViewCreated; its visibility governs the whole component, both containers included.
     */
    private var rootView: View? = null
    private var errorImage: ImageView? = null
    private var mainTipsText: TextView? = null
    private var retryButton: TextView? = null
    private var secondaryTipsText: TextView? = null
    private var errorContainer: ViewGroup? = null
    private var emptyContainer: ViewGroup? = null
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("PublishErrorComponent")

    /**
     * With true, the root is shown and the empty container replaces the error one; with false only
     * the root goes GONE, and the containers keep their last visibility until the next showError
     * or showEmpty(true) sets them again.
     */
    override fun showEmpty(show: Boolean) {
        setErrorVisibility(if (show) View.VISIBLE else View.GONE)
        if (show) {
            errorContainer?.visibility = View.GONE
            emptyContainer?.visibility = View.VISIBLE
        }

    }

    override fun showError() {
        setErrorVisibility(View.VISIBLE)
        errorContainer?.visibility = View.VISIBLE
        emptyContainer?.visibility = View.GONE
    }

    override fun defineServices(): Array<KClass<out ComponentService>> {
        return arrayOf(PublishErrorService::class)
    }

    override fun layoutResource(): Int {
        return R.layout.biz_flash_app_cmp_publish_error
    }

    override fun onViewCreated(view: View) {
        this.rootView = view
        super.onViewCreated(view)
        // The retry button is dereferenced with !!, so a layout without that id throws here, while
        // a missing view for any other field just leaves it null.
        errorContainer = findViewById(R.id.error_container) as ViewGroup?
        emptyContainer = findViewById(R.id.empty_container) as ViewGroup?
        errorImage = findViewById(R.id.app_wall_list_internet_error_iv) as ImageView?
        mainTipsText = findViewById(R.id.app_wall_list_internet_error_main_tips_tv) as TextView?
        secondaryTipsText = findViewById(R.id.app_wall_list_internet_error_secondary_tips_tv) as TextView?
        retryButton = findViewById(R.id.app_wall_list_internet_error_btn) as TextView?
        retryButton!!.setOnClickListenerWithDebounce(PublishErrorClickListener(this))
    }

    /**
     * Only VISIBLE refreshes the content, so the message matches the network state at the moment
     * it is shown: offline gives the network-error tip and icon, online gives the failed tip with
     * the other icon. GONE or INVISIBLE just hides the root.
     */
    fun setErrorVisibility(visibility: Int) {
        rootView?.visibility = visibility
        if (visibility == View.VISIBLE) {
            if (!isNetworkAvailable()) {
                mainTipsText?.setText(R.string.app_wall_internet_error_main_tips)
                errorImage?.setImageResource(R.drawable.icon_empty_network)
            } else {
                mainTipsText?.setText(R.string.my_creation_empty_failed)
                errorImage?.setImageResource(R.drawable.icon_empty_airplane)
            }
            secondaryTipsText?.visibility = View.VISIBLE
            retryButton?.visibility = View.VISIBLE
        }
    }

    companion object {
        @JvmStatic
        fun onErrorViewClick(component: PublishErrorComponent, view: View) = onRetryClick(component, view)

        @JvmStatic
        fun onRetryClick(component: PublishErrorComponent, view: View) {
            retryRequest(component, view)
        }

        @JvmStatic
        fun retryRequest(component: PublishErrorComponent, view: View) {
            component.logger.debug("tryBtn setOnClickListenerWithDebounce")
            // If no PublishListService is registered in this context, the safe call skips the
            // retry and only the log line remains.
            component.componentContext.findService(PublishListService::class)?.tryAgainRequest()
        }
    }

}
