/*
 * Runnable that delivers one stream error to the owning session by calling
 * XUIDeprecatedSession.access$600. It passes the outer callback's session, chat id and caller
 * callback together with the captured error. The outer onError submits it to the ordered executor
 * under the same "XUI_" + chatId key that the outer output method uses for response tasks.
 */
package com.alipay.xui.session;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.lui.util.LUIStreamError;

@MpaasClassInfo(BundleName="multiplatform-phone-product_xui", ExportJarName="api", Level="container", Product="智能交互xUI")
public class XUIDeprecatedSession$7$2
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final XUIDeprecatedSession$7 this$1;
  /**
   * The error to deliver; it can be null, because the outer onError submits this task before it
   * checks the error for null.
   */
  final LUIStreamError luiioError;

  public XUIDeprecatedSession$7$2(XUIDeprecatedSession$7 paramOuter, LUIStreamError paramLUIStreamError)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // A hot patch may supply the field values instead
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { paramOuter, paramLUIStreamError });
      if (code != null)
      {
        this.this$1 = (XUIDeprecatedSession$7) code.getFieldValue(0);
        this.luiioError = (LUIStreamError) code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.this$1 = paramOuter;
    this.luiioError = paramLUIStreamError;
  }
  
  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "2", void.class).isSupported)) {
      return;
    }
    // All error handling happens in the session; this task only carries the arguments over to the
    // executor.
    XUIDeprecatedSession.access$600(this.this$1.session, this.this$1.chatId, this.luiioError, this.this$1.callback);
  }
  
  @Override
  public void __run_stub()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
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
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if ((redirect != null) && (PatchProxy.proxy(this, redirect, "3", void.class).isSupported)) {
        return;
      }
      // As in the response task, bit 0x2 of DexAOPCenter.sFlag sends an instance of exactly this
      // class through the run proxy instead of the direct call.
      if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == XUIDeprecatedSession$7$2.class))
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(XUIDeprecatedSession$7$2.class, this);
        return;
      }
      __run_stub_private();
    }
    catch (Throwable undeclared$)
    {
      throw rethrow$(undeclared$);
    }
  }

  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
