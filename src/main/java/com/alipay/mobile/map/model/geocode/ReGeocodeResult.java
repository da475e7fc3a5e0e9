package com.alipay.mobile.map.model.geocode;

/** Reverse-geocoding answer for a location: the address parts the callers read. */
public class ReGeocodeResult {
    public String country;
    public String province;
    public String city;
    public String cityAdcode;
    public boolean chineseMainLand = true;

    /** The city name as shown to the user ("" when unknown). */
    public String getCitySimpleName() {
        return city == null ? "" : city;
    }

    public boolean isChineseMainLand() {
        return chineseMainLand;
    }
}
