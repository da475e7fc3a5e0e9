/*
 * Exposes the platform file-chooser parameters through the library's FileChooserParams interface.
 * Every getter reads the wrapped object on each call, and createIntent returns the intent the
 * platform builds for picking files.
 */
package com.pelrilia.leopard.webkit.core.system.proxy

import android.content.Intent
import android.webkit.WebChromeClient
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.webkit.FileChooserParams

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class FileChooserParamsProxy(private val delegate: WebChromeClient.FileChooserParams) : FileChooserParams {
    override fun createIntent(): Intent {
        return delegate.createIntent()
    }

    override fun getAcceptTypes(): Array<String> {
        return delegate.acceptTypes
    }

    override fun getFilenameHint(): String? {
        return delegate.filenameHint
    }

    /**
     * The mode passes through as a raw Int, so callers compare it against the platform
     * FileChooserParams mode constants.
     */
    override fun getMode(): Int {
        return delegate.mode
    }

    override fun getTitle(): CharSequence? {
        return delegate.title
    }

    override fun isCaptureEnabled(): Boolean {
        return delegate.isCaptureEnabled
    }
}
