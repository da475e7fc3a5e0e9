package com.pelrilia.leopard.livecall.realtimeactivity

/**
 * Buttons of the ongoing-call notification: the intent action the foreground service receives and the PendingIntent request code.
 */
enum class LiveCallRealtimeActivityNotificationAction(val action: String, val requestCode: Int) {
    OPEN("com.pelrilia.leopard.livecall.realtimeactivity.action.OPEN", 1),
    MUTE("com.pelrilia.leopard.livecall.realtimeactivity.action.MUTE", 2),
    UNMUTE("com.pelrilia.leopard.livecall.realtimeactivity.action.UNMUTE", 3),
    HANGUP("com.pelrilia.leopard.livecall.realtimeactivity.action.HANGUP", 4)
}
