/*
 * Listens for the result of a session location request; both outcomes are only logged, and nothing
 * is written to the session.
 */
package com.alipay.xui.session;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.OnLBSLocationListener;
import com.alipay.xui.monitor.track.api.XLog;

@MpaasClassInfo(BundleName="multiplatform-phone-product_xui", ExportJarName="api", Level="container", Product="智能交互xUI")
public class XUISessionImpl$2
  implements OnLBSLocationListener
{
  /**
   * Non-null only while a hot patch is installed, which may take over either callback.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  final XUISessionImpl session;
  
  public XUISessionImpl$2(XUISessionImpl session)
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
  public void onLocationFailed(int errorCode)
  {
    // If a patch handles the failure callback, the log line is skipped.
    if ((changeQuickRedirect != null) && (PatchProxy.proxy(Integer.valueOf(errorCode), this, changeQuickRedirect, "1", Integer.TYPE, Void.TYPE).isSupported)) {
      return;
    }
    XLog.i("XUI.XUISession", "lbs requestLocation onLocationFailed:" + errorCode);
  }
  
  @Override
  public void onLocationUpdate(LBSLocation location)
  {
    if ((changeQuickRedirect != null) && (PatchProxy.proxy(location, this, changeQuickRedirect, "2", LBSLocation.class, Void.TYPE).isSupported)) {
      return;
    }
    // location must be non-null, because toString is called on it for the log.
    XLog.i("XUI.XUISession", "lbs onLocationUpdate:" + location.toString());
  }
}
