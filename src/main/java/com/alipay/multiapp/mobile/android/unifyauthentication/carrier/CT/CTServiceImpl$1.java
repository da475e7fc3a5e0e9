/*
 * Runnable handed to an executor by CTServiceImpl.startGetCMToken. It keeps the submitting
 * CTServiceImpl and its body reads that instance's mAppSecret inside a try that logs any
 * Throwable. Each entry point first offers the call to the static patch redirect and returns early
 * when the redirect reports the call handled. From there, run() can divert to the DexAOP run
 * proxy, while __run_stub goes straight to the body.
 */
package com.alipay.multiapp.mobile.android.unifyauthentication.carrier.CT;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiapp.mobile.android.unifyauthentication.utils.UnifyAuthLogger;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = "登录", BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount")
public class CTServiceImpl$1
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect changeQuickRedirect;
   final CTServiceImpl owner;

   /**
    * When a patch redirect supplies constructor code, owner comes from its field value 0 instead
    * of the argument; owner is final, so each path assigns it exactly once before returning.
    */
   public CTServiceImpl$1(CTServiceImpl cTServiceImpl) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{cTServiceImpl});
      if (code != null) {
        owner = (CTServiceImpl) code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    owner = cTServiceImpl;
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
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
      return;
    }
    // Reads the value initTimeOut stored from the bundle; a Throwable raised here is logged under
    // the CTServiceImpl tag rather than escaping into the executor thread.
    try {
      String appSecret = owner.mAppSecret;
    } catch (Throwable th) {
      UnifyAuthLogger.warn("CTServiceImpl", "umcLoginByType error ",th);
    }
  }

   @Override
   public void run() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
      return;
    }
    // Route through the AOP proxy when run interception is enabled
    if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == CTServiceImpl$1.class) {
      DexAOPEntry.java_lang_Runnable_run_proxy(CTServiceImpl$1.class, this);
      return;
    }
    __run_stub_private();
  }

}
