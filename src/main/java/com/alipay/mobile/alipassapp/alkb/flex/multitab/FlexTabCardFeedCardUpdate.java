/*
 * Wraps one card update as a Runnable so the caller can post it to a view queue.
 * FlexTabCardFeedView.updateCardData builds it with the card, the new JSON data and itself, then
 * posts it. When it runs, the card's template data is replaced through modifyTemplateData. run,
 * __run_stub and the private body all lead to that single call, unless a redirect or the DexAOP
 * proxy takes the call first.
 */
package com.alipay.mobile.alipassapp.alkb.flex.multitab;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.json.JSONObject;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class FlexTabCardFeedCardUpdate
  implements Runnable_run__stub, Runnable
{
  /**
   * When non-null, each constructor and method first hands its call to this redirect through
   * PatchProxy, and skips its own body if the returned result is marked supported.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  final CSCardInstance instance;
  final JSONObject data;
  final FlexTabCardFeedView owner;
  
  public FlexTabCardFeedCardUpdate(FlexTabCardFeedView paramFlexTabCardFeedView, CSCardInstance paramCSCardInstance, JSONObject paramJSONObject)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // A redirect that returns constructor code supplies all three final fields by index, in the
      // order instance, data, owner, which is not the argument order.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { paramFlexTabCardFeedView, paramCSCardInstance, paramJSONObject });
      if (code != null)
      {
        this.instance = (CSCardInstance)code.getFieldValue(0);
        this.data = (JSONObject)code.getFieldValue(1);
        this.owner = (FlexTabCardFeedView)code.getFieldValue(2);
        code.afterSuper(this);
        return;
      }
    }
    this.owner = paramFlexTabCardFeedView;
    this.instance = paramCSCardInstance;
    this.data = paramJSONObject;
  }
  
  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported)) {
      return;
    }
    // No null check is needed on the path shown, because updateCardData posts this object only
    // when both the card and the data are non-null.
    this.instance.modifyTemplateData(this.data);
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
      // The call is routed through the DexAOP proxy only when bit 2 of sFlag is set and the object
      // is exactly this class, so a subclass runs the body directly.
      if (((DexAOPCenter.sFlag & 2) != 0) && (getClass() == FlexTabCardFeedCardUpdate.class))
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(FlexTabCardFeedCardUpdate.class, this);
        return;
      }
      __run_stub_private();
    }
    catch (Throwable localThrowable)
    {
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
