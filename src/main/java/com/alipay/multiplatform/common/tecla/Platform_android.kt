/*
 * Android side of Platform: currentPlatform always answers ANDROID.
 */
package com.alipay.multiplatform.common.tecla

fun Platform.currentPlatform(): PlatformType = PlatformType.ANDROID
