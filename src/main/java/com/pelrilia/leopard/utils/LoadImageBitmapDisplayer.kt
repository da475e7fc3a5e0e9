/*
 * Acts as the display step of an image load. Instead of drawing into a view, it reports the
 * decoded bitmap to a five-argument callback along with the requested url and the source path. A
 * missing or recycled bitmap is reported as a failure. Both the constructor and display first
 * check the static displayerRedirect through PatchProxy and return early when the proxy reports
 * the call as supported.
 */
package com.pelrilia.leopard.utils

import android.graphics.Bitmap
import android.view.View
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APDefaultDisplayer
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
class LoadImageBitmapDisplayer : APDefaultDisplayer {
    /**
     * The five arguments are a success flag, the url, the bitmap, the source path and an
     * exception. The exception slot is always null from this class.
     */
    private val callback: Function5<Boolean, String, Bitmap?, String?, Exception?, Unit>
    private val url: String

    constructor(
        callback: Function5<Boolean, String, Bitmap?, String?, Exception?, Unit>,
        url: String,
    ) : super() {
        val redirect = displayerRedirect
        val code: ConstructorCode? = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(callback, url))
        } else {
            null
        }
        if (code != null) {
            @Suppress("UNCHECKED_CAST")
            this.callback = code.getFieldValue(0) as Function5<Boolean, String, Bitmap?, String?, Exception?, Unit>
            this.url = code.getFieldValue(1) as String
            code.afterSuper(this)
        } else {
            this.callback = callback
            this.url = url
        }
    }

    /**
     * super.display is never called, so this class itself puts nothing into the view.
     */
    override fun display(view: View?, bitmap: Bitmap?, res: String?) {
        val redirect = displayerRedirect
        if (redirect != null && PatchProxy.proxy(
                arrayOf<Any?>(
                    view,
                    bitmap,
                    res,
                    View::class.java,
                    Bitmap::class.java,
                    String::class.java,
                    java.lang.Void.TYPE
                ), this, redirect, "1"
            ).isSupported
        ) {
            return
        }
        ImageUtils.logger
            .debug("loadImageBitmap, display, sourcePath=" + res + ", bitmap=" + bitmap + ", view=" + view)
        // A recycled bitmap counts as a failure, and it is still passed through. For example, a
        // recycled bitmap yields a callback of false, the url, that bitmap, the path and null.
        if (bitmap == null || bitmap.isRecycled) {
            ImageUtils.logger.error("loadImageBitmap, bitmap is null or is recycled")
            callback.invoke(false, url, bitmap, res, null)
            return
        }
        // Success is reported only when the bitmap is present and not recycled.
        callback.invoke(true, url, bitmap, res, null)
    }

    companion object {
        @JvmField
        var displayerRedirect: ChangeQuickRedirect? = null
    }
}
