package com.pelrilia.leopard.favorite.sevice

import android.content.Context
import com.alipay.cognicore.biz.service.rpc.favorite.result.FavoriteDetailQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

/**
 * The queryFavoriteDetail callback gets a success flag and the result object, null when the query
 * failed.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface QueryFavoriteService : ComponentService {
    fun loadData()
    //查询收藏集
    fun queryFavoriteDetail(context: Context, favoriteId: String,call:(Boolean,FavoriteDetailQueryResultPB?)->Unit)
    fun saveImage()
}
