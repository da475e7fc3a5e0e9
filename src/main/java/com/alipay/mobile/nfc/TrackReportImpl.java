/*
 * Builds one behavior event with fixed behaviour-pro and seed ids and adds params to it via put.
 * The first report sends it and clears the field. After that, put calls are dropped and further
 * report calls only log an error.
 */
package com.alipay.mobile.nfc;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class TrackReportImpl implements TrackReport {
    private static final String TAG = "NFCLoadingConfig";
    /**
     * Volatile so the null set by report is visible across threads; each method reads it once into
     * a local to act on one snapshot.
     */
    private volatile Behavor mBehavor = new Behavor();

    public TrackReportImpl() {
        mBehavor.setBehaviourPro("WalletFrame");
        mBehavor.setSeedID("NFCLoadingRes");
    }

    /**
     * 打点：key代表字段名，value代表值
     */
    @Override
    public void put(String key, String value) {
        Behavor behavor = mBehavor;
        if (behavor != null) {
            behavor.addExtParam(key, value);
        }
    }

    @Override
    public void report() {
        Behavor behavor = mBehavor;
        if (behavor != null) {
            // Cleared before sending so the event is reported only once.
            mBehavor = null;
            LoggerFactory.getBehavorLogger().event(null, behavor);
            // An error-level Throwable records the call stack of this report.
            LoggerFactory.getTraceLogger().error(TAG, new Throwable("TrackReport.report"));
        } else {
            LoggerFactory.getTraceLogger().error(TAG, new Throwable("check logic. shouldn't call TrackReport.report() again"));
        }
    }

}
