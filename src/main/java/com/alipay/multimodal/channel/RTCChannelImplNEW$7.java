/*
 * Receives RTC API callbacks for the outer channel and turns them into state changes, ModuleMsg
 * notifications and debug JSON records. The media and data uplink connects each set a flag and a
 * timestamp, and access$1600 fires on the state machine in access$600 when the second of the two
 * arrives; the data connect also posts a flush of queued outgoing packets. Incoming data is parsed
 * by access$1800, and parsed messages pass through dispatchRecvData to handleRecvMsg.
 * onNeedCustomAudioData feeds custom audio from access$2100 or silence, and ends the stream once
 * the state machine is idle, ended or in error.
 */
package com.alipay.multimodal.channel;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.multimedia.rtcapi.interf.bean.CustomAudioResult;
import com.alipay.android.phone.multimedia.rtcapi.interf.bean.DataRecvResult;
import com.alipay.android.phone.multimedia.rtcapi.interf.bean.DataSourceSendParams;
import com.alipay.android.phone.multimedia.rtcapi.interf.bean.Event;
import com.alipay.android.phone.multimedia.rtcapi.interf.bean.RtcRoomInfo;
import com.alipay.android.phone.multimedia.rtcapi.interf.bean.SourceEventInfo;
import com.alipay.android.phone.multimedia.rtcapi.interf.bean.StatsInfo;
import com.alipay.android.phone.multimedia.rtcapi.interf.callback.IResultCallback;
import com.alipay.android.phone.multimedia.rtcapi.interf.callback.RtcApiEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multimodal.modulemanager.ModuleCommon;
import com.alipay.multimodal.modulemanager.ModuleMsg;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.Locale;

@MpaasClassInfo(BundleName = "android-phone-mobilecommon-ismis", ExportJarName = "unknown", Level = "base-component", Product = "\u591a\u6a21\u6001\u4ea4\u4e92")
public class RTCChannelImplNEW$7 extends RtcApiEventListener {
    public static ChangeQuickRedirect $redirectTarget;
    final RTCChannelImplNEW this$0;

    public RTCChannelImplNEW$7(RTCChannelImplNEW this$0) {
        // Unlike the event classes, only the outer instance is passed to the patch, so the patched
        // path reads just field 0.
        this(this$0, $redirectTarget != null ? PatchProxy.proxy($redirectTarget, "0", new Object[]{this$0}) : null);
    }

    // A non-null code means a hot patch supplies the constructor values.
    private RTCChannelImplNEW$7(RTCChannelImplNEW this$0, ConstructorCode code) {
        super();
        this.this$0 = code != null ? (RTCChannelImplNEW) code.getFieldValue(0) : this$0;
        if (code != null) {
            code.afterSuper(this);
        }
    }

    @Override // com.alipay.android.phone.multimedia.rtcapi.interf.callback.RtcApiEventListener
    public void onRtcError(int code, String errorMsg, Bundle data) {
        if ($redirectTarget != null && PatchProxy.proxy(new Object[]{code, errorMsg, data, int.class, String.class, Bundle.class, void.class}, this, $redirectTarget, "16").isSupported) {
            return;
        }
        RTCChannelImplNEW.access$000().info("onError: code:" + code + " message: " + errorMsg);
        // The engine's own code and message go only into the description string. error_code.int is
        // always the fixed value -1000, and the message goes to access$1900, the same path used
        // for parse failures in onDataSourceRecvData.
        ModuleMsg moduleMessage = new ModuleMsg("channel_event", ModuleCommon.SUB_TYPE.EVENT_CHANNEL_ERROR.getValue());
        moduleMessage.setValue("error_code.int", -1000);
        Locale locale = Locale.US;
        moduleMessage.setValue("error_desc.string", "code:" + code + ", msg:" + errorMsg);
        RTCChannelImplNEW.access$1900(this.this$0, moduleMessage);
    }

