/*
 * Holds the details of one phone contact to be added (names, phones, general, work and home
 * addresses, organization, email, URL and account handles) and converts it between JSON text and a
 * flat map. toJsonString and transformToSelf form the JSON pair; toMapData and createFromMap form
 * the map pair, and both pairs use keys identical to the property names. All 33 properties are
 * nullable, default to null, and are public vars, so callers may fill any subset before
 * converting. No call order is required, since no step depends on another having run.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * 被调用-基础联系人信息添加-请求参数
 */
@Serializable
@MpaasClassInfo(BundleName = "multiplatform-open-device-mpaas_open_device_api", ExportJarName = "api", Level = "base-component", Product = "开放设备API服务")
class ContactsAddPhoneContactParam : TeclaAPIEntity() {
    /**
     * 头像本地路径
     */
    var photoFilePath: String? = null
    /**
     * 昵称
     */
    var nickName: String? = null
    /**
     * 姓
     */
    var lastName: String? = null
    /**
     * 中间名
     */
    var middleName: String? = null
    /**
     * 名
     */
    var firstName: String? = null
    /**
     * 备注
     */
    var remark: String? = null
    /**
     * 手机
     */
    var mobilePhoneNumber: String? = null
    /**
     * 支付宝账号
     */
    var alipayAccount: String? = null
    /**
     * 国家
     */
    var addressCountry: String? = null
    /**
     * 省份
     */
    var addressState: String? = null
    /**
     * 市
     */
    var addressCity: String? = null
    /**
     * 街道
     */
    var addressStreet: String? = null
    /**
     * 邮编
     */
    var addressPostalCode: String? = null
    /**
     * 公司名称
     */
    var organization: String? = null
    /**
     * 职位
     */
    var title: String? = null
    /**
     * 工作传真
     */
    var workFaxNumber: String? = null
    /**
     * 工作电话
     */
    var workPhoneNumber: String? = null
    /**
     * 公司总机
     */
    var hostNumber: String? = null
    /**
     * 邮箱
     */
    var email: String? = null
    /**
     * 网址
     */
    var url: String? = null
    /**
     * 工作地址_国家
     */
    var workAddressCountry: String? = null
    /**
     * 工作地址_省份
     */
    var workAddressState: String? = null
    /**
     * 工作地址_市
     */
    var workAddressCity: String? = null
    /**
     * 工作地址_街道
     */
    var workAddressStreet: String? = null
    /**
     * 工作地址_邮编
     */
    var workAddressPostalCode: String? = null
    /**
     * 住宅传真
     */
    var homeFaxNumber: String? = null
    /**
     * 住宅电话
     */
    var homePhoneNumber: String? = null
    /**
     * 住宅地址_国家
     */
    var homeAddressCountry: String? = null
    /**
     * 住宅地址_省份
     */
    var homeAddressState: String? = null
    /**
     * 住宅地址_市
     */
    var homeAddressCity: String? = null
    /**
     * 住宅地址_街道
     */
    var homeAddressStreet: String? = null
    /**
     * 住宅地址_邮编
     */
    var homeAddressPostalCode: String? = null
    /**
     * 微信号
     */
    var weChatNumber: String? = null

    /**
     * Validation is empty, so any combination of fields is accepted, including a contact where
     * every field is null.
     */
    override fun checkParam() {}

    /**
     * A fresh Json instance is built on each call. ignoreUnknownKeys only affects decoding, so it
     * has no effect here. With the library's default of not encoding defaults, properties still at
     * their null default are left out of the text, so an untouched object encodes to "{}".
     */
    override fun toJsonString(): String {
        return Json { ignoreUnknownKeys = true }.encodeToString(serializer(), this)
    }

