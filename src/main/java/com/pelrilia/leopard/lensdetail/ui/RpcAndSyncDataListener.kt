/*
 * Relays the callbacks of a send-and-sync repository into the state fields of the owning fragment.
 * reSendMessage issues a fresh query id and writes it into the request params, the message and any
 * generation request in its extras. It then drops the cached data for the previous section, may
 * scroll the list to the top, marks the fragment incomplete and resends through the repository.
 * receiveSync and abort mark the fragment complete and record the finished query id. Each method
 * first offers its call to a hot-patch redirect through PatchProxy and returns the patched result
 * when that is supported.
 */
package com.pelrilia.leopard.lensdetail.ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.GenerationRpcResult
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.rpc.DataRepository
import com.pelrilia.leopard.lensdetail.LensDetailExecutor
import com.pelrilia.leopard.lensdetail.model.LensDetailGenerationRequest
import com.pelrilia.leopard.lensdetail.model.SyncResponse
import com.pelrilia.leopard.lensdetail.repository.LensDetailRPCAndSyncRepositoryImpl
import com.pelrilia.leopard.lensdetail.util.LensDetailManager
import com.pelrilia.leopard.lensdetail.util.RpcUtil

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class RpcAndSyncDataListener(owner: LensDetailAmaFunFactFragment) : LensDetailRPCAndSyncRepositoryImpl.DataListener {
    private val owner: LensDetailAmaFunFactFragment

    init {
        // A hot patch may supply the constructor's field values instead
        val redirect: ChangeQuickRedirect? = patchRedirect
        val code: ConstructorCode? = if (redirect != null) PatchProxy.proxy(redirect, AMFF1, arrayOf<Any?>(owner)) else null
        if (code != null) {
            // Field index 0 of the patched constructor data is taken as the owner.
            this.owner = code.getFieldValue(0) as LensDetailAmaFunFactFragment
            code.afterSuper(this)
        } else {
            this.owner = owner
        }
    }

    override fun reSendMessage(message: Message, streamObserver: DataRepository.StreamObserver?): Boolean {
        val redirect: ChangeQuickRedirect? = patchRedirect
        if (redirect != null) {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(
                    message,
                    streamObserver,
                    Message::class.java,
                    DataRepository.StreamObserver::class.java,
                    Boolean::class.javaPrimitiveType
            ), this, redirect, AMFF3)
            // The patched result is used only when isSupported is true; otherwise the normal body
            // runs.
            if (proxy.isSupported) {
                return ((proxy.result as Boolean))
            }
        }
        // The fresh id becomes the one valid query id; the code below relies on mLastSectionId
        // still holding the previous id until it is reassigned.
        owner.mValidChatQueryId = RpcUtil.createQueryId()
        owner.logger.error("reSendMessage: updateSectionId newId=${owner.mValidChatQueryId} oldId=${owner.mLastSectionId}")
        // The !! throws if the fragment has no request params yet.
        owner.mRequestParams!!.chatQueryId = owner.mValidChatQueryId
        message.queryId = owner.mValidChatQueryId
        // The old section id goes into the message before it is overwritten, so the retry can
        // refer to the section it replaces.
        message.extInfo.put("retrySectionId", owner.mLastSectionId)
        // The cache entry is removed under the old section id, which is why this runs before
        // mLastSectionId changes.
        LensDetailManager.removeRpcAndSyncCache(owner.cacheKey, owner.mLastSectionId)
        // Only a "data" extra that is a LensDetailGenerationRequest gets the new id; a missing
        // entry or any other type is left as it is.
        message.extInfo.get("data")?.run {
            if (this is LensDetailGenerationRequest){
                chatQueryId = owner.mValidChatQueryId
            }
        }
        owner.mLastSectionId = owner.mValidChatQueryId
        // A missing RecyclerView or adapter counts as zero items.
        val itemCount = owner.mRecyclerView?.adapter?.itemCount?:0
        owner.logger.info("reSendMessage size=$itemCount")
        // The scroll happens only for more than one item: with 1 item nothing is posted, with 3
        // items it is.
        if (itemCount > 1){
            val fragment = owner
            // The scroll is deferred to postIdle, and the lambda has its own patch hook under key
            // "4".
            LensDetailExecutor.postIdle {
                val lambdaRedirect: ChangeQuickRedirect? = patchRedirect
                if (lambdaRedirect != null) {
                    val proxy = PatchProxy.proxy(fragment, null, lambdaRedirect, AMFF4,
                            LensDetailAmaFunFactFragment::class.java, Unit::class.java)
                    if (proxy.isSupported) {
                        return@postIdle
                    }
                }
                fragment.mScrollManager?.autoScrollToTop()
            }
        }
        // complete stays false until a final sync response or an abort sets it back to true.
        owner.complete = false
        // The cast throws if mDataRepository is not the RPC-and-sync implementation.
        return (owner.mDataRepository as LensDetailRPCAndSyncRepositoryImpl).sendMessage(message,streamObserver)

    }

    override fun receiveRpc(rpcResult: GenerationRpcResult?) {
        val redirect: ChangeQuickRedirect? = patchRedirect
        if (redirect != null) {
            val proxy = PatchProxy.proxy(rpcResult, this, redirect, AMFF5,
                    GenerationRpcResult::class.java, Void.TYPE)
            if (proxy.isSupported) {
                return
            }
        }
    }

    override fun receiveSync(syncResponse: SyncResponse?) {
        val redirect: ChangeQuickRedirect? = patchRedirect
        if (redirect != null) {
            val proxy = PatchProxy.proxy(syncResponse, this, redirect, AMFF6,
                    SyncResponse::class.java, Void.TYPE)
            if (proxy.isSupported) {
                return
            }
        }
        // A response with more parts to follow is ignored; only the last one, or a null response,
        // finishes the exchange.
        if (syncResponse?.hasNext == true){
            return
        }
        owner.complete = true
        // A null response or null fields give empty ids.
        owner.mChatSessionId = syncResponse?.chatSessionId?:""
        owner.mLatestFinishedChatQueryId = syncResponse?.chatQueryId?:""

        // After a sync finishes, the success id matches the finished id.
        owner.mLatestSuccessChatQueryId = owner.mLatestFinishedChatQueryId

    }

    override fun abort(lastQueryId: String, isUserAbort: Boolean) {
        val redirect: ChangeQuickRedirect? = patchRedirect
        if (redirect != null) {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(
                    lastQueryId,
                    isUserAbort,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Void.TYPE
            ), this, redirect, AMFF2)
            if (proxy.isSupported) {
                return
            }
        }
        owner.logger.error("rpcandsync abort: lastQueryId=${lastQueryId} mLatestFinishedChatQueryId=${owner.mLatestFinishedChatQueryId} isUserAbort=${isUserAbort}")
        // An abort records lastQueryId as finished but leaves mLatestSuccessChatQueryId unchanged.
        owner.mLatestFinishedChatQueryId = lastQueryId
        owner.complete = true
    }


    companion object {
        @kotlin.jvm.JvmField
        public var patchRedirect:ChangeQuickRedirect? = null;

        /**
         * Each key tells PatchProxy which member is being redirected: 1 the constructor, 2 abort,
         * 3 reSendMessage, 4 the scroll lambda, 5 receiveRpc, 6 receiveSync.
         */
        private final const val AMFF1 = "1"
        private final const val AMFF2 = "2"
        private final const val AMFF3 = "3"
        private final const val AMFF4 = "4"
        private final const val AMFF5 = "5"
        private final const val AMFF6 = "6"

    }
}
