/*
 * Holds a deprecated static dispatch hook that takes a sync callback and command and performs no
 * action on either.
 */
package com.alipay.mobile.rome.syncservice.callback;

import com.alipay.mobile.rome.longlinkservice.ISyncCallback;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncCommand;

public final class SyncCallbacks {

    /**
     * 已废弃：不做任何操作
     */
    @Deprecated
    public static void dispatchCallback(final ISyncCallback callback, final SyncCommand syncCommand) {

    }
}
