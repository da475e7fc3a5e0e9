/*
 * Eager singleton holding one AtomicBoolean that starts false, which callers share to read and
 * change a run flag atomically. getInstance returns the static instance unless an active patch
 * redirect supplies its own result.
 */
package com.alipay.zoloz.toyger.blob;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(ExportJarName = "api", Product = "人脸识别", Level = "base-component", BundleName = "android-phone-zoloz-zolozbiometric_build")
public final class RunState {
  // Hot-patch redirect hook
  public static ChangeQuickRedirect changeQuickRedirect;
  public AtomicBoolean flag;
  private static final RunState instance;
  static {
    // Built in the static block, so the instance already exists before getInstance can first be
    // called.
    instance = new RunState();
  }

  public static RunState getInstance() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult patchResult = PatchProxy.proxy(null, redirect, "2", RunState.class);
      if (patchResult.isSupported) {
        return (RunState) patchResult.result;
      }
    }
    return instance;
  }

  public RunState() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "1");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    // When a patch handles construction, the method returns before this line and flag stays null.
    flag = new AtomicBoolean(false);
  }
}
