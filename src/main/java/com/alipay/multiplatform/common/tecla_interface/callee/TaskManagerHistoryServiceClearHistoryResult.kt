/*
 * Holds a result made of a status flag, an error code and an error message, and converts it to and
 * from JSON text and a string-keyed map. toMapData and createFromMap use the same three keys, so a
 * map from one can be passed to the other.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(
    BundleName = "android-phone-wallet-openplatformapp_kmp",
    ExportJarName = "api",
    Level = "product",
    Product = "宫格&更多"
)
class TaskManagerHistoryServiceClearHistoryResult : TeclaAPIEntity() {

    /**
     * status is encoded and decoded through TeclaBooleanIntAsBoolSerializer instead of the default
     * Boolean serializer.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    
    var status: Boolean? = null
    
    var errorCode: String? = null
    
    var errorMessage: String? = null
    
    override fun toJsonString(): String {
      val json = Json { explicitNulls = true }
      return json.encodeToString(this)
    }
    
    override fun toMapData(): Map<String, kotlin.Any?> {
      // These keys must stay identical to the ones read in createFromMap, or a map round trip
      // loses fields.
      return mapOf(
        "status" to status,
        "errorCode" to errorCode,
        "errorMessage" to errorMessage,
      );
    }
    companion object {
        
        /**
         * A null map, or a missing key, passes a null default to TeclaUtils, so that field stays
         * null.
         */
        fun createFromMap(map: Map<String, kotlin.Any>?): TaskManagerHistoryServiceClearHistoryResult {
          val newInstance = TaskManagerHistoryServiceClearHistoryResult();
          val params = map;
          val tt = TeclaUtils;
          val status = tt.getBooleanValueOrDefault(params, "status", null);
          newInstance.status = status;
          val errorCode = tt.getStringValueOrDefault(params, "errorCode", null);
          newInstance.errorCode = errorCode;
          val errorMessage = tt.getStringValueOrDefault(params, "errorMessage", null);
          newInstance.errorMessage = errorMessage;
          return newInstance;
        }
        
        // Returns null when the string cannot be parsed.
        fun transformToSelf(jsonString: String): TaskManagerHistoryServiceClearHistoryResult?{
          val json = Json { explicitNulls = true }
          return try {
            // Decoding as a nullable type lets a JSON literal null return null rather than throw.
            json.decodeFromString<TaskManagerHistoryServiceClearHistoryResult?>(jsonString)
          } catch (e: Exception) {
            null
          }
        }
    }
}
