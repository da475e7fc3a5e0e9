/*
 * Holds identity values used by the long link in one shared instance reached through getInstance:
 * user, session, app name, device, product id and version, main app name, and extra parameters.
 * Most getters return the value stored by the matching setter when it is non-empty. Otherwise they
 * fall back to a live source: UserInfoUtil for user and session, AppInfoUtil and
 * SyncMultiAppAdapter for names and product data, DeviceInfoUtil for the device, and the manifest
 * metadata for the main app name. Only the user, session and main-app-name fallbacks are written
 * back into fields; the others are looked up again on each call while the field stays empty. Most
 * accessors lock on the instance, but the main app name is read and written without that lock.
 */
package com.alipay.mobile.rome.syncsdk.config;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.netsdkextdependapi.appinfo.AppInfoUtil;
import com.alipay.mobile.common.netsdkextdependapi.deviceinfo.DeviceInfoUtil;
import com.alipay.mobile.common.netsdkextdependapi.userinfo.UserInfoUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncsdk.adapter.AppEnum;
import com.alipay.mobile.rome.syncsdk.adapter.SyncMultiAppAdapter;
import com.alipay.mobile.rome.syncsdk.util.AppContextHelper;
import com.alipay.mobile.rome.syncsdk.util.LogUtils;

import java.util.Map;

@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-wallet-syncsdk", Level="product", Product=":android-phone-wallet-syncsdk")
public final class LongLinkAppInfo
{
public static ChangeQuickRedirect changeQuickRedirect;
  public static volatile LongLinkAppInfo instance;
  public volatile String userId;
  public volatile String sessionId;
  public volatile String appName;
  public volatile String deviceId;
  public volatile String productId;
  public volatile String productVersion;
  public volatile String mainAppName;
  /**
   * Unlike the other fields it is not volatile; it is read and written only under the instance
   * lock.
   */
  public Map<String, String> extParaMap;
  
  public LongLinkAppInfo()
  {
    if (changeQuickRedirect != null) {
      ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
  }
  
  /**
   * The outer null check skips the class lock once the instance exists. The inner check keeps
   * racing first callers from creating two instances.
   */
  public static LongLinkAppInfo getInstance()
  {
    if (changeQuickRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, changeQuickRedirect, "5", LongLinkAppInfo.class);
      if (result.isSupported) {
        return (LongLinkAppInfo)result.result;
      }
    }
    
    if (instance == null) {
      synchronized (LongLinkAppInfo.class)
      {
        if (instance == null) {
          instance = new LongLinkAppInfo();
        }
      }
    }
    return instance;
  }
  
  /**
   * Keeps the current user id only when UserInfoUtil reports a login and the id is non-empty;
   * otherwise the user id is cleared to an empty string. In both cases the session id is set to an
   * empty string. This method takes no lock itself, and the getters below call it while holding
   * the instance lock.
   */
  public final void refreshUserInfo()
  {
    if ((changeQuickRedirect != null) && (PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported)) {
      return;
    }
    boolean loginState = UserInfoUtil.isLoginState();
    String currentUserId = UserInfoUtil.getUserId();
    if ((!TextUtils.isEmpty(currentUserId)) && (loginState))
    {
      this.userId = currentUserId;
      this.sessionId = "";
    }
    else
    {
      this.userId = "";
      this.sessionId = "";
    }
  }
  
