/*
 * Keeps a live call session's state both in the library state machine and in a StateFlow that
 * observers collect. transition feeds events to the machine under this object's lock. The
 * onTransition callback logs every attempt and copies valid changes into the flow. In the
 * companion, buildGraph declares the initial state, one definition per state class and the
 * callback. The configure functions list the events each state accepts, and each per-pair function
 * picks its target through go. release writes Idle to the flow without sending an event.
 */
package com.pelrilia.leopard.livecall.statemachine

import com.alipay.android.phone.lens.obfuscated.LiveCallDispatcher
import com.alipay.android.phone.lens.obfuscated.LiveCallStateMachineDispatcher
import com.alipay.android.phone.lens.obfuscated.StateMachineTransition
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.session.LiveCallSessionState
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.ss.android.lark.mm.module.recordv2.core.StateMachine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Short names for the library's builder and transition types, fixed to this machine's state, event
 * and side-effect types.
 */
private typealias Graph = StateMachine.GraphBuilder<LiveCallSessionState, LiveCallSessionEvent, LiveCallSessionSideEffect>
private typealias Def<S> = StateMachine.GraphBuilder<LiveCallSessionState, LiveCallSessionEvent, LiveCallSessionSideEffect>.StateDefinitionBuilder<S>
private typealias To = StateMachine.Graph.State.TransitionTo<LiveCallSessionState, LiveCallSessionSideEffect>

