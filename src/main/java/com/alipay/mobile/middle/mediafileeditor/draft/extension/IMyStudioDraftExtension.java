/*
 * Defines the component contract for three draft operations reached from the bridge, and each
 * takes the calling App and a BridgeCallback for the reply. @Impl names both a real implementation
 * and a no-op fallback, with MULTI_INSTANCE as the instance type.
 */
package com.alipay.mobile.middle.mediafileeditor.draft.extension;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.Component;
import com.alipay.mobile.framework.component.Impl;
import com.alipay.mobile.framework.component.InstanceType;

@Impl(value="com.alipay.mobile.middle.mediafileeditor.draft.extension.MyStudioDraftExtensionImpl", valueNoOp="com.alipay.mobile.middle.mediafileeditor.draft.extension.MyStudioDraftExtensionNoOp", instanceType=InstanceType.MULTI_INSTANCE)
@MpaasClassInfo(BundleName="android-phone-product_mediafileeditor", ExportJarName="unknown", Level="product", Product="拍呗")
public abstract interface IMyStudioDraftExtension
  extends Component
{
  public abstract void getMyStudioDraftInfo(App app, BridgeCallback callback);
  
  /**
   * The caller MyStudioDraftExtension passes "Living" here when the page gives no draftSource.
   */
  public abstract void getMyStudioLatestDraft(App app, BridgeCallback callback, String draftSource);
  
  /**
   * draftId and behavior arrive exactly as the page sent them.
   */
  public abstract void myStudioDraftStateFeedback(App app, BridgeCallback callback, String draftId, String behavior);
}
