/*
 * Declares nine remote operations on flash apps: publishing, listing versions, reading and
 * modifying app info, recommendation, favoriting, querying history and favorite lists, and
 * sharing. Each method maps one request object to one result object under its own OperationType
 * string, with CheckLogin and SignCheck applied to all of them alike. The interface holds no state
 * and imposes no call order. The two list queries share both their request and result types, so a
 * change to FlashAppQueryReqPB or FlashAppQueryResultPB affects the history and favorite queries
 * at once.
 */
package com.alipay.cognicore.biz.service.rpc.creative;

import com.alipay.cognicore.biz.service.rpc.creative.req.FlashAppFavoriteReqPB;
import com.alipay.cognicore.biz.service.rpc.creative.req.FlashAppInfoModifyReqPB;
import com.alipay.cognicore.biz.service.rpc.creative.req.FlashAppInfoQueryReqPB;
import com.alipay.cognicore.biz.service.rpc.creative.req.FlashAppPublishReqPB;
import com.alipay.cognicore.biz.service.rpc.creative.req.FlashAppQueryReqPB;
import com.alipay.cognicore.biz.service.rpc.creative.req.FlashAppRecReqPB;
import com.alipay.cognicore.biz.service.rpc.creative.req.FlashAppShareReqPB;
import com.alipay.cognicore.biz.service.rpc.creative.req.FlashAppVersionQueryReqPB;
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppFavoriteResultPB;
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppInfoModifyResultPB;
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppInfoQueryResultPB;
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppPublishResultPB;
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppQueryResultPB;
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppRecResultPB;
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppShareResultPB;
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppVersionQueryResultPB;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;
import com.alipay.mobile.framework.service.ext.annotation.CheckLogin;

/**
 * Same bundle and product metadata as the other facades beside it.
 */
@MpaasClassInfo(BundleName="mobileapi-cognicore", ExportJarName="unknown", Level="product", Product=":mobileapi-cognicore")
public abstract interface UserFlashAppRpcFacade
{
  @CheckLogin
  @SignCheck
  @OperationType("alipay.cognicore.flashapp.publish")
  public abstract FlashAppPublishResultPB publish(FlashAppPublishReqPB paramFlashAppPublishReqPB);
  
  @CheckLogin
  @SignCheck
  @OperationType("alipay.cognicore.flashapp.version.query")
  public abstract FlashAppVersionQueryResultPB queryAppVersionList(FlashAppVersionQueryReqPB paramFlashAppVersionQueryReqPB);
  
  @CheckLogin
  @SignCheck
  @OperationType("alipay.cognicore.flashapp.info.query")
  public abstract FlashAppInfoQueryResultPB queryAppInfo(FlashAppInfoQueryReqPB paramFlashAppInfoQueryReqPB);
  
  @CheckLogin
  @SignCheck
  @OperationType("alipay.cognicore.flashapp.info.modify")
  public abstract FlashAppInfoModifyResultPB modifyAppInfo(FlashAppInfoModifyReqPB paramFlashAppInfoModifyReqPB);
  
  @CheckLogin
  @SignCheck
  @OperationType("alipay.cognicore.flashapp.recommend")
  public abstract FlashAppRecResultPB recommend(FlashAppRecReqPB paramFlashAppRecReqPB);
  
  @CheckLogin
  @SignCheck
  @OperationType("alipay.cognicore.flashapp.favorite")
  public abstract FlashAppFavoriteResultPB favorite(FlashAppFavoriteReqPB paramFlashAppFavoriteReqPB);
  
  /**
   * Has the same request and result types as queryFavoriteApp, so the OperationType string alone
   * decides which of the two operations a call reaches.
   */
  @CheckLogin
  @SignCheck
  @OperationType("alipay.cognicore.flashapp.history.query")
  public abstract FlashAppQueryResultPB queryHistoryApp(FlashAppQueryReqPB paramFlashAppQueryReqPB);
  
  /**
   * Counterpart of queryHistoryApp with identical parameter and return types; only the operation
   * string separates the favorite query from the history one.
   */
  @CheckLogin
  @SignCheck
  @OperationType("alipay.cognicore.flashapp.favorite.query")
  public abstract FlashAppQueryResultPB queryFavoriteApp(FlashAppQueryReqPB paramFlashAppQueryReqPB);
  
  @CheckLogin
  @SignCheck
  @OperationType("alipay.cognicore.flashapp.share")
  public abstract FlashAppShareResultPB share(FlashAppShareReqPB paramFlashAppShareReqPB);
}
