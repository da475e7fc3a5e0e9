package com.pelrilia.leopard.payment.monitor

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 支付流程监控器 (耗时 + 结论).
 *
 * 生命周期:
 *  - 每次进入支付流程时调用 [start], 先于 [stepStart].
 *  - 每个 [stepStart] 配对一个 [stepEnd].
 *  - 以 [endSuccess] / [endFail] 结束, 下次 [start] 重新开始累计.
 */
@MpaasClassInfo(
  BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
  ExportJarName = "api",
  Level = "product",
  Product = "默认业务"
)
/**
 * A flow ends with one of endSuccess or endFail. failStage is a free-form String, not a
 * PaymentStep, so it can name a stage outside the step list.
 */
public interface PaymentMonitor {

  /**
   * 开启全流程计时.
   *
   * @param sourceTraceId 调用方传入的链路追踪 Id
   */
  public fun start(sourceTraceId: String?)

  /** 阶段开始. */
  public fun stepStart(step: PaymentStep)

  /** 阶段结束. 与 [stepStart] 成对调用. */
  public fun stepEnd(step: PaymentStep)

  /** 支付流程成功终态. */
  public fun endSuccess()

  /**
   * 支付流程失败终态.
   *
   * @param errorCode  业务错误码
   * @param errorMsg   错误描述
   * @param failStage  失败阶段
   */
  public fun endFail(errorCode: Int, errorMsg: String?, failStage: String?)
}