    @Override // com.alipay.android.phone.multimedia.rtcapi.interf.callback.RtcApiEventListener
    public void onStatsUpdate(StatsInfo statsInfo) {
        if ($redirectTarget != null && PatchProxy.proxy(statsInfo, this, $redirectTarget, "17", StatsInfo.class, void.class).isSupported) {
            return;
        }
        // Each stats update becomes one JSON record with a type, the current time and the stats
        // text, handed to access$1300. If a put throws, the record is still passed on with
        // whatever fields were already set.
        JSONObject debugInfo = new JSONObject();
        try {
            debugInfo.put("type", "statsInfo");
            debugInfo.put("time", Long.valueOf(System.currentTimeMillis()));
            debugInfo.put("value", statsInfo.toString());
        } catch (Exception e) {
            RTCChannelImplNEW.access$000().error("debugInfo put error:", e);
        }
        RTCChannelImplNEW.access$1300(this.this$0, debugInfo);
    }

    @Override // com.alipay.android.phone.multimedia.rtcapi.interf.callback.RtcApiEventListener
    public void onMediaSourceEvent(Event.MediaSourceEvent event, SourceEventInfo sourceInfo, boolean isDirectUplink) {
        if ($redirectTarget != null && PatchProxy.proxy(new Object[]{event, sourceInfo, isDirectUplink, Event.MediaSourceEvent.class, SourceEventInfo.class, boolean.class, void.class}, this, $redirectTarget, "13").isSupported) {
            return;
        }
        super.onMediaSourceEvent(event, sourceInfo, isDirectUplink);
        RTCChannelImplNEW.access$000().info("onMediaSourceEvent: " + event + " source:" + sourceInfo + ",isDirectUplink:" + isDirectUplink);
        // Only a Connected event on the direct uplink counts. Other events and non-direct
        // connections are only logged.
        if (event == Event.MediaSourceEvent.Connected && isDirectUplink) {
            JSONObject debugInfo = new JSONObject();
            try {
                debugInfo.put("type", "mediaChannel");
                debugInfo.put("time", Long.valueOf(System.currentTimeMillis()));
            } catch (Exception e) {
                RTCChannelImplNEW.access$000().error("debugInfo put error:", e);
            }
            RTCChannelImplNEW.access$1300(this.this$0, debugInfo);
            RTCChannelImplNEW.access$1002(this.this$0, System.currentTimeMillis());
            RTCChannelImplNEW.access$1402(this.this$0, true);
            // The event fires only when both flags are true. If the data uplink connected first,
            // access$1500 is already true and this call fires it; otherwise onDataSourceEvent
            // does.
            if (RTCChannelImplNEW.access$1500(this.this$0) && RTCChannelImplNEW.access$1400(this.this$0)) {
                RTCChannelImplNEW.access$600(this.this$0).fire(RTCChannelImplNEW.access$1600(this.this$0));
            }
        }
    }

    @Override // com.alipay.android.phone.multimedia.rtcapi.interf.callback.RtcApiEventListener
    public void onDataSourceEvent(Event.DataSourceEvent event, SourceEventInfo sourceInfo, boolean isDirectUplink) {
        if ($redirectTarget != null && PatchProxy.proxy(new Object[]{event, sourceInfo, isDirectUplink, Event.DataSourceEvent.class, SourceEventInfo.class, boolean.class, void.class}, this, $redirectTarget, "9").isSupported) {
            return;
        }
        super.onDataSourceEvent(event, sourceInfo, isDirectUplink);
        RTCChannelImplNEW.access$000().info("onDataChannelChangedState: " + event + " isDirectUplink:" + isDirectUplink);
        if (event == Event.DataSourceEvent.Connected && isDirectUplink) {
            JSONObject debugInfo = new JSONObject();
            try {
                debugInfo.put("type", "dataChannel");
                debugInfo.put("time", Long.valueOf(System.currentTimeMillis()));
            } catch (Exception e) {
                RTCChannelImplNEW.access$000().error("debugInfo put error:", e);
            }
            RTCChannelImplNEW.access$1300(this.this$0, debugInfo);
            RTCChannelImplNEW.access$1102(this.this$0, System.currentTimeMillis());
            RTCChannelImplNEW.access$1502(this.this$0, true);
            // Mirror of the media check, with the two flags read in the opposite order.
            if (RTCChannelImplNEW.access$1400(this.this$0) && RTCChannelImplNEW.access$1500(this.this$0)) {
                RTCChannelImplNEW.access$600(this.this$0).fire(RTCChannelImplNEW.access$1600(this.this$0));
            }
            // The flush of access$2500 is posted through access$1700 instead of running inside
            // this callback. It is queued only on a direct-uplink data connect.
            RTCChannelImplNEW.access$1700(this.this$0).post(() -> dispatchDataSourceEvent(this));
        }
    }

