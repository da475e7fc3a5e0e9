/*
 * Callback through which a delegate reports a batch's preload outcome. CSCardPreloader hands it to
 * the delegate unchanged, so the delegate decides when, and on which thread, onFinish runs.
 * PreloadResult pairs a preload id with a result string.
 */
package com.alipay.mobile.antcardsdk.api.preload;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public interface PreloadResultCallback {

    void onFinish(List<PreloadResult> preloadResults);

    @MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
    class PreloadResult {
        /**
         * The id argument is stored as preloadId.
         */
        public PreloadResult(String id, String result) {
            this.preloadId = id;
            this.result = result;
        }

        public String preloadId;
        public String result;
    }
}
