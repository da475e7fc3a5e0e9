/*
 * Receives the outcome of the top image download and only logs it through the fragment's logger.
 * Errors are logged at error level, and progress and success at info level. It keeps no state
 * beyond the fragment and changes no view. When changeQuickRedirect is set, construction and each
 * of the three callbacks are first offered to PatchProxy, and a supported result replaces the
 * logging.
 */
package com.pelrilia.leopard.lensdetail.ui

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
        ExportJarName = "unknown",
        Level = "product",
        Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail",
        BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail"
)
class TopImageDownloadCallback
    constructor(fragment: LensDetailFragment) : APImageDownLoadCallback {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // The fragment is used only for its logger. On the patch path it comes from field 0 of the
    // ConstructorCode, and a value of the wrong type fails the cast during construction.
    private val fragment: LensDetailFragment

    init {
        // A hot patch may take over construction and supply the fragment itself.
        var code: ConstructorCode? = null
        if (changeQuickRedirect != null) {
            code = PatchProxy.proxy(changeQuickRedirect, "0", arrayOf<Any?>(fragment))
        }
        if (code != null) {
            this.fragment = code.getFieldValue(0) as LensDetailFragment
            code.afterSuper(this)
        } else {
            this.fragment = fragment
        }
    }

    override fun onError(rsp: APImageDownloadRsp?, e: Exception?) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(
                arrayOf<Any?>(rsp, e, APImageDownloadRsp::class.java, Exception::class.java, Void.TYPE),
                this,
                changeQuickRedirect,
                "1"
        ).isSupported) {
            // rsp is not logged. e goes in through a string template, so a null exception is
            // logged as "null".
            fragment.logger.error("loadTopImage onError: $e")
        }
    }

    override fun onProcess(url: String?, progress: Int) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(
                arrayOf<Any?>(url, progress, String::class.java, Int::class.java, Void.TYPE),
                this,
                changeQuickRedirect,
                "2"
            ).isSupported) {
            // Logs on every progress call; for example, progress 40 gives "loadTopImage onProcess:
            // 40". url is not included.
            fragment.logger.info("loadTopImage onProcess: $progress")
        }
    }

    override fun onSucc(rsp: APImageDownloadRsp) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(
                rsp,
                this,
                changeQuickRedirect,
                "3",
                APImageDownloadRsp::class.java,
                Void.TYPE
        ).isSupported) {
            fragment.logger.info("loadTopImage onSuccess")
        }
    }
}
