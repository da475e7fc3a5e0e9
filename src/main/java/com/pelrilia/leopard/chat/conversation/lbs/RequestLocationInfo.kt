/*
 * Holds a location description as twelve private string fields. Each field starts as an empty
 * string and is reached only through explicit get and set methods. Getters return the stored value
 * as is, and setters replace it without checks, so a field that was never set reads back as an
 * empty string rather than null. Coordinates are kept as text, and nothing here parses or
 * validates them.
 */
package com.pelrilia.leopard.chat.conversation.lbs

import android.support.annotation.Keep
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 位置信息
 */
@Keep
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class RequestLocationInfo {
    //国家名称
    private var countryName: String = ""

    //国家code
    private var countryCode: String = ""

    //省份名称
    private var provinceName: String = ""

    //省份code
    private var provinceCode: String = ""

    //城市名称
    private var cityName: String = ""

    //城市code
    private var cityCode: String = ""

    //区县名称
    private var distinctName: String = ""

    //区县code
    private var distinctCode: String = ""

    //街道名称
    private var streetName: String = ""

    //纬度
    private var latitude: String = ""

    //经度
    private var longitude: String = ""

    //具体地址
    private var address: String = ""

    /**
     * The fields are private properties, so Kotlin generates no accessors for them, and these
     * hand-written methods are the only way to read or write the values.
     */
    public fun getCountryName(): String {
        return countryName
    }

    /**
     * The parameter is a non-null String, so Kotlin callers cannot clear a field with null, and an
     * empty string stands for an unset value.
     */
    public fun setCountryName(countryName: String) {
        this.countryName = countryName
    }

    public fun getCountryCode(): String {
        return countryCode
    }

    public fun setCountryCode(countryCode: String) {
        this.countryCode = countryCode
    }

    public fun getProvinceName(): String {
        return provinceName
    }

    public fun setProvinceName(provinceName: String) {
        this.provinceName = provinceName
    }

    public fun getProvinceCode(): String {
        return provinceCode
    }

    public fun setProvinceCode(provinceCode: String) {
        this.provinceCode = provinceCode
    }

    public fun getCityName(): String {
        return cityName
    }

    public fun setCityName(cityName: String) {
        this.cityName = cityName
    }

    public fun getCityCode(): String {
        return cityCode
    }

    public fun setCityCode(cityCode: String) {
        this.cityCode = cityCode
    }

    public fun getDistinctName(): String {
        return distinctName
    }

    public fun setDistinctName(distinctName: String) {
        this.distinctName = distinctName
    }

    public fun getDistinctCode(): String {
        return distinctCode
    }

    public fun setDistinctCode(distinctCode: String) {
        this.distinctCode = distinctCode
    }

    public fun getStreetName(): String {
        return streetName
    }

    public fun setStreetName(streetName: String) {
        this.streetName = streetName
    }

    public fun getLatitude(): String {
        return latitude
    }

    public fun setLatitude(latitude: String) {
        this.latitude = latitude
    }

    public fun getLongitude(): String {
        return longitude
    }

    /**
     * Longitude, like latitude, is stored as plain text with no range or format check, so the two
     * values are never checked against each other.
     */
    public fun setLongitude(longitude: String) {
        this.longitude = longitude
    }

    public fun getAddress(): String {
        return address
    }

    /**
     * The address is stored separately from the named parts above, so setting it does not update
     * them and setting them does not update it.
     */
    public fun setAddress(address: String) {
        this.address = address
    }
}
