package com.alipay.android.launcher.guideView;

/**
 * The tab launcher's state of its home tab: whether the home tab shows the assistant ("jinni")
 * page instead of the home page. The assistant bundle is not in this tree, so the page is never
 * switched and the home page shows.
 */
public final class TabLauncherHomeManager {
    private static final TabLauncherHomeManager INSTANCE = new TabLauncherHomeManager();

    private boolean jinniPage;

    private TabLauncherHomeManager() {
    }

    public static TabLauncherHomeManager sharedInstance() {
        return INSTANCE;
    }

    public boolean isJinniPage() {
        return jinniPage;
    }
}
