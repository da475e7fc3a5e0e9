package com.pelrilia.leopard.chat.input

/** An event handed to a component's onEvent: a lifecycle change of the host or a change of the data to send. */
interface EventObject

enum class LifecycleState { CREATED, DESTROYED, CHAT_SESSION_ID_CHANGED }

class LifecycleEvent(val lifecycleState: LifecycleState) : EventObject

class SendDataChangeEvent : EventObject
