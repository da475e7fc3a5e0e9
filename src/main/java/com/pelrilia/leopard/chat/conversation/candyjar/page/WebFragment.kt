/*
 * Hosts an embedded web page inside a fragment, driven by a WebPageSetting that must be assigned
 * before the view is created. onViewCreated finds the container view, gives it bound data and the
 * setting, initializes it, replays queued advices, loads the URL and attaches title and progress
 * listeners. Lifecycle callbacks and public calls forward to that container, and each becomes a
 * no-op while it is null. The companion functions pass title and progress on to the hosting
 * activity.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.page

import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.candyjar.advice.Extension
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.api.MessagePosterPlugin
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.LoggerImpl
import com.pelrilia.leopard.candyjar.support.PasswordRowAction
import com.pelrilia.leopard.candyjar.support.TextFieldAction

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Product = "默认业务",
    Level = "product")
class WebFragment : Fragment(), WebPageController {


    @JvmField var webPageSetting : WebPageSetting? = null
    private var webContainerView: WebViewContainerView? = null



    private var logger: Logger = LoggerImpl().tag("WebFragment")
    /**
     * Kept until onViewCreated, which is the only place it reaches the container, so binding after
     * the view exists has no effect on the current page.
     */
    private var bindData: Any? = null

    // advices registered before the container view exists; applied in onViewCreated
    private var pendingAdvices = mutableListOf<Pair<Extension, Int>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.biz_fragment_web, container, false)
    }

    override fun onDestroyView() {
        // Drops advices left over if onViewCreated returned early, so a later view starts with an
        // empty queue.
        pendingAdvices.clear()
        webContainerView?.destroy()
        // With the field null, later registerAdvice calls queue again instead of reaching a dead
        // dispatcher.
        webContainerView = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        webContainerView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webContainerView?.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webPageSetting = webPageSetting
        // Both early returns leave webContainerView null, so every forwarding call becomes a no-op
        // and any queued advices stay queued.
        if(webPageSetting == null){
            logger.error("webPageSetting is null")
            return
        }
        if(webPageSetting.url.isEmpty()){
            logger.error("url is null")
            return
        }
        val container = view as ViewGroup
        // The layout root's first child must be a WebViewContainerView, or this cast throws
        // ClassCastException.
        webContainerView= container.getChildAt(0) as WebViewContainerView

        bindData?.let {
            webContainerView?.setData(it)
        }
        webContainerView?.setWebPageSetting(webPageSetting!!)

        webContainerView?.initialize(container.context)

        // Advices are replayed after initialize and before loadUrl, in the order they were
        // registered, so they are in place for the first page load.
        pendingAdvices.forEach { (extension, position) ->
            webContainerView?.bridgeDispatcher?.registerAdvice(extension, position)
        }
        pendingAdvices.clear()

        webContainerView?.loadUrl(webPageSetting!!.url)
        // Both listeners are attached after loadUrl, and the casts only succeed if these objects
        // are the matching function types.
        webContainerView?.setOnTitleReceivedListener(PasswordRowAction(this) as (String) -> Unit)

        webContainerView?.setOnProgressChangedListener(TextFieldAction(this) as (Int) -> Unit)
    }


    fun bindData(data:Any?){
        this.bindData = data
    }

    /**
     * Unlike onDestroyView, this keeps the reference, so later calls still reach the destroyed
     * container.
     */
    override fun destroy() {
        webContainerView?.destroy()
    }
    fun exitFullScreen() {
        webContainerView?.exitFullScreen()
    }

    /**
     * Returns true when it consumed the back press by navigating web history, and false when the
     * host should handle it.
     */
    fun interceptBackPressed(): Boolean {
        if(webContainerView?.canGoBack() ==true) {
            webContainerView?.goBack()
            return true
        }
        return false
    }

    fun postMessage(event:String, jsonObject:JSONObject){
        if(TextUtils.isEmpty(event)){
            logger.error("event is empty")
            return
        }
        // Silently does nothing when there is no container or no MessagePosterPlugin is
        // registered.
        val plugin =  webContainerView?.bridgeDispatcher?.findPlugin(MessagePosterPlugin::class)
        plugin?.postMessage(event, jsonObject)
    }

    /**
     * The position, including the default -1, is passed on unchanged either now or when the queue
     * is replayed.
     */
    fun registerAdvice(extension: Extension, position: Int = -1) {
        val dispatcher = webContainerView?.bridgeDispatcher
        if (dispatcher != null) {
            dispatcher.registerAdvice(extension, position)
        }
        else{
            pendingAdvices.add(Pair(extension, position))
        }
    }

    /**
     * Only the stored field is updated, not the container's setting. An exception from loadUrl is
     * logged and not rethrown.
     */
    fun reload(webPageSetting: WebPageSetting){
        this.webPageSetting = webPageSetting
        try {
            webContainerView?.loadUrl(webPageSetting.url)
        } catch (e: Exception) {
            logger.error("reload error", e)
        }
    }

    override fun setWebPageSetting(webPageSetting: WebPageSetting){
        this.webPageSetting = webPageSetting
        webContainerView?.setWebPageSetting(webPageSetting)
    }

    companion object {
        // The two page listeners (also the candyjar/support pieces' entry points).
        @JvmStatic fun onTitleReceived(fragment: WebFragment, title: String): Any {
            // A null or non-ViewContract activity, for example after detach, falls into else and
            // the title is dropped.
            when (val context = fragment.activity) {
                is ViewContract -> context.setTitleBar(title)
                else -> {}
            }
            return Unit
        }

        @JvmStatic fun onProgressChanged(fragment: WebFragment, progress: Int): Any {
            when (val context = fragment.activity) {
                is ViewContract -> context.setOnProgressChangedListener(progress)
                else -> {}
            }
            return Unit
        }
    }
}
