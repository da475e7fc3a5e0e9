package com.pelrilia.leopard.creative.my.flash

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 闪应用列表的数据加载接口。
 */
@MpaasClassInfo(ExportJarName = "api", Product = "\u9ed8\u8ba4\u4e1a\u52a1", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
interface FlashAppListDataSource {

    /**
     * 加载首页数据。
     */
    fun loadFirstPage(callback: Callback)

    /**
     * 加载下一页。
     */
    fun loadNextPage(callback: Callback)

    /**
     * 刷新数据。
     */
    fun refresh(callback: Callback)

    /**
     * 单页加载结果。
     *
     * @property list      本页 flash app 列表
     * @property hasMore   是否还有下一页
     */
    @MpaasClassInfo(ExportJarName = "api", Product = "\u9ed8\u8ba4\u4e1a\u52a1", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    data class PageResult(
          val list: List<FlashAppInfoVOPB>,
          val hasMore: Boolean
    ) {
        /** The page's apps (the list screens read them under this name). */
        val items: List<FlashAppInfoVOPB> get() = list
    }

    /**
     * DataSource 回调接口。
     */
    @MpaasClassInfo(ExportJarName = "api", Product = "\u9ed8\u8ba4\u4e1a\u52a1", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    interface Callback {
        /**
         * @param isFirstPage 是否是首页回写
         * @param result      本页结果
         */
        fun onSuccess(isFirstPage: Boolean, result: PageResult)

        /**
         * @param isFirstPage   是首页请求失败还是翻页失败
         * @param throwable     底层异常；可空
         * @param isNetWorkError 是否为网络错误
         */
        fun onFail(isFirstPage: Boolean, throwable: Throwable? = null, isNetWorkError: Boolean = false)
    }
}
