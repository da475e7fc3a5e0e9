/*
 * Holds the dimension values for one monitor report: getD1 through getD5 return participate type,
 * call type, RTC error code, RPC error and room error, and getExtInfo returns extra key-value
 * pairs. Int fields go out as decimal strings, so an unset int reports "0" while an unset string
 * reports null.
 */
package com.alipay.android.phone.wallet.chatRTC.monitor;

import com.alipay.android.phone.mobilesdk.monitorsdk.dim.ExtDimension;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-chatRTC", ExportJarName = "unknown", Level = "product", Product = ":android-phone-chatRTC")
public class VoiceCallDimension extends ExtDimension {
    private String rpc;//RPC的原始错误
    private int callType;
    private int participateType;

    /**
     * getExtInfo returns this same map, not a copy, so entries added through addRoomId after the
     * call still show up in it.
     */
    private Map<String, String> extParams = new HashMap<>();
    private int rtcErrorCode;
    private String roomError;

    public void addRoomId(String roomId){
        // A second call replaces the earlier room id, since the map keeps one value per key.
        extParams.put("roomId", roomId);
    }

    @Override
    public String getD1() {
        return participateType+"";
    }

    @Override
    public String getD2() {
        return callType+"";
    }

    @Override
    public String getD3() {
        return rtcErrorCode+"";
    }

    @Override
    public String getD4() {
        return rpc;
    }

    @Override
    public String getD5() {
        return roomError;
    }

    @Override
    public Map<String, String> getExtInfo() {
        return extParams;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setParticipateType(int participateType) {
        this.participateType = participateType;
    }

    public void setRoomError(String roomError) {
        this.roomError = roomError;
    }

    public void setRpc(String rpc) {
        this.rpc = rpc;
    }

    public void setRtcErrorCode(int rtcErrorCode) {
        this.rtcErrorCode = rtcErrorCode;
    }


    @Override
    public String toString() {
        // Fields are joined in the same order as D1 to D5, followed by the extra map, for log
        // output.
        return "VoiceCallDimension{" +
                "participateType=" + participateType +
                ", callType=" + callType +
                ", rtcErrorCode=" + rtcErrorCode +
                ", rpc='" + rpc +
                ", roomError='" + roomError + '\'' +
                ", extParams=" + extParams +
                '}';
    }
}
