/*
 * Emits a DISCONNECTED connect state with code "2000" when the network changes; unlike the failure
 * path, it leaves the state machine unchanged and starts no reconnect.
 */
package com.pelrilia.leopard.livecall.session

import com.alibaba.fastjson.JSONObject
import com.pelrilia.leopard.livecall.rtc.LiveCallRTCEvent
import com.pelrilia.leopard.livecall.rtc.RTCConnectState

public suspend fun reportNetworkChanged(session: LiveCallSession) {
    val eventFlow = session.mLiveCallRTCEventFlow;
    val connectState = RTCConnectState.DISCONNECTED;
    val jsonObject = JSONObject();
    jsonObject.put("code", "2000");
    eventFlow.emit(LiveCallRTCEvent.ConnectStateEvent(connectState, jsonObject));
}
