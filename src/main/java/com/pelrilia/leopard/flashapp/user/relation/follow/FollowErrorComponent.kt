/*
 * Shows a placeholder for the follow list that is either a network or load error view with a retry
 * button, or an empty view, and offers it to other components through FollowErrorService.
 * onViewCreated caches the child views and wires the retry button. Until then the fields are null,
 * so the show calls only act through null-safe calls and change nothing. Both show methods go
 * through applyVisibility, which sets the whole root's visibility and, when showing, picks the
 * error text and image from current network availability. A retry click logs and asks the
 * FollowListService in the same component context to request again.
 */
package com.pelrilia.leopard.flashApp.user.relation.follow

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
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.follow.bridge.FollowErrorRetryListener
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.reflect.KClass

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FollowErrorComponent : UIComponent(), FollowErrorService {

    var rootView: View? = null

    var errorImage: ImageView? = null
    var errorTitle: TextView? = null
    var retryButton: TextView? = null
    var errorSubtitle: TextView? = null
    var errorContainer: ViewGroup? = null
    var emptyContainer: ViewGroup? = null
    var emptyImage: ImageView? = null

    /**
     * Looked up once per instance from the global service loader and tagged, so every line this
     * class logs carries the class name.
     */
    var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FollowErrorComponent")

    /**
     * With empty=false only the root is hidden, for example after a successful load; the two inner
     * containers keep their last visibility until the next show call.
     */
    override fun showEmptyState(empty: Boolean) {
        applyVisibility(if (empty) View.VISIBLE else View.GONE)
        if (empty) {
            errorContainer?.visibility = View.GONE
            emptyContainer?.visibility = View.VISIBLE
        }
    }

    override fun showErrorState() {
        applyVisibility(View.VISIBLE)
        errorContainer?.visibility = View.VISIBLE
        emptyContainer?.visibility = View.GONE
    }

    override fun defineServices(): Array<KClass<*>> {
        return arrayOf(FollowErrorService::class)
    }

    override fun layoutResource(): Int {
        return R.layout.biz_flash_app_cmp_follow_error
    }

    override fun onViewCreated(view: View) {
        // Stored so applyVisibility can hide or show the whole component, not just one inner
        // container.
        rootView = view
        super.onViewCreated(view)
        errorContainer = findViewById(R.id.error_container)
        emptyContainer = findViewById(R.id.empty_container)
        errorImage = findViewById(R.id.iv_error)
        errorTitle = findViewById(R.id.tv_error_title)
        errorSubtitle = findViewById(R.id.tv_error_subtitle)
        retryButton = findViewById(R.id.tv_error_retry_button)
        // The `!!` throws if the layout has no view with this id.
        retryButton!!.setOnClickListenerWithDebounce(FollowErrorRetryListener(this))
        emptyImage = findViewById(R.id.iv_empty)

        // 同步图片颜色
        val colorInt = if (AppCompatDelegate.getUiMode() == UiMode.LIGHT) {
            Color.parseColor("#F2F2F2")
        } else {
            Color.parseColor("#363637")
        }
        emptyImage?.imageTintList = ColorStateList.valueOf(colorInt)
        // SRC_IN keeps the drawable's alpha shape and replaces its colours with the tint.
        emptyImage?.imageTintMode = PorterDuff.Mode.SRC_IN
    }

    fun applyVisibility(visibility: Int) {
        rootView?.visibility = visibility
        // Only showing refreshes the content; hiding just sets the root to GONE. Network
        // availability is checked again on every show, so the same view can switch between the
        // offline and generic failure texts.
        if (visibility == View.VISIBLE) {
            if (!isNetworkAvailable()) {
                errorTitle?.setText(R.string.app_wall_internet_error_main_tips)
                errorImage?.setImageResource(R.drawable.icon_empty_network)
            } else {
                errorTitle?.setText(R.string.my_creation_empty_failed)
                errorImage?.setImageResource(R.drawable.icon_empty_airplane)
            }
            errorSubtitle?.visibility = View.VISIBLE
            retryButton?.visibility = View.VISIBLE
        }
    }

    companion object {
        @JvmStatic
        fun onRetryClick(component: FollowErrorComponent, v: View) {
            component.logger.debug("tryBtn click")
            // If no FollowListService is registered in this context, the safe call skips the retry
            // and only the log line remains.
            component.componentContext.findService(FollowListService::class)
                ?.tryAgainRequest()
        }

    }
}
