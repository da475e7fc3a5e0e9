/*
 * Tracks the chat input panel's mode as a state machine driven by MainChatEvent values. Callers
 * pass each event to handleEvent, which, under the object's lock, reads currentState, asks
 * determineNewState for the next state and writes it back. determineNewState only dispatches to
 * one handler per state. Each handler maps an event type to a target state; for an event it does
 * not list, it logs the event and returns its own state. After the lock is released,
 * StateChangeListener objects are told of the transition, but only when the state changed or
 * landed in one of four states that always notify.
 */
package com.pelrilia.leopard.chat.input

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.input.InputPanelState.*
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 输入面板状态机
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class InputPanelStatusViewModel {
    // 当前状态
    @Volatile
    var currentState = InputPanelState.IDLE
        /**
         * Only handleEvent writes this, inside synchronized(this); the volatile mark lets other
         * threads read the latest value without taking the lock. It starts at IDLE.
         */
        private set

    // 语音录制过程中的状态，不包括 prepare
    val voiceRunningStates = setOf<InputPanelState>(InputPanelState.VOICE_TYPING, InputPanelState.VOICE_TEXT_TYPING)
    // 状态变化监听器列表
    private val observers = CopyOnWriteArrayList<StateChangeListener>()
    /**
     * Neither set affects the transitions below; callers use them to test currentState. Example:
     * voiceStates.contains(VOICE_TYPED) is true while voiceRunningStates.contains(VOICE_TYPED) is
     * false, because voiceRunningStates holds only the two recording states.
     */
    val voiceStates = setOf<InputPanelState>(
        InputPanelState.VOICE_PREPARE,
        InputPanelState.VOICE_TYPING,
        InputPanelState.VOICE_TEXT_TYPING,
        InputPanelState.VOICE_INTERRUPTED,
        InputPanelState.VOICE_TYPED,
    )

    /**
     * Assigned in init, so it is set before any method of a constructed instance can log.
     */
    private lateinit var logger: Logger

    init {
        // Finds the global Logger service, calls tag with the class name on it and keeps the
        // logger that tag returns.
        logger = ServiceLoader.findGlobalService(Logger::class).run { tag("InputPanelStatusViewModel") }
    }

    /**
     * 添加状态变化监听器
     */
    fun addObserver(observer: StateChangeListener) {
        // There is no duplicate check. A listener added twice is called twice per notification,
        // and removeObserver must then be called twice to drop it.
        observers.add(observer)
        logger.info("addObserver: $observer, observers.size: ${observers.size}")
    }

    /**
     * 核心状态转换逻辑
     * 返回当前事件可以转换到的新状态
     * @param current current state
     * @param event latest event
     * @return the next state
     */
    fun determineNewState(current: InputPanelState, event: MainChatEvent): InputPanelState {

        // Picks the handler for the given state and returns its answer without touching
        // currentState, so apart from logging unhandled events it can preview a transition.
        // Example: determineNewState(IDLE, UserTextTyping) returns TEXT_TYPING.
        return when (current) {
            InputPanelState.DISABLE -> {
                handleDisableState(event)
            }

            InputPanelState.IDLE -> {
                handleIdleState(event)
            }

            InputPanelState.TEXT_TYPING -> {
                handleTextTypingState(event)
            }

            InputPanelState.PICTURE_TYPING -> {
                handlePictureTypingState(event)
            }

            InputPanelState.TEXT_PICTURE_TYPING -> {
                handleTextPictureTypingState(event)
            }

            InputPanelState.TEXT_PICTURE_TYPED -> {
                handleTextPictureTypedState(event)
            }

            InputPanelState.SENDING_WAIT_RECEIVE -> {
                handleSendingWaitState(event)
            }

            InputPanelState.CHAT_PRE_LOADING -> {
                handleChatPreLoadingState(event)
            }

            InputPanelState.RECEIVE_STOPPING -> {
                handleReceiveStoppingState(event)
            }

            InputPanelState.RECEIVE_COMPLETE -> {
                handleReceiveCompleteState(event)
            }

            InputPanelState.VOICE_PREPARE -> {
                handleVoicePrepareState(event)
            }

            InputPanelState.VOICE_TYPING -> {
                handleVoiceTypingState(event)
            }


            InputPanelState.VOICE_TEXT_TYPING -> {
                handleVoiceTextTypingState(event)
            }

            InputPanelState.VOICE_TYPED -> {
                handleVoiceTypedState(event)
            }

            InputPanelState.VOICE_INTERRUPTED -> {
                handleVoiceInterruptedState(event)
            }

            InputPanelState.PICTURE_PAUSED -> {
                handlePicturePausedState(event)
            }

            else -> {
                // A state with no branch above is logged as a warning and kept, so such a state
                // stays put for every event.
                logger.warn("Unhandled state: $current")
                current
            }
        }
    }

    /**
     * Reached from most typing and voice states through UserSendPreLoadingMessage. Send, retry and
     * recover events move on to SENDING_WAIT_RECEIVE, a reply goes straight to RECEIVE_COMPLETE,
     * and a stop goes to RECEIVE_STOPPING. UserSendPicture returns to IDLE here, not to the
     * PICTURE_PAUSED used by the typing states.
     */
    fun handleChatPreLoadingState(event: MainChatEvent): InputPanelState {
        return when {
            event is MainChatEvent.InputPanelDisable -> InputPanelState.DISABLE
            event is MainChatEvent.InitNewChat -> InputPanelState.IDLE
            event is MainChatEvent.InputPanelClear -> InputPanelState.IDLE
            event is MainChatEvent.MessageReceived -> InputPanelState.RECEIVE_COMPLETE
            event is MainChatEvent.UserStopReceiveMessage -> InputPanelState.RECEIVE_STOPPING
            event is MainChatEvent.QueryRecover -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.UserRetryChat -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.UserSendMessage -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.UserSendPicture -> InputPanelState.IDLE
            event is MainChatEvent.UserClickSendMessage -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.UserLongClickSendMessage -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.UserSendVoiceMessage -> InputPanelState.SENDING_WAIT_RECEIVE
            else -> {
                // This is the fallback every handler shares: the event is logged and the current
                // state returned, so handleEvent sees no change and, for this state, calls no
                // listener.
                logUnhandledEvent(CHAT_PRE_LOADING, event)
                CHAT_PRE_LOADING
            }
        }
    }

    /**
     * 处理禁用状态下的状态转换
     */
    fun handleDisableState(event: MainChatEvent): InputPanelState {
        // Only InputPanelEnable or InitNewChat leave DISABLE, and both lead to IDLE. Every other
        // event, sends included, is logged and keeps DISABLE.
        return when {
            event is MainChatEvent.InputPanelEnable -> InputPanelState.IDLE
            event is MainChatEvent.InitNewChat -> InputPanelState.IDLE
            else -> {
                logUnhandledEvent(InputPanelState.DISABLE, event)
                DISABLE
            }
        }
    }

    /**
     * 处理事件并触发状态更新
     */
    fun handleEvent(event: MainChatEvent) {
        // 原子更新状态
        val (previousState, newState) = synchronized(this) {
            // The transition is computed from the state read inside this block. Notification comes
            // after the write, so a listener that reads currentState sees newState.
            val readState = currentState
            // determineNewState runs while the lock is held. Two threads calling handleEvent at
            // once are therefore applied one after the other, and the second transition starts
            // from the first one's result.
            val nextState = determineNewState(readState, event)
            currentState = nextState
            // The pair leaves the lock so that logging and listener calls below run without
            // holding it, and slow listeners do not hold up handleEvent calls on other threads.
            readState to nextState
        }

        // 记录状态转换日志

        logger.info("Event: $event, New State: $newState, Previous State: $previousState")
        // 通知监听器
        if (newState != previousState || newState == InputPanelState.IDLE || newState == InputPanelState.TEXT_TYPING || newState == InputPanelState.TEXT_PICTURE_TYPED || newState == InputPanelState.PICTURE_PAUSED) {
            // Listeners hear about every real change, and also about self-transitions into IDLE,
            // TEXT_TYPING, TEXT_PICTURE_TYPED or PICTURE_PAUSED. Example: in TEXT_TYPING,
            // UserTextTyping returns TEXT_TYPING and listeners are still called. In VOICE_TYPING,
            // an unhandled event returns VOICE_TYPING and no listener is called.
            notifyStateChange(previousState, newState, event)
        }

    }


    /**
     * 处理空闲状态下的状态转换
     */
    fun handleIdleState(event: MainChatEvent): InputPanelState {
        // IDLE is the start state and the widest hub, leading into typing, picture, voice, sending
        // and pre-loading states. Several events are listed only to map back to IDLE. That keeps
        // them out of the unhandled log and, because IDLE always notifies, still reaches
        // listeners. For example, InputPanelClear in IDLE gives IDLE plus a notification.
        return when {
            event is MainChatEvent.InitNewChat -> InputPanelState.IDLE

            event is MainChatEvent.InputPanelClear -> InputPanelState.IDLE

            // Sending a picture parks the panel in PICTURE_PAUSED, which only PictureWakeup or
            // InitNewChat leave.
            event is MainChatEvent.UserSendPicture -> InputPanelState.PICTURE_PAUSED

            event is MainChatEvent.UserRetrySendPicture -> InputPanelState.PICTURE_PAUSED

            event is MainChatEvent.InputPanelDisable -> InputPanelState.DISABLE

            event is MainChatEvent.UserTextTyping -> InputPanelState.TEXT_TYPING

            event is MainChatEvent.UserSelectPicture -> InputPanelState.PICTURE_TYPING

            event is MainChatEvent.UserQuitSelectPicture -> InputPanelState.IDLE

            event is MainChatEvent.UserClickSendMessage -> InputPanelState.SENDING_WAIT_RECEIVE

            event is MainChatEvent.UserLongClickSendMessage -> InputPanelState.SENDING_WAIT_RECEIVE

            event is MainChatEvent.UserSendMessage -> InputPanelState.SENDING_WAIT_RECEIVE

            event is MainChatEvent.UserSendPreLoadingMessage -> InputPanelState.CHAT_PRE_LOADING

            event is MainChatEvent.UserSendVoiceMessage -> InputPanelState.SENDING_WAIT_RECEIVE

            event is MainChatEvent.QueryRecover -> InputPanelState.SENDING_WAIT_RECEIVE

            // UserPrepareASR enters the preparing step, while UserStartASR skips it and goes
            // straight to VOICE_TYPING.
            event is MainChatEvent.UserPrepareASR -> InputPanelState.VOICE_PREPARE

            event is MainChatEvent.UserStartASR -> InputPanelState.VOICE_TYPING

            event is MainChatEvent.UserRetryChat -> InputPanelState.SENDING_WAIT_RECEIVE

            event is MainChatEvent.UserDeletePicture -> InputPanelState.IDLE
            event is MainChatEvent.PictureUploadFail -> InputPanelState.IDLE

            // Upload results keep IDLE here, unlike PICTURE_TYPING, where PictureUploadSuccess
            // leads to TEXT_PICTURE_TYPED.
            event is MainChatEvent.PictureUploadSuccess -> InputPanelState.IDLE
            else -> {
                logUnhandledEvent(IDLE, event)
                IDLE
            }
        }
    }

    /**
     * 处理图片暂停状态
     */
    fun handlePicturePausedState(event: MainChatEvent): InputPanelState {
        // Every event other than InitNewChat and PictureWakeup, including InputPanelDisable and
        // all sends, is logged and keeps PICTURE_PAUSED. Since PICTURE_PAUSED always notifies,
        // each such event still reaches listeners with old and new state equal.
        return when {
            event is MainChatEvent.InitNewChat -> InputPanelState.IDLE
            event is MainChatEvent.PictureWakeup -> InputPanelState.IDLE
            else -> {
                logUnhandledEvent(InputPanelState.PICTURE_PAUSED, event)
                PICTURE_PAUSED
            }
        }
    }

    /**
     * 处理选择图片后的状态
     * 此时用户可以操作 删除图片(UserDeletePicture) 取消选择图片(UserQuitSelectPicture)
     */
    fun handlePictureTypingState(event: MainChatEvent): InputPanelState {
        // Only PictureUploadSuccess moves forward, to TEXT_PICTURE_TYPED. Upload failure,
        // deletion, quitting the selection and PictureUnderstandUnsafe all fall back to IDLE. No
        // send event is listed, so a send here is logged and keeps PICTURE_TYPING without
        // notifying.
        return when {
            event is MainChatEvent.InputPanelDisable -> InputPanelState.DISABLE
            event is MainChatEvent.InitNewChat -> InputPanelState.IDLE
            event is MainChatEvent.InputPanelClear -> InputPanelState.IDLE

            // 取消图片选择
            event is MainChatEvent.UserQuitSelectPicture -> InputPanelState.IDLE

            // 图片上传成功
            event is MainChatEvent.PictureUploadSuccess -> InputPanelState.TEXT_PICTURE_TYPED

            event is MainChatEvent.UserDeletePicture -> InputPanelState.IDLE

            // 图片上传失败
            event is MainChatEvent.PictureUploadFail -> InputPanelState.IDLE
            
            // 图片理解不安全 - 恢复到IDLE状态
            event is MainChatEvent.PictureUnderstandUnsafe -> InputPanelState.IDLE
            else -> {
                logUnhandledEvent(InputPanelState.PICTURE_TYPING, event)
                PICTURE_TYPING
            }
        }
    }

    /**
     * 处理图片上传状态
     * 未在 determineNewState 中使用
     */
    fun handlePictureUploadingState(event: MainChatEvent): InputPanelState {
        // It handles no event: whatever arrives is logged as unhandled under PICTURE_TYPING, and
        // PICTURE_TYPING is returned.
        logUnhandledEvent(PICTURE_TYPING, event)
        return PICTURE_TYPING
    }

    /**
     * 处理接收完成状态下的状态转换
     */
    fun handleReceiveCompleteState(event: MainChatEvent): InputPanelState {
        // Entered when MessageReceived arrives during sending, pre-loading or stopping. From here
        // the panel takes new input much as TEXT_TYPING does. MessageReceived itself is not
        // listed, so a further one is logged and keeps RECEIVE_COMPLETE.
        return when {
            event is MainChatEvent.InputPanelDisable -> InputPanelState.DISABLE
            event is MainChatEvent.InitNewChat -> InputPanelState.IDLE
            event is MainChatEvent.InputPanelClear -> InputPanelState.IDLE
            event is MainChatEvent.UserSendPicture -> InputPanelState.PICTURE_PAUSED
            event is MainChatEvent.UserRetrySendPicture -> InputPanelState.PICTURE_PAUSED

            // 用户开始输入，回到空闲状态
            event is MainChatEvent.UserStartType -> InputPanelState.IDLE

            event is MainChatEvent.UserTextTyping -> InputPanelState.TEXT_TYPING

            event is MainChatEvent.UserSelectPicture -> InputPanelState.PICTURE_TYPING

            event is MainChatEvent.UserQuitSelectPicture -> InputPanelState.IDLE

            event is MainChatEvent.PictureUploadFail -> InputPanelState.IDLE

            event is MainChatEvent.PictureUploadSuccess -> InputPanelState.IDLE  // 上传成功后回到IDLE

            // 有消息就发送，不管文本还是图片
            event is MainChatEvent.UserSendMessage -> InputPanelState.SENDING_WAIT_RECEIVE

            event is MainChatEvent.UserSendPreLoadingMessage -> InputPanelState.CHAT_PRE_LOADING

            event is MainChatEvent.UserClickSendMessage -> InputPanelState.SENDING_WAIT_RECEIVE

            event is MainChatEvent.UserLongClickSendMessage -> InputPanelState.SENDING_WAIT_RECEIVE

            event is MainChatEvent.UserSendVoiceMessage -> InputPanelState.SENDING_WAIT_RECEIVE

            event is MainChatEvent.QueryRecover -> InputPanelState.SENDING_WAIT_RECEIVE

            event is MainChatEvent.UserRetryChat -> InputPanelState.SENDING_WAIT_RECEIVE

            // 录音控制 - 在接收完成状态下也要处理
            event is MainChatEvent.UserPrepareASR -> InputPanelState.VOICE_PREPARE

            event is MainChatEvent.UserStartASR -> InputPanelState.VOICE_TYPING
            else -> {
                logUnhandledEvent(RECEIVE_COMPLETE, event)
                RECEIVE_COMPLETE
            }
        }
    }

    /**
     * 处理接收停止状态下的状态转换
     */
    fun handleReceiveStoppingState(event: MainChatEvent): InputPanelState {
        // Reached by UserStopReceiveMessage from SENDING_WAIT_RECEIVE or CHAT_PRE_LOADING. A reply
        // that still arrives moves on to RECEIVE_COMPLETE. Meanwhile the panel already accepts
        // text, picture, voice and send events. PictureUploadSuccess leads to TEXT_PICTURE_TYPED
        // here, whereas RECEIVE_COMPLETE maps it to IDLE.
        return when {
            event is MainChatEvent.InputPanelDisable -> InputPanelState.DISABLE
            event is MainChatEvent.InitNewChat -> InputPanelState.IDLE
            event is MainChatEvent.InputPanelClear -> InputPanelState.IDLE
            event is MainChatEvent.UserSendPicture -> InputPanelState.PICTURE_PAUSED
            event is MainChatEvent.UserRetrySendPicture -> InputPanelState.PICTURE_PAUSED
            event is MainChatEvent.UserTextTyping -> InputPanelState.TEXT_TYPING
            event is MainChatEvent.UserSelectPicture -> InputPanelState.PICTURE_TYPING
            event is MainChatEvent.UserQuitSelectPicture -> InputPanelState.IDLE
            event is MainChatEvent.PictureUploadFail -> InputPanelState.IDLE
            
            // 图片理解不安全 - 恢复到IDLE状态
            event is MainChatEvent.PictureUnderstandUnsafe -> InputPanelState.IDLE
            
            // 图片上传成功 - 允许进入TEXT_PICTURE_TYPED状态
            event is MainChatEvent.PictureUploadSuccess -> InputPanelState.TEXT_PICTURE_TYPED
            
            event is MainChatEvent.UserSendMessage -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.UserSendPreLoadingMessage -> InputPanelState.CHAT_PRE_LOADING
            event is MainChatEvent.UserClickSendMessage -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.UserLongClickSendMessage -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.UserSendVoiceMessage -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.QueryRecover -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.MessageReceived -> InputPanelState.RECEIVE_COMPLETE
            event is MainChatEvent.UserRetryChat -> InputPanelState.SENDING_WAIT_RECEIVE

            // 录音控制 - 在停止状态下也要处理
            event is MainChatEvent.UserPrepareASR -> InputPanelState.VOICE_PREPARE

            event is MainChatEvent.UserStartASR -> InputPanelState.VOICE_TYPING
            else -> {
                logUnhandledEvent(RECEIVE_STOPPING, event)
                RECEIVE_STOPPING
            }
        }
    }

    /**
     * 处理发送等待接收状态下的状态转换
     */
    fun handleSendingWaitState(event: MainChatEvent): InputPanelState {
        // While a reply is awaited, typing, picture selection, voice and the plain send events are
        // not listed; they are logged and leave the state unchanged. QueryRecover and
        // UserRetryChat map to this same state explicitly, so they skip the log. Because the state
        // does not change and is not in the always-notify set, listeners are not called either
        // way.
        return when {
            event is MainChatEvent.InputPanelDisable -> InputPanelState.DISABLE
            event is MainChatEvent.InitNewChat -> InputPanelState.IDLE
            event is MainChatEvent.InputPanelClear -> InputPanelState.IDLE
            event is MainChatEvent.MessageReceived -> InputPanelState.RECEIVE_COMPLETE
            event is MainChatEvent.UserStopReceiveMessage -> InputPanelState.RECEIVE_STOPPING
            event is MainChatEvent.QueryRecover -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.UserRetryChat -> InputPanelState.SENDING_WAIT_RECEIVE
            // UserSendPicture ends the wait in IDLE, not in the PICTURE_PAUSED that the typing
            // states use.
            event is MainChatEvent.UserSendPicture -> InputPanelState.IDLE
            event is MainChatEvent.UserSendPreLoadingMessage -> InputPanelState.CHAT_PRE_LOADING
            else -> {
                logUnhandledEvent(SENDING_WAIT_RECEIVE, event)
                SENDING_WAIT_RECEIVE
            }
        }
    }

    /**
     * 处理文本图片已输入状态下的状态转换
     */
    fun handleTextPictureTypedState(event: MainChatEvent): InputPanelState {
        // Reached when PictureUploadSuccess arrives in PICTURE_TYPING or RECEIVE_STOPPING. Typing
        // more text keeps TEXT_PICTURE_TYPED, and since that state always notifies, each
        // UserTextTyping reaches listeners. PictureUploadFail and voice events are not listed and
        // leave the state as is.
        return when {
            event is MainChatEvent.InputPanelDisable -> InputPanelState.DISABLE
            event is MainChatEvent.InitNewChat -> InputPanelState.IDLE
            event is MainChatEvent.InputPanelClear -> InputPanelState.IDLE
            event is MainChatEvent.UserSendPicture -> InputPanelState.PICTURE_PAUSED
            event is MainChatEvent.UserRetrySendPicture -> InputPanelState.PICTURE_PAUSED
            // 用户开始输入，回到空闲状态
            event is MainChatEvent.UserStartType -> InputPanelState.IDLE
            event is MainChatEvent.UserTextTyping -> InputPanelState.TEXT_PICTURE_TYPED
            event is MainChatEvent.UserSelectPicture -> InputPanelState.PICTURE_TYPING
            event is MainChatEvent.UserQuitSelectPicture -> InputPanelState.IDLE
            event is MainChatEvent.PictureUploadSuccess -> InputPanelState.TEXT_PICTURE_TYPED
            event is MainChatEvent.UserSendMessage -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.UserSendPreLoadingMessage -> InputPanelState.CHAT_PRE_LOADING
            event is MainChatEvent.UserClickSendMessage -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.UserLongClickSendMessage -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.UserSendVoiceMessage -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.QueryRecover -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.UserRetryChat -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.UserDeletePicture -> InputPanelState.IDLE
            else -> {
                logUnhandledEvent(TEXT_PICTURE_TYPED, event)
                TEXT_PICTURE_TYPED
            }
        }
    }

    /**
     * No typing, plain send or voice event is listed here. Only QueryRecover and UserRetryChat
     * lead to SENDING_WAIT_RECEIVE. Deletion, quitting the selection, a clear or a new chat return
     * to IDLE, and UserSelectPicture goes to PICTURE_TYPING.
     */
    fun handleTextPictureTypingState(event: MainChatEvent): InputPanelState {
        return when {
            event is MainChatEvent.InputPanelDisable -> InputPanelState.DISABLE
            event is MainChatEvent.InitNewChat -> InputPanelState.IDLE
            event is MainChatEvent.InputPanelClear -> InputPanelState.IDLE
            event is MainChatEvent.UserDeletePicture -> InputPanelState.IDLE
            event is MainChatEvent.UserSelectPicture -> InputPanelState.PICTURE_TYPING
            event is MainChatEvent.UserQuitSelectPicture -> InputPanelState.IDLE
            event is MainChatEvent.QueryRecover -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.UserRetryChat -> InputPanelState.SENDING_WAIT_RECEIVE
            else -> {
                logUnhandledEvent(TEXT_PICTURE_TYPING, event)
                TEXT_PICTURE_TYPING
            }
        }
    }

    /**
     * 处理文本输入状态下的状态转换
     */
    fun handleTextTypingState(event: MainChatEvent): InputPanelState {
        // UserTextTyping maps back to TEXT_TYPING, which always notifies, so listeners see every
        // such event; UserStartType instead drops to IDLE. Voice can start from here through
        // either UserPrepareASR or UserStartASR.
        return when {
            event is MainChatEvent.InputPanelDisable -> InputPanelState.DISABLE
            event is MainChatEvent.InitNewChat -> InputPanelState.IDLE
            event is MainChatEvent.InputPanelClear -> InputPanelState.IDLE
            event is MainChatEvent.UserSendPicture -> InputPanelState.PICTURE_PAUSED
            event is MainChatEvent.UserRetrySendPicture -> InputPanelState.PICTURE_PAUSED
            // 用户开始输入，回到空闲状态
            event is MainChatEvent.UserStartType -> InputPanelState.IDLE
            event is MainChatEvent.UserTextTyping -> InputPanelState.TEXT_TYPING
            event is MainChatEvent.UserSelectPicture -> InputPanelState.PICTURE_TYPING
            event is MainChatEvent.UserQuitSelectPicture -> InputPanelState.IDLE
            event is MainChatEvent.PictureUploadFail -> InputPanelState.IDLE
            
            // 图片理解不安全 - 恢复到IDLE状态
            event is MainChatEvent.PictureUnderstandUnsafe -> InputPanelState.IDLE
            
            event is MainChatEvent.PictureUploadSuccess -> InputPanelState.IDLE
            event is MainChatEvent.UserSendMessage -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.UserSendPreLoadingMessage -> InputPanelState.CHAT_PRE_LOADING
            event is MainChatEvent.UserClickSendMessage -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.UserLongClickSendMessage -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.UserSendVoiceMessage -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.QueryRecover -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.UserRetryChat -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.UserDeletePicture -> InputPanelState.IDLE
            // 录音控制 - 在文本输入状态下也要处理
            event is MainChatEvent.UserPrepareASR -> InputPanelState.VOICE_PREPARE
            event is MainChatEvent.UserStartASR -> InputPanelState.VOICE_TYPING
            else -> {
                logUnhandledEvent(TEXT_TYPING, event)
                TEXT_TYPING
            }
        }
    }

    /**
     * 处理语音中断状态下的状态转换
     */
    fun handleVoiceInterruptedState(event: MainChatEvent): InputPanelState {
        // After an interruption the user may resume recording (VOICE_PREPARE or VOICE_TYPING),
        // type, send, or send a picture. UserSelectPicture is not listed, so it is logged and
        // keeps VOICE_INTERRUPTED.
        return when {
            event is MainChatEvent.InputPanelDisable -> InputPanelState.DISABLE
            event is MainChatEvent.InitNewChat -> InputPanelState.IDLE
            event is MainChatEvent.InputPanelClear -> InputPanelState.IDLE
            // 用户开始输入，回到空闲状态
            event is MainChatEvent.UserStartType -> InputPanelState.IDLE
            event is MainChatEvent.UserTextTyping -> InputPanelState.TEXT_TYPING
            event is MainChatEvent.UserSendMessage -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.UserSendPreLoadingMessage -> InputPanelState.CHAT_PRE_LOADING
            event is MainChatEvent.UserClickSendMessage -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.UserLongClickSendMessage -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.UserSendVoiceMessage -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.QueryRecover -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.UserRetryChat -> InputPanelState.SENDING_WAIT_RECEIVE
            // 录音控制 - 在中断状态下允许继续录音
            event is MainChatEvent.UserPrepareASR -> InputPanelState.VOICE_PREPARE
            event is MainChatEvent.UserStartASR -> InputPanelState.VOICE_TYPING
            // 用户点击发送图片 - 中断当前输入，选择图片发送
            event is MainChatEvent.UserSendPicture -> InputPanelState.PICTURE_PAUSED
            else -> {
                logUnhandledEvent(VOICE_INTERRUPTED, event)
                VOICE_INTERRUPTED
            }
        }
    }

    /**
     * 准备语音录制状态下的状态转换
     */
    fun handleVoicePrepareState(event: MainChatEvent): InputPanelState {
        // ASR errors, silence and cancel return to IDLE. A user or automatic stop yields
        // VOICE_TYPED, and an interruption yields VOICE_INTERRUPTED. Among send events only
        // UserSendMessage is listed, so UserClickSendMessage, UserLongClickSendMessage and
        // UserSendVoiceMessage are logged and keep VOICE_PREPARE.
        return when {
            event is MainChatEvent.InputPanelDisable -> InputPanelState.DISABLE
            event is MainChatEvent.InitNewChat -> InputPanelState.IDLE
            event is MainChatEvent.InputPanelClear -> InputPanelState.IDLE

            event is MainChatEvent.UserStopASR -> InputPanelState.VOICE_TYPED
            // 准备过程中用户直接输入文字的情况
            event is MainChatEvent.UserTextTyping -> InputPanelState.VOICE_TEXT_TYPING

            event is MainChatEvent.ASRError -> InputPanelState.IDLE
            event is MainChatEvent.ASRSilent -> InputPanelState.IDLE

            event is MainChatEvent.UserInterruptASR -> InputPanelState.VOICE_INTERRUPTED
            event is MainChatEvent.UserCancelASR -> InputPanelState.IDLE
            event is MainChatEvent.AutoStopASR -> InputPanelState.VOICE_TYPED
            // 录音过程中用户直接选择发送的情况
            event is MainChatEvent.UserSendMessage -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.UserSendPreLoadingMessage -> InputPanelState.CHAT_PRE_LOADING

            event is MainChatEvent.QueryRecover -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.UserRetryChat -> InputPanelState.SENDING_WAIT_RECEIVE
            
            // 用户按住说话 - 进入VOICE_TYPING状态
            event is MainChatEvent.UserStartASR -> InputPanelState.VOICE_TYPING
            else -> {
                logUnhandledEvent(VOICE_PREPARE, event)
                VOICE_PREPARE
            }
        }
    }

    /**
     * 处理录音后文本输入状态下的状态转换
     * 这里面主要是支持 语音及文字混合
     */
    fun handleVoiceTextTypingState(event: MainChatEvent): InputPanelState {
        // Entered by UserTextTyping during VOICE_PREPARE or VOICE_TYPING. A further UserTextTyping
        // is not listed, so it is logged and keeps VOICE_TEXT_TYPING. That state is not in the
        // always-notify set, so listeners are not called for it.
        return when {
            event is MainChatEvent.InputPanelDisable -> InputPanelState.DISABLE
            event is MainChatEvent.InitNewChat -> InputPanelState.IDLE
            event is MainChatEvent.InputPanelClear -> InputPanelState.IDLE
            // AutoOverTimeInterruptASR appears only in this handler; in VOICE_TYPING or
            // VOICE_PREPARE it is logged and ignored.
            event is MainChatEvent.AutoOverTimeInterruptASR -> InputPanelState.VOICE_TYPED
            event is MainChatEvent.UserStopASR -> InputPanelState.VOICE_TYPED
            // ReceiveFinalASR ends in IDLE here, while the same event in VOICE_TYPED leads to
            // SENDING_WAIT_RECEIVE.
            event is MainChatEvent.ReceiveFinalASR -> InputPanelState.IDLE
            event is MainChatEvent.UserInterruptASR -> InputPanelState.VOICE_INTERRUPTED
            event is MainChatEvent.UserCancelASR -> InputPanelState.IDLE
            event is MainChatEvent.ASRSilent -> InputPanelState.IDLE
            event is MainChatEvent.ASRError -> InputPanelState.IDLE
            event is MainChatEvent.UserSendMessage -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.UserSendPreLoadingMessage -> InputPanelState.CHAT_PRE_LOADING
            event is MainChatEvent.QueryRecover -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.UserRetryChat -> InputPanelState.SENDING_WAIT_RECEIVE
            else -> {
                logUnhandledEvent(VOICE_TEXT_TYPING, event)
                VOICE_TEXT_TYPING
            }
        }
    }

    /**
     * 语音输入完成状态下的状态转换
     */
    fun handleVoiceTypedState(event: MainChatEvent): InputPanelState {
        // ReceiveFinalASR goes straight to SENDING_WAIT_RECEIVE. Before it arrives, the user may
        // type, pick or send a picture, send, or record again. UserStartType and UserCancelASR
        // return to IDLE.
        return when {
            event is MainChatEvent.InputPanelDisable -> InputPanelState.DISABLE
            event is MainChatEvent.InitNewChat -> InputPanelState.IDLE
            event is MainChatEvent.InputPanelClear -> InputPanelState.IDLE
            event is MainChatEvent.UserSendPicture -> InputPanelState.PICTURE_PAUSED
            event is MainChatEvent.UserRetrySendPicture -> InputPanelState.PICTURE_PAUSED
            event is MainChatEvent.ReceiveFinalASR -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.UserStartType -> InputPanelState.IDLE
            event is MainChatEvent.UserCancelASR -> InputPanelState.IDLE
            event is MainChatEvent.UserTextTyping -> InputPanelState.TEXT_TYPING
            event is MainChatEvent.UserSelectPicture -> InputPanelState.PICTURE_TYPING
            event is MainChatEvent.UserSendMessage -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.UserSendPreLoadingMessage -> InputPanelState.CHAT_PRE_LOADING
            event is MainChatEvent.UserClickSendMessage -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.UserLongClickSendMessage -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.UserSendVoiceMessage -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.QueryRecover -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.UserRetryChat -> InputPanelState.SENDING_WAIT_RECEIVE
            // 录音控制 - 在语音完成状态下允许继续录音
            event is MainChatEvent.UserPrepareASR -> InputPanelState.VOICE_PREPARE
            event is MainChatEvent.UserStartASR -> InputPanelState.VOICE_TYPING
            else -> {
                logUnhandledEvent(VOICE_TYPED, event)
                VOICE_TYPED
            }
        }
    }

    /**
     * 录音过程中状态下的状态转换
     */
    fun handleVoiceTypingState(event: MainChatEvent): InputPanelState {
        // The exits match VOICE_PREPARE except for UserStartASR, which is not listed here, so a
        // repeated start is logged and keeps VOICE_TYPING. As in VOICE_PREPARE, send events other
        // than UserSendMessage and UserSendPreLoadingMessage are logged and ignored.
        return when {
            event is MainChatEvent.InputPanelDisable -> InputPanelState.DISABLE
            event is MainChatEvent.InitNewChat -> InputPanelState.IDLE
            event is MainChatEvent.InputPanelClear -> InputPanelState.IDLE

            event is MainChatEvent.UserStopASR -> InputPanelState.VOICE_TYPED
            event is MainChatEvent.UserTextTyping -> InputPanelState.VOICE_TEXT_TYPING

            event is MainChatEvent.ASRError -> InputPanelState.IDLE
            event is MainChatEvent.ASRSilent -> InputPanelState.IDLE

            event is MainChatEvent.UserInterruptASR -> InputPanelState.VOICE_INTERRUPTED
            event is MainChatEvent.UserCancelASR -> InputPanelState.IDLE
            event is MainChatEvent.AutoStopASR -> InputPanelState.VOICE_TYPED

            event is MainChatEvent.UserSendMessage -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.UserSendPreLoadingMessage -> InputPanelState.CHAT_PRE_LOADING
            event is MainChatEvent.QueryRecover -> InputPanelState.SENDING_WAIT_RECEIVE
            event is MainChatEvent.UserRetryChat -> InputPanelState.SENDING_WAIT_RECEIVE
            else -> {
                logUnhandledEvent(VOICE_TYPING, event)
                VOICE_TYPING
            }
        }
    }

    /**
     * 记录状态转换日志
     */
    fun logStateTransition(oldState: InputPanelState, newState: InputPanelState, event: MainChatEvent) {
        // Builds a framed multi-line block. trimMargin strips the leading whitespace and the '|'
        // on each line, so the lines come out flush left. handleEvent logs its own single-line
        // summary instead of this block.
        logger.info(
            """
            |###### 状态机事件 ######
            |事件: $event
            |旧状态: $oldState
            |新状态: $newState
            |#######################
        """.trimMargin()
        )
    }

    /**
     * 记录未处理的事件
     */
    fun logUnhandledEvent(state: InputPanelState, event: MainChatEvent) {
        // Called by every handler's fallback branch at info level, so each ignored event shows up
        // as one line naming the state and the event.
        logger.info(
            """在状态 $state 下没有处理事件 $event 的转换"""
        )
    }

    fun notifyStateChange(oldState: InputPanelState, newState: InputPanelState, event: MainChatEvent) {
        // Being public, it can also be called directly; it then reaches listeners without changing
        // currentState and without the filter in handleEvent.
        logger.info(
            """Event: $event, New State: $newState"""
        )
        logger.info(
            """listeners.size: ${observers.size}"""
        )
        observers.lastOrNull()
        try {
            // forEach walks a snapshot of the copy-on-write list, so a listener that adds or
            // removes observers does not disturb the loop. A listener added now is first called on
            // the next notification, and one removed now is still called this time.
            observers.forEach { listener ->
                try {
                    logger.info(""" it.onStateChanged(oldState, newState) $listener""")
                    // Listeners run in registration order on the thread that called handleEvent.
                    // The catches cover only Exception, so an Error thrown by a listener still
                    // escapes.
                    listener.onStateChanged(oldState, newState, event)
                } catch (e: Exception) {
                    // 捕获监听器异常，避免影响其他监听器
                    logger.error("Listener error: ${e.message}", e)
                }
            }
        } catch (e: Exception) {
            // 捕获遍历异常，避免影响调用方
            logger.error("Listener error: ${e.message}", e)
        }
    }

    /**
     * 移除所有状态变化监听器
     */
    fun removeAllObserver(): Boolean {
        // Empties the list. Returns false when it was already empty and true when at least one
        // listener was removed.
        return observers.removeAll(observers)
    }

    /**
     * 移除状态变化监听器
     */
    fun removeObserver(observer: StateChangeListener): Boolean {
        // Removes the first matching registration only, so a listener added twice stays registered
        // once more. Returns false if it was not registered.
        return observers.remove(observer)
    }
}
