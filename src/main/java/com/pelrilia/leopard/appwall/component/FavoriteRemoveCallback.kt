/*
 * Applies the result of a remove-favorite request for one list item to the owning component's
 * list. On success the item is dropped and the adapter refreshed; on failure only a toast and a
 * log line follow. What happens next depends on whether more pages remain on the server.
 */
package com.pelrilia.leopard.appwall.component

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.list.AppWallFavoriteDataCenter
import com.pelrilia.leopard.appwall.list.AppWallListMultiItem
import com.pelrilia.leopard.utils.ToastUtils

@MpaasClassInfo(
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
class FavoriteRemoveCallback(
    private val component: AppWallListComponent,
    private val multiItem: AppWallListMultiItem
) : AppWallFavoriteDataCenter.RemoveFavoriteCallback {

    override fun onRemoveFavorite(success: Boolean, instanceId: String?) {
        if (success) {
            // 取消成功,则移除该item，删除后检查列表
            component.appWallData.remove(multiItem)
            component.appWallListAdapter2?.notifyDataSetChanged()
            component.logger.debug("removeFavoriteItem success instanceId:$instanceId")
            if (component.mHasMore) {
                //如果一页数据不够时，主动再加载一页补齐
                if (component.appWallData.size <= 6) {
                    component.onLoadData(false, 1)
                }
            } else {
                //取消收藏后只剩非AppCard时，全部删除
                if (component.isOnlyContainsImageCard()) {
                    // When no more pages remain and only image cards are left, they are cleared
                    // too, so the list can be reported as empty.
                    component.appWallData.clear()
                    component.appWallListAdapter2?.notifyDataSetChanged()
                }
                //列表数据为空时通知回调
                if (component.appWallData.isEmpty()) {
                    // The callback receives true only when the list is fully empty after the
                    // removal.
                    component.callback.onListChanged(true)
                }
            }
        } else {
            // 取消失败，toast
            ToastUtils.showCustomToast(component.view!!.context, "取消收藏失败")
            component.logger.debug("removeFavoriteItem failed instanceId:$instanceId")
        }
    }
}
