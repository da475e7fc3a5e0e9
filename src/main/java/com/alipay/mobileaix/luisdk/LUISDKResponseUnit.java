/*
 * Holds one piece of a response: identifiers tying it to a session, chat and item, a JSON content
 * payload, status and length fields and streaming flags, with a toString that summarises part of
 * it.
 */
package com.alipay.mobileaix.luisdk;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

import org.json.JSONObject;

@MpaasClassInfo(ExportJarName="internalapi", Level="container", BundleName="android-phone-wallet-mobileaix", Product="MaiDecision")
public class LUISDKResponseUnit
{
  public static ChangeQuickRedirect changeQuickRedirect;
  public String chatId;
  public String sessionId;
  public String itemId;
  public String index;
  public String contentType;
  public String resultType;
  /**
   * This is org.json's JSONObject, unlike the fastjson JSONObject passed to
   * LUISDKServiceCallback.onQueryStatusChanged, so values cannot move between the two without
   * conversion.
   */
  public JSONObject content;
  public int status;
  public int textLength;
  public String orginText;
  public String orginContent;
  public String actionType;
  /**
   * hasNext and streamHasNext are separate flags; both stay false, and turn stays 0, unless a
   * producer sets them, since these initialisers only repeat the Java defaults.
   */
  public boolean hasNext = false;
  public boolean streamHasNext = false;
  public int turn = 0;
  public Map<String, Object> extParams;
  
  public LUISDKResponseUnit()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
  }
  
  public String toString()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", String.class);
      if (result.isSupported) {
        return (String) result.result;
      }
    }
    // Only the identifiers, the types, hasNext and content are printed, while status, textLength,
    // the orgin fields, turn and extParams are left out. A null content prints as null through
    // String.valueOf.
    return "LUISDKResponseUnit{chatId='" + chatId + '\'' + ", sessionId='" + sessionId + '\'' + ", itemId='" + itemId + '\'' + ", index='" + index + '\'' + ", contentType='" + contentType + '\'' + ", resultType='" + resultType + '\'' + ", hasNext=" + hasNext + ", content=" + String.valueOf(content) + '}';
  }
}
