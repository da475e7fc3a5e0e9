/*
 * Reads remote configuration through ConfigService and turns its values into typed feature
 * settings. Every getter calls getConfig with its key and a string default, then parses the text,
 * falling back to a fixed value if parsing throws; nothing is cached, so each call queries the
 * service again.
 */
package com.alipay.mobile.middle.fbutils

import android.text.TextUtils
import com.alipay.mobile.base.config.ConfigService
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 特性动态配置类,可以动态控制客户端相关功能是否生效
 */
@MpaasClassInfo(
  ExportJarName = "unknown", Level = "product", Product = "拍呗", BundleName = "android-phone-product_mediafileeditor"
)
object FeatureCloudConfig {

  @JvmStatic
  private val logger = BundleLogger(FeatureCloudConfig::class.java.simpleName)

  /**
   * 获取动态配置值
   *
   * @param key 配置key
   * @param defaultValue 默认值
   * @return 动态配置值
   */
  fun getConfig(key: String?, defaultValue: String): String {
    // Without a service the method falls through to the final defaultValue.
    val configService = FeatureBundleUtils.getMicroService(ConfigService::class.java)
    configService?.also {
      val result = it.getConfigForAB(key, "a2109")
      // Null and empty results both count as missing, so the !! below only sees non-empty text.
      if (!TextUtils.isEmpty(result)) {
        return result!!
      }
      return defaultValue
    }
    return defaultValue
  }

  /**
   * 获取悬浮球显示时长
   *
   * @return 悬浮球显示时长（秒）
   */
  fun getFloatingBallShowTimeSecond(): Long {
    val config = getConfig("my_studio_aigc_floating_ball_show_time", "10")
    return try {
      // "15" gives 15; text like "abc" throws and yields 10.
      config.toLong()
    } catch (e: Exception) {
      logger.e("getFloatingBallShowTimeMilliSec error = ${e.message}")
      10L
    }
  }

  /**
   * 获取智能视图提示的显示次数
   *
   * @return 提示显示次数
   */
  fun getSmartViewTipsShowTimes(): Int {
    val config = getConfig("my_studio_smart_view_tips_show_times", "3")
    return try {
      config.toInt()
    } catch (e: Exception) {
      logger.e("getSmartViewTipsShowTimes error = ${e.message}")
      3
    }
  }

  fun isUsingAsyncLoadBundle(): Boolean {
    val config = getConfig("my_studio_async_load_bundle", "true")
    return try {
      // Case-insensitive: "TRUE" gives true, and any other text gives false.
      config.toBoolean()
    } catch (e: Exception) {
      logger.e("isUsingAsyncLoadBundle error = ${e.message}")
      false
    }
  }

  fun requestPreAuthInfoRollback(): Boolean {
    val config = getConfig("my_studio_pre_auth_info_rollback", "false")
    return try {
      config.toBoolean()
    } catch (e: Exception) {
      logger.e("requestPreAuthInfoRollback error = ${e.message}")
      true
    }
  }

}
