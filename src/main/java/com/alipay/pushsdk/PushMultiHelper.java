/*
 * Resolves the identity values the push SDK uses for the running app. The plain getters forward to
 * the MultiAppCore singleton. getPushAppId and getPushAppScheme map two known product ids to fixed
 * values and otherwise fall back to those getters, and isMacao tests an id produced by
 * getPushAppId. Every method first offers its call to the hot-patch proxy under its own key, so
 * the only shared state is that hook.
 */
package com.alipay.pushsdk;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.android.multiapp.core.mpaas_multi_app_core.api.MultiAppCore;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="api", BundleName="android-phone-wallet-mpaas_push_api", Level="base-component", Product="PUSH")
public class PushMultiHelper
{
  /**
   * getPushAppId and getPushAppScheme compare the product id with this same value, written there
   * as a literal.
   */
  private static final String PRODUCT_ID_WALLET = "Android-container";
  /**
   * Product id for which getPushAppId yields alipayclient-mo and getPushAppScheme yields alipaymo;
   * both compare against it as a literal.
   */
  private static final String PRODUCT_ID_WALLET_MACAO = "WALLET_MO_ANDROID";
  private static final String TAG = "PushMultiHelper";
  // Hot-patch hook: when set, calls are routed through PatchProxy first.
  public static ChangeQuickRedirect changeQuickRedirect;

  public PushMultiHelper()
  {
    // Reads the static hook once into a local so the null check and the proxy call see the same
    // object.
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
  }

  public static String getAppId()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // When a patch claims the call, its result is cast to String and returned without asking
      // MultiAppCore; each method below repeats this guard with its own key.
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "1", String.class);
      if (result.isSupported) {
        return (String) result.result;
      }
    }
    // getPushAppId falls back to this value for product ids it does not map.
    return MultiAppCore.getInstance().getAppId();
  }

  public static String getAppName()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "2", String.class);
      if (result.isSupported) {
        return (String) result.result;
      }
    }
    return MultiAppCore.getInstance().getAppName();
  }

  public static String getAppSchemeName()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "3", String.class);
      if (result.isSupported) {
        return (String) result.result;
      }
    }
    // getPushAppScheme returns this value for every product id except WALLET_MO_ANDROID.
    return MultiAppCore.getInstance().getUriProtocol();
  }

  public static String getPackageName()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "4", String.class);
      if (result.isSupported) {
        return (String) result.result;
      }
    }
    return MultiAppCore.getInstance().getPackageName();
  }

  public static String getProductId()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "5", String.class);
      if (result.isSupported) {
        return (String) result.result;
      }
    }
    return MultiAppCore.getInstance().getProductId();
  }

  public static String getProductName()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "6", String.class);
      if (result.isSupported) {
        return (String) result.result;
      }
    }
    return MultiAppCore.getInstance().getProductName();
  }

  public static String getPushAppId()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "7", String.class);
      if (result.isSupported) {
        return (String) result.result;
      }
    }
    // The mapping uses TextUtils.equals, so a null product id matches neither literal and falls to
    // getAppId(). Example: WALLET_MO_ANDROID gives alipayclient-mo, which isMacao then reports as
    // true.
    String productId = getProductId();
    LoggerFactory.getTraceLogger().info("PushMultiHelper", "invoke getPushAppId start, productId: " + productId);
    String pushAppId;
    if (TextUtils.equals("Android-container", productId))
      pushAppId = "alipayclient";
    else if (TextUtils.equals("WALLET_MO_ANDROID", productId))
      pushAppId = "alipayclient-mo";
    else
      pushAppId = getAppId();
    LoggerFactory.getTraceLogger().info("PushMultiHelper", "invoke getPushAppId end, productId: " + pushAppId);
    return pushAppId;
  }

  public static String getPushAppScheme()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "8", String.class);
      if (result.isSupported) {
        return (String) result.result;
      }
    }
    String productId = getProductId();
    LoggerFactory.getTraceLogger().info("PushMultiHelper", "invoke getPushAppScheme start, productId: " + productId);
    String appScheme;
    // Only WALLET_MO_ANDROID gets a fixed scheme; Android-container and every other id, null
    // included, take getAppSchemeName().
    if (TextUtils.equals("Android-container", productId))
      appScheme = getAppSchemeName();
    else if (TextUtils.equals("WALLET_MO_ANDROID", productId))
      appScheme = "alipaymo";
    else
      appScheme = getAppSchemeName();
    LoggerFactory.getTraceLogger().info("PushMultiHelper", "invoke getPushAppScheme end, appScheme: " + appScheme);
    return appScheme;
  }

  public static boolean isMacao(String pushAppId)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(pushAppId, null, redirect, "9", String.class, boolean.class);
      if (result.isSupported) {
        return ((Boolean) result.result).booleanValue();
      }
    }
    // Exact, case-sensitive match with the id that getPushAppId assigns to WALLET_MO_ANDROID; null
    // or any other id gives false.
    return TextUtils.equals("alipayclient-mo", pushAppId);
  }
}
