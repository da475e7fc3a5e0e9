/*
 * Shows the fans page's error or empty state inside one root view. Other components drive it
 * through FansErrorService. Both setEmpty and showError first go through updateErrorView, which
 * sets the root's visibility and, when visible, refreshes the error text and icon. Each then
 * switches the error and empty containers. onViewCreated must run first: until then every view
 * field is null, and the safe calls make these methods do nothing. handleRetryClick passes a retry
 * on to the FansListService found in the component context.
 */
package com.pelrilia.leopard.flashApp.user.relation.fans

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.isNetworkAvailable
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.fans.callbacks.FansErrorClickListener
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.reflect.KClass

/**
 * 粉丝页错误/空视图展示组件。
 *
 * 职责：
 * 1. 管理错误视图与空视图的显示切换
 * 2. 提供重试按钮点击处理
 * 3. 在重试时通过 Service 定位到 FansListService 重新发起请求
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "默认业务", Level = "product")
internal class FansErrorComponent : UIComponent(), FansErrorService {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FansErrorComponent")

    /**
     * Whole component view, shown or hidden as a unit by updateErrorView; it and the fields below
     * stay null until onViewCreated assigns them.
     */
    private var rootView: View? = null
    private var errorContainer: ViewGroup? = null
    private var emptyContainer: ViewGroup? = null
    private var errorIcon: ImageView? = null
    private var errorTitle: TextView? = null
    private var errorSubtitle: TextView? = null
    private var retryButton: TextView? = null
    private var emptyIcon: ImageView? = null

    /**
     * Declares FansErrorService as the single service type this component provides to its context.
     */
    override fun defineServices(): Array<KClass<*>> {
        return arrayOf(FansErrorService::class)
    }

    override fun layoutResource(): Int {
        return R.layout.biz_flash_app_cmp_fans_error
    }

    override fun onViewCreated(view: View) {
        this.rootView = view
        super.onViewCreated(view)
        this.errorContainer = findViewById(R.id.error_container)
        this.emptyContainer = findViewById(R.id.empty_container)
        this.errorIcon = findViewById(R.id.iv_error)
        this.errorTitle = findViewById(R.id.tv_error_title)
        this.errorSubtitle = findViewById(R.id.tv_error_subtitle)
        this.retryButton = findViewById(R.id.tv_error_retry_button)
        // The !! throws if the inflated layout has no tv_error_retry_button. The listener keeps a
        // reference to this component.
        retryButton!!.setOnClickListenerWithDebounce(FansErrorClickListener(this))

        emptyIcon = findViewById(R.id.iv_empty)
        // Light mode tints the empty icon #F2F2F2 and any other mode #363637. SRC_IN keeps the
        // icon's shape and alpha but replaces its colours with the tint.
        val targetColor = if (AppCompatDelegate.getUiMode() == UiMode.LIGHT) {
            Color.parseColor("#F2F2F2")
        } else {
            Color.parseColor("#363637")
        }

        emptyIcon?.imageTintList = ColorStateList.valueOf(targetColor)
        emptyIcon?.imageTintMode = PorterDuff.Mode.SRC_IN
    }

    /**
     * With true, the root is shown, the error container is hidden and the empty container is
     * shown. With false, only the root is hidden, and both containers keep their last visibility.
     */
    override fun setEmpty(isEmpty: Boolean) {
        updateErrorView(if (isEmpty) View.VISIBLE else View.GONE)
        if (isEmpty) {
            errorContainer?.visibility = View.GONE
            emptyContainer?.visibility = View.VISIBLE
        }
    }

    override fun showError() {
        updateErrorView(View.VISIBLE)
        errorContainer?.visibility = View.VISIBLE
        emptyContainer?.visibility = View.GONE
    }

    /**
     * Only VISIBLE refreshes content. Offline shows the network-error title and icon, online shows
     * the generic failure title and airplane icon, and the subtitle and retry button are made
     * visible. Any other value only changes the root. setEmpty(true) also passes through here, so
     * the hidden error views are refreshed too.
     */
    private fun updateErrorView(visibility: Int) {
        rootView?.visibility = visibility

        if (visibility == View.VISIBLE) {
            if (!isNetworkAvailable()) {
                errorTitle?.setText(R.string.app_wall_internet_error_main_tips)
                errorIcon?.setImageResource(R.drawable.icon_empty_network)
            } else {
                errorTitle?.setText(R.string.my_creation_empty_failed)
                errorIcon?.setImageResource(R.drawable.icon_empty_airplane)
            }
            errorSubtitle?.visibility = View.VISIBLE
            retryButton?.visibility = View.VISIBLE
        }
    }

    companion object {
        @JvmStatic
        fun handleRetryClick(component: FansErrorComponent, v: View) {
            component.logger.debug("tryBtn click")
            // If no FansListService is registered in this component's context, the click only
            // logs.
            val listService = component.componentContext.findService(FansListService::class)
            listService?.tryAgainRequest()
        }
    }
}
