/*
 * Tells the LoadMoreView base class which layout to inflate for the load-more footer and which
 * child ids stand for its loading, failed and finished states. Each getter returns a fixed
 * resource from R unless a redirect is installed in instantRunRedirect and PatchProxy reports
 * support, in which case that Int result is returned instead. The three view ids must exist inside
 * R.layout.biz_loading_more, since the base class looks them up in the view built from that
 * layout.
 */
package com.pelrilia.leopard.chat.recyclerview

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.chad.library.adapter.base.loadmore.LoadMoreView

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class LoadingMoreView : LoadMoreView {
    companion object {
        @JvmField
        var instantRunRedirect: ChangeQuickRedirect? = null
    }

    /**
     * There is no state to set up; the constructor only hands the new instance to PatchProxy's
     * constructor code when one is returned.
     */
    constructor() : super() {
        val redirect = instantRunRedirect
        if (redirect != null) {
            val patchProxy: ConstructorCode? = PatchProxy.proxy(redirect, "0")
            if (patchProxy != null) {
                patchProxy.afterSuper(this)
            }
        }
    }

    /**
     * Any replacement layout must carry the same three ids returned by the getters below.
     */
    public override fun getLayoutId(): Int {
        val redirect = instantRunRedirect
        if (redirect != null) {
            val patchProxyResult =
                PatchProxy.proxy(this, redirect, "1", Int::class.java)
            if (patchProxyResult.isSupported) {
                return (patchProxyResult.result as Int).toInt()
            }
        }
        return R.layout.biz_loading_more
    }

     public override fun getLoadEndViewId(): Int {
        val redirect = instantRunRedirect
        if (redirect != null) {
            val patchProxyResult =
                PatchProxy.proxy(this, redirect, "2", Int::class.java)
            if (patchProxyResult.isSupported) {
                return (patchProxyResult.result as Int).toInt()
            }
        }
        return R.id.load_more_load_end_view
    }

     public override fun getLoadFailViewId(): Int {
        val redirect = instantRunRedirect
        if (redirect != null) {
            val patchProxyResult =
                PatchProxy.proxy(this, redirect, "3", Int::class.java)
            if (patchProxyResult.isSupported) {
                return (patchProxyResult.result as Int).toInt()
            }
        }
        return R.id.load_more_load_fail_view
    }

     public override fun getLoadingViewId(): Int {
        val redirect = instantRunRedirect
        if (redirect != null) {
            val patchProxyResult =
                PatchProxy.proxy(this, redirect, "4", Int::class.java)
            if (patchProxyResult.isSupported) {
                return (patchProxyResult.result as Int).toInt()
            }
        }
        return R.id.load_more_loading_view
    }
}
