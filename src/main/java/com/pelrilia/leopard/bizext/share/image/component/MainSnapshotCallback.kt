/*
 * Turns the result of a share-link RPC into the first share image for the component. A successful
 * response with its success flag set leads to capturing the selected list items together with the
 * returned share URL, and the resulting bitmap goes to the component. Every failure path shows the
 * same toast and invokes onFirstImageLoaded with false.
 */
package com.pelrilia.leopard.bizext.share.image.component

import com.alipay.cognicore.biz.service.rpc.chat.result.ChatShareResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.leopard.bizext.R
import com.pelrilia.leopard.bizext.share.ext.toast
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.list.ListSnapshotAbility
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", Level = "product", Product = "默认业务")
internal class MainSnapshotCallback(
    private val component: ShareImageViewPagerComponent,
    private val ability: ListSnapshotAbility,
    private val selectedIds: List<String>
) : RpcCallback<ChatShareResultPB>() {

    override fun onFail(error: RpcError) {
        super.onFail(error)
        // The safe cast means the message is logged as null when the error data is not a
        // ChatShareResultPB.
        component.logger.error("createPic get share link failed:${(error.data as? ChatShareResultPB)?.resultMsg}")
        "生成分享图失败，请重试".toast(R.drawable.icon_red_fail)
        component.onFirstImageLoaded?.invoke(false)
    }

    override fun onSuccess(t: ChatShareResultPB) {
        component.logger.info("createPic get share link success:${t.shareUrl}")
        if (t.success) {
            // The capture callback may receive a null bitmap, which is handled as a failure.
            ability.capture(selectedIds, t.shareUrl) { bitmap ->
                component.logger.info("createSnapshot $bitmap")
                if (bitmap == null) {
                    "生成分享图失败，请重试".toast(R.drawable.icon_red_fail)
                    component.onFirstImageLoaded?.invoke(false)
                } else {
                    // The share URL is stored only once a bitmap exists, and before setFirstBitmap
                    // runs.
                    component.shareUrl = t.shareUrl
                    // The cast throws if the component context is not an AppCompatActivity.
                    val ctx = component.componentContext.context as AppCompatActivity
                    component.setFirstBitmap(ctx, bitmap)
                }
            }
        } else {
            "生成分享图失败，请重试".toast(R.drawable.icon_red_fail)
            // A response whose success flag is false gets the same handling as an RPC failure.
            component.onFirstImageLoaded?.invoke(false)
        }
    }
}
