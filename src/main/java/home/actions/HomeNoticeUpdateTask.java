/*
 * Runnable that marks the home header as needing a space-code update and, if the header's ad
 * notice view exists, pushes the home notice space code to it. run and __run_stub both check the
 * hot-patch redirect first and then reach __run_stub_private. run may instead delegate to the AOP
 * layer when the object is exactly this class. The task writes directly to the header's public
 * fields, so it shares that state with the header.
 */
package home.actions;

import com.alipay.android.phone.home.ads.AdSpaceCodeEnum;
import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-openplatformhome", Product = ":android-phone-wallet-openplatformhome", Level = "product")
public class HomeNoticeUpdateTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

  // Hot-patch redirect; when set, patched code may take over these methods.
  public static ChangeQuickRedirect changeQuickRedirect;
  public final HomeHeadV2View headView;

  public HomeNoticeUpdateTask(HomeHeadV2View headView) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{headView});
      if (code != null) {
        // On the patched branch the header is taken from slot 0 of the ConstructorCode rather than
        // from the argument.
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
    // This is logged at error level on every run and includes the current notice view, which
    // prints as null when absent.
    HomeLoggerUtils.error(HomeHeadV2View.TAG, "queryTopNotice, delay updateSpaceCode execute, mHomeAdNoticeView: " + this.headView.mHomeAdNoticeView);
    // The flag is set before the null check, so it is true afterwards whether or not a notice view
    // exists.
    this.headView.mIsNeedUpdateSpaceCode = true;
    if (this.headView.mHomeAdNoticeView != null) {
      // The code pushed comes from the ALIPAY_HOME_NOTICE enum constant, not from any header
      // state.
      this.headView.mHomeAdNoticeView.updateSpaceCode(AdSpaceCodeEnum.ALIPAY_HOME_NOTICE.getSpaceCode());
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
      if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == HomeNoticeUpdateTask.class) {
        // Applies only to this exact class; subclasses run __run_stub_private directly.
        DexAOPEntry.java_lang_Runnable_run_proxy(HomeNoticeUpdateTask.class, this);
        return;
      }
      __run_stub_private();
    } catch (Throwable throwable) {
      // Rethrows whatever was caught unchanged, so callers see the original exception type.
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows any throwable unchanged, checked or not.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
