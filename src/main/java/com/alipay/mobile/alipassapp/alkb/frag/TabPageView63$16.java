/*
 * Runnable that hides a floating view on TabPageView63. When the page's broadcastReceiver accessor
 * returns non-null, it calls hide on the object returned by recommendFloatView. run and __run_stub
 * both lead to the same private body, each behind its own patch check, and run may instead be
 * diverted through DexAOPEntry.
 */
package com.alipay.mobile.alipassapp.alkb.frag;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-alipassapp", ExportJarName="unknown", Level="product", Product="卡包")
public class TabPageView63$16
  implements Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect $redirectTarget;
  final TabPageView63 this$0;
  
  public TabPageView63$16(TabPageView63 pageView)
  {
    if ($redirectTarget != null)
    {
      // On the patch path the page is taken from slot 0 of the returned ConstructorCode, and
      // afterSuper replaces the plain assignment below.
      ConstructorCode code = PatchProxy.proxy($redirectTarget, "0", new Object[] { pageView });
      if (code != null)
      {
        this.this$0 = ((TabPageView63)code.getFieldValue(0));
        code.afterSuper(this);
        return;
      }
    }
    this.this$0 = pageView;
  }
  
  private void __run_stub_private()
  {
    if (($redirectTarget != null) && (PatchProxy.proxy(this, $redirectTarget, "2", Void.TYPE).isSupported)) {
      return;
    }
    // A null result skips hide entirely, so the float view keeps its current visibility.
    if (TabPageView63.broadcastReceiver(this.this$0) != null) {
      TabPageView63.recommendFloatView(this.this$0).hide();
    }
  }
  
  @Override
  public void __run_stub()
  {
    if (($redirectTarget != null) && (PatchProxy.proxy(this, $redirectTarget, "1", Void.TYPE).isSupported)) {
      return;
    }
    __run_stub_private();
  }
  
  @Override
  public void run()
  {
    if (($redirectTarget != null) && (PatchProxy.proxy(this, $redirectTarget, "3", Void.TYPE).isSupported)) {
      return;
    }
    // Route through the DexAOP hook when Runnable interception is enabled
    if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == TabPageView63$16.class))
    {
      // Because of the exact getClass() comparison, only this class and not a subclass is handed
      // to the proxy. In every other case the body runs directly below.
      DexAOPEntry.java_lang_Runnable_run_proxy(TabPageView63$16.class, this);
      return;
    }
    __run_stub_private();
  }
}
