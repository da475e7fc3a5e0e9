/*
 * Five outcomes; each dispatch call reports one.
 */
package com.pelrilia.leopard.livecall.realtimeactivity

/**
 * Outcome of LiveCallRealtimeActivityActionDispatcher.dispatch.
 */
enum class LiveCallRealtimeActivityActionDispatchResult {
    DISPATCHED,
    INVALID_ACTION,
    NO_HANDLER,
    SESSION_MISMATCH,
    STALE_ACTION
}
