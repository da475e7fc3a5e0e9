/*
 * Runs as a self-rescheduling task that cycles the hint text on a PublishStatusView. Each run
 * advances the view's mHintIndex, wraps it to zero past the end of the hint array, shows that
 * entry in mTvHint and posts itself on mHintHandler again 2000 ms later. The index lives on the
 * view, not here, so it persists from one run to the next. Both run() and __run_stub() end in
 * __run_stub_private(), unless patchRedirect reports that a patch handled the call.
 */
package com.alipay.mobile.middle.mediafileeditor.controller;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-product_mediafileeditor", ExportJarName="unknown", Level="product", Product="拍呗")
public class PublishStatusView$1
  implements Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect patchRedirect;
  final PublishStatusView publishStatusView;
  /**
   * Must hold at least one entry: after the wrap the index can be 0, and hint[0] is read at once.
   */
  final String[] hint;
  
  public PublishStatusView$1(PublishStatusView view, String[] hints)
  {
    if (patchRedirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[] { view, hints });
      if (code != null)
      {
        // A patched constructor supplies both fields from the ConstructorCode instead of the
        // arguments.
        this.publishStatusView = ((PublishStatusView)code.getFieldValue(0));
        this.hint = ((String[])code.getFieldValue(1));
        code.afterSuper(this);
        return;
      }
    }
    this.publishStatusView = view;
    this.hint = hints;
  }
  
  private void __run_stub_private()
  {
    try
    {
      if ((patchRedirect != null) && (PatchProxy.proxy(this, patchRedirect, "2", Void.TYPE).isSupported)) {
        return;
      }
      // Example with three hints: an index of 2 becomes 3, which is not below the length, so it
      // resets to 0 and the first hint shows again.
      this.publishStatusView.mHintIndex += 1;
      if (this.publishStatusView.mHintIndex >= this.hint.length) {
        this.publishStatusView.mHintIndex = 0;
      }
      this.publishStatusView.mTvHint.setText(this.hint[this.publishStatusView.mHintIndex]);
      // Reposting itself keeps the cycle going, and nothing in this class stops it.
      DexAOPEntry.hanlerPostDelayedProxy(this.publishStatusView.mHintHandler, this, 2000L);
    }
    catch (Throwable throwable)
    {
      throw rethrow(throwable);
    }
  }
  
  @Override
  public void __run_stub()
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(this, patchRedirect, "1", Void.TYPE).isSupported)) {
      return;
    }
    __run_stub_private();
  }
  
  @Override
  public void run()
  {
    try
    {
      if ((patchRedirect != null) && (PatchProxy.proxy(this, patchRedirect, "3", Void.TYPE).isSupported)) {
        return;
      }
      // Only when bit 0x2 of sFlag is set and the object is exactly this class does the run go
      // through DexAOPEntry, so subclasses always take the direct path.
      if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == PublishStatusView$1.class))
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(PublishStatusView$1.class, this);
        return;
      }
      __run_stub_private();
    }
    catch (Throwable throwable)
    {
      throw rethrow(throwable);
    }
  }
  
  // Rethrows the given throwable unchanged without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
