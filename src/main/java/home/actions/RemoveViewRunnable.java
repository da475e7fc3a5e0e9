/*
 * Removes imageView from its parent through ViewUtils.removeSelf and then runs onDone, guarded by
 * a one-element boolean array that is passed in by reference. Because the array can be shared with
 * other code, onDone runs only for the first run that finds element 0 false. The HomeHeadV2View
 * constructor argument reaches only the redirect call and is not stored. run() and __run_stub()
 * both lead to the same private body.
 */
package home.actions;

import android.widget.ImageView;

import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class RemoveViewRunnable
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect redirectTarget;
  /**
   * A one-element array read and written through index 0. Once it is true, no holder of the same
   * array runs onDone again.
   */
  public final boolean[] doneFlag;
  public final ImageView imageView;
  public final Runnable onDone;
  
  public RemoveViewRunnable(HomeHeadV2View paramHomeHeadV2View, ImageView paramImageView, boolean[] paramArrayOfBoolean, Runnable paramRunnable)
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { paramHomeHeadV2View, paramImageView, paramArrayOfBoolean, paramRunnable });
      if (code != null)
      {
        // ConstructorCode slots follow imageView, doneFlag, onDone, which skips the HomeHeadV2View
        // argument.
        this.imageView = ((ImageView)code.getFieldValue(0));
        this.doneFlag = ((boolean[])code.getFieldValue(1));
        this.onDone = ((Runnable)code.getFieldValue(2));
        code.afterSuper(this);
        return;
      }
    }
    this.imageView = paramImageView;
    this.doneFlag = paramArrayOfBoolean;
    this.onDone = paramRunnable;
  }
  
  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "2", void.class).isSupported)) {
      return;
    }
    // The view is removed on every run, even when the flag is already set. Only onDone is guarded.
    ViewUtils.removeSelf(this.imageView);
    boolean[] flag = this.doneFlag;
    // run the completion callback only once
    if (!flag[0])
    {
      // The flag is set before onDone runs, so a re-entrant run through the same array inside
      // onDone skips the callback.
      flag[0] = true;
      this.onDone.run();
    }
  }
  
  @Override
  public void __run_stub()
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "1", void.class).isSupported)) {
      return;
    }
    __run_stub_private();
  }
  
  @Override
  public void run()
  {
    try
    {
      // The redirect id "3" is separate from "1" on __run_stub and "2" on the private body, so
      // each entry point can be replaced on its own.
      ChangeQuickRedirect redirect = redirectTarget;
      if ((redirect != null) && (PatchProxy.proxy(this, redirect, "3", void.class).isSupported)) {
        return;
      }
      // route through DexAOP when its Runnable hook is enabled
      if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == RemoveViewRunnable.class))
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(RemoveViewRunnable.class, this);
        return;
      }
      __run_stub_private();
    }
    catch (Throwable localThrowable)
    {
      // Any throwable from the body leaves run() unchanged.
      throw sneakyThrow(localThrowable);
    }
  }
  
  // rethrows any throwable unchanged without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable) throws T
  {
    throw (T)paramThrowable;
  }
}
