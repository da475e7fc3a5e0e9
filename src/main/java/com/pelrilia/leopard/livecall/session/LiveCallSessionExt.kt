/*
 * Sorts session states for callers: afterInit holds for Connecting and OnTheCall, isActive holds
 * for every state except Interrupted and Idle, and isOnTheCall holds only for OnTheCall.
 */
package com.pelrilia.leopard.livecall.session

/**
 * 服务初始化之后的状态
 */
fun LiveCallSessionState.afterInit() = when (this) {
    LiveCallSessionState.OnTheCall -> true

    LiveCallSessionState.Connecting -> true

    else -> false
}

fun LiveCallSessionState.isActive() = when (this) {
    LiveCallSessionState.Init -> true

    LiveCallSessionState.OnTheCall -> true

    LiveCallSessionState.Connecting -> true

    // Disconnected still counts as active here.
    LiveCallSessionState.Disconnected -> true

    else -> false
}

fun LiveCallSessionState.isOnTheCall() = when (this) {
    LiveCallSessionState.OnTheCall -> true

    else -> false
}
