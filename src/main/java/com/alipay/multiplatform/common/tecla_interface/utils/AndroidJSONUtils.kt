/*
 * Converts between Android Bundles and kotlinx JsonObjects. bundleToJson goes through org.json
 * text and parses it again with JsonUtils. jsonToBundle walks the JsonObject directly and picks a
 * typed Bundle setter for each primitive. The two are not exact inverses, because jsonToBundle
 * drops JSON nulls and stores nested values as JSON text.
 */
package com.alipay.multiplatform.common.tecla_interface.utils

import android.os.Bundle
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.utils.JsonUtils
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.float
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull
import org.json.JSONObject

@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_teclability_interface",
    ExportJarName = "api",
    Level = "framework",
    Product = "tecla"
)
internal object AndroidJSONUtils {
    fun bundleToJson(bundle: Bundle?): JsonObject {
        if (bundle == null) {
            return JsonObject(emptyMap())
        } else {
            val result: JSONObject = JSONObject()
            for (key in bundle.keySet()) {
                result.put(key, bundle.get(key))
            }
            // Serializing to text and parsing it again yields a kotlinx JsonObject, and the cast
            // holds because JSONObject.toString produces object text.
            val jsonString = result.toString()
            return JsonUtils.parseToJsonElement(jsonString) as JsonObject
        }
    }

    fun jsonToBundle(json: JsonObject?): Bundle {
        val bundle: Bundle = Bundle()
        // An empty JsonObject gives the same empty Bundle as null does.
        if (json == null || json.isEmpty()) {
            return bundle
        }
        for (key in json.keys) {
            val value: JsonElement? = json[key]
            // JSON null values are not put into the bundle
            if (value is JsonNull) {
                continue
            }
            if (value is JsonPrimitive) {
                // Order matters. Numeric and boolean parsing read the content even of quoted
                // strings, so quoted strings are checked first and kept as strings.
                if (value.isString) {
                    bundle.putString(key, value.content)
                } else if (value.intOrNull != null) {
                    bundle.putInt(key, value.int)
                } else if (value.booleanOrNull != null) {
                    bundle.putBoolean(key, value.boolean)
                } else if (value.longOrNull != null) {
                    bundle.putLong(key, value.long)
                } else if (value.doubleOrNull != null) {
                    bundle.putDouble(key, value.double)
                } else if (value.floatOrNull != null) {
                    bundle.putFloat(key, value.float)
                }
            } else {
                // Objects and arrays are stored as their JSON text, so {"a":1} becomes the string
                // {"a":1}.
                bundle.putString(key, value.toString())
            }
        }
        return bundle
    }
}
