package com.pelrilia.leopard.middleware.api.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.CommonService;
import com.alipay.mobile.framework.service.MicroService;
import com.alipay.mobile.framework.service.ext.ExternalService;

/**
 * The Class MiddlewareUtils.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
public class MiddlewareUtils {

  public static final String TAG = "MiddlewareUtils";

  /**
   * The Constant CONFIG_LEOPARD_RPC_TIMEOUT.
   */
  public static final String CONFIG_LEOPARD_RPC_TIMEOUT = "leopard_rpc_timeout";

  /**
   * The micro application context.
   */
  private static MicroApplicationContext microApplicationContext;

  /**
   * Gets the ext service by interface.
   *
   * @param clazz         the clazz
   * @param <Unsubscriber>the generic type
   * @return the ext service by interface
   */
  public static final <Unsubscriber extends ExternalService> Unsubscriber getExtServiceByInterface(
      Class<Unsubscriber> clazz) {
    // Every lookup depends on init() having set the context.
    init();
    return microApplicationContext.getExtServiceByInterface(clazz.getName());
  }

  public static String getJsonString(JSONObject js, String key) {
    // fastjson returns null for an absent key, and a null js throws.
    return js.getString(key);
  }

  /**
   * Gets the micro service.
   *
   * @param clazz         the clazz
   * @param <Unsubscriber>the generic type
   * @return the micro service
   */
  public static final <Unsubscriber extends MicroService> Unsubscriber getMicroService(
      Class<Unsubscriber> clazz) {
    init();
    // CommonService is checked first, so a class implementing both interfaces is looked up as a
    // common service. A class implementing neither returns null.
    if (CommonService.class.isAssignableFrom(clazz)) {
      // The cast is unchecked, so a mismatched registration fails where the caller uses the
      // result.
      return (Unsubscriber) microApplicationContext.findServiceByInterface(clazz.getName());
    } else if (ExternalService.class.isAssignableFrom(clazz)) {
      return (Unsubscriber) microApplicationContext.getExtServiceByInterface(clazz.getName());
    }
    return null;
  }

  /**
   * Gets the service by interface.
   *
   * @param clazz         the clazz
   * @param <Unsubscriber>the generic type
   * @return the service by interface
   */
  public static final <Unsubscriber extends CommonService> Unsubscriber getServiceByInterface(
      Class<Unsubscriber> clazz) {
    init();
    return (Unsubscriber) microApplicationContext.findServiceByInterface(clazz.getName());
  }

  /**
   * Inits the.
   */
  public static final void init() {
    // This is unsynchronized, so concurrent first calls may each fetch and assign the context.
    if (microApplicationContext == null) {
      microApplicationContext = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
    }
  }

  /**
   * Parses the int.
   *
   * @param str the str
   * @return the integer
   */
  public static Integer parseInt(String str) {
    // Null or "" returns null without logging. Input like " 5", "12a" or "3000000000" is logged
    // and also returns null.
    if (TextUtils.isEmpty(str)) {
      return null;
    }
    try {
      return Integer.valueOf(str);
    } catch (Throwable e) {
      MwLogUtil.e(TAG, "parseInt", e);
      return null;
    }
  }

}
