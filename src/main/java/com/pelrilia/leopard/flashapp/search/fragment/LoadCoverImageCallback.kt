/*
 * Handles cover-image download events for one search-result row on behalf of
 * FlashAppSearchFragment. An error is logged through the fragment's logger. If the row's
 * coverImageView still carries the tag this callback was built with, the default card drawable is
 * also set. Progress and success run no code of their own beyond the optional PatchProxy call.
 * Each method, and the constructor, first offers its call to PatchProxy through the static
 * quickRedirect.
 */
package com.pelrilia.leopard.flashApp.search.fragment

import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class LoadCoverImageCallback(
    fragment: FlashAppSearchFragment,
    holder: FlashAppSearchFragment.SearchResultAdapter.VH, tag: String?
) : APImageDownLoadCallback {
    private val fragment: FlashAppSearchFragment
    private val holder: FlashAppSearchFragment.SearchResultAdapter.VH
    private val tag: String?

    init {
        val redirect = quickRedirect
        // Fields 0 to 2 of a returned ConstructorCode replace fragment, holder and tag; tag may be
        // null.
        val code: ConstructorCode? = if (redirect != null) PatchProxy.proxy(redirect, "0", fragment, holder, tag) else null
        if (code != null) {
            this.fragment = code.getFieldValue(0) as FlashAppSearchFragment
            this.holder = code.getFieldValue(1) as FlashAppSearchFragment.SearchResultAdapter.VH
            this.tag = code.getFieldValue(2) as String?
            code.afterSuper(this)
        } else {
            this.fragment = fragment
            this.holder = holder
            this.tag = tag
        }
    }

    override fun onError(resp: APImageDownloadRsp?, e: Exception?) {
        val redirect = quickRedirect
        if (redirect != null && PatchProxy.proxy(
                arrayOf<Any?>(
                    resp,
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

        // The error is logged before the tag check, so failures for rows that were already rebound
        // are still recorded.
        fragment.logger.error(
            "loadCoverImage onError",
            e
        )

        // 如果被回收了，则不执行任何的回调
        if (holder.coverImageView.tag != this.tag) {
            return
        }
        val defaultDrawable: Drawable? = ContextCompat.getDrawable(
            holder.itemView.context,
            R.drawable.icon_flash_app_default_card
        )
        holder.coverImageView.setImageDrawable(defaultDrawable)
    }

    override fun onProcess(path: String?, percentage: Int) {
        val redirect = quickRedirect
        if (redirect != null) {
            PatchProxy.proxy(
                arrayOf<Any?>(path, percentage, String::class.java, Int::class.java, Void.TYPE),
                this,
                redirect,
                "2"
            )
        }
    }

    /**
     * On success nothing runs beyond the optional hook call with id "3", and its result is
     * ignored.
     */
    override fun onSucc(resp: APImageDownloadRsp?) {
        val redirect = quickRedirect
        if (redirect != null) {
            PatchProxy.proxy(
                resp,
                this,
                redirect,
                "3",
                APImageDownloadRsp::class.java,
                Void.TYPE
            )
        }
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
