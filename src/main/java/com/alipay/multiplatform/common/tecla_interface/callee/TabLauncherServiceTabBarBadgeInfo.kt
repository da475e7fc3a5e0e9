/*
 * Holds two optional badge objects, one for a product and one for the tab bar, as a serializable
 * entity. Instances come from a loosely typed map through createFromMap, which hands each nested
 * map to that type's own createFromMap, or from JSON through transformToSelf. toMapData and
 * toJsonString turn an instance back out.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class TabLauncherServiceTabBarBadgeInfo : TeclaAPIEntity() {
  /**
   * @summary 商品角标
   */
  var productBadgeInfo: TabLauncherServiceTabProductBadgeInfo? = null

  /**
   * @summary TabBar 角标
   */
  var badgeInfo: TabLauncherServiceTabBadgeInfo? = null

  companion object {
    fun createFromMap(data: Map<String, Any?>?) = TabLauncherServiceTabBarBadgeInfo().apply {
      // A null map, a missing key or a null value leaves the field null; a present map goes
      // through the nested createFromMap.
      productBadgeInfo = if (data?.containsKey("productBadgeInfo") == true) {
        // getMapValueOrDefault is given a null default, so the ?.let skips nested parsing whenever
        // no value comes back.
        TeclaUtils.getMapValueOrDefault(data, "productBadgeInfo", null)?.let { TabLauncherServiceTabProductBadgeInfo.createFromMap(it) }
      } else {
        null
      }
      badgeInfo = if (data?.containsKey("badgeInfo") == true) {
        TeclaUtils.getMapValueOrDefault(data, "badgeInfo", null)?.let { TabLauncherServiceTabBadgeInfo.createFromMap(it) }
      } else {
        null
      }
    }

    /**
     * Malformed JSON or any decoding exception yields null instead of throwing, and a literal JSON
     * null also decodes to null because the target type is nullable.
     */
    fun transformToSelf(jsonString: String): TabLauncherServiceTabBarBadgeInfo? = try {
      // A new Json instance is built on every call, and ignoreUnknownKeys lets extra input fields
      // pass without failing.
      Json { ignoreUnknownKeys = true }.decodeFromString<TabLauncherServiceTabBarBadgeInfo?>(jsonString)
    } catch (e: Exception) {
      null
    }
  }

  /**
   * Both keys are always present, and the values are the nested objects themselves, not maps, so
   * an unset field appears as a null entry.
   */
  override fun toMapData() = mapOf<String, Any?>(
    "productBadgeInfo" to productBadgeInfo,
    "badgeInfo" to badgeInfo,
  )

  /**
   * Encoding uses the class's generated serializer, which includes both nested objects.
   */
  override fun toJsonString() = Json { ignoreUnknownKeys = true }.encodeToString<TabLauncherServiceTabBarBadgeInfo>(this)
}
