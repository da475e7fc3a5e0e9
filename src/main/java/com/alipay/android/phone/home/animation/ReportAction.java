package com.alipay.android.phone.home.animation;

import android.support.annotation.Keep;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Report action definition
 */
@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
@Keep
public class ReportAction {
    /**
     * target App id
     */
    public String targetAppId;

    /**
     * Report action carrying its report state
     */
    @MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
    public static class ReportActionState extends ReportAction {
        /**
         * Report status
         */
        public boolean reported;

        /**
         * Report count
         */
        public int reportCount;

        /**
         * Report time
         */
        public long reportTime;
    }

    /**
     * Plain report action without extra state
     */
    @MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
    public static class PlainReportAction extends ReportAction {
    }
}
