/*
 * Click listener that dismisses the object returned by access$600 for the owning service, then
 * passes a token and a code to _access$700. onClick sends an exact-class instance through
 * DexAOPEntry's click proxy and a subclass instance straight to the body. __onClick_stub also
 * reaches the same body. Every entry point first offers the call to PatchProxy when
 * changeQuickRedirect is set and stops if the proxy reports it as supported.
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
public class UnifyLoginService$10
  implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub
{
  public static ChangeQuickRedirect changeQuickRedirect;
  public final UnifyLoginService this$0;
  public final String val$code;
  public final String val$token;

  /**
   * The first string is stored as val$token and the second as val$code. _access$700 later receives
   * them as token then code, so callers must keep this argument order.
   */
  public UnifyLoginService$10(UnifyLoginService paramUnifyLoginService, String paramString1, String paramString2)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { paramUnifyLoginService, paramString1, paramString2 });
      if (code != null) {
        this.this$0 = (UnifyLoginService)code.getFieldValue(0);
        this.val$code = (String)code.getFieldValue(1);
        this.val$token = (String)code.getFieldValue(2);
        code.afterSuper(this);
        return;
      }
    }
    this.this$0 = paramUnifyLoginService;
    this.val$token = paramString1;
    this.val$code = paramString2;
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
      // Unlike run() in UnifyLoginService$12, no DexAOPCenter flag is checked here. Every
      // exact-class instance goes through the proxy, and only a subclass bypasses it.
      if (getClass() != UnifyLoginService$10.class)
      {
        __onClick_stub_private(paramView);
        return;
      }
      DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(UnifyLoginService$10.class, this, paramView);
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
    // The dismiss happens before _access$700, so the follow-up call starts with that object
    // already closed.
    UnifyLoginService.access$600(this.this$0).dismiss();
    UnifyLoginService._access$700(this.this$0, this.val$token, this.val$code);
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable paramThrowable) throws T
  {
    throw (T)paramThrowable;
  }
}
