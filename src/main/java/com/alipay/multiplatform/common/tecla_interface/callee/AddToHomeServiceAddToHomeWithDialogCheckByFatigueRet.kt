/*
 * Holds the result of an add-to-home-screen-with-dialog call as nine nullable fields, and moves
 * them between a loosely typed map and JSON. createFromMap and toMapData use the same keys, so a
 * map round trip keeps every field. transformToSelf and toJsonString use kotlinx.serialization,
 * with ext going through TeclaMapSerializer. Only ext is type-checked in a way that can raise a
 * paramsInvalid error.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName="multiplatform-common-mpaas_common_teclabilities_api", ExportJarName="api", Level="base-component", Product="API服务")
   class AddToHomeServiceAddToHomeWithDialogCheckByFatigueRet(): TeclaAPIEntity() {
    companion object {

        /**
         * Each key is read with a default of null, so a missing key leaves that field null rather
         * than failing.
         */
        fun createFromMap(teclaData: Map<String, Any?>): AddToHomeServiceAddToHomeWithDialogCheckByFatigueRet  {
            val addToHomeServiceAddToHomeWithDialogCheckByFatigueRet = AddToHomeServiceAddToHomeWithDialogCheckByFatigueRet()
            with(TeclaUtils) {
                addToHomeServiceAddToHomeWithDialogCheckByFatigueRet.appId = teclaData.getStringValueOrDefault("appId", null)
                addToHomeServiceAddToHomeWithDialogCheckByFatigueRet.eventId = teclaData.getStringValueOrDefault("eventId", null)
                addToHomeServiceAddToHomeWithDialogCheckByFatigueRet.eventName = teclaData.getStringValueOrDefault("eventName", null)
                addToHomeServiceAddToHomeWithDialogCheckByFatigueRet.style = teclaData.getStringValueOrDefault("style", null)
                addToHomeServiceAddToHomeWithDialogCheckByFatigueRet.title = teclaData.getStringValueOrDefault("title", null)
                addToHomeServiceAddToHomeWithDialogCheckByFatigueRet.subTitle = teclaData.getStringValueOrDefault("subTitle", null)
                 try {
                     // Each map value is passed through convertPrimaryType("String") and cast to
                     // String. A value that does not come back as a String makes the cast throw,
                     // which the catch below handles.
                     addToHomeServiceAddToHomeWithDialogCheckByFatigueRet.ext = ((teclaData.getMapValueOrDefault("ext", null)).convertInnerType(1) { item: Any? ->  item.convertPrimaryType("String") as String }) as Map<String, String>?
                 }  catch (e: Exception) {
                     // A TeclaErrorResult is rethrown unchanged so its own error is kept. Any
                     // other exception becomes paramsInvalid, whose message says ext must be
                     // Map<String, String>?.
                     throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("ext 参数类型错误， 必须是 Map<String, String>? 类型！") else e
                 }
                addToHomeServiceAddToHomeWithDialogCheckByFatigueRet.confirmButtonText = teclaData.getStringValueOrDefault("confirmButtonText", null)
                // A missing resultCode stays null, not 0.
                addToHomeServiceAddToHomeWithDialogCheckByFatigueRet.resultCode = teclaData.getIntValueOrDefault("resultCode", null)
            }
            return addToHomeServiceAddToHomeWithDialogCheckByFatigueRet
        }


        /**
         * Any decoding exception yields null. For example, {"title":"x","foo":1} gives title "x"
         * with foo skipped, while a non-JSON string gives null.
         */
        fun transformToSelf(jsonString: String): AddToHomeServiceAddToHomeWithDialogCheckByFatigueRet? {
            val json = Json { ignoreUnknownKeys = true }
            return try {
                json.decodeFromString<AddToHomeServiceAddToHomeWithDialogCheckByFatigueRet?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    
        
        }
    
    @SerialName("appId")
        var appId: String? = null
    
    /**
     * 添加到桌面的事件 ID
     */
    @SerialName("eventId")
        var eventId: String? = null
    
    /**
     * 添加到桌面的事件名称
     */
    @SerialName("eventName")
        var eventName: String? = null
    
    @SerialName("style")
        var style: String? = null
    
    @SerialName("title")
        var title: String? = null
    
    /**
     * 副标题
     */
    @SerialName("subTitle")
        var subTitle: String? = null
    
    /**
     * This serializer is used both when encoding and when decoding ext.
     */
    @SerialName("ext")
    @Serializable(with = TeclaMapSerializer::class)
        var ext: Map<String, String>? = null
    
    @SerialName("confirmButtonText")
        var confirmButtonText: String? = null
    
    @SerialName("resultCode")
        var resultCode: Int? = null
    
    /**
     * With the default Json settings, fields still at their default null are left out of the
     * output. ignoreUnknownKeys only affects decoding.
     */
    override fun toJsonString(): String {
    return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

    /**
     * Null fields stay in the map as entries with null values, and ext is put in as is.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
    "appId" to this.appId,
    "eventId" to this.eventId,
    "eventName" to this.eventName,
    "style" to this.style,
    "title" to this.title,
    "subTitle" to this.subTitle,
    "ext" to this.ext,
    "confirmButtonText" to this.confirmButtonText,
    "resultCode" to this.resultCode,
        )
    }


}
