/*
 * Keeps at most one pre-opened streaming chat client. Requests enter through schedulePreconnect or
 * the once-only cold start path, hop to the main thread or RPC executor, and end in preconnect,
 * which checks an A/B switch, builds a guest-mode context and opens a stream whose observer
 * captures the generation current at creation. Client, preconnecting, generation and both flags
 * are read and written under lock, and bumping generation makes stale attempts and callbacks
 * no-ops. An error on the live stream reconnects once, while completion only clears the slot.
 */
package com.pelrilia.leopard.chat.conversation.rpc

import android.os.Build
import com.alibaba.fastjson.JSON
import com.alipay.mobile.base.config.ConfigService
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.stream.api.AIStreamClient
import com.alipay.mobile.stream.api.AIStreamContext
import com.alipay.mobile.stream.api.AIStreamFactory
import com.alipay.mobile.stream.api.AIStreamInfo
import com.alipay.mobile.stream.api.AIStreamResponseObserver
import com.pelrilia.leopard.LPExecutor
import com.pelrilia.leopard.chat.conversation.rpc.pb.StreamChatRpcFacade
import com.pelrilia.leopard.chat.conversation.rpc.pb.req.ChatReqPB
import com.pelrilia.leopard.chat.conversation.rpc.pb.result.ChatResultPB
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.LoginUtil

@MpaasClassInfo(
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Product = "默认业务"
)
object GrpcPreconnectManager {

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("GrpcPreconnectManager")
    private val lock = Any()
    /**
     * Status code sent when this object completes a stream it is discarding.
     */
    private const val COMPLETE_CODE_CLIENT_RELEASE = 200
    private const val PRECONNECT_RELEASE_MSG_PREFIX = "grpc preconnect release"

    /**
     * The stored preconnected stream; null while none exists, while one is still being created, or
     * after completion, error or release.
     */
    private var client: AIStreamClient<ChatReqPB>? = null
    /**
     * True from the moment an attempt claims the slot until it stores its client, gives up or is
     * invalidated; a second attempt is skipped meanwhile.
     */
    private var preconnecting = false
    /**
     * Incremented by each new attempt and each release; an attempt or observer callback acts only
     * while its captured value still equals this.
     */
    private var generation = 0

    /**
     * Never reset, so only the first call to scheduleColdStartPreconnect posts a task.
     */
    private var coldStartScheduled = false

    /**
     * Set once an error has triggered a reconnect, and cleared when a preconnect is requested for
     * any other reason, so repeated errors do not reconnect again and again. Guarded by lock.
     */
    private var reconnectedAfterError = false

    fun schedulePreconnect(reason: String) {
        // When disabled, any client already held is also completed and dropped rather than kept.
        if (!isPreconnectEnabled("schedulePreconnect, reason=$reason")) {
            releasePreconnectedClient("config disabled: $reason")
            return
        }
        LPExecutor.executeRPC { runPreconnect(reason) }
    }

    /**
     * 冷启动场景触发一次 gRPC 预连接。
     */
    fun scheduleColdStartPreconnect() {
        // A disabled check returns before the flag is set, so a later call can still schedule once
        // the switch is on.
        if (!isPreconnectEnabled("scheduleColdStartPreconnect")) {
            return
        }
        // Check and set under lock so concurrent callers post only one task.
        synchronized(lock) {
            if (coldStartScheduled) {
                logger.info("scheduleColdStartPreconnect already scheduled")
                return
            }
            coldStartScheduled = true
        }
        // coldStartPreconnect goes through schedulePreconnect, so the switch is checked again on
        // the main thread before the RPC hop.
        LPExecutor.postToMainThread { coldStartPreconnect() }
    }

    // Bodies of the posted tasks above (also the chat/conversation/task pieces' entry points).
    @JvmStatic fun coldStartPreconnect(): Any = schedulePreconnect("cold_start_idle")

    @JvmStatic fun runPreconnect(reason: String) = preconnect(reason)

    private fun isPreconnectEnabled(scene: String): Boolean {
        val enabled = try {
            val configService = LauncherApplicationAgent.getInstance()
                .microApplicationContext
                .findServiceByInterface(ConfigService::class.java.name) as ConfigService
            // A non-blank value is parsed with toBoolean, so only "true" in any case enables; for
            // example "false" or "0" disables, "TRUE" enables, and blank or null falls back to
            // enabled.
            configService.getConfigForAB(ConfigConst.LP_GRPC_PRECONNECT_ENABLE, "true")
                .takeIf { !it.isNullOrBlank() }
                ?.toBoolean()
                ?: true
        } catch (throwable: Throwable) {
            logger.error("read preconnect config error, scene=$scene", throwable)
            // A failure to reach the config service counts as enabled.
            true
        }
        logger.info("isPreconnectEnabled=$enabled, scene=$scene")
        return enabled
    }

