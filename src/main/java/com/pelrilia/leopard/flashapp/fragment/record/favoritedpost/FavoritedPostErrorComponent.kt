/*
 * Shows the error and empty placeholders for the favorited-post list and handles their retry and
 * square buttons. Other components reach it through FavoritedPostErrorService, registered by
 * defineServices. showErrorState and setEmptyState both go through setErrorVisibility, which shows
 * or hides the root view, and then choose which of the two containers is visible. Until
 * onViewCreated fills the view fields, the null-safe calls leave the UI unchanged.
 */
package com.pelrilia.leopard.flashApp.fragment.record.favoritedpost

import com.pelrilia.leopard.favoritedpost.callbacks.FavoritedPostMapMapper
import com.pelrilia.leopard.favoritedpost.callbacks.FavoritedPostSquareClickListener
import com.pelrilia.leopard.favoritedpost.callbacks.FavoritedPostTryAgainClickListener
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavDispatcher
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.isNetworkAvailable
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.flashApp.FlashAppHomePageActivity
import com.pelrilia.leopard.flashApp.fragment.PagerComponentService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.reflect.KClass

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FavoritedPostErrorComponent : UIComponent(), FavoritedPostErrorService {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FavoritedPostErrorComponent")

    private var rootView: View? = null  // 保存根视图引用
    private var errorImage: ImageView? = null
    private var errorMainTips: TextView? = null
    private var errorSecondaryTips: TextView? = null
    private var retryButton: TextView? = null
    private var errorContainer: ViewGroup? = null
    private var emptyContainer: ViewGroup? = null
    private var squareButton: View? = null

    override fun defineServices(): Array<KClass<*>> = arrayOf(FavoritedPostErrorService::class)

    override fun layoutResource(): Int = R.layout.biz_flash_app_cmp_favorited_post_error

    override fun onViewCreated(view: View) {
        // Kept so setErrorVisibility can show or hide the whole component, not just one container.
        rootView = view  // 保存根视图引用
        super.onViewCreated(view)
        errorContainer = findViewById(R.id.error_container)
        emptyContainer = findViewById(R.id.empty_container)
        errorImage = findViewById(R.id.app_wall_list_internet_error_iv)
        errorMainTips = findViewById(R.id.app_wall_list_internet_error_main_tips_tv)
        errorSecondaryTips = findViewById(R.id.app_wall_list_internet_error_secondary_tips_tv)
        retryButton = findViewById(R.id.app_wall_list_internet_error_btn)
        // The layout must contain the retry button, since the !! throws otherwise. The square
        // button is optional.
        retryButton!!.setOnClickListenerWithDebounce(FavoritedPostTryAgainClickListener(this))

        squareButton = view.findViewById(R.id.fl_square_button)
        squareButton?.let {
            it.setOnClickListenerWithDebounce(FavoritedPostSquareClickListener(this))
        }

        // Only inside FlashAppHomePageActivity does the iv_flash_app image get a 10 dp top margin.
        // If that view or its margin params are absent, nothing changes.
        if (componentContext.context is FlashAppHomePageActivity) {
            (view.findViewById<ImageView>(R.id.iv_flash_app)?.layoutParams
                    as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = 10.dp2px()
            }
        }

    }

    /**
     * Takes a View visibility constant. Hiding changes only the root view. Showing also rewrites
     * the main tip and image: with no network it uses the network-error text and icon, otherwise
     * the generic failure text with the airplane icon. It then forces the secondary tip and retry
     * button visible.
     */
    fun setErrorVisibility(visible: Int) {
        rootView?.visibility = visible  // 控制顶层视图的可见性

        if (visible == View.VISIBLE) {
            // 动态设置网络错误提示
            if (!isNetworkAvailable()) {
                errorMainTips?.setText(R.string.app_wall_internet_error_main_tips)
                errorImage?.setImageResource(R.drawable.icon_empty_network)
            } else {
                errorMainTips?.setText(R.string.my_creation_empty_failed)
                errorImage?.setImageResource(R.drawable.icon_empty_airplane)
            }
            errorSecondaryTips?.visibility = View.VISIBLE
            retryButton?.visibility = View.VISIBLE
        }
    }

    override fun setEmptyState(visible: Boolean) {
        // Both states share the root view, so setEmptyState(false) also hides an error state shown
        // earlier. When true, the error texts are still set, but their container is hidden in
        // favour of the empty container.
        setErrorVisibility(if (visible) View.VISIBLE else View.GONE)
        if (visible) {
            errorContainer?.visibility = View.GONE
            emptyContainer?.visibility = View.VISIBLE
        }
    }

    override fun showErrorState() {
        setErrorVisibility(View.VISIBLE)
        errorContainer?.visibility = View.VISIBLE
        emptyContainer?.visibility = View.GONE
    }

    companion object {
        /**
         * Unchecked cast: the object passed must be a function that fills the route's string
         * parameter map.
         */
        @Suppress("UNCHECKED_CAST") private fun fnMap(f: Any) = f as (MutableMap<String, String>) -> Unit

        /** The retry button (favoritedpost/callbacks/FavoritedPostTryAgainClickListener). */
        @JvmStatic
        fun onTryAgainClickListener(component: FavoritedPostErrorComponent, view: View): Unit = with(component) {
            logger.debug("tryBtn setOnClickListenerWithDebounce")
            // If no FavoritedPostListService is registered in this component context, the click
            // only logs.
            componentContext.findService(FavoritedPostListService::class)?.tryAgainRequest()
        }

        /** The square button (favoritedpost/callbacks/FavoritedPostSquareClickListener). */
        @JvmStatic
        fun onSquareClickListener(component: FavoritedPostErrorComponent, view: View): Unit = with(component) {
            val sceneCode = componentContext.scene.name
            val playGround = ComponentScene.SCENE_PLAY_GROUND
            // Compares the scene name with the play-ground scene key to tell whether the component
            // is already inside the square.
            if (sceneCode != playGround.scene) { // 不在广场，返回首页广场Tab
                logger.warn("squareButton onClick, sceneCode=$sceneCode")
                val navBundle = Bundle().apply {
                    putString("tabId", "square")
                }

                // Posts the "square" tab request first, then routes to "mainChat" from the square
                // button's context, with parameters filled by FavoritedPostMapMapper.
                MainHostNavDispatcher.postFlashNavigation(navBundle)
                ServiceLoader.findGlobalService(Router::class)
                    .from(component.squareButton!!.context)
                    .path("mainChat")
                    .params(fnMap(FavoritedPostMapMapper()))
                    .navigation()
            } else { // 在广场，直接切换
                // Looks up the pager service under the play-ground scene key. When none is
                // registered, the click is logged and ignored.
                val pagerService = ServiceLoader.findService(PagerComponentService::class, playGround.scene)
                if (pagerService == null) {
                    logger.warn("squareButton onClick, PagerComponentService is null")
                    return
                }
                pagerService.switchSquareTab()
            }
        }

        /** The main-chat route's parameters (favoritedpost/callbacks/FavoritedPostMapMapper). */
        @JvmStatic
        fun applyRouteClearTop(params: MutableMap<String, String>): Any {
            // Marks the route with routeClearTop="true" and returns Unit typed as Any.
            params["routeClearTop"] = "true"
            return Unit
        }
    }
}
