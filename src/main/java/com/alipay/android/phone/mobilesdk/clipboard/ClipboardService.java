package com.alipay.android.phone.mobilesdk.clipboard;

import android.content.ClipboardManager;
import android.content.Context;

import com.alipay.mobile.framework.service.ext.ExternalService;

/** The system clipboard handed to a business (its bizType names who copies), with the read-permission check of pages. */
public abstract class ClipboardService extends ExternalService {
    /** Whether a page may read the clipboard. */
    public interface PermissionChecker {
        boolean allowReadForCurrentPage(String bizType);
    }

    public abstract ClipboardManager getClipboardManager(Context context, String bizType);

    public abstract PermissionChecker getPermissionChecker();
}
