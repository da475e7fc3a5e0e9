/*
 * Closes a single H5 page when run, for example on the handler that the FBWebViewCache uses when
 * it replaces a cached page. run either calls __run_stub_private directly or routes through
 * DexAOPEntry, and __run_stub runs the same body.
 */
package com.alipay.android.app.template;

import com.alipay.birdnest.util.FBLogger;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.h5container.api.H5Page;

@MpaasClassInfo(BundleName="android-phone-wallet-templatemanager", ExportJarName="api", Level="base-component", Product="鸟巢")
public class DynamicTemplateServiceImpl$4$7
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect changeQuickRedirect;
  public H5Page page;

  public DynamicTemplateServiceImpl$4$7(H5Page page)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { page });
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.page = page;
  }

  private final void __run_stub_private()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
      return;
    }
	    
    // A failure in exitPage, including a null page causing a NullPointerException, is logged. It
    // is not thrown to the handler or thread that runs this task.
    try
    {
      this.page.exitPage();
    }
    catch (Throwable e)
    {
      FBLogger.e("DynamicTemplateService", "exception: ", e);
    }
  }

  @Override
  public final void __run_stub()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
      return;
    }
    __run_stub_private();
  }

  @Override
  public final void run()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
      return;
    }
    // The DexAOPEntry route is taken only when bit 2 of DexAOPCenter.sFlag is set and the object
    // is exactly this class. Otherwise the body runs directly.
    if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == DynamicTemplateServiceImpl$4$7.class) {
      DexAOPEntry.java_lang_Runnable_run_proxy(DynamicTemplateServiceImpl$4$7.class, this);
      return;
    }
    __run_stub_private();
  }
}
