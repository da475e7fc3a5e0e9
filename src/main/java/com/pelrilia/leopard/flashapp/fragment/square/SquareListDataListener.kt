/*
 * Applies DataRepository results to a SquareListComponent. onDataResult does no work itself: it
 * posts a SquareResultTask to UiHandler. processDataResult then logs the result, notifies the
 * component, caches it and hands it to the loading, empty and error services. It also ends the
 * refresh spinner and, for successful results, updates paging state, tags FlashAppItem entries and
 * renders the list. For a postDetail request it may then open a post detail page. The other static
 * methods stop the spinner or force a preload layout. Each method first offers the call to
 * PatchProxy and returns early when the proxy reports it as handled.
 */
package com.pelrilia.leopard.flashApp.fragment.square

import android.text.TextUtils
import com.alipay.cognicore.biz.service.rpc.content.model.ContentCardItemVOPB
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.isNetworkAvailable
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.flashApp.fragment.square.data.DataRepository
import com.pelrilia.leopard.flashApp.fragment.square.data.SquareDataHelper
import com.pelrilia.leopard.flashApp.fragment.square.data.cache.LruBitmapCache
import com.pelrilia.leopard.flashApp.fragment.square.data.result.DataResult
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashAppItem
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.square.callbacks.SquareListRefreshTask
import com.pelrilia.leopard.square.callbacks.SquareListReloadTask
import com.pelrilia.leopard.square.callbacks.SquareResultTask

