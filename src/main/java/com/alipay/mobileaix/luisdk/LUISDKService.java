/*
 * Exposes a process-wide singleton that links sessions to the card and XUI layers. It creates
 * sessions, forwards item copying and teardown to XUIService, and renders cards through a
 * CSService that it looks up lazily in the application context. Each method first consults
 * PatchProxy when the static redirect is set, and returns the patched result if that result is
 * supported. The cached CSService reference is the only instance state, and it is filled on the
 * first process call.
 */
package com.alipay.mobileaix.luisdk;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antcardsdk.api.CSProcessOption;
import com.alipay.mobile.antcardsdk.api.CSService;
import com.alipay.mobile.antcardsdk.api.model.card.CSCard;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.antcardsdk.api.model.card.CSTemplateInfo;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xui.XUIService;

import java.util.List;

@MpaasClassInfo(ExportJarName="internalapi", Level="container", BundleName="android-phone-wallet-mobileaix", Product="MaiDecision")
public class LUISDKService
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Cached after the first successful lookup in process. It stays null while the lookup fails, so
   * the lookup is retried on every call until it succeeds.
   */
  public CSService csService;
  /**
   * This is volatile so that the unlocked first check in getInstance sees a fully constructed
   * object published by another thread.
   */
  public static volatile LUISDKService instance = null;
  
  public LUISDKService()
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
  
  public static LUISDKService getInstance()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "4", LUISDKService.class);
      if (result.isSupported) {
        return (LUISDKService) result.result;
      }
    }
    // This is double-checked locking. The outer test skips the lock once the instance exists, and
    // the inner test stops two threads that both saw null from each creating an instance.
    if (instance == null) {
      synchronized (LUISDKService.class)
      {
        if (instance == null) {
          instance = new LUISDKService();
        }
      }
    }
    return instance;
  }
  
  public String copyItemContent(CSCardInstance cardInstance, String itemIndex)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      Object[] args = new Object[] { cardInstance, itemIndex, CSCardInstance.class, String.class, String.class };
      PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
      if (result.isSupported) {
        return (String) result.result;
      }
    }
    return XUIService.getInstance().copyItemContent(cardInstance, itemIndex);
  }
  
  public LUISDKSession createSession(String sessionId, LUISDKSessionInfo info)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      Object[] args = new Object[] { sessionId, info, String.class, LUISDKSessionInfo.class, LUISDKSession.class };
      PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "2");
      if (result.isSupported) {
        return (LUISDKSession) result.result;
      }
    }
    // A new session object is built on every call. Passing the same sessionId twice gives two
    // separate sessions, because nothing is registered or cached here.
    return new LUISDKSessionNew(sessionId, info);
  }
  
  public void destroyBiz(String sessionId, String chatId)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      Object[] args = new Object[] { sessionId, chatId, String.class, String.class, void.class };
      if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
        return;
      }
    }
    // Exceptions from XUIService are logged and swallowed, so the caller gets no signal that
    // teardown failed.
    try
    {
      XUIService.getInstance().destroyWithCard(sessionId, sessionId, chatId);
    }
    catch (Exception e)
    {
      LoggerFactory.getTraceLogger().error("LUISDKService", e);
    }
  }
  
  @SuppressWarnings("unchecked")
  public List<CSCardInstance> process(List<CSCard> csCards, List<CSTemplateInfo> templateInfos, CSProcessOption option)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      Object[] args = new Object[] { csCards, templateInfos, option, List.class, List.class, CSProcessOption.class, List.class };
      PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "5");
      if (result.isSupported) {
        return (List<CSCardInstance>) result.result;
      }
    }
    // This stays null if the lookup or the processing throws, so callers must treat a null list as
    // failure.
    List<CSCardInstance> instances = null;
    
    try
    {
      if (csService == null) {
        // If the context returns null, the next line throws a NullPointerException, which the
        // catch logs. The field then stays null, and a later call retries the lookup.
        csService = ((CSService)AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(CSService.class.getName()));
      }
      instances = csService.process(csCards, templateInfos, option);
    }
    catch (Exception e)
    {
      LoggerFactory.getTraceLogger().error("LUISDKService", e);
    }
    return instances;
  }
}
