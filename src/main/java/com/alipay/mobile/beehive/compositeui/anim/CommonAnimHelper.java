package com.alipay.mobile.beehive.compositeui.anim;

/** Shared animation helpers; the home page has its own. */
public class CommonAnimHelper {
    private static final CommonAnimHelper INSTANCE = new CommonAnimHelper();
    private final ViewAnimHelper homeViewAnimHelper = new HomeSpecificViewHelper();

    public static CommonAnimHelper getAnimHelper() {
        return INSTANCE;
    }

    public ViewAnimHelper getHomeViewAnimHelper() {
        return homeViewAnimHelper;
    }
}
