package com.pelrilia.leopard.infra.monitor.api.battery

/**
 * 电池信号快照
 *
 * @property timestamp 采集时间戳
 * @property page 当前页面名称
 * @property event 触发事件
 * @property capacity 电池电量
 * @property capacityUah 电池容量（微安时）
 * @property temperature 电池温度
 * @property isPlugged 是否连接电源
 * @property currentNow 电流
 * @property health 电池健康状态
 * @property screenBrightness 当前屏幕亮度
 * @property staticSessionId 静态链路 SessionId
 * @property invokeSessionId 调用链路 SessionId
 *
 */
data class BatterySnapshot(
    val timestamp: Long,
    val page: String,
    val event: String,
    val capacity: Float,
    val capacityUah: Int,
    val temperature: Int,
    val isPlugged: Int,
    val currentNow: Int,
    val health: Int,
    val screenBrightness: Int,
    val staticSessionId: String,
    val invokeSessionId: String,
)
