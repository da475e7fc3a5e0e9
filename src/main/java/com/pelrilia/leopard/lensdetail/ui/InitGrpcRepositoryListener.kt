/*
 * Receives stream events from LensDetailGRPCRepositoryImpl and keeps the fragment's chat query
 * ids, session id and complete flag in step with them. tempQueryId is a mutable holder shared with
 * the caller that creates this listener: each unfinished chunk writes its query id there, and
 * abort, resend and error clear it. A finished chunk is compared against that id and its result
 * code, and either triggers rollbackValidChatQueryId or records the query as the latest success.
 * reSendMessage resets the ids and the grpc cache before it hands the message back to the
 * repository.
 */
package com.pelrilia.leopard.lensdetail.ui

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.stream.api.AIStreamInfo
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.GenStreamResultPB
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.rpc.DataRepository
import com.pelrilia.leopard.lensdetail.repository.LensDetailGRPCRepositoryImpl
import com.pelrilia.leopard.lensdetail.util.LensDetailManager
import kotlin.jvm.internal.Ref

@MpaasClassInfo(
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail",
    BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",
    ExportJarName = "unknown"
)
class InitGrpcRepositoryListener(
    private val tempQueryId: Ref.ObjectRef<String>,
    private val fragment: LensDetailAmaFunFactFragment
) : LensDetailGRPCRepositoryImpl.DataListener {
    override fun abort(lastQueryId: String?, isUserAbort: Boolean) {
        fragment.logger.error("grpc abort: lastQueryId=$lastQueryId mLatestFinishedChatQueryId=${fragment.mLatestFinishedChatQueryId} isUserAbort=$isUserAbort")
        // A null lastQueryId is stored as an empty string, so the field never becomes null here.
        fragment.mLatestFinishedChatQueryId = lastQueryId ?: ""
        tempQueryId.element = ""
    }

    override fun reSendMessage(
        message: Message?,
        streamObserver: DataRepository.StreamObserver?
    ): Boolean {
        // A null message throws here, before any fragment state is touched.
        message!!
        tempQueryId.element = ""
        fragment.mValidChatQueryId = message.queryId
        fragment.mLatestFinishedChatQueryId = ""
        fragment.logger.error("reSendMessage: updateSectionId newId=${fragment.mValidChatQueryId} oldId=${fragment.mLastSectionId}")
        // A null mRequestParams throws at this point, after tempQueryId and the query id fields
        // have already been changed.
        fragment.mRequestParams!!.chatQueryId = fragment.mValidChatQueryId
        // The cache is removed under the old section id, so this call must run before
        // mLastSectionId is overwritten on the next line.
        LensDetailManager.removeGrpcCache(fragment.cacheKey, fragment.mLastSectionId)
        fragment.mLastSectionId = fragment.mValidChatQueryId
        fragment.logger.info("reSendMessage size=${fragment.mRecyclerView?.adapter?.itemCount ?: 0}")
        fragment.complete = false
        // The result is whatever the repository's sendMessage returns; the cast throws if
        // mDataRepository has another type.
        return (fragment.mDataRepository as LensDetailGRPCRepositoryImpl).sendMessage(
            message,
            streamObserver
        )
    }

    override fun receiveData(streamResult: GenStreamResultPB) {
        // Only unfinished chunks record the in-flight id.
        if (streamResult?.finished == false) {
            tempQueryId.element = streamResult.chatQueryId
        }
        // Only finished == false returns early; a null finished value is handled as a final chunk.
        if (streamResult?.finished == false) {
            return
        }
        fragment.logger.info("receiveData complete: queryId=${streamResult?.chatQueryId} code=${streamResult?.resultCode}")
        fragment.mChatSessionId = if (streamResult?.chatSessionId != null) {
            streamResult.chatSessionId
        } else {
            ""
        }
        fragment.mLatestFinishedChatQueryId = streamResult?.chatQueryId ?: ""
        // Example: the last unfinished chunk set tempQueryId to "A", and a final result for "B"
        // arrives with code 915. The validity id is rolled back and the method returns early. If
        // the ids match, the code is not checked and the success branch runs.
        if (tempQueryId.element != streamResult?.chatQueryId && (streamResult?.resultCode == 915 || streamResult?.resultCode == 916)) {
            fragment.rollbackValidChatQueryId()
            fragment.complete = true
            return
        } else if (tempQueryId.element != streamResult?.chatQueryId && streamResult?.resultCode == 917) {
            fragment.rollbackValidChatQueryId()
        } else {
            // This branch covers every other case, including codes 915–917 when the ids match.
            fragment.mLatestSuccessChatQueryId = fragment.mLatestFinishedChatQueryId
        }
        fragment.complete = true
    }

    override fun receiveDataError(queryId: String?, info: AIStreamInfo?) {
        fragment.logger.error("receiveDataError: queryId=$queryId code=${info?.code}")
        fragment.mLatestFinishedChatQueryId = queryId ?: ""
        tempQueryId.element = ""
        fragment.complete = true
    }


}
