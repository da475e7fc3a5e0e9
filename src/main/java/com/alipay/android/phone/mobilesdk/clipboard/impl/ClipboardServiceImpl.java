/*
 * Returns the platform clipboard for any bizType, and a single checker that approves every page
 * read; the lifecycle hooks do nothing, so the checker is the only state.
 */
package com.alipay.android.phone.mobilesdk.clipboard.impl;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import com.alipay.android.phone.mobilesdk.clipboard.ClipboardService;

/** The clipboard service: the system clipboard for every business; pages are allowed to read it. */
public class ClipboardServiceImpl extends ClipboardService {
    /**
     * Created once per service instance and returned by every getPermissionChecker call.
     */
    private final PermissionChecker checker = new PermissionChecker() {
        @Override
        public boolean allowReadForCurrentPage(String bizType) {
            return true;
        }
    };

    @Override
    public ClipboardManager getClipboardManager(Context context, String bizType) {
        // The bizType argument does not affect the result; each call looks the service up on the
        // given context.
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public PermissionChecker getPermissionChecker() {
        return checker;
    }

    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
    }
}
