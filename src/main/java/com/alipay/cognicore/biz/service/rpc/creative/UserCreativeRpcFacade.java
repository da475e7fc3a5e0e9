/*
 * Declares four remote operations on a user's creatives: prompt recommendation, history query,
 * delete and download. Each method takes one request object and returns one result object. No
 * method depends on another's state or on call order. All four carry the same CheckLogin and
 * SignCheck annotations and differ only in their OperationType string, which names the operation
 * each call maps to.
 */
package com.alipay.cognicore.biz.service.rpc.creative;

import com.alipay.cognicore.biz.service.rpc.creative.req.CreativeDeleteReqPB;
import com.alipay.cognicore.biz.service.rpc.creative.req.CreativeDownloadReqPB;
import com.alipay.cognicore.biz.service.rpc.creative.req.CreativePromptRecReqPB;
import com.alipay.cognicore.biz.service.rpc.creative.req.CreativeQueryReqPB;
import com.alipay.cognicore.biz.service.rpc.creative.result.CreativeDeleteResultPB;
import com.alipay.cognicore.biz.service.rpc.creative.result.CreativeDownloadResultPB;
import com.alipay.cognicore.biz.service.rpc.creative.result.CreativePromptRecResultPB;
import com.alipay.cognicore.biz.service.rpc.creative.result.CreativeQueryResultPB;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;
import com.alipay.mobile.framework.service.ext.annotation.CheckLogin;

/**
 * Bundle and product metadata, identical to the values on the other facades and models beside it.
 */
@MpaasClassInfo(BundleName="mobileapi-cognicore", ExportJarName="unknown", Level="product", Product=":mobileapi-cognicore")
public abstract interface UserCreativeRpcFacade
{
  @CheckLogin
  @SignCheck
  @OperationType("alipay.cognicore.creative.prompt.recommend")
  public abstract CreativePromptRecResultPB recommendPrompt(CreativePromptRecReqPB paramCreativePromptRecReqPB);
  
  @CheckLogin
  @SignCheck
  @OperationType("alipay.cognicore.creative.history.query")
  public abstract CreativeQueryResultPB queryHistoryCreative(CreativeQueryReqPB paramCreativeQueryReqPB);
  
  @CheckLogin
  @SignCheck
  @OperationType("alipay.cognicore.creative.delete")
  public abstract CreativeDeleteResultPB deleteCreative(CreativeDeleteReqPB paramCreativeDeleteReqPB);
  
  @CheckLogin
  @SignCheck
  @OperationType("alipay.cognicore.creative.download")
  public abstract CreativeDownloadResultPB downloadCreative(CreativeDownloadReqPB paramCreativeDownloadReqPB);
}
