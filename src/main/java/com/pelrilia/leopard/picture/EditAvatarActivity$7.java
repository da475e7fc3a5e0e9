/*
 * Download callback for the remote avatar load. Any error ends the session through
 * finishWithUnavailable, which toasts and fails it. Progress and success do nothing here, since
 * the loaded image reaches the cropper through the displayer in EditAvatarActivity$8.
 */
package com.pelrilia.leopard.picture;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class EditAvatarActivity$7
		implements APImageDownLoadCallback
{
	public final EditAvatarActivity owner;
	public EditAvatarActivity$7(EditAvatarActivity owner2){
		owner = owner2;
	}

	@Override
	public void onError(APImageDownloadRsp apImageDownloadRsp, Exception e){
		owner.finishWithUnavailable();
	}

	@Override
	public void onProcess(String str, int progress){}

	@Override
	public void onSucc(APImageDownloadRsp apImageDownloadRsp){}
}
