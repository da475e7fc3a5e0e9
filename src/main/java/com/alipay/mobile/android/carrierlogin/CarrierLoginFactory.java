/*
 * Keeps one lazily created CarrierLoginServiceImpl in a static field. getCarrierLoginService
 * creates it on first use and destroyCarrierLoginService drops it. Both use double-checked locking
 * on the class object with a volatile field, so concurrent callers share a single instance. The
 * flag passed at creation fixes that instance, and later flags are ignored until destroy clears
 * it.
 */
package com.alipay.mobile.android.carrierlogin;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.android.unifyauthentication.utils.UnifyAuthLogger;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-wallet-unifynumberauthenticationsdk", Product=":android-phone-wallet-unifynumberauthenticationsdk", Level="product")
public class CarrierLoginFactory
{
  /**
   * Volatile so that a thread reading it outside the lock sees a fully constructed object once
   * another thread has published it.
   */
  private static volatile CarrierLoginServiceImpl instance;
  public static ChangeQuickRedirect $blockChange;
  
  public CarrierLoginFactory()
  {
    ChangeQuickRedirect redirect = $blockChange;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
  }
  
  public static void destroyCarrierLoginService()
  {
    ChangeQuickRedirect redirect = $blockChange;
    // A set redirect whose proxy reports isSupported takes over the call, and the body is skipped.
    if ((redirect != null) && (PatchProxy.proxy(null, redirect, "1", Void.TYPE).isSupported)) {
      return;
    }
    UnifyAuthLogger.info("CarrierLoginFactory", "destroyCarrierLoginService");
    if (instance != null) {
      // The reference is rechecked under the lock because another thread may have destroyed it
      // after the unlocked check.
      synchronized (CarrierLoginFactory.class)
      {
        if (instance != null)
        {
          // Calls clearPreInfo on the held helper, if there is one, before dropping the reference,
          // so the next get builds a new instance.
          PhoneNumberAuthHelper authHelper = instance.phoneNumberAuthHelper;
          if (authHelper != null) {
            authHelper.clearPreInfo();
          }
          instance = null;
        }
      }
    }
  }
  
  /**
   * The flag only matters when no instance exists. For example, get(true) then get(false) returns
   * the same instance, built with true.
   */
  public static CarrierLoginService getCarrierLoginService(boolean flag)
  {
    ChangeQuickRedirect redirect = $blockChange;
    if (redirect != null) {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(Boolean.valueOf(flag), null, redirect, "2", Boolean.TYPE, CarrierLoginService.class);
      if (localPatchProxyResult.isSupported) {
        return (CarrierLoginService)localPatchProxyResult.result;
      }
    }
    UnifyAuthLogger.info("CarrierLoginFactory", "getCarrierLoginService");
    if (instance == null) {
      synchronized (CarrierLoginFactory.class)
      {
        // Rechecked inside the lock because another thread may have created the instance between
        // the unlocked check and taking the lock.
        if (instance == null) {
          instance = new CarrierLoginServiceImpl(flag);
        }
      }
    }
    return instance;
  }
}
