/*
 * Builds the favorite detail page's toolbar. It fills the title from the start parameters, pushes
 * the bar below the status bar, and wires the back and more buttons through debounced listeners.
 * The more button opens a drop-down popup with one cancel item. That item dismisses the popup,
 * reports the click, and asks the scene's MyCollectionController to cancel the favorite. The
 * companion's static functions let outside callers reach the private activity, titleView and
 * cancelFromPopup, and FavoriteToolBarService.updateTitle can change the title later.
 */
package com.pelrilia.leopard.favorite.component

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.favorite.FavoriteDetailActivity
import com.pelrilia.leopard.favorite.sevice.FavoriteToolBarService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import kotlin.reflect.KClass
import java.util.HashMap
import com.pelrilia.leopard.favorite.listener.BackClickListener
import com.pelrilia.leopard.favorite.listener.CancelClickListener
import com.pelrilia.leopard.favorite.listener.CancelCollectionCallback
import com.pelrilia.leopard.favorite.listener.MoreClickListener

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class FavoriteToolBarComponent(private val activity: FavoriteDetailActivity) : UIComponent(), FavoriteToolBarService {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag(TAG)

    /**
     * Set in onViewCreated and null before then, so until the view exists updateTitle does nothing
     * and onFavoriteMoreClick throws.
     */
    private var titleView: TextView? = null

    /**
     * Publishes this component as the provider of FavoriteToolBarService, whose updateTitle is
     * overridden below.
     */
    override fun defineServices(): Array<KClass<*>> {
        return arrayOf(FavoriteToolBarService::class)
    }

    override fun layoutResource(): Int {
        return R.layout.biz_block_favorite_toolbar
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // A missing favoriteId or title becomes an empty string, so the popup and its tracking
        // events still get a non-null id.
        val favoriteId = componentContext.startParams.getString("favoriteId") ?: ""
        val title = componentContext.startParams.getString("title") ?: ""//页面title

        val ivFavoriteBack = view.findViewById<View>(R.id.iv_favorite_back)
        titleView = view.findViewById(R.id.iv_favorite_title)
        titleView?.text = title
        //设置点击事件
        ivFavoriteBack.setOnClickListenerWithDebounce(BackClickListener(this))
        val ivFavoriteMore = view.findViewById<View>(R.id.iv_favorite_more)
        ivFavoriteMore.setOnClickListenerWithDebounce(MoreClickListener(this, view, ivFavoriteMore, favoriteId))
        // The cast throws if the back container's parent is not a FrameLayout. The error is logged
        // and the toolbar then keeps no status-bar offset.
        try {
            val layout = view.findViewById<View>(R.id.fl_favorite_back)
            val params = layout.layoutParams as FrameLayout.LayoutParams
            params.topMargin = DisplayUtils.getStatusBarHeight(view.context)
        } catch (e: Exception) {
            logger.error("setStatusBarHeight error", e)
        }
    }

    /**
     * 弹出取消收藏菜单
     */
    fun showFavoritePopup(context: Context, view: View, anchorView: View, favoriteId: String) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.biz_include_cancel_favorite, null)
        val window =
            PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val cancelItem = contentView.findViewById<View>(R.id.tv_cancel_collection)
        cancelItem.setOnClickListenerWithDebounce(CancelClickListener(window, this, favoriteId))
        // Shown below the anchor view. The exposure event is sent on every showing, with the
        // favorite id under collectId.
        window.showAsDropDown(anchorView)
        val args = HashMap<String, String>()
        args["collectId"] = favoriteId
        LPSpmUtil.expose("a5053.b132114.c432489.d612200", args)
    }

    /** The cancel item of the popup: closes it, reports the click and asks the scene's controller to cancel. */
    private fun cancelFromPopup(window: PopupWindow, favoriteId: String) {
            try {
                // Dismiss is guarded so that a failure here does not stop the click report or the
                // cancel request below.
                window.dismiss()
            } catch (e: Exception) {
                logger.error("popupWindow dismiss error", e)
            }
            val clickArgs = HashMap<String, String>()
            clickArgs["collectId"] = favoriteId
            LPSpmUtil.click("a5053.b132114.c432489.d612200", clickArgs)
            logger.info("FavoriteToolBarComponent onViewCreated iv_favorite_more click")
            // Without a scene start parameter the my-collection scene is used. If no controller is
            // registered for that scene, the ?. call skips the cancel.
            val scene = componentContext.startParams.getString("scene") ?: ComponentScene.SCENE_MY_COLLECTION.scene
            // fn0 turns the CancelCollectionCallback into the no-argument function that
            // cancelFavorite expects.
            ServiceLoader.findService(MyCollectionController::class, scene)?.cancelFavorite(favoriteId, fn0(CancelCollectionCallback(this)))
    }

    companion object {
        /**
         * At runtime the cast checks only for a Function0; the return type R is not verified.
         */
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R
        private const val TAG = "PreviewToolBarComponent"

        @JvmStatic
        fun onBackClicked(component: FavoriteToolBarComponent, view: View) = component.activity.finish()

        @JvmStatic
        fun onFavoriteMoreClick(component: FavoriteToolBarComponent, view: View, anchorView: View, favoriteId: String, clicked: View) =
            component.showFavoritePopup(component.titleView!!.context, view, anchorView, favoriteId)

        @JvmStatic
        fun onMoreMenuItemClick(window: PopupWindow, component: FavoriteToolBarComponent, favoriteId: String, clicked: View) =
            component.cancelFromPopup(window, favoriteId)

        @JvmStatic
        fun onFinishRequested(component: FavoriteToolBarComponent): Any {
            (component.componentContext.context as? Activity)?.finish()
            return Unit
        }
    }

    override fun updateTitle(title: String) {
        // An empty title is logged and ignored, so the current text stays.
        if (TextUtils.isEmpty(title)) {
            logger.info("FavoriteToolBarComponent updateTitle title is empty")
            return
        }
        titleView?.text = title
    }
}
