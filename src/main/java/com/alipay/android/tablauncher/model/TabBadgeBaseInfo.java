package com.alipay.android.tablauncher.model;

/**
 * Base of a tab's badge data: the id of the tab it belongs to.
 */
public abstract class TabBadgeBaseInfo {
    public String tabId;
}
