/*
 * Runnable that reloads the home app list and tells the header to redraw when the grid cache
 * reports a change. On execution it gets the apps from DynamicResUtil and asks the
 * HomeGridCacheUtil singleton whether that list differs from its cache. It calls
 * doNotifyDataChange when either that check or the cache's own updated flag is true. As in the
 * other tasks, run and __run_stub first offer the call to the hot-patch redirect, and run may hand
 * off to the AOP layer.
 */
package home.actions;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.cache.HomeGridCacheUtil;
import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;

import java.util.List;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-openplatformhome", Product = ":android-phone-wallet-openplatformhome", Level = "product")
public class KeyboardStartTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

  // Hot-patch redirect; when set, patched code may take over these methods.
  public static ChangeQuickRedirect changeQuickRedirect;
  public final HomeHeadV2View headView;

  public KeyboardStartTask(HomeHeadV2View headView) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{headView});
      if (code != null) {
        // A patched constructor supplies the header from slot 0 of the ConstructorCode.
        this.headView = (HomeHeadV2View) code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this.headView = headView;
  }

  private void __run_stub_private() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
      return;
    }
    // The list is fetched again on every run; the task never keeps it between runs.
    List<App> homeApps = DynamicResUtil.getHomeApps(0);
    // checkCacheChanged is always called. isCacheUpdated is consulted only when that returns
    // false, because || short-circuits.
    boolean isChange = HomeGridCacheUtil.getInstance().checkCacheChanged(homeApps, false);
    if (isChange || HomeGridCacheUtil.getInstance().isCacheUpdated()) {
      HomeLoggerUtils.debug(HomeHeadV2View.TAG, "HomeHeadView-onViewAppear , v1、v3 isChange： " + isChange);
      // The same reason string is passed for both triggers, so the header cannot tell a detected
      // change from an updated cache.
      this.headView.doNotifyDataChange("fromCheckDataChange");
    }
  }

  @Override
  public void __run_stub() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
      return;
    }
    __run_stub_private();
  }

  @Override
  public void run() {
    try {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
        return;
      }
      // Let the AOP layer wrap the call when its Runnable hook is enabled.
      if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == KeyboardStartTask.class) {
        // Only for this exact class; a subclass skips the AOP hand-off.
        DexAOPEntry.java_lang_Runnable_run_proxy(KeyboardStartTask.class, this);
        return;
      }
      __run_stub_private();
    } catch (Throwable throwable) {
      // Caught throwables leave run unchanged, checked ones included.
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows any throwable unchanged, checked or not.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
