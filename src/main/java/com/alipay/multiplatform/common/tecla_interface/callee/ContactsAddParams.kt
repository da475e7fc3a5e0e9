/*
 * Holds the fields for adding a contact as nullable strings and converts them between an object, a
 * string-keyed map and JSON text. createFromMap fills a new instance from a map through TeclaUtils
 * lookups, and toMapData goes back the other way using the same thirty-four keys. toJsonString and
 * transformToSelf serialize and parse through kotlinx.serialization with unknown keys ignored.
 * Each field starts as null and checkParam does no checking, so any mix of set and unset fields,
 * including none at all, passes through unchanged.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-open-device-mpaas_open_device_api", ExportJarName = "api", Level = "base-component", Product = "开放设备API服务")
@Serializable
public class ContactsAddParams : TeclaAPIEntity() {
    public override fun toJsonString(): String {
        // ignoreUnknownKeys only affects decoding, so encoding here behaves like a default Json
        // instance. A new Json configuration is built on every call.
        var json = Json {
        this.ignoreUnknownKeys = true
        }
        var jsonString = json.encodeToString(this)
        return jsonString
    }

    /**
     * Accepts every instance as it is, so missing or empty names, numbers and addresses are not
     * rejected at this point.
     */
    public override fun checkParam() {
    }

    /**
     * Always returns all thirty-four keys, including those whose value is null, unlike the JSON
     * output, which drops null defaults. The keys are the same strings createFromMap reads, so a
     * map produced here can be fed straight back into it.
     */
    public override fun toMapData(): Map<String, Any?> {
        return mapOf("fullName" to this.fullName, "mobilePhoneNumber" to this.mobilePhoneNumber, "photoFilePath" to this.photoFilePath, "lastName" to this.lastName, "nickName" to this.nickName, "firstName" to this.firstName, "middleName" to this.middleName, "remark" to this.remark, "workFaxNumber" to this.workFaxNumber, "workPhoneNumber" to this.workPhoneNumber, "hostNumber" to this.hostNumber, "homeFaxNumber" to this.homeFaxNumber, "homePhoneNumber" to this.homePhoneNumber, "weChatNumber" to this.weChatNumber, "alipayAccount" to this.alipayAccount, "organization" to this.organization, "title" to this.title, "email" to this.email, "url" to this.url, "addressCountry" to this.addressCountry, "addressState" to this.addressState, "addressCity" to this.addressCity, "addressStreet" to this.addressStreet, "addressPostalCode" to this.addressPostalCode, "workAddressCountry" to this.workAddressCountry, "workAddressState" to this.workAddressState, "workAddressCity" to this.workAddressCity, "workAddressStreet" to this.workAddressStreet, "workAddressPostalCode" to this.workAddressPostalCode, "homeAddressCountry" to this.homeAddressCountry, "homeAddressState" to this.homeAddressState, "homeAddressCity" to this.homeAddressCity, "homeAddressStreet" to this.homeAddressStreet, "homeAddressPostalCode" to this.homeAddressPostalCode)
    }

    /**
     * Every property is an optional String that defaults to null, and null means the caller gave
     * no value. Any property added here must also get a key in toMapData and a line in
     * createFromMap, or it will be lost in map conversion.
     */
    public var fullName: String? = null
    public var mobilePhoneNumber: String? = null
    public var photoFilePath: String? = null
    public var lastName: String? = null
    public var nickName: String? = null
    public var firstName: String? = null
    public var middleName: String? = null
    public var remark: String? = null
    public var workFaxNumber: String? = null
    public var workPhoneNumber: String? = null
    public var hostNumber: String? = null
    public var homeFaxNumber: String? = null
    public var homePhoneNumber: String? = null
    public var weChatNumber: String? = null
    public var alipayAccount: String? = null
    public var organization: String? = null
    public var title: String? = null
    public var email: String? = null
    public var url: String? = null
    public var addressCountry: String? = null
    public var addressState: String? = null
    public var addressCity: String? = null
    public var addressStreet: String? = null
    public var addressPostalCode: String? = null
    public var workAddressCountry: String? = null
    public var workAddressState: String? = null
    public var workAddressCity: String? = null
    public var workAddressStreet: String? = null
    public var workAddressPostalCode: String? = null
    public var homeAddressCountry: String? = null
    public var homeAddressState: String? = null
    public var homeAddressCity: String? = null
    public var homeAddressStreet: String? = null
    public var homeAddressPostalCode: String? = null
    public companion object {
        /**
         * Each field is looked up by its own property name with a null default, so a key missing
         * from the map leaves that field null. The map itself may be null and is passed to
         * TeclaUtils as it is.
         */
        public fun createFromMap(map: Map<String, Any?>?): ContactsAddParams {
            var instance = ContactsAddParams()
            instance.fullName = TeclaUtils.getStringValueOrDefault(map, "fullName", null)
            instance.mobilePhoneNumber = TeclaUtils.getStringValueOrDefault(map, "mobilePhoneNumber", null)
            instance.photoFilePath = TeclaUtils.getStringValueOrDefault(map, "photoFilePath", null)
            instance.lastName = TeclaUtils.getStringValueOrDefault(map, "lastName", null)
            instance.nickName = TeclaUtils.getStringValueOrDefault(map, "nickName", null)
            instance.firstName = TeclaUtils.getStringValueOrDefault(map, "firstName", null)
            instance.middleName = TeclaUtils.getStringValueOrDefault(map, "middleName", null)
            instance.remark = TeclaUtils.getStringValueOrDefault(map, "remark", null)
            instance.workFaxNumber = TeclaUtils.getStringValueOrDefault(map, "workFaxNumber", null)
            instance.workPhoneNumber = TeclaUtils.getStringValueOrDefault(map, "workPhoneNumber", null)
            instance.hostNumber = TeclaUtils.getStringValueOrDefault(map, "hostNumber", null)
            instance.homeFaxNumber = TeclaUtils.getStringValueOrDefault(map, "homeFaxNumber", null)
            instance.homePhoneNumber = TeclaUtils.getStringValueOrDefault(map, "homePhoneNumber", null)
            instance.weChatNumber = TeclaUtils.getStringValueOrDefault(map, "weChatNumber", null)
            instance.alipayAccount = TeclaUtils.getStringValueOrDefault(map, "alipayAccount", null)
            instance.organization = TeclaUtils.getStringValueOrDefault(map, "organization", null)
            instance.title = TeclaUtils.getStringValueOrDefault(map, "title", null)
            instance.email = TeclaUtils.getStringValueOrDefault(map, "email", null)
            instance.url = TeclaUtils.getStringValueOrDefault(map, "url", null)
            instance.addressCountry = TeclaUtils.getStringValueOrDefault(map, "addressCountry", null)
            instance.addressState = TeclaUtils.getStringValueOrDefault(map, "addressState", null)
            instance.addressCity = TeclaUtils.getStringValueOrDefault(map, "addressCity", null)
            instance.addressStreet = TeclaUtils.getStringValueOrDefault(map, "addressStreet", null)
            instance.addressPostalCode = TeclaUtils.getStringValueOrDefault(map, "addressPostalCode", null)
            instance.workAddressCountry = TeclaUtils.getStringValueOrDefault(map, "workAddressCountry", null)
            instance.workAddressState = TeclaUtils.getStringValueOrDefault(map, "workAddressState", null)
            instance.workAddressCity = TeclaUtils.getStringValueOrDefault(map, "workAddressCity", null)
            instance.workAddressStreet = TeclaUtils.getStringValueOrDefault(map, "workAddressStreet", null)
            instance.workAddressPostalCode = TeclaUtils.getStringValueOrDefault(map, "workAddressPostalCode", null)
            instance.homeAddressCountry = TeclaUtils.getStringValueOrDefault(map, "homeAddressCountry", null)
            instance.homeAddressState = TeclaUtils.getStringValueOrDefault(map, "homeAddressState", null)
            instance.homeAddressCity = TeclaUtils.getStringValueOrDefault(map, "homeAddressCity", null)
            instance.homeAddressStreet = TeclaUtils.getStringValueOrDefault(map, "homeAddressStreet", null)
            instance.homeAddressPostalCode = TeclaUtils.getStringValueOrDefault(map, "homeAddressPostalCode", null)
            return instance
        }

        /**
         * Reads JSON text back into an instance and returns null when the text cannot be turned
         * into one.
         */
        public fun transformToSelf(jsonString: String): ContactsAddParams? {
            var instance: ContactsAddParams? = null
            // ignoreUnknownKeys lets extra keys be skipped instead of failing the parse. For
            // example, {"fullName":"A","extra":1} yields fullName "A" with every other field left
            // null, because absent keys keep their null defaults.
            var json = Json {
        this.ignoreUnknownKeys = true
        }
            // Any Exception thrown while parsing, such as malformed JSON, is swallowed, so the
            // caller only sees a null result and gets no error detail.
            try {
                // The nullable type argument lets the literal JSON null decode to a null result
                // instead of throwing.
                instance = json.decodeFromString<ContactsAddParams?>(jsonString)
            } catch (ex: Exception) {
                // input that cannot be parsed yields null
            }
            return instance
        }
    }

}
