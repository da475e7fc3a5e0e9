/*
 * Runs a deferred bottom correction on the list component just before the next draw, passing along
 * the allowRetry choice it was built with.
 */
package com.pelrilia.leopard.chat.list

import android.view.ViewTreeObserver
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
internal class BottomCorrectionListener(
    private val listComponent: ListComponent,
    private val allowRetry: Boolean
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        // Clears the pending correction first, then corrects.
        listComponent.removePendingBottomCorrection()
        listComponent.correctBottomAfterLayout(allowRetry)
        // Returning true lets the current draw go ahead.
        return true
    }
}
