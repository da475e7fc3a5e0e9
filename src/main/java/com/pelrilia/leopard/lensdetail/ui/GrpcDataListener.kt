/*
 * Keeps the fragment's query-id bookkeeping in step with gRPC stream callbacks. tempQueryId is a
 * mutable holder: unfinished chunks write their query id into it, while abort, resend and error
 * clear it. A finished result is compared with the holder to decide whether the fragment rolls
 * back its valid query id or records the query as the latest success. Finish and error set
 * fragment.complete to true, abort leaves it unchanged, and resend sets it to false before handing
 * the message back to the repository.
 */
package com.pelrilia.leopard.lensdetail.ui

import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.stream.api.AIStreamInfo
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.GenStreamResultPB
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.rpc.DataRepository
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.lensdetail.LensDetailExecutor
import com.pelrilia.leopard.lensdetail.repository.LensDetailGRPCRepositoryImpl
import com.pelrilia.leopard.lensdetail.util.LensDetailManager
import com.pelrilia.leopard.lensdetail.util.dp
import kotlin.jvm.internal.Ref

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail"
)
class GrpcDataListener(
    private val tempQueryId: Ref.ObjectRef<String>,
    private val fragment: LensDetailAmaFunFactInputFragment,
) :
    LensDetailGRPCRepositoryImpl.DataListener {

    override fun abort(lastQueryId: String?, isUserAbort: Boolean) {
        fragment.logger.error("grpc abort: lastQueryId=$lastQueryId mLatestFinishedChatQueryId=${fragment.mLatestFinishedChatQueryId} isUserAbort=$isUserAbort")
        // A null id is stored as an empty string.
        fragment.mLatestFinishedChatQueryId = lastQueryId ?: ""
        tempQueryId.element = ""
    }

    override fun reSendMessage(
        message: Message?,
        streamObserver: DataRepository.StreamObserver?,
    ): Boolean {
        message!!
        // With the holder cleared, a later finished result is compared with an empty id unless new
        // unfinished chunks arrive first.
        tempQueryId.element = ""
        fragment.mValidChatQueryId = message.queryId
        fragment.mLatestFinishedChatQueryId = ""
        fragment.logger.error("reSendMessage: updateSectionId newId=${fragment.mValidChatQueryId} oldId=${fragment.mLastSectionId}")
        fragment.mRequestParams!!.apply {
            chatQueryId = fragment.mValidChatQueryId
        }
        // Entries are removed under the previous section id before mLastSectionId moves to the new
        // id; reversing the order would remove them under the new id instead.
        LensDetailManager.removeGrpcCache(fragment.cacheKey, fragment.mLastSectionId)
        LensDetailManager.removeAmaFunfactEvent(fragment.cacheKey)
        fragment.mLastSectionId = fragment.mValidChatQueryId

        if (fragment.hasAddAmaSuggestionView) {
            fragment.amaSuggestionView?.visibility = View.GONE
            // For example, dp(56) + dp(40) gives 96dp of bottom padding, or 76dp when
            // firstPageNeedAddBottom adds dp(-20).
            val bottomOffset = dp(56) + dp(40) + if (fragment.firstPageNeedAddBottom) dp(-20) else 0
            fragment.mRecyclerView!!.setPadding(
                fragment.mRecyclerView!!.paddingLeft,
                fragment.mRecyclerView!!.paddingTop,
                fragment.mRecyclerView!!.paddingRight,
                bottomOffset
            )
            fragment.hasAddAmaSuggestionView = false
        }

        fragment.mInputPanelComponent?.setInputText("")
        val msgCount = fragment.mRecyclerView?.adapter?.itemCount ?: 0
        fragment.logger.info("reSendMessage size=$msgCount")
        fragment.complete = false
        return (fragment.mDataRepository as LensDetailGRPCRepositoryImpl).sendMessage(message, streamObserver)
    }

    override fun receiveData(streamResult: GenStreamResultPB) {
        // Unfinished chunks only record their query id and stop.
        if (streamResult != null && streamResult.finished.not()) {
            tempQueryId.element = streamResult.chatQueryId
        }
        if (streamResult != null && streamResult.finished.not()) {
            return
        }
        fragment.logger.info("receiveData complete: queryId=${streamResult?.chatQueryId} code=${streamResult?.resultCode}")
        fragment.mChatSessionId = streamResult?.chatSessionId ?: ""
        fragment.mLatestFinishedChatQueryId = streamResult?.chatQueryId ?: ""
        // If the holder differs from the finished id and the code is 915 or 916, the input panel
        // is switched back only after 1000 ms.
        if (tempQueryId.element != streamResult?.chatQueryId
            && (streamResult?.resultCode == 915 || streamResult?.resultCode == 916)) {
            // 回滚上一次的id
            fragment.rollbackValidChatQueryId()
            LensDetailExecutor.postDelay({
                fragment.mInputPanelComponent?.onSwitchInputState(MainChatEvent.MessageReceived)
            }, 1000)
            fragment.complete = true
            return
        }
        // Code 917 with a mismatched id only rolls back. Any other finished result switches the
        // input state on the UI thread and promotes the finished id to latest success.
        if (tempQueryId.element != streamResult?.chatQueryId && streamResult?.resultCode == 917) {
            fragment.rollbackValidChatQueryId()
        } else {
            LensDetailExecutor.executeUI {
                fragment.mInputPanelComponent?.onSwitchInputState(MainChatEvent.MessageReceived)
            }
            fragment.mLatestSuccessChatQueryId = fragment.mLatestFinishedChatQueryId
        }
        fragment.complete = true
    }

    override fun receiveDataError(queryId: String?, info: AIStreamInfo?) {
        fragment.logger.error("receiveDataError: queryId=$queryId code=${info?.code}")
        // As in abort, the failed id becomes the latest finished id.
        fragment.mLatestFinishedChatQueryId = queryId ?: ""
        tempQueryId.element = ""
        fragment.complete = true
    }
}