  /**
   * With no name stored, it tries AppInfoUtil.getProductName first, then the adapter's current app
   * name, and finally returns an empty string. None of these fallbacks is stored, so every call
   * with an empty field repeats the lookups.
   */
  public String getAppName()
  {
    if (changeQuickRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "2", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    
    synchronized (this)
    {
      if (TextUtils.isEmpty(this.appName))
      {
        try
        {
          String strAppInfo = AppInfoUtil.getProductName();
          if (!TextUtils.isEmpty(strAppInfo)) {
            return strAppInfo;
          }
        }
        catch (Throwable e)
        {
          // A failing product-name lookup is only logged, and the method falls through to the
          // adapter.
          LogUtils.e("LongLinkAppInfo", "[getAppName] Exception = " + e.toString());
        }
        String natAppName = SyncMultiAppAdapter.getCurrentApp().getAppName();
        // The adapter's name is used only when it is non-empty and not equal to AppEnum.DEFAULT.
        if ((!TextUtils.isEmpty(natAppName)) && (!AppEnum.DEFAULT.equals(natAppName)))
        {
          return natAppName;
        }
        LogUtils.w("LongLinkAppInfo", "[getAppName] return default app name");
        return "";
      }
      return this.appName;
    }
  }
  
  /**
   * An empty or null stored id falls back to DeviceInfoUtil on every call, without caching the
   * result.
   */
  public String getDeviceId()
  {
    if (changeQuickRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "3", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    
    synchronized (this)
    {
      if (TextUtils.isEmpty(this.deviceId)) {
        return DeviceInfoUtil.getDeviceId();
      }
      return this.deviceId;
    }
  }
  
  /**
   * Returns the stored map reference, or null if setExtParaMap was never called.
   */
  public Map<String, String> getExtParaMap()
  {
    if (changeQuickRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "4", Map.class);
      if (result.isSupported) {
        return (Map<String, String>)result.result;
      }
    }
    
    synchronized (this)
    {
      return this.extParaMap;
    }
  }
  
  /**
   * Caches the name after the first successful metadata read, so later calls return at the first
   * check. With no application context it returns ALIPAY_WALLET without caching that value.
   */
  public String getMainAppName()
  {
    if (changeQuickRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "6", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    
    if (!TextUtils.isEmpty(this.mainAppName)) {
      return this.mainAppName;
    }
    Context applicationContext = AppContextHelper.getApplicationContext();
    if (applicationContext == null)
    {
      LogUtils.w("LongLinkAppInfo", "[getMainAppName] applicationContext is null, default ALIPAY_WALLET");
      return "ALIPAY_WALLET";
    }
    try
    {
      // 128 is PackageManager.GET_META_DATA; without it metaData would not be filled in. A missing
      // product_name key yields ALIPAY_WALLET, which is then cached.
      Bundle metaData = AppContextHelper.getApplicationContext().getPackageManager().getApplicationInfo(applicationContext.getPackageName(), 128).metaData;
      if (metaData != null)
      {
        this.mainAppName = metaData.getString("product_name", "ALIPAY_WALLET");
        LogUtils.w("LongLinkAppInfo", "[getMainAppName] mainAppName = " + this.mainAppName);
        return this.mainAppName;
      }
    }
    catch (Throwable e)
    {
      LogUtils.e("LongLinkAppInfo", "[getMainAppName] Exception = " + e.toString());
    }
    // Reached when metaData is null or the lookup threw. It returns whatever the field holds,
    // which the first check found empty.
    return this.mainAppName;
  }
  
  /**
   * An empty stored value falls back to AppInfoUtil.getProductId on every call, uncached.
   */
  public String getProductId()
  {
    if (changeQuickRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "7", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    
    synchronized (this)
    {
      if (TextUtils.isEmpty(this.productId)) {
        return AppInfoUtil.getProductId();
      }
      return this.productId;
    }
  }
  
  /**
   * An empty stored value falls back to AppInfoUtil.getProductVersion on every call, uncached.
   */
  public String getProductVersion()
  {
    if (changeQuickRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "8", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    
    synchronized (this)
    {
      if (TextUtils.isEmpty(this.productVersion)) {
        return AppInfoUtil.getProductVersion();
      }
      return this.productVersion;
    }
  }
  
  public String getSessionId()
  {
    if (changeQuickRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "9", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    
    synchronized (this)
    {
      // Refreshes only when both user and session are empty. Because refreshUserInfo always writes
      // an empty session id, the result is empty unless setSessionId stored a value.
      if ((TextUtils.isEmpty(this.userId)) && (TextUtils.isEmpty(this.sessionId))) {
        refreshUserInfo();
      }
      return this.sessionId;
    }
  }
  
  /**
   * An empty user id triggers a refresh on every call, so while logged out each call queries
   * UserInfoUtil again. A non-empty id, whether refreshed or set through setUserId, is returned
   * without rechecking login state.
   */
  public String getUserId()
  {
    if (changeQuickRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "10", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    
    synchronized (this)
    {
      if (TextUtils.isEmpty(this.userId)) {
        refreshUserInfo();
      }
      return this.userId;
    }
  }
  
  public boolean isCurrentMainApp()
  {
    if (changeQuickRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "11", boolean.class);
      if (result.isSupported) {
        return (Boolean)result.result;
      }
    }
    
    // Example: a product name X and a manifest product_name X give true. TextUtils.equals also
    // treats two nulls as equal.
    return TextUtils.equals(getAppName(), getMainAppName());
  }
  
  /**
   * Storing null or an empty string makes getAppName go back to the live lookups.
   */
  public void setAppName(String appName)
  {
    if ((changeQuickRedirect != null) && (PatchProxy.proxy(appName, this, changeQuickRedirect, "12", String.class, void.class).isSupported)) {
      return;
    }
    synchronized (this)
    {
      this.appName = appName;
    }
  }
  
  /**
   * Storing null or an empty string makes getDeviceId ask DeviceInfoUtil again.
   */
  public void setDeviceId(String deviceId)
  {
    if ((changeQuickRedirect != null) && (PatchProxy.proxy(deviceId, this, changeQuickRedirect, "13", String.class, void.class).isSupported)) {
      return;
    }
    synchronized (this)
    {
      this.deviceId = deviceId;
    }
  }
  
  public void setExtParaMap(Map<String, String> extParaMap)
  {
    if ((changeQuickRedirect != null) && (PatchProxy.proxy(extParaMap, this, changeQuickRedirect, "14", Map.class, void.class).isSupported)) {
      return;
    }
    synchronized (this)
    {
      this.extParaMap = extParaMap;
    }
  }
  
  /**
   * This is the only setter that skips the instance lock; it relies on the volatile field,
   * matching the unlocked reads in getMainAppName.
   */
  public void setMainAppName(String mainAppName)
  {
    if ((changeQuickRedirect != null) && (PatchProxy.proxy(mainAppName, this, changeQuickRedirect, "15", String.class, void.class).isSupported)) {
      return;
    }
    this.mainAppName = mainAppName;
  }
  
  public void setProductId(String productId)
  {
    if ((changeQuickRedirect != null) && (PatchProxy.proxy(productId, this, changeQuickRedirect, "16", String.class, void.class).isSupported)) {
      return;
    }
    synchronized (this)
    {
      this.productId = productId;
    }
  }
  
  public void setProductVersion(String productVersion)
  {
    if ((changeQuickRedirect != null) && (PatchProxy.proxy(productVersion, this, changeQuickRedirect, "17", String.class, void.class).isSupported)) {
      return;
    }
    synchronized (this)
    {
      this.productVersion = productVersion;
    }
  }
  
  /**
   * A session set here survives getSessionId only while user id or session id is non-empty, since
   * both being empty triggers a refresh that clears it.
   */
  public void setSessionId(String sessionId)
  {
    if ((changeQuickRedirect != null) && (PatchProxy.proxy(sessionId, this, changeQuickRedirect, "18", String.class, void.class).isSupported)) {
      return;
    }
    synchronized (this)
    {
      this.sessionId = sessionId;
    }
  }
  
  /**
   * Storing an empty value makes the next getUserId call refresh from UserInfoUtil.
   */
  public void setUserId(String userId)
  {
    if ((changeQuickRedirect != null) && (PatchProxy.proxy(userId, this, changeQuickRedirect, "19", String.class, void.class).isSupported)) {
      return;
    }
    synchronized (this)
    {
      this.userId = userId;
    }
  }
}
