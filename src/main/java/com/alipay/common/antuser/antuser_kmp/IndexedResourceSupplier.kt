/*
 * Works as a zero-argument function whose result is chosen by the index fixed at construction.
 * Indexes 0–3 give Unit, null or new Compose mutable states. Indexes 4–20 read app environment and
 * device values, and 21 onward build XXHDPI drawable descriptors. Nothing is cached, so the value
 * is evaluated again on each call.
 */
package com.alipay.common.antuser.antuser_kmp

import org.jetbrains.compose.resources.DensityQualifier
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.ThemeQualifier
import androidx.compose.runtime.mutableStateOf

// Yields one lazily created value per index
@OptIn(InternalResourceApi::class)
class IndexedResourceSupplier(private val index: Int) : kotlin.jvm.functions.Function0<Any?> {
  /**
   * Each call runs the branch again, so indexes 2 and 3 return a new MutableState every time and
   * the drawable indexes return a new DrawableResource.
   */
  override fun invoke(): Any? = when (index) {
    0 -> Unit
    1 -> {
      // AluLocals.local is only evaluated here; its value is dropped and this case returns null.
      AluLocals.local
      null
    }
    2 -> mutableStateOf(false)
    3 -> {
      val colors = x.v1.j0.d
      mutableStateOf(ColorPair(colors.c(), colors.h()))
    }
    4 -> AppEnvironment.readAppId()
    5 -> AppEnvironment.readAppVersion()
    6 -> AppEnvironment.readAppName()
    7 -> AppEnvironment.readProductId()
    8 -> AppEnvironment.readProductVersion()
    9 -> AppEnvironment.readEnvName()
    // Both environment checks compare envName exactly: "Release" is true here and false in the
    // next case, "Test" is false here and true there, and any other name, such as "release", is
    // false in both.
    10 -> AppEnvironment.envName == "Release"
    11 -> AppEnvironment.envName == "Dev" || AppEnvironment.envName == "Test"
    12 -> {
      val name = "Android"
      // The name is fixed to "Android", so this case returns Platform.ANDROID.
      when (name) {
        "iOS" -> Platform.IOS
        "Android" -> Platform.ANDROID
        "ohos" -> Platform.OHOS
        else -> Platform.OTHER
      }
    }
    13 -> AppEnvironment.readUserId()
    14 -> AppEnvironment.readChannel()
    15 -> AppEnvironment.readLanguage()
    16 -> AppEnvironment.readDeviceId()
    17 -> AppEnvironment.readNetworkType()
    18 -> DeviceInfo.readBrand()
    19 -> DeviceInfo.readModel()
    20 -> DeviceInfo.readSystemVersion()
    // Light images carry only DensityQualifier.XXHDPI and live under drawable-xxhdpi. The dark
    // variants add ThemeQualifier.DARK and live under drawable-dark-xxhdpi, so they match only
    // under a dark theme at that density.
    21 -> DrawableResource("drawable:alipay_logo_new",
        setOf(ResourceItem(setOf(DensityQualifier.XXHDPI),
        "composeResources/com.alipay.common.antuser.antuser_kmp_kmp.generated.resources/drawable-xxhdpi/alipay_logo_new.png",
        -1L, -1L)))
    22 -> DrawableResource("drawable:icon_last_used_left_dark",
        setOf(ResourceItem(setOf(ThemeQualifier.DARK, DensityQualifier.XXHDPI),
        "composeResources/com.alipay.common.antuser.antuser_kmp_kmp.generated.resources/drawable-dark-xxhdpi/icon_last_used_left_dark.png",
        -1L, -1L)))
    23 -> DrawableResource("drawable:arrow_down",
        setOf(ResourceItem(setOf(DensityQualifier.XXHDPI),
        "composeResources/com.alipay.common.antuser.antuser_kmp_kmp.generated.resources/drawable-xxhdpi/arrow_down.png",
        -1L, -1L)))
    24 -> DrawableResource("drawable:icon_last_used_right",
        setOf(ResourceItem(setOf(DensityQualifier.XXHDPI),
        "composeResources/com.alipay.common.antuser.antuser_kmp_kmp.generated.resources/drawable-xxhdpi/icon_last_used_right.png",
        -1L, -1L)))
    25 -> DrawableResource("drawable:icon_last_used_right_dark",
        setOf(ResourceItem(setOf(ThemeQualifier.DARK, DensityQualifier.XXHDPI),
        "composeResources/com.alipay.common.antuser.antuser_kmp_kmp.generated.resources/drawable-dark-xxhdpi/icon_last_used_right_dark.png",
        -1L, -1L)))
    26 -> DrawableResource("drawable:icon_logo_dark",
        setOf(ResourceItem(setOf(ThemeQualifier.DARK, DensityQualifier.XXHDPI),
        "composeResources/com.alipay.common.antuser.antuser_kmp_kmp.generated.resources/drawable-dark-xxhdpi/icon_logo_dark.png",
        -1L, -1L)))
    27 -> DrawableResource("drawable:icon_logo_light",
        setOf(ResourceItem(setOf(DensityQualifier.XXHDPI),
        "composeResources/com.alipay.common.antuser.antuser_kmp_kmp.generated.resources/drawable-xxhdpi/icon_logo_light.png",
        -1L, -1L)))
    // 28 is the last explicit index; any other value, such as 29, a larger number or a negative
    // one, falls to the else branch and gives icon_pwd_login.
    28 -> DrawableResource("drawable:icon_msg_login",
        setOf(ResourceItem(setOf(DensityQualifier.XXHDPI),
        "composeResources/com.alipay.common.antuser.antuser_kmp_kmp.generated.resources/drawable-xxhdpi/icon_msg_login.png",
        -1L, -1L)))
    else -> DrawableResource("drawable:icon_pwd_login",
        setOf(ResourceItem(setOf(DensityQualifier.XXHDPI),
        "composeResources/com.alipay.common.antuser.antuser_kmp_kmp.generated.resources/drawable-xxhdpi/icon_pwd_login.png",
        -1L, -1L)))
  }
}
