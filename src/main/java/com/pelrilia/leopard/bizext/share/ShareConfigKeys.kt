/*
 * Collects the config key names that are looked up through ConfigService for sharing features;
 * ShareAppWallConfigBridge passes the text and time keys together with its own defaults.
 */
package com.pelrilia.leopard.bizext.share

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 分享相关“统一配置字典”。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
object ShareConfigKeys {
  /** 分享 token 与 URL 的映射配置 */
  const val LP_SHARE_TOKEN_URL_MAP = "LP_SHARE_TOKEN_URL_MAP"

  /** 分享页缓存大小 */
  const val LP_SHARE_PAGE_CACHE_SIZE_FIVE = "LP_SHARE_PAGE_CACHE_SIZE_FIVE"

  /** 提取分享链接正则 */
  const val LP_SHARE_QUERY_LINK_REGEX = "LP_SHARE_QUERY_LINK_REGEX"

  const val LP_SHARE_QUERY_LINK_RB = "LP_SHARE_QUERY_LINK_RB"

  /** 闪活动分享配置 */
  const val LP_FLASH_ACTIVITY_SHARE_CONFIG = "LP_FLASH_ACTIVITY_SHARE_CONFIG"

  // ===== 分享文案 =====
  const val LP_POST_ACTIVITY_SHARE_TEXT = "LP_POST_ACTIVITY_SHARE_TEXT"

  /**
   * Read by ShareAppWallConfigBridge only when the AppWall helper gives no text.
   */
  const val LP_CHATLIST_SHARETEXT = "LP_CHATLIST_SHARETEXT"
  const val LP_PLAZA_SHARETEXT = "LP_PLAZA_SHARETEXT"
  const val LP_FLASHAPP_SHARETEXT = "LP_FLASHAPP_SHARETEXT"
  const val LP_FLASHAPP_OTHER_SHARETEXT = "LP_FLASHAPP_OTHER_SHARETEXT"

  // ===== 活动时间配置 =====
  const val LP_FLASHAPP_PROMOTION_EVENT_TIME = "LP_FlashAPP_Promotion_Event_Time"
  /**
   * Read by isPromoOnS2 and the phase two start and end time getters.
   */
  const val LP_FLASHAPP_PROMOTION_EVENT_S2_TIME = "LP_FlashAPP_Promotion_Switch_Phase2"

  // ===== 分享调试开关 =====
  const val LP_SHARE_DEBUG_CHANNELS_ENABLE = "lp_share_debug_channels_enable"

  // ===== 分享密码（口令）文案 =====
  const val LP_SHARE_PASSWORD_SHARETEXT = "LP_SHARE_PASSWORD_SHARETEXT"
}
