/*
 * Shows the comment list's error state. It inflates an error layout and hides it at creation. On
 * show() it picks a message and image by network availability, then hides the comment list and its
 * empty state through the component context. It registers itself as CommentListErrorService so
 * other components can find it, and the static onRetryClicked entry leads a retry to
 * CommentListService.onReload.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.gone
import com.pelrilia.leopard.chat.extension.isNetworkAvailable
import com.pelrilia.leopard.chat.extension.isVisible
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.comment.callback.CommentErrorClickListener
import com.pelrilia.leopard.chat.extension.visible
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

import kotlin.reflect.KClass

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class CommentListErrorComponent: UIComponent(), CommentListErrorService {
    private val logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("CommentListErrorComponent")

    /**
     * All four views stay null until onViewCreated binds them; every use goes through ?. so a
     * show() or hide() before that leaves them untouched.
     */
    private var errorImageView: ImageView? = null
    private var mainTipsView: TextView? = null
    private var secondaryTipsView: TextView? = null
    private var retryButton: TextView? = null

    override fun layoutResource(): Int {
        return R.layout.biz_comment_list_error_layout
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        errorImageView = findViewById(R.id.app_wall_list_internet_error_iv) as ImageView?
        mainTipsView = findViewById(R.id.app_wall_list_internet_error_main_tips_tv) as TextView?
        secondaryTipsView = findViewById(R.id.app_wall_list_internet_error_secondary_tips_tv) as TextView?
        retryButton = findViewById(R.id.app_wall_list_internet_error_btn) as TextView?

        retryButton?.setOnClickListenerWithDebounce(CommentErrorClickListener(this))
        view.visible()
        // Start hidden until an error is shown
        this.view?.gone()
    }

    private fun reloadComments(v: View) {
        logger.debug("tryBtn setOnClickListenerWithDebounce")
        // findService returns null when no CommentListService is registered, and the retry then
        // does nothing.
        val commentListService = componentContext.findService(CommentListService::class)
        commentListService?.onReload()
    }

    /**
     * Publishing CommentListErrorService lets
     * componentContext.findService(CommentListErrorService::class) return this component.
     */
    override fun defineServices(): Array<KClass<*>> {
        return arrayOf(CommentListErrorService::class)
    }

    override fun show() {
        logger.info("show")
        view?.visible()

        // Offline shows the network tips with the network icon; online shows the generic failure
        // string with the airplane icon.
        if (view?.isVisible() == true) {
            if (!isNetworkAvailable()) {
                logger.info("setVisibility, isNetworkAvailable=false")
                mainTipsView?.setText(R.string.app_wall_internet_error_main_tips)
                errorImageView?.setImageResource(R.drawable.icon_empty_network)
            } else {
                mainTipsView?.setText(R.string.my_creation_empty_failed)
                errorImageView?.setImageResource(R.drawable.icon_empty_airplane)
            }
        }
        // Hiding the list and the empty view afterwards leaves the error view as the only visible
        // state.
        val commentListService = componentContext.findService(CommentListService::class)
        commentListService?.hide()

        val commentListEmptyService = componentContext.findService(CommentListEmptyService::class)
        commentListEmptyService?.hide()
    }

    override fun hide() {
        logger.info("hide")
        view?.gone()
    }

    companion object {
        /**
         * Static entry that forwards a retry click to the private reloadComments.
         */
        @JvmStatic fun onRetryClicked(c: CommentListErrorComponent, view: View) = c.reloadComments(view)
    }
}
