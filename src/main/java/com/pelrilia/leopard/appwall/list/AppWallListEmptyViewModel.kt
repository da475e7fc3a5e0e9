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
        this.logger = ServiceLoader.findGlobalService(Logger::class).tag("AppWallListEmptyViewModel")
        // Registration happens in the constructor, so callbacks can arrive as soon as the instance
        // exists. Pair each instance with one unregister() call to stop them.
        AppWallListDataCenter.addCallback(this)
    }

    fun unregister() {
        AppWallListDataCenter.removeCallback(this)
    }

    fun getAllAppItems(): List<AppWallListItem> {
        return AppWallListDataCenter.getAllRecommendItems()
    }

    fun getAllRecommendItems(): List<AppWallListItem> {
        return AppWallListDataCenter.refreshRecommendItems()
    }

    @MpaasClassInfo( ExportJarName = "api", Level = "product", Product = "默认业务",BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    interface Callback {
        fun onRecommendItemsLoaded(allRecommendItems: List<AppWallListItem>)
        fun onRecommendItemsChanged(allRecommendItems: List<AppWallListItem>)
    }

    override fun onRecommendChanged(allRecommendItems: List<AppWallListItem>) {
        callback.onRecommendItemsLoaded(allRecommendItems)
    }

    override fun onRecommendFailed(allRecommendItems: List<AppWallListItem>) {
        callback.onRecommendItemsChanged(allRecommendItems)
    }

    // App list updates are ignored by this view model.
    override fun onAppListChanged(
        allAppItems: List<AppWallListItem>,
        hasMore: Boolean,
        firstPage: Boolean,
        latestTime: Long?,
        change:Boolean,
        changeStart:Int,
        changeEnd:Int,
    ) {
    }

    /**
     * App list failures are ignored too, so only recommend events ever reach the callback.
     */
    override fun onAppListFailed(allAppItems: List<AppWallListItem>, latestTime: Long?) {
    }
}
