/*
 * Holds a device profile (brand, OS and ROM versions, CPU traits, GL strings, device level and
 * score) as sixteen nullable fields and moves it between three forms: a Map<String, Any?>, a JSON
 * string and the object itself. createFromMap reads each key through TeclaUtils, and toMapData
 * writes the same sixteen keys back through the getters. toJsonString and transformToSelf go
 * through the kotlinx.serialization serializer generated for the class. Every field starts as null
 * and stays null unless a setter, the map reader or the JSON decoder fills it, so callers must
 * treat each value as optional. A fresh Json instance is built on each encode and decode call, so
 * no configuration state is shared between calls.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.json.JsonBuilder as f_2
import kotlinx.serialization.Serializable as q

/**
 * The serialization plugin generates a serializer that covers the private fields below, so the
 * JSON methods need no hand-written mapping; JSON keys are the property names as written.
 */
@q
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
class DowngradeDeviceInfo : TeclaAPIEntity() {
    /**
     * Every field defaults to null. On decoding, a missing key leaves its field null rather than
     * failing. On encoding, a null field is left out, because kotlinx.serialization skips values
     * equal to their default unless encodeDefaults is set.
     */
    private var brand: String? = null
    private var model: String? = null
    private var osVersion: String? = null
    private var romVersion: String? = null
    private var cpuCoreCount: Int? = null

    // Serialized as an int flag rather than a JSON boolean
    @q(with = TeclaBooleanIntAsBoolSerializer::class)
    private var cpuSupport64: Boolean? = null
    private var glRender: String? = null
    private var glVendor: String? = null
    private var glVersion: String? = null
    private var deviceLevel: String? = null
    private var deviceScore: Int? = null
    private var productVersion: String? = null
    private var supportABIs: String? = null
    private var deviceVersion: String? = null
    private var bizDeviceLevel: String? = null
    private var deviceScoreType: String? = null

