/*
 * Task that writes one template's update time into the secure string cache, under "birdnest_" plus
 * the template id, and then logs the pair. run is the entry point. It routes the call through
 * DexAOPEntry only when the flag value 2 is set in DexAOPCenter.sFlag and the object is exactly
 * this class. In every other case it runs the private body directly, and __run_stub also ends in
 * that body.
 */
package com.alipay.android.app.template;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.util.SimpleSecurityCacheUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Stores a template's update time in the secure cache.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-templatemanager", ExportJarName = "api", Level = "base-component", Product = "\u9e1f\u5de2")
public class DynamicTemplateServiceImpl$8 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Both values are captured at construction and written unchanged when the task runs, so later
   * changes at the call site do not affect them.
   */
  public String val$tplId;
  public String val$updateTime;

  public DynamicTemplateServiceImpl$8(String tplId, String updateTime) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{tplId, updateTime});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    val$tplId = tplId;
    val$updateTime = updateTime;
  }

  private final void __run_stub_private() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
      return;
    }
    String tplId = val$tplId;
    // Example: tplId "foo" gives the key "birdnest_foo". A null tplId gives "birdnest_null"
    // through string concatenation.
    String key = "birdnest_" + tplId;
    String updateTime = val$updateTime;
    // The cache write happens before the log line, so the log reports a value that has already
    // been handed to the cache.
    SimpleSecurityCacheUtil.setString(key, updateTime);
    LogCatLog.d("DynamicTemplateService", "setTemplateUpdateTime, tplId: " + tplId + ", updateTime: " + updateTime);
  }

  @Override
  public final void __run_stub() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
      return;
    }
    __run_stub_private();
  }

  @Override
  public final void run() {
    try {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
        return;
      }
      // A subclass, or a cleared flag, skips DexAOPEntry and runs the body directly.
      if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == DynamicTemplateServiceImpl$8.class) {
        DexAOPEntry.java_lang_Runnable_run_proxy(DynamicTemplateServiceImpl$8.class, this);
        return;
      }
      __run_stub_private();
    } catch (Throwable undeclared$) {
      // rethrow$ never returns, so the original Throwable propagates without being wrapped.
      throw rethrow$(undeclared$);
    }
  }

  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
