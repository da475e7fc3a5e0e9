package com.alipay.mobile.common.logging.api.behavor;

import android.util.Log;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Behaviour log: each record becomes one readable logcat line; nothing is uploaded.
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-logging", ExportJarName = "unknown", Level = "framework", Product = "数据埋点")
public class BehavorLogger {

    private static final String TAG = "BehavorLogger";

    /** A null behaviour type is logged as "event". */
    public void event(String behaviourType, Behavor behavor) {
        write(behaviourType == null ? "event" : behaviourType, behavor);
    }

    public void click(Behavor behavor) {
        write("clicked", behavor);
    }

    public void openPage(Behavor behavor) {
        write("openPage", behavor);
    }

    private static void write(String type, Behavor behavor) {
        Log.i(TAG, type + ": " + behavor);
    }
}
