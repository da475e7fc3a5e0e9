package com.alipay.mobile.beehive.cityselect.model;

import java.io.Serializable;

/** One city of the picker: its name, area code and pinyin (the index letter is the pinyin's first letter). */
public class CityVO implements Serializable {
    public String city;
    public String adCode;
    public String pinyin;

    public CityVO() {
    }

    public CityVO(String city, String adCode) {
        this.city = city;
        this.adCode = adCode;
    }

    @Override
    public String toString() {
        return city;
    }
}
