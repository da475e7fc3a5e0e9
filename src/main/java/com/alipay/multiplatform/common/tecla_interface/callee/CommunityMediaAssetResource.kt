/*
 * Holds one media asset's address, type, identifier, pixel size and byte length, all nullable and
 * unset by default. It crosses the Tecla boundary in two forms: JSON written by toJsonString and
 * read back by transformToSelf, and a map built by toMapData and read back by createFromMap. Both
 * map methods use the property names as keys, spelled as declared, so renaming a property means
 * changing both literals.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
class CommunityMediaAssetResource : TeclaAPIEntity() {
    
    var resouceURL : String? = null

    var resourceType : CommunityMediaType? = null

    var resourceIdentifier : String? = null

    var pixelWidth : Int? = null

    var pixelHeight : Int? = null
    
    var byteLength : Int? = null
    
    override fun toJsonString(): String {
        val json = 
            Json {
                // With encodeDefaults on, unset fields are written as explicit null entries, so
                // every key appears in the output.
                encodeDefaults = true
            }
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // resourceType is stored here as the CommunityMediaType value itself, while createFromMap
        // reads that key as a string before converting it.
        val dictionary = mapOf<String, Any?>(
            "resouceURL" to resouceURL,
            "resourceType" to resourceType,
            "resourceIdentifier" to resourceIdentifier,
            "pixelWidth" to pixelWidth,
            "pixelHeight" to pixelHeight,
            "byteLength" to byteLength
        )
        return dictionary
    }
        
    @MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
    companion object {
        fun createFromMap(data: Map<String, Any?>?): CommunityMediaAssetResource {
            // The new object is returned even when the map is null or lacks keys, since each field
            // is read by key on its own.
            val target = CommunityMediaAssetResource()

            target.resouceURL = TeclaUtils.getStringValueOrDefault(data, "resouceURL", null)
            target.resourceType = CommunityMediaType.cast2Enum(TeclaUtils.getStringValueOrDefault(data, "resourceType", null))
            target.resourceIdentifier = TeclaUtils.getStringValueOrDefault(data, "resourceIdentifier", null)
            target.pixelWidth = TeclaUtils.getIntValueOrDefault(data, "pixelWidth", null)
            target.pixelHeight = TeclaUtils.getIntValueOrDefault(data, "pixelHeight", null)
            target.byteLength = TeclaUtils.getIntValueOrDefault(data, "byteLength", null)

            return target
        }

        // Returns null when the string cannot be parsed
        fun transformToSelf(jsonString: String): CommunityMediaAssetResource? {
            val json = Json {
                encodeDefaults = true
                // ignoreUnknownKeys lets JSON with extra fields still decode; a malformed string
                // makes this return null, and so does the literal null.
                ignoreUnknownKeys = true
            }
            return try {
                json.decodeFromString<CommunityMediaAssetResource?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
