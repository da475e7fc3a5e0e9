/*
 * Listens to an image download whose only outcome of interest is whether it finished. Errors and
 * successes are both reported to an optional five-argument callback, and the bitmap and path slots
 * are always null. Each constructor and method first checks the static loadImageOnlyRedirect
 * through PatchProxy and returns early when the proxy reports the call as supported.
 */
package com.pelrilia.leopard.utils

import android.graphics.Bitmap
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class LoadImageOnlyCallback : APImageDownLoadCallback {
    /**
     * This may be null. Every invocation uses a safe call, so with no callback the class only
     * logs.
     */
    private val callback: Function5<Boolean, String, Bitmap?, String?, Exception?, Unit>?
    private val url: String

    constructor(
        callback: Function5<Boolean, String, Bitmap?, String?, Exception?, Unit>?,
        url: String,
    ) : super() {
        val redirect = loadImageOnlyRedirect
        val code: ConstructorCode? = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(callback, url))
        } else {
            null
        }
        // A returned ConstructorCode supplies callback at index 0 and url at index 1. afterSuper
        // runs only after both fields are set.
        if (code != null) {
            @Suppress("UNCHECKED_CAST")
            this.callback = code.getFieldValue(0) as Function5<Boolean, String, Bitmap?, String?, Exception?, Unit>?
            this.url = code.getFieldValue(1) as String
            code.afterSuper(this)
        } else {
            this.callback = callback
            this.url = url
        }
    }

    /**
     * The error is logged first. The callback, if present, then gets false, the url, no bitmap, no
     * path, and the exception.
     */
    override fun onError(apImageDownloadRsp: APImageDownloadRsp?, error: Exception?) {
        val redirect = loadImageOnlyRedirect
        if (redirect != null && PatchProxy.proxy(
                arrayOf<Any?>(
                    apImageDownloadRsp,
                    error,
                    APImageDownloadRsp::class.java,
                    Exception::class.java,
                    java.lang.Void.TYPE
                ),
                this,
                redirect,
                "1"
            ).isSupported
        ) {
            return
        }
        ImageUtils.logger.error("loadImageOnly, onError, resp=$apImageDownloadRsp", error)

        // The exception may be null, so a failure report is not guaranteed to carry a cause.
        callback?.invoke(false, url, null, null, error)
    }

    /**
     * Progress is logged with its path and percentage. The callback is not told about it.
     */
    override fun onProcess(s: String?, i: Int) {
        val redirect = loadImageOnlyRedirect
        if (redirect != null && PatchProxy.proxy(
                arrayOf<Any?>(
                    s,
                    Integer.valueOf(i),
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    java.lang.Void.TYPE
                ), this, redirect, "2"
            ).isSupported
        ) {
            return
        }
        ImageUtils.logger.debug("loadImageOnly, onProcess, path=$s, percentage=$i")
    }

    /**
     * On success the callback gets true and the url, with null in the bitmap, path and exception
     * slots. A caller that needs the image must obtain it another way.
     */
    override fun onSucc(apImageDownloadRsp: APImageDownloadRsp?) {
        val redirect = loadImageOnlyRedirect
        if (redirect != null && PatchProxy.proxy(
                apImageDownloadRsp,
                this,
                redirect,
                "3",
                APImageDownloadRsp::class.java,
                java.lang.Void.TYPE
            ).isSupported
        ) {
            return
        }
        ImageUtils.logger.debug("loadImageOnly, onSucc, resp=$apImageDownloadRsp")

        callback?.invoke(true, url, null, null, null)
    }

    companion object {
        /**
         * The redirect is checked under ids "0" to "3", for the constructor and the three download
         * hooks.
         */
        @JvmField
        var loadImageOnlyRedirect: ChangeQuickRedirect? = null
    }
}
