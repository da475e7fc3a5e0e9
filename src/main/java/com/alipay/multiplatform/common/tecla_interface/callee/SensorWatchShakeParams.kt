/*
 * Holds the optional settings for a shake-watch sensor call and moves them between JSON, a plain
 * map and typed fields. Three boolean monitor flags, an interval, a timeout and a bizType all
 * start as null, and null stands for "not given". The nested $serializer and the companion's
 * writeSelf share the same slot order 0–5, so a field's position in the descriptor, in
 * childSerializers, in deserialize and in writeSelf must stay in step. Decoding builds the object
 * through the secondary constructor using a bitmask of the fields it read.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import x.a7.d_2
import x.b7.b0
import x.b7.f1
import x.b7.g2
import x.b7.l0
import x.b7.q2
import kotlinx.serialization.json.JsonBuilder as f_2
import x.x6.e0
import x.x6.e_2
import kotlinx.serialization.Serializable as q

/**
 * Carries six nullable parameters, and no field is required; every path that builds an instance
 * starts from the no-argument constructor.
 */
@MpaasClassInfo(BundleName = "multiplatform-open-device-mpaas_open_device_api", ExportJarName = "api", Level = "base-component", Product = "开放设备API服务")
@q
class SensorWatchShakeParams() : TeclaAPIEntity() {
    /**
     * The three monitor flags are encoded and decoded with TeclaBooleanIntAsBoolSerializer instead
     * of the default boolean serializer, in slots 0–2 here and in writeSelf.
     */
    @q(with = TeclaBooleanIntAsBoolSerializer::class)
    var monitorAccelerometer: Boolean? = null

    @q(with = TeclaBooleanIntAsBoolSerializer::class)
    var monitorCompass: Boolean? = null

    @q(with = TeclaBooleanIntAsBoolSerializer::class)
    var monitorGyroscope: Boolean? = null

    /**
     * Slots 3, 4 and 5 in the descriptor, in that order.
     */
    var interval: Double? = null
    var timeout: Long? = null
    var bizType: String? = null

    // Used by the deserializer: each bit of seen marks a field that was present in the input.
    constructor(
        seen: Int,
        monitorAccelerometer: Boolean?,
        monitorCompass: Boolean?,
        monitorGyroscope: Boolean?,
        interval: Double?,
        timeout: Long?,
        bizType: String?,
        serializationConstructorMarker: q2?
    ) : this() {
        // Only flagged fields are copied, so an absent field keeps its null from this(). For
        // example, seen = 9 (1 + 8) sets monitorAccelerometer and interval and leaves the other
        // four null.
        if ((seen and 1) != 0) {
            this.monitorAccelerometer = monitorAccelerometer
        }
        if ((seen and 2) != 0) {
            this.monitorCompass = monitorCompass
        }
        if ((seen and 4) != 0) {
            this.monitorGyroscope = monitorGyroscope
        }
        if ((seen and 0x8) != 0) {
            this.interval = interval
        }
        if ((seen and 0x10) != 0) {
            this.timeout = timeout
        }
        if ((seen and 0x20) != 0) {
            this.bizType = bizType
        }
    }

    /**
     * Each call builds a new Json instance with unknown keys ignored and encodes through
     * $serializer, which hands the field writing to writeSelf.
     */
    override fun toJsonString(): String {
        val json = Json { ignoreUnknownKeys = true }
        json.serializersModule
        return json.encodeToString(serializer(), this)
    }

    /**
     * Keys match the serial names, and null values stay as entries, so the map always has exactly
     * six keys.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "monitorAccelerometer" to monitorAccelerometer,
            "monitorCompass" to monitorCompass,
            "monitorGyroscope" to monitorGyroscope,
            "interval" to interval,
            "timeout" to timeout,
            "bizType" to bizType
        )
    }

    /**
     * Accepts every combination of values, including all six null.
     */
    override fun checkParam() {
    }

