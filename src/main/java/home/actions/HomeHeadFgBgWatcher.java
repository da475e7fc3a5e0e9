/*
 * Passes process foreground and background changes to one HomeHeadV2View. Moving to the background
 * makes the header run its delayed tasks. Moving to the foreground does nothing beyond consulting
 * the hot-patch redirect. Either callback can be taken over completely by that redirect, and the
 * header reference is fixed at construction.
 */
package home.actions;

import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.fgbg.ProcessFgBgWatcher;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-openplatformhome", Product = ":android-phone-wallet-openplatformhome", Level = "product")
public class HomeHeadFgBgWatcher implements ProcessFgBgWatcher.FgBgCallback {

  // Hot-patch redirect; when set, patched code may take over these methods.
  public static ChangeQuickRedirect changeQuickRedirect;
  public final HomeHeadV2View headView;

  public HomeHeadFgBgWatcher(HomeHeadV2View headView) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{headView});
      if (code != null) {
        // On the patched branch the header comes from slot 0 of the ConstructorCode instead of the
        // argument.
        this.headView = (HomeHeadV2View) code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this.headView = headView;
  }

  @Override
  public void onMoveToForeground(String forcebgActivity) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // The redirect result is read but no other work follows, so this callback has no effect
      // unless a patch supplies one.
      boolean isSupported = PatchProxy.proxy(forcebgActivity, this, redirect, "2", String.class, void.class).isSupported;
    }
  }

  @Override
  public void onMoveToBackground(String activityName) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(activityName, this, redirect, "1", String.class, void.class).isSupported) {
      return;
    }
    // headView is used without a null check, so the watcher must be built with a non-null header.
    this.headView.runDelayTasks();
  }
}
