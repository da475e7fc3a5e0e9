/*
 * Times one code as a sequence of named steps. start opens a main step, stepStart and stepEnd
 * bracket sub-steps, and end closes the main step. Each Step keeps its own time (costTime), its
 * time since the start step (linkCostTime) and a snapshot of the shared stepLink trail. reportType
 * decides when steps are sent: 100 at every call, 102 at stepEnd and end, 101 only through
 * report() at end. Every sent step becomes two AntEvents, one for its own time and one for its
 * link time. Unless the hook takes the call, start, stepStart, stepEnd and end all answer through
 * MonitorSdkManager.onResult.
 */
package com.alipay.android.phone.mobilesdk.monitorsdk.cache.avg;

import com.alipay.android.phone.mobilesdk.monitorsdk.MonitorSDKLogUtils;
import com.alipay.android.phone.mobilesdk.monitorsdk.cache.Reporter;
import com.alipay.android.phone.mobilesdk.monitorsdk.dim.Dimension;
import com.alipay.android.phone.mobilesdk.monitorsdk.impl.MonitorReportCallback;
import com.alipay.android.phone.mobilesdk.monitorsdk.impl.MonitorSdkManager;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * 单个code的耗时统计，由start、若干阶段和end组成
 */
@MpaasClassInfo(BundleName = "android-phone-common-changeprotection", ExportJarName = "unknown", Level="product",Product="")
public class Cost extends Reporter {
  /**
   * This is separate from Reporter's hook. When it is set, each method first offers the call to
   * PatchProxy under its own index string.
   */
  public static ChangeQuickRedirect costChangeQuickRedirect;
  public String TAG = "Cost";
  public String START;
  public String END;
  /**
   * 上报方式：100 每步单独上报，102 stepEnd/end时上报，101 end时全部上报
   */
  public int reportType;

  /**
   * 取样频率
   */
  public int rate;

  /**
   * 取样频率状态
   */
  public int rateState;

  /**
   * Passed unchanged to every onResult callback and added as an ext param to every event.
   */
  public String traceId;

  /**
   * 是否已调用end
   */
  private boolean isEnded;
  /**
   * 单次参与计算的个数
   */
  public int cnt;
  /**
   * 阶段名到阶段的映射，全流程从start到end，中间可能有多个阶段
   */
  public HashMap<String, Step> map;
  /**
   * Steps in call order. report() walks this list, and stepEnd falls back to its last entry. A
   * repeated step name stays here twice even though map keeps only the newest.
   */
  public LinkedList<Step> stepList;
  /**
   * One trail shared by all calls. Each Step stores the toString snapshot taken when it was opened
   * or closed, e.g. start>load_start>load_end>end.
   */
  public StringBuilder stepLink;

  /**
   * 具体场景
   */
  public String code;

  /**
   * 性能埋点的维度
   */
  public Dimension dim;

