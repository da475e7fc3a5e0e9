/*
 * A process-wide focus state machine for the chat view. Callers push MainChatEvent values into
 * handleEvent, which reads the current state, asks the per-state handler for the next one, stores
 * it and then tells every registered FocusChangeListener. Typing moves DEFAULT to INPUT_FOCUSED,
 * sending moves DEFAULT or INPUT_FOCUSED to THINK_FOCUSED, and a new chat moves THINK_FOCUSED back
 * to DEFAULT; every other pairing keeps the state. Each method first checks the shared
 * instantRunRedirect, and if a patch claims the call it returns the patch's result instead of
 * running its own body.
 */
package com.pelrilia.leopard.chat.light

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

import java.util.concurrent.CopyOnWriteArrayList

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务"
)
class ChatViewFocusModel{
    companion object{
        @JvmField
        var instantRunRedirect: ChangeQuickRedirect? = null
        /**
         * Volatile so that a thread reading a non-null instance outside the lock sees a fully
         * constructed object.
         */
        @Volatile
        private var instance: ChatViewFocusModel? = null
        fun getInstance(): ChatViewFocusModel {
            val it: ChangeQuickRedirect? = instantRunRedirect
            if (it != null) {
                val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                    this,
                    it,
                    "2",
                    ChatViewFocusModel::class.java
                )
                if (patchProxyResult.isSupported) {
                    return patchProxyResult.result as ChatViewFocusModel
                }
            }
            // Double-checked locking: the first read skips the lock once the instance exists, and
            // the second read inside synchronized stops two threads that both saw null from
            // creating two models.
            return instance ?: synchronized(this) {
                instance ?: ChatViewFocusModel().also { instance = it }
            }
        }
    }

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ChatViewFocusModel")
    /**
     * Starts at DEFAULT. Volatile makes each write in handleEvent visible to the next reader on
     * any thread.
     */
    @Volatile
    private var currentState: ViewFocusedState = ViewFocusedState.DEFAULT
    /**
     * A copy-on-write list, so notifyStateChange iterates a snapshot. Listeners added or removed
     * during a callback do not change the current round and cause no
     * ConcurrentModificationException.
     */
    private val listeners: CopyOnWriteArrayList<FocusChangeListener> = CopyOnWriteArrayList()

    // 注册监听
    fun addStateListener(listener: FocusChangeListener) {
        // When a patch redirect is set and reports the call as supported, the patch has handled it
        // and this body is skipped. The same guard opens every method below.
        val it: ChangeQuickRedirect? = instantRunRedirect
        if ((it != null) && PatchProxy.proxy(
                listener,
                this,
                it,
                "4",
                FocusChangeListener::class.java,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Duplicates are not filtered, so the same listener added twice is notified twice per
        // event.
        listeners.add(listener)
        logger.info("addStateListener: $listener, listeners.size: ${listeners.size}")

    }

    // 主入口：处理事件
    fun handleEvent(event: MainChatEvent) {
        val it: ChangeQuickRedirect? = instantRunRedirect
        if ((it != null) && PatchProxy.proxy(
                event,
                this,
                it,
                "7",
                MainChatEvent::class.java,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The old state is captured before the write so listeners receive both ends of the
        // transition. The write happens before notification, so a handleEvent call made from
        // inside a listener starts from the new state. Listeners are notified even when the event
        // leaves the state unchanged, with oldState equal to newState.
        val oldState = currentState
        val newState = determineNewState(oldState, event)
        currentState = newState
        notifyStateChange(oldState, newState, event)

    }

    /**
     * Dispatches on the current state alone, and the chosen handler then decides by event type.
     * For example, INPUT_FOCUSED with UserTextTyping goes to handleInputFocusedState, which has no
     * case for typing and so returns INPUT_FOCUSED.
     */
    private fun determineNewState(current: ViewFocusedState, event: MainChatEvent): ViewFocusedState {
        val it: ChangeQuickRedirect? = instantRunRedirect
        if (it != null) {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(
                    current,
                    event,
                    ViewFocusedState::class.java,
                    MainChatEvent::class.java,
                    ViewFocusedState::class.java
                ),
                this,
                it,
                "5"
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as ViewFocusedState
            }
        }
        return when (current) {
            ViewFocusedState.DEFAULT -> handleDefaultState(event)
            ViewFocusedState.INPUT_FOCUSED -> handleInputFocusedState(event)
            ViewFocusedState.THINK_FOCUSED -> handleThinkFocusedState(event)
            else -> {
                logger.warn("Unhandled state: $current")
                current
            }
        }
    }

    private fun handleDefaultState(event: MainChatEvent): ViewFocusedState {
        val it: ChangeQuickRedirect? = instantRunRedirect
        if (it != null) {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                event,
                this,
                it,
                "6",
                MainChatEvent::class.java,
                ViewFocusedState::class.java
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as ViewFocusedState
            }
        }
        // From DEFAULT both typing and sending leave the state, so a message sent without prior
        // typing jumps straight to THINK_FOCUSED.
        return when (event) {
            is MainChatEvent.UserTextTyping -> {
                logger.info("Transition: default -> INPUT_FOCUSED")
                ViewFocusedState.INPUT_FOCUSED
            }
            is MainChatEvent.UserSendMessage -> {
                logger.info("Transition: default -> THINK_FOCUSED")
                ViewFocusedState.THINK_FOCUSED
            }
            else -> {
                val curState = ViewFocusedState.DEFAULT
                logUnhandledEvent(curState, event)
                curState }
        }
    }

    private fun handleInputFocusedState(event: MainChatEvent): ViewFocusedState {
        val it: ChangeQuickRedirect? = instantRunRedirect
        if (it != null) {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                event,
                this,
                it,
                "8",
                MainChatEvent::class.java,
                ViewFocusedState::class.java
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as ViewFocusedState
            }
        }
        // Only sending leaves INPUT_FOCUSED; typing again or InitNewChat keeps the state and logs
        // it as unhandled.
        return when (event) {
            is MainChatEvent.UserSendMessage -> {
                logger.info("Transition: INPUT_FOCUSED -> THINK_FOCUSED")
                ViewFocusedState.THINK_FOCUSED
            }
            else -> {
                val curState = ViewFocusedState.INPUT_FOCUSED
                logUnhandledEvent(curState, event)
                curState
            }
        }
    }

    private fun handleThinkFocusedState(event: MainChatEvent): ViewFocusedState {
        val it: ChangeQuickRedirect? = instantRunRedirect
        if (it != null) {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                event,
                this,
                it,
                "9",
                MainChatEvent::class.java,
                ViewFocusedState::class.java
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as ViewFocusedState
            }
        }
        // InitNewChat is the only way back to DEFAULT. A full cycle is DEFAULT, typing to
        // INPUT_FOCUSED, sending to THINK_FOCUSED, then a new chat back to DEFAULT.
        return when (event) {
            is MainChatEvent.InitNewChat -> {
                logger.info("Transition: THINK_FOCUSED -> DEFAULT")
                ViewFocusedState.DEFAULT
            }
            else -> {
                val curState = ViewFocusedState.THINK_FOCUSED
                logUnhandledEvent(curState, event)
                curState
            }
        }
    }

    private fun notifyStateChange(oldState: ViewFocusedState, newState: ViewFocusedState, event: MainChatEvent) {
        val it: ChangeQuickRedirect? = instantRunRedirect
        if ((it != null) && PatchProxy.proxy(
                arrayOf<Any>(
                    oldState,
                    newState,
                    event,
                    ViewFocusedState::class.java,
                    ViewFocusedState::class.java,
                    MainChatEvent::class.java,
                    Void.TYPE
                ),
                this,
                it,
                "12"
            ).isSupported
        ) {
            return
        }
        logger.info("Event: $event, New State: $newState")
        logger.info("listeners.size: "+ listeners.size.toString())
        listeners.forEach {
            // Each listener gets its own try block, so an Exception from one is logged and the
            // rest are still notified. Errors are not caught and end the loop.
            try {
                logger.info(" it.onStateChanged(oldState, newState)")
                it.onStateChanged(oldState, newState)
            } catch (e: Exception) {
                logger.error("Listener error: ${e.message}", e)
            }
        }

    }

    /**
     * Formats a bordered multi-line message. trimMargin drops each line's leading whitespace up to
     * and including the '|', so the log entry carries no source indentation.
     */
    private fun logStateTransition(
        oldState: ViewFocusedState,
        newState: ViewFocusedState,
        event: MainChatEvent
    ) {
        val it: ChangeQuickRedirect? = instantRunRedirect
        if ((it != null) && PatchProxy.proxy(
                arrayOf<Any>(
                    oldState,
                    newState,
                    event,
                    ViewFocusedState::class.java,
                    ViewFocusedState::class.java,
                    MainChatEvent::class.java,
                    Void.TYPE
                ),
                this,
                it,
                "10"
            ).isSupported
        ) {
            return
        }
        """
            |###### 光影状态机事件 ######
            |事件: $event
            |旧状态: $oldState
            |新状态: $newState
            |#######################
        """.trimMargin().let { logger.info(it) }

    }

    /**
     * Called by the three state handlers whenever an event does not trigger a transition from the
     * given state.
     */
    private fun logUnhandledEvent(state: ViewFocusedState, event: MainChatEvent) {
        val it: ChangeQuickRedirect? = instantRunRedirect
        if ((it != null) && PatchProxy.proxy(
                arrayOf<Any>(
                    state,
                    event,
                    ViewFocusedState::class.java,
                    MainChatEvent::class.java,
                    Void.TYPE
                ),
                this,
                it,
                "11"
            ).isSupported
        ) {
            return
        }
        logger.info("在状态 $state 下没有处理事件 $event 的转换")

    }

    fun removeStateListener(listener: FocusChangeListener): Boolean {
        val it: ChangeQuickRedirect? = instantRunRedirect
        if (it != null) {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                listener,
                this,
                it,
                "13",
                FocusChangeListener::class.java,
                java.lang.Boolean.TYPE
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
        }
        // Removes only the first matching entry and returns false if the listener was not
        // registered, so a listener added twice needs two removals.
        return listeners.remove(listener)
    }
}
