/*
 * Keeps one state value and serializes every change to it through queues. setState and withState
 * put reducers and read-only actions into unbounded channels and return at once. A single
 * coroutine, launched in init on the shared pool, loops over select: it applies each reducer to
 * the current state, stores the result and emits it to a replaying shared flow, or runs an action
 * against the current state. Subscribers read that flow whole or, through selectSubscribe,
 * narrowed to chosen properties.
 */
package com.pelrilia.leopard.mvi.vm

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.lang.reflect.Field
import java.util.concurrent.Executors
import kotlin.reflect.KProperty1
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
public class StateStore<S : VMState>(initialState: S, private val scope: CoroutineScope) {
    // Context
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag(TAG)

    // State-tracking
    @Volatile
    public var state: S = initialState

    /**
     * The reducer runs later on the flush coroutine, so reading state right after this call may
     * still show the old value.
     */
    internal fun setState(reduce: (S) -> S) {
        setStateInternal(reduce)
    }

    private fun setStateInternal(reduce: (S) -> S) {
        setStateChannel.trySend(reduce)
    }

    /**
     * Unlimited capacity lets trySend succeed without suspending while the channel is open, so
     * callers never wait on a busy flush loop.
     */
    private val setStateChannel = Channel<(S) -> S>(capacity = Channel.UNLIMITED)

    internal fun withState(action: (S) -> Unit) {
        withStateChannel.trySend(action)
    }

    private val withStateChannel = Channel<(S) -> Unit>(capacity = Channel.UNLIMITED)

    /**
     * One replayed value plus 63 extra slots buffer 64 states; with SUSPEND, a subscriber further
     * behind makes emit wait, pausing the whole flush loop. Seeding with initialState gives new
     * subscribers a value at once.
     */
    internal val stateSharedFlow = MutableSharedFlow<S>(
        replay = 1,
        extraBufferCapacity = SubscriberBufferSize,
        onBufferOverflow = BufferOverflow.SUSPEND
    ).also { it.tryEmit(initialState) }
    public val flow: Flow<S> = stateSharedFlow.asSharedFlow()

    /**
     * Initializers and init blocks run in declaration order, so the channels and flow above
     * already exist when the loop starts; moving this block above them would launch it against
     * uninitialized fields.
     */
    init {
        setupTriggerFlushQueues(scope)
    }

    internal fun <A> selectSubscribe(
        scope: CoroutineScope,
        prop1: KProperty1<S, A>,
        action: suspend (A) -> Unit
    ) {
        // The replayed state delivers the current value first, so the action runs once on
        // subscribe, then only when the property value changes.
        flow.map { prop1.get(it) }.distinctUntilChanged().resolveSubscription(scope) { action(it) }
    }

    internal fun <A, B> selectSubscribe(
        scope: CoroutineScope,
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        action: suspend (A, B) -> Unit
    ) {
        flow.map { Pair(prop1.get(it), prop2.get(it)) }
            .distinctUntilChanged()
            .resolveSubscription(scope) { (a, b) -> action(a, b) }
    }

    internal fun <A, B, C> selectSubscribe(
        scope: CoroutineScope,
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        prop3: KProperty1<S, C>,
        action: suspend (A, B, C) -> Unit
    ) {
        flow.map { Triple(prop1.get(it), prop2.get(it), prop3.get(it)) }
            .distinctUntilChanged()
            .resolveSubscription(scope) { (a, b, c) -> action(a, b, c) }
    }

    internal fun <A, B, C, D> selectSubscribe(
        scope: CoroutineScope,
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        prop3: KProperty1<S, C>,
        prop4: KProperty1<S, D>,
        action: suspend (A, B, C, D) -> Unit
    ) {
        // Pair equality compares both halves, so the nested Pairs count as changed when any of the
        // four values changes.
        flow.map { Pair(Pair(prop1.get(it), prop2.get(it)), Pair(prop3.get(it), prop4.get(it))) }
            .distinctUntilChanged()
            .resolveSubscription(scope) { (ab, cd) -> action(ab.first, ab.second, cd.first, cd.second) }
    }

    private fun makeAccessible(it: Field) {
        it.isAccessible = true
    }

    // Runs the reducer twice and warns when the two results differ.
    private fun reduceChecked(reduce: (S) -> S, first: S): S {
        val firstState = reduce(first)
        val secondState = reduce(first)
        if (firstState != secondState) {
            // Cheap field-comparison to help user find the offending field which is not implementing
            // equality check properly.
            val mismatch = firstState::class.java.declaredFields.asSequence()
                .onEach { makeAccessible(it) }
                .firstOrNull {
                    runCatching {
                        it.get(firstState) != it.get(secondState)
                    }.getOrDefault(false)
                }

            if (mismatch != null) {
                logger.warn(
                    "Impure reducer set on $TAG! ${mismatch.name} changed from ${mismatch.get(firstState)} " +
                        "to ${mismatch.get(secondState)}. " +
                        "Ensure that your state properties properly implement hashCode."
                )
            } else {
                logger.warn(
                    "Impure reducer set on $TAG! Differing states were provided by the same reducer." +
                        "Ensure that your state properties properly implement hashCode. First state: " +
                        "$firstState -> Second state: $secondState"
                )
            }
        }
        return firstState
    }

    private fun setupTriggerFlushQueues(scope: CoroutineScope) {
        scope.launch(flushDispatcher) {
            while (isActive) {
                flushQueuesOnce()
            }
        }
    }

    private suspend fun flushQueuesOnce() {
        // In a single coroutine, flush whichever of [setStateChannel] or [withStateChannel] is ready
        select<Unit> {
            // When both channels hold items, select takes the first clause, so ready reducers run
            // before actions: with setState(r1), withState(a), setState(r2) queued, r1 and r2 are
            // applied before a sees the state.
            setStateChannel.onReceive { reduce ->
                state = reduce(state)
                // Emitting after storing keeps state and the flow's latest value in step when
                // collectors run.
                stateSharedFlow.emit(state)
            }

            withStateChannel.onReceive { action ->
                action(state)
            }
        }
    }

    /**
     * Because actions wait behind ready reducers, the returned state includes every reducer queued
     * before this call.
     */
    public suspend fun awaitState(): S = CompletableDeferred<S>().also { maybe ->
        withState {
            maybe.complete(it)
        }
    }.await()

    private fun <T> Flow<T>.resolveSubscription(
        scope: CoroutineScope,
        dropOldest: Boolean = true,
        action: suspend (T) -> Unit
    ): Job = scope.launch {
        // Conflation lets a slow action skip intermediate values and receive only the newest one.
        val source = if (dropOldest) this@resolveSubscription.conflate() else this@resolveSubscription
        source.collect { action(it) }
    }

    public companion object {
        /**
         * Shared by all stores; each store runs one flush coroutine on it, so one store's reducers
         * never run concurrently.
         */
        private val flushDispatcher = Executors.newCachedThreadPool().asCoroutineDispatcher()
        private const val TAG = "StateStore"
        private const val SubscriberBufferSize = 63
    }
}
