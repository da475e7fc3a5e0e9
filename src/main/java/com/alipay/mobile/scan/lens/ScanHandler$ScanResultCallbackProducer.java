/*
 * Supplies, for each ScanBiz, the engine callback that the ScanHandler$2 task registers together
 * with that business's engine class.
 */
package com.alipay.mobile.scan.lens;

import com.alipay.mobile.bqcscanservice.BQCScanEngine;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
public interface ScanHandler$ScanResultCallbackProducer {
    BQCScanEngine.EngineCallback makeScanResultCallback(ScanBizManager$ScanBiz scanBiz);
}
