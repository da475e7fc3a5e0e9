/*
 * Supplies the load-more footer for the collection list. The adapter library's LoadMoreView
 * inflates this layout and shows whichever of the three child views matches the state: loading,
 * failed or ended.
 */
package com.pelrilia.leopard.favorite.component

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.chad.library.adapter.base.loadmore.LoadMoreView

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class MyCollectionLoadingMoreView: LoadMoreView() {

    override fun getLayoutId() = R.layout.biz_loading_more_my_colloction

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
