/*
 * Holds one performance sample for a code together with the aggregates built from it: sum, max,
 * min, sum of squares and a count. The constructor seeds every aggregate from that single value,
 * so a new Avg describes exactly one sample with cnt 1; nothing in this class merges further
 * samples. Its own redirect field is checked only after Reporter's constructor has already run,
 * and toString dumps every aggregate for debug logging.
 */
package com.alipay.android.phone.mobilesdk.monitorsdk.cache.avg;

import com.alipay.android.phone.mobilesdk.monitorsdk.cache.Reporter;
import com.alipay.android.phone.mobilesdk.monitorsdk.dim.Dimension;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 性能统计单元，内置最简单的一些聚合数据。
 */
@MpaasClassInfo(BundleName = "android-phone-common-changeprotection", ExportJarName = "unknown", Level="product",Product="")
public class Avg extends Reporter {
  public static ChangeQuickRedirect avgChangeQuickRedirect;
  /**
   * 取样频率
   */
  public int rate;

  /**
   * 取样频率状态
   */
  public int rateState;

  /**
   * 唯一编码
   */
  public String code;

  /**
   * 平均值
   */
  public double avg;

  /**
   * These aggregates each start equal to avg, so they agree until something else updates them.
   */
  public double sum;
  public double max;
  public double min;

  /**
   * 平方和
   */
  public double sqs;

  /**
   * 参与统计的个数
   */
  public int cnt = 1;

  /**
   * 性能埋点的维度
   */
  public Dimension dim;

  /**
   * rateState is unboxed into an int field, so a null Integer throws NullPointerException.
   * Example: avg 12.5 gives sum, max and min of 12.5 and sqs of 156.25.
   */
  public Avg(String code, double avg, int rate, Integer rateState, Dimension dim) {
    if (avgChangeQuickRedirect != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(avgChangeQuickRedirect, "0", new Object[] { code, avg, rate, rateState, dim });
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      }
    }
    {
      this.rate = rate;
      this.rateState = rateState;
      this.code = code;
      this.avg = avg;
      this.dim = dim;
      this.sum = avg;
      this.max = avg;
      this.min = avg;
      this.sqs = avg * avg;
    }
  }

  /**
   * When the redirect hook supports this call, its string is returned instead of the one built
   * here.
   */
  @Override
  public String toString() {
    if (avgChangeQuickRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, avgChangeQuickRedirect, "1", String.class);
      if (proxyResult.isSupported) {
        return (String) proxyResult.result;
      }
    }
    return "Avg{" +
           "avg=" + avg +
           "rate=" + rate +
           ", sum=" + sum +
           ", max=" + max +
           ", min=" + min +
           ", sqs=" + sqs +
           ", cnt=" + cnt +
           ", dim=" + dim +
           ", isReport=" + isReport +
           '}';
  }

}
