/*
 * Contract for the square list controller, combining its own operations with the praise, comment,
 * favorite and block event services. Other components find it through the component context. For
 * example, the error placeholder's retry calls onReload(true) after hiding itself. Its members
 * cover reloading and refreshing, scrolling, tab changes, publishing results, and finding or
 * updating items by content id and item type.
 */
package com.pelrilia.leopard.flashApp.fragment.square

import android.graphics.Rect
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.flashApp.event.service.CommentEventService
import com.pelrilia.leopard.flashApp.event.service.ContentFavoritePostEventService
import com.pelrilia.leopard.flashApp.event.service.PostBlockEventService
import com.pelrilia.leopard.flashApp.event.service.PraiseEventService
import com.pelrilia.leopard.flashApp.fragment.square.model.DataItem
import java.util.HashMap

@MpaasClassInfo(
    ExportJarName = "api",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Product = "默认业务",
    Level = "product"
)
interface SquareListService : ComponentService, PraiseEventService, CommentEventService,
    ContentFavoritePostEventService, PostBlockEventService {

    fun onUserInfoChanged(nickName: String)

    fun tryInterruptBySync(queryId: String, data: String)

    /**
     * Read-only; implementations only expose it.
     */
    val visitId: String

    fun onTabRepeatClickRefresh()

    /** 跳转弹层 */
    fun jumpToFlashPost(contentId: String)

    fun updateRemix(instanceId: String, remixCount: Int)

    /** 当Tab切换时触发 */
    fun clickTab(oldCategory: String, newCategory: String)

    /**
     * 拦截下拉刷新事件
     * @param intercept true-拦截 false-不拦截
     */
    fun setSwipeRefreshIntercept(intercept: Boolean)

    /**
     * The error component calls this with retry=true when the user taps its retry button.
     */
    fun onReload(retry: Boolean)

    /**
     * 滑动到顶部
     */
    fun scrollToTop()

    fun onFragmentVisibilityChanged(visible: Boolean)

    fun notifyDataRemoved(contentId: String)

    fun smoothScrollToNextPosition()

    /** 发布后更新UI */
    fun onPublished(ext: HashMap<String, String>)

    fun unPublished(contentId: String)

    fun updateItem(contentId: String, itemType: String, dataItem: DataItem)

    /**
     * Returns null when no item matches the given content id and item type.
     */
    fun findItem(contentId: String, itemType: String): DataItem?

    /**
     * 观察模式引导 Target，返回用于移除监听的函数。
     */
    fun observePageModeGuideTarget(
        onTargetChanged: (Rect) -> Unit,
        onTargetInvalidated: () -> Unit
    ): (() -> Unit)?
}