    @Override // com.alipay.android.phone.multimedia.rtcapi.interf.callback.RtcApiEventListener
    public void onDataSourceRecvData(DataRecvResult dataRecvResult) {
        if ($redirectTarget != null && PatchProxy.proxy(dataRecvResult, this, $redirectTarget, "10", DataRecvResult.class, void.class).isSupported) {
            return;
        }
        super.onDataSourceRecvData(dataRecvResult);
        RTCChannelImplNEW.access$000().info("onDatachannelMsg len " + dataRecvResult.recvData.length + " isBinary " + dataRecvResult.isBinary);
        // parsePackage receives the raw bytes and the ssn, together with a callback that routes
        // parsed messages through dispatchRecvData. A false return is reported as a channel error
        // with the fixed code -2000 and the received length; for example, a 48-byte package that
        // fails gives "PB data parse failed, len:48".
        if (!RTCChannelImplNEW.access$1800(this.this$0).parsePackage(dataRecvResult.recvData, msg -> dispatchRecvData(this, msg), dataRecvResult.ssn)) {
            RTCChannelImplNEW.access$000().error("onDatachannelMsg parse failed");
            ModuleMsg moduleMessage = new ModuleMsg("channel_event", ModuleCommon.SUB_TYPE.EVENT_CHANNEL_ERROR.getValue());
            moduleMessage.setValue("error_code.int", -2000);
            moduleMessage.setValue("error_desc.string", "PB data parse failed, len:" + dataRecvResult.recvData.length);
            RTCChannelImplNEW.access$1900(this.this$0, moduleMessage);
        }
    }

    @Override // com.alipay.android.phone.multimedia.rtcapi.interf.callback.RtcApiEventListener
    public void onCameraPreviewInfo(FrameLayout previewVideoLayout) {
        if ($redirectTarget != null && PatchProxy.proxy(previewVideoLayout, this, $redirectTarget, "7", FrameLayout.class, void.class).isSupported) {
            return;
        }
        super.onCameraPreviewInfo(previewVideoLayout);
        RTCChannelImplNEW.access$000().info("onCameraPreviewInfo, mCameraView " + RTCChannelImplNEW.access$2000(this.this$0) + ", rtcView " + previewVideoLayout);
        // The preview is shown only when both the camera view in access$2000 and the engine's
        // layout exist. Otherwise the call is only logged.
        if (RTCChannelImplNEW.access$2000(this.this$0) != null && previewVideoLayout != null) {
            RTCChannelImplNEW.access$2000(this.this$0).showView(previewVideoLayout);
        }
    }

    @Override // com.alipay.android.phone.multimedia.rtcapi.interf.callback.RtcApiEventListener
    public void onCameraPreviewStop() {
        if ($redirectTarget != null && PatchProxy.proxy(this, $redirectTarget, "8", void.class).isSupported) {
            return;
        }
        super.onCameraPreviewStop();
        // Without a camera view in access$2000, the stop is ignored.
        if (RTCChannelImplNEW.access$2000(this.this$0) != null) {
            RTCChannelImplNEW.access$2000(this.this$0).goneView();
        }
    }

