/*
 * Process-wide registry that routes CNKPerformanceManager T2 status callbacks to listeners by
 * string key. Building the single instance creates the listener map and installs a
 * CSPageT2Manager$1 bridge that forwards each callback to the listener under its key. destroy
 * clears the map, removes the bridge and clears the singleton, so the next getInstance builds a
 * fresh instance with a new bridge.
 */
package com.alipay.mobile.antcardsdk.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.cube.container.kernel.monitor.CNKPerformanceManager;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.ConcurrentHashMap;

@MpaasClassInfo(BundleName="android-phone-wallet-antcardsdk_api", ExportJarName="api", Level="container", Product="卡片容器(CardSdk)")
public class CSPageT2Manager
{
  public static ChangeQuickRedirect redirectTarget;
  private static volatile CSPageT2Manager mInstance;
  /**
   * ConcurrentHashMap rejects null keys and values with NullPointerException, and a second put
   * under the same key replaces the earlier listener.
   */
  ConcurrentHashMap<String, CSPageT2Listener> listenerS;
  
  public CSPageT2Manager()
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
    this.listenerS = new ConcurrentHashMap<>();
    CNKPerformanceManager.getInstance().setTPLPageT2Listener(new CSPageT2Manager$1(this));
  }
  
  public static CSPageT2Manager getInstance()
  {
    if (redirectTarget != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirectTarget, "3", CSPageT2Manager.class);
      if (result.isSupported) {
        return (CSPageT2Manager)result.result;
      }
    }
    // Double-checked locking: the volatile write publishes the fully built instance to unlocked
    // readers, and the re-check under the class lock keeps two racing threads from each building
    // one.
    if (mInstance == null) {
      synchronized (CSPageT2Manager.class)
      {
        if (mInstance == null) {
          mInstance = new CSPageT2Manager();
        }
      }
    }
    return mInstance;
  }
  
  public void destroy()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "2", Void.TYPE).isSupported)) {
      return;
    }
    this.listenerS.clear();
    // Shares getInstance's lock; the identity check leaves mInstance alone when destroy runs on an
    // instance that is no longer the singleton.
    synchronized (CSPageT2Manager.class)
    {
      CNKPerformanceManager.getInstance().removeTPLPageT2Listener();
      if (mInstance == this) {
        mInstance = null;
      }
    }
  }
  
  public void registerCSPageT2Listener(String key, CSPageT2Listener listener)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { key, listener, String.class, CSPageT2Listener.class, Void.TYPE }, this, redirectTarget, "4").isSupported)) {
      return;
    }
    this.listenerS.put(key, listener);
  }
  
  public void unregisterCSPageT2Listener(String key)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(key, this, redirectTarget, "5", String.class, Void.TYPE).isSupported)) {
      return;
    }
    this.listenerS.remove(key);
  }
}
