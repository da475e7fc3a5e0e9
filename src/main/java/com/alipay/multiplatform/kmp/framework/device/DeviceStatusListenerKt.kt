/*
 * Declares a file-private tag string, compiled into the JVM class DeviceStatusListenerKt.
 */
@file:JvmName("DeviceStatusListenerKt")

package com.alipay.multiplatform.kmp.framework.device

private val TAG: String = "DeviceStatusMonitor"
