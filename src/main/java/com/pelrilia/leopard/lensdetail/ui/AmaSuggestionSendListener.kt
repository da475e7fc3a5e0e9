/*
 * Forwards a send tap from the suggestion view to the fun-fact input fragment. If the fragment's
 * session is banned, the send only refreshes the list component's input state with sessionBanned
 * set; otherwise the fragment takes the tapped session id and sends the query as a text message.
 */
package com.pelrilia.leopard.lensdetail.ui

import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.lensdetail.view.AmsSuggestionView

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail"
)
class AmaSuggestionSendListener(
    val fragment: LensDetailAmaFunFactInputFragment,
) : AmsSuggestionView.SendListener {

    override fun clickSend(
        chatSessionId: String,
        chatQueryId: String,
        queryContent: String,
        queryIcon: String?,
        questionId: String?,
        isFirstSend: Boolean,
        contentStyleType: String?,
    ) {
        if (fragment.sessionHasBanned) {
            fragment.mListComponent?.updateInputFromSync(errorCallback = false, sessionBanned = true)
        } else {
            // The session id is stored even when queryContent is empty and no message is sent.
            fragment.mChatSessionId = chatSessionId
            if (!TextUtils.isEmpty(queryContent))  {
                fragment.sendTextMessage(
                    queryContent,
                    queryIcon,
                    questionId,
                    "text",
                    bizEntrance = fragment.bizEntrance,
                    contentStyleType = contentStyleType,
                )
            }
        }
    }
}