/**
 * 广场列表 DataListener 实现
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product",
        Product = "默认业务")
class SquareListDataListener(
    private val component: SquareListComponent
) : DataRepository.DataListener {
    /**
     * The result is only wrapped in a SquareResultTask and posted to UiHandler. Any component or
     * view change happens when that task runs from UiHandler's queue, not inside the repository's
     * call.
     */
    override fun onDataResult(dataResult: DataResult) {
        // With no ChangeQuickRedirect set, the check stops at the null test. When one is set and
        // PatchProxy reports the call as supported, the body is skipped entirely.
        if (changeQuickRedirect != null && PatchProxy.proxy(
                dataResult,
                this,
                changeQuickRedirect,
                "7",
                DataResult::class.java,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        UiHandler.post(SquareResultTask(component, dataResult))
    }

    companion object {
        /**
         * Shared by this class and all its static helpers. It starts as null and is never assigned
         * in this class, so each proxy check falls through unless it is set from outside.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * 在主线程处理数据结果
         */
        @JvmStatic
        fun handleDataResult(component: SquareListComponent, result: DataResult) {
            if (changeQuickRedirect != null && PatchProxy.proxy(
                    arrayOf<Any?>(component, result, SquareListComponent::class.java, DataResult::class.java, Void.TYPE),
                    null,
                    changeQuickRedirect,
                    "3"
                ).isSupported
            ) {
                return
            }
            // Adds nothing beyond its own proxy check before delegating.
            processDataResult(component, result)
        }

        /**
         * 处理数据结果
         */
        @JvmStatic
        fun processDataResult(component: SquareListComponent, result: DataResult) {
            if (changeQuickRedirect != null && PatchProxy.proxy(
                    arrayOf<Any?>(component, result, SquareListComponent::class.java, DataResult::class.java, Void.TYPE),
                    null,
                    changeQuickRedirect,
                    "4"
                ).isSupported
            ) {
                return
            }
            component.logger.info(
                "onResult, firstRequest: " + result.fromCache + ", isCache: " + result.finished + ", isCacheFirstRender: " + result.cancelled
                        + ", dataSize: " + result.list.size + ", category: " + component.pageCategory
            )
            component.onDataResultReceived(result)
            component.updateSessionId(result)

            // Caching runs before the success check below, so failed results are offered to
            // SquareDataManager too.
            SquareDataManager.instance.tryCacheData(result)

            // 加载状态服务
            val loadingService = component.componentContext.findService(SquareListLoadingService::class)
            // Each service is looked up by class. A service that is not registered in
            // componentContext is skipped through the safe call and does not block the steps after
            // it.
            loadingService?.onResult(result)

            // 空状态服务：绑定空状态
            val emptyService = component.componentContext.findService(SquareEmptyService::class)
            emptyService?.bindEmptyState(result, component.adapter, component.flashPublishContent)

            // 错误组件服务
            val errorService = component.componentContext.findService(SquareListErrorComponentService::class)
            errorService?.onResult(result, component.adapter)
            // The refresh indicator is only ended here for results that are unfinished or
            // cancelled. A finished, non-cancelled result leaves the spinner as it is.
            if (!result.finished || result.cancelled) {
                component.logger.info("not cache data or cacheFirstRender, finish refreshing, isCache: " + result.finished + ", isCacheFirstRender: " + result.cancelled)
                val cost = System.currentTimeMillis() - component.initRequestTime
                component.logger.info("init request time: $cost")
                // The spinner stays visible for at least one second from initRequestTime. For
                // example, a cost of 300 ms posts SquareListRefreshTask with a 700 ms delay, while
                // a cost of 1500 ms stops it at once.
                if (cost < 1000) {
                    // 刷新至少展示 1000ms 后再结束
                    val delayTask = SquareListRefreshTask(component)
                    UiHandler.postDelayed(delayTask, 1000 - cost)
                } else {
                    component.freshLayout?.setRefreshing(false)
                }
                // Clearing this lets the power scroll listener trigger the next load-more from
                // onScrolled.
                component.isLoadingMore = false
            }
            // This branch only logs and changes no state.
            if (result.finished && !result.cancelled) {
                if (result.list.isNotEmpty()) {
                    component.logger.info("cache data is not empty, show loading style")
                }
            }
            // A failed result stops after clearing isLoadingMore, so hasMore and the rendered list
            // keep their previous values.
            if (!result.success) {
                component.logger.info("result is false")
                component.isLoadingMore = false
                val requestSource = result.request.jumpPage
                // On a failed postDetail jump, jumpPage is cleared and one of two toasts is shown,
                // chosen by isNetworkAvailable().
                if (component.enableJumpPageFlow() && result.fromCache && !result.finished && TextUtils.equals(
                        requestSource,
                        "postDetail"
                    )
                ) {
                    component.logger.info("jump to post detail, failed")
                    component.jumpPage = ""
                    if (!isNetworkAvailable()) {
                        toast("网络开小差了，请稍后再试")
                    } else {
                        toast("此内容已失效")
                    }
                }
                return
            }
            // The power scroll listener reads hasMore to decide whether scrolling may load another
            // page.
            component.hasMore = result.hasMore
            // onNoMoreData fires only for a successful result that is not fromCache and has no
            // more pages, and only when the component's shouldNotifyNoMoreDataImmediately agrees.
            if (!result.fromCache && result.success && !component.hasMore && component.shouldNotifyNoMoreDataImmediately(
                    result
                )
            ) {
                component.onNoMoreData()
            }

            if (result.fromCache) {
                // The bitmap LRU cache is emptied for every fromCache result, before the new data
                // is rendered.
                LruBitmapCache.clear()
            }
            // An empty, unfinished fromCache result with no flashPublishContent clears the adapter
            // and binds the empty state a second time, then returns without rendering.
            if (result.list.isEmpty() && result.fromCache && !result.finished && TextUtils.isEmpty(component.flashPublishContent)) {
                component.logger.info("first request data is empty")
                component.adapter?.data?.clear()
                component.adapter?.notifyDataSetChanged()

                // 使用服务设置空视图
                component.componentContext.findService(SquareEmptyService::class)?.bindEmptyState(
                    result, component.adapter, component.flashPublishContent
                )
                return
            }
            // The page category is stamped onto the request and onto each FlashAppItem. A null
            // category becomes an empty title2.
            result.request.pageCategory = component.pageCategory
            // 为 FlashAppItem 元素设置页面分类
            for (anyItem in result.list) {
                if (anyItem is FlashAppItem) {
                    anyItem.title2 = component.pageCategory.orEmpty()
                }
            }
            // A negative tabIndex leaves both the request and the items untouched.
            if (component.tabIndex >= 0) {
                result.request.tabIndex = component.tabIndex
                for (anyItem in result.list) {
                    if (anyItem is FlashAppItem) {
                        anyItem.position = component.tabIndex
                    }
                }
            }
            // Rendering happens after tagging, so the rendered items already carry their category
            // and position.
            component.renderSquareData(result)

            // 首次请求成功后，在 RecyclerView 上强制布局以便预加载
            if (result.fromCache && result.success) {
                // Posting rather than calling directly runs the reload task in a later message,
                // after this method has returned.
                component.recyclerView?.post(SquareListReloadTask(component))
            }

            // 检查 RecyclerView 高度，如果为 0 则尝试修复
            if (result.fromCache && result.success) {
                // A zero height is checked right after rendering. Any exception from
                // tryFixZeroHeight is logged and swallowed, so the jump handling below still runs.
                component.recyclerView?.let { rv ->
                    if (rv.height == 0) {
                        try {
                            component.tryFixZeroHeight()
                        } catch (e: Exception) {
                            component.logger.error("tryFixZeroHeight error", e)
                        }
                    }
                }
            }
            // Clearing flashPublishContent after a successful first-style result means a later
            // empty fromCache result no longer avoids the empty-state branch above.
            if (result.fromCache && !result.finished && !result.cancelled && result.success) {
                component.flashPublishContent = ""
                component.logger.info("first request data is not empty, empty flashPublishContent")
            }
            val requestSource = result.request.jumpPage

            // 首次非缓存请求且来源为帖子详情时，跳转到帖子详情
            if (component.enableJumpPageFlow() && result.fromCache && !result.finished && TextUtils.equals(requestSource, "postDetail")
            ) {
                component.logger.info("jump to post detail")
                component.jumpPage = ""
                try {
                    val originalList = result.list
                    var targetIndex = -1

                    // 查找符合条件的数据项
                    for (i in originalList.indices) {
                        val item = originalList[i]
                        if (item is ContentCardItemVOPB) {
                            val templateId = item.templateId
                            if (SquareDataHelper.templateWhitelist.contains(templateId)
                                && templateId != SquareDataHelper.getDefaultTemplateId()
                            ) {
                                targetIndex = i
                                break
                            }
                        }
                    }
                    component.logger.info("targetIndex: $targetIndex")
                    // The cast holds because targetIndex is only ever set at a
                    // ContentCardItemVOPB.
                    val findData = if (targetIndex != -1) originalList[targetIndex] as ContentCardItemVOPB
                    else null
                    if (findData == null) {
                        component.logger.error("jump to post detail, findData is null")
                        toast("此内容已失效")
                        return
                    }
                    // A null templateData or contentId becomes an empty string before the
                    // comparison and launch.
                    val templateData = findData.templateData ?: ""
                    val contentId = findData.contentId ?: ""
                    // The page is only launched when the found card's contentId equals the
                    // requested one. Otherwise a toast is shown and the method returns.
                    if (TextUtils.equals(result.request.contentId, contentId)) {
                        val chInfo = component.lastIntentExtras?.getString("chInfo")
                        // A share entry marks the extras with an editorSource before they are
                        // handed to the launch.
                        if (chInfo == "share") {
                            component.lastIntentExtras?.putString("editorSource", "post_share_edit")
                        }
                        component.launchAutoPostDetailWithWebViewReuse(
                            templateData,
                            contentId,
                            targetIndex,
                            component.trackVisitId,
                            component.pageCategory,
                            component.lastIntentExtras
                        )
                        // Nulling the extras means a later result cannot pass these same extras
                        // again.
                        component.lastIntentExtras = null
                    } else {
                        component.logger.error("jump to post detail, contentId not match")
                        toast("此内容已失效")
                        return
                    }
                } catch (e: Exception) {
                    component.logger.error("jump to post detail error: ${e.message}")
                }
            }
        }

        /**
         * 关闭刷新
         */
        @JvmStatic
        fun stopRefreshAfterDelay(component: SquareListComponent) {
            if (changeQuickRedirect != null && PatchProxy.proxy(
                    component, null, changeQuickRedirect, "5", SquareListComponent::class.java, Void.TYPE
                ).isSupported
            ) {
                return
            }
            component.logger.info("init request time less than 1000, delay 1000 - indexTime")
            // Despite its name, this method stops the refresh immediately; any delay comes from
            // its caller.
            component.freshLayout?.setRefreshing(false)
        }

        /**
         * 强制布局预加载
         */
        @JvmStatic
        fun forceLayoutForPreload(component: SquareListComponent) {
            if (changeQuickRedirect != null && PatchProxy.proxy(
                    component, null, changeQuickRedirect, "6", SquareListComponent::class.java, Void.TYPE
                ).isSupported
            ) {
                return
            }
            component.tryForceLayoutForPreload()
        }

        /**
         * 延迟结束刷新的回调
         */
        @JvmStatic
        fun finishRefreshEarly(component: SquareListComponent) {
            if (changeQuickRedirect != null && PatchProxy.proxy(
                    component, null, changeQuickRedirect, "2", SquareListComponent::class.java, Void.TYPE
                ).isSupported
            ) {
                return
            }
            // Only the extra proxy check separates this method from stopRefreshAfterDelay.
            stopRefreshAfterDelay(component)
        }

        /**
         * 预加载布局
         */
        @JvmStatic
        fun preloadLayout(component: SquareListComponent) {
            if (changeQuickRedirect != null && PatchProxy.proxy(
                    component, null, changeQuickRedirect, "1", SquareListComponent::class.java, Void.TYPE
                ).isSupported
            ) {
                return
            }
            // This calls forceLayoutForPreload, which in turn calls the component's
            // tryForceLayoutForPreload, so each layer can be intercepted by its own proxy check.
            SquareListDataListener.forceLayoutForPreload(component)
        }
    }
}
