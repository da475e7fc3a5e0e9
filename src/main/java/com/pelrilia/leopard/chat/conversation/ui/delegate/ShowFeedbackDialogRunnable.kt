/*
 * When run, builds and shows the dialogue feedback dialog for one footer item. It copies the
 * item's view type, query, session and trace ids and its multi-image count into the dialog, then
 * reports an INEFFECTIVE_DIALOG footer click event.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import android.support.v4.app.FragmentActivity
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.ui.FooterListItem
import com.pelrilia.leopard.chat.conversation.ui.helper.FooterViewHelper
import com.pelrilia.leopard.chat.dialog.DialogueFeedbackDialog
import com.pelrilia.leopard.chat.extension.ViewEvent
import com.pelrilia.leopard.chat.extension.ViewType.FooterType

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ShowFeedbackDialogRunnable(
    private val viewHolder: FooterItemViewDelegate.ViewHolder,
    private val item: FooterListItem,
): Runnable {
    override fun run() {
        val dialog = DialogueFeedbackDialog()
        dialog.itemType = FooterViewHelper.getItemViewType(this@ShowFeedbackDialogRunnable.item)
        dialog.queryId = this@ShowFeedbackDialogRunnable.item.queryId
        dialog.sessionId = this.item.sessionId
        dialog.traceId = this.item.traceId
        dialog.externalImageCount = FooterViewHelper.getMultiImageCount(this@ShowFeedbackDialogRunnable.item)
        // The root view's context must be a FragmentActivity. Otherwise the cast throws and the
        // click event below is never reported.
        dialog.show(viewHolder.rootView.context as FragmentActivity)
        ViewEvent.onFooterClickEvent(FooterType.INEFFECTIVE_DIALOG)
    }

}
