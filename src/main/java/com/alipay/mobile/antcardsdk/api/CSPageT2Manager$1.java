/*
 * Bridge that CSPageT2Manager installs on CNKPerformanceManager. Each onT2StatusCallback looks up
 * the listener stored under the callback's key in the manager's listenerS map and forwards the key
 * and params to it. A key with no registered listener is dropped without any error.
 */
package com.alipay.mobile.antcardsdk.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.cube.container.kernel.monitor.CNKPerformanceManager;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName="android-phone-wallet-antcardsdk_api", ExportJarName="api", Level="container", Product="卡片容器(CardSdk)")
public class CSPageT2Manager$1
  implements CNKPerformanceManager.CNKPageT2Listener
{
  public static ChangeQuickRedirect redirectTarget;
  final CSPageT2Manager pageT2Manager;
  
  public CSPageT2Manager$1(CSPageT2Manager manager)
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { manager });
      if (code != null)
      {
        // The final field must be assigned on every path, so the redirected branch takes it from
        // the ConstructorCode instead of from the argument.
        this.pageT2Manager = (CSPageT2Manager)code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this.pageT2Manager = manager;
  }
  
  public void onT2StatusCallback(String key, Map<String, String> params)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { key, params, String.class, Map.class, Void.TYPE }, this, redirectTarget, "1").isSupported)) {
      return;
    }
    // ConcurrentHashMap.get throws NullPointerException on a null key.
    CSPageT2Listener listener = this.pageT2Manager.listenerS.get(key);
    if (listener == null) {
      return;
    }
    listener.onT2Callback(key, params);
  }
}
