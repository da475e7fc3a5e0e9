/*
 * Handles the result of a like request for the item at index. On failure it sets the praise state
 * back to !isPraised in the list service that matches the component type, then posts praise events
 * with that value; on success it changes no state. A toast appears only when notifyResult and
 * showResult are both true and context is non-null.
 */
package com.pelrilia.leopard.flashApp.menu

import android.content.Context
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.flashApp.fragment.record.praise.PraiseListComponent
import com.pelrilia.leopard.flashApp.fragment.record.praise.PraiseListService
import com.pelrilia.leopard.flashApp.fragment.record.publish.PublishListComponent
import com.pelrilia.leopard.flashApp.fragment.record.publish.PublishListService
import com.pelrilia.leopard.flashApp.fragment.square.SquareRpcResult

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class LikeResultCallback(
    private val contentId: String,
    private val component: UIComponent,
    private val isPraised: Boolean,
    private val index: Int,
    private val context: Context?,
    private val notifyResult: Boolean,
    private val showResult: Boolean
) : SquareRpcResult {

    override fun onResult(success: Boolean) {
        FlashAppMenuHelper.logger.info("doLike, onResult, success=$success, contentId=$contentId")
        if (!success) {
            // Roll back the praise state that was applied before the request finished
            when (component) {
                is PublishListComponent ->
                    component.componentContext.findService(PublishListService::class)
                        ?.updatePraise(contentId, !isPraised)
                is PraiseListComponent ->
                    component.componentContext.findService(PraiseListService::class)
                        ?.updatePraise(contentId, !isPraised)
            }
            // Events are posted for any component type, even one that matches neither branch and
            // so had no service updated.
            FlashAppMenuHelper.postPraiseEvents(component, contentId, !isPraised, index)
        }
        // Example: notifyResult=true with showResult=false gives no toast, whatever the result.
        context?.takeIf { notifyResult && showResult }?.let {
            FlashAppMenuHelper.showToast(it, success, if (success) "已取消点赞" else "取消点赞失败")
        }
    }

}
