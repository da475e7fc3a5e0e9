/*
 * Holds one location result (coordinates plus country, province, city and district names with
 * their codes) and converts it between an object, a key-value map and a JSON string. The map form
 * comes from createFromMap and toMapData, which use the same ten keys. The JSON form comes from
 * transformToSelf and toJsonString, which rely on the kotlinx.serialization serializer generated
 * for the class. Every field is nullable and starts as null, so any source may leave any field
 * unset.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The generated serializer includes these private var fields because they have backing fields, and
 * it uses the property names as JSON keys.
 */
@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
public class LocationAddressInfoRet : TeclaAPIEntity() {
    /**
     * Each field defaults to null, and that default lets decoding succeed when a key is absent.
     */
    private var country:String? = null
    private var countryCode:String? = null
    private var latitude:Double? = null
    private var longitude:Double? = null
    private var province:String? = null
    private var provinceAdCode:String? = null
    private var city:String? = null
    private var cityAdCode:String? = null
    private var district:String? = null
    private var districtAdCode:String? = null

    /**
     * Always returns all ten keys, with null values kept. An empty object gives ten entries that
     * all map to null.
     */
    public override fun toMapData ():Map<String, Any?> {
        return mapOf ("country" to this.country, "countryCode" to this.countryCode, "latitude" to this.latitude, "longitude" to this.longitude, "province" to this.province, "provinceAdCode" to this.provinceAdCode, "city" to this.city, "cityAdCode" to this.cityAdCode, "district" to this.district, "districtAdCode" to this.districtAdCode)
    }

    public fun getCity ():String? {
        return this.city
    }

    public fun getCityAdCode ():String? {
        return this.cityAdCode
    }

    public fun getCountry ():String? {
        return this.country
    }

    public fun getCountryCode ():String? {
        return this.countryCode
    }

    public fun getDistrict ():String? {
        return this.district
    }

    public fun getDistrictAdCode ():String? {
        return this.districtAdCode
    }

    public fun getLatitude ():Double? {
        return this.latitude
    }

    public fun getLongitude ():Double? {
        return this.longitude
    }

    public fun getProvince ():String? {
        return this.province
    }

    public fun getProvinceAdCode ():String? {
        return this.provinceAdCode
    }

    public fun setCity (city:String? ):Unit {
        this.city = city
    }

    public fun setCityAdCode (cityAdCode:String? ):Unit {
        this.cityAdCode = cityAdCode
    }

    public fun setCountry (country:String? ):Unit {
        this.country = country
    }

    public fun setCountryCode (countryCode:String? ):Unit {
        this.countryCode = countryCode
    }

    public fun setDistrict (district:String? ):Unit {
        this.district = district
    }

    public fun setDistrictAdCode (districtAdCode:String? ):Unit {
        this.districtAdCode = districtAdCode
    }

    public fun setLatitude (latitude:Double? ):Unit {
        this.latitude = latitude
    }

    public fun setLongitude (longitude:Double? ):Unit {
        this.longitude = longitude
    }

    public fun setProvince (province:String? ):Unit {
        this.province = province
    }

    public fun setProvinceAdCode (provinceAdCode:String? ):Unit {
        this.provinceAdCode = provinceAdCode
    }

    /**
     * Builds a new Json instance on every call. Because encodeDefaults stays off, fields still at
     * their null default are omitted. For example, with only city set, the output has a city key
     * and no other keys from this class, unlike toMapData.
     */
    public override fun toJsonString ():String {
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

    public companion object {
        /**
         * Keys the class does not have are skipped, and missing keys keep their null defaults. The
         * input "null" decodes to null through the nullable type argument, and "{}" gives an
         * object whose fields are all null.
         */
        public fun transformToSelf (jsonString:String):LocationAddressInfoRet? {
            val json = Json { ignoreUnknownKeys = true }
            // Malformed input yields null instead of an exception
            return try {
                json.decodeFromString<LocationAddressInfoRet?>(jsonString)
            } catch (e:Exception) {
                null
            }
        }

        /**
         * Always returns a new object, even for an empty map. Each field is read under the same
         * key that toMapData writes, so the two methods round-trip, with null passed as the
         * fallback.
         */
        public fun createFromMap (data:Map<String, Any?> ):LocationAddressInfoRet {
            val ret = LocationAddressInfoRet()
            ret.setCountry(TeclaUtils.getStringValueOrDefault(data, "country", null))
            ret.setCountryCode(TeclaUtils.getStringValueOrDefault(data, "countryCode", null))
            // Latitude and longitude are read through the Double helper, so these two keys are not
            // treated as strings.
            ret.setLatitude(TeclaUtils.getDoubleValueOrDefault(data, "latitude", null))
            ret.setLongitude(TeclaUtils.getDoubleValueOrDefault(data, "longitude", null))
            ret.setProvince(TeclaUtils.getStringValueOrDefault(data, "province", null))
            ret.setProvinceAdCode(TeclaUtils.getStringValueOrDefault(data, "provinceAdCode", null))
            ret.setCity(TeclaUtils.getStringValueOrDefault(data, "city", null))
            ret.setCityAdCode(TeclaUtils.getStringValueOrDefault(data, "cityAdCode", null))
            ret.setDistrict(TeclaUtils.getStringValueOrDefault(data, "district", null))
            ret.setDistrictAdCode(TeclaUtils.getStringValueOrDefault(data, "districtAdCode", null))
            return ret
        }
    }
}
