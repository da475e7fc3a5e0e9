/*
 * Same eager-singleton shape as RunState, but as a separate class its AtomicBoolean, starting
 * false, is an independent flag. getInstance hands back the static instance unless an active patch
 * redirect returns its own result.
 */
package com.alipay.zoloz.toyger.blob;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(ExportJarName = "api", Product = "人脸识别", Level = "base-component", BundleName = "android-phone-zoloz-zolozbiometric_build")
public final class SessionState {
  // Hot-patch redirect hook
  public static ChangeQuickRedirect changeQuickRedirect;
  public AtomicBoolean flag;
  private static final SessionState instance;
  static {
    // Created during class initialization, which the JVM runs once and thread-safely, so callers
    // without an active patch all see this one object.
    instance = new SessionState();
  }

  public static SessionState getInstance() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult patchResult = PatchProxy.proxy(null, redirect, "2", SessionState.class);
      if (patchResult.isSupported) {
        return (SessionState) patchResult.result;
      }
    }
    return instance;
  }
  public SessionState() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "1");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    // A construction handled by a patch returns before this line, leaving flag null.
    flag = new AtomicBoolean(false);
  }
}
