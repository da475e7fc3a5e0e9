/*
 * Declares six bridge extensions for this module and returns them as a new list on each call. Each
 * entry gives the bundle android-phone-leopard-extapi, the extension class as a fully qualified
 * name string, a single JSAPI name, and App or Page as its scope; three entries use App and three
 * use Page.
 */
package com.pelrilia.leopard.extapi.manifest;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.exthub.ExtHubBridgeExtensionManifest;
import com.alibaba.exthub.manifest.base.IExtHubManifest;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ExtApi JSAPI Manifest Implementation
 * 
 * Declares all native JSAPI extensions for ExtApi (leopard_extapi)
 * 
 */
@MpaasClassInfo(ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_extapi")
public class ExtApiJsApiManifest implements IExtHubManifest {

  public static ChangeQuickRedirect changeQuickRedirect;

  public ExtApiJsApiManifest() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
  }

  @Override
  public List<ExtHubBridgeExtensionManifest> getBridgeExtensions() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", List.class);
      if (result.isSupported) {
        // The proxy's result is cast to a raw List with no check of its element type.
        return (List) result.result;
      }
    }
    // A fresh ArrayList is built on every call, so a caller that changes it does not affect later
    // calls; entries keep insertion order, which BridgeExtensionRegistryImpl follows when it
    // registers them.
    List<ExtHubBridgeExtensionManifest> list = new ArrayList<>();

    // App-scoped extensions
    list.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-leopard-extapi",
        "com.pelrilia.leopard.extapi.api.bridge.GetLeopardUserInfoExtension",
        Arrays.asList("getLeopardUserInfo"),
        App.class));
    // Each JSAPI name list comes from Arrays.asList, which is fixed-size, so its length cannot
    // change once created.
    list.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-leopard-extapi",
        "com.pelrilia.leopard.extapi.api.bridge.LeopardLoginExtension",
        Arrays.asList("leopardLogin"),
        App.class));

    list.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-leopard-extapi",
        "com.pelrilia.leopard.extapi.api.bridge.LeopardBindExtension",
        Arrays.asList("leopardBind"),
        App.class));

    // Page-scoped extensions
    list.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-leopard-extapi",
        "com.pelrilia.leopard.extapi.api.bridge.OpenLeopardUrlExtension",
        Arrays.asList("openLeopardUrl"),
        Page.class));

    // Page-scoped entries have the same shape as the App ones; only the final scope argument
    // differs.
    list.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-leopard-extapi",
        "com.pelrilia.leopard.extapi.api.bridge.OpenOtherAppExtension",
        Arrays.asList("openOtherApp"),
        Page.class));

    list.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-leopard-extapi",
        "com.pelrilia.leopard.extapi.api.bridge.StartLeopardShareExtension",
        Arrays.asList("startLeopardShare"),
        Page.class));

    // The six entries are getLeopardUserInfo, leopardLogin, leopardBind, openLeopardUrl,
    // openOtherApp and startLeopardShare, in that order.
    return list;
  }
}
