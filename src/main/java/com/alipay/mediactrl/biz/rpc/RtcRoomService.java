package com.alipay.mediactrl.biz.rpc;

import com.alipay.mediactrl.biz.rpc.model.req.EndRtcRoomReqPB;
import com.alipay.mediactrl.biz.rpc.model.req.InitRtcRoomReqPB;
import com.alipay.mediactrl.biz.rpc.model.resp.EndRtcRoomRespPB;
import com.alipay.mediactrl.biz.rpc.model.resp.InitRtcRoomRespPB;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

/** Gateway RPC of the media-control service: opens (room, token, sign) and ends the RTC room of a live session. */
public interface RtcRoomService {
    @OperationType("alipay.mediactrl.rtcroom.init")
    @SignCheck
    InitRtcRoomRespPB initRtc(InitRtcRoomReqPB request);

    @OperationType("alipay.mediactrl.rtcroom.end")
    @SignCheck
    EndRtcRoomRespPB endRtc(EndRtcRoomReqPB request);
}