    @Override // com.alipay.android.phone.multimedia.rtcapi.interf.callback.RtcApiEventListener
    public void onEnterRoom(RtcRoomInfo roomInfo) {
        if ($redirectTarget != null && PatchProxy.proxy(roomInfo, this, $redirectTarget, "11", RtcRoomInfo.class, void.class).isSupported) {
            return;
        }
        super.onEnterRoom(roomInfo);
        RTCChannelImplNEW.access$000().info("onRoomInfo: " + roomInfo.roomId);
        // This time becomes traceEnterRoomtime in the connected message built by
        // RTCChannelImplNEW$6.
        RTCChannelImplNEW.access$902(this.this$0, System.currentTimeMillis());
        JSONObject debugInfo = new JSONObject();
        try {
            debugInfo.put("type", "roomInfo");
            debugInfo.put("time", Long.valueOf(System.currentTimeMillis()));
            debugInfo.put("roomId", roomInfo.roomId);
            debugInfo.put("rtoken", roomInfo.rtoken);
            debugInfo.put("tid", roomInfo.tid);
            debugInfo.put("sessionId", RTCChannelImplNEW.access$800(this.this$0));
        } catch (Exception e) {
            RTCChannelImplNEW.access$000().error("debugInfo put error:", e);
        }
        RTCChannelImplNEW.access$1300(this.this$0, debugInfo);
    }

    @Override // com.alipay.android.phone.multimedia.rtcapi.interf.callback.RtcApiEventListener
    public void onLeaveRoom() {
        if ($redirectTarget != null && PatchProxy.proxy(this, $redirectTarget, "12", void.class).isSupported) {
            return;
        }
        super.onLeaveRoom();
        RTCChannelImplNEW.access$000().info("onLeaveRoom success");
        // A disconnect message with the session id goes to the listener only when access$700 is
        // set. Otherwise the room exit is only logged.
        if (RTCChannelImplNEW.access$700(this.this$0) != null) {
            ModuleMsg moduleMessage = new ModuleMsg("channel_event", ModuleCommon.SUB_TYPE.EVENT_CHANNEL_DISCONNECTED.getValue());
            moduleMessage.setValue("session_id.string", RTCChannelImplNEW.access$800(this.this$0));
            RTCChannelImplNEW.access$700(this.this$0).onChannelMsg(moduleMessage);
        }
    }

    @Override // com.alipay.android.phone.multimedia.rtcapi.interf.callback.RtcApiEventListener
    public void onNotifyEvent(String message) {
        if ($redirectTarget != null && PatchProxy.proxy(message, this, $redirectTarget, "15", String.class, void.class).isSupported) {
            return;
        }
        RTCChannelImplNEW.access$000().info("onNotifyEvent params:" + message);
        if (RTCChannelImplNEW.access$700(this.this$0) == null) {
            return;
        }
        // The engine's notify text is passed on unparsed in rtc_param.string, tagged with the
        // session id.
        ModuleMsg moduleMessage = new ModuleMsg("channel_event", ModuleCommon.SUB_TYPE.EVENT_RTC_.getValue());
        moduleMessage.setValue("rtc_param.string", message);
        moduleMessage.setValue("session_id.string", RTCChannelImplNEW.access$800(this.this$0));
        RTCChannelImplNEW.access$700(this.this$0).onChannelMsg(moduleMessage);
    }

