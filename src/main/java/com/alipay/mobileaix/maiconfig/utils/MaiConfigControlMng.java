/*
 * Holds one process-wide set of control values read from the "Mai_downloadChannel_control" config,
 * with a getter and built-in default for each. getInstance lazily builds the single instance; its
 * constructor sets defaults and then calls init, which parses the config JSON with fastjson into
 * ConfigControlInfo. Every method first consults the static changeRedirect patch hook and returns
 * the patched result when the proxy reports support. When configInfo is null, the getters return
 * the same defaults that ConfigControlInfo's constructors set.
 */
package com.alipay.mobileaix.maiconfig.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.trace.TraceLogger;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.Util;

@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-wallet-mobileaix", Level="container", Product="MaiDecision")
public class MaiConfigControlMng
{
  /**
   * Patch hook shared by all instances; when it is set and the proxy reports the call as
   * supported, the method returns the patched result and skips its own body.
   */
  public static ChangeQuickRedirect changeRedirect;
  /**
   * Volatile so the double-checked lock in getInstance never hands out a reference to a partly
   * built instance.
   */
  public static volatile MaiConfigControlMng instance;
  /**
   * init replaces this object as a whole instead of changing it, so readers copy it to a local
   * once before checking it for null.
   */
  public ConfigControlInfo configInfo;
  
  public MaiConfigControlMng()
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null) {
        code.afterSuper(this);
        // Returning here skips both the defaults and init, so configInfo stays null unless the
        // patched code sets it; the getters then use their hard-coded fallbacks.
        return;
      }
    }
    // Defaults are set first, so configInfo is already usable if init is patched out.
    this.configInfo = new ConfigControlInfo(null);
    init();
  }
  
  public static MaiConfigControlMng getInstance()
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "3", MaiConfigControlMng.class);
      if (result.isSupported) {
        return (MaiConfigControlMng)result.result;
      }
    }
    // The unsynchronized check keeps later calls lock-free, and the second check stops two threads
    // that both saw null from each building an instance.
    if (instance == null) {
      synchronized (MaiConfigControlMng.class)
      {
        if (instance == null) {
          instance = new MaiConfigControlMng();
        }
      }
    }
    return instance;
  }
  
  public long getConfigChangeInterval()
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", long.class);
      if (result.isSupported) {
        return (Long)result.result;
      }
    }
    // Read once into a local so the null check and the field access see the same object even if
    // init swaps configInfo in the meantime.
    ConfigControlInfo info = this.configInfo;
    if (info == null) {
      // The fallback 2 matches the ConfigControlInfo default, so a missing object and a missing
      // field give the same answer.
      return 2L;
    }
    return info.config_change_interval;
  }
  
  public long getInitDelay()
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", long.class);
      if (result.isSupported) {
        return (Long)result.result;
      }
    }
    ConfigControlInfo info = this.configInfo;
    if (info == null) {
      return 0L;
    }
    return info.init_delay;
  }
  
  public long getUpdateDelay()
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", long.class);
      if (result.isSupported) {
        return (Long)result.result;
      }
    }
    ConfigControlInfo info = this.configInfo;
    if (info == null) {
      return 2L;
    }
    return info.update_delay;
  }
  
  public void init()
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "5", void.class).isSupported)) {
      return;
    }
    try
    {
      String config = Util.getConfig("Mai_downloadChannel_control");
      // An absent or empty config value keeps the defaults instead of asking fastjson to parse
      // nothing.
      if (TextUtils.isEmpty(config)) {
        this.configInfo = new ConfigControlInfo(null);
      } else {
        // Fields missing from the JSON keep the defaults that both ConfigControlInfo constructors
        // set; for example, {"init_delay":5} gives getInitDelay 5 while getUpdateDelay stays 2.
        this.configInfo = JSON.parseObject(config, new MaiConfigControlMng$1(this));
      }
      TraceLogger traceLogger = LoggerFactory.getTraceLogger();
      StringBuilder builder = new StringBuilder().append("MaiConfigControlMng init conf:");
      ConfigControlInfo info = this.configInfo;
      // Logs the resulting settings, or "empty" when parsing produced null.
      traceLogger.info("MaiConfigService", builder.append(info == null ? "empty" : JSON.toJSONString(info)).toString());
    }
    catch (Throwable e)
    {
      // Fall back to defaults when the config cannot be read or parsed
      this.configInfo = new ConfigControlInfo(null);
      // A failure in reading, parsing or logging is recorded here and never propagates out of the
      // constructor.
      LoggerFactory.getTraceLogger().error("MaiConfigService", "MaiConfigControlMng init e", e);
    }
  }
  
  public boolean log()
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "6", boolean.class);
      if (result.isSupported) {
        return (Boolean)result.result;
      }
    }
    ConfigControlInfo info = this.configInfo;
    if (info == null) {
      return true;
    }
    return info.log;
  }
  
  public float logInterval()
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "7", float.class);
      if (result.isSupported) {
        return (Float)result.result;
      }
    }
    ConfigControlInfo info = this.configInfo;
    if (info == null) {
      // 1.0 matches the log_interval default; the boolean getters likewise return the defaults
      // (log true, downgrade false, merge false) when configInfo is null.
      return 1.0F;
    }
    return info.log_interval;
  }
  
  public boolean maiConfigDowngrade()
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "8", boolean.class);
      if (result.isSupported) {
        return (Boolean)result.result;
      }
    }
    ConfigControlInfo info = this.configInfo;
    if (info == null) {
      return false;
    }
    return info.mai_config_downgrade;
  }
  
  public boolean mergeExtToDecisionLink()
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "9", boolean.class);
      if (result.isSupported) {
        return (Boolean)result.result;
      }
    }
    ConfigControlInfo info = this.configInfo;
    if (info == null) {
      return false;
    }
    return info.merge_extParam;
  }
  
  /**
   * Holder whose public fields fastjson fills from the matching JSON keys; all seven fields start
   * from the same defaults in both constructors.
   */
  @MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-wallet-mobileaix", Level="container", Product="MaiDecision")
  public static class ConfigControlInfo
  {
    public static ChangeQuickRedirect changeRedirect;
    public long config_change_interval;
    public long init_delay;
    public boolean log;
    public float log_interval;
    public boolean mai_config_downgrade;
    public boolean merge_extParam;
    public long update_delay;
    
    public ConfigControlInfo()
    {
      ChangeQuickRedirect redirect = changeRedirect;
      if (redirect != null) {
        ConstructorCode code = PatchProxy.proxy(redirect, "0");
        if (code != null) {
          code.afterSuper(this);
          return;
        }
      }
      this.mai_config_downgrade = false;
      this.init_delay = 0L;
      this.update_delay = 2L;
      this.config_change_interval = 2L;
      this.merge_extParam = false;
      this.log = true;
      this.log_interval = 1.0F;
    }
    
    /**
     * Takes an unused argument so MaiConfigControlMng can build defaults by passing null; its body
     * matches the no-argument constructor.
     */
    public ConfigControlInfo(MaiConfigControlMng$1 ignored)
    {
      ChangeQuickRedirect redirect = changeRedirect;
      if (redirect != null) {
        ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[] { ignored });
        if (code != null) {
          code.afterSuper(this);
          return;
        }
      }
      this.mai_config_downgrade = false;
      this.init_delay = 0L;
      this.update_delay = 2L;
      this.config_change_interval = 2L;
      this.merge_extParam = false;
      this.log = true;
      this.log_interval = 1.0F;
    }
  }
}