    /**
     * Maps the class to and from a six-slot structure, where slot index i is the same field in
     * every method below.
     */
    object `$serializer` : l0<SensorWatchShakeParams> {
        override val descriptor: x.z6.f_2

        init {
            // The order of the o calls fixes indices 0–5, and the count passed here is 6.
            val serialDescriptor = g2("com.alipay.multiplatform.common.tecla_interface.callee.SensorWatchShakeParams", this, 6)
            serialDescriptor.o("monitorAccelerometer", true)
            serialDescriptor.o("monitorCompass", true)
            serialDescriptor.o("monitorGyroscope", true)
            serialDescriptor.o("interval", true)
            serialDescriptor.o("timeout", true)
            serialDescriptor.o("bizType", true)
            descriptor = serialDescriptor
        }

        /**
         * Array order must match the descriptor indices, with the shared flag serializer reused
         * for slots 0–2.
         */
        override fun childSerializers(): Array<e_2<*>> {
            val booleanSerializer = TeclaBooleanIntAsBoolSerializer
            return arrayOf(
                booleanSerializer.nullable, booleanSerializer.nullable, booleanSerializer.nullable,
                b0.a.nullable, f1.a.nullable, String.serializer().nullable
            )
        }

        /**
         * Reads into locals first, then builds the instance in one step so that the seen mask can
         * decide which fields to keep.
         */
        override fun deserialize(decoder: x.a7.e_2): SensorWatchShakeParams {
            val composite = decoder.b(descriptor)
            var monitorAccelerometer: Boolean? = null
            var monitorCompass: Boolean? = null
            var monitorGyroscope: Boolean? = null
            var interval: Double? = null
            var timeout: Long? = null
            var bizType: String? = null
            // Gains one bit per slot read: 1, 2, 4, 8, 16, 32.
            var seen = 0
            // In this branch all six slots are read in index order and marked seen at once; 63 is
            // 1 + 2 + 4 + 8 + 16 + 32.
            if (composite.I()) {
                val booleanSerializer = TeclaBooleanIntAsBoolSerializer
                monitorAccelerometer = composite.L(descriptor, 0, booleanSerializer, null) as Boolean?
                monitorCompass = composite.L(descriptor, 1, booleanSerializer, null) as Boolean?
                monitorGyroscope = composite.L(descriptor, 2, booleanSerializer, null) as Boolean?
                interval = composite.L(descriptor, 3, b0.a, null) as Double?
                timeout = composite.L(descriptor, 4, f1.a, null) as Long?
                bizType = composite.L(descriptor, 5, String.serializer(), null) as String?
                seen = 63
            } else {
                // Loops over the indices returned by r until it returns -1. An index outside 0–5
                // throws e0.
                var reading = true
                while (reading) {
                    when (val index = composite.r(descriptor)) {
                        -1 -> reading = false
                        0 -> {
                            // The current local is passed as the previous value, so a repeated
                            // index reads again and the last read is kept.
                            monitorAccelerometer = composite.L(descriptor, 0, TeclaBooleanIntAsBoolSerializer, monitorAccelerometer) as Boolean?
                            seen = seen or 1
                        }
                        1 -> {
                            monitorCompass = composite.L(descriptor, 1, TeclaBooleanIntAsBoolSerializer, monitorCompass) as Boolean?
                            seen = seen or 2
                        }
                        2 -> {
                            monitorGyroscope = composite.L(descriptor, 2, TeclaBooleanIntAsBoolSerializer, monitorGyroscope) as Boolean?
                            seen = seen or 4
                        }
                        3 -> {
                            interval = composite.L(descriptor, 3, b0.a, interval) as Double?
                            seen = seen or 0x8
                        }
                        4 -> {
                            timeout = composite.L(descriptor, 4, f1.a, timeout) as Long?
                            seen = seen or 0x10
                        }
                        5 -> {
                            bizType = composite.L(descriptor, 5, String.serializer(), bizType) as String?
                            seen = seen or 0x20
                        }
                        else -> throw e0(index)
                    }
                }
            }
            // Runs after either branch finishes, on the same descriptor that b opened.
            composite.c(descriptor)
            // The null argument fills the marker parameter of the mask-based constructor.
            return SensorWatchShakeParams(seen, monitorAccelerometer, monitorCompass, monitorGyroscope, interval, timeout, bizType, null)
        }

