package com.pelrilia.leopard.livecall.rtc

/**
 * State of the AI side of a live call, sent as LiveCallRTCEvent.AMAStateEvent: NORMAL idle, ASKING the user speaks,
 * THINKING the AI prepares its answer, PUBLISHING/PUBLISHED its answer is sent, SUCCESS the turn completed.
 */
enum class AMAState {
    NORMAL,
    ASKING,
    THINKING,
    PUBLISHING,
    PUBLISHED,
    SUCCESS
}
