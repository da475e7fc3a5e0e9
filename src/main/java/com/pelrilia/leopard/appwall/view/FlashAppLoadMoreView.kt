/*
 * Plugs the flash-app loading-more layout into the adapter library's load-more footer, mapping
 * each footer state (loading, load failed, load end) to the view ID that LoadMoreView shows or
 * hides within that one layout.
 */
package com.pelrilia.leopard.appwall.view

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.chad.library.adapter.base.loadmore.LoadMoreView

@MpaasClassInfo(ExportJarName = "biz,token", Level = "product", Product = "默认业务",BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")class FlashAppLoadMoreView() : LoadMoreView() {

    override fun getLayoutId(): Int {
        return R.layout.biz_loading_more_flash_app
    }

    override fun getLoadEndViewId(): Int {
        return R.id.load_more_load_end_view
    }

    override fun getLoadFailViewId(): Int {
        return R.id.load_more_load_fail_view
    }

    override fun getLoadingViewId(): Int {
        return R.id.load_more_loading_view
    }

}
