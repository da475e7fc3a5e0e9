/*
 * A Runnable that finishes the first preview-frame display for the owning LensExportShowInstance
 * once the top view runs it. It clears the content view's background, then notifies the top view
 * and access$400 at most once per preview, guarded by the shared previewFrameShown flag. run() and
 * __run_stub() both end in __run_stub_private(), unless a patch hook or the DexAOP proxy takes the
 * call first.
 */
package com.alipay.mobile.scan.lens;

import android.app.Activity;
import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.bqcscanservice.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-scan", ExportJarName="api", Level="product", Product="扫一扫")
public class LensExportShowInstance$5$2
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect patchRedirect;
  /**
   * The enclosing callback; the LensExportShowInstance it belongs to is reached as this$1.this$0.
   */
  final LensExportShowInstance$5 this$1;
  
  public LensExportShowInstance$5$2(LensExportShowInstance$5 outer)
  {
    // If a patch redirect yields a ConstructorCode, the field comes from that code instead of the
    // argument.
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { outer });
      if (code != null) {
        this$1 = (LensExportShowInstance$5) code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this$1 = outer;
  }
  
  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    // Returns early, doing nothing, when a patch reports that it handled the call.
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "2", void.class).isSupported)) {
      return;
    }
    Logger.d(this$1.this$0.TAG, new Object[] { "mScanTopView.post" });
    View mContentView = this$1.this$0.mContentView;
    if (mContentView != null) {
      mContentView.setBackground(null);
    }
    LensExportShowInstance instance = this$1.this$0;
    if (instance.mScanTopView != null)
    {
      Activity mAttachedActivity = instance.mAttachedActivity;
      // The previewFrameShown check makes onPreviewShow and postPreview run only once. The flag
      // goes back to false only in onCameraClose of the enclosing callback. A finishing or
      // detached activity skips both calls.
      if ((mAttachedActivity != null) && (!mAttachedActivity.isFinishing()) && (!this$1.this$0.previewFrameShown))
      {
        this$1.this$0.previewFrameShown = true;
        this$1.this$0.mScanTopView.onPreviewShow();
        if (LensExportShowInstance.access$400(this$1.this$0) != null) {
          LensExportShowInstance.access$400(this$1.this$0).postPreview();
        }
      }
    }
  }
  
  @Override
  public void __run_stub()
  {
    ChangeQuickRedirect redirect = patchRedirect;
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
      ChangeQuickRedirect redirect = patchRedirect;
      if ((redirect != null) && (PatchProxy.proxy(this, redirect, "3", void.class).isSupported)) {
        return;
      }
      // Only the exact class goes through the DexAOP proxy when bit 0x2 of sFlag is set;
      // subclasses run the body directly.
      if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == LensExportShowInstance$5$2.class)) {
        DexAOPEntry.java_lang_Runnable_run_proxy(LensExportShowInstance$5$2.class, this);
        return;
      }
      __run_stub_private();
    }
    catch (Throwable thrown)
    {
      // Rethrows the caught throwable unchanged, checked ones included, without wrapping it.
      throw sneakyThrow(thrown);
    }
  }
  
  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
