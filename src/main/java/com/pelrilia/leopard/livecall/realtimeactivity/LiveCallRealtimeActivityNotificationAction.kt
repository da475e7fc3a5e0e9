package com.pelrilia.leopard.livecall.realtimeactivity

/**
 * Buttons of the ongoing-call notification: the intent action the foreground service receives, the PendingIntent request code and the button title.
 */
enum class LiveCallRealtimeActivityNotificationAction(val action: String, val requestCode: Int, val title: String) {
    OPEN("com.pelrilia.leopard.livecall.realtimeactivity.action.OPEN", 1, "\u6253\u5f00"),
    MUTE("com.pelrilia.leopard.livecall.realtimeactivity.action.MUTE", 2, "\u9759\u97f3"),
    UNMUTE("com.pelrilia.leopard.livecall.realtimeactivity.action.UNMUTE", 3, "\u53d6\u6d88\u9759\u97f3"),
    HANGUP("com.pelrilia.leopard.livecall.realtimeactivity.action.HANGUP", 4, "\u6302\u65ad")
}
