/*
 * Abstract base for card auto-logging handlers that supplies defaults for CSAutoLogHandler:
 * no-argument autoLog is off, and formatLog returns models unchanged. Deciding whether to log for
 * a given card is left to subclasses. Each concrete method and the constructor first reads the
 * static changeQuickRedirect; when it is set and the proxy reports the call supported, the proxy's
 * result replaces the default. A per-instance flag records whether the handler should execute on
 * the main thread.
 */
package com.alipay.mobile.antcardsdk.api;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antcardsdk.api.model.CSStatisticsModel;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)", BundleName = "android-phone-wallet-antcardsdk_api")
public abstract class CSAutoLogHandler2 implements CSAutoLogHandler {

  // hot-patch redirect; when set, calls may be served by the patch instead
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * False after default construction, and changed only through
   * setAutoLogHandlerExecuteOnMainThread.
   */
  private boolean autoLogHandlerExecuteOnMainThread;

  public CSAutoLogHandler2() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // If the patch yields constructor code, it runs via afterSuper and the early return skips
      // the field setup below.
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    autoLogHandlerExecuteOnMainThread = false;
  }

  public boolean autoLog(){
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // Only a result with isSupported set overrides the default; otherwise automatic logging is
      // off.
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", boolean.class);
      if (result.isSupported) {
        return (Boolean) result.result;
      }
    }
    return false;
  }

  /**
   * Per-card decision every subclass must supply; unlike autoLog(), it has no default body or
   * patch check here.
   */
  public abstract boolean autoLog(CSCardInstance cs);

  public CSStatisticsModel formatLog(CSStatisticsModel statisticsModel) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(statisticsModel, this, redirect, "3", CSStatisticsModel.class,
          CSStatisticsModel.class);
      if (result.isSupported) {
        return (CSStatisticsModel) result.result;
      }
    }
    // The default is identity, so the same model comes back, and a null input yields null.
    return statisticsModel;
  }

  public CSStatisticsModel formatLog(CSStatisticsModel statisticsModel, View view) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // This overload packs the arguments and their types into one array before proxying, instead
      // of passing them as separate parameters.
      Object[] args = new Object[]{statisticsModel, view, CSStatisticsModel.class, View.class,
          CSStatisticsModel.class};
      PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "4");
      if (result.isSupported) {
        return (CSStatisticsModel) result.result;
      }
    }
    return statisticsModel;
  }

  public boolean isAutoLogHandlerExecuteOnMainThread() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", boolean.class);
      if (result.isSupported) {
        return (Boolean) result.result;
      }
    }
    return autoLogHandlerExecuteOnMainThread;
  }

  public void setAutoLogHandlerExecuteOnMainThread(boolean autoLogHandlerExecuteOnMainThread) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // When the patch handles the call, the field is left unchanged.
    if (redirect != null && PatchProxy.proxy(Boolean.valueOf(autoLogHandlerExecuteOnMainThread), this, redirect,
        "6", boolean.class, void.class).isSupported) {
      return;
    }
    this.autoLogHandlerExecuteOnMainThread = autoLogHandlerExecuteOnMainThread;
  }
}
