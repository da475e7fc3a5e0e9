package com.alipay.android.tablauncher.model;

/**
 * Answer to a product badge update: whether the badge was taken.
 */
public class TabProductBadgeResult {
    public boolean success;

    public TabProductBadgeResult(boolean success) {
        this.success = success;
    }
}
