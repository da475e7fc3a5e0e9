/*
 * Serves as the fallback IMyStudioDraftExtension and performs none of the draft operations. Each
 * method only writes its arguments to mLogger. The BridgeCallback is never invoked, so a page
 * calling through this class receives no reply.
 */
package com.alipay.mobile.middle.mediafileeditor.draft.extension;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.middle.fbutils.BundleLogger;

@MpaasClassInfo(BundleName="android-phone-product_mediafileeditor", ExportJarName="unknown", Level="product", Product="拍呗")
public class MyStudioDraftExtensionNoOp
  implements IMyStudioDraftExtension
{
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Created in the constructor, one logger per instance, and tagged with the class name.
   */
  private BundleLogger mLogger;
  
  public MyStudioDraftExtensionNoOp()
  {
    if (patchRedirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
    this.mLogger = new BundleLogger("MyStudioDraftExtensionNoOp");
  }
  
  @Override
  public void getMyStudioDraftInfo(App app, BridgeCallback callback)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(new Object[] { app, callback, App.class, BridgeCallback.class, Void.TYPE }, this, patchRedirect, "1").isSupported)) {
      return;
    }
    // Concatenation uses each argument's toString(), and a null argument appears as "null" inside
    // the brackets.
    this.mLogger.i("getMyStudioDraftInfo() called with: app = [" + app + "], callback = [" + callback + "]");
  }
  
  @Override
  public void getMyStudioLatestDraft(App app, BridgeCallback callback, String draftSource)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(new Object[] { app, callback, draftSource, App.class, BridgeCallback.class, String.class, Void.TYPE }, this, patchRedirect, "2").isSupported)) {
      return;
    }
    // draftSource is logged as it arrived, which includes the "Living" default when the bridge
    // layer supplied it.
    this.mLogger.i("getMyStudioLatestDraft() called with: app = [" + app + "], callback = [" + callback + "], draftSource = [" + draftSource + "]");
  }
  
  @Override
  public void myStudioDraftStateFeedback(App app, BridgeCallback callback, String draftId, String behavior)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(new Object[] { app, callback, draftId, behavior, App.class, BridgeCallback.class, String.class, String.class, Void.TYPE }, this, patchRedirect, "3").isSupported)) {
      return;
    }
    // Only the log line records the feedback. No draft state is changed and no result is reported
    // back.
    this.mLogger.i("myStudioDraftStateFeedback() called with: app = [" + app + "], callback = [" + callback + "], draftId = [" + draftId + "], behavior = [" + behavior + "]");
  }
}
