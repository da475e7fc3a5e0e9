/*
 * Draws the error and empty screen for the praise list and handles its two buttons. Other
 * components reach setEmptyState and showErrorState through PraiseErrorService. Each one shows the
 * root view with a message and icon chosen by network availability, then picks which of the error
 * and empty containers is visible. onViewCreated must run first to bind the views, and until then
 * the state calls change nothing on screen. The retry button asks the praise list service to
 * request again. The square button either navigates to the square tab and main chat, or switches
 * the pager to its square tab when already in the playground scene.
 */
package com.pelrilia.leopard.flashApp.fragment.record.praise

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavDispatcher
import com.pelrilia.leopard.chat.extension.isNetworkAvailable
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.flashApp.fragment.PagerComponentService
import com.pelrilia.leopard.flashApp.fragment.record.base.BaseRefreshListService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader

import kotlin.reflect.KClass
import com.pelrilia.leopard.praise.PraiseErrorActionListener
import com.pelrilia.leopard.praise.PraiseErrorClickListener
import com.pelrilia.leopard.praise.PraiseErrorMapCallback

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PraiseErrorComponent : UIComponent(), PraiseErrorService {
    
    private val logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("PraiseErrorComponent")

    /**
     * Every view reference stays null until onViewCreated, and the safe calls below make earlier
     * state calls no-ops.
     */
    private var rootView: View? = null
    private var iconView: ImageView? = null
    private var mainTipsView: TextView? = null
    private var secondaryTipsView: TextView? = null
    private var retryButton: TextView? = null
    private var squareButton: View? = null
    private var errorContainer: ViewGroup? = null
    private var emptyContainer: ViewGroup? = null
    
    /**
     * When empty is true, the root is shown and then the empty container replaces the error
     * container. When it is false, only the root is hidden, and both containers and texts stay as
     * they were.
     */
    override fun setEmptyState(empty: Boolean) {
        updateErrorState(if (empty) View.VISIBLE else View.GONE)
        if (empty) {
            errorContainer?.visibility = View.GONE
            emptyContainer?.visibility = View.VISIBLE
        }
    }
    
    /**
     * The error container is always shown and the empty one always hidden, after the shared texts
     * are refreshed.
     */
    override fun showErrorState() {
        updateErrorState(View.VISIBLE)
        errorContainer?.visibility = View.VISIBLE
        emptyContainer?.visibility = View.GONE
    }
    
    /**
     * Only VISIBLE refreshes the content. Offline gives the network tips and network icon, and
     * online gives the creation-failed text and airplane icon. Secondary tips and retry are shown
     * but never hidden here, so they also appear in the empty state.
     */
    private fun updateErrorState(visibility: Int) {
        rootView?.visibility = visibility
        
        if (visibility == View.VISIBLE) {
            if (!isNetworkAvailable()) {
                mainTipsView?.setText(R.string.app_wall_internet_error_main_tips)
                iconView?.setImageResource(R.drawable.icon_empty_network)
            } else {
                mainTipsView?.setText(R.string.my_creation_empty_failed)
                iconView?.setImageResource(R.drawable.icon_empty_airplane)
            }
            secondaryTipsView?.visibility = View.VISIBLE
            retryButton?.visibility = View.VISIBLE
        }
    }
    
    override fun onViewCreated(view: View) {
        rootView = view
        super.onViewCreated(view)
        
        // 初始化视图引用
        errorContainer = findViewById(R.id.error_container)
        emptyContainer = findViewById(R.id.empty_container)
        iconView = findViewById(R.id.app_wall_list_internet_error_iv)
        mainTipsView = findViewById(R.id.app_wall_list_internet_error_main_tips_tv)
        secondaryTipsView = findViewById(R.id.app_wall_list_internet_error_secondary_tips_tv)
        retryButton = findViewById(R.id.app_wall_list_internet_error_btn)
        retryButton!!.setOnClickListenerWithDebounce(PraiseErrorClickListener(this))
        
        // 初始化 square 按钮
        squareButton = view.findViewById(R.id.fl_square_button)
        // The square button is found on the root view directly and is only wired if it exists.
        squareButton?.setOnClickListenerWithDebounce(PraiseErrorActionListener(this))
    }
    
    override fun layoutResource(): Int {
        return R.layout.biz_flash_app_cmp_praise_error
    }
    
    /**
     * Registers this component under PraiseErrorService, the type other components use to find it.
     */
    override fun defineServices(): Array<KClass<*>> {
        return arrayOf(PraiseErrorService::class)
    }

    private fun onRetryClick() {
        logger.debug("tryBtn setOnClickListenerWithDebounce")
        // The lookup uses PraiseListService but holds the result as BaseRefreshListService, which
        // supplies tryAgainRequest. If no such service is registered, the click does nothing.
        val service: BaseRefreshListService? = componentContext.findService(PraiseListService::class)
        service?.tryAgainRequest()
    }

    /** Outside the square: the square tab and the main chat; inside it: the pager's square tab. */
    private fun onSquareClick() {
        val sceneCode = componentContext.scene.name
        val scene = ComponentScene.SCENE_PLAY_GROUND
        // 不在广场场景时，切到广场 tab 并跳转 mainChat
        if (sceneCode != scene.scene) {
            logger.warn("squareButton onClick, sceneCode=$sceneCode")
            val bundle = Bundle()
            bundle.putString("tabId", "square")
            MainHostNavDispatcher.postFlashNavigation(bundle)
            val router: Router = ServiceLoader.findGlobalService(Router::class)
            val context: Context = squareButton!!.context
            router.from(context).path("mainChat").params(fn1(PraiseErrorMapCallback())).navigation()
            return
        }
        // The pager service is looked up by the playground scene key, so the tab switch stays
        // inside the current pager.
        val service = ServiceLoader.findService(PagerComponentService::class, scene.scene)
        if (service == null) {
            logger.warn("squareButton onClick, PagerComponentService is null")
            return
        }
        service.switchSquareTab()
    }

    companion object {
        // The praise pieces are Java Function classes; this cast hands them on as the Kotlin function type.
        @Suppress("UNCHECKED_CAST")
        private fun <P> fn1(f: Function1<*, *>) = f as (P) -> Unit

        /**
         * These static entry points forward clicks to the private handlers, and the view argument
         * is ignored.
         */
        @JvmStatic fun dispatchRetryClick(c: PraiseErrorComponent, view: View?) = c.onRetryClick()
        @JvmStatic fun dispatchSquareClick(c: PraiseErrorComponent, view: View?) = c.onSquareClick()
        /**
         * Adds routeClearTop with value true to the given map, overwriting any earlier value, and
         * returns Unit typed as Any.
         */
        @JvmStatic fun applyClearTopParam(map: MutableMap<String, String>): Any {
            map["routeClearTop"] = "true"
            return Unit
        }
    }
}
