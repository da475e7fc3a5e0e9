/*
 * Lists the recorder states IDLE, RECORDING and _END, in that declared order.
 */
package com.alipay.android.phone.mobilecommon.ismis.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;

public enum RecorderState {
    IDLE,
    RECORDING,
    _END;

    // Hot-patch redirect.
    public static ChangeQuickRedirect changeQuickRedirect;
}