/**
 * State machine of a live call session: Init -> Connecting -> OnTheCall, with interrupt,
 * disconnect, reconnect and terminate (ending in Idle with the Clear side effect). The graph is
 * built through the lens dispatch pieces (LiveCallStateMachineDispatcher, LiveCallDispatcher 5-10,
 * StateMachineTransition 0-15); the flow carries (previous state, current state) and an event the
 * current state does not take leaves it unchanged.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LiveCallSessionStateMachine {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LiveCall_SessionStateMachine")
    // Starts as (null, Init), since no previous state exists before the first valid transition.
    private val state = MutableStateFlow<Pair<LiveCallSessionState?, LiveCallSessionState>>(null to LiveCallSessionState.Init)
    // The renamed JVM getter keeps the property from clashing with getLiveCallSessionState(),
    // which has the same JVM signature.
    @get:JvmName("liveCallSessionStateFlow")
    val liveCallSessionState: StateFlow<Pair<LiveCallSessionState?, LiveCallSessionState>> = state.asStateFlow()

    @Suppress("UNCHECKED_CAST")
    private val machine = StateMachine.create(LiveCallStateMachineDispatcher(this, 0) as Graph.() -> Unit)

    fun getLiveCallSessionState(): StateFlow<Pair<LiveCallSessionState?, LiveCallSessionState>> = liveCallSessionState

    // Reads the flow, not the library machine, so after release it reports Idle even though the
    // machine itself has not moved.
    fun curState(): LiveCallSessionState = state.value.second

    /** Applies [event]; returns true when the state changed. */
    @Synchronized
    fun transition(event: LiveCallSessionEvent): Boolean {
        // release changes only the flow, so a flow at Idle with the machine elsewhere means
        // released, and events are refused. A machine that reached Idle through the graph falls
        // through, and Idle takes no events anyway.
        if (curState() == LiveCallSessionState.Idle && machine.state != LiveCallSessionState.Idle) return false
        // Every edge in this graph leads to a different state, so a Valid result always means a
        // change.
        return machine.transition(event) is StateMachine.Transition.Valid
    }

    /** Ends the machine with its session: it rests in Idle and takes no further events. */
    @Synchronized
    fun release() {
        // No event is sent and no Clear side effect is produced. The flow jumps to (from, Idle),
        // e.g. (OnTheCall, Idle). When the flow is already Idle, the pair is left as it is.
        val from = curState()
        if (from != LiveCallSessionState.Idle) state.value = from to LiveCallSessionState.Idle
    }

    companion object {
        @JvmStatic
        fun buildGraph(sm: LiveCallSessionStateMachine, b: Graph): Any {
            // States are matched by class, and each definition passes its own selector to
            // LiveCallDispatcher.
            b.initialState(LiveCallSessionState.Init)
            b.define<LiveCallSessionState.Init>(5)
            b.define<LiveCallSessionState.Connecting>(6)
            b.define<LiveCallSessionState.OnTheCall>(7)
            b.define<LiveCallSessionState.Disconnected>(8)
            b.define<LiveCallSessionState.Interrupted>(9)
            b.define<LiveCallSessionState.Idle>(10)
            @Suppress("UNCHECKED_CAST")
            b.onTransition(LiveCallStateMachineDispatcher(sm, 1) as (StateMachine.Transition<LiveCallSessionState, LiveCallSessionEvent, LiveCallSessionSideEffect>) -> Unit)
            return Unit
        }

        @Suppress("UNCHECKED_CAST")
        private inline fun <reified S : LiveCallSessionState> Graph.define(selector: Int) =
            state(StateMachine.Matcher.any<LiveCallSessionState, S>(S::class.java), LiveCallDispatcher(selector) as Def<S>.() -> Unit)

        @Suppress("UNCHECKED_CAST")
        private inline fun <S : LiveCallSessionState, reified E : LiveCallSessionEvent> Def<S>.onEvent(kind: Int) =
            on(StateMachine.Matcher.any<LiveCallSessionEvent, E>(E::class.java), StateMachineTransition(this, kind) as S.(E) -> To)

        @JvmStatic
        fun onTransition(sm: LiveCallSessionStateMachine, t: StateMachine.Transition<LiveCallSessionState, LiveCallSessionEvent, LiveCallSessionSideEffect>): Any {
            // Event class name only, used in the log lines.
            val name = t.event::class.java.simpleName
            if (t !is StateMachine.Transition.Valid) {
                sm.logger.info("transition ignored: ${t.fromState} + $name")
                return Unit
            }
            sm.logger.info("transition: ${t.fromState} -> ${t.toState} by $name, sideEffect=${t.sideEffect}")
            // The flow is written only on a real change, so collectors never get a pair whose two
            // states match.
            if (t.toState != t.fromState) sm.state.value = t.fromState to t.toState
            return Unit
        }

        /**
         * Init accepts connect, which goes to Connecting, and finish or terminate, which both end
         * in Idle with Clear.
         */
        @JvmStatic
        fun configureInitState(b: Def<LiveCallSessionState.Init>): Any {
            b.onEvent<LiveCallSessionState.Init, LiveCallSessionEvent.OnConnectSessionEvent>(2)
            b.onEvent<LiveCallSessionState.Init, LiveCallSessionEvent.OnFinishSessionEvent>(3)
            b.onEvent<LiveCallSessionState.Init, LiveCallSessionEvent.OnTerminateSessionEvent>(4)
            return Unit
        }

        /**
         * Connecting has no finish event, so OnFinishSessionEvent is ignored here, while terminate
         * ends the session.
         */
        @JvmStatic
        fun configureConnectingState(b: Def<LiveCallSessionState.Connecting>): Any {
            b.onEvent<LiveCallSessionState.Connecting, LiveCallSessionEvent.OnConnectSuccess>(10)
            b.onEvent<LiveCallSessionState.Connecting, LiveCallSessionEvent.OnInterruptSessionEvent>(11)
            b.onEvent<LiveCallSessionState.Connecting, LiveCallSessionEvent.OnTerminateSessionEvent>(12)
            b.onEvent<LiveCallSessionState.Connecting, LiveCallSessionEvent.OnDisconnectSessionEvent>(13)
            return Unit
        }

        /**
         * OnTheCall ends by finish or terminate, both to Idle. Interrupt and disconnect move it to
         * Interrupted and Disconnected.
         */
        @JvmStatic
        fun configureOnTheCallState(b: Def<LiveCallSessionState.OnTheCall>): Any {
            b.onEvent<LiveCallSessionState.OnTheCall, LiveCallSessionEvent.OnFinishSessionEvent>(0)
            b.onEvent<LiveCallSessionState.OnTheCall, LiveCallSessionEvent.OnInterruptSessionEvent>(7)
            b.onEvent<LiveCallSessionState.OnTheCall, LiveCallSessionEvent.OnTerminateSessionEvent>(8)
            b.onEvent<LiveCallSessionState.OnTheCall, LiveCallSessionEvent.OnDisconnectSessionEvent>(9)
            return Unit
        }

        /**
         * Disconnected only reconnects or terminates. Unlike Interrupted, it does not accept
         * resume.
         */
        @JvmStatic
        fun configureDisconnectedState(b: Def<LiveCallSessionState.Disconnected>): Any {
            b.onEvent<LiveCallSessionState.Disconnected, LiveCallSessionEvent.OnReConnectSessionEvent>(5)
            b.onEvent<LiveCallSessionState.Disconnected, LiveCallSessionEvent.OnTerminateSessionEvent>(6)
            return Unit
        }

        /**
         * Interrupted can resume straight back to OnTheCall or reconnect through Connecting.
         */
        @JvmStatic
        fun configureInterruptedState(b: Def<LiveCallSessionState.Interrupted>): Any {
            b.onEvent<LiveCallSessionState.Interrupted, LiveCallSessionEvent.OnTerminateSessionEvent>(1)
            b.onEvent<LiveCallSessionState.Interrupted, LiveCallSessionEvent.OnResumeSessionEvent>(14)
            b.onEvent<LiveCallSessionState.Interrupted, LiveCallSessionEvent.OnReConnectSessionEvent>(15)
            return Unit
        }

        /** Idle is final: it takes no event. */
        @JvmStatic
        fun configureIdleState(b: Def<LiveCallSessionState.Idle>): Any = Unit

        /**
         * Clear is attached exactly when the target is Idle; every other edge carries no side
         * effect.
         */
        private fun <S : LiveCallSessionState> Def<S>.go(from: S, to: LiveCallSessionState): To =
            from.transitionTo(to, if (to == LiveCallSessionState.Idle) LiveCallSessionSideEffect.Clear else null)

        /**
         * Each pair function ignores its event and only picks the target. Trace: Init plus connect
         * gives Connecting; connect success gives OnTheCall; disconnect gives Disconnected;
         * reconnect gives Connecting again.
         */
        @JvmStatic fun initOnConnectSession(b: Def<LiveCallSessionState.Init>, s: LiveCallSessionState.Init, e: LiveCallSessionEvent.OnConnectSessionEvent): To = b.go(s, LiveCallSessionState.Connecting)
        @JvmStatic fun initOnFinishSession(b: Def<LiveCallSessionState.Init>, s: LiveCallSessionState.Init, e: LiveCallSessionEvent.OnFinishSessionEvent): To = b.go(s, LiveCallSessionState.Idle)
        @JvmStatic fun initOnTerminateSession(b: Def<LiveCallSessionState.Init>, s: LiveCallSessionState.Init, e: LiveCallSessionEvent.OnTerminateSessionEvent): To = b.go(s, LiveCallSessionState.Idle)
        @JvmStatic fun connectingOnConnectSuccess(b: Def<LiveCallSessionState.Connecting>, s: LiveCallSessionState.Connecting, e: LiveCallSessionEvent.OnConnectSuccess): To = b.go(s, LiveCallSessionState.OnTheCall)
        @JvmStatic fun connectingOnInterruptSession(b: Def<LiveCallSessionState.Connecting>, s: LiveCallSessionState.Connecting, e: LiveCallSessionEvent.OnInterruptSessionEvent): To = b.go(s, LiveCallSessionState.Interrupted)
        @JvmStatic fun connectingOnTerminateSession(b: Def<LiveCallSessionState.Connecting>, s: LiveCallSessionState.Connecting, e: LiveCallSessionEvent.OnTerminateSessionEvent): To = b.go(s, LiveCallSessionState.Idle)
        @JvmStatic fun connectingOnDisconnectSession(b: Def<LiveCallSessionState.Connecting>, s: LiveCallSessionState.Connecting, e: LiveCallSessionEvent.OnDisconnectSessionEvent): To = b.go(s, LiveCallSessionState.Disconnected)
        @JvmStatic fun onTheCallOnFinishSession(b: Def<LiveCallSessionState.OnTheCall>, s: LiveCallSessionState.OnTheCall, e: LiveCallSessionEvent.OnFinishSessionEvent): To = b.go(s, LiveCallSessionState.Idle)
        @JvmStatic fun onTheCallOnInterruptSession(b: Def<LiveCallSessionState.OnTheCall>, s: LiveCallSessionState.OnTheCall, e: LiveCallSessionEvent.OnInterruptSessionEvent): To = b.go(s, LiveCallSessionState.Interrupted)
        @JvmStatic fun onTheCallOnTerminateSession(b: Def<LiveCallSessionState.OnTheCall>, s: LiveCallSessionState.OnTheCall, e: LiveCallSessionEvent.OnTerminateSessionEvent): To = b.go(s, LiveCallSessionState.Idle)
        @JvmStatic fun onTheCallOnDisconnectSession(b: Def<LiveCallSessionState.OnTheCall>, s: LiveCallSessionState.OnTheCall, e: LiveCallSessionEvent.OnDisconnectSessionEvent): To = b.go(s, LiveCallSessionState.Disconnected)
        @JvmStatic fun disconnectedOnReConnectSession(b: Def<LiveCallSessionState.Disconnected>, s: LiveCallSessionState.Disconnected, e: LiveCallSessionEvent.OnReConnectSessionEvent): To = b.go(s, LiveCallSessionState.Connecting)
        @JvmStatic fun disconnectedOnTerminateSession(b: Def<LiveCallSessionState.Disconnected>, s: LiveCallSessionState.Disconnected, e: LiveCallSessionEvent.OnTerminateSessionEvent): To = b.go(s, LiveCallSessionState.Idle)
        /**
         * Resume is the only edge back to OnTheCall that does not pass through Connecting.
         */
        @JvmStatic fun interruptedOnResumeSession(b: Def<LiveCallSessionState.Interrupted>, s: LiveCallSessionState.Interrupted, e: LiveCallSessionEvent.OnResumeSessionEvent): To = b.go(s, LiveCallSessionState.OnTheCall)
        @JvmStatic fun interruptedOnReConnectSession(b: Def<LiveCallSessionState.Interrupted>, s: LiveCallSessionState.Interrupted, e: LiveCallSessionEvent.OnReConnectSessionEvent): To = b.go(s, LiveCallSessionState.Connecting)
        @JvmStatic fun interruptedOnTerminateSession(b: Def<LiveCallSessionState.Interrupted>, s: LiveCallSessionState.Interrupted, e: LiveCallSessionEvent.OnTerminateSessionEvent): To = b.go(s, LiveCallSessionState.Idle)
    }
}
