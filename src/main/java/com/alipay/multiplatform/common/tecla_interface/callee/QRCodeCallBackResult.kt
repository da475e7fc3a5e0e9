package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Fetch qrCode service tecla api callback object
 */
@Serializable
@MpaasClassInfo(BundleName="multiplatform-common-mpaas_teclability_interface", ExportJarName="api", Level="framework", Product="tecla")
public class QRCodeCallBackResult : TeclaAPIEntity() {
    /**
     * optional Boolean value, indicates whether the qrCode service is working
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var success: Boolean? = null

    /**
     * String payload return by qrCode service
     */
    var hexCode: String? = null

    /**
     * optional int Number value, in SECONDS unit, indicates how often the
     * host app needs to refresh the qrCode, if no response, means don't need
     * to refresh automatically. Any positive number(including 0 and decimal)
     * means need refresh automatically. 0 means refresh at once without
     * waiting
     */
    var autoRefreshSeconds: Int? = null

    /**
     * optional int Number value, in SECONDS unit, indicates when
     * the manual refresh button can be clicked, 0 means can click it
     * right now. If no such field, means should not provide a refresh button.
     * This Number field can be compared with autoRefreshSeconds
     */
    var manualRefreshSeconds: Int? = null

    /**
     * optional value if error occurs
     */
    var errorIndicator: QRCodeFailedResult? = null

    /**
     * dump tecla instance to json string
     */
    override fun toJsonString(): String {
        // A new Json instance is built per call. allowStructuredMapKeys lets maps with
        // non-primitive keys be encoded, as arrays.
        return Json { allowStructuredMapKeys = true }.encodeToString(this)
    }

    /**
     * dump tecla instance to map
     * nested tecla instance will convert into map also, cannot contain function pointer directly
     * just for special scene if TeclaHelper methods not enough
     */
    override fun toMapData(): Map<String, Any?>? {
        // Every key is always present, with null for unset fields; the values are put in as they
        // stand.
        return mapOf(
            "success" to success,"hexCode" to hexCode,"autoRefreshSeconds" to autoRefreshSeconds,"manualRefreshSeconds" to manualRefreshSeconds,"errorIndicator" to errorIndicator
        )
    }

    @MpaasClassInfo(BundleName="multiplatform-common-mpaas_teclability_interface", ExportJarName="api", Level="framework", Product="tecla")
    companion object {

        /**
         * create instance from map data
         * which may come from bridge call, tecla function return value and so on
         */
        fun createFromMap(__data__: Map<String, Any?>?): QRCodeCallBackResult {
            val self = QRCodeCallBackResult()
            val util = TeclaUtils
            // A missing key or a null map leaves each field null. This keeps "absent" apart from
            // false or 0, which the field docs give distinct meanings (no auto refresh, no refresh
            // button).
            self.success = util.getBooleanValueOrDefault(__data__,"success",null)
            self.hexCode = util.getStringValueOrDefault(__data__,"hexCode",null)
            self.autoRefreshSeconds = util.getIntValueOrDefault(__data__,"autoRefreshSeconds",null)
            self.manualRefreshSeconds = util.getIntValueOrDefault(__data__,"manualRefreshSeconds",null)
            // The key is checked first so an absent errorIndicator stays null. A key present with
            // a null value leaves it null too; a map is handed to QRCodeFailedResult.createFromMap.
            self.errorIndicator = if (__data__ != null && __data__.containsKey("errorIndicator")) util.getMapValueOrDefault(__data__,"errorIndicator",null)?.let { QRCodeFailedResult.createFromMap(it) } else null
            return self
        }

        /**
         * create instance from json string
         * which may come from js call or pipe in json format
         */
        fun transformToSelf(__string__: String): QRCodeCallBackResult? {
            // Malformed JSON or mismatched field types give null instead of throwing, as does a
            // literal JSON null through the nullable serializer.
            return try {
                // This uses the same Json settings as toJsonString, so its output decodes back
                // here.
                Json { allowStructuredMapKeys = true }.decodeFromString(
                    serializer().nullable,
                    __string__
                )
            } catch (_ue: Exception) {
                null
            }
        }
    }

}
