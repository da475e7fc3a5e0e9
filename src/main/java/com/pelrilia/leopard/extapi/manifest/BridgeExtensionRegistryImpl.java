/*
 * Registers this module's bridge extensions. The constructor builds an ExtApiJsApiManifest, and
 * registry reads its list and passes each entry's extensionMetaInfo to the given ExtensionRegistry
 * in list order. A null registry is logged and ignored, and any failure during lookup or
 * registration is logged rather than thrown.
 */
package com.pelrilia.leopard.extapi.manifest;

import com.alibaba.ariver.kernel.api.extension.registry.ExtensionRegistry;
import com.alibaba.ariver.kernel.api.extension.registry.IBridgeExtensionRegistry;
import com.alibaba.exthub.ExtHubBridgeExtensionManifest;
import com.alibaba.exthub.common.ExtHubLogger;
import com.alibaba.exthub.manifest.base.IExtHubManifest;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

/**
 * ExtApi JSAPI Extension Registry Implementation
 * 
 * Registers all ExtApi JS API extensions with the given extension registry.
 * 
 */
@MpaasClassInfo(ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_extapi")
public class BridgeExtensionRegistryImpl implements IBridgeExtensionRegistry {

  private static final String TAG = "ExtApiBridgeExtensionRegistry";

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Assigned only when the constructor's redirect does not return early; otherwise it stays null,
   * and registry's call on it ends in the catch block.
   */
  private IExtHubManifest mExtHubManifest;

  public BridgeExtensionRegistryImpl() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    mExtHubManifest = new ExtApiJsApiManifest();
  }

  @Override
  public void registry(ExtensionRegistry extensionRegistry) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null
        && PatchProxy.proxy(extensionRegistry, this, redirect, "1", ExtensionRegistry.class, void.class).isSupported) {
      return;
    }
    if (extensionRegistry == null) {
      ExtHubLogger.e(TAG, "registry..extensionRegistry is null");
      return;
    }

    // One failure stops the loop: entries registered before it stay registered, later ones are
    // skipped, and the count log is not written.
    try {
      List<ExtHubBridgeExtensionManifest> manifests = 
          mExtHubManifest.getBridgeExtensions();
      
      for (ExtHubBridgeExtensionManifest manifest : manifests) {
        extensionRegistry.register(manifest.extensionMetaInfo);
      }
      
      // With the manifest built in the constructor, this logs a count of 6.
      ExtHubLogger.d(TAG, "registry..total jsapi count: " + manifests.size());
    } catch (Throwable e) {
      ExtHubLogger.e(TAG, "registry..e:" + e.getMessage(), e);
    }
  }
}
