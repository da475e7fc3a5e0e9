package com.alipay.multiplatform.common.antdlog_utils;

import com.alipay.mobile.common.fgbg.ProcessFgBgWatcher;

/**
 * callback on app move to foreground or background
 */
public final class AntdlogFgBgCallback implements ProcessFgBgWatcher.FgBgCallback {

    @Override
    public final void onMoveToBackground(String activityName) {
        // do nothing
    }

    /**
     * Only a foreground move matters; onPeriodCheck does nothing while the native part is
     * disabled.
     */
    @Override
    public final void onMoveToForeground(String activityName) {
        // run a period check when the app comes to foreground
        AntdlogUtils.onPeriodCheck();
    }
}
