/*
 * Receives stream-hub events for a session and logs each one with session.mSessionId, which it
 * reads when the event arrives. onError is the only path that changes session state. The hot-patch
 * hook is checked first in each method and can replace any of the three bodies.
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

/**
 * Stream hub callback for the session. Completion and output are only logged. An error also clears
 * a session field (mSession).
 */
@MpaasClassInfo(BundleName="multiplatform-phone-product_xui", ExportJarName="api", Level="container", Product="智能交互xUI")
public class XUISessionImpl$3
  implements LUIStreamHubCallback
{
  /**
   * Null unless a hot patch is installed; each callback checks it before running its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  final XUISessionImpl session;
  
  public XUISessionImpl$3(XUISessionImpl session)
  {
    if (changeQuickRedirect != null)
    {
      // A hot patch may supply the field values instead
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[] { session });
      if (constructorCode != null)
      {
        this.session = ((XUISessionImpl)constructorCode.getFieldValue(0));
        constructorCode.afterSuper(this);
        return;
      }
    }
    this.session = session;
  }
  
  @Override
  public void onComplete()
  {
    // A patch that reports handling onComplete suppresses the log line.
    if ((changeQuickRedirect != null) && (PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported)) {
      return;
    }
    XLog.i("XUI.XUISession", "session onComplete:" + session.mSessionId);
  }
  
  @Override
  public void onError(LUIStreamError error)
  {
    if ((changeQuickRedirect != null) && (PatchProxy.proxy(error, this, changeQuickRedirect, "2", LUIStreamError.class, Void.TYPE).isSupported)) {
      return;
    }
    XLog.i("XUI.XUISession", "session mSessionId: " + session.mSessionId + " errorCode:" + error.getCode() + ", error message: " + error.getMsg());
    // mSession is nulled only here, after the log line; onComplete and output leave it as it was,
    // so the field stays set after a normal finish.
    session.mSession = null;
  }
  
  @Override
  public void output(LUIResponseInfo responseInfo)
  {
    if ((changeQuickRedirect != null) && (PatchProxy.proxy(responseInfo, this, changeQuickRedirect, "3", LUIResponseInfo.class, Void.TYPE).isSupported)) {
      return;
    }
    // responseInfo must be non-null, because its chatId is read for the log.
    XLog.i("XUI.XUISession", "session callback:" + session.mSessionId + " chatId: " + responseInfo.chatId + ", content: ");
  }
}
