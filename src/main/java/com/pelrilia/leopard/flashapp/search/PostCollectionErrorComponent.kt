/*
 * Shows the empty or error state for the post collection list and exposes these actions to other
 * components as PostCollectionErrorService, which defineServices declares. onViewCreated fills in
 * the view references, and calls made before that find null fields and do nothing. showEmpty and
 * showError both reveal the root view and differ in whether the subtitle and retry button appear.
 * A retry tap reaches bindRetryClick, which asks the PostCollectionService found in the component
 * context to refresh.
 */
package com.pelrilia.leopard.flashApp.search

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
import com.pelrilia.leopard.instance.PostCollectionErrorClickListener
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.reflect.KClass

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PostCollectionErrorComponent : UIComponent(), PostCollectionErrorService {
    private var errorContainer: ViewGroup? = null
    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var retryView: TextView? = null
    private var rootView: View? = null
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("PostCollectionErrorComponent")

    override fun setTopMargin(px: Int) {
        val rootView = rootView ?: return
        // Leaves the margin unchanged when the root view has no margin-capable layout params.
        val params = rootView.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin = px
        // Reassigning the params makes the view lay itself out again with the new margin.
        rootView.layoutParams = params
    }

    override fun defineServices(): Array<KClass<out ComponentService>> = arrayOf(PostCollectionErrorService::class)

    override fun showEmpty() {
        logger.info("showEmpty")
        setContainerVisibility(View.VISIBLE)
        errorContainer?.visibility = View.VISIBLE
        // Unlike showError, this hides the subtitle and the retry button.
        subtitleView?.visibility = View.GONE
        retryView?.visibility = View.GONE
        titleView?.text = "暂无数据"
        iconView?.setImageResource(R.drawable.icon_empty_content)
    }

    override fun showError() {
        logger.info("showError")
        setContainerVisibility(View.VISIBLE)
        errorContainer?.visibility = View.VISIBLE
        subtitleView?.visibility = View.VISIBLE
        retryView?.visibility = View.VISIBLE
        // Picks the title and icon by connectivity: one pair when no network is available, another
        // otherwise.
        if (!isNetworkAvailable()) {
            titleView?.setText(R.string.app_wall_internet_error_main_tips)
            iconView?.setImageResource(R.drawable.icon_empty_network)
        } else {
            titleView?.setText(R.string.my_creation_empty_failed)
            iconView?.setImageResource(R.drawable.icon_empty_airplane)
        }
    }

    override fun layoutResource(): Int = R.layout.biz_cmp_post_collection_error

    override fun onViewCreated(view: View) {
        // Stored first so setTopMargin and setContainerVisibility can act on the root view.
        rootView = view
        super.onViewCreated(view)
        this.errorContainer = view.findViewById(R.id.error_container)
        this.iconView = view.findViewById(R.id.iv_error)
        this.titleView = view.findViewById(R.id.tv_error_title)
        this.subtitleView = view.findViewById(R.id.tv_error_subtitle)
        this.retryView = view.findViewById(R.id.tv_retry)

        // Requires the layout to contain tv_retry. The listener is handed this component.
        retryView!!.setOnClickListenerWithDebounce(PostCollectionErrorClickListener(this))
    }

    companion object {
        @JvmStatic
        fun bindRetryClick(component: PostCollectionErrorComponent, view: View?) {
            component.logger.debug("tvRetry setOnClickListenerWithDebounce")
            // If no PostCollectionService is registered, the tap only logs.
            component.componentContext.findService(PostCollectionService::class)?.refresh()
        }
    }

    fun setContainerVisibility(status: Int) {
        rootView?.visibility = status
    }
}
