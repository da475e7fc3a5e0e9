/*
 * Answers the engine's questions about the running device and client. capableOf claims four keys,
 * and getProperty resolves each key on demand. It returns the OS release string, the product
 * version and channels from an AppInfo made for the launcher's application context, and a
 * debuggable flag as "true" or "false". getProperty also answers "getClientInfo", either from the
 * global value cache or by building it. Both methods first let an installed redirect supply the
 * result.
 */
package com.alipay.android.app.template;

import android.os.Build;

import com.alipay.birdnest.api.BirdNestEngine;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.info.AppInfo;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.braletro.support.basics.valuecache.GlobalValueCache;

import java.util.Map;

/**
 * Supplies device and client properties to the BirdNest engine.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-templatemanager", ExportJarName = "api", Level = "base-component", Product = "\u9e1f\u5de2")
public class DynamicTemplateServiceImpl$5 implements BirdNestEngine.DevicePropProvider {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public final boolean capableOf(String key) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(key, this, redirect, "0", String.class, boolean.class);
      if (result.isSupported) {
        return (Boolean) result.result;
      }
    }
    // The match is exact and case-sensitive. equals is called on the literals, so a null key
    // yields false.
    return "platformVersion".equals(key) || "clientVersion".equals(key) || "clientChannel".equals(key)
        || "debug".equals(key);
  }

  @Override
  public final String getProperty(String key, Map<String, String> args) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      Object[] proxyArgs = new Object[5];
      proxyArgs[0] = key;
      proxyArgs[2] = String.class;
      proxyArgs[1] = args;
      proxyArgs[3] = Map.class;
      proxyArgs[4] = String.class;
      PatchProxyResult result = PatchProxy.proxy(proxyArgs, this, redirect, "1");
      if (result.isSupported) {
        return (String) result.result;
      }
    }
    if ("platformVersion".equals(key)) {
      return Build.VERSION.RELEASE;
    }
    if ("clientVersion".equals(key)) {
      // Each branch calls AppInfo.createInstance again for the launcher's application context
      // rather than keeping an instance in this class.
      return AppInfo.createInstance(LauncherApplicationAgent.getInstance().getMicroApplicationContext()
          .getApplicationContext()).getmProductVersion();
    }
    if ("clientChannel".equals(key)) {
      return AppInfo.createInstance(LauncherApplicationAgent.getInstance().getMicroApplicationContext()
          .getApplicationContext()).getmChannels();
    }
    if ("debug".equals(key)) {
      if (AppInfo.createInstance(LauncherApplicationAgent.getInstance().getMicroApplicationContext()
          .getApplicationContext()).isDebuggable()) {
        // Properties are strings, so the flag is returned as text: a debuggable build yields
        // "true", any other build "false".
        return "true";
      }
      return "false";
    }
    if ("getClientInfo".equals(key)) {
      // When the engine's value cache is on, the client-info string is read under the key
      // "App:ClientInfoString". Otherwise it is built again on every call.
      if (BirdNestEngine.useValueCache) {
        return (String) GlobalValueCache.b("App:ClientInfoString");
      }
      return DynamicTemplateServiceImpl.buildClientInfo();
    }
    // Any other key, including null, yields null.
    return null;
  }
}
