/*
 * Holds the result of a multimedia file download (stored path, local id, content, source, status,
 * progress and task id) and converts it to and from other forms. toJsonString and transformToSelf
 * use kotlinx JSON. toMapData and createFromMap use a plain map keyed by the same seven property
 * names.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api", ExportJarName = "api", Level = "base-component", Product = "MFS跨端套件")
public class MultimediaFileServiceDownLoadFileRsp : TeclaAPIEntity() {
  /**
   * 本地文件存储路径
   */
  public var storeFilePath: String? = null

  /**
   * 本地Id，与本地文件关联
   */
  public var localId: String? = null

  /**
   * 文件内容
   */
  public var data: String? = null

  /**
   * 文件获取方式
   */
  public var source: String? = null

  /**
   * 下载状态
   */
  public var status: MultimediaFileServiceStatusType? = null

  /**
   * 下载进度
   */
  public var progress: Int? = null

  /**
   * 任务Id
   */
  public var taskID: String? = null

  /**
   * A new Json configuration is built on every call; ignoreUnknownKeys only matters when decoding,
   * so it has no effect on this encode.
   */
  override fun toJsonString(): String {
    val json = Json {
      ignoreUnknownKeys = true
    }
    return json.encodeToString<MultimediaFileServiceDownLoadFileRsp>(this)
  }

  /**
   * Unset properties appear as null entries rather than missing keys, and status is stored as the
   * enum value itself, not as text.
   */
  override fun toMapData(): Map<String, Any?> {
    return mapOf("storeFilePath" to storeFilePath ,
            "localId" to localId ,
            "data" to data ,
            "source" to source ,
            "status" to status ,
            "progress" to progress ,
            "taskID" to taskID)
  }

  public companion object {
    /**
     * Each key is read with a null default, and the status text is turned into an enum by
     * cast2Enum.
     */
    public fun createFromMap(data: Map<String, Any>?): MultimediaFileServiceDownLoadFileRsp {
      val obj = MultimediaFileServiceDownLoadFileRsp()
      obj.storeFilePath= TeclaUtils.getStringValueOrDefault(data,"storeFilePath",null)
      obj.localId= TeclaUtils.getStringValueOrDefault(data,"localId",null)
      obj.data= TeclaUtils.getStringValueOrDefault(data,"data",null)
      obj.source= TeclaUtils.getStringValueOrDefault(data,"source",null)
      obj.status= MultimediaFileServiceStatusType.cast2Enum(TeclaUtils.getStringValueOrDefault(data,"status",null))
      obj.progress= TeclaUtils.getIntValueOrDefault(data,"progress",null)
      obj.taskID= TeclaUtils.getStringValueOrDefault(data,"taskID",null)
      return obj
    }

    /**
     * Any Exception thrown while decoding, such as from malformed JSON or mismatched value types,
     * is swallowed, so callers must treat a null result as a failed parse.
     */
    public fun transformToSelf(jsonString: String): MultimediaFileServiceDownLoadFileRsp? {
      val jsonSerialization = Json {
        ignoreUnknownKeys = true
      }
      var mfsRsp: MultimediaFileServiceDownLoadFileRsp? = null
      try {
        mfsRsp = jsonSerialization.decodeFromString<MultimediaFileServiceDownLoadFileRsp?>(jsonString)
      } catch (e: Exception) {
        // malformed input yields null
      }
      return mfsRsp
    }
  }
}
