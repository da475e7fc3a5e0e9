/*
 * Holds the four arguments of a badge action report and converts them between objects, JSON text
 * and plain maps. spaceCode, objectId and widgetId are required: both checkParam and createFromMap
 * throw a params-invalid error when one is null. singleObject is optional and goes through a
 * serializer that maps integer flags to booleans. Decoding is lenient about extra keys and returns
 * null on failure instead of throwing.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult.StandardError
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_teclability_interface",
    ExportJarName = "api",
    Level = "framework",
    Product = "tecla"
)
public class BadgeReportBadgeActionParams : TeclaAPIEntity() {
    /**
     * Nullable so an empty instance can exist before being filled, but later checks reject a null
     * value.
     */
    var spaceCode: String? = null
    /**
     obj id **/
    var objectId: String? = null
    /**
     widget id **/
    var widgetId: String? = null
    /**
     Serialized through TeclaBooleanIntAsBoolSerializer. **/
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var singleObject: Boolean? = null

    /**
     * Checks run in field order, so only the first missing field is reported; singleObject is
     * never checked.
     */
    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        spaceCode ?: throw StandardError.paramsInvalid("spaceCode 参数必传！")
        objectId ?: throw StandardError.paramsInvalid("objectId 参数必传！")
        widgetId ?: throw StandardError.paramsInvalid("widgetId 参数必传！")
    }

    public override fun toJsonString(): String {
        // ignoreUnknownKeys only matters when decoding; because defaults are not encoded, null
        // fields are left out of the output.
        return Json { ignoreUnknownKeys = true }.encodeToString(
            BadgeReportBadgeActionParams.serializer(),
            this
        )
    }

    /**
     * All four keys are always present, and absent values map to null.
     */
    public override fun toMapData(): Map<String, Any?> {
        return mapOf<String, Any?>(
            "spaceCode" to spaceCode,
            "objectId" to objectId,
            "widgetId" to widgetId,
            "singleObject" to singleObject
        )
    }

    companion object {
        /**
         * Fails fast: a map holding only spaceCode throws on objectId, and widgetId is never read.
         */
        fun createFromMap(data: Map<String, Any?>): BadgeReportBadgeActionParams {
            return BadgeReportBadgeActionParams().apply {
                this.spaceCode = TeclaUtils.getStringValueOrDefault(data, "spaceCode", null)
                if (this.spaceCode == null) {
                    throw StandardError.paramsInvalid("spaceCode 参数必传！")
                }
                this.objectId = TeclaUtils.getStringValueOrDefault(data, "objectId", null)
                if (this.objectId == null) {
                    throw StandardError.paramsInvalid("objectId 参数必传！")
                }
                this.widgetId = TeclaUtils.getStringValueOrDefault(data, "widgetId", null)
                if (this.widgetId == null) {
                    throw StandardError.paramsInvalid("widgetId 参数必传！")
                }
                // A missing singleObject stays null and raises no error.
                this.singleObject = TeclaUtils.getBooleanValueOrDefault(data, "singleObject", null)
            }
        }

        fun transformToSelf(jsonString: String): BadgeReportBadgeActionParams? {
            val json = Json { ignoreUnknownKeys = true }
            return try {
                // With the nullable serializer, the text null decodes to null, so callers cannot
                // tell it apart from malformed input caught below.
                json.decodeFromString(BadgeReportBadgeActionParams.serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