        /**
         * Opens the structure with b, writes the fields through writeSelf, then closes it with c
         * on the same descriptor.
         */
        override fun serialize(encoder: x.a7.f_2, value: SensorWatchShakeParams) {
            val output = encoder.b(descriptor)
            writeSelf(value, output, descriptor)
            output.c(descriptor)
        }
    }

    @MpaasClassInfo(BundleName = "multiplatform-open-device-mpaas_open_device_api", ExportJarName = "api", Level = "base-component", Product = "开放设备API服务")
    companion object {
        /**
         * A missing key gives null for that field, because every lookup uses null as its default.
         * Type conversion is left to the TeclaUtils helpers.
         */
        fun createFromMap(map: Map<String, Any?>): SensorWatchShakeParams {
            val res = SensorWatchShakeParams()
            res.monitorAccelerometer = TeclaUtils.getBooleanValueOrDefault(map, "monitorAccelerometer", null)
            res.monitorCompass = TeclaUtils.getBooleanValueOrDefault(map, "monitorCompass", null)
            res.monitorGyroscope = TeclaUtils.getBooleanValueOrDefault(map, "monitorGyroscope", null)
            res.interval = TeclaUtils.getDoubleValueOrDefault(map, "interval", null)
            res.timeout = TeclaUtils.getLongValueOrDefault(map, "timeout", null)
            res.bizType = TeclaUtils.getStringValueOrDefault(map, "bizType", null)
            return res
        }

        /**
         * Returns the single $serializer object, so no new serializer is created per call.
         */
        fun serializer(): e_2<SensorWatchShakeParams> {
            return `$serializer`
        }

        /**
         * Wrapping the serializer in nullable lets a JSON null decode to a null result. Unknown
         * keys are ignored.
         */
        fun transformToSelf(jsonString: String): SensorWatchShakeParams? {
            val json = Json { ignoreUnknownKeys = true }
            var result: Any? = null
            try {
                json.serializersModule
                result = json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                // Malformed input yields null.
            }
            // The result stays null if decodeFromString threw, or if the input was JSON null.
            return result as SensorWatchShakeParams?
        }

        // Fields still null are only written when the format asks for defaults.
        @JvmStatic
        internal fun writeSelf(self: SensorWatchShakeParams, output: d_2, serialDesc: x.z6.f_2) {
            // Each slot is written only if D returns true for it or its value is non-null. The
            // index and serializer must match the same slot in childSerializers and deserialize.
            if (output.D(serialDesc, 0) || self.monitorAccelerometer != null) {
                output.N(serialDesc, 0, TeclaBooleanIntAsBoolSerializer, self.monitorAccelerometer)
            }
            if (output.D(serialDesc, 1) || self.monitorCompass != null) {
                output.N(serialDesc, 1, TeclaBooleanIntAsBoolSerializer, self.monitorCompass)
            }
            if (output.D(serialDesc, 2) || self.monitorGyroscope != null) {
                output.N(serialDesc, 2, TeclaBooleanIntAsBoolSerializer, self.monitorGyroscope)
            }
            if (output.D(serialDesc, 3) || self.interval != null) {
                output.N(serialDesc, 3, b0.a, self.interval)
            }
            if (output.D(serialDesc, 4) || self.timeout != null) {
                output.N(serialDesc, 4, f1.a, self.timeout)
            }
            if (output.D(serialDesc, 5) || self.bizType != null) {
                output.N(serialDesc, 5, String.serializer(), self.bizType)
            }
        }
    }
}
