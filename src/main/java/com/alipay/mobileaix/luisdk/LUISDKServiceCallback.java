/*
 * Declares how a session reports back to its caller: whole responses, query status changes and
 * per-card status changes. It also holds two groups of int constants that name card and query
 * states.
 */
package com.alipay.mobileaix.luisdk;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="internalapi", Level="container", BundleName="android-phone-wallet-mobileaix", Product="MaiDecision")
public abstract interface LUISDKServiceCallback
{
  public abstract void output(LUISDKResponseInfo responseInfo);
  
  /**
   * data is fastjson's JSONObject, while response units and LUISDKSession.onXUICardStatusChange
   * use org.json, so the two types are not interchangeable.
   */
  public abstract void onQueryStatusChanged(String sessionId, String chatId, int status, JSONObject data);
  
  /**
   * status is a plain int, so the signature does not limit it to the LUISDKCardStatus values.
   */
  public abstract void onCardStatusChange(String sessionId, String chatId, String cardId, int status, LUISDKCardInfo cardInfo);
  
  @MpaasClassInfo(ExportJarName="internalapi", Level="container", BundleName="android-phone-wallet-mobileaix", Product="MaiDecision")
  public static abstract interface LUISDKCardStatus
  {
    public static final int LUISDKCardStatusUnknow = -1;
    public static final int LUISDKCardStatusError = 0;
    public static final int LUISDKCardStatusLoadding = 1;
    public static final int LUISDKCardStatusThinking = 2;
    public static final int LUISDKCardStatusGen = 3;
    public static final int LUISDKCardStatusEnd = 4;
    public static final int LUISDKCardStatusStop = 5;
    public static final int LUISDKCardStatusRewrite = 6;
    public static final int LUISDKCardStatusTimeout = 7;
  }
  
  @MpaasClassInfo(ExportJarName="internalapi", Level="container", BundleName="android-phone-wallet-mobileaix", Product="MaiDecision")
  public static abstract interface LUISDKQueryStatus
  {
    /**
     * The values are not contiguous: 2 and 3 have no name in this set, and -1 marks unknown, as in
     * the card set.
     */
    public static final int LUISDKQueryStatusUnknow = -1;
    public static final int LUISDKQueryStatusStart = 1;
    public static final int LUISDKQueryStatusCancel = 4;
    public static final int LUISDKQueryStatusComplete = 5;
    public static final int LUISDKQueryStatusFail = 6;
    public static final int LUISDKQueryStatusSecurityRewrite = 7;
  }
}
