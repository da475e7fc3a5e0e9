/*
 * Serves as the image download callback for a PublishStatusView and acts only on failure. onError
 * writes the response and then the exception to the view's mLogger. onProcess and onSucc do no
 * more than offer the call to patchRedirect. The view is held by reference, and its logger is read
 * when each callback fires.
 */
package com.alipay.mobile.middle.mediafileeditor.controller;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-product_mediafileeditor", ExportJarName="unknown", Level="product", Product="拍呗")
public class PublishStatusView$2
  implements APImageDownLoadCallback
{
  public static ChangeQuickRedirect patchRedirect;
  final PublishStatusView publishStatusView;
  
  public PublishStatusView$2(PublishStatusView view)
  {
    if (patchRedirect != null)
    {
      // The "0" slot takes the view as its only argument, and a patch that answers sets the field
      // from index 0 of the returned ConstructorCode.
      ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[] { view });
      if (code != null)
      {
        this.publishStatusView = ((PublishStatusView)code.getFieldValue(0));
        code.afterSuper(this);
        return;
      }
    }
    this.publishStatusView = view;
  }
  
  @Override
  public void onError(APImageDownloadRsp rsp, Exception exception)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(new Object[] { rsp, exception, APImageDownloadRsp.class, Exception.class, Void.TYPE }, this, patchRedirect, "1").isSupported)) {
      return;
    }
    // The response is rendered through string concatenation, so a null rsp is logged as "null"
    // rather than failing.
    this.publishStatusView.mLogger.e("Load image failed:" + rsp);
    this.publishStatusView.mLogger.e(exception);
  }
  
  @Override
  public void onProcess(String source, int progress)
  {
    if (patchRedirect != null) {
      // The proxy result is ignored because the method returns nothing and has no body of its own
      // to skip.
      PatchProxy.proxy(new Object[] { source, progress, String.class, int.class, Void.TYPE }, this, patchRedirect, "2");
    }
  }
  
  @Override
  public void onSucc(APImageDownloadRsp rsp)
  {
    if (patchRedirect != null) {
      PatchProxy.proxy(rsp, this, patchRedirect, "3", APImageDownloadRsp.class, Void.TYPE);
    }
  }
}
