/*
 * Receives the outcome of the icon load that BackgroundRenderViewModel starts and completes that
 * model's callback. On success it stores the found app in the owner's spaceInfo and delivers
 * spaceInfo. On error it delivers null, and progress reports are ignored. Its two fields are the
 * owner and the app captured when the load began.
 */
package home.actions;

import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class IconCallback
  implements APImageDownLoadCallback
{
  public static ChangeQuickRedirect redirectTarget;
  public final App app;
  public final BackgroundRenderViewModel owner;
  
  public IconCallback(BackgroundRenderViewModel paramBackgroundRenderViewModel, App paramApp)
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { paramBackgroundRenderViewModel, paramApp });
      if (code != null)
      {
        // ConstructorCode slots put app at 0 and owner at 1, the reverse of the parameter order.
        this.app = ((App)code.getFieldValue(0));
        this.owner = ((BackgroundRenderViewModel)code.getFieldValue(1));
        code.afterSuper(this);
        return;
      }
    }
    this.owner = paramBackgroundRenderViewModel;
    this.app = paramApp;
  }
  
  @Override
  public void onError(APImageDownloadRsp paramAPImageDownloadRsp, Exception paramException)
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null)
    {
      Object[] args = new Object[] { paramAPImageDownloadRsp, paramException, APImageDownloadRsp.class, Exception.class, void.class };
      if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
        return;
      }
    }
    HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "load targetApp icon error");
    // The callback gets the same null here as when no app was found, so a failed icon load cannot
    // be told apart from a missing app.
    this.owner.callback.onResult(null);
  }
  
  @Override
  public void onSucc(APImageDownloadRsp paramAPImageDownloadRsp)
  {
    ChangeQuickRedirect redirect = redirectTarget;
    // Unlike onError and onProcess, this uses the single-argument proxy form, passing the response
    // and its types directly with id "3".
    if ((redirect != null) && (PatchProxy.proxy(paramAPImageDownloadRsp, this, redirect, "3", APImageDownloadRsp.class, void.class).isSupported)) {
      return;
    }
    HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "load targetApp icon success");
    // The app is stored before onResult, so the spaceInfo handed to the callback already carries
    // the resolved app.
    this.owner.spaceInfo.setMiniTargetApp(this.app);
    this.owner.callback.onResult(this.owner.spaceInfo);
  }
  
  @Override
  public void onProcess(String paramString, int paramInt)
  {
    // Apart from the redirect check, progress updates do nothing.
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null)
    {
      Object[] args = new Object[] { paramString, paramInt, String.class, int.class, void.class };
      if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
        return;
      }
    }
  }
}