  /**
   * rateState is unboxed to int, so null throws NullPointerException. dim is not set here; start
   * assigns it and end may replace it.
   */
  public Cost(String code, String traceId, int rate, Integer rateState, int reportType) {
    if (costChangeQuickRedirect != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(costChangeQuickRedirect, "0", new Object[] { code, traceId, rate, rateState, reportType });
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      }
    }
    {
      this.START = "start";
      this.END = "end";

      this.map = new HashMap<String, Step>();
      this.stepList = new LinkedList<Step>();
      this.stepLink = new StringBuilder();
      // This run counts as one sample; the value is sent as the cnt param of both events.
      this.cnt = 1;
      this.isEnded = false;
      this.reportType = reportType;
      this.traceId = traceId;
      this.rate = rate;
      this.rateState = rateState;
      this.code = code;
    }
  }

  /**
   * 全局start
   */
  public void start(String code, long startTime, Dimension dim, MonitorReportCallback callback) {
    // If the hook exists and reports the call as supported, the body is skipped, and so is the
    // callback.
    if (costChangeQuickRedirect != null && PatchProxy.proxy(new Object[] { code, startTime, dim, callback, String.class, long.class, Dimension.class, MonitorReportCallback.class, void.class }, this, costChangeQuickRedirect, "10").isSupported) {
      return;
    }
    {
      MonitorSDKLogUtils.debug(TAG + " start " + code + ", dim:" + dim + ", time:" + startTime);
      //code为空时直接回调失败
      if (code == null) {
        // A null code fails with "2" before any step is created, so every later stepStart also
        // fails.
        MonitorSdkManager.onResult(code, false, "2", "code参数传递错误", this.traceId, null, callback);
        return;
      }
      //各属性赋值
      this.code = code;
      this.dim = dim;
      Step step = new Step();
      // Keyed "start" so that stepStart, stepEnd and end can find it. Calling start again replaces
      // this entry but leaves the earlier step in stepList, where report() would still send it.
      map.put("start", step);
      stepList.add(step);
      step.step = "start";
      step.isMain = true;
      step.startTime = startTime;
      // For the main step the link window begins at its own start, so both times stay 0 until end
      // fills them.
      step.linkStartTime = startTime;
      step.costTime = 0;
      step.linkCostTime = 0;
      this.stepLink.append("start");
      step.stepLink = this.stepLink.toString();

      boolean reportSuc = true;
      MonitorSDKLogUtils.debug(TAG + " start step:" + step);
      // Only type 100 sends at start, which reports this step with costTime 0 before end has set
      // its endTime.
      if (reportType == 100) {
        reportSuc = reportStep(step);
      }
      // A failed send reports 60004 to the callback; on success errorCode and errorInfo stay null.
      String errorCode = reportSuc ? null : "60004";
      String errorInfo = null;
      if (!reportSuc) {
        errorInfo = "采样过滤/调用顺序错误";
      }
      MonitorSdkManager.onResult(
          code,
          reportSuc,
          errorCode,
          errorInfo,
          traceId,
          reportType == 100 ? (reportSuc ? "start 单步上报成功" : "start 单步上报失败") : "start 调用成功但未上报",
          callback
      );
    }
  }

  /**
   * 每个耗时阶段start
   */
  public void stepStart(String step, long startTime, MonitorReportCallback callback) {

    if (costChangeQuickRedirect != null && PatchProxy.proxy(new Object[] { step, startTime, callback, String.class, long.class, MonitorReportCallback.class, void.class }, this, costChangeQuickRedirect, "12").isSupported) {
      return;
    }
    {
      Step st = new Step();
      // start must have run first; without a start step the call fails through the callback.
      Step startStep = map.get("start");
      if (startStep == null) {
        MonitorSdkManager.onResult(code, false, "60004", "采样过滤/调用顺序错误", traceId, null, callback);
        return;
      }
      // A repeated step name replaces the map entry, so stepEnd closes the newest step with that
      // name.
      map.put(step, st);
      stepList.add(st);
      st.step = step;
      st.isMain = false;
      st.startTime = startTime;
      // Link time is measured from the start step. Example: start at 1000 and stepStart at 1200
      // give linkStartTime 1000 and linkCostTime 200; stepEnd overwrites that value later.
      st.linkStartTime = startStep.startTime;
      st.linkCostTime = startTime - st.linkStartTime;
      this.stepLink.append(">").append(step).append("_start");
      st.stepLink = this.stepLink.toString();

      MonitorSDKLogUtils.debug(TAG + " stepStart step:" + st);
      boolean reportSuc = true;
      if (reportType == 100) {
        reportSuc = reportStep(st);
      }
      String errorCode = reportSuc ? null : "60004";
      String errorInfo = null;
      if (!reportSuc) {
        errorInfo = "采样过滤/调用顺序错误";
      }
      MonitorSdkManager.onResult(
          code,
          reportSuc,
          errorCode,
          errorInfo,
          traceId,
          reportType == 100 ? "stepStart 单步上报成功" : "stepStart 调用成功但未上报",
          callback
      );
    }
  }

  /**
   * 结束一个耗时阶段
   */
  public void stepEnd(String step, long endTime, MonitorReportCallback callback) {
    if (costChangeQuickRedirect != null && PatchProxy.proxy(new Object[] { step, endTime, callback, String.class, long.class, MonitorReportCallback.class, void.class }, this, costChangeQuickRedirect, "11").isSupported) {
      return;
    }
    {
      Step s = map.get(step);
      Step startStep = map.get("start");
      String msg = "";
      if (s == null) {
        //阶段未start时，以最后一个阶段作为当前阶段
        MonitorSDKLogUtils.debug(TAG + "_" + code + "_" + step + " no start, last step as start step!");
        // An unknown name falls back to the last step in stepList, which may be the start step
        // itself. stepList must not be empty here, because LinkedList.getLast throws
        // NoSuchElementException on an empty list.
        s = stepList.getLast();
        msg = step + "未执行stepStart就执行了stepEnd";
      }
      s.endTime = endTime;
      // Example: start 1000, stepStart 1200 and stepEnd 1500 give costTime 300 and linkCostTime
      // 500.
      s.costTime = endTime - s.startTime;
      if (startStep != null) {
        s.linkCostTime = endTime - startStep.startTime;
      } else {
        s.linkCostTime = s.costTime;
      }
      // The trail records the name that was passed in, even when the fallback step was the one
      // closed.
      this.stepLink.append(">").append(step).append("_end");
      s.stepLink = this.stepLink.toString();
      long costTime = s.costTime;
      // Each aggregate holds this single run: costTime 300 gives sum, max and min of 300 and sqs
      // of 90000. The lct fields do the same for the link time.
      s.sum = costTime;
      s.max = costTime;
      s.min = costTime;
      s.sqs = costTime * costTime;
      long linkCostTime = s.linkCostTime;
      s.lctSum = linkCostTime;
      s.lctMax = linkCostTime;
      s.lctMin = linkCostTime;
      s.lctSqs = linkCostTime * linkCostTime;

      MonitorSDKLogUtils.debug(TAG + " stepEnd step:" + s);
      boolean reportSuc = true;
      // Types 100 and 102 send the step now. Under 102, reportStep skips a step that was already
      // sent; under 100 it sends the step again.
      if (reportType == 100 || reportType == 102) {
        reportSuc = reportStep(s);
      }
      String errorCode = reportSuc ? null : "60004";
      // On success errorInfo still carries the fallback message; a failed send replaces it.
      String errorInfo = msg;
      if (!reportSuc) {
        errorInfo = "采样过滤/调用顺序错误";
      }
      MonitorSdkManager.onResult(
          code,
          reportSuc,
          errorCode,
          errorInfo,
          traceId,
          reportType == 100 || reportType == 102 ? (reportSuc ? "stepEnd 单步上报成功" : "stepEnd 单步上报失败") : "stepEnd 调用成功但未上报",
          callback
      );
    }
  }

  /**
   * 全局结束
   */
  public void end(long endTime, Dimension dim, MonitorReportCallback callback) {
    if (costChangeQuickRedirect != null && PatchProxy.proxy(new Object[] { endTime, dim, callback, long.class, Dimension.class, MonitorReportCallback.class, void.class }, this, costChangeQuickRedirect, "1").isSupported) {
      return;
    }
    {
      //各属性赋值
      if (dim != null) {
        this.dim = dim;
      }
      // end closes the start step itself and renames it "end". Its link time equals its own time:
      // start 1000 and end 2000 give 1000 for both.
      Step s = map.get("start");
      if (s != null) {
        s.endTime = endTime;
        s.costTime = endTime - s.startTime;
        s.linkCostTime = s.costTime;
        s.step = "end";
        this.stepLink.append(">end");
        s.stepLink = this.stepLink.toString();
        long costTime = s.costTime;
        s.sum = costTime;
        s.max = costTime;
        s.min = costTime;
        s.sqs = costTime * costTime;

        s.lctSum = s.linkCostTime;
        s.lctMax = s.linkCostTime;
        s.lctMin = s.linkCostTime;
        s.lctSqs = s.linkCostTime * s.linkCostTime;

        MonitorSDKLogUtils.debug(TAG + " end step:" + s);
      } else {
        MonitorSDKLogUtils.info(TAG + code + " start step not found");
      }

      // The Cost is marked ended before anything is sent, even when no start step was found.
      isEnded = true;
      boolean reportSuc = true;
      if (reportType == 100 || reportType == 102) {
        // With no start step, reportStep(null) returns false, so types 100 and 102 answer with
        // 60004.
        reportSuc = reportStep(s);
      }
      // Type 101 sends every step not yet sent, including the closed start step, and always
      // reports success.
      if (reportType == 101) {
        //触发report，包括本次的end
        report();
        MonitorSdkManager.onResult(code, true, null, null, traceId, "end 调用成功并且全部上报成功", callback);
        return;
      }
      String errorCode = reportSuc ? null : "60004";
      String errorInfo = null;
      if (!reportSuc) {
        errorInfo = "采样过滤/调用顺序错误";
      }
      MonitorSdkManager.onResult(
          code,
          reportSuc,
          errorCode,
          errorInfo,
          traceId,
          reportType == 100 || reportType == 102 ? (reportSuc ? "end 单步上报成功" : "end 单步上报失败") : "end 调用成功，等待聚合",
          callback
      );
    }
  }


  /**
   * 上报所有尚未上报的阶段
   */
  public void report() {

    if (costChangeQuickRedirect != null && PatchProxy.proxy(this, costChangeQuickRedirect, "6", void.class).isSupported) {
      return;
    }
    {
      MonitorSDKLogUtils.debug(TAG + " report code:" + this.code + ", step size:" + this.stepList.size());
      // Steps already marked isReport are skipped whatever the reportType, so report() sends each
      // step at most once. The Reporter flag is set afterwards, even when the list is empty.
      for (final Step s : stepList) {
        if (s.isReport) {
          continue;
        }
        reportStep(s);
      }
      isReport = true;
    }
  }

  /**
   * Sends the step's own time. avg is costTime divided by the step's cnt using long division (301
   * over 2 gives 150), while cnt carries this Cost's count.
   */
  public final void reportCost(Step s) {
    if (costChangeQuickRedirect != null && PatchProxy.proxy(s, this, costChangeQuickRedirect, "7", Step.class, void.class).isSupported) {
      return;
    }
    {
      MonitorSDKLogUtils.debug(TAG + " reportStep " + s.step);
      AntEvent.Builder builder = new AntEvent.Builder();
      builder.setEventID("1007346");
      builder.setBizType("explore");
      builder.addExtParam("rate", String.valueOf(this.rate));
      builder.addExtParam("rateState", String.valueOf(this.rateState));
      builder.setLoggerLevel(2);
      builder.addExtParam("code", this.code);
      builder.addExtParam("traceId", this.traceId);
      MonitorSdkManager.handleDim(builder, this.dim);

      String costAvg = String.valueOf(s.costTime / s.cnt);
      builder.addExtParam("cnt", String.valueOf(this.cnt));
      builder.addExtParam("type", "a");
      builder.addExtParam("avg", String.valueOf(costAvg));
      builder.addExtParam("step", s.step);
      builder.addExtParam("stepLink", s.stepLink);
      // lct uses the same long division on the link time.
      builder.addExtParam("lct", String.valueOf(s.linkCostTime / s.cnt));//单步调用链的平均耗时
      builder.addExtParam("startTime", String.valueOf(s.startTime));
      builder.addExtParam("endTime", String.valueOf(s.endTime));
      builder.addExtParam("sum", String.valueOf(s.sum));
      builder.addExtParam("max", String.valueOf(s.max));
      builder.addExtParam("min", String.valueOf(s.min));
      builder.addExtParam("sqs", String.valueOf(s.sqs));
      builder.build().send();
    }
  }

  /**
   * Sends the same step's link time. step carries the stepLink trail, the window starts at
   * linkStartTime, and the lct aggregates replace the cost ones.
   */
  public final void reportLinkCost(Step s) {
    if (costChangeQuickRedirect != null && PatchProxy.proxy(s, this, costChangeQuickRedirect, "8", Step.class, void.class).isSupported) {
      return;
    }
    {
      MonitorSDKLogUtils.debug(TAG + " reportLinkCost " + s.step);
      AntEvent.Builder builder = new AntEvent.Builder();
      builder.setEventID("1007346");
      builder.setBizType("explore");
      builder.addExtParam("rate", String.valueOf(this.rate));
      builder.addExtParam("rateState", String.valueOf(this.rateState));
      builder.setLoggerLevel(2);
      builder.addExtParam("code", this.code);
      builder.addExtParam("traceId", this.traceId);
      MonitorSdkManager.handleDim(builder, this.dim);

      String costAvg = String.valueOf(s.linkCostTime / s.cnt);
      builder.addExtParam("cnt", String.valueOf(this.cnt));
      builder.addExtParam("type", "l");
      builder.addExtParam("avg", String.valueOf(costAvg));
      builder.addExtParam("step", s.stepLink);
      builder.addExtParam("startTime", String.valueOf(s.linkStartTime));
      builder.addExtParam("endTime", String.valueOf(s.endTime));
      builder.addExtParam("sum", String.valueOf(s.lctSum));
      builder.addExtParam("max", String.valueOf(s.lctMax));
      builder.addExtParam("min", String.valueOf(s.lctMin));
      builder.addExtParam("sqs", String.valueOf(s.lctSqs));
      builder.build().send();
    }
  }


  /**
   * Returns the live list, not a copy, so a caller's changes affect later reports.
   */
  public LinkedList<Step> getStepList() {
    if (costChangeQuickRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, costChangeQuickRedirect, "2", LinkedList.class);
      if (proxyResult.isSupported) {
        return (LinkedList<Step>) proxyResult.result;
      }
    }
    {
      return stepList;
    }
  }

  /**
   * Returns false for null. Under type 100 a step is sent every time it arrives here; other types
   * send it only while its isReport is false. Each send emits both events and then marks the step
   * as sent.
   */
  public final boolean reportStep(Step s) {
    if (costChangeQuickRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(s, this, costChangeQuickRedirect, "9", Step.class, boolean.class);
      if (proxyResult.isSupported) {
        return (boolean) proxyResult.result;
      }
    }
    {
      if (s == null) {
        return false;
      }
      if (reportType == 100 || !s.isReport) {
        reportCost(s);
        reportLinkCost(s);
        s.isReport = true;
        return true;
      }
      return false;
    }
  }

  public String getTraceId() {
    if (costChangeQuickRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, costChangeQuickRedirect, "3", String.class);
      if (proxyResult.isSupported) {
        return (String) proxyResult.result;
      }
    }
    {
      return traceId;
    }
  }

  /**
   * True once end has run, whether or not anything was sent.
   */
  public boolean isEnded() {
    if (costChangeQuickRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, costChangeQuickRedirect, "4", boolean.class);
      if (proxyResult.isSupported) {
        return (boolean) proxyResult.result;
      }
    }
    {
      return isEnded;
    }
  }

  /**
   * Reporter's flag, which this class sets only in report().
   */
  public boolean isReport() {
    if (costChangeQuickRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, costChangeQuickRedirect, "5", boolean.class);
      if (proxyResult.isSupported) {
        return (boolean) proxyResult.result;
      }
    }
    {
      return isReport;
    }
  }

  /**
   * Lists code, rate, dim, the steps and the full trail for debug logs.
   */
  @Override
  public String toString() {
    if (costChangeQuickRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, costChangeQuickRedirect, "13", String.class);
      if (proxyResult.isSupported) {
        return (String) proxyResult.result;
      }
    }
    return "Cost{" +
           "code=" + code +
           "rate=" + rate +
           ", dim='" + dim + '\'' +
           ", list='" + stepList + '\'' +
           ", stepLink='" + stepLink + '\'' +
           '}';
  }
}
