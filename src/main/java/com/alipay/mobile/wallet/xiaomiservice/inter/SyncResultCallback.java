/*
 * Interface through which a sync channel hands each received message string back to a registered
 * listener.
 */
package com.alipay.mobile.wallet.xiaomiservice.inter;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-xiaomiservice", ExportJarName="unknown", Level="base-component", Product="厂商技术")
public interface SyncResultCallback {
    void syncResult(String msg);
}
