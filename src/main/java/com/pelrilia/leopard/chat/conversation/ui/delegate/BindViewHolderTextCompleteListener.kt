/*
 * Runs the text delegate's retry handling for one bound view holder and its item when the text
 * completes, then clears the text view's tag under the markdown data-listener key.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.ui.ChatTextListItem

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Product = "默认业务",
    Level = "product",
    ExportJarName = "api")
class BindViewHolderTextCompleteListener constructor(
    private var delegate: ChatListTextItemViewDelegate,
    private var viewHolder: ChatListTextItemViewDelegate.ViewHolder,
    private var data: ChatTextListItem
) : TextCompleteListener {
    /**
     * Retry handling runs before the tag is cleared.
     */
    override fun onTextComplete() {
        delegate.logger.info("onTextComplete handleRetry")
        delegate.run {
            handleRetry(viewHolder, data)
        }
        viewHolder.textView.setTag(R.id.markdown_textview_data_listener, null)
    }
}
