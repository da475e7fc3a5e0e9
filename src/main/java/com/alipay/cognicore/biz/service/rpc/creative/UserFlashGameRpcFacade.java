/*
 * Declares a single remote operation that creates a flash game room from a GameRoomCreateReqPB,
 * under the same CheckLogin and SignCheck annotations as the other facades.
 */
package com.alipay.cognicore.biz.service.rpc.creative;

import com.alipay.cognicore.biz.service.rpc.creative.req.GameRoomCreateReqPB;
import com.alipay.cognicore.biz.service.rpc.creative.result.GameRoomCreateResultPB;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;
import com.alipay.mobile.framework.service.ext.annotation.CheckLogin;

/**
 * Bundle and product metadata matching the other facades.
 */
@MpaasClassInfo(BundleName="mobileapi-cognicore", ExportJarName="unknown", Level="product", Product=":mobileapi-cognicore")
public abstract interface UserFlashGameRpcFacade
{
  @CheckLogin
  @SignCheck
  @OperationType("alipay.cognicore.flashgame.room.create")
  public abstract GameRoomCreateResultPB createRoom(GameRoomCreateReqPB paramGameRoomCreateReqPB);
}
