/*
 * Empty-state view for the favorites list. It is hidden once its view is created, then shown or
 * hidden when the list owner reports an empty list or a load error; the owner reaches it through
 * FavoriteEmptyService. On error it either hides itself and asks FavoriteErrorService to retry,
 * or, when extraInstanceId is set, shows a toast first; onNewIntent can replace that id. The
 * square button leads to the square tab: in the playground scene it switches in place through
 * PagerComponentService, and elsewhere it posts a tab navigation and routes to mainChat.
 */
package com.pelrilia.leopard.flashApp.fragment.record.favorite

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavDispatcher
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.OnNewIntentExtension
import com.pelrilia.leopard.component.framwork.ComponentContext
import com.pelrilia.leopard.flashApp.FlashAppHomePageActivity
import com.pelrilia.leopard.flashApp.fragment.PagerComponentService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader

import kotlin.reflect.KClass
import com.pelrilia.leopard.favorite2.FavoriteEmptyClickListener
import com.pelrilia.leopard.favorite2.FavoriteEmptyMapFunction

/**
 * 收藏的空页面
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
/**
 * extraInstanceId decides the error path in updateViewIfListError: null or empty hides and retries
 * at once, and any other value shows a toast first.
 */
open class FavoriteEmptyComponentNew(var extraInstanceId: String?) : UIComponent(), FavoriteEmptyService, OnNewIntentExtension {
    private lateinit var logger: Logger
    private var promptView: TextView? = null
    private var squareButtonView: View? = null
    private lateinit var mainHandler: Handler

    init {
        logger = ServiceLoader.findGlobalService(Logger::class)
            .tag("FavoriteEmptyComponentNew")
        mainHandler = Handler(Looper.getMainLooper())
    }

    /**
     * Registering FavoriteEmptyService here is what lets componentContext lookups reach
     * updateViewIfListEmpty and updateViewIfListError on this instance.
     */
    override fun defineServices(): Array<KClass<*>> {
        return arrayOf(FavoriteEmptyService::class)
    }

    override fun layoutResource(): Int {
        return R.layout.biz_flash_app_com_favorite_empty_new
    }

    override fun onDestroy() {
        super.onDestroy()
        logger.info("onDestroy")
    }

    /**
     * A missing or empty instanceId keeps the current value; for example extraInstanceId "a" with
     * an intent lacking the key stays "a", while an instanceId of "b" replaces it.
     */
    override fun onNewIntent(intent: Intent?) {
        val extras = intent?.extras
        val newExtrasInstanceId = extras?.getString("instanceId") ?: ""
        logger.debug("onNewIntent, extraInstanceId=${extraInstanceId}, newExtrasInstanceId=${newExtrasInstanceId}")
        if (newExtrasInstanceId.isNotEmpty()) {
            this.extraInstanceId = newExtrasInstanceId
        }
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        promptView = view.findViewById(R.id.prompt)
        squareButtonView = view.findViewById(R.id.fl_square_button)

        // Starts hidden so nothing shows until updateViewIfListEmpty(true) is called.
        view.visibility = View.GONE

        squareButtonView?.setOnClickListenerWithDebounce(FavoriteEmptyClickListener(this))

        val ivFlashApp = view.findViewById<View>(R.id.iv_flash_app)
        val activity = view.context
        // The 27dp top margin on iv_flash_app is applied only when the view's context is
        // FlashAppHomePageActivity; other hosts keep the layout's margin.
        if (activity is FlashAppHomePageActivity) {
            ((ivFlashApp.layoutParams) as ViewGroup.MarginLayoutParams).topMargin = 27.dp2px()
        }
    }

    override fun updateViewIfListEmpty(isEmpty: Boolean) {
        val visibilityNow = getContainerVisibility()
        logger.debug("updateViewIfListEmpty, empty=${isEmpty}, visibility=${visibilityNow}")
        if (!isEmpty) {
            setContainerVisibility(View.GONE)
            return
        }

        // 若当前值已经是View.VISIBLE则不处理
        if (visibilityNow != View.VISIBLE) {
            setContainerVisibility(View.VISIBLE)
        }
    }

    /**
     * With no view yet it reports GONE, so updateViewIfListEmpty(true) still calls
     * setContainerVisibility, which then only logs.
     */
    fun getContainerVisibility(): Int {
        val containerView = view
        if (containerView == null) {
            logger.error("getVisibility, containerView is null")
            return View.GONE
        }

        return containerView.visibility
    }

    /**
     * Open so subclasses can change how visibility is applied; while the view is null it does
     * nothing but log.
     */
    open fun setContainerVisibility(visibility: Int) {
        val containerView = view
        if (containerView == null) {
            logger.error("setVisibility, containerView is null")
            return
        }

        containerView.visibility = visibility
    }

    override fun attachContext(componentContext: ComponentContext) {
        super.attachContext(componentContext)
        logger.info("attachContext")
    }

    override fun updateViewIfListError() {
        logger.debug("updateViewIfListError, extraInstanceId=$extraInstanceId")
        if (TextUtils.isEmpty(extraInstanceId)) {
            // 将view隐藏掉，可以重新请求数据了
            setContainerVisibility(View.GONE)
            componentContext.findService(FavoriteErrorService::class)?.retry()
            return
        }

        toast("请求失败，请稍后重试")

        val containerView = view
        if (containerView == null) {
            logger.error("updateViewIfListError, containerView is null")
            return
        }

        // An empty view that is already showing is left as it is, and no retry is requested.
        if (containerView.visibility == View.VISIBLE) {
            logger.warn("empty component is visible")
            return
        }

        // 将view隐藏掉，可以重新请求数据了
        setContainerVisibility(View.GONE)
        componentContext.findService(FavoriteErrorService::class)?.retry()
    }

    companion object {

        @JvmStatic
        fun onSquareButtonClick(fecn: FavoriteEmptyComponentNew, view: View) {
            // Any scene other than the playground takes the navigation path; only the playground
            // switches tabs in place.
            val sceneCode = fecn.componentContext.scene.name
            if (sceneCode != ComponentScene.SCENE_PLAY_GROUND.scene) {
                fecn.logger.warn("squareButton onClick, sceneCode=$sceneCode")

                val args = Bundle()
                args.putString("tabId", "square")
                MainHostNavDispatcher.postFlashNavigation(args)

                // Uses the square button's context, so this must run after onViewCreated has set
                // squareButtonView.
                ServiceLoader.findGlobalService(Router::class)
                    .from(fecn.squareButtonView!!.context)
                    .path("mainChat")
                    .params(FavoriteEmptyMapFunction()::invoke)
                    .navigation()
                return
            }

            // The pager service is looked up in the playground scene's registry; if none is
            // registered, the click only logs.
            val pagerComponentService = ServiceLoader.findService(
                PagerComponentService::class,
                ComponentScene.SCENE_PLAY_GROUND.scene
            )
            if (null == pagerComponentService) {
                fecn.logger.warn("squareButton onClick, PagerComponentService is null")
                return
            }
            pagerComponentService.switchSquareTab()
        }

        @JvmStatic
        fun applyRouteClearTopWrapper(params: MutableMap<String, Any?>): Any {
            params["routeClearTop"] = "true"
            return Unit
        }
    }
}
