/*
 * Turns a Python-side request to open an off-screen page into a StartOffScreenAppParam. It copies
 * the target app id and flattens the free-form JSON params into an Android Bundle of strings.
 * Callers build the argument as the type from getParamClass, call convertParam, and dispatch under
 * the getMethod name. Each member first lets an installed hot patch answer through
 * changeQuickRedirect.
 */
package com.alipay.mobileaix.engine.execution.python.module.Actions;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.engine.execution.python.module.Actions.param.OpenOffScreenPageActionParam;
import com.alipay.mobileaix.simulateexcutor.common.param.MAEMBaseActionParam;
import com.alipay.mobileaix.simulateexcutor.common.param.StartOffScreenAppParam;

@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public class OpenOffScreenPageAction extends AbstractMAEMAction {
  // Hot-patch redirect; when set, calls may be served by a patch through PatchProxy.
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Base construction comes first, then any patch constructor code runs on the new instance.
   */
  public OpenOffScreenPageAction() {
    super();
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null) {
        code.afterSuper(this);
      }
    }
  }
  
  /**
   * Returns a fresh instance unless a patch supplies the object instead.
   */
  public static AbstractAction create() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "2", AbstractAction.class);
      if (result.isSupported) {
        return (AbstractAction) result.result;
      }
    }
    return new OpenOffScreenPageAction();
  }
  
  @Override
  public Class<OpenOffScreenPageActionParam> getParamClass() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Class.class);
      if (result.isSupported) {
        return (Class) result.result;
      }
    }
    return OpenOffScreenPageActionParam.class;
  }
  
  @Override
  public MAEMBaseActionParam convertParam(Object pyParam) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(pyParam, this, redirect, "3", Object.class, MAEMBaseActionParam.class);
      if (result.isSupported) {
        return (MAEMBaseActionParam) result.result;
      }
    }
    // A wrong argument type fails here with ClassCastException, so pyParam must match
    // getParamClass.
    OpenOffScreenPageActionParam openParam = (OpenOffScreenPageActionParam) pyParam;
    StartOffScreenAppParam startParam = new StartOffScreenAppParam();
    copyBaseParam(openParam, startParam);
    startParam.setTargetAppId(openParam.appId);
    // The bundle is created even when params is null. As a result, the start parameter always
    // carries a Bundle, empty in that case, rather than no bundle.
    Bundle bundle = new Bundle();
    JSONObject params = openParam.params;
    if (params != null) {
      for (String key : params.keySet()) {
        // Every value is stored as a string through fastjson getString, which converts non-string
        // values with toString. For example, {"page":"home","n":3} becomes page="home" and n="3",
        // and a JSON null stays a null entry.
        bundle.putString(key, params.getString(key));
      }
    }
    startParam.setBundle(bundle);
    return startParam;
  }
  
  @Override
  public String getMethod() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", String.class);
      if (result.isSupported) {
        return (String) result.result;
      }
    }
    // Dispatch name used when no patch returns one.
    return "openOffscreenPage";
  }
}