    /**
     * Unlike the JSON output, the map always holds all 33 keys, and unset fields appear as keys
     * with null values. Consumers that test key presence will therefore see every key.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "photoFilePath" to photoFilePath,
            "nickName" to nickName,
            "lastName" to lastName,
            "middleName" to middleName,
            "firstName" to firstName,
            "remark" to remark,
            "mobilePhoneNumber" to mobilePhoneNumber,
            "alipayAccount" to alipayAccount,
            "addressCountry" to addressCountry,
            "addressState" to addressState,
            "addressCity" to addressCity,
            "addressStreet" to addressStreet,
            "addressPostalCode" to addressPostalCode,
            "organization" to organization,
            "title" to title,
            "workFaxNumber" to workFaxNumber,
            "workPhoneNumber" to workPhoneNumber,
            "hostNumber" to hostNumber,
            "email" to email,
            "url" to url,
            "workAddressCountry" to workAddressCountry,
            "workAddressState" to workAddressState,
            "workAddressCity" to workAddressCity,
            "workAddressStreet" to workAddressStreet,
            "workAddressPostalCode" to workAddressPostalCode,
            "homeFaxNumber" to homeFaxNumber,
            "homePhoneNumber" to homePhoneNumber,
            "homeAddressCountry" to homeAddressCountry,
            "homeAddressState" to homeAddressState,
            "homeAddressCity" to homeAddressCity,
            "homeAddressStreet" to homeAddressStreet,
            "homeAddressPostalCode" to homeAddressPostalCode,
            "weChatNumber" to weChatNumber
        )
    }

    /**
     * The factories rebuild objects from the map and JSON forms produced above.
     */
    companion object {
        /**
         * Each property is filled from the entry whose key equals its own name, and null is passed
         * as the fallback. The key strings must stay identical to those in toMapData for a map to
         * survive a round trip. Renaming a property means editing the property, both key lists and
         * the JSON name together.
         */
        fun createFromMap(params: Map<String, Any?>): ContactsAddPhoneContactParam {
            val param = ContactsAddPhoneContactParam()
            // Entries with keys not listed below are ignored, because only these 33 names are
            // read.
            param.photoFilePath = TeclaUtils.getStringValueOrDefault(params, "photoFilePath", null)
            param.nickName = TeclaUtils.getStringValueOrDefault(params, "nickName", null)
            param.lastName = TeclaUtils.getStringValueOrDefault(params, "lastName", null)
            param.middleName = TeclaUtils.getStringValueOrDefault(params, "middleName", null)
            param.firstName = TeclaUtils.getStringValueOrDefault(params, "firstName", null)
            param.remark = TeclaUtils.getStringValueOrDefault(params, "remark", null)
            param.mobilePhoneNumber = TeclaUtils.getStringValueOrDefault(params, "mobilePhoneNumber", null)
            param.alipayAccount = TeclaUtils.getStringValueOrDefault(params, "alipayAccount", null)
            param.addressCountry = TeclaUtils.getStringValueOrDefault(params, "addressCountry", null)
            param.addressState = TeclaUtils.getStringValueOrDefault(params, "addressState", null)
            param.addressCity = TeclaUtils.getStringValueOrDefault(params, "addressCity", null)
            param.addressStreet = TeclaUtils.getStringValueOrDefault(params, "addressStreet", null)
            param.addressPostalCode = TeclaUtils.getStringValueOrDefault(params, "addressPostalCode", null)
            param.organization = TeclaUtils.getStringValueOrDefault(params, "organization", null)
            param.title = TeclaUtils.getStringValueOrDefault(params, "title", null)
            param.workFaxNumber = TeclaUtils.getStringValueOrDefault(params, "workFaxNumber", null)
            param.workPhoneNumber = TeclaUtils.getStringValueOrDefault(params, "workPhoneNumber", null)
            param.hostNumber = TeclaUtils.getStringValueOrDefault(params, "hostNumber", null)
            param.email = TeclaUtils.getStringValueOrDefault(params, "email", null)
            param.url = TeclaUtils.getStringValueOrDefault(params, "url", null)
            // The work address block, with its five fields, mirrors the general address block
            // above using the "work" prefix.
            param.workAddressCountry = TeclaUtils.getStringValueOrDefault(params, "workAddressCountry", null)
            param.workAddressState = TeclaUtils.getStringValueOrDefault(params, "workAddressState", null)
            param.workAddressCity = TeclaUtils.getStringValueOrDefault(params, "workAddressCity", null)
            param.workAddressStreet = TeclaUtils.getStringValueOrDefault(params, "workAddressStreet", null)
            param.workAddressPostalCode = TeclaUtils.getStringValueOrDefault(params, "workAddressPostalCode", null)
            param.homeFaxNumber = TeclaUtils.getStringValueOrDefault(params, "homeFaxNumber", null)
            param.homePhoneNumber = TeclaUtils.getStringValueOrDefault(params, "homePhoneNumber", null)
            // The home address block likewise uses the "home" prefix, with the same five parts.
            param.homeAddressCountry = TeclaUtils.getStringValueOrDefault(params, "homeAddressCountry", null)
            param.homeAddressState = TeclaUtils.getStringValueOrDefault(params, "homeAddressState", null)
            param.homeAddressCity = TeclaUtils.getStringValueOrDefault(params, "homeAddressCity", null)
            param.homeAddressStreet = TeclaUtils.getStringValueOrDefault(params, "homeAddressStreet", null)
            param.homeAddressPostalCode = TeclaUtils.getStringValueOrDefault(params, "homeAddressPostalCode", null)
            param.weChatNumber = TeclaUtils.getStringValueOrDefault(params, "weChatNumber", null)
            // Properties whose keys were absent keep the fallback value, so an empty map yields an
            // object with every field null.
            return param
        }

        /**
         * A null return has two causes: the text is the JSON literal null, or decoding failed.
         * Callers cannot tell these apart.
         */
        fun transformToSelf(jsonString: String): ContactsAddPhoneContactParam? {
            return try {
                // ignoreUnknownKeys lets input carry extra fields. For example,
                // {"nickName":"A","extra":1} decodes to an object with nickName "A" and the other
                // 32 fields null, instead of throwing.
                val json = Json { ignoreUnknownKeys = true }
                // The nullable serializer accepts a top-level null and returns it as null rather
                // than raising an error. Any missing field takes its null default.
                json.decodeFromString(ContactsAddPhoneContactParam.serializer().nullable, jsonString)
            } catch (e: Exception) {
                // Malformed JSON, or a field with the wrong type such as a number where a string
                // is expected, is swallowed here and reported only as null.
                null
            }
        }
    }
}
