/*
 * Receives the outcome of an image load: progress updates keyed by a task id, and success or error
 * notifications that carry an ACIImageLoadResult.
 */
package com.alipay.mobile.cardintegration.protocol;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 
 * @Description:加载图片回调接口
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public interface ACIImageCallback {

	void onError(ACIImageLoadResult aciImageLoadResult);

	void onProcess(String taskId, int progress);

	void onSucc(ACIImageLoadResult aciImageLoadResult);

}
