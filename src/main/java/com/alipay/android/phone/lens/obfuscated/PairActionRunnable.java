package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.settings.SettingsActivity;

/**
 * Hands the favorite state a settings query found (kind 19: the FavoriteQueryCallback and its hasKeep
 * value) to the settings page on the thread it is posted to.
 */
public final class PairActionRunnable implements Runnable {
    public final Object target;
    public final Object value;
    public final int kind;

    public PairActionRunnable(Object target, Object value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        SettingsActivity.onFavoriteQueryResult(((FavoriteQueryCallback) target).settingsActivity, (Boolean) value);
    }
}
