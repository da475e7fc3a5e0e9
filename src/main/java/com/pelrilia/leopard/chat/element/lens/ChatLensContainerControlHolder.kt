/*
 * Keeps one process-wide ChatLensContainerControl reference that one side registers and others
 * read; it is null until set, so callers must handle null.
 */
package com.pelrilia.leopard.chat.element.lens

import com.alipay.mobile.framework.MpaasClassInfo

/***
 * 持有 ChatLensContainerControl，用于控制cameraView的开关等操作
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
object ChatLensContainerControlHolder {
    /**
     * Volatile so a control set on one thread is visible to reads on other threads.
     */
    @Volatile
    private var control: ChatLensContainerControl? = null

    fun setControl(control: ChatLensContainerControl?) {
        this.control = control
    }

    fun getControl(): ChatLensContainerControl? = control
}