    @Override // com.alipay.android.phone.multimedia.rtcapi.interf.callback.RtcApiEventListener
    public CustomAudioResult onNeedCustomAudioData(ByteBuffer data, String userId) {
        if ($redirectTarget != null) {
            // Unlike the void callbacks, a supported patch here also supplies the returned
            // CustomAudioResult.
            PatchProxyResult redirect = PatchProxy.proxy(new Object[]{data, userId, ByteBuffer.class, String.class, CustomAudioResult.class}, this, $redirectTarget, "14");
            if (redirect.isSupported) {
                return (CustomAudioResult) redirect.result;
            }
        }
        CustomAudioResult result = new CustomAudioResult();
        // In IDLE, _END or ERROR, the engine is told the stream is finished: noMoreAudioData is
        // true, the length is zero, and the buffer is left untouched.
        if (RTCChannelImplNEW.access$600(this.this$0).getCurrentState() == RTCChannelImplNEW.State.IDLE || RTCChannelImplNEW.access$600(this.this$0).getCurrentState() == RTCChannelImplNEW.State._END || RTCChannelImplNEW.access$600(this.this$0).getCurrentState() == RTCChannelImplNEW.State.ERROR) {
            result.noMoreAudioData = true;
            result.lenth = 0;
            RTCChannelImplNEW.access$000().info("audio channel end");
            return result;
        }
        long startTime = System.currentTimeMillis();
        try {
            // The request size is the buffer's capacity, not its remaining bytes, and every copy
            // below uses the backing array starting at arrayOffset. A buffer without an accessible
            // array throws from array(), and the catch then sets the length to zero.
            int captureNeedNum = data.capacity();
            result.noMoreAudioData = false;
            // Silence is supplied when access$2100 holds no buffer, or when access$2200 is set and
            // fewer bytes are buffered than requested. For example, with capacity 640,
            // getTotalSize 320 and access$2200 true, the engine gets 640 zero bytes. With
            // access$2200 false, takeBlock is asked for 640 and its return value becomes the
            // length.
            if (RTCChannelImplNEW.access$2100(this.this$0) == null || (RTCChannelImplNEW.access$2200(this.this$0) && RTCChannelImplNEW.access$2100(this.this$0).getTotalSize() < data.capacity())) {
                byte[] mute = new byte[data.capacity()];
                System.arraycopy(mute, 0, data.array(), data.arrayOffset(), data.capacity());
                result.lenth = data.capacity();
                // The counter advanced by access$2308 and read by access$2300 limits logging to
                // values divisible by 100. For example, 100 and 200 log, while 101 does not.
                RTCChannelImplNEW.access$2308(this.this$0);
                if (RTCChannelImplNEW.access$2300(this.this$0) % 100 == 0) {
                    RTCChannelImplNEW.access$000().info("onNeedCustomAudioData mute data len:" + data.capacity());
                }
                return result;
            } else {
                if (RTCChannelImplNEW.access$2100(this.this$0) != null) {
                    result.lenth = RTCChannelImplNEW.access$2100(this.this$0).takeBlock(data.array(), data.arrayOffset(), data.capacity());
                } else {
                    result.lenth = 0;
                }
                long takeCost = System.currentTimeMillis() - startTime;
                // Only takes slower than 100 ms are logged, together with their cost.
                if (takeCost > 100) {
                    RTCChannelImplNEW.access$000().info("take audioBuffer cost " + takeCost + "ms");
                }
                // When access$200 is set, a copy of the block given to the engine is passed to
                // sendPlayAudio.
                if (RTCChannelImplNEW.access$200(this.this$0)) {
                    byte[] cloneAudioBuffer = new byte[captureNeedNum];
                    // Only a positive length is copied, and at most captureNeedNum bytes, so a
                    // zero-length take sends nothing to sendPlayAudio.
                    if (result.lenth > 0) {
                        System.arraycopy(data.array(), data.arrayOffset(), cloneAudioBuffer, 0, Math.min(result.lenth, captureNeedNum));
                        this.this$0.sendPlayAudio(cloneAudioBuffer);
                    }
                }
            }
        } catch (Exception e) {
            // An exception raised while filling, including one from takeBlock or sendPlayAudio,
            // reports length zero and leaves noMoreAudioData false, so an error here does not end
            // the stream.
            RTCChannelImplNEW.access$000().info("take audioBuffer end");
            result.lenth = 0;
        }
        // This periodic log reads a separate counter, access$2400, which this method does not
        // change.
        if (RTCChannelImplNEW.access$2400(this.this$0) % 100 == 0) {
            RTCChannelImplNEW.access$000().info("onNeedCustomAudioData lenth " + result.lenth + " noMoreAudioData " + result.noMoreAudioData);
        }
        return result;
    }

