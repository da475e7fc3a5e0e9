/*
 * Carries a named notification and its parameter map to the feed's FlexCardFeedAdapter as a posted
 * Runnable. FlexTabCardFeedView.postnotification creates it and posts it to the view, so delivery
 * happens on a later turn of the view's message queue instead of inside the caller. The adapter is
 * looked up only when the task runs. run reaches the body either directly or through the DexAOP
 * proxy.
 */
package com.alipay.mobile.alipassapp.alkb.flex.multitab;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.alkb.flex.FlexCardFeedAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class FlexTabCardFeedPostNotification
  implements Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final String name;
  final Map params;
  final FlexTabCardFeedView owner;
  
  public FlexTabCardFeedPostNotification(FlexTabCardFeedView paramFlexTabCardFeedView, String paramString, Map paramMap)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // Constructor code supplied by the redirect fills the fields in the order name, params,
      // owner, which is not the argument order.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { paramFlexTabCardFeedView, paramString, paramMap });
      if (code != null)
      {
        this.name = (String)code.getFieldValue(0);
        this.params = (Map)code.getFieldValue(1);
        this.owner = (FlexTabCardFeedView)code.getFieldValue(2);
        code.afterSuper(this);
        return;
      }
    }
    this.owner = paramFlexTabCardFeedView;
    this.name = paramString;
    this.params = paramMap;
  }
  
  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported)) {
      return;
    }
    // Because owner.mAdapter is read at run time, an adapter created or replaced after posting is
    // the one used. With no adapter, the notification is dropped without a log.
    FlexCardFeedAdapter localAdapter = this.owner.mAdapter;
    if (localAdapter != null) {
      localAdapter.postNotification(this.name, this.params);
    }
  }
  
  @Override
  public void __run_stub()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported)) {
      return;
    }
    __run_stub_private();
  }
  
  @Override
  public void run()
  {
    try
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if ((redirect != null) && (PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported)) {
        return;
      }
      // The call is routed to the DexAOP proxy only when bit 2 of sFlag is set and this object is
      // exactly this class.
      if (((DexAOPCenter.sFlag & 2) != 0) && (getClass() == FlexTabCardFeedPostNotification.class))
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(FlexTabCardFeedPostNotification.class, this);
        return;
      }
      __run_stub_private();
    }
    catch (Throwable localThrowable)
    {
      // Any throwable, checked or not, leaves run unchanged through the generic rethrow.
      throw rethrow(localThrowable);
    }
  }
  
  // Rethrows any throwable without having to declare it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable paramThrowable) throws T
  {
    throw (T) paramThrowable;
  }
}
