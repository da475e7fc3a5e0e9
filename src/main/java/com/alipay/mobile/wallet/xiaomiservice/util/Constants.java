/*
 * Holds the string keys shared by the Xiaomi service module: a default app id, the sync up and
 * down business names, and the names of switches and configs for downgrades, token-close reports
 * and missing notification access.
 */
package com.alipay.mobile.wallet.xiaomiservice.util;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-xiaomiservice", ExportJarName="unknown", Level="base-component", Product="厂商技术")
public final class Constants
{
  public static String APP_ID_DEFAULT = "alipayclient";
  public static String BIZ_SYNC_DOWN_NAME = "UP-DL-ACT-BIND";
  public static String BIZ_SYNC_UP_NAME = "LIVE-ACTIVITY-CREATE";
  public static String DESK_TOP_ACTIVITY_2023 = "DESK_TOP_ACTIVITY_2023";
  public static String LIVE_ACTIVITY_SWITCH = "xiaomi_live_activity_downgrade"; // 小米Live Activity 开关
  public static String LIVE_ACTIVITY_TOKEN_CLOSE_MANUFACTURE = "manufacture_token_close_report"; // 上报推送token关闭
  public static String NO_NOTIFICATION_ACCESS = "no_notification_access"; // 用户没有通知权限
  public static String SYNC_SWITCH = "xiaomi_sync_downgrade";
  public static String SYNC_VALID_TIME_DOWNGRADE_CONFIG = "manufacture_valid_time_downgrade_config";
  /**
   * Passed as the manufacturer tag on each exception event this module sends to BehaviorLogger.
   */
  public static String XIAOMI_MANUFACTURE = "xiaomi";

}
