package com.pelrilia.leopard.chat.stream2

import com.alipay.cognicore.biz.service.rpc.share.result.ShareInfoQueryResultPB
import com.pelrilia.leopard.component.service.impl.LeopardStreamChatRpcServiceImpl
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/**
 * Passes a share info query result to the RPC service together with the captured holder and latch.
 */
class ShareInfoResultHandler(
    val resultRef: Ref.ObjectRef<Any?>,
    val latch: CountDownLatch,
) : Function1<Any?, Any?> {
    /**
     * Results are typed Any? because this is invoked as a plain Function1.
     */
    override fun invoke(result: Any?): Any? {
        // A null result passes through the cast, but a non-null result of any other type throws
        // ClassCastException.
        return LeopardStreamChatRpcServiceImpl.onShareInfoResult(resultRef, latch, result as ShareInfoQueryResultPB?)
    }
}
