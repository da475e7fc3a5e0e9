package com.alipay.mobile.wallet.manufacture.interfaces;

import android.app.Activity;
import android.content.Context;

import com.alipay.mobile.framework.service.ext.ExternalService;

/**
 * The device minors-mode service (looked up by this class name): follows the device's minors-mode
 * secure setting and keeps the app mode in step with it.
 */
public abstract class ManufactureMinorsService extends ExternalService {
    /** Secure setting: whether the device offers a minors mode (MINORS_MODE_SUPPORT or not). */
    public static final String MINORS_MODE = "minors_mode";
    /** Secure setting: whether the device's minors mode is on (MINORS_MODE_ENABLE or not). */
    public static final String MINORS_MODE_STATE = "minors_mode_state";
    public static final int MINORS_MODE_NOT_SUPPORT = 0;
    public static final int MINORS_MODE_SUPPORT = 1;
    public static final int MINORS_MODE_DISABLE = 0;
    public static final int MINORS_MODE_ENABLE = 1;

    /** Compares the device state with the app mode and switches the app mode when they differ. */
    public abstract void checkAndChangeToTargetMode();

    /** Opens the device's page for leaving minors mode; false when the device has none. */
    public abstract boolean exitMinorsMode(Activity activity);

    /** "enable", "disable", "notSupport", or "" when it cannot be read. */
    public abstract String getMinorsModeState(Context context);
}