    fun preconnect(reason: String) {
        if (!isPreconnectEnabled("preconnect, reason=$reason")) {
            releasePreconnectedClient("config disabled: $reason")
            return
        }
        val currentGeneration: Int
        synchronized(lock) {
            // Only the error path keeps the flag set, so a reconnect caused by an error cannot
            // cause another; any other reason re-arms one reconnect.
            if (reason != "preconnect_error") {
                reconnectedAfterError = false
            }
            if (client != null || preconnecting) {
                logger.info("preconnect skipped, client already exists or creating, reason=$reason")
                return
            }
            preconnecting = true
            // Claim the slot with a fresh generation: if it was 3, this attempt takes 4 and
            // commits later only if it is still 4.
            generation += 1
            currentGeneration = generation
        }
        try {
            // Without guest permission no context is built; preconnecting is cleared only if no
            // release bumped the generation meanwhile.
            val requestContext = createContext() ?: run {
                synchronized(lock) {
                    if (currentGeneration == generation) {
                        preconnecting = false
                    }
                }
                logger.warn("preconnect skipped, guest token empty, reason=$reason, generation=$currentGeneration")
                return
            }
            val facade = AIStreamFactory.getInstance().getStreamRpcProxy(StreamChatRpcFacade::class.java)
            // The observer captures currentGeneration so that callbacks from this stream can be
            // told apart from newer ones.
            val streamClient = facade.streamChat(
                requestContext,
                createObserver(currentGeneration)
            )
            // The switch is read again after stream creation; if it was turned off meanwhile, the
            // new stream is completed instead of kept.
            if (!isPreconnectEnabled("preconnect created, reason=$reason")) {
                synchronized(lock) {
                    if (currentGeneration == generation) {
                        preconnecting = false
                    }
                }
                releaseClient(streamClient, "config disabled after stream created")
                return
            }
            synchronized(lock) {
                // Commit only if no release or newer attempt intervened; otherwise the stream is
                // stale and is completed here, while the lock is held.
                if (currentGeneration == generation && preconnecting) {
                    preconnecting = false
                    client = streamClient
                } else {
                    releaseClient(streamClient, "stale preconnect client")
                    return
                }
            }
            logger.info("preconnect success, reason=$reason, generation=$currentGeneration")
        } catch (throwable: Throwable) {
            // On any exception the slot is freed for this generation so later requests can try
            // again.
            synchronized(lock) {
                if (currentGeneration == generation) {
                    preconnecting = false
                    client = null
                }
            }
            logger.error("preconnect failed, reason=$reason, generation=$currentGeneration", throwable)
        }
    }

    /**
     * Returns null when guest requests are not allowed, which preconnect treats as a skip.
     */
    private fun createContext(): AIStreamContext? {
        if (!LoginUtil.canSendGuestRequest("grpcPreconnect")) {
            return null
        }

        return AIStreamContext().apply {
            header = HashMap<String, String>().apply {
                put("osVersion", Build.VERSION.RELEASE)
            }
            // The configured value is multiplied by 1000, so 3 becomes 3000.
            maxRetryTime = ConfigHelper.grpcMaxRetryTime() * 1000L
            // Receives the same header map after osVersion has been put into it.
            LoginUtil.setGuestModeHeader(header)
        }
    }

    private fun createObserver(generation: Int): AIStreamResponseObserver<ChatResultPB> {
        return object : AIStreamResponseObserver<ChatResultPB>() {
            override fun onError(error: AIStreamInfo?) {
                handlePreconnectError(generation, error)
            }

            override fun onCompleted() {
                handlePreconnectCompleted(generation)
            }

            /**
             * Data arriving on the preconnect stream is only logged and never passed on.
             */
            override fun onNext(value: ChatResultPB?) {
                logger.info("preconnect onNext ignored, value=${JSON.toJSONString(value)}, generation=$generation")
            }

            override fun onInitHeaders(headers: MutableMap<String, String>?) {
                // Falls back to "empty" when the headers or the trace id entry are absent.
                val traceId = headers?.get("sofa-traceid")?.toString() ?: "empty"
                logger.info("preconnect onInitHeaders, traceId=$traceId, generation=$generation")
            }
        }
    }

    /**
     * A completion for the current generation frees the slot but never schedules another
     * preconnect; completions from older generations change nothing.
     */
    private fun handlePreconnectCompleted(generation: Int) {
        synchronized(lock) {
            if (generation == this.generation) {
                client = null
                preconnecting = false
            }
        }
        logger.info("preconnect onCompleted, no reconnect, generation=$generation")
    }

    private fun handlePreconnectError(generation: Int, error: AIStreamInfo?) {
        val reconnect: Boolean
        synchronized(lock) {
            // Ignored when it comes from an old generation, or when nothing is held or being
            // created, for example after a release has already cleared state.
            if (generation != this.generation || (!preconnecting && client == null)) {
                logger.info("preconnect onError ignored, generation=$generation, current=${this.generation}")
                return
            }
            client = null
            preconnecting = false
            // The first error reconnects and sets the flag; a second error before any non-error
            // request finds it set and stops.
            reconnect = !reconnectedAfterError
            reconnectedAfterError = true
        }
        logger.error("preconnect onError, error=${JSON.toJSONString(error)}, generation=$generation")
        if (reconnect) {
            // Runs outside lock and goes through schedulePreconnect, so the switch check and
            // executor hop apply to the retry too.
            schedulePreconnect("preconnect_error")
        }
    }

    private fun releaseClient(client: AIStreamClient<ChatReqPB>?, msg: String) {
        try {
            // Exceptions from completing the stream are logged and not rethrown.
            client?.complete(AIStreamInfo(COMPLETE_CODE_CLIENT_RELEASE, msg))
            logger.info("releaseClient complete, msg=$msg")
        } catch (throwable: Throwable) {
            logger.error("releaseClient error, msg=$msg", throwable)
        }
    }

    /**
     * 释放当前已预连接的客户端，并使进行中的预连接失效。
     */
    fun releasePreconnectedClient(reason: String) {
        val currentClient: AIStreamClient<ChatReqPB>
        synchronized(lock) {
            // Returns without touching generation when no client is stored.
            currentClient = client ?: run {
                logger.info("releasePreconnectedClient skipped, client is null, reason=$reason")
                return
            }
            // Bumping generation makes later callbacks from the released stream no-ops.
            generation += 1
            client = null
            preconnecting = false
        }
        // The stream is completed after the lock is released.
        releaseClient(currentClient, "$PRECONNECT_RELEASE_MSG_PREFIX: $reason")
    }

}
