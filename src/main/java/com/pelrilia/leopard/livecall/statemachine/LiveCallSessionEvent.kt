/*
 * Defines the closed set of events that request changes to a live call session; every event is a
 * data-free singleton, so a check only needs to know which object arrived.
 */
package com.pelrilia.leopard.livecall.statemachine

/**
 * Sealed, so a when over these events can list every case without an else branch.
 */
sealed class LiveCallSessionEvent {
    /**请求开启通话*/
    object OnConnectSessionEvent : LiveCallSessionEvent()
    /**请求中断通话*/
    object OnDisconnectSessionEvent : LiveCallSessionEvent()
    /**想要重连通话*/
    object OnReConnectSessionEvent : LiveCallSessionEvent()
    /**要结束当前会话*/
    object OnFinishSessionEvent: LiveCallSessionEvent()
    /**要中断*/
    object OnInterruptSessionEvent: LiveCallSessionEvent()
    /**请求终止通话*/
    object OnTerminateSessionEvent: LiveCallSessionEvent()
    /**要求恢复通话*/
    object OnResumeSessionEvent: LiveCallSessionEvent()
    /**要求修改成已开启*/
    object OnConnectSuccess: LiveCallSessionEvent()

}
