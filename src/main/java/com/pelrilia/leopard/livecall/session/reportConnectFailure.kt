/*
 * Handles a failed connection by moving the state machine to disconnected, then emitting a
 * DISCONNECTED state that carries the failure code and message, then passing that code to the
 * session's reconnect logic.
 */
package com.pelrilia.leopard.livecall.session

import com.alibaba.fastjson.JSONObject
import com.pelrilia.leopard.livecall.rtc.LiveCallRTCEvent
import com.pelrilia.leopard.livecall.rtc.RTCConnectState
import com.pelrilia.leopard.livecall.statemachine.LiveCallSessionEvent

public suspend fun reportConnectFailure(session: LiveCallSession, code: String, msg: String) {
    session.stateMachine.transition(LiveCallSessionEvent.OnDisconnectSessionEvent);
    val eventFlow = session.mLiveCallRTCEventFlow;
    val connectState = RTCConnectState.DISCONNECTED;
    val jsonObject = JSONObject();
    jsonObject.put("code", code);
    jsonObject.put("msg", msg);
    eventFlow.emit(LiveCallRTCEvent.ConnectStateEvent(connectState, jsonObject));
    // Reconnection begins only after the failure event has been emitted.
    session.reconnectAfterConnectFailure(code);
}
