/*
 * Component service contract for a scroll indicator: showing, hiding, click handling, screenshot
 * start and end, and open-state flags for the lens, upload-recommend and live-call panels.
 */
package com.pelrilia.leopard.chat.input

import android.view.View

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface ScrollIndicator : ComponentService {
    fun setOnClickListener(action: View.OnClickListener)
    fun show()
    fun hide()

    /**
     * Kotlin callers can also read this through the shotRectBottomY extension property below.
     */
    fun getShotRectBottomY(): Int

    fun startScreenShot()
    fun endScreenShot()
    fun isShown() : Boolean

    fun lensOpen(open : Boolean)
    fun uploadRecommendOpen(open : Boolean)

    fun liveCallOpen(open : Boolean)
}

// Property forms of the getters (callers read them as properties).
val ScrollIndicator.shotRectBottomY: Int get() = getShotRectBottomY()
