/*
 * Extends android's Location with the administrative-area names and codes, the street and address,
 * a separate fix time and a reverse-geocode result, all of which the LBS services fill in. Every
 * extra field is a plain getter and setter with no checks, and stays null (or 0) until it is set.
 * Coordinates, accuracy and the Location time stay with the superclass.
 */
package com.alipay.mobile.common.lbs;

import android.location.Location;

import com.alipay.mobile.map.model.geocode.ReGeocodeResult;

/** A location fix as the LBS services hand it out (coordinates, accuracy and time of android's Location). */
public class LBSLocation extends Location {
    private String country;
    private String province;
    private String city;
    private String district;
    /**
     * The adcode and code fields are kept as strings exactly as they are set, and nothing checks
     * or parses them.
     */
    private String cityAdcode;
    private String districtAdcode;
    private String adCode;
    /**
     * 0 means unset, and getLocationtime then falls back to the Location's own time.
     */
    private long locationtime;
    private ReGeocodeResult reGeocodeResult;
    public LBSLocation() {
        // Fixes created this way report "lbs" as their provider.
        super("lbs");
    }

    public LBSLocation(Location location) {
        // Location's copy constructor copies only the superclass state, so every field added here
        // starts out null or 0.
        super(location);
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCityAdcode() {
        return cityAdcode;
    }

    public void setCityAdcode(String cityAdcode) {
        this.cityAdcode = cityAdcode;
    }

    public String getDistrictAdcode() {
        return districtAdcode;
    }

    public void setDistrictAdcode(String districtAdcode) {
        this.districtAdcode = districtAdcode;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    /** Time of the fix in ms (0: the Location's own time). */
    public long getLocationtime() {
        // For example, an unset value (0) returns getTime(), while after setLocationtime(5000) the
        // method returns 5000 whatever the superclass time is.
        return locationtime != 0 ? locationtime : getTime();
    }

    public void setLocationtime(long locationtime) {
        this.locationtime = locationtime;
    }

    public ReGeocodeResult getReGeocodeResult() {
        return reGeocodeResult;
    }

    public void setReGeocodeResult(ReGeocodeResult reGeocodeResult) {
        // Stores the reference it is given as is.
        this.reGeocodeResult = reGeocodeResult;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * A second group of address fields, independent of the ones above; setting one group never
     * fills in the other.
     */
    private String countryCode;
    private String provinceAdCode;
    private String street;
    private String cityCode;
    private String address;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getProvinceAdCode() {
        return provinceAdCode;
    }

    public void setProvinceAdCode(String provinceAdCode) {
        this.provinceAdCode = provinceAdCode;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
