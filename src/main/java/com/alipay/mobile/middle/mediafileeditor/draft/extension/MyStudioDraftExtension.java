/*
 * Exposes three draft actions to mini-app pages and forwards each one to an
 * IMyStudioDraftExtension component fetched through ComponentService. Before every action,
 * downloadIfBundleNotAvailable asks FeatureStatusUtils whether the feature bundle is available. If
 * it is, the component is fetched on first need and cached in plugin. If it is not, the callback
 * is answered through dynamicBundleNotAvailable, and plugin is not touched. onInitialized runs the
 * same check early, so the component may already be cached before the first action arrives.
 */
package com.alipay.mobile.middle.mediafileeditor.draft.extension;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.NativeActionFilter;
import com.alibaba.ariver.kernel.api.annotation.Remote;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.middle.fbutils.BundleLogger;
import com.alipay.mobile.middle.fbutils.FeatureStatusUtils;

@MpaasClassInfo(BundleName="android-phone-product_mediafileeditor", ExportJarName="unknown", Level="product", Product="拍呗")
public class MyStudioDraftExtension
  implements BridgeExtension
{
  public static ChangeQuickRedirect patchRedirect;
  private static final BundleLogger sLogger = BundleLogger.getLogger("MyStudioDraftExtension");
  /**
   * Stays null until a check first reports the bundle available. After that it is reused and never
   * cleared.
   */
  private IMyStudioDraftExtension plugin;
  
  public MyStudioDraftExtension()
  {
    if (patchRedirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(patchRedirect, "1");
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
    this.plugin = null;
  }
  
  /**
   * The result is the availability flag itself, and fetching the component is a side effect of a
   * true result. Callers dereference plugin whenever this returns true, so a true result must
   * leave plugin set.
   */
  private boolean downloadIfBundleNotAvailable()
  {
    if (patchRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "2", Boolean.TYPE);
      if (result.isSupported) {
        return ((Boolean)result.result).booleanValue();
      }
    }
    boolean available = FeatureStatusUtils.INSTANCE.downloadIfBundleNotAvailable();
    // The null test makes the ComponentService lookup happen once. Later available checks reuse
    // the cached instance.
    if ((available) && (this.plugin == null)) {
      this.plugin = ComponentService.get(IMyStudioDraftExtension.class);
    }
    return available;
  }
  
  @ActionFilter
  @NativeActionFilter
  @Remote
  public void getMyStudioDraftInfo(@BindingNode(App.class) App app, @BindingCallback BridgeCallback callback)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(new Object[] { app, callback, App.class, BridgeCallback.class, Void.TYPE }, this, patchRedirect, "3").isSupported)) {
      return;
    }
    // Checking availability before dereferencing plugin keeps a call made before the bundle
    // arrived from reaching a null field.
    if (downloadIfBundleNotAvailable()) {
      this.plugin.getMyStudioDraftInfo(app, callback);
    } else {
      FeatureStatusUtils.INSTANCE.dynamicBundleNotAvailable(callback);
    }
  }
  
  /**
   * If the page omits draftSource, the binding supplies "Living" before it is forwarded.
   */
  @ActionFilter
  @NativeActionFilter
  @Remote
  public void getMyStudioLatestDraft(@BindingNode(App.class) App app, @BindingCallback BridgeCallback callback, @BindingParam(value={"draftSource"}, stringDefault="Living") String draftSource)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(new Object[] { app, callback, draftSource, App.class, BridgeCallback.class, String.class, Void.TYPE }, this, patchRedirect, "4").isSupported)) {
      return;
    }
    if (downloadIfBundleNotAvailable()) {
      this.plugin.getMyStudioLatestDraft(app, callback, draftSource);
    } else {
      FeatureStatusUtils.INSTANCE.dynamicBundleNotAvailable(callback);
    }
  }
  
  /**
   * Unlike draftSource, draftId and behavior have no default and are forwarded as bound.
   */
  @ActionFilter
  @NativeActionFilter
  @Remote
  public void myStudioDraftStateFeedback(@BindingNode(App.class) App app, @BindingCallback BridgeCallback callback, @BindingParam("draftId") String draftId, @BindingParam("behavior") String behavior)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(new Object[] { app, callback, draftId, behavior, App.class, BridgeCallback.class, String.class, String.class, Void.TYPE }, this, patchRedirect, "5").isSupported)) {
      return;
    }
    if (downloadIfBundleNotAvailable()) {
      this.plugin.myStudioDraftStateFeedback(app, callback, draftId, behavior);
    } else {
      FeatureStatusUtils.INSTANCE.dynamicBundleNotAvailable(callback);
    }
  }
  
  @Override
  public void onFinalized()
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(this, patchRedirect, "6", Void.TYPE).isSupported)) {
      return;
    }
    sLogger.i("onFinalized");
  }
  
  @Override
  public void onInitialized()
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(this, patchRedirect, "7", Void.TYPE).isSupported)) {
      return;
    }
    sLogger.i("onInitialized");
    // The returned flag is discarded because this call only warms up plugin. Each action repeats
    // the check anyway.
    downloadIfBundleNotAvailable();
  }
  
  @Override
  public Permission permit()
  {
    if (patchRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "8", Permission.class);
      if (result.isSupported) {
        return (Permission)result.result;
      }
    }
    // Unless a patch answers, no Permission object is returned.
    return null;
  }
}
