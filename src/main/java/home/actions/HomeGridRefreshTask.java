/*
 * Holds a home-grid refresh for one HomeHeadV2View, together with the space info and force flag
 * captured when the task is built. Each entry point first offers the call to the static hot-patch
 * redirect and returns early if the redirect handles it. run may then hand itself to the AOP
 * layer. Otherwise run and __run_stub both end in __run_stub_private, which does the refresh. The
 * three final fields are set once in the constructor and only read after that.
 */
package home.actions;

import com.alipay.android.phone.home.appgroup.SimpleSpaceObjectInfo;
import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-openplatformhome", Product = ":android-phone-wallet-openplatformhome", Level = "product")
public class HomeGridRefreshTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

  // Hot-patch redirect; when set, patched code may take over these methods.
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Passed unchanged as the third argument of _refreshHomeGridSpace when the task runs.
   */
  public final boolean force;
  public final SimpleSpaceObjectInfo spaceInfo;
  public final HomeHeadV2View headView;

  public HomeGridRefreshTask(HomeHeadV2View headView, SimpleSpaceObjectInfo spaceInfo, boolean force) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // A patched constructor takes every field from the ConstructorCode slots in the order
    // spaceInfo, force, headView, which is not the parameter order. Each final field must still be
    // assigned exactly once on this branch, and afterSuper completes construction.
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{headView, spaceInfo, Boolean.valueOf(force)});
      if (code != null) {
        this.spaceInfo = (SimpleSpaceObjectInfo) code.getFieldValue(0);
        // The cast unboxes the value, so slot 1 must hold a non-null Boolean.
        this.force = (Boolean) code.getFieldValue(1);
        this.headView = (HomeHeadV2View) code.getFieldValue(2);
        code.afterSuper(this);
        return;
      }
    }
    this.headView = headView;
    this.spaceInfo = spaceInfo;
    this.force = force;
  }

  private void __run_stub_private() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
      return;
    }
    // The refresh is skipped while the header has no RecyclerView adapter. The grid view is looked
    // up when the task runs, not when it is built.
    if (this.headView.getHomeRecyclerViewAdapter() != null) {
      this.headView._refreshHomeGridSpace(
          this.headView.getHomeGridView(), this.spaceInfo, this.force);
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
      if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == HomeGridRefreshTask.class) {
        // Reached only when the object is exactly this class, so subclasses always fall through to
        // __run_stub_private.
        DexAOPEntry.java_lang_Runnable_run_proxy(HomeGridRefreshTask.class, this);
        return;
      }
      __run_stub_private();
    } catch (Throwable throwable) {
      // The catch adds no handling. Any Throwable, checked ones included, leaves run as the same
      // object, because sneakyThrow's generic throws clause hides it from the compiler.
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows any throwable unchanged, checked or not.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so it never fails at run time. The RuntimeException
    // return type only exists so callers can write throw.
    throw (T) thrown;
  }
}
