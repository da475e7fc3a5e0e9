/*
 * Adapts a loosely typed call into a typed action. callMethodImpl takes the first argument and
 * converts it to the subclass's parameter type through parseParam. It then looks up the
 * simulate-execution service and hands both to the subclass's execute. Subclasses supply the
 * method name used in log tags, the parameter class and the execution itself. No arguments, an
 * unconvertible parameter or a missing service each end the call with null before execute runs.
 */
package com.alipay.mobileaix.engine.execution.python.module.Actions;

import com.alibaba.fastjson.JSON;
import com.alipay.apimock.mobileaix.edgemining.MAEMServiceProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.simulateexcutor.MAEMSimulateExcuteService;

import java.util.Map;

/**
 * 抽象算法
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public abstract class AbstractAction<T> {

  /**
   * Prefix shared by getLogTag here and getMAEMLogTag in the subclass, so every action log line
   * starts the same way.
   */
  public static final String BASE_TAG = "ACT_ACTION";

  /**
   * 获取当前方法的名称
   */
  public abstract String getMethod();

  /**
   * Final so each subclass logs in one format, for example "ACT_ACTION AbstractAction
   * actClickAction".
   */
  public final String getLogTag() {
    //logTag:BASE_TAG AbstractAction 方法名
    return BASE_TAG + " AbstractAction " + getMethod();
  }

  /**
   * 获取参数对应的类
   */
  public abstract Class<T> getParamClass();

  /**
   * 算法执行时外部暴露的方法
   * @param method 方法名
   * @param args 参数，当前算法只支持第一个参数为执行的参数
   * @return  当前接口返回的数据
   */
  public final Object callMethodImpl(String method, Object[] args) {
    LoggerFactory.getTraceLogger().info(getLogTag(), "method= " + method + "args= " + args);
    // Only args[0] is used and any further elements are ignored; a null or empty array returns
    // null without looking up the service.
    if (args != null  && args.length >= 1) {
      //执行参数
      T params = parseParam(args[0]);
      // Null here covers a parameter of an unsupported type, a null argument and a failed JSON
      // conversion alike.
      if (params == null) {
        LoggerFactory.getTraceLogger().info(getLogTag(), "params = null");
        return null;
      }
      LoggerFactory.getTraceLogger().info(getLogTag(), "params = " + params + JSON.toJSONString(params));

      //获取模拟执行的服务
      final MAEMSimulateExcuteService maemSimulateExcuteService = MAEMServiceProxy.findServiceByInterface(
          MAEMSimulateExcuteService.class.getName());
      // The service is looked up again on every call rather than cached.
      if (maemSimulateExcuteService == null) {
        LoggerFactory.getTraceLogger().error(getLogTag(), "service null");
        return null;
      }
      //执行算法
      Object result = execute(maemSimulateExcuteService, params);
      LoggerFactory.getTraceLogger().info(getLogTag(), "result=" + result);
      return result;
    }

    return null;

  }

  /**
   * 解析执行时传入的参数
   */
  public T parseParam(Object params) {

    // A value already of the parameter class is returned as is; a Map is converted into that
    // class; anything else, including null, gives null, as does a null parameter class.
    Class<T> paramClass = getParamClass();
    if (paramClass != null) {
      if (paramClass.isInstance(params)) {
        return paramClass.cast(params);
      } else if (params instanceof Map) {
          try{
            LoggerFactory.getTraceLogger().info(getLogTag(), "origin params is" + JSON.toJSONString(params));
            // Converts the Map by serializing it to a JSON string and parsing that into
            // paramClass, so map keys must match the class's field names.
            return JSON.parseObject(JSON.toJSONString(params), paramClass);
          }catch (Exception e){
            LoggerFactory.getTraceLogger().error(getLogTag(),e);
          }
          // A conversion failure is logged and swallowed, and the caller sees null.
          return null;
      }
    }

    return null;
  }
  /**
   * Only reached with non-null params and a non-null service.
   */
  public abstract Object execute(MAEMSimulateExcuteService simulateExcuteService, T params);

}
