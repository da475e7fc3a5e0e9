/*
 * Runs suspend blocks one after another through a single actor that is created on first use in the
 * given scope. runConcurrentSafe queues a block without waiting. makeConcurrentSafe suspends the
 * caller until its block has run in the actor, then resumes it with the result or the thrown
 * exception. The actor carries a marker context element, so a nested makeConcurrentSafe call from
 * inside a queued block runs directly. A watchdog logs an error when a block runs longer than
 * MAX_TASK_RUN_TIME_MS.
 */
package com.pelrilia.leopard.mvi.common

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.mvi.repo.ConcurrentEvent
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class CoroutinesSafe(private val coroutineScope: CoroutineScope) {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag(TAG)
    /**
     * Created by initConcurrentEventIfNeed on the first send; close and the init check read it
     * through isInitialized.
     */
    private lateinit var concurrentEvent: SendChannel<ConcurrentEvent>

    fun close() {
        if (::concurrentEvent.isInitialized) {
            concurrentEvent.close()
        }
    }

    /**
     * Synchronized so that two callers racing on the first send create only one actor; the second
     * caller returns early.
     */
    @Synchronized
    private fun initConcurrentEventIfNeed(coroutineScope: CoroutineScope) {
        if (::concurrentEvent.isInitialized) {
            return
        }
        logger.info("initConcurrentEventIfNeed")
        // Events are handled one at a time by a single actor.
        concurrentEvent =
            coroutineScope.actor(ConcurrentCoroutineContextElement(ConcurrentCoroutineContextKey)) {
                // The loop ends once close has closed the channel.
                for (event in this.channel) {
                    var runTime = -1L
                    val before = System.currentTimeMillis()
                    // Reports the task if it is still running after MAX_TASK_RUN_TIME_MS.
                    val job = coroutineScope.launch {
                        delay(MAX_TASK_RUN_TIME_MS)
                        val log =
                            "runConcurrentSafe blocked, cost: $runTime, taskName: ${event.block::class.java.name}, stackTrace:"
                        logger.error(log)
                    }
                    // The block runs inline in the actor, so the next event waits until this one
                    // finishes.
                    event.block.invoke()
                    runTime = System.currentTimeMillis() - before
                    // For example, a block taking 1200 ms cancels the watchdog before its 5000 ms
                    // delay ends, while one taking 6000 ms lets the error log run first.
                    if (runTime < MAX_TASK_RUN_TIME_MS) {
                        job.cancel()
                    }
                }
            }
    }

    suspend fun <T> makeConcurrentSafe(block: suspend () -> T): T {
        // The element is present only inside the actor's coroutine; queueing a nested call there
        // would wait behind the block that is making it.
        val ctx: CoroutineContext.Element? = coroutineContext[ConcurrentCoroutineContextKey]
        logger.info("[---test---] makeConcurrentSafe, ctx=$ctx")
        return if (ctx != null) {
            block()
        } else {
            val originStackTrace: Array<StackTraceElement>? = null
            suspendCancellableCoroutine { continuation ->
                coroutineScope.launch {
                    initConcurrentEventIfNeed(this)
                    val concurrentEvent = ConcurrentEvent(suspend {
                        // runCatching hands the block's exception to the waiting caller instead of
                        // throwing it in the actor loop.
                        continuation.resumeWith(kotlin.runCatching { block() })
                    }, originStackTrace)
                    this@CoroutinesSafe.concurrentEvent.send(concurrentEvent)
                }
            }
        }
    }

    fun runConcurrentSafe(block: suspend () -> Unit) {
        val originStackTrace: Array<StackTraceElement>? = null
        coroutineScope.launch {
            initConcurrentEventIfNeed(this)
            val concurrentEvent = ConcurrentEvent(block, originStackTrace)
            this@CoroutinesSafe.concurrentEvent.send(concurrentEvent)
        }
    }

    /**
     * The key is supplied at construction; this class always passes ConcurrentCoroutineContextKey.
     */
    class ConcurrentCoroutineContextElement(private val contextKey: CoroutineContext.Key<*>) :
        CoroutineContext.Element {
        override val key: CoroutineContext.Key<*>
            get() = contextKey
    }

    object ConcurrentCoroutineContextKey : CoroutineContext.Key<ConcurrentCoroutineContextElement>

    companion object {
        private const val TAG = "CoroutinesSafe"
        private const val MAX_TASK_RUN_TIME_MS = 5000L
    }
}
