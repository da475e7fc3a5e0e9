package com.alipay.multiplatform.kmp.framework.device

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Interface for components that need to be aware of device status changes.
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "base-component", BundleName = "multiplatform-common-kmp_framework_compose", Product = "CMP 框架")
interface DeviceStatusListener {
    /**
     * Notifies the listener when the device's avoid areas have changed.
     * @param avoidAreaType The type of the avoid area that changed.
     * @param avoidAreaInfo Information about the avoid area.
     */
    fun onAvoidAreaChanged(avoidAreaType: DeviceAvoidAreaType, avoidAreaInfo: DeviceAvoidAreaInfo)

    /**
     * Notifies the listener when the device's fold status has changed.
     * @param status The new fold status of the device.
     */
    fun onFoldStatusChanged(status: DeviceFoldStatus)

    /**
     * Notifies the listener when the device's screen orientation has changed.
     * @param orientation The new screen orientation.
     * @param windowWidth The new window width.
     * @param windowHeight The new window height.
     */
    fun onRotateStatusChanged(orientation: DeviceOrientation, windowWidth: Double, windowHeight: Double)
}
