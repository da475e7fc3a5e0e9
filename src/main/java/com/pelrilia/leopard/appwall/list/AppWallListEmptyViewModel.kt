/*
 * Connects the shared AppWallListDataCenter to one Callback. Creating an instance registers it
 * with the data center, and unregister() removes it, so every instance should be unregistered once
 * it is no longer needed, or the data center keeps holding it. Recommendation events from the data
 * center are passed on to the Callback, with null lists replaced by empty ones, while app-list
 * events are dropped. Both getters read straight from the data center, since this class keeps no
 * list state of its own.
 */
package com.pelrilia.leopard.appwall.list

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.framwork.ComponentContext
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo( ExportJarName = "api", Level = "product", Product = "默认业务",BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class AppWallListEmptyViewModel(componentContext: ComponentContext, callback: Callback) :
    AppWallListDataCenter.Callback {

    private val callback: Callback
    private val componentContext: ComponentContext
    private val logger: Logger

    init {
        this.componentContext = componentContext
        this.callback = callback
        // The logger is looked up once per instance, and componentContext is stored but not read
        // by any method in this class.
        this.logger = ServiceLoader.findGlobalService(Logger::class).tag("AppWallListEmptyViewModel")
        AppWallListDataCenter.addCallback(this)
    }

    fun unregister() {
        AppWallListDataCenter.removeCallback(this)
    }

    fun getAllAppItems(): List<AppWallListRecommendItem> {
        // Returns whatever list the data center currently holds for recommend items.
        return AppWallListDataCenter.getAllRecommendItems()
    }

    fun getAllRecommendItems(): List<AppWallListRecommendItem> {
        // Hands the call to the data center's refreshRecommendItems and returns the list that call
        // gives back.
        return AppWallListDataCenter.refreshRecommendItems()
    }

    @MpaasClassInfo( ExportJarName = "api", Level = "product", Product = "默认业务",BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    interface Callback {
        fun onRecommendItemsLoaded(allRecommendItems: List<AppWallListRecommendItem>)
        fun onRecommendItemsChanged(allRecommendItems: List<AppWallListRecommendItem>)
    }

    override fun onRecommendChanged(allRecommendItems: MutableList<AppWallListRecommendItem>?) {
        // A null list from the data center arrives as an empty list, so Callback implementations
        // never receive null.
        callback.onRecommendItemsLoaded(allRecommendItems ?: emptyList())
    }

    override fun onRecommendFailed(allRecommendItems: MutableList<AppWallListRecommendItem>?) {
        callback.onRecommendItemsChanged(allRecommendItems ?: emptyList())
    }

    // App list updates are ignored by this view model.
    override fun onAppListChanged(
        allAppItems: MutableList<AppWallListAppItem>?,
        hasMore: Boolean,
        firstPage: Boolean,
        latestTime: Long?,
        change:Boolean,
        changeStart:Int,
        changeEnd:Int,
    ) {
    }

    /**
     * App-list load failures are ignored here too.
     */
    override fun onAppListFailed(allAppItems: MutableList<AppWallListAppItem>?, latestTime: Long?) {
    }
}
