/*
 * Reacts to the outcome of an image download for one search-result row held by a VH. On failure it
 * puts a default drawable in the row's imageView, and on success it only asks that view to redraw.
 * Every method, the constructor included, first offers its call to PatchProxy through the shared
 * static quickRedirect. When that hook is set and reports the call as supported, the method's own
 * body is skipped.
 */
package com.pelrilia.leopard.flashApp.search.fragment

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R

// 图片下载回调
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class BindImageCallback(holder: FlashAppSearchFragment.SearchResultAdapter.VH) :
    APImageDownLoadCallback {
    private val holder: FlashAppSearchFragment.SearchResultAdapter.VH

    init {
        val redirect = quickRedirect
        // When quickRedirect is set, PatchProxy may return a ConstructorCode whose field 0
        // replaces the holder argument, and afterSuper is then called on this instance; otherwise
        // the argument is stored as given.
        val code: ConstructorCode? = if (redirect != null) PatchProxy.proxy(redirect, "0", holder) else null
        if (code != null) {
            this.holder = code.getFieldValue(0) as FlashAppSearchFragment.SearchResultAdapter.VH
            code.afterSuper(this)
        } else {
            this.holder = holder
        }
    }

    override fun onProcess(url: String?, progress: Int) {
        val redirect = quickRedirect
        if (redirect != null) {
            // Progress is only forwarded to the hook with id "2"; its result is not checked and
            // nothing else happens here.
            PatchProxy.proxy(
                arrayOf<Any?>(url, progress, String::class.java, Int::class.java, Void.TYPE),
                this,
                redirect,
                "2"
            )
        }
    }

    override fun onError(rsp: APImageDownloadRsp?, e: Exception?) {
        val redirect = quickRedirect
        if (redirect != null && PatchProxy.proxy(
                arrayOf<Any?>(
                    rsp,
                    e,
                    APImageDownloadRsp::class.java,
                    Exception::class.java,
                    Void.TYPE
                ),
                this,
                redirect,
                "1"
            ).isSupported
        ) {
            return
        }

        // 显示默认头像
        holder.imageView.setImageResource(R.drawable.icon_default_header)
        // postInvalidate queues the redraw through the view's message loop rather than drawing at
        // once.
        holder.imageView.postInvalidate()
    }

    override fun onSucc(rsp: APImageDownloadRsp?) {
        val redirect = quickRedirect
        if (redirect != null && PatchProxy.proxy(
                rsp,
                this,
                redirect,
                "3",
                APImageDownloadRsp::class.java,
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // Success sets no image here, so the view is only asked to redraw whatever drawable it
        // already holds.
        holder.imageView.postInvalidate()
    }

    companion object {
        /**
         * Static hook shared by all instances; while it is null, every method runs its own body.
         */
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
