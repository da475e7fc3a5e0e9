/*
 * Wraps PushAuthGuideManager.tryShowChatFloatBar for the held activity in a Runnable, so the call
 * can be posted or delayed on a handler or view.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import android.app.Activity
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.push.PushAuthGuideManager

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ShowChatFloatBarRunnable(
    private val act: Activity
): Runnable {
    override fun run() {
        PushAuthGuideManager.tryShowChatFloatBar(act)
    }
}
