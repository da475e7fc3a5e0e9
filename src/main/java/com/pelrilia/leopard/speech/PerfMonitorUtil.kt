/*
 * Collects monitoring parameters in a shared JSON map and appends timestamped network QoS levels
 * to its networkQos array, which keeps growing across calls for as long as the same map is kept.
 */
package com.pelrilia.leopard.speech

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object PerfMonitorUtil {
    private val logger = (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("PerfMonitorUtil")

    var utMonitorParams = JSONObject()


    fun addQosLevel(qosLevel: Int): String {
        logger.info("addQosLevel: $qosLevel")
        // A new formatter is built on each call, so level 3 recorded at that moment becomes an
        // entry like 10:15:02.347_3.
        val timestamp = SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(Date())
        val networkQosArray = getNetworkQosArray()
        // 添加当前 QoS 等级
        networkQosArray.add("${timestamp}_${qosLevel}")
        utMonitorParams["networkQos"] = networkQosArray
        return networkQosArray.toJSONString()
    }

    fun getNetworkQosArray(): JSONArray {
        val networkQos = utMonitorParams["networkQos"]
        // A missing or non-array value yields a fresh empty array, which is stored only when
        // addQosLevel writes it back.
        return if (networkQos is JSONArray) networkQos else JSONArray()
    }
}
