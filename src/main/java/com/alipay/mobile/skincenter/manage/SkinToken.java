package com.alipay.mobile.skincenter.manage;

/** The skin tokens of the home page (what a skin can restyle). */
public class SkinToken {
    public static final String HOME_NAVI_THEME_COLOR = "HOME_NAVI_THEME_COLOR";
    public static final String HOME_SCAN_ICON = "HOME_SCAN_ICON";
    public static final String HOME_PAY_ICON = "HOME_PAY_ICON";
    public static final String HOME_COLLECT_ICON = "HOME_COLLECT_ICON";
    public static final String HOME_PAY_COLLECT_ICON = "HOME_PAY_COLLECT_ICON";
    public static final String HOME_POCKET_ICON = "HOME_POCKET_ICON";
    public static final String HOME_TRANSPORT_ICON = "HOME_TRANSPORT_ICON";
}
