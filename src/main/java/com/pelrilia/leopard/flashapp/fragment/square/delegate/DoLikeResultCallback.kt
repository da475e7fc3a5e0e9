/*
 * Handles the server reply to a like or unlike for one content item: success only logs, while
 * failure puts the praise state back to the opposite of liked.
 */
package com.pelrilia.leopard.flashApp.fragment.square.delegate

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.square.SquareListService
import com.pelrilia.leopard.flashApp.fragment.square.SquareRpcResult

/**
 * 点赞结果确认。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class DoLikeResultCallback(
    private val delegate: MenuItemViewDelegate,
    private val contentId: String,
    private val liked: Boolean
) : SquareRpcResult {

    override fun onResult(success: Boolean) {
        MenuItemViewDelegate.getLogger(delegate).info("doLike, onResult, success=$success, contentId=$contentId")

        if (!success) {
            // The service lookup may yield null, in which case only the notify event carries the
            // rollback; e.g. liked=true that fails leaves both the service and the event at false.
            val service: SquareListService? = MenuItemViewDelegate.getSquareListComponent(delegate).componentContext.findService(SquareListService::class) as SquareListService?
            service?.updatePraise(contentId, !liked)
            MenuItemViewDelegate.dispatchNotifyPraiseEvent(delegate,contentId, !liked)
        }
    }
}
