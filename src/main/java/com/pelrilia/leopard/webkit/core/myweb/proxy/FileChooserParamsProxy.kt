/*
 * Presents an SDK WebChromeClient.FileChooserParams as the leopard FileChooserParams by forwarding
 * createIntent and every getter to the wrapped object. Nothing is cached, so each call reads the
 * delegate again.
 */
package com.pelrilia.leopard.webkit.core.myweb.proxy

import android.content.Intent
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mywebview.sdk.WebChromeClient
import com.pelrilia.leopard.webkit.FileChooserParams

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
class FileChooserParamsProxy(private val delegate: WebChromeClient.FileChooserParams): FileChooserParams {
    override fun createIntent(): Intent {
        return delegate.createIntent()
    }

    override fun getAcceptTypes(): Array<String> {
        return delegate.getAcceptTypes()
    }

    /**
     * Nullable, like getTitle: a null from the delegate is returned as null, so callers must
     * handle a missing hint.
     */
    override fun getFilenameHint(): String? {
        return delegate.getFilenameHint()
    }

    override fun getMode(): Int {
        return delegate.getMode()
    }

    override fun getTitle(): CharSequence? {
        return delegate.getTitle()
    }

    override fun isCaptureEnabled(): Boolean {
        return delegate.isCaptureEnabled()
    }

}
