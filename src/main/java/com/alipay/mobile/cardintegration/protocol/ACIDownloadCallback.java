/*
 * Declares the two outcomes of a file download. Each outcome receives the download URL and an
 * ACIDownloadResult.
 */
package com.alipay.mobile.cardintegration.protocol;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @ClassName: ACIDownloadCallback
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public interface ACIDownloadCallback {

    void onDownloadFinished(String downloadUrl, ACIDownloadResult downloadResult);

    void onDownloadError(String downloadUrl, ACIDownloadResult downloadResult);
}
