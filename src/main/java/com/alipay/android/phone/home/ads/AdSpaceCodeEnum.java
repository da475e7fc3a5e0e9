package com.alipay.android.phone.home.ads;

/**
 * The home's ad spaces; the space code asked of the ad service is the constant's name.
 */
public enum AdSpaceCodeEnum {
    APPICON,
    APPCENTER_JIAOBIAO,
    ALIPAYINT_GRID_CORNER,
    SEARCHBAR_HOMEPAGE,
    HOME_SEARCH_BAR_SKIN,
    HOMEPAGE_FOURKINGKONG,
    HOMEPAGE_CITYACTIVITY,
    ALIPAY_HOME_NOTICE,
    HOME_TITLE_ANNUAL_BILL,
    ALIPAY_HOME_DECORATION_NEW;

    public String getSpaceCode() {
        return name();
    }

    /** The space of the home page decoration (skin). */
    public static String getHomeDecorationCode() {
        return ALIPAY_HOME_DECORATION_NEW.getSpaceCode();
    }
}
