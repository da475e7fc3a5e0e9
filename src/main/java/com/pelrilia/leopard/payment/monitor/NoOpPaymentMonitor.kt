/*
 * Times one payment flow and reports every event only through the injected logger. start stamps
 * the flow start and drops old step timers; stepStart and stepEnd pair up by step key to log each
 * step's cost; endSuccess and endFail read the total cost and then reset all state. All durations
 * come from the injected nowMs clock.
 */
package com.pelrilia.leopard.payment.monitor

import com.alipay.mobile.framework.MpaasClassInfo
import java.util.concurrent.ConcurrentHashMap

/**
 * 仅通过 [PaymentMonitorLogger] 输出日志的 [PaymentMonitor] 实现.
 *
 * 使用 [ConcurrentHashMap] 存储每个 step 的开始时间.
 */
@MpaasClassInfo(
  BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
  ExportJarName = "api",
  Level = "product",
  Product = "默认业务"
)
public open class NoOpPaymentMonitor(
  private val logger: PaymentMonitorLogger = PaymentMonitorLogger.NONE,
  private val nowMs: () -> Long = { System.currentTimeMillis() }
) : PaymentMonitor {

  /** 全流程开始时间 (ms). [NOT_STARTED] 表示未 start. */
  private var startTime: Long = NOT_STARTED

  /** 每个 step 的开始时间 (ms). */
  private val stepTimers = ConcurrentHashMap<PaymentStep, Long>()

  override fun start(sourceTraceId: String?) {
    startTime = nowMs()
    stepTimers.clear()
    logger.info("[PayMonitor] start, sourceTraceId=${sourceTraceId ?: ""}")
  }

  override fun stepStart(step: PaymentStep) {
    // A repeated stepStart for the same step overwrites the earlier time, so cost counts from the
    // latest call.
    stepTimers[step] = nowMs()
    logger.info("[PayMonitor] stepStart: ${step.tag}")
  }

  override fun stepEnd(step: PaymentStep) {
    val started = stepTimers.remove(step)
    // A stepEnd with no matching stepStart, or a second one, logs cost 0; a clock that goes
    // backwards is clamped to 0.
    val costMs = if (started != null) (nowMs() - started).coerceAtLeast(0) else 0L
    logger.info("[PayMonitor] stepEnd: ${step.tag}, cost=${costMs}ms")
  }

  override fun endSuccess() {
    // Read before clear, which resets startTime and would turn the total into 0.
    val totalCost = totalCost()
    clear()
    logger.info("[PayMonitor] endSuccess, totalCost=${totalCost}ms")
  }

  override fun endFail(errorCode: Int, errorMsg: String?, failStage: String?) {
    val totalCost = totalCost()
    clear()
    logger.info(
      "[PayMonitor] endFail, errorCode=$errorCode, failStage=${failStage ?: ""}, " +
        "totalCost=${totalCost}ms, errorMsg=${errorMsg ?: ""}"
    )
  }

  /**
   * 全流程累计耗时 (ms), 即 start 到当前. 未 [start] 时返回 0.
   */
  public fun totalCost(): Long {
    val started = startTime
    // Example: start at 1000, now 1250 gives 250; before start or after clear gives 0.
    if (started == NOT_STARTED) return 0L
    return (nowMs() - started).coerceAtLeast(0L)
  }

  /** 重置所有计时状态. */
  public fun clear() {
    startTime = NOT_STARTED
    stepTimers.clear()
  }

  private companion object {
    const val NOT_STARTED = -1L
  }
}