    @MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
    companion object {
        /**
         * Looks up each of the sixteen keys, named exactly as the fields, with null passed as the
         * default, so an absent key leaves that field null. cpuCoreCount and deviceScore go
         * through getIntValueOrDefault, cpuSupport64 through getBooleanValueOrDefault, and the
         * rest are read as strings. How a value of some other type is converted is decided inside
         * TeclaUtils.
         */
        fun createFromMap(map: Map<String, Any?>?): DowngradeDeviceInfo {
            val downgradeDeviceInfo = DowngradeDeviceInfo()
            val teclaUtils = TeclaUtils
            downgradeDeviceInfo.setBrand(teclaUtils.getStringValueOrDefault(map, "brand", null))
            downgradeDeviceInfo.setModel(teclaUtils.getStringValueOrDefault(map, "model", null))
            downgradeDeviceInfo.setOsVersion(teclaUtils.getStringValueOrDefault(map, "osVersion", null))
            downgradeDeviceInfo.setRomVersion(teclaUtils.getStringValueOrDefault(map, "romVersion", null))
            downgradeDeviceInfo.setCpuCoreCount(teclaUtils.getIntValueOrDefault(map, "cpuCoreCount", null))
            downgradeDeviceInfo.setCpuSupport64(teclaUtils.getBooleanValueOrDefault(map, "cpuSupport64", null))
            downgradeDeviceInfo.setGlRender(teclaUtils.getStringValueOrDefault(map, "glRender", null))
            downgradeDeviceInfo.setGlVendor(teclaUtils.getStringValueOrDefault(map, "glVendor", null))
            downgradeDeviceInfo.setGlVersion(teclaUtils.getStringValueOrDefault(map, "glVersion", null))
            downgradeDeviceInfo.setDeviceLevel(teclaUtils.getStringValueOrDefault(map, "deviceLevel", null))
            downgradeDeviceInfo.setDeviceScore(teclaUtils.getIntValueOrDefault(map, "deviceScore", null))
            downgradeDeviceInfo.setProductVersion(teclaUtils.getStringValueOrDefault(map, "productVersion", null))
            downgradeDeviceInfo.setSupportABIs(teclaUtils.getStringValueOrDefault(map, "supportABIs", null))
            downgradeDeviceInfo.setDeviceVersion(teclaUtils.getStringValueOrDefault(map, "deviceVersion", null))
            downgradeDeviceInfo.setBizDeviceLevel(teclaUtils.getStringValueOrDefault(map, "bizDeviceLevel", null))
            downgradeDeviceInfo.setDeviceScoreType(teclaUtils.getStringValueOrDefault(map, "deviceScoreType", null))
            return downgradeDeviceInfo
        }

        // Returns null when the JSON cannot be decoded
        fun transformToSelf(jsonString: String): DowngradeDeviceInfo? {
            // ignoreUnknownKeys lets the input carry keys this class lacks. For example,
            // {"brand":"x","extra":1} decodes to an instance with brand set and the other fields
            // null, instead of throwing.
            val json = Json { ignoreUnknownKeys = true }
            return try {
                json.serializersModule
                // The nullable serializer makes the literal JSON null decode to a null result
                // without an exception. Malformed text or a type mismatch such as a string for
                // cpuCoreCount throws, and the catch below turns that into null.
                json.decodeFromString(DowngradeDeviceInfo.Companion.serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Getters and setters are plain functions rather than Kotlin properties; toMapData reads
     * through the getters and createFromMap writes through the setters.
     */
    fun getCpuSupport64(): Boolean? {
        return this.cpuSupport64
    }

    fun getCpuCoreCount(): Int? {
        return this.cpuCoreCount
    }

    fun getBrand(): String? {
        return this.brand
    }

    fun getBizDeviceLevel(): String? {
        return this.bizDeviceLevel
    }

    fun getDeviceScoreType(): String? {
        return this.deviceScoreType
    }

    fun setDeviceScoreType(str: String?) {
        this.deviceScoreType = str
    }

    fun getDeviceVersion(): String? {
        return this.deviceVersion
    }

    fun setDeviceVersion(str: String?) {
        this.deviceVersion = str
    }

    fun getGlRender(): String? {
        return this.glRender
    }

    fun setGlRender(str: String?) {
        this.glRender = str
    }

    fun getGlVendor(): String? {
        return this.glVendor
    }

    fun setGlVendor(str: String?) {
        this.glVendor = str
    }

    fun getGlVersion(): String? {
        return this.glVersion
    }

    fun setGlVersion(str: String?) {
        this.glVersion = str
    }

    fun getModel(): String? {
        return this.model
    }

    fun setModel(str: String?) {
        this.model = str
    }

    fun getOsVersion(): String? {
        return this.osVersion
    }

    fun setOsVersion(str: String?) {
        this.osVersion = str
    }

    fun getProductVersion(): String? {
        return this.productVersion
    }

    fun setProductVersion(str: String?) {
        this.productVersion = str
    }

    fun getRomVersion(): String? {
        return this.romVersion
    }

    fun setRomVersion(str: String?) {
        this.romVersion = str
    }

    fun getSupportABIs(): String? {
        return this.supportABIs
    }

    fun setSupportABIs(str: String?) {
        this.supportABIs = str
    }

    fun setBizDeviceLevel(str: String?) {
        this.bizDeviceLevel = str
    }

    fun setBrand(str: String?) {
        this.brand = str
    }

    fun setCpuCoreCount(cpuCoreCount: Int?) {
        this.cpuCoreCount = cpuCoreCount
    }

    fun setCpuSupport64(bool: Boolean?) {
        this.cpuSupport64 = bool
    }

    fun getDeviceLevel(): String? {
        return this.deviceLevel
    }

    fun getDeviceScore(): Int? {
        return this.deviceScore
    }

    /**
     * Encodes through the generated serializer, so null fields of this class are left out. An
     * instance with only brand set contributes a single brand key from this class.
     */
    override fun toJsonString(): String {
        val json = Json { ignoreUnknownKeys = true }
        json.serializersModule
        return json.encodeToString(DowngradeDeviceInfo.Companion.serializer(), this)
    }

    /**
     * Always returns all sixteen keys, using the same names createFromMap reads, and keeps null
     * values instead of dropping them. An instance with only brand set gives one non-null entry
     * and fifteen null ones.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf("brand" to getBrand(), "model" to getModel(), "osVersion" to getOsVersion(), "romVersion" to getRomVersion(), "cpuCoreCount" to getCpuCoreCount(), "cpuSupport64" to getCpuSupport64(), "glRender" to getGlRender(), "glVendor" to getGlVendor(), "glVersion" to getGlVersion(), "deviceLevel" to getDeviceLevel(), "deviceScore" to getDeviceScore(), "productVersion" to getProductVersion(), "supportABIs" to getSupportABIs(), "deviceVersion" to getDeviceVersion(), "bizDeviceLevel" to getBizDeviceLevel(), "deviceScoreType" to getDeviceScoreType())
    }

    fun setDeviceLevel(str: String?) {
        this.deviceLevel = str
    }

    fun setDeviceScore(deviceScore: Int?) {
        this.deviceScore = deviceScore
    }
}
