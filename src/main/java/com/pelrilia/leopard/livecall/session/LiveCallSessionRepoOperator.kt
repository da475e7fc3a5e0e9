/*
 * Declares the repository contract for a live-call session, extending RepositoryOperator over
 * LiveCallSessionEntity with a teardown call and a suspending query for subtitle history.
 */
package com.pelrilia.leopard.livecall.session

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.mvi.repo.RepositoryOperator

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
interface LiveCallSessionRepoOperator : RepositoryOperator<LiveCallSessionEntity> {

    fun release()

    /**
     * It suspends, so it must be called from a coroutine or another suspend function; count falls
     * back to DEFAULT_QUERY_COUNT, which is 10.
     */
    suspend fun requestHistoryLiveCallSubtitle(count: Int = DEFAULT_QUERY_COUNT)

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    companion object {
        const val DEFAULT_QUERY_COUNT = 10
    }
}
