package com.alipay.android.tablauncher;

import com.alipay.android.tablauncher.model.TabBadgeInfo;
import com.alipay.android.tablauncher.model.TabProductBadgeInfo;
import com.alipay.android.tablauncher.model.TabProductBadgeResult;
import com.alipay.mobile.framework.service.ext.ExternalService;

/**
 * The tab launcher's service to other bundles: which tabs exist and how they load, tab badges,
 * and the tab bar / navigation bar state.
 */
public abstract class TabLauncherService extends ExternalService {

    public abstract boolean isContentUnderTabBar(String tabName);

    public abstract boolean isImmersiveNavigationBar();

    public abstract boolean isLifeTabLocalBadgeEnable();

    public abstract boolean isTabExist(String appId);

    public abstract boolean isTabExternalLayoutRollback(String appId);

    public abstract boolean isTabLazyLoad(String appId);

    public abstract boolean isTabProductBadgeEnable(String appId);

    public abstract void onTabBarHidden();

    public abstract void onTabBarRestoreShow();

    public abstract TabBadgeInfo queryTabBarBadgeInfo(String appId);

    public abstract void refreshNavigationBarBg(int alpha);

    public abstract TabProductBadgeResult updateProductBadgeInfo(TabProductBadgeInfo request);
}
