/*
 * Holds mutable fields for one user. photo, realName and displayName are Compose state, so
 * composables that read their values recompose when those values change. The other fields are
 * plain properties, and changing them triggers no recomposition.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.model

import androidx.compose.runtime.mutableStateOf
import com.alipay.mobile.framework.MpaasClassInfo
import org.jetbrains.compose.resources.DrawableResource

@MpaasClassInfo(
  BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown",
  Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
class UserModel {
  /**
   * Assign through photo.value rather than replacing the holder, because readers only observe the
   * state object they read.
   */
  var photo = mutableStateOf("")
  var icon: DrawableResource? = null
  var realName = mutableStateOf("")
  var realNameStatus: String? = null
  var realNameVisible: String? = null
  var displayName = mutableStateOf("")
  var gender: String? = null

}
