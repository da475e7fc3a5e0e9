package com.pelrilia.leopard.callbacks;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class ContentCaptureHelper {
    // Hot-patch redirect; when set, a patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * View.setImportantForContentCapture exists only from API level 29.
     */
    public static void setContentCaptureImportance(View view, int i) {
        view.setImportantForContentCapture(i);
    }
}
