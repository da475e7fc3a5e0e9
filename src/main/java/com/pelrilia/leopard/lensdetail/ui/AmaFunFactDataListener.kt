/*
 * Bridges the chat repository's callbacks to a LensDetailAmaFunFactInputFragment, keeping its
 * query ids, completion flag and UI in step. reSendMessage gives a retried message a fresh query
 * id and clears the cache for the old section id. It then resets the suggestion view, input text
 * and scroll before handing the message to the repository's sendMessage. receiveSync and abort
 * later set complete back to true and record which query finished, so complete stays false only
 * while a resend is in flight.
 */
package com.pelrilia.leopard.lensdetail.ui

import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.GenerationRpcResult
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.rpc.DataRepository
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.lensdetail.LensDetailExecutor
import com.pelrilia.leopard.lensdetail.model.LensDetailGenerationRequest
import com.pelrilia.leopard.lensdetail.model.SyncResponse
import com.pelrilia.leopard.lensdetail.repository.LensDetailRPCAndSyncRepositoryImpl
import com.pelrilia.leopard.lensdetail.util.LensDetailManager
import com.pelrilia.leopard.lensdetail.util.RpcUtil
import com.pelrilia.leopard.lensdetail.util.dp

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class AmaFunFactDataListener(fragment: LensDetailAmaFunFactInputFragment) : LensDetailRPCAndSyncRepositoryImpl.DataListener {
    private val fragment: LensDetailAmaFunFactInputFragment

    override fun reSendMessage(
        message: Message,
        streamObserver: DataRepository.StreamObserver?
    ): Boolean {
        fragment.mValidChatQueryId = RpcUtil.createQueryId()
        fragment.logger
            .error("reSendMessage: updateSectionId newId=" + fragment.mValidChatQueryId + " oldId=" + fragment.mLastSectionId)
        // Requires mRequestParams to be set; the !! throws otherwise.
        fragment.mRequestParams!!.chatQueryId = fragment.mValidChatQueryId
        message.queryId = fragment.mValidChatQueryId
        // Reads mLastSectionId before it is overwritten below, so the retry and the cache removal
        // both refer to the previous section.
        message.extInfo["retrySectionId"] = fragment.mLastSectionId
        LensDetailManager.removeRpcAndSyncCache(fragment.cacheKey, fragment.mLastSectionId)
        if (message.extInfo["data"] != null && message.extInfo["data"] is LensDetailGenerationRequest) {
            (message.extInfo["data"] as LensDetailGenerationRequest).chatQueryId =
                fragment.mValidChatQueryId
        }
        fragment.mLastSectionId = fragment.mValidChatQueryId
        // With the suggestion view gone, the bottom padding sums dp(40) and dp(56), plus dp(-20)
        // when the flag is set.
        if (fragment.hasAddAmaSuggestionView) {
            fragment.amaSuggestionView?.setVisibility(View.GONE)
            // remove 20dp if firstPageNeedAddBottom=true
            val bottomPadding =
                dp(40) + dp(56) + if (fragment.firstPageNeedAddBottom) dp(-20) else 0
            fragment.mRecyclerView!!.setPadding(
                fragment.mRecyclerView!!.getPaddingLeft(),
                fragment.mRecyclerView!!.getPaddingTop(),
                fragment.mRecyclerView!!.getPaddingRight(),
                bottomPadding
            )
            fragment.hasAddAmaSuggestionView = false
        }
        fragment.mInputPanelComponent?.setInputText("")
        // A missing RecyclerView or adapter counts as zero items, which skips the scroll.
        val size = if (fragment.mRecyclerView != null && fragment.mRecyclerView!!.getAdapter() != null) fragment.mRecyclerView!!.getAdapter()!!.itemCount else 0
        fragment.logger.info("reSendMessage size=$size")
        if (size > 1) {
            // Posted to run when idle, so the scroll happens after pending layout work.
            LensDetailExecutor.postIdle { if (fragment.mScrollManager != null) fragment.mScrollManager!!.autoScrollToTop() }
        }
        fragment.complete = false
        // Requires mDataRepository to be a LensDetailRPCAndSyncRepositoryImpl; any other type
        // makes this cast throw.
        return (fragment.mDataRepository as LensDetailRPCAndSyncRepositoryImpl).sendMessage(
            message,
            streamObserver
        )
    }

    /**
     * RPC results are ignored here; completion is driven only by sync and abort.
     */
    override fun receiveRpc(rpcResult: GenerationRpcResult?) {
    }

    override fun receiveSync(syncResponse: SyncResponse?) {
        // Intermediate chunks with hasNext are skipped; a null response is treated as final and
        // records empty ids.
        if (syncResponse != null && syncResponse.hasNext) {
            return
        }
        fragment.complete = true
        fragment.mInputPanelComponent?.onSwitchInputState(MainChatEvent.MessageReceived)
        fragment.mChatSessionId = syncResponse?.chatSessionId ?: ""
        fragment.mLatestFinishedChatQueryId =
            syncResponse?.chatQueryId ?: ""
        // A finished sync also counts as the latest success.
        fragment.mLatestSuccessChatQueryId = fragment.mLatestFinishedChatQueryId
    }

    override fun abort(lastQueryId: String, isUserAbort: Boolean) {
        fragment.logger
            .error("rpcandsync abort: lastQueryId=" + lastQueryId + " mLatestFinishedChatQueryId=" + fragment.mLatestFinishedChatQueryId + " isUserAbort=" + isUserAbort)
        // Abort marks the query finished but leaves mLatestSuccessChatQueryId unchanged.
        fragment.mLatestFinishedChatQueryId = lastQueryId
        fragment.complete = true
    }

    init {
        this.fragment = fragment
    }

}
