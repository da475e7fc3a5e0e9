/*
 * Gathers string entries from registered providers and answers whether a given string is among
 * them. Providers come and go through addProvider and removeProvider. The first call to
 * getBizVipWhiteList or hasBizVipWhiteList builds the list by asking each provider once, appends
 * the default entries, and publishes the result through the volatile whitelist field. The list is
 * not rebuilt after that, so providers registered or removed later do not change the answer. One
 * shared instance is reached through getInstance, and every method first lets PatchProxy take the
 * call when changeQuickRedirect is set.
 */
package com.alipay.mobile.rome.syncsdk.config;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncsdk.util.EnvConfigHelper;
import com.alipay.mobile.rome.syncsdk.util.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-wallet-syncsdk", Level="product", Product=":android-phone-wallet-syncsdk")
public class DispatchVipWhitelistManager
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Appended after all provider entries whenever the list is built from a non-null providers list.
   */
  public static final String[] defaultWhitelist = { "" };
  public static volatile DispatchVipWhitelistManager instance;
  /**
   * Null until the first build; this code never sets it back to null.
   */
  public volatile List<String> whitelist;
  /**
   * Registration order decides the order in which provider entries appear in the built list.
   */
  public List<DispatchVipWhitelistProvider> providers;
  
  public DispatchVipWhitelistManager()
  {
    if (changeQuickRedirect != null) {
      ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "1");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.providers = new ArrayList(1);
    this.whitelist = null;
  }
  
  /**
   * Double-checked locking. The unsynchronized read serves every call after the first. The class
   * lock ensures only one instance is created when threads race, and the volatile field publishes
   * it fully constructed.
   */
  public static final DispatchVipWhitelistManager getInstance()
  {
    if (changeQuickRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, changeQuickRedirect, "5", DispatchVipWhitelistManager.class);
      if (result.isSupported) {
        return (DispatchVipWhitelistManager)result.result;
      }
    }
    
    if (instance != null) {
      return instance;
    }
    synchronized (DispatchVipWhitelistManager.class)
    {
      if (instance == null) {
        instance = new DispatchVipWhitelistManager();
      }
      return instance;
    }
  }
  
  public final void loadBizVipWhiteList()
  {
    if ((changeQuickRedirect != null) && (PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported)) {
      return;
    }
    // whitelist is assigned once the list is fully built, so the load runs at most once per instance,
    // even when it finds nothing.
    if (this.whitelist == null)
    {
      // Example: providers [A, null, B], where A returns [x, y] and B returns an empty list, build
      // [x, y] followed by the defaults. The null slot and B are only logged.
      List<String> list = new ArrayList(5);
      // With no providers list at all, the whitelist becomes an empty list, not the defaults.
      if (this.providers == null) {
        this.whitelist = list;
        return;
      }
      for (int i = 0; i < this.providers.size(); i++)
      {
        DispatchVipWhitelistProvider dispatchVipWhitelistProvider = this.providers.get(i);
        if (dispatchVipWhitelistProvider == null)
        {
          LogUtils.i("DispatchVipWhitelistManager", "[loadBizVipWhiteList] provider is null, index = " + i);
        }
        else
        {
          // An exception thrown by a provider is not caught here. It leaves whitelist null, so the
          // next call tries the build again.
          List<String> biz = dispatchVipWhitelistProvider.getDispatchVipWhitelist();
          if ((biz == null) || (biz.isEmpty()))
          {
            LogUtils.i("DispatchVipWhitelistManager", "[loadBizVipWhiteList] GetVipWhitelist maybe empty, provider = " + dispatchVipWhitelistProvider.getClass().getName());
          }
          else
          {
            list.addAll(biz);
            LogUtils.i("DispatchVipWhitelistManager", "[loadBizVipWhiteList] Welcome to the " + biz.size() + " whitelists brought by the " + dispatchVipWhitelistProvider.getClass().getName());
          }
        }
      }
      String[] defaults = defaultWhitelist;int length = defaults.length;
      for (int k = 0; k < length; k++)
      {
        String entry = defaults[k];
        list.add(entry);
      }
      // Assigned only after every entry has been added, so readers of the volatile field see a
      // complete list.
      this.whitelist = list;
      // Debug mode logs the full contents; otherwise only the size is logged.
      if (EnvConfigHelper.isDebugMode()) {
        LogUtils.i("DispatchVipWhitelistManager", "[loadBizVipWhiteList] Finished, white list = " + Arrays.toString(this.whitelist.toArray()));
      } else {
        LogUtils.i("DispatchVipWhitelistManager", "[loadBizVipWhiteList] Finished, white list size = " + this.whitelist.size());
      }
    }
  }
  
  /**
   * Null providers are rejected with a warning and never stored.
   */
  public void addProvider(DispatchVipWhitelistProvider dispatchVipWhitelistProvider)
  {
    if ((changeQuickRedirect != null) && (PatchProxy.proxy(dispatchVipWhitelistProvider, this, changeQuickRedirect, "3", DispatchVipWhitelistProvider.class, void.class).isSupported)) {
      return;
    }
    if (dispatchVipWhitelistProvider == null)
    {
      LogUtils.w("DispatchVipWhitelistManager", "[addProvider] provider param is null.");
      return;
    }
    List<DispatchVipWhitelistProvider> providerList = this.providers;
    // Re-reads the field inside the instance lock, so two callers racing on a null list end up
    // creating only one.
    if (providerList == null) {
      synchronized (this)
      {
        providerList = this.providers;
        if (providerList == null)
        {
          providerList = new ArrayList(1);
          this.providers = providerList;
        }
      }
    }
    // contains compares with equals, so a provider equal to one already registered is skipped with
    // a warning.
    if (providerList.contains(dispatchVipWhitelistProvider))
    {
      LogUtils.w("DispatchVipWhitelistManager", "[addProvider] Cannot add provider repeatedly, provider = " + dispatchVipWhitelistProvider.getClass().getName());
      return;
    }
    // Adds under the same instance lock that removeProvider and the lazy build take. A failure
    // from the list is logged instead of thrown.
    synchronized (this)
    {
      try
      {
        providerList.add(dispatchVipWhitelistProvider);
        LogUtils.i("DispatchVipWhitelistManager", "[addProvider] Finished, provider = " + dispatchVipWhitelistProvider.getClass().getName());
      }
      catch (Throwable e)
      {
        LogUtils.i("DispatchVipWhitelistManager", "[addProvider] Provider = " + dispatchVipWhitelistProvider.getClass().getName() + ", Exception = " + e.toString());
      }
    }
  }
  
  /**
   * Returns a read-only view of the built list and builds it on first use. The second null check
   * inside the lock stops a thread that waited on the lock from building again.
   */
  public List<String> getBizVipWhiteList()
  {
    if (changeQuickRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "4", List.class);
      if (result.isSupported) {
        return (List<String>)result.result;
      }
    }
    
    if (this.whitelist != null) {
      return Collections.unmodifiableList(this.whitelist);
    }
    synchronized (this)
    {
      if (this.whitelist != null) {
        return Collections.unmodifiableList(this.whitelist);
      }
      // When not taken over by a patch and no provider throws, loadBizVipWhiteList assigns
      // whitelist, so the return below reads a built list.
      loadBizVipWhiteList();
    }
    return Collections.unmodifiableList(this.whitelist);
  }
  
  /**
   * Reads the field once into a local and triggers the build only when it is null. An empty list
   * answers false without searching, and an exception from contains is logged and also yields
   * false.
   */
  public boolean hasBizVipWhiteList(String entry)
  {
    if (changeQuickRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(entry, this, changeQuickRedirect, "6", String.class, boolean.class);
      if (result.isSupported) {
        return (Boolean)result.result;
      }
    }
    
    List<String> list = this.whitelist;
    if (list == null) {
      list = getBizVipWhiteList();
    }
    if (list.isEmpty()) {
      return false;
    }
    try
    {
      return list.contains(entry);
    }
    catch (Throwable e)
    {
      LogUtils.w("DispatchVipWhitelistManager", "[hasBizVipWhiteList] Exception = " + e.toString());
    }
    return false;
  }
  
  /**
   * Does nothing when the providers list is null or the provider is absent; List.remove matches by
   * equals. Removing a provider does not change a whitelist that is already built.
   */
  public void removeProvider(DispatchVipWhitelistProvider dispatchVipWhitelistProvider)
  {
    if ((changeQuickRedirect != null) && (PatchProxy.proxy(dispatchVipWhitelistProvider, this, changeQuickRedirect, "7", DispatchVipWhitelistProvider.class, void.class).isSupported)) {
      return;
    }
    if (dispatchVipWhitelistProvider == null)
    {
      LogUtils.w("DispatchVipWhitelistManager", "[removeProvider] provider param is null.");
      return;
    }
    List<DispatchVipWhitelistProvider> providerList = this.providers;
    if (providerList == null) {
      return;
    }
    synchronized (this)
    {
      try
      {
        providerList.remove(dispatchVipWhitelistProvider);
        LogUtils.i("DispatchVipWhitelistManager", "[removeProvider] Finished, provider = " + dispatchVipWhitelistProvider.getClass().getName());
      }
      catch (Throwable e)
      {
        LogUtils.w("DispatchVipWhitelistManager", "[removeProvider] Provider = " + dispatchVipWhitelistProvider.getClass().getName() + ", Exception = " + e.toString());
      }
    }
  }
}
