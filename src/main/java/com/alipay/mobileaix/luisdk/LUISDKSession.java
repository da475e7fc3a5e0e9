/*
 * Defines a conversation session. Callers send queries with a callback, stop them by chatId, set
 * extra parameters, render cards and close the session, while the XUI layer pushes card connection
 * and status events in.
 */
package com.alipay.mobileaix.luisdk;

import com.alipay.mobile.antcardsdk.api.CSProcessOption;
import com.alipay.mobile.antcardsdk.api.model.card.CSCard;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.antcardsdk.api.model.card.CSTemplateInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

import org.json.JSONObject;

@MpaasClassInfo(ExportJarName="internalapi", Level="container", BundleName="android-phone-wallet-mobileaix", Product="MaiDecision")
public abstract interface LUISDKSession
{
  public abstract String getSessionId();
  
  /**
   * The callback is passed with each query rather than once per session, so different queries may
   * report to different listeners.
   */
  public abstract void query(LUISDKQueryInfo queryInfo, LUISDKServiceCallback callback);
  
  public abstract void stopQuery(String chatId);
  
  public abstract void stopQuery(String chatId, String reason);
  
  public abstract void setExtParams(String key, String value);
  
  public abstract void closeSession();
  
  public abstract List<CSCardInstance> process(List<CSCard> cards, List<CSTemplateInfo> templateInfos, CSProcessOption option);
  
  public abstract void onXUICardConnected(String sessionId, String cardId);
  
  /**
   * status arrives here as a String, but LUISDKServiceCallback.onCardStatusChange takes an int, so
   * an implementation that forwards one to the other must convert it.
   */
  public abstract void onXUICardStatusChange(String sessionId, String chatId, String cardId, String itemId, String status, String action, JSONObject data, String extra);
  
  public abstract boolean exit(String sessionId, String chatId, String reason);
}
