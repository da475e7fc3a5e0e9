package com.alipay.mobile.wallet.manufacture.utils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Behaviour events of the minors mode: the caller's tag, the action and its result or state go out
 * as one event of the device-maker bundle.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-manufacturebiz", ExportJarName = "api", Level = "base-component", Product = "厂商技术")
public class BehaviorLoggerUtils {
    private static final String TAG = "BehaviorLoggerUtils";

    /** An action of the minors mode and its result (for example "true", "false", "Start"). */
    public static void sendMinorEvent(String tag, String action, String result) {
        send("manufacture_minors_event", tag, action, result);
    }

    /** The device's minors-mode state read at start ("enable", "disable", "notSupport" or ""). */
    public static void sendMinorStateEvent(String tag, String action, String state) {
        send("manufacture_minors_state", tag, action, state);
    }

    private static void send(String seedId, String tag, String action, String value) {
        try {
            Behavor behavor = new Behavor();
            behavor.setBehaviourPro("Manufacture");
            behavor.setSeedID(seedId);
            behavor.setParam1(tag);
            behavor.setParam2(action);
            behavor.setParam3(value);
            LoggerFactory.getBehavorLogger().event(null, behavor);
        } catch (Throwable e) {
            LogUtils.error(TAG, seedId + " " + e);
        }
    }
}
