package com.pelrilia.leopard.payment.monitor

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 业务侧统一错误码.
 *
 * 错误码范围:
 *  - `200xxx`: 业务基础异常 (参数/开关/网络/jsapi/绑定)
 *  - `210xxx`: SDK 初始化/调起/回调 异常
 *  - `220xxx`: 设备数据 / 系统设置 异常
 */
@MpaasClassInfo(
  BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
  ExportJarName = "api",
  Level = "product",
  Product = "默认业务"
)
/**
 * Values are const, so callers compile them in, and changing one means rebuilding callers. Codes
 * must stay distinct, and the listing is not in numeric order. Within a group the last digits
 * follow one scheme: 00 unknown, 02 timeout, 03 parse or not found, 04 user cancel, 05 network.
 */
public object PaymentErrorCode {

  // ===== 200xxx: 业务基础异常 =====
  /** 通用入参非法 */
  public const val COMMON_PARAM_INVALID: Int = 200001
  /** 参数为空 */
  public const val PARAM_EMPTY: Int = 200101

  /** 业务开关关闭 */
  public const val SWITCH_DISABLED: Int = 200207
  /** 绑定状态非法 */
  public const val BIND_STATUS_ERROR: Int = 200208

  /** 协议签约未知错误 */
  public const val AGREEMENT_UNKNOWN: Int = 200300
  /** 协议签约超时 */
  public const val AGREEMENT_TIMEOUT: Int = 200302
  /** 协议签约网络异常 */
  public const val AGREEMENT_NETWORK: Int = 200305

  /** 创建订单未知错误 */
  public const val CREATE_ORDER_UNKNOWN: Int = 200400
  /** 创建订单解析失败 */
  public const val CREATE_ORDER_PARSE: Int = 200403

  /** SDK 调起回调非 9000 */
  public const val SDK_PAY_NOT_9000: Int = 200500
  /** 支付状态轮询无最终结果 */
  public const val POLL_NO_RESULT: Int = 200411
  /** 创建订单超时 */
  public const val CREATE_ORDER_TIMEOUT: Int = 200402
  /** 创建订单网络异常 */
  public const val CREATE_ORDER_NETWORK: Int = 200405

  // ===== 210xxx: SDK 初始化/调起/回调 异常 =====
  /** SDK 调起未知异常 */
  public const val SDK_PAY_UNKNOWN: Int = 210700
  /** SDK 未找到 */
  public const val SDK_NOT_FOUND: Int = 210103
  /** SDK 调起 - class 未找到 */
  public const val SDK_PAY_CLASS_NOT_FOUND: Int = 210703
  /** SDK 调起 - 用户取消 */
  public const val SDK_PAY_CANCEL: Int = 210704
  /** SDK 调起网络异常 */
  public const val SDK_PAY_NETWORK: Int = 210705
  /** SDK 调起意外异常 */
  public const val SDK_PAY_UNEXPECTED: Int = 210710
  /** SDK 初始化未知错误 */
  public const val SDK_INIT_UNKNOWN: Int = 210300
  /** SDK 初始化 - 未找到 */
  public const val SDK_INIT_NOT_FOUND: Int = 210303
  /** SDK 回调 - 用户取消 */
  public const val SDK_CALLBACK_CANCEL: Int = 210904
  /** SDK 回调网络错误 */
  public const val SDK_CALLBACK_NETWORK: Int = 210905

  // ===== 209900: 未知错误(兜底) =====
  public const val UNKNOWN: Int = 209900

  // ===== 2008xx / 2009xx: jsapi / 绑定播报 异常 =====
  /** jsapi 分发错误 */
  public const val JSAPI_DISPATCH_ERROR: Int = 200900
  /** jsapi 调用错误 */
  public const val JSAPI_CALL_ERROR: Int = 200909
  /** 绑定播报未知错误 */
  public const val BIND_BROADCAST_UNKNOWN: Int = 200800
  /** 绑定播报超时 */
  public const val BIND_BROADCAST_TIMEOUT: Int = 200802
  /** 绑定被用户取消 */
  public const val BIND_USER_CANCEL: Int = 200804

  // ===== 220xxx: 设备数据 / 系统设置 异常 =====
  /** 跳转系统设置页启用生物识别失败 */
  public const val LAUNCH_BIO_SETTINGS_FAILED: Int = 220600

  /** 设备数据采集返回空 */
  public const val COLLECT_DEVICE_DATA_EMPTY: Int = 220100

  /** 支付设置未知错误 */
  public const val PAYSETTING_UNKNOWN: Int = 220400
  /**
   * Suffix 02 marks a timeout, matching AGREEMENT_TIMEOUT and CREATE_ORDER_TIMEOUT.
   */
  public const val PAYSETTING_TIMEOUT: Int = 220402
  /**
   * Suffix 05 marks a network failure, matching AGREEMENT_NETWORK and SDK_PAY_NETWORK.
   */
  public const val PAYSETTING_NETWORK: Int = 220405
}
