/*
 * Loads pages of past subtitles for one live-call session and publishes them as a new entity
 * state. A call to the operator's history request reads the local database, then waits for a
 * server RPC that is wrapped as a suspending call. It keeps the server page when that page is
 * non-empty and stores it locally. Otherwise it falls back to the database page. The kept records
 * become subtitle messages, and the entity is updated with them and with the load-more flag. The
 * mutable latestTime cursor is shared across calls, so each request depends on where the one
 * before it stopped.
 */
package com.pelrilia.leopard.livecall.session

import android.text.TextUtils
import com.alipay.cognicore.biz.service.rpc.chat.model.ChatContentVOPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRecordQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.history.db.QueryDBHelper
import com.pelrilia.leopard.constant.SceneCode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.container.LiveCallVMEvent
import com.pelrilia.leopard.livecall.subtitle.LiveCallSubtitleMessage
import com.pelrilia.leopard.livecall.subtitle.LiveCallSubtitleMessageStatus
import com.pelrilia.leopard.livecall.subtitle.LiveCallSubtitleMessageWrap
import com.pelrilia.leopard.mvi.repo.MviRepository
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ServerTimeUtils
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow

@MpaasClassInfo(
    BundleName = "multiplatform-phone-product_lens",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-product_lens"
)
/**
 * The session id is fixed at construction and is used both for the database query and for the RPC
 * request.
 */
