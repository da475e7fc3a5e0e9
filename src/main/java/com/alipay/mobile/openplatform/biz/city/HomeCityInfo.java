package com.alipay.mobile.openplatform.biz.city;

import java.io.Serializable;

/** The city the home page shows: city code, name, district code and flags. */
public class HomeCityInfo implements Serializable {
    public String code;
    public String name;
    public String enName;
    public String districtCode;
    public boolean isMainLand = true;
    public boolean isMarketingDistrict;

    /** The name for the current locale (the English name where the locale is not Chinese and one is known). */
    public String formatLocale() {
        String lang = java.util.Locale.getDefault().getLanguage();
        return !"zh".equals(lang) && enName != null && enName.length() > 0 ? enName : name;
    }

    @Override
    public String toString() {
        return "HomeCityInfo{code=" + code + ", name=" + name + ", districtCode=" + districtCode
                + ", isMainLand=" + isMainLand + ", isMarketingDistrict=" + isMarketingDistrict + "}";
    }
}
