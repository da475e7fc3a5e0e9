/*
 * Runnable that CUServiceImpl.startGetCUToken submits to an executor, keeping a reference to the
 * submitting CUServiceImpl. Its body only offers the call to the static patch redirect and
 * otherwise does nothing, ignoring the proxy result. run() may divert to the DexAOP run proxy when
 * that flag bit is set, while __run_stub reaches the body without that check.
 */
package com.alipay.multiapp.mobile.android.unifyauthentication.carrier.CU;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = "登录", BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount")
public class CUServiceImpl$1
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect changeQuickRedirect;
   final CUServiceImpl owner;

   /**
    * Patch-supplied constructor code provides owner through field value 0 instead of the argument;
    * the final owner is assigned once on either path.
    */
   public CUServiceImpl$1(CUServiceImpl cUServiceImpl) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{cUServiceImpl});
      if (code != null) {
        owner = (CUServiceImpl) code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    owner = cUServiceImpl;
  }

   @Override
   public void __run_stub() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
      return;
    }
    __run_stub_private();
  }

   private void __run_stub_private() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxy.proxy(this, redirect, "2", void.class);
    }
  }

   @Override
   public void run() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
      return;
    }
    // Route through the AOP proxy when run interception is enabled
    if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == CUServiceImpl$1.class) {
      DexAOPEntry.java_lang_Runnable_run_proxy(CUServiceImpl$1.class, this);
      return;
    }
    __run_stub_private();
  }
}
