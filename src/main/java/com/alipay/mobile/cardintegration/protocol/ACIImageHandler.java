package com.alipay.mobile.cardintegration.protocol;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * loadImage hands back a taskId. Keep it to pass to cancel, which takes no request or callback.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public interface ACIImageHandler {
	/**
	 * 获取对应bundlename和资源名称下的drawable
	 * @param context
	 * @param bundleName
	 * @param name
	 * @return
	 */
	Drawable getBundleDrawable(Context context, String bundleName, String name);
	
	/**
	 * 加载图片
	 * @param request
	 * @param callback
	 * @return taskId
	 */
	String loadImage(ACIImageRequest request, ACIImageCallback callback);
	
	/**
	 * 取消任务
	 * @param taskId
	 */
	void cancel(String taskId);
}
