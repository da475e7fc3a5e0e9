/*
 * Click listener whose only effect is to dismiss the object that access$600 returns for the owning
 * service. onClick routes an exact-class instance through DexAOPEntry's click proxy and a subclass
 * straight to __onClick_stub_private, which __onClick_stub also calls. Each of these steps, like
 * the constructor, first offers the call to PatchProxy when changeQuickRedirect is set and stops
 * if the proxy reports it as supported.
 */
package com.ali.user.mobile.loginupgrade.service.unify;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-securitycommon-aliuser", Level="base-component", Product="unknown")
public class UnifyLoginService$11
  implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub
{
  public static ChangeQuickRedirect changeQuickRedirect;
  public final UnifyLoginService this$0;

  /**
   * Only the service is captured, so a click acts on whatever access$600 returns at click time,
   * not at construction.
   */
  public UnifyLoginService$11(UnifyLoginService paramUnifyLoginService)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { paramUnifyLoginService });
      if (code != null) {
        this.this$0 = (UnifyLoginService)code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this.this$0 = paramUnifyLoginService;
  }

  @Override
  public void onClick(View paramView)
  {
    try
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if ((redirect != null) && (PatchProxy.proxy(paramView, this, redirect, "3", View.class, void.class).isSupported)) {
        return;
      }
      // getClass() is compared by identity. A subclass therefore always skips the DexAOPEntry
      // proxy, while this exact class always takes it, with no flag check.
      if (getClass() != UnifyLoginService$11.class)
      {
        __onClick_stub_private(paramView);
        return;
      }
      DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(UnifyLoginService$11.class, this, paramView);
    }
    catch (Throwable localThrowable)
    {
      throw rethrow$(localThrowable);
    }
  }
  
  @Override
  public void __onClick_stub(View paramView)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(paramView, this, redirect, "1", View.class, void.class).isSupported)) {
      return;
    }
    
    __onClick_stub_private(paramView);
  }
  
  private void __onClick_stub_private(View paramView)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(paramView, this, redirect, "2", View.class, void.class).isSupported)) {
      return;
    }
    // Unlike UnifyLoginService$10, nothing follows the dismiss, and no token or code is passed on.
    UnifyLoginService.access$600(this.this$0).dismiss();
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable paramThrowable) throws T
  {
    throw (T)paramThrowable;
  }
}
