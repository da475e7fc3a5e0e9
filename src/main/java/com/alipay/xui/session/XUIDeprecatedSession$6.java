/*
 * Callback given to a stream hub for a session query. It logs each of its three stream events
 * against the owning session's id. On error it also sends a trace carrying the error code and
 * message, then clears the session's mSession field. It holds only the owning session and reads
 * mSessionId, mCurrentChatId, mTrack and mSession from it, so these fields are shared with that
 * session object.
 */
package com.alipay.xui.session;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.lui.api.LUIResponseInfo;
import com.alipay.mobile.lui.api.LUIStreamHubCallback;
import com.alipay.mobile.lui.util.LUIStreamError;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.monitor.track.api.constant.INVOKE_TYPE;
import com.alipay.xui.monitor.track.api.constant.MODULE_NAME;

@MpaasClassInfo(BundleName="multiplatform-phone-product_xui", ExportJarName="api", Level="container", Product="智能交互xUI")
public class XUIDeprecatedSession$6
  implements LUIStreamHubCallback
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The owning session; each callback reads its fields when the event arrives, through this
   * reference.
   */
  final XUIDeprecatedSession session;

  public XUIDeprecatedSession$6(XUIDeprecatedSession paramXUIDeprecatedSession)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // A hot patch may supply the field values instead
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { paramXUIDeprecatedSession });
      if (code != null)
      {
        this.session = (XUIDeprecatedSession) code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this.session = paramXUIDeprecatedSession;
  }
  
  @Override
  public void onComplete()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // When a patch redirect is installed and reports the call as supported, the body below is
    // skipped; each callback opens with this guard, using its own index string.
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "1", void.class).isSupported)) {
      return;
    }
    XLog.i("XUI.XUISessionD", "query session onComplete:" + this.session.mSessionId);
  }
  
  @Override
  public void onError(LUIStreamError paramLUIStreamError)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(paramLUIStreamError, this, redirect, "2", LUIStreamError.class, void.class).isSupported)) {
      return;
    }
    // paramLUIStreamError is read here and in the trace without a null check, so this handler
    // expects a non-null error.
    XLog.i("XUI.XUISessionD", "query session errorCode: " + this.session.mSessionId + " errorCode:" + paramLUIStreamError.getCode() + ", error message: " + paramLUIStreamError.getMsg());
    // The error is logged and tracked before mSession is set to null, so both read
    // paramLUIStreamError and the session before that call.
    this.session.mTrack.common(this.session.mSessionId, this.session.mCurrentChatId).trace(MODULE_NAME.XUI_STREAM, "reCreate session error", INVOKE_TYPE.INVOKE_OUT).error(paramLUIStreamError.getCode(), paramLUIStreamError.getMsg()).send();
    // After a failed query the session's inner mSession is gone, so code that reads mSession later
    // must handle null.
    this.session.mSession = null;
  }
  
  @Override
  public void output(LUIResponseInfo paramLUIResponseInfo)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(paramLUIResponseInfo, this, redirect, "3", LUIResponseInfo.class, void.class).isSupported)) {
      return;
    }
    // Only the chat id of each streamed response is logged; nothing else in the response is used
    // here.
    XLog.i("XUI.XUISessionD", "query session callback:" + this.session.mSessionId + " chatId: " + paramLUIResponseInfo.chatId);
  }
}
