/*
 * Runs an action through the simulate-execution service and blocks the caller until the service's
 * callback answers or ten seconds pass. The asynchronous reply is turned into a JSONObject.
 * Subclasses only convert their parsed parameter into a service action parameter via
 * toActionParam; the helpers here copy shared fields and parse point and rectangle strings for
 * them. The latch and the result object are shared between the calling thread and the callback
 * thread. Every write to result happens under its monitor and only while the latch is still open,
 * so the first outcome to arrive is the one returned.
 */
package com.alipay.mobileaix.engine.execution.python.module.Actions;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.engine.execution.python.module.Actions.param.BaseParam;
import com.alipay.mobileaix.simulateexcutor.MAEMSimulateExcuteService;
import com.alipay.mobileaix.simulateexcutor.callback.SimulateExecutorCallBack;
import com.alipay.mobileaix.simulateexcutor.common.param.MAEMBaseActionParam;
import com.alipay.mobileaix.simulateexcutor.common.param.Point;
import com.alipay.mobileaix.simulateexcutor.common.param.Rect;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public abstract class AbstractMAEMAction<T, R extends MAEMBaseActionParam> extends AbstractAction<T> {

  @Override
  public final Object execute(MAEMSimulateExcuteService simulateExcuteService, T params) {
    // result doubles as the lock guarding both itself and the latch check.
    final JSONObject result = new JSONObject();
    final CountDownLatch countDownLatch = new CountDownLatch(1);

    try {
      String scene;
      // A String param is itself the scene code; any other param is cast to BaseParam. If anything
      // here throws, the error message is recorded and the latch is released.
      if (params instanceof String) {
        scene = (String) params;
      } else {
        scene = ((BaseParam) params).sceneCode;
      }

      LoggerFactory.getTraceLogger().info(getMAEMLogTag(),"call service ");
      simulateExcuteService.doAction(scene, toActionParam(params), new SimulateExecutorCallBack() {
        @Override
        public void result(boolean success, int errCode, String errMsg, JSONObject data) {
          LoggerFactory.getTraceLogger().info(getMAEMLogTag(),"success=" + success + " errCode=" + errCode +" errMsg="+errMsg);

          synchronized (result) {
            // A callback that arrives after the latch is closed, whether it is a second answer or
            // one after the timeout, changes nothing.
            if (countDownLatch.getCount() == 0) {
              return;
            }
            if (success) {
              // On success the service's data fields are merged into result; on failure only
              // errCode and errMsg are stored.
              result.putAll(data);
            } else {
              result.put("errCode", errCode);
              result.put("errMsg", errMsg);
            }
            countDownLatch.countDown();
          }
        }
      });
    } catch (Exception e) {
      LoggerFactory.getTraceLogger().error(getMAEMLogTag(), e);
      synchronized (result) {
        // If the callback already answered before the exception, its result is kept and the
        // exception only gets logged.
        if (countDownLatch.getCount() > 0) {
          result.put("errMsg", String.valueOf(e));
          countDownLatch.countDown();
        }
      }
    }

    LoggerFactory.getTraceLogger().info(getMAEMLogTag(),"wait service call back ");
    try {
      // The boolean from await is ignored, so on a timeout the method returns whatever result
      // holds, possibly an empty object.
      countDownLatch.await(10, TimeUnit.SECONDS);
    } catch (InterruptedException e) {
      LoggerFactory.getTraceLogger().error(getMAEMLogTag(), e);
    }
    synchronized (result) {
      // Closing the latch under the lock after waiting stops any later callback from writing into
      // the object once it has been returned.
      countDownLatch.countDown();
      LoggerFactory.getTraceLogger().info(getMAEMLogTag(),"result = " + result);
    }
    return result;
  }

  public final String getMAEMLogTag() {
    return BASE_TAG + " AbstractMAEMAction " + " " + getMethod();
  }

  public abstract R toActionParam(T params);


  /**
   * Drops the first and last characters after trimming, which are expected to be brackets, and
   * splits on commas. For example, "[1.5, 2]" becomes "1.5, 2", then "1.5" and " 2", giving {1.5f,
   * 2.0f}, since Float.parseFloat ignores surrounding spaces.
   */
  public final float[] parseFloats(String str) {

    str = str.trim();
    str = str.substring(1, str.length()-1);
    String[] split = str.split(",");
    float[] result = new float[split.length];

    for(int i=0; i<split.length; i++){
      result[i] = Float.parseFloat(split[i]);
    }
    return result;
  }

  public void copyBaseParam(BaseParam params, MAEMBaseActionParam maemBaseActionParam ){

    // delay is given in seconds and sent as milliseconds, so 2 becomes 2000. The cast applies
    // after the multiply, so only a fraction of a millisecond is dropped.
    maemBaseActionParam.setDelay((long) (params.delay*1000));
    maemBaseActionParam.setExtra(params.extra);
    // Copied only when given, so the target parameter otherwise keeps its own default.
    if (params.retryEnabled != null) {
      maemBaseActionParam.setRetryEnabled(params.retryEnabled);
    }
  }

  /**
   * A null or empty string gives no point; otherwise the string must hold at least two numbers, x
   * first and then y.
   */
  public Point parsePoint(String targetPoint) {

    if (TextUtils.isEmpty(targetPoint)){
      return null;
    }
    Point point = new Point();

    float[] points = parseFloats(targetPoint);
    point.x = points[0];
    point.y = points[1];

    return point;
  }

  /**
   * Numbers are read in the order x, y, w, h, so "[10,20,100,50]" yields a 100 by 50 rectangle at
   * (10,20).
   */
  public Rect parseRect(String targetRect) {

    if (TextUtils.isEmpty(targetRect)){
      return null;
    }

    Rect rect = new Rect();
    float[] points = parseFloats(targetRect);
    rect.x = points[0];
    rect.y = points[1];
    rect.w = points[2];
    rect.h = points[3];

    return rect;

  }


}
