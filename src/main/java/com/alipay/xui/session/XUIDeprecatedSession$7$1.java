/*
 * Runnable that hands one streamed response, captured from the enclosing stream callback, to the
 * owning session. It picks XUIDeprecatedSession.access$400 or access$500 by the response's
 * protocol version. To either one it passes the chat id, query info, start time and caller
 * callback held by the outer callback, plus 0 and the response's gateway message. run() either
 * routes through the DexAOP run proxy or calls __run_stub_private directly, and rethrows any
 * failure unchanged.
 */
package com.alipay.xui.session;

import android.text.TextUtils;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.lui.api.LUIResponseInfo;

@MpaasClassInfo(BundleName="multiplatform-phone-product_xui", ExportJarName="api", Level="container", Product="智能交互xUI")
public class XUIDeprecatedSession$7$1
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final XUIDeprecatedSession$7 this$1;
  /**
   * The single response this task delivers; the outer output method creates one task per streamed
   * packet.
   */
  final LUIResponseInfo response;

  public XUIDeprecatedSession$7$1(XUIDeprecatedSession$7 paramOuter, LUIResponseInfo paramLUIResponseInfo)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // A hot patch may supply the field values instead
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { paramOuter, paramLUIResponseInfo });
      if (code != null)
      {
        this.this$1 = (XUIDeprecatedSession$7) code.getFieldValue(0);
        this.response = (LUIResponseInfo) code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.this$1 = paramOuter;
    this.response = paramLUIResponseInfo;
  }
  
  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "2", void.class).isSupported)) {
      return;
    }
    // TextUtils.equals compares by content and treats two nulls as equal, so "2.0" goes to
    // access$400, while "1.0" or a null protocolVersion falls through to access$500.
    if (TextUtils.equals(this.response.protocolVersion, "2.0"))
    {
      XUIDeprecatedSession.access$400(this.this$1.session, this.this$1.chatId, this.response, this.this$1.queryInfo, this.this$1.startQueryTime, this.this$1.callback, 0, this.response.getGwMessage());
      return;
    }
    XUIDeprecatedSession.access$500(this.this$1.session, this.this$1.chatId, this.response, this.this$1.queryInfo, this.this$1.startQueryTime, this.this$1.callback, 0, this.response.getGwMessage());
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
      // Bit 0x2 of DexAOPCenter.sFlag turns on the run proxy; the exact-class check keeps
      // subclasses off that path, so they run the body directly.
      if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == XUIDeprecatedSession$7$1.class))
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(XUIDeprecatedSession$7$1.class, this);
        return;
      }
      __run_stub_private();
    }
    catch (Throwable undeclared$)
    {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Throws the given Throwable as it is, checked or not, without wrapping; the RuntimeException
   * return type only lets callers write throw rethrow$(...), since the method never returns
   * normally.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