    // Entry points used by the callbacks created in this listener.
    public static void dispatchRecvData(RTCChannelImplNEW$7 listener, ModuleMsg recvMsg) {
        if ($redirectTarget != null && PatchProxy.proxy(new Object[]{listener, recvMsg, RTCChannelImplNEW$7.class, ModuleMsg.class, void.class}, null, $redirectTarget, "1").isSupported) {
            return;
        }
        // Forwards to handleRecvMsg on the given instance, which drops open-session messages and
        // passes the rest to the listener.
        listener.handleRecvMsg(recvMsg);
    }

    public static void dispatchDataSourceEvent(RTCChannelImplNEW$7 listener) {
        if ($redirectTarget != null && PatchProxy.proxy(listener, null, $redirectTarget, "2", RTCChannelImplNEW$7.class, void.class).isSupported) {
            return;
        }
        // Runs the flush that onDataSourceEvent posts after the data uplink connects.
        listener.sendPendingData();
    }

    /**
     * Callback for each sendDataSourceData call made in sendPendingData. It only logs the sent
     * length together with the engine's result message and code.
     */
    public static void onSendResult(byte[] data, IResultCallback.Result result) {
        if ($redirectTarget != null && PatchProxy.proxy(new Object[]{data, result, byte[].class, IResultCallback.Result.class, void.class}, null, $redirectTarget, "3").isSupported) {
            return;
        }
        logSendResult(data, result);
    }

    public static void logSendResult(byte[] data, IResultCallback.Result result) {
        if ($redirectTarget != null && PatchProxy.proxy(new Object[]{data, result, byte[].class, IResultCallback.Result.class, void.class}, null, $redirectTarget, "4").isSupported) {
            return;
        }
        RTCChannelImplNEW.access$000().info("sendDataInner send data len:" + data.length + ", retMsg:" + result.resultMsg() + ",code:" + result.resultCode());
    }

    public final void sendPendingData() {
        if ($redirectTarget != null && PatchProxy.proxy(this, $redirectTarget, "5", void.class).isSupported) {
            return;
        }
        // access$2500 must yield byte arrays and support Iterator.remove, because entries are
        // removed during the loop.
        Iterator iterText = RTCChannelImplNEW.access$2500(this.this$0).iterator();
        while (iterText.hasNext()) {
            byte[] sendArray = (byte[]) iterText.next();
            if (sendArray != null) {
                DataSourceSendParams dataSourceSendParams = new DataSourceSendParams();
                dataSourceSendParams.data = sendArray;
                dataSourceSendParams.isBinary = true;
                // Each non-null entry is removed after this step even when access$2600 is null and
                // nothing was sent. Null entries are skipped and stay in the collection.
                if (RTCChannelImplNEW.access$2600(this.this$0) != null) {
                    // Each packet is sent as binary data, and its result is logged through
                    // onSendResult with the same array.
                    RTCChannelImplNEW.access$2600(this.this$0).obtainRtcMediaService().sendDataSourceData(dataSourceSendParams, result -> onSendResult(sendArray, result));
                }
                iterText.remove();
            }
        }
    }

    public final void handleRecvMsg(ModuleMsg recvMsg) {
        if ($redirectTarget != null && PatchProxy.proxy(recvMsg, this, $redirectTarget, "6", ModuleMsg.class, void.class).isSupported) {
            return;
        }
        // An open-session message is consumed here: it only produces a receiveOpenSession debug
        // record and never reaches the listener.
        if (recvMsg != null && recvMsg.subtype == ModuleCommon.SUB_TYPE.EVENT_OPEN_SESSION.getValue()) {
            JSONObject debugInfo = new JSONObject();
            try {
                debugInfo.put("type", "receiveOpenSession");
                debugInfo.put("time", Long.valueOf(System.currentTimeMillis()));
            } catch (Exception e) {
                RTCChannelImplNEW.access$000().error("debugInfo put error:", e);
            }
            RTCChannelImplNEW.access$1300(this.this$0, debugInfo);
            return;
        }
        // Every other non-null message goes to the listener in access$700. A null message, or a
        // missing listener, means the message is dropped.
        if (RTCChannelImplNEW.access$700(this.this$0) != null && recvMsg != null) {
            RTCChannelImplNEW.access$700(this.this$0).onChannelMsg(recvMsg);
        }
    }
}
