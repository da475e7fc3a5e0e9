/*
 * Defines an immutable record of six values, with the equality, copy and component functions that
 * a data class provides.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.model

import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.Serializable

@MpaasClassInfo(
  BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown",
  Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
/**
 * The generated serializer uses each property name as its key and requires all six, since none has
 * a default.
 */
@Serializable
data class SyncMsgDataModel(
  val mk: Long,
  val st: Int,
  val isSc: Int,
  val appId: String,
  val mct: Long,
  val pl: String
)
