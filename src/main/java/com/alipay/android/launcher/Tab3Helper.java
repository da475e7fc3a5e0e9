package com.alipay.android.launcher;

import com.alipay.android.launcher.factory.WidgetGroupDao;

/** The third tab: the life tab (20002065), shown in place of the international tab (20000870) when the tab definitions hold it. */
public final class Tab3Helper {
    public static final String LIFE_TAB_ID = "20002065";

    private Tab3Helper() {
    }

    /** Whether the user gets the life tab; reload re-reads the tab definitions first. */
    public static boolean needShowLifeTab(boolean reload) {
        if (reload) {
            WidgetGroupDao.prepareWidgetGroupDefinitions();
        }
        return WidgetGroupDao.isDefined(LIFE_TAB_ID);
    }
}
