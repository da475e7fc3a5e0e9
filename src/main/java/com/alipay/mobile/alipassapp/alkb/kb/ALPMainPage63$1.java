/*
 * Click listener that hands a tapped log-info entry back to its page: the constructor captures the
 * page and the LogInfo, and a click ends in mainPage.onLogInfoClick(info). Each method first
 * offers the call to changeQuickRedirect with its own method id and skips its own body when the
 * redirect reports the call as supported. onClick picks the route, AOP proxy or direct;
 * __onClick_stub is the entry the stub interface exposes; __onClick_stub_private holds the real
 * work, so changes to behaviour belong there.
 */
package com.alipay.mobile.alipassapp.alkb.kb;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.kabaoprod.biz.mwallet.pass.model.dynamic.LogInfo;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class ALPMainPage63$1
  implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * LogInfo handed to the page on click; a redirect supplies it as field index 0.
   */
  final LogInfo info;
  /**
   * Page that receives the click; a redirect supplies it as field index 1, the reverse of the
   * constructor's argument order.
   */
  final ALPMainPage63 mainPage;

  public ALPMainPage63$1(ALPMainPage63 mainPage, LogInfo info)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // An installed patch may supply the captured values instead.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { mainPage, info });
      if (code != null)
      {
        this.info = (LogInfo) code.getFieldValue(0);
        this.mainPage = (ALPMainPage63) code.getFieldValue(1);
        // afterSuper runs with both fields already set, and the return skips the plain assignments
        // below.
        code.afterSuper(this);
        return;
      }
    }
    this.mainPage = mainPage;
    this.info = info;
  }

  @Override
  public void onClick(View view)
  {
    try
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported)
      {
        return;
      }
      // A subclass instance skips the AOP proxy and runs the body directly; only an exact
      // ALPMainPage63$1 goes through DexAOPEntry.
      if (getClass() != ALPMainPage63$1.class)
      {
        __onClick_stub_private(view);
        return;
      }
      DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ALPMainPage63$1.class, this, view);
    }
    catch (Throwable throwable)
    {
      throw sneakyThrow(throwable);
    }
  }

  @Override
  public void __onClick_stub(View view)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported)
    {
      return;
    }
    __onClick_stub_private(view);
  }

  private void __onClick_stub_private(View view)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported)
    {
      return;
    }
    try
    {
      this.mainPage.onLogInfoClick(this.info);
    }
    catch (Exception e)
    {
      // Failures inside onLogInfoClick are logged and not rethrown, so one bad entry cannot break
      // click dispatch.
      AlipassLogger.exception("ALPMainPage63", e);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
