/*
 * Holds one page's data as five nullable fields (an ID string and four nested entities) and
 * converts it to a JSON string or a key-to-value map. It can be rebuilt from either form through
 * the companion's factory functions. A map is rebuilt by handing each nested key's sub-map to that
 * type's own createFromMap.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable

@MpaasClassInfo(BundleName = "multiplatform-common-edgemining_kmp_api", ExportJarName = "api", Level = "base-component", Product = "MaiFeature")
@Serializable
 class EdgeMiningMAEdgeMiningPageData public constructor() : TeclaAPIEntity() {
  public var snapshotId: String? = null
  public var appState: EdgeMiningMAEdgeMiningAppState? = null
  public var pageUepInfo: EdgeMiningMAEdgeMiningUepInfo? = null
  public var content: EdgeMiningMAEdgeMiningContent? = null
  public var snapshot: EdgeMiningMAEdgeMiningSnapshotInfo? = null

  public override fun toJsonString(): String {
    // Encoding uses the default encodeDefaults=false, so null fields are left out: with only
    // snapshotId set, the output is just {"snapshotId":"..."}.
    val json = Json { ignoreUnknownKeys = true }
    return json.encodeToString(serializer(), this)
  }

  public override fun toMapData(): Map<String, Any?> {
    // Nested values stay entity objects rather than being turned into maps, and null fields still
    // appear as keys with null values.
    return mapOf(
      "snapshotId" to snapshotId,
      "appState" to appState,
      "pageUepInfo" to pageUepInfo,
      "content" to content,
      "snapshot" to snapshot
    )
  }

  public companion object {
    /**
     * With null data every containsKey check is skipped, so all four nested fields stay null.
     */
    public fun createFromMap(data: Map<String, Any>?): EdgeMiningMAEdgeMiningPageData {
      val result = EdgeMiningMAEdgeMiningPageData()
      val utils = TeclaUtils
      result.snapshotId = utils.getStringValueOrDefault(data, "snapshotId", null)
      // Nested entities are built only when their key is present.
      result.appState = if (data != null && data.containsKey("appState"))
        EdgeMiningMAEdgeMiningAppState.createFromMap(utils.getMapValueOrDefault(data, "appState", null)) else null
      result.pageUepInfo = if (data != null && data.containsKey("pageUepInfo"))
        EdgeMiningMAEdgeMiningUepInfo.createFromMap(utils.getMapValueOrDefault(data, "pageUepInfo", null)) else null
      result.content = if (data != null && data.containsKey("content"))
        EdgeMiningMAEdgeMiningContent.createFromMap(utils.getMapValueOrDefault(data, "content", null)) else null
      result.snapshot = if (data != null && data.containsKey("snapshot"))
        EdgeMiningMAEdgeMiningSnapshotInfo.createFromMap(utils.getMapValueOrDefault(data, "snapshot", null)) else null
      return result
    }

    public fun transformToSelf(jsonString: String): EdgeMiningMAEdgeMiningPageData? {
      val json = Json { ignoreUnknownKeys = true }
      // Any parse failure yields null.
      return try {
        // The nullable serializer makes a JSON literal null return null instead of failing, and
        // ignoreUnknownKeys lets extra payload fields pass.
        json.decodeFromString(serializer().nullable, jsonString)
      } catch (e: Exception) {
        null
      }
    }

  }
}