class LiveCallSessionRepo(sessionId: String) :
    MviRepository<LiveCallSessionEntity, LiveCallSessionRepoOperator>() {

    private val sessionIdValue:String = sessionId

    private val logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("LiveCall_SessionRepo")

    /** 
     * 历史记录查询参考值，从当前服务器时间开始查询，
     * 每次查历史记录都会先查本地DB，再查服务端的历史记录，
     * 并更新latestTime=本次第一条消息时间戳（无消息时为-1）
     */
    private var latestTime: Long = ServerTimeUtils.getCurrentServerTime()

    /**
     * A null list gives an empty result, and records with null or blank content are dropped. For
     * example, an answer with queryId q1, sessionId s1 and itemId i1 gets id "q1_s1_i1_answer" and
     * uniqueId "q1_i1". A user record gets "q1_s1_user" and an empty uniqueId.
     */
    private fun convertToSubtitleMessages(historyMessages: List<ChatContentVOPB>?): List<LiveCallSubtitleMessage> {
        val mapped = historyMessages?.mapNotNull { msg ->
            msg.content?.takeIf { it.isNotBlank() }?.let {
                // Any role other than exactly "user" is treated as an AI answer, including a null
                // role.
                val isVisitor = msg.role == "user"
                val role = if (isVisitor) "user" else "answer"
                val itemId = msg.itemId
                val id = buildString {
                    append(msg.queryId)
                    append("_")
                    append(msg.sessionId)
                    if (!isVisitor && !TextUtils.isEmpty(itemId)) {
                        append("_")
                        append(itemId)
                    }
                    append("_")
                    append(role) // 附加 role 确保问答消息有不同的id
                }
                LiveCallSubtitleMessage(
                    id = id,
                    content = it,
                    type = if (isVisitor) LiveCallSubtitleMessage.TYPE_USER else LiveCallSubtitleMessage.TYPE_AI,
                    status = LiveCallSubtitleMessageStatus.SUCCESS,
                    timestamp = msg.chatTime.toLong(),
                    isStreamingFinished = true,
                    roleAvatar = msg.extInfo?.entries?.firstOrNull { it.key == "roleAvatar" }?.value ?: "",
                    uniqueId = if (!isVisitor && !TextUtils.isEmpty(itemId)) "${msg.queryId}_$itemId" else ""
                )
            }
        } ?: emptyList<LiveCallSubtitleMessage>()
        return mapped
    }



    /**
     * The operator is built on first access, so entityFlowValue holds whatever stateFlow the base
     * repository exposes at that moment.
     */
    override val opt: LiveCallSessionRepoOperator by lazy {
        object : LiveCallSessionRepoOperator {
            private val entityFlowValue: StateFlow<LiveCallSessionEntity> = stateFlow
            override val entityFlow: StateFlow<LiveCallSessionEntity>
                get() = entityFlowValue

            override fun onDestroy() {

            }

            override fun release() {
                logger.info("release")
            }

            /**
             * Calls should not overlap. Each call reads latestTime when it starts and rewrites it
             * when it finishes, so two concurrent calls would query the same page.
             */
            override suspend fun requestHistoryLiveCallSubtitle(queryCount: Int) {
                logger.info("requestHistoryLiveCallSubtitle: sessionId=$sessionId, latestTime=$latestTime, queryCount=$queryCount")
                var hasMore = false // 使用局部变量跟踪 hasMore 状态

                // The database read and the wait for the RPC both run on the IO dispatcher. The
                // block returns the messages and sets hasMore as a side effect for the dispatch
                // that follows.
                val messages = withContext(Dispatchers.IO) {
                    // 1. Query from local DB
                    val dbResult = QueryDBHelper.queryHistoryChatQuery(
                        sessionId,
                        latestTime,
                        queryCount
                    )

                    logger.info("requestHistoryLiveCallSubtitle: dbResult size=${dbResult.chatList.size}")

                    // 2. Fetch from server
                    val serverResult = fetchHistoryFromServer(
                        coroutineContext,
                        latestTime,
                        queryCount
                    ).await()

                    // 3. Select server result if valid, otherwise the db result
                    val finalResult = if (serverResult != null && serverResult.chatList.isNotEmpty()) {
                        logger.info("requestHistoryLiveCallSubtitle: use server result, size=${serverResult.chatList.size}")
                        // Save server result to DB
                        QueryDBHelper.mergeChatQuery(serverResult, null)
                        serverResult
                    } else if (dbResult.chatList.isNotEmpty()) {
                        logger.info("requestHistoryLiveCallSubtitle: use db result, size=${dbResult.chatList.size}")
                        dbResult
                    } else {
                        logger.info("requestHistoryLiveCallSubtitle: no data available")
                        null
                    }

                    // 4. Convert messages and update latestTime
                    val tempMessages =
                        convertToSubtitleMessages(finalResult?.chatList)
                    val messageSize = tempMessages.size
                    // This value is only logged; the hasMore used for dispatch is computed again
                    // below in the same way.
                    val isHasMore = finalResult?.hasMore ?: false

                    logger.debug("requestHistoryLiveCallSubtitle: messages size=$messageSize hasMore=$isHasMore")

                    // Pages backwards: the next request uses the timestamp of this page's first
                    // message, or of its first record when no message is kept. A page with no records
                    // sets -1, so the next query starts from -1 rather than the current server time.
                    latestTime = tempMessages.firstOrNull()?.timestamp
                        ?: finalResult?.chatList?.firstOrNull()?.chatTime?.toLong() ?: -1L

                    hasMore = finalResult?.hasMore ?: false
                    tempMessages
                }

                // The entity is dispatched even when no data was found, which gives an empty
                // message list and hasMore false.
                val nextEntity = obtainEntity().copy(
                    LiveCallSubtitleMessageWrap(messages, true),
                    LiveCallVMEvent.UpdateLoadMoreStatusEvent(hasMore)
                )
                this@LiveCallSessionRepo.dispatchEntity(nextEntity)
            }
        }
    }

    /**
     * The returned Deferred completes with null on RPC failure instead of throwing. The request
     * carries the session id, the given latestTime and the live-call scene code.
     */
    fun fetchHistoryFromServer(
        context: CoroutineContext,
        latestTime: Long,
        queryCount: Int
    ): Deferred<ChatRecordQueryResultPB?> {
        return CoroutineScope(context).async {
            suspendCancellableCoroutine<ChatRecordQueryResultPB?> { cont ->
                val chain = Rpc.queryHistoryChatRecord()
                    .assembleReq(
                        sessionIdValue,
                        latestTime,
                        SceneCode.LIVE_CALL.value
                    )

                // The callback resumes the suspended coroutine exactly once, with the page on
                // success or with null on failure.
                chain.request2(object : RpcCallback<ChatRecordQueryResultPB>() {
                    override fun onSuccess(pb: ChatRecordQueryResultPB) {
                        logger.info("fetchHistoryFromServer onSuccess: size=${pb.chatList.size}")
                        cont.resume(pb)
                    }

                    override fun onFail(e: RpcError) {
                        super.onFail(e)
                        logger.info("fetchHistoryFromServer onFail: ${e.errorMsg}")
                        cont.resume(null)
                    }
                })

                // When the waiting coroutine is cancelled, the in-flight RPC chain is cancelled
                // with it.
                cont.invokeOnCancellation { chain.cancel() }
            }
        }
    }
    val sessionId: String
        get() = sessionIdValue


    override fun defaultEntity(): LiveCallSessionEntity {
        return LiveCallSessionEntity()
    }

    /**
     * The base repository is released first, and then the operator, whose release only writes a
     * log line.
     */
    override fun release() {
        super.release()
        opt.release()
    }

    companion object {
        /** The lazy operator (lens LiveCallLambda 8). */
        @JvmStatic fun createOperator(repo: LiveCallSessionRepo): Any = repo.opt
    }
}
